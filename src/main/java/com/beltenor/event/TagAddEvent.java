/*
 * Carries one tag to add.
 */
package com.beltenor.event;

import com.beltenor.bean.UsersTagBean;

public class TagAddEvent {
    /**
     * This field is public, so it can be read directly or through getTag.
     */
    public UsersTagBean.Data.Tag tag;

    public TagAddEvent(UsersTagBean.Data.Tag tag) {
        this.tag = tag;
    }

    public UsersTagBean.Data.Tag getTag() {
        return tag;
    }

    public void setTag(UsersTagBean.Data.Tag tag) {
        this.tag = tag;
    }
}
