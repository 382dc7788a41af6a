package com.peltavan.pcg.ui.home.bean;

/**
 * A recent catch in a room. A row with a video url plays the catch when tapped.
 */
public class RoomRecordBean {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
