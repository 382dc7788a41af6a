/*
 * Mutable holder for one IM group member: identifier, nickname and picture address. Every field
 * starts null until a setter fills it.
 */
package com.peltavan.pcg.bean;

/**
 * A user of a room's IM group, as handed to the room when someone enters or speaks. The
 * identifier is compared with the logged-in user's to tell one's own messages apart.
 */
public class IMUserBean {

    /**
     * Compared with UserInfo's identifier, so both must use the same form for a match.
     */
    private String identifier;
    private String nickname;
    private String headPic;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
