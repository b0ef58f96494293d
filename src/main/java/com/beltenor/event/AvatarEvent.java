package com.beltenor.event;

/**
 * 头像修改的事件; avatar is the new avatar's address.
 */
public class AvatarEvent {
    private String avatar;

    public AvatarEvent(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
