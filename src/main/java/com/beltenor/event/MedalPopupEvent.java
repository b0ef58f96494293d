/*
 * Holds one type string, which may be null.
 */
package com.beltenor.event;

public class MedalPopupEvent {

    String type;

    /**
     * Leaves type null until setType is called.
     */
    public MedalPopupEvent(){

    }

    public MedalPopupEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
