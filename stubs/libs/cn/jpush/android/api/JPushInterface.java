// Stand-in for JPush (cn.jpush.android, not served by the registry; a push host, no network here): the push
// SDK's entry point with the calls the app makes. Replaces cn.jpush.android.api.JPushInterface.
// State is kept on the device (SharedPreferences "jpush_standin"): the registration id, made once at the
// first init() (random, 19 hex digits), the tags, the stopped flag and the switches. init() hands the
// registration id to the app's push service (the app's JPushMessageService subclass, found by its manifest
// intent filter cn.jpush.android.intent.SERVICE_MESSAGE) as the push core would; messages and
// notifications reach that service the same way (see JPushMessageService) and are dropped while push is
// stopped.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import cn.jpush.android.data.JPushCollectControl;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JPushInterface {

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 19; i++) {
                sb.append(Character.forDigit(random.nextInt(16), 16));
            }
            registrationId = sb.toString();
            prefs.edit().putString("registration_id", registrationId).apply();
        }
        if (isPushStopped(context)) {
            return;
        }
        Intent intent = serviceIntent(context, "cn.jpush.android.intent.REGISTRATION");
        if (intent != null) {
            intent.putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
            context.startService(intent);
        }
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean("smart_push", enable).apply();
    }

    public static void setLbsEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean("lbs", enable).apply();
    }

    public static void setCollectControl(Context context, JPushCollectControl control) {
        prefs(context).edit().putString("collect_control", String.valueOf(control)).apply();
    }

    /** Adds the tags to the device's tags; sequence only tells requests apart. */
    public static void addTags(Context context, int sequence, Set<String> tags) {
        SharedPreferences prefs = prefs(context);
        Set<String> all = new HashSet<>(prefs.getStringSet("tags", new HashSet<>()));
        all.addAll(tags);
        prefs.edit().putStringSet("tags", all).apply();
    }

    /** No more messages or notifications until resumePush. */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    /** An intent for the app's push service, or null when the manifest declares none. */
    private static Intent serviceIntent(Context context, String action) {
        Intent query = new Intent("cn.jpush.android.intent.SERVICE_MESSAGE").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty()) {
            Log.w("JPush", "no service with intent filter cn.jpush.android.intent.SERVICE_MESSAGE in the manifest");
            return null;
        }
        return new Intent(action).setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
    }
}
