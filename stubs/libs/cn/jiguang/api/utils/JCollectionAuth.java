// Stand-in for JCore (cn.jiguang, not served by the registry; the push host's core): switches for waking the
// app up and ending it from the push core. Replaces cn.jiguang.api.utils.JCollectionAuth; the stand-in
// never wakes or ends the app, the switches are only kept with the push state (see JPushInterface).
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void enableAutoWakeup(Context context, boolean enable) {
        prefs(context).edit().putBoolean("auto_wakeup", enable).apply();
    }

    public static void enableAppTerminate(Context context, boolean enable) {
        prefs(context).edit().putBoolean("app_terminate", enable).apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }
}
