package com.beltenor;

import com.beltenor.host.AppHost;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (`mvn -B -Pstart test`): runs stubs/server, launches the app as a phone's launcher would, and
 * leaves a picture of the first screen in target/screens/ with its texts on the console.
 * With -Dstart.agree=true it also taps "agree" on the consent screen and shows the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        File screens = new File(System.getProperty("screens.out", "target/screens"));
        print(host, host.screenshot(screens, "start"));
        if (Boolean.getBoolean("start.agree")) {
            host.top().findViewById(R.id.agree).performClick();
            host.settle();
            print(host, host.screenshot(screens, "after-agree"));
            if (host.find(com.beltenor.activity.MainActivity.class) != host.top()) {
                host.top().onBackPressed();
                host.settle();
                print(host, host.screenshot(screens, "main"));
            }
        }
    }

    private static void print(AppHost host, File picture) {
        System.out.println("screen: " + host.top().getClass().getName() + " -> " + picture);
        for (String text : host.texts()) System.out.println("  " + text);
    }
}
