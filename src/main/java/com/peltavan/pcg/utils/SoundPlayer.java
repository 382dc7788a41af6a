/*
 * Keeps a process-wide pair of MediaPlayer instances, one for background music and one for
 * effects, created lazily through getInstance with the application context. Starting a new sound
 * on either channel first releases the player it replaces, so at most one of each exists. pause()
 * records which channel was actually playing and resume() restarts only those, then clears the
 * records. release() drops both players and the singleton itself.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The room's sounds: one background track and one effect at a time, each played from a raw
 * resource. pause()/resume() hold and restart whatever is playing when the screen stops and
 * comes back.
 */
public class SoundPlayer {
    private static SoundPlayer instance;

    private final Context context;
    private MediaPlayer background;
    private MediaPlayer effect;
    private boolean backgroundPaused;
    private boolean effectPaused;

    /**
     * Keeps the application context rather than the caller's, so a short-lived screen passed in is
     * not held by the singleton.
     */
    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context.getApplicationContext());
        }
        return instance;
    }

    private SoundPlayer(Context context) {
        this.context = context;
    }

    public void playBackground(int rawRes, boolean loop) {
        // The old player is freed before a new one is made; if the resource cannot be played,
        // background becomes null and the later background calls do nothing.
        release(background);
        background = start(rawRes, loop);
    }

    /**
     * Leaves backgroundPaused alone; resumeBackground is its counterpart, not resume().
     */
    public void pauseBackground() {
        if (background != null && background.isPlaying()) {
            background.pause();
        }
    }

    public void resumeBackground() {
        if (background != null && !background.isPlaying()) {
            background.start();
        }
    }

    /** Plays an effect, stopping the one before it. */
    public void playEffect(int rawRes, boolean loop) {
        release(effect);
        effect = start(rawRes, loop);
    }

    public void stopEffect() {
        release(effect);
        effect = null;
    }

    public void pause() {
        // The flags record what was playing before anything is paused, so a sound that had already
        // stopped stays stopped after resume().
        backgroundPaused = background != null && background.isPlaying();
        effectPaused = effect != null && effect.isPlaying();
        if (backgroundPaused) {
            background.pause();
        }
        if (effectPaused) {
            effect.pause();
        }
    }

    public void resume() {
        if (backgroundPaused && background != null) {
            background.start();
        }
        if (effectPaused && effect != null) {
            effect.start();
        }
        // Cleared so a second resume() without a pause() in between does nothing.
        backgroundPaused = false;
        effectPaused = false;
    }

    /** Frees both players; the next getInstance starts afresh. */
    public void release() {
        release(background);
        release(effect);
        background = null;
        effect = null;
        // Locked on the class like getInstance, so a concurrent getInstance sees either the old
        // instance or null.
        synchronized (SoundPlayer.class) {
            instance = null;
        }
    }

    /** MediaPlayer.create gives null when the resource cannot be played. */
    private MediaPlayer start(int rawRes, boolean loop) {
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        if (player != null) {
            player.setLooping(loop);
            player.start();
        }
        return player;
    }

    private static void release(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }
}
