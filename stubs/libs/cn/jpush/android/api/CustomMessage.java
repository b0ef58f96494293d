// Stand-in for JPush (cn.jpush.android, not served by the registry; a push host): a custom (in-app) message
// handed to JPushMessageService.onMessage. Replaces cn.jpush.android.api.CustomMessage; only the fields the
// app reads.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
}
