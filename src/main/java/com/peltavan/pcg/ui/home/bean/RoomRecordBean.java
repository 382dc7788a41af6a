/*
 * Holds one catch row as four strings, with the time kept as text rather than as a timestamp. A
 * null or empty videoUrl means the row has no video, and its label is then hidden.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * A recent catch in a room. A row with a video url plays the catch when tapped.
 */
public class RoomRecordBean {

    private String nickname;
    private String headPic;
    private String createTimeStr;
    private String videoUrl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
