/*
 * Robolectric tests that drive the app's start-up the way a phone runs it, through an AppHost that
 * launches screens, taps views by id, finds running activities and records started intents,
 * against a backend whose state tests read and change. JUnit makes a new instance for each test,
 * so each test gets its own host, which close() shuts after the test. backend() runs once before
 * any test, and tests reach the same backend later through the same static call. Most tests first
 * pass the consent screen through agree(). Tests that change global state (a system property, the
 * security manager, the site JSON, an EventBus subscription) put it back in a finally block so
 * later tests start from the defaults.
 */
package com.beltenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.beltenor.R;
import com.beltenor.activity.floatinglayer.AppPrivacyPolicyActivity;
import com.beltenor.activity.floatinglayer.AppUpdateActivity;
import com.beltenor.activity.floatinglayer.NewestActivity;
import com.beltenor.activity.topic.TopicDetailActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.constants.Constants;
import com.beltenor.host.AppHost;
import com.beltenor.utils.sp.SPUtils;
import com.google.gson.JsonObject;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.beltenor.crash.UniException;
import com.beltenor.event.WifiDisConnectEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import android.content.pm.PackageManager;
import com.beltenor.activity.yogagym.BrandDetailNoVideoActivity;
import com.yanzhenjie.permission.PermissionActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs A1-A9: the start as a phone runs it, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Called once before the first launch so the backend is up before any test runs; its
        // result is not needed here.
        AppHost.backend();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Asserts that the consent screen is the first thing shown, then taps agree and returns the
     * MainActivity that started from it, or null if none did; callers that need it assert it
     * themselves.
     */
    private MainActivity agree() {
        host.launch();
        assertTrue(host.top() instanceof AppPrivacyPolicyActivity);
        host.click(R.id.agree);
        return host.find(MainActivity.class);
    }

    @Test
    public void a2_firstRunAsksConsentAndDecliningEnds() {
        host.launch();
        assertTrue(host.top() instanceof AppPrivacyPolicyActivity);
        // Declining must end the start: neither the main screen nor the splash screen may be left
        // running.
        host.click(R.id.disagree);
        assertNull(host.find(MainActivity.class));
        assertNull(host.find(SplashActivity.class));
        // The default false means a missing key reads as not agreed, so this passes whether the
        // flag was never written or was written false.
        assertFalse(SPUtils.getBoolean("privacyPolicy", false));
    }

    @Test
    public void a1_agreeingRunsSetUpAndStoresSiteState() {
        assertNotNull(agree());
        assertTrue(SPUtils.getBoolean("privacyPolicy", false));
        // After agreeing, the app's base URL must equal the backend's, and the site state (appid,
        // logo, uiConfig) must have been fetched and stored.
        assertEquals(AppHost.backend().baseUrl(), Constants.BASE_URL);
        assertFalse(SPUtils.getString("appid").isEmpty());
        JsonObject site = AppHost.backend().store().site;
        assertEquals(site.get("logo").getAsString(), SPUtils.getString("logo"));
        assertNotNull(BaseApplication.uiConfig);
    }

    @Test
    public void a1_failedSiteStateShowsRetryAndRetryRecovers() {
        // The current API property is kept so it can be put back; the app is then pointed at an
        // address where the site-state request is expected to fail.
        String api = System.getProperty("beltenor.api");
        System.setProperty("beltenor.api", "http://127.0.0.1:9/");
        try {
            host.launch();
            host.click(R.id.agree);
        } finally {
            // Restored in finally so a failing launch cannot leave the bad address for later
            // tests.
            System.setProperty("beltenor.api", api);
        }
        // No main screen means the start stopped at the retry state.
        assertNull(host.find(MainActivity.class));
        // the network is back
        Constants.BASE_URL = api;
        // Retry sends the request again, now against the restored base URL, and must reach the
        // main screen.
        host.click(R.id.retry);
        assertNotNull(host.find(MainActivity.class));
    }

    @Test
    public void a3_mainShowsOneFragmentPerTab() {
        MainActivity main = agree();
        // Index i of this array matches the fragment tag String.valueOf(i), so nav_1 shows the
        // fragment tagged "0".
        int[] navs = {R.id.nav_1, R.id.nav_2, R.id.nav_3, R.id.nav_4, R.id.nav_5};
        for (int i = 0; i < navs.length; i++) {
            // The click goes to the inner nav_content_view, not to the nav item itself.
            main.findViewById(navs[i]).findViewById(R.id.nav_content_view).performClick();
            // Lets the fragment transaction run before the fragment manager is checked.
            host.settle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            assertNotNull(shown);
            assertTrue(shown.isVisible());
            // Each earlier tab must be hidden but still present, because findFragmentByTag must
            // not return null for it.
            for (int j = 0; j < i; j++) {
                assertFalse(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(j)).isVisible());
            }
        }
        // Five fragments after five taps means each tab is added once and kept, never added a
        // second time.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void a3_recreatedMainKeepsItsRestoredTabs() {
        agree();
        // This second main screen is built outside the host so that recreate() can be driven
        // directly.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the fourth tab adds a second fragment next to the one shown first, so two exist
        // before the recreate.
        controller.get().findViewById(R.id.nav_4).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        // recreate() saves and restores the fragments; a count of two afterwards shows the
        // restored ones are reused rather than added again, and only one of them is visible.
        controller.recreate();
        host.settle();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        int visible = 0;
        for (Fragment tab : tabs) if (tab.isVisible()) visible++;
        assertEquals(1, visible);
        // The host did not start this activity, so the test ends its lifecycle itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void a4_upgradePromptStartsTheDownload() {
        // The backend's site JSON is changed in place so that the next launch is offered an
        // upgrade.
        JsonObject info = AppHost.backend().store().site.getAsJsonObject("upgrade_info");
        info.addProperty("upgrade", true);
        info.addProperty("upgrade_title", "4.8.0");
        info.addProperty("download_link", AppHost.backend().baseUrl() + "media/app.apk");
        try {
            host.launch();
            host.click(R.id.agree);
            // With upgrade set, the update prompt comes up on top after consent; confirming must
            // still lead to the main screen.
            assertTrue(host.top() instanceof AppUpdateActivity);
            host.click(R.id.ok);
            assertNotNull(host.find(MainActivity.class));
        } finally {
            // Cleared in finally so later tests do not get the update prompt.
            info.addProperty("upgrade", false);
        }
    }

    @Test
    public void a5_promotionShowsOnceOverMain() {
        agree();
        // With the backend's promotion present, the promotion screen sits on top of the main
        // screen right after consent.
        assertTrue(host.top() instanceof NewestActivity);
        host.click(R.id.close);
        assertNull(host.find(NewestActivity.class));
        assertNotNull(host.find(MainActivity.class));
        // Closing the promotion stores its id under newest_activity_id, and the test expects the
        // same promotion not to show again once its id is stored.
        assertEquals(AppHost.backend().store().site.getAsJsonObject("newest_activity").get("id").getAsString(),
                SPUtils.getString("newest_activity_id"));
    }

    @Test
    public void a6_linksOpenTheirScreenAndUnknownOnesFallBackToSplash() {
        agree();
        // Links enter through SplashActivity by explicit class name, as an outside app's view
        // intent would.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("beltenor://app/topic/detail?id=401"))
                .setClassName(AppHost.context(), SplashActivity.class.getName()));
        TopicDetailActivity topic = host.find(TopicDetailActivity.class);
        assertNotNull(topic);
        // The link's id query value must reach the detail screen as the string extra "id".
        assertEquals("401", topic.getIntent().getStringExtra("id"));
        int before = host.started.size();
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("beltenor://app/no/such/route"))
                .setClassName(AppHost.context(), SplashActivity.class.getName()));
        boolean splashAgain = false;
        // Skips the first intent recorded after before, which is the link sent to SplashActivity;
        // a SplashActivity start among the rest means the unknown route fell back to the splash
        // screen.
        for (Intent i : host.started.subList(before + 1, host.started.size())) {
            splashAgain |= SplashActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(splashAgain);
    }

    @Test
    public void a7_crashRestartsThroughSplash() {
        agree();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // After start-up the app's UniException must be the default uncaught-exception handler.
        assertTrue(handler instanceof UniException);
        // The process ends after the restart is asked for; the JVM of the tests must not.
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission, so setting and later restoring this manager works, but turns
        // System.exit into a SecurityException so the handler cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Feeds the handler a crash; the expected SecurityException marks the point where it
            // tried to exit.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(previous);
        }
        // The restart must be an intent to SplashActivity carrying FLAG_ACTIVITY_NEW_TASK, which
        // Android requires for an activity started from outside an activity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Collects the Wi-Fi events the receiver posts. */
    public static class WifiEvents {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(WifiDisConnectEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void a8_wifiLossIsReportedAndItsReturnToo() {
        agree();
        WifiEvents events = new WifiEvents();
        // Registered before any broadcast so that no event is missed; unregistered in finally.
        EventBus.getDefault().register(events);
        try {
            ConnectivityManager cm = AppHost.context().getSystemService(ConnectivityManager.class);
            // With every network removed, the connectivity broadcast must yield at least one event
            // and none of type 2.
            shadowOf(cm).clearAllNetworks();
            AppHost.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            host.settle();
            assertTrue(!events.types.isEmpty() && !events.types.contains(2));
            // Cleared so the next check sees only the events from the second broadcast.
            events.types.clear();
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            // Sets the type name directly so code that reads the NetworkInfo's type name sees
            // WIFI.
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
            shadowOf(cm).addNetwork(ShadowNetwork.newInstance(7), wifi);
            AppHost.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            host.settle();
            // After Wi-Fi comes back, at least one event must arrive and none of type 1.
            assertTrue(!events.types.isEmpty() && !events.types.contains(1));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void a9_locationPromptAndSettingsPromptAfterRefusal() {
        agree();
        // The same link is sent twice: the first time the permission is refused, the second time
        // it has been granted.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("beltenor://app/yogagym/detail?id=602"))
                .setClassName(AppHost.context(), SplashActivity.class.getName());
        host.start(link);
        PermissionActivity ask = host.find(PermissionActivity.class);
        assertNotNull(ask);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // One PERMISSION_DENIED per requested permission, delivered straight to the permission
        // screen's callback as a refusal.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        host.settle();
        // After the refusal a dialog is showing (the settings prompt) and the detail screen did
        // not open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(host.find(BrandDetailNoVideoActivity.class));

        // Granting at application level lets the same link open the detail screen without asking
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        host.start(link);
        assertNotNull(host.find(BrandDetailNoVideoActivity.class));
    }
}
