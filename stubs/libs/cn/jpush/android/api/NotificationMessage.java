// Stand-in for JPush (cn.jpush.android, not served by the registry; a push host): a notification the user
// opened, handed to JPushMessageService.onNotifyMessageOpened. Replaces cn.jpush.android.api.NotificationMessage;
// only the field the app reads (the notification's extras, a JSON object as text).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
