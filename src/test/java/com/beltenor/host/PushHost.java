package com.beltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * Plays the push core (JPush's service process) for the JPush stand-in: runs the app's push service for the
 * intents the stand-in sends it (the registration at init), and sends it what the push server would: a custom
 * message, or a notification that the user then taps in the status bar.
 */
public class PushHost {
    private int seen;

    private static Application app() {
        return (Application) AppHost.context();
    }

    /** Runs the push-service intents the app has sent since the last call (e.g. the registration at init). */
    public void deliverPending() {
        List<Intent> started = shadowOf(app()).getAllStartedServices();
        for (; seen < started.size(); seen++) {
            Intent intent = started.get(seen);
            if (intent.getAction() != null && intent.getAction().startsWith("cn.jpush.android.intent.")) run(intent);
        }
    }

    /** A custom (in-app) message, as the push server sends it. */
    public void message(String title, String message) {
        run(toService("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", title).putExtra("cn.jpush.android.MESSAGE", message));
    }

    /** A notification with its extras (JSON), shown in the status bar, then tapped. */
    public void notifyAndTap(String title, String extras) throws Exception {
        run(toService("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", title).putExtra("cn.jpush.android.EXTRA", extras));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification last = shown.get(shown.size() - 1);
        run(shadowOf(last.contentIntent).getSavedIntent());
    }

    /** An intent for the service the manifest declares for JPush's messages. */
    private static Intent toService(String action) {
        Intent query = new Intent("cn.jpush.android.intent.SERVICE_MESSAGE").setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentServices(query, 0).get(0);
        return new Intent(action).setClassName(app().getPackageName(), info.serviceInfo.name);
    }

    private static void run(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1).destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
