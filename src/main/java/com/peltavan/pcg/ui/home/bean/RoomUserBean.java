/*
 * Holds only the avatar url; when the url is null, the strip shows its default avatar.
 */
package com.peltavan.pcg.ui.home.bean;

/**
 * A user watching a room, shown as an avatar in the room's audience strip.
 */
public class RoomUserBean {

    private String headPic;

    public String getHeadPic() {
        return headPic;
    }
}
