/*
 * One game row of the Discover tab, whose item type comes from whether it has an id.
 */
package com.peltavan.pcg.ui.discover.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peltavan.pcg.ui.discover.adapter.GameListAdapter;

/**
 * One game on the Discover tab. type "1" is an H5 game, "3" opens ColdPlayActivity.
 * A bean without an id is the placeholder row that ends the strip.
 */
public class GameBean implements MultiItemEntity {

    /**
     * Null or empty makes the row the end placeholder.
     */
    private String id;
    /**
     * Used to pick how the game opens.
     */
    private String type;
    private String name;
    private String photo;
    private String url;

    /**
     * TYPE_GAME for a game, TYPE_GAME_END for the placeholder without an id.
     */
    @Override
    public int getItemType() {
        // A null id or an id of "" gives TYPE_GAME_END; any other id gives TYPE_GAME.
        return id == null || id.isEmpty() ? GameListAdapter.TYPE_GAME_END : GameListAdapter.TYPE_GAME;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }
}
