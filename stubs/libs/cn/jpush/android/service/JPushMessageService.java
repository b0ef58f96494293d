// Stand-in for JPush (cn.jpush.android, not served by the registry; a push host, no network here): the service
// an app extends to hear from the push SDK (service/JPushService.java; declared in the manifest with the
// intent filter cn.jpush.android.intent.SERVICE_MESSAGE). Replaces cn.jpush.android.service.JPushMessageService;
// only the callbacks the app overrides. What the push core (or a test playing it) sends to the service:
//   action cn.jpush.android.intent.REGISTRATION,          extra cn.jpush.android.REGISTRATION_ID -> onRegister
//   action cn.jpush.android.intent.MESSAGE_RECEIVED,      extras cn.jpush.android.TITLE, cn.jpush.android.MESSAGE
//          -> onMessage(CustomMessage)
//   action cn.jpush.android.intent.NOTIFICATION_RECEIVED, extras cn.jpush.android.NOTIFICATION_CONTENT_TITLE,
//          cn.jpush.android.ALERT, cn.jpush.android.EXTRA (JSON) -> a status-bar notification; tapping it sends
//   action cn.jpush.android.intent.NOTIFICATION_OPENED,   extra cn.jpush.android.EXTRA -> onNotifyMessageOpened
// Messages and notifications are dropped while push is stopped (JPushInterface.stopPush).
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageService extends Service {

    private static final String CHANNEL = "jpush_standin";
    private static int notificationId;

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            onRegister(this, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
        } else if (JPushInterface.isPushStopped(this)) {
            // push is off: nothing reaches the app
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra("cn.jpush.android.TITLE");
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            onMessage(this, message);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            notify(intent);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
            onNotifyMessageOpened(this, message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void notify(Intent received) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        int id;
        synchronized (JPushMessageService.class) {
            id = ++notificationId;
        }
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setClass(this, getClass())
                .putExtra("cn.jpush.android.EXTRA", received.getStringExtra("cn.jpush.android.EXTRA"));
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        builder.setSmallIcon(icon)
                .setContentTitle(received.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                .setContentText(received.getStringExtra("cn.jpush.android.ALERT"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getService(this, id, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }
}
