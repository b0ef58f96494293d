/*
 * Pairs a log ID with a count, both plain ints with no range checks.
 */
package com.beltenor.event;

public class BackEvent {

    private int log_id;
    private int count;

    /**
     * Leaves both values at 0 until the setters fill them.
     */
    public BackEvent() {

    }

    public BackEvent(int log_id, int count) {
        this.log_id = log_id;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getLog_id() {
        return log_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }
}
