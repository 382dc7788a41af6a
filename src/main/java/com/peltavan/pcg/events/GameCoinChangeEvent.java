package com.peltavan.pcg.events;

/** The user's game coins changed (an invite code was exchanged): the My page reloads the user. */
public class GameCoinChangeEvent {
}
