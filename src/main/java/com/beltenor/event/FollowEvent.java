/*
 * Follow-change message that is built in one of two forms, each filling different fields.
 */
package com.beltenor.event;

public class FollowEvent {
    private boolean followState;
    private int followStatus;
    private String type;
    private int id;

    /**
     * Only followState is set; followStatus and id stay 0 and type stays null.
     */
    public FollowEvent(boolean followState) {
        this.followState = followState;
    }

    /**
     * Only these three are set; followState stays false, so readers must know which constructor
     * was used.
     */
    public FollowEvent(int followStatus, String type, int id) {
        this.followStatus = followStatus;
        this.type = type;
        this.id = id;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isFollowState() {
        return followState;
    }

    public void setFollowState(boolean followState) {
        this.followState = followState;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
