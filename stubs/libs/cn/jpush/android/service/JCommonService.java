// Stand-in for JPush/JCore (cn.jpush.android, not served by the registry; a push host): the push core's
// service that an app subclasses and declares (service/JGService.kt). Replaces
// cn.jpush.android.service.JCommonService; in the stand-in it is a plain service that does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
