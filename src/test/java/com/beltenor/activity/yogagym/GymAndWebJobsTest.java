/*
 * Drives the app's gym and web-page screens end to end under Robolectric. Each test starts from
 * the screen a user would tap and checks what appears, plus what reaches the stub backend's store
 * or the host's recorded map opens, calls, shares and started intents. One AppHost per test logs
 * in, settles the main looper, finds activities and is closed afterwards; the backend is set up
 * once per class. Location lives in statics, so every test first clears it and leaves location
 * permission denied, which makes the permission prompt part of each brand-list path. The web tests
 * feed fake bridge messages to the page's web view client and read back the JavaScript that native
 * code evaluates in the page.
 */
package com.beltenor.activity.yogagym;

import static com.beltenor.host.AppHost.findContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.auth.AuthIndexActivity;
import com.beltenor.activity.userCenter.AboutActivity;
import com.beltenor.activity.video.ExoVideoDetailActivity;
import com.beltenor.activity.SplashActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.UserLoginBean;
import com.beltenor.constants.Constants;
import com.beltenor.host.AppHost;
import com.beltenor.host.CameraHost;
import com.beltenor.server.Store;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.utils.app.LocationUtil;
import com.beltenor.utils.sp.SPUtils;
import com.beltenor.webview.BaseWebViewActivity;
import com.beltenor.webview.NativeWebViewActivity;
import com.beltenor.webview.NativeWebViewEvent;
import com.beltenor.webview.UploadFileWebViewActivity;
import com.norritor.TopBarView;
import com.yanzhenjie.permission.PermissionActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs L1-L5 (yoga gyms and brands) and M1-M4 (web pages with the native bridge, the shared image, the
 * back door), each from where the app opens it, against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class GymAndWebJobsTest {
    /**
     * Both location permissions, granted and denied together as one set on the application shadow.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * A new host for each test instance; close() releases it after every test.
     */
    final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Runs once per class so every test talks to the same stub server, and to the same store
        // that the share-report counts read.
        AppHost.backend();
    }

    /** A fresh process: no location known yet (the app keeps it in statics). */
    @Before
    public void freshProcess() {
        // Clearing the static location makes the brand list wait for a new fix instead of reusing
        // one from an earlier test.
        BaseApplication.setLocation(null);
        // Location is granted only around the listener removal and denied right after, so each
        // test starts with no permission and has to answer the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationUtil.getInstance(AppHost.context()).removeLocationUpdatesListener();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
    }

    @After
    public void close() {
        // Closing here, not per test body, keeps the host from leaking into the next test even
        // when an assertion fails midway.
        host.close();
    }

    /**
     * Reads the backend's store; tests take its shareReports size before an action and compare it
     * after.
     */
    private static Store store() {
        return AppHost.backend().store();
    }

    /** The Me tab's brand row. */
    private MainActivity tapBrandRow() {
        // The brand row is on the Me tab, which is reached through the fifth nav item's content
        // view; each click is followed by settle so the next view exists.
        host.login("13800000001");
        MainActivity main = host.main();
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        main.findViewById(R.id.brand).performClick();
        host.settle();
        return main;
    }

    /** The user's answer to the system's permission request. */
    private void answerPermission(boolean grant) {
        // Fails the test if no permission request screen was opened, for example when permission
        // was already held.
        PermissionActivity ask = host.find(PermissionActivity.class);
        assertNotNull(ask);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // One result per requested permission, all set to the same answer, so a mixed grant is
        // never simulated.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting at the application level too means later permission checks agree with the
        // answer delivered below; a denial leaves the denied state from freshProcess as it was.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Delivers the answer with the request's own code and permission list, as the system
        // would, then settles so any screen it opens is started.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        host.settle();
    }

    static View row(RecyclerView list, int position) {
        // A detached RecyclerView binds no holders until it is measured and laid out; a fixed 720
        // by 1600 pixel frame is used, so only rows that fit in that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        // Returns null for a position off screen or out of range, which the next line turns into a
        // failure naming the row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(View v, String text) {
        // True when AppHost's findContaining returns a view under v for the text.
        return findContaining(v, text) != null;
    }

    private static boolean showsIcon(View v, int icon) {
        // An invisible view hides its whole subtree, so recursion stops at the first view that is
        // not VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return false;
        // Matches by the resource id the drawable was created from, which Robolectric's drawable
        // shadow records; drawables built any other way do not match.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == icon) return true;
        if (v instanceof ViewGroup) {
            // Depth-first over children, returning at the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsIcon(((ViewGroup) v).getChildAt(i), icon)) return true;
        }
        return false;
    }

    /** The Me tab's brand row with the device in Shanghai: the brand list, nearest first. */
    BrandListActivity brandList() {
        // Fixes the simulated device position before the tap, so the app gets these coordinates
        // once permission is granted.
        host.location.at(31.2045, 121.4437);
        tapBrandRow();
        // The list opens only after a yes; l1_refusedLocation covers the no.
        answerPermission(true);
        BrandListActivity list = host.find(BrandListActivity.class);
        assertNotNull(list);
        return list;
    }

    @Test
    public void l1_nearbyBrandsFromTheMeTabNearestFirst() {
        BrandListActivity list = brandList();
        RecyclerView rows = list.findViewById(R.id.brandList);
        // The stub backend serves two brands for this position, listed nearest first.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Sunrise Yoga Studio", text(row(rows, 0), R.id.brandName));
        assertEquals("莲花瑜伽馆", text(row(rows, 1), R.id.brandName));
        assertEquals("31.2045,121.4437", SPUtils.getString("address"));
    }

    @Test
    public void l1_refusedLocationLeavesThePromptAndOpensNoList() {
        host.location.at(31.2045, 121.4437);
        MainActivity main = tapBrandRow();
        // The app's own explanation dialog is shown before the system request.
        assertTrue(shows(main.getWindow().getDecorView(), "用于获取您的位置，方便为您提供附近的瑜伽馆"));
        answerPermission(false);
        // After a refusal no list activity is started and the explanation dialog stays up.
        assertNull(host.find(BrandListActivity.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void l2_aBrandWithoutCoursesOpensItsGymsWithTheCallAndTheMap() {
        BrandListActivity list = brandList();
        // The first brand has no courses, so its detail opens the no-video screen, which the next
        // assertions check against the course screen.
        row(list.findViewById(R.id.brandList), 0).performClick();
        host.settle();
        BrandDetailNoVideoActivity detail = host.find(BrandDetailNoVideoActivity.class);
        assertNotNull(detail);
        assertNull(host.find(BrandDetailActivity.class));
        assertEquals("Sunrise Yoga Studio", text(detail.getWindow().getDecorView(), R.id.brandName));
        // The count label comes from the brand's gyms; here one gym gives "(共1处场馆)".
        assertEquals("(共1处场馆)", text(detail.getWindow().getDecorView(), R.id.subBrandCount));
        View gym = row(detail.findViewById(R.id.brandList), 0);
        assertEquals("Sunrise Yoga Studio 衡山路", text(gym, R.id.name));

        gym.performClick();
        host.settle();
        // Tapping a gym row opens the map; the last recorded map URL is the backend's map page for
        // that gym.
        assertEquals(AppHost.backend().baseUrl() + "pages/map-6021", host.maps.opened.get(host.maps.opened.size() - 1));

        gym.findViewById(R.id.tel).performClick();
        // The call first asks for confirmation; go in that dialog leads to the call-permission
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        host.settle();
        // CALL_PHONE is granted on the application before the prompt is answered, so the check
        // after the answer sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answerPermission(true);
        // The dialled URI is tel: with the gym's number, read from the phone stub's last call.
        assertEquals("tel:021-66660602", host.phone.calls.get(host.phone.calls.size() - 1));
    }

    @Test
    public void l3_aBrandWithCoursesListsThemAndItsShareIsReported() {
        BrandListActivity list = brandList();
        // The second brand has courses, so it opens the video detail screen instead.
        row(list.findViewById(R.id.brandList), 1).performClick();
        host.settle();
        BrandDetailHasVideoActivity detail = host.find(BrandDetailHasVideoActivity.class);
        assertNotNull(detail);
        assertEquals("(2)", text(detail.getWindow().getDecorView(), R.id.courseCount));
        RecyclerView videos = detail.findViewById(R.id.videoList);
        assertEquals(2, videos.getAdapter().getItemCount());
        // the gyms nearest Shanghai first: Binjiang is nearer than Wensan Road
        assertEquals("莲花瑜伽馆·滨江店", text(row(detail.findViewById(R.id.brandList), 0), R.id.name));

        // Reports are counted before sharing so the test checks that exactly one new report was
        // added.
        int reports = store().shareReports.size();
        detail.findViewById(R.id.gray).performClick();
        host.settle();
        // Sharing to a WeChat chat from the share dialog is what triggers the report.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();
        host.settle();
        Store.ShareReport report = store().shareReports.get(store().shareReports.size() - 1);
        assertEquals(reports + 1, store().shareReports.size());
        assertEquals("brand", report.module);
        // The report sends the brand's id as a JSON string in data, under the module name brand.
        assertEquals("{\"id\":\"601\"}", report.data);

        // Intents started from here on follow this index, so the course tap's intent is the first
        // one after it.
        int before = host.started.size();
        row(videos, 0).performClick();
        host.settle();
        assertEquals(ExoVideoDetailActivity.class.getName(), host.started.get(before).getComponent().getClassName());
        // The course row passes its video id to the player screen as the id extra.
        assertEquals("202", host.started.get(before).getStringExtra("id"));
    }

    @Test
    public void l5_applyingToListAGymAnswersThePageFileInputFromTheAlbum() {
        BrandListActivity list = brandList();
        ((TopBarView) list.findViewById(R.id.header)).getAddRightView().performClick();
        host.settle();
        UploadFileWebViewActivity page = host.find(UploadFileWebViewActivity.class);
        assertNotNull(page);
        // Finishing the load is simulated, since Robolectric's web view does not run pages.
        loaded(page);
        assertTrue(host.texts().contains("申请入驻"));
        // The apply page is loaded with os_name=android appended to its URL.
        assertEquals("https://wj.qq.com/s/2126245/3157?os_name=android", shadowOf(page.webView).getLastLoadedUrl());

        // Collects each Uri array the page's file callback receives; answers::add stands in for
        // the ValueCallback.
        final List<Uri[]> answers = new ArrayList<>();
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        // A true return means the app took over the chooser and will answer the callback later.
        assertTrue(chrome.onShowFileChooser(page.webView, answers::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            // The intent describes an openable image pick, matching the accept types above.
            @Override public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        }));
        host.settle();
        // After settling, the callback is answered exactly once, with the album picture that
        // CameraHost supplies as the first URI.
        assertEquals(1, answers.size());
        assertEquals(CameraHost.ALBUM_PICTURE, answers.get(0)[0]);
    }

    // ----- M1: the in-app web page and its bridge -----

    /** Logged in, the Me tab's settings, then About. */
    Activity about() {
        // About is reached by the path a logged-in user takes: Me tab, settings, then the about
        // row; the last step must land on AboutActivity.
        host.login("13800000001");
        MainActivity main = host.main();
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        main.findViewById(R.id.setting).performClick();
        host.settle();
        host.click(R.id.about);
        assertEquals(AboutActivity.class, host.top().getClass());
        return host.top();
    }

    /** About's terms of service: the site's page in the in-app web view, loaded by the engine. */
    NativeWebViewActivity webPage() {
        about();
        host.click(R.id.termsOfService);
        NativeWebViewActivity page = (NativeWebViewActivity) host.top();
        // Native pages get os_name=android appended to the URL they load.
        assertEquals(AppHost.backend().baseUrl() + "pages/protocol-user?os_name=android",
                shadowOf(page.webView).getLastLoadedUrl());
        loaded(page);
        return page;
    }

    /** The web engine has loaded the page (the bridge's page side goes in, the page shows). */
    static void loaded(BaseWebViewActivity page) {
        // Page-finished is what injects the bridge's page side, so calls to the bridge only work
        // after this.
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        // Idling the main looper runs any work that onPageFinished posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The page calls a native handler: window.WebViewJavascriptBridge.callHandler(name, data, callback)
     * sends the message as a yy://message/ url, which the page's web view client takes. Returns what native
     * answered into the page (the JavaScript it ran), or null.
     */
    static String call(NativeWebViewActivity page, String handler, JSONObject data) throws Exception {
        // One callback id per handler name; the native answer carries it back.
        String id = "js_cb_" + handler;
        JSONObject message = new JSONObject().put("handlerName", handler).put("callbackId", id);
        // Handlers that need no data get a message without a data key rather than a null value.
        if (data != null) message.put("data", data);
        // Recorded first so an answer is told apart from JavaScript that had already run.
        String before = shadowOf(page.webView).getLastEvaluatedJavascript();
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "yy://message/" + Uri.encode(new JSONArray().put(message).toString()));
        // Lets handlers that answer through posted main-thread work run before the result is read.
        shadowOf(Looper()).idle();
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        // Null means nothing new was evaluated, either because the handler answers later (as
        // payment does) or because the new JavaScript is identical to the last.
        return js == null || js.equals(before) ? null : js;
    }

    /**
     * Short helper returning the main looper, named Looper so calls read like the Robolectric
     * idiom.
     */
    private static android.os.Looper Looper() {
        return android.os.Looper.getMainLooper();
    }

    /** The responseData of an answer the native side ran in the page. */
    private static String answer(String js) throws Exception {
        assertNotNull("no answer", js);
        // Takes everything between the first '(' and the last ')' as the single argument of the
        // evaluated call.
        String arg = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        // Wrapping the argument in brackets lets JSONArray decode it as a JavaScript string
        // literal; element 0 must be a String, or the cast throws, and its text is then parsed as
        // the answer message.
        JSONObject message = new JSONObject((String) new JSONArray("[" + arg + "]").get(0));
        // Null when the answer has no responseData.
        return message.optString("responseData", null);
    }

    /**
     * Events the page sent to the app, filled only while this test instance is registered on
     * EventBus.
     */
    private final List<NativeWebViewEvent> pageEvents = new ArrayList<>();

    @Subscribe
    public void onPageEvent(NativeWebViewEvent event) {
        // Appends each event so the test can count them and inspect their data.
        pageEvents.add(event);
    }

    @Test
    public void m1_everyBridgeHandlerAnswersThePage() throws Exception {
        NativeWebViewActivity page = webPage();
        // Every handler's answer is checked through responseData; "true" marks success for
        // handlers that return no value.
        assertEquals("true", answer(call(page, "isNativeLogin", null)));

        // The request info handler signs the URL path it is given and returns the stored tokens,
        // base URL, signature and os name.
        JSONObject info = new JSONObject(answer(call(page, "getNativeRequestInfo", new JSONObject().put("url", "/pages/about"))));
        assertEquals(SPUtils.getString("access_token"), info.getString("access_token"));
        assertEquals(SPUtils.getString("refresh_token"), info.getString("refresh_token"));
        assertEquals(AppHost.backend().baseUrl(), info.getString("base_url"));
        assertEquals(AppUtils.getSign("/pages/about"), info.getString("sign"));
        assertEquals("android", info.getString("os_name"));

        assertEquals("true", answer(call(page, "setNativeTitle", new JSONObject().put("title", "冬季练习挑战"))));
        assertTrue(shows(page.header, "冬季练习挑战"));

        assertEquals("true", answer(call(page, "setNativeStorage", new JSONObject().put("key", "step").put("value", "3"))));
        // Page storage is kept in shared preferences under the key prefixed with share_web_view_,
        // and is read back through the bridge.
        assertEquals("3", SPUtils.getString("share_web_view_step"));
        assertEquals("3", answer(call(page, "getNativeStorage", new JSONObject().put("key", "step"))));

        assertEquals("true", answer(call(page, "setNativeShareInfo", new JSONObject().put("share_title", "冬季练习挑战")
                .put("share_desc", "连续打卡21天").put("share_link", AppHost.backend().baseUrl() + "pages/activity-winter")
                .put("share_img", AppHost.backend().baseUrl() + "media/brand-601.png"))));
        // Share info makes the header's share button visible.
        assertEquals(View.VISIBLE, page.share.getVisibility());
        assertEquals("true", answer(call(page, "setNativeShareReportData", new JSONObject().put("module", "activity")
                .put("data", "{\"id\":\"winter\"}"))));
        int reports = store().shareReports.size();
        // The share uses the report data set just before, so the report below carries module
        // activity and the page's JSON.
        assertEquals("true", answer(call(page, "callNativeShare", null)));
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();
        host.settle();
        assertEquals(reports + 1, store().shareReports.size());
        assertEquals("activity", store().shareReports.get(reports).module);
        assertEquals("{\"id\":\"winter\"}", store().shareReports.get(reports).data);

        // WeChat Pay answers not paid: the page hears the code
        String paid = call(page, "callNativeWxPay", new JSONObject().put("appid", "YOUR_WX_APP_ID")
                .put("partnerid", "1900000109").put("prepayid", "wx-prepay-9").put("noncestr", "nonce")
                .put("timestamp", "1700000000").put("packageValue", "Sign=WXPay").put("sign", "sign"));
        // Payment answers after the pay step, not during the call, so call returns null here and
        // the answer is read after settling.
        assertNull(paid);
        host.settle();
        // The page stays on top after payment is refused.
        assertTrue(host.top() == page);
        JSONObject payAnswer = new JSONObject(answer(shadowOf(page.webView).getLastEvaluatedJavascript()));
        // Any code other than "0" means not paid.
        assertFalse("0".equals(payAnswer.getString("code")));

        // events both ways: the page's reaches the app, the app's reaches the page
        EventBus.getDefault().register(this);
        // Registered only around the page's dispatch so exactly one event is collected, and
        // unregistered even if the call throws.
        try {
            call(page, "webEventBusDispatch", new JSONObject().put("name", "checkin"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, pageEvents.size());
        assertTrue(pageEvents.get(0).getData().contains("checkin"));
        // The app-side post must reach the page as an evaluated call to nativeEventBusDispatch.
        EventBus.getDefault().post(new NativeWebViewEvent("{\"name\":\"paid\"}"));
        assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().contains("nativeEventBusDispatch"));

        assertEquals("true", answer(call(page, "openWechatMiniProgram", new JSONObject().put("origin_id", "gh_yogatown")
                .put("path", "pages/index").put("mini_type", "0"))));

        // A deep link to the app's webview route opens a new native web page for the encoded URL,
        // again with os_name appended.
        assertEquals("true", answer(call(page, "openNativeView", new JSONObject().put("link", "beltenor://app/webview?url="
                + Uri.encode(AppHost.backend().baseUrl() + "pages/faq")))));
        host.settle();
        NativeWebViewActivity inner = host.find(NativeWebViewActivity.class);
        assertTrue(inner != page);
        assertEquals(AppHost.backend().baseUrl() + "pages/faq?os_name=android", shadowOf(inner.webView).getLastLoadedUrl());
        // Every activity above the original page is closed so the next handler's result opens on
        // top of it.
        while (host.top() != page) {
            host.top().finish();
            host.settle();
        }

        // openNativeWebView takes a direct link and a title; the title must appear once the new
        // page has loaded.
        assertEquals("true", answer(call(page, "openNativeWebView", new JSONObject().put("link",
                AppHost.backend().baseUrl() + "pages/play-faq").put("title", "播放问题").put("close", false))));
        host.settle();
        NativeWebViewActivity second = (NativeWebViewActivity) host.top();
        assertTrue(second != page);
        loaded(second);
        assertTrue(host.texts().contains("播放问题"));
        second.finish();
        host.settle();

        // Asking for login from the page opens the auth screen, which is closed again to return to
        // the page.
        assertEquals("true", answer(call(page, "callNativeLogin", null)));
        host.settle();
        assertNotNull(host.find(AuthIndexActivity.class));
        host.find(AuthIndexActivity.class).finish();
        host.settle();

        assertEquals("true", answer(call(page, "callClose", null)));
        // callClose answers true and then finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void m1_aBridgeMessageThatIsNotJsonIsDroppedAndThePageGoesOn() throws Exception {
        NativeWebViewActivity page = webPage();
        String before = shadowOf(page.webView).getLastEvaluatedJavascript();
        // Malformed JSON is still consumed as a bridge URL, but nothing is evaluated in the page.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "yy://message/" + Uri.encode("[{handlerName: isNativeLogin")));
        assertEquals(before, shadowOf(page.webView).getLastEvaluatedJavascript());
        // The bridge still answers later messages after the bad one.
        assertEquals("true", answer(call(page, "isNativeLogin", null)));
        assertFalse(page.isFinishing());
    }

    @Test
    public void m2_thePageSharePreviewShowsItsImageAndSharesIt() throws Exception {
        NativeWebViewActivity page = webPage();
        assertEquals("true", answer(call(page, "openSharePreviewView", new JSONObject().put("image",
                AppHost.backend().baseUrl() + "media/brand-601-bg.png"))));
        host.settle();
        Activity share = host.top();
        // The preview screen is checked by class name and must show its share button and a loaded
        // image.
        assertEquals("com.beltenor.activity.H5OpenNativeShareActivity", share.getClass().getName());
        assertEquals(View.VISIBLE, share.findViewById(R.id.share).getVisibility());
        assertNotNull(((android.widget.ImageView) share.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void m2_thePreviewedImageIsSharedToWeChat() throws Exception {
        NativeWebViewActivity page = webPage();
        call(page, "openSharePreviewView", new JSONObject().put("image", AppHost.backend().baseUrl() + "media/brand-601-bg.png"));
        host.settle();
        Activity share = host.top();
        // Shares recorded by the WeChat stub before the tap, to wait for one more.
        int before = host.weChat.shares.size();
        share.findViewById(R.id.wxShare).performClick();
        // the picture of the preview is drawn and written off the main thread, then sent
        for (int i = 0; i < 50 && host.weChat.shares.size() == before; i++) {
            Thread.sleep(100);
            shadowOf(Looper()).idle();
        }
        host.settle();
        assertEquals(before + 1, host.weChat.shares.size());
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        // The share is rebuilt from the bundle the stub recorded, to check what would be sent.
        sent.fromBundle(host.weChat.shares.get(before));
        assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession, sent.scene);
        com.tencent.mm.opensdk.modelmsg.WXImageObject image = (com.tencent.mm.opensdk.modelmsg.WXImageObject) sent.message.mediaObject;
        // The image goes as a file path written by the background job, plus thumbnail bytes.
        assertTrue(image.imagePath, image.imagePath != null && !image.imagePath.isEmpty());
        assertTrue(sent.message.thumbData.length > 0);
    }

    /** The homepage's album (the Me tab's homepage row, its second tab) with its photos. */
    private RecyclerView album(String mobile) {
        // Each mobile number logs in a different test user; the album test uses a user with
        // photos.
        host.login(mobile);
        MainActivity main = host.main();
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        main.findViewById(R.id.homePage).performClick();
        host.settle();
        ((com.google.android.material.tabs.TabLayout) host.top().findViewById(R.id.tabLayout)).getTabAt(1).select();
        host.settle();
        // The album's list lives on the homepage's second tab.
        return host.top().findViewById(R.id.gym_photo_list_view);
    }

    @Test
    public void m3_theAlbumOpensThePhotoBrowserAtTheTappedPhotoAndPagesOn() {
        RecyclerView photos = album("13800000002");
        // This user has 3 photos.
        assertEquals(3, photos.getAdapter().getItemCount());
        // Tapping the photo at index 1 must open the browser at that index.
        row(photos, 1).findViewById(R.id.photo).performClick();
        host.settle();
        com.beltenor.activity.PhotoBrowserActivity browser = host.find(com.beltenor.activity.PhotoBrowserActivity.class);
        assertEquals(browser, host.top());
        // The indicator is one-based: index 1 of 3 shows "2 / 3", and moving to index 2 shows "3 /
        // 3".
        assertEquals("2 / 3", text(browser.getWindow().getDecorView(), R.id.indicator_view));
        androidx.viewpager.widget.ViewPager pager = browser.findViewById(R.id.photoPager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        host.settle();
        assertEquals("3 / 3", text(browser.getWindow().getDecorView(), R.id.indicator_view));
        com.github.chrisbanes.photoview.PhotoView photo = null;
        // the page shown (the pager's primary item) has its photo
        for (androidx.fragment.app.Fragment f : browser.getSupportFragmentManager().getFragments()) {
            // Only the fragment marked visible to the user is the page being shown, so its photo
            // view is the one checked.
            if (f instanceof com.beltenor.photobrowser.BasePhotoFragment && f.getUserVisibleHint()) {
                photo = ((com.beltenor.photobrowser.BasePhotoFragment) f).getPhotoView();
            }
        }
        assertNotNull(photo);
        // The photo has a drawable, meaning the image was loaded into the shown page.
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void m4_theBackDoorAfterTenTapsSwitchesEnvironmentStreamAndFilter() {
        about();
        // Nine taps keep About on top; the back door opens on the tenth.
        for (int i = 0; i < 9; i++) host.top().findViewById(R.id.info).performClick();
        host.settle();
        assertEquals(AboutActivity.class, host.top().getClass());
        host.click(R.id.info);
        Activity door = host.top();
        assertEquals("com.beltenor.activity.userCenter.BackDoorActivity", door.getClass().getName());
        // The back door shows the build type, release here.
        assertTrue(host.texts().contains("release"));

        // The environment lives in static fields, so the old values are saved and put back in
        // finally to keep later tests on the stub backend.
        String backend = Constants.BASE_URL;
        int type = Constants.URL_TYPE;
        try {
            // Each tap switches to the other backend, so two taps give two different URLs, and the
            // chosen type is also saved under environment.
            door.findViewById(R.id.netLinearLayout).performClick();
            String first = Constants.BASE_URL;
            door.findViewById(R.id.netLinearLayout).performClick();
            assertTrue(first.equals("https://test-api.studio.example/") || first.equals("https://api.studio.example/"));
            assertFalse(first.equals(Constants.BASE_URL));
            assertEquals(Constants.URL_TYPE, SPUtils.getInt("environment", 0));
        } finally {
            Constants.BASE_URL = backend;
            Constants.URL_TYPE = type;
        }

        ((android.widget.CompoundButton) door.findViewById(R.id.urlFilterSwitchButton)).setChecked(true);
        // The URL filter switch writes both the static flag and the allow_url_filter preference;
        // switching it off clears the flag again.
        assertTrue(Constants.ALLOW_URL_FILTER_VIDEO_LIVE);
        assertTrue(SPUtils.getBoolean("allow_url_filter", false));
        ((android.widget.CompoundButton) door.findViewById(R.id.urlFilterSwitchButton)).setChecked(false);
        assertFalse(Constants.ALLOW_URL_FILTER_VIDEO_LIVE);

        // The live row opens the full-screen live player with a fixed stream URL.
        host.click(R.id.videoLinearLayout);
        Activity live = host.top();
        assertEquals("com.beltenor.player.activity.VideoLiveFullPlayActivity", live.getClass().getName());
        assertEquals("https://tv.example/live.php?auth=YOUR_AUTH_TOKEN", live.getIntent().getStringExtra("url"));
        // that host can't be reached from here: the player shows its error mark
        assertTrue(showsIcon(live.findViewById(R.id.video), android.R.drawable.ic_dialog_alert));
    }
}
