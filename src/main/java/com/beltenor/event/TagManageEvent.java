/*
 * Carries a tag list together with a position.
 */
package com.beltenor.event;

import com.beltenor.bean.UsersTagBean;

import java.util.List;

public class TagManageEvent {
    /**
     * Holds the caller's list reference itself, so later changes to that list show through
     * getTags.
     */
    private List<UsersTagBean.Data.Tag> tags;
    /**
     * Not checked against the list's size.
     */
    private int position;

    public TagManageEvent(List<UsersTagBean.Data.Tag> tags, int position) {
        this.tags = tags;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public List<UsersTagBean.Data.Tag> getTags() {
        return tags;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTags(List<UsersTagBean.Data.Tag> tags) {
        this.tags = tags;
    }
}
