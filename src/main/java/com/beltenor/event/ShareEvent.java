package com.beltenor.event;

/**
 * 分享完成的事件; transaction is the stamp given to the share request, so a screen handles only its own shares.
 */
public class ShareEvent {
    private String transaction;

    public ShareEvent(String transaction) {
        this.transaction = transaction;
    }

    public String getTransaction() {
        return transaction;
    }
}
