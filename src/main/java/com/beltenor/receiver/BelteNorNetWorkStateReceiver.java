/*
 * Listens for connectivity-change broadcasts and works out whether Wi-Fi and mobile data are
 * connected. It then posts a WifiDisConnectEvent on the default EventBus, with code 2 when Wi-Fi
 * is present and 1 when it is not. When Wi-Fi is absent, it also asks DownloadCenter to pause all
 * download tasks. register creates and registers a new receiver for the connectivity action on
 * each call.
 */
package com.beltenor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.beltenor.event.WifiDisConnectEvent;
import com.beltenor.offline.core.DownloadCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BelteNorNetWorkStateReceiver extends BroadcastReceiver {

    //注册广播
    public static void register(final Context context) {
        final BroadcastReceiver networkBroadcastReceiver = new BelteNorNetWorkStateReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkBroadcastReceiver, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();

        // Ignores any other action delivered to this receiver.
        if (TextUtils.isEmpty(action) || !action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return;
        }

        final Network[] allNetworks = connectivityManager.getAllNetworks();

        final Map<String, Boolean> mapState = new HashMap<>();
        // With a null network array, no event is posted at all.
        if (allNetworks != null) {
            for (int i = 0; i < allNetworks.length; i++) {
                NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting() && activeNetInfo.isAvailable()) {
                    // Keys are the type names reported by NetworkInfo, such as "WIFI" or "MOBILE";
                    // a network that is still connecting adds its key with the value false, and
                    // the checks below test only whether the key is present.
                    mapState.put(activeNetInfo.getTypeName(), activeNetInfo.isConnected());
                }
            }

            //按WIFI和移动数据的连接状态，分为四种情况判断
            if (mapState.containsKey("WIFI") && mapState.containsKey("MOBILE")) {
                //WIFI和移动数据都已连接
                EventBus.getDefault().post(new WifiDisConnectEvent(2));

            } else if (mapState.containsKey("WIFI") && !mapState.containsKey("MOBILE")) {
                //只连接了WIFI
                EventBus.getDefault().post(new WifiDisConnectEvent(2));
            } else if (!mapState.containsKey("WIFI") && mapState.containsKey("MOBILE")) {
                //只连接了移动数据，暂停离线任务
                EventBus.getDefault().post(new WifiDisConnectEvent(1));
                DownloadCenter.getInstance().pauseAllDownloadTasks("WIFI断开连接，移动数据连接，已暂停离线任务");
            } else {//两个都没有连接
                EventBus.getDefault().post(new WifiDisConnectEvent(1));
                DownloadCenter.getInstance().pauseAllDownloadTasks("WIFI断开连接，移动数据断开连接，已暂停离线任务");
            }
        }
    }
}
