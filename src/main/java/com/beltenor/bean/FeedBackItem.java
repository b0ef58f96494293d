/*
 * Holds one feedback message: its author, an own-message flag, an avatar, the user type, the
 * content, the type and the creation time.
 */
package com.beltenor.bean;

public class FeedBackItem {


    public String uid;
    public boolean is_self;
    public String user_avatar;
    public String user_type;
    public String content;
    public String type;
    public String create_at;


}
