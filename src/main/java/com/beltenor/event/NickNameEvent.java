package com.beltenor.event;

/**
 * 昵称修改的事件; name is the new nickname.
 */
public class NickNameEvent {
    private String name;

    public NickNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
