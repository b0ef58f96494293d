// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the Application base class that hands
// the app context to the database layer (org.litepal.tablemanager.Connector). Replaces LitePal's
// LitePalApplication; only what the app uses (BaseApplication extends it).
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * The application context, set when the application is created.
     */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication has not been created yet");
        }
        return sContext;
    }
}
