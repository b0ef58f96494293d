/*
 * Robolectric tests that drive the app from the Me tab through the profile, account safety,
 * settings, invite, follow lists, homepage and web-page rows, checking view text, started intents
 * and the backend store's model objects. Each test logs in through the shared AppHost, clicks
 * views and calls host.settle() before asserting, and reads results from host.top(), host.started,
 * host.sent and the dialog shadows. The backend is set up once per class, and its store is read
 * and written by every test, so tests that change a user create one with their own mobile number
 * through newUser. Tests that change the store's site settings put the old value back in a finally
 * block. The host is closed after every test.
 */
package com.beltenor.activity.userCenter;

import static com.beltenor.host.AppHost.findText;
import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.userCenter.user.SettingCenterActivity;
import com.beltenor.host.AppHost;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.webview.BaseWebViewActivity;
import com.beltenor.webview.NativeWebViewActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Jobs C1-C15: the Me tab, the profile, the account and the settings, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own AppHost, closed
     * in close().
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Runs once before any test; later calls to AppHost.backend() reach the backend whose
        // store the tests read and change.
        AppHost.backend();
    }

    @After
    public void close() {
        // Runs after every test, including failing ones, so the next test starts with a fresh
        // host.
        host.close();
    }

    /** A user of this test's own, with a password, so that what it changes touches no other test. */
    private static Model.User newUser(String mobile, String password) {
        // Store methods and user fields are used under the store's lock, so the lookup-or-create
        // and the password write happen as one step.
        Store store = AppHost.backend().store();
        synchronized (store) {
            Model.User u = store.userByMobile(mobile);
            // Looking the mobile up first means a second call with the same mobile returns the
            // stored user instead of creating another.
            if (u == null) u = store.createUser(mobile);
            // Overwritten on every call, so the password passed here is the one login must use
            // afterwards.
            u.password = password;
            return u;
        }
    }

    /** Consent, the promotion closed, then the password login as the login hub offers it. */
    private MainActivity login(String mobile, String password) {
        MainActivity main = host.main();
        host.login(main, mobile, password);
        // Fails before any Me-tab step if the login flow did not leave the app logged in.
        assertTrue(AuthUtil.Companion.getInstance().getLoginState());
        return main;
    }

    /** Logged in, on the Me tab. */
    private MainActivity me(String mobile, String password) {
        MainActivity main = login(mobile, password);
        // Clicks the inner content view of the nav_5 item to switch tabs; settle lets the switch
        // finish before callers read the tab's views.
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The Me tab's own view (other tabs use some of its ids too). */
    private static View meView(MainActivity main) {
        // Throws if no FragmentHomeMe is attached, since getView is called on the search result.
        return meFragment(main.getSupportFragmentManager().getFragments()).getView();
    }

    /**
     * Depth-first search: each fragment is tested, then its child fragments are searched
     * recursively; the first FragmentHomeMe found wins, and null means none in this subtree.
     */
    private static androidx.fragment.app.Fragment meFragment(List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (f instanceof com.beltenor.fragment.me.FragmentHomeMe) return f;
            // A null from a child subtree only moves the search on to the next sibling.
            androidx.fragment.app.Fragment inner = meFragment(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly on the top activity's field, with no key events.
     */
    private void edit(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    /** The web address a web page screen was opened with. */
    private static String webUrl(Activity a) {
        // Returns null if the screen was started without that extra.
        return a.getIntent().getStringExtra(BaseWebViewActivity.INTENT_SHARE_WEB_URL);
    }

    /** Taps the row of the open bottom sheet that shows the text. */
    private void choose(String text) {
        // The latest dialog is taken to be the bottom sheet the last click opened; the assertion
        // catches the case where it has already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View row = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        host.settle();
    }

    private <T extends Activity> T back(Class<T> to) {
        // Back is pressed on whatever is on top, then the expected activity must both exist and be
        // on top.
        host.top().onBackPressed();
        host.settle();
        T a = host.find(to);
        assertEquals(a, host.top());
        return a;
    }

    @Test
    public void c1_meTabShowsTheUserAndEachRowOpensItsScreen() {
        MainActivity main = me("13800000002", "lotus2026");
        View me = meView(main);
        assertEquals("Lotus", text(me, R.id.nickName));
        // Only the prefix is checked, so the expiry date itself may be anything.
        assertTrue(text(me, R.id.vipDate).startsWith("会员有效期至"));
        Store store = AppHost.backend().store();
        // The expected coupon count comes from the store's active coupons for the same user, so
        // the label follows whatever the fixture holds.
        int coupons = store.activeCoupons(store.userByMobile("13800000002")).size();
        assertEquals(coupons + "张未使用", text(me, R.id.couponDesc));
        assertEquals("0个拼团中", text(me, R.id.groupDesc));
        assertEquals(View.VISIBLE, me.findViewById(R.id.invite).getVisibility());
        assertEquals("获得7天会员期", text(me, R.id.inviteDesc));
        // The expected red-dot visibility is computed from the store's unread messages for uid
        // "2": VISIBLE if any, GONE otherwise.
        boolean unread = store.messages.stream().anyMatch(m -> "2".equals(m.uid) && !m.read);
        assertEquals(unread ? View.VISIBLE : View.GONE, me.findViewById(R.id.redPoint).getVisibility());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("关注") && texts.contains("粉丝") && texts.contains("奖章"));

        // Parallel arrays: row i is expected to start the activity whose simple class name is
        // screens[i].
        int[] rows = {R.id.homePage, R.id.setting, R.id.message, R.id.vipRoot, R.id.coupon, R.id.group,
                R.id.invite, R.id.avatarAndNickName};
        String[] screens = {"HomepageActivity", "SettingCenterActivity", "MessageCenterActivity", "VipActivity",
                "CouponActivity", "NativeWebViewActivity", "InviteCodeActivity", "EditAccountActivity"};
        for (int i = 0; i < rows.length; i++) {
            // The size before the click marks where this click's intents begin, so the check reads
            // only the first one it started.
            int before = host.started.size();
            me.findViewById(rows[i]).performClick();
            host.settle();
            assertTrue(screens[i], host.started.size() > before);
            // Matching on "." plus the simple name checks the class without spelling out its
            // package.
            assertTrue(screens[i], host.started.get(before).getComponent().getClassName().endsWith("." + screens[i]));
            // Every activity above main is finished, so each row is clicked from the Me tab.
            while (host.top() != main) {
                host.top().finish();
                host.settle();
            }
        }
    }

    @Test
    public void c1_theInviteRowHidesWithoutAReward() {
        // The "me" object is changed in place; the saved string is written back in finally so
        // later tests see the original reward days.
        com.google.gson.JsonObject site = AppHost.backend().store().site.getAsJsonObject("me");
        String days = site.get("invite_free_vip_days").getAsString();
        // With a reward of "0" days the invite row is expected to be GONE.
        site.addProperty("invite_free_vip_days", "0");
        try {
            View me = meView(me("13800000001", "yoga2026"));
            assertEquals("小满", text(me, R.id.nickName));
            assertEquals(View.GONE, me.findViewById(R.id.invite).getVisibility());
        } finally {
            site.addProperty("invite_free_vip_days", days);
        }
    }

    /** From the Me tab to the edit screen, its avatar tapped with the camera allowed. */
    private EditAccountActivity editAccount(MainActivity main) {
        // Same row as in c1, tapped here to reach the edit screen and return it for further steps.
        meView(main).findViewById(R.id.avatarAndNickName).performClick();
        host.settle();
        EditAccountActivity edit = host.find(EditAccountActivity.class);
        assertEquals(edit, host.top());
        return edit;
    }

    @Test
    public void c2_cameraCropAndUploadChangeTheAvatarThenTheNickname() throws Exception {
        Model.User u = newUser("13900000132", "avatar2026");
        MainActivity main = me("13900000132", "avatar2026");
        EditAccountActivity edit = editAccount(main);
        // Grants CAMERA to the Robolectric application so the avatar flow goes on without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.click(R.id.avatar);
        choose("相机");
        // By the time choose returns, the upload is expected to have finished: the percent reads
        // 100% and its container is hidden.
        assertEquals("100%", text(edit, R.id.percent));
        assertEquals(View.GONE, edit.findViewById(R.id.percentRoot).getVisibility());
        // The avatar URL is expected to be the backend base plus "qiniu/" plus an upload key.
        String prefix = AppHost.backend().baseUrl() + "qiniu/";
        assertTrue(u.avatar, u.avatar.startsWith(prefix));
        // The key is what follows the prefix; for example base + "qiniu/k1" gives "k1", which
        // indexes the store's uploaded bytes.
        byte[] uploaded = AppHost.backend().store().uploads.get(u.avatar.substring(prefix.length()));
        Bitmap picture = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // Decoding the uploaded bytes checks that the cropped picture sent is 600 by 600 pixels.
        assertEquals(600, picture.getWidth());
        assertEquals(600, picture.getHeight());

        edit(R.id.editNickName, "晨练的猫");
        host.click(R.id.save);
        // Save writes through to the store's user, and the app returns to main with the Me tab
        // showing the new nickname.
        assertEquals("晨练的猫", u.nickname);
        assertEquals(main, host.top());
        assertEquals("晨练的猫", text(meView(main), R.id.nickName));
        // the Me tab now opens the edit screen with the new avatar
        editAccount(main);
        // Reopening the edit screen checks that the Me tab passes the uploaded avatar URL as the
        // INTENT_AVATAR extra.
        assertEquals(u.avatar, host.top().getIntent().getStringExtra(EditAccountActivity.INTENT_AVATAR));
    }

    @Test
    public void c2_theAlbumPictureIsCroppedAndAnEmptyNicknameIsRefused() {
        Model.User u = newUser("13900000133", "album2026");
        MainActivity main = me("13900000133", "album2026");
        EditAccountActivity edit = editAccount(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.click(R.id.avatar);
        choose("相册");
        // The current toast is added to the failure message, to show why the album upload did not
        // change the avatar.
        assertTrue(u.avatar + " " + toast(), u.avatar.startsWith(AppHost.backend().baseUrl() + "qiniu/"));

        // Kept to prove that the refused save leaves the stored nickname unchanged.
        String name = u.nickname;
        edit(R.id.editNickName, "");
        host.click(R.id.save);
        assertEquals("昵称不能为空", toast());
        assertEquals(name, u.nickname);
        // A refused save keeps the edit screen on top.
        assertEquals(edit, host.top());
    }

    /** From the Me tab to the settings, then to the account safety hub. */
    private AccountSafeActivity accountSafe(MainActivity main) {
        meView(main).findViewById(R.id.setting).performClick();
        host.settle();
        // Continues from the settings centre that the setting row opened.
        host.click(R.id.accountSafe);
        AccountSafeActivity safe = host.find(AccountSafeActivity.class);
        assertEquals(safe, host.top());
        return safe;
    }

    @Test
    public void c3_accountSafetyRowsOpenTheirScreens() {
        MainActivity main = me("13800000001", "yoga2026");
        AccountSafeActivity safe = accountSafe(main);
        // The phone is shown masked as its first three digits, four stars and its last four:
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(safe, R.id.phoneNumber));
        // This text marks WeChat as unbound; c5 shows it flip and flip back.
        assertEquals("立即绑定", text(safe, R.id.bindText));

        host.click(R.id.updatePhoneNumber);
        assertEquals("138****0001", text(host.find(EditPhoneActivity.class), R.id.phoneNumber));
        // Back from the phone screen must return to the account safety hub before the next row is
        // tapped.
        back(AccountSafeActivity.class);
        String base = AppHost.backend().baseUrl();
        // Parallel arrays: row i must open a web page at base + pages[i].
        int[] rows = {R.id.updatePassword, R.id.delete, R.id.unRegisterAccount};
        String[] pages = {"pages/update-password", "pages/data-clear", "pages/unregister"};
        for (int i = 0; i < rows.length; i++) {
            host.click(rows[i]);
            NativeWebViewActivity page = host.find(NativeWebViewActivity.class);
            assertEquals(page, host.top());
            assertEquals(base + pages[i], webUrl(page));
            back(AccountSafeActivity.class);
        }
    }

    /** The account safety hub's phone row, then the next screen. */
    private EditPhoneNextActivity editPhone(MainActivity main) {
        accountSafe(main);
        host.click(R.id.updatePhoneNumber);
        // The button on the phone screen opens the screen where the new number and its code are
        // entered.
        host.click(R.id.button_updatePhone);
        EditPhoneNextActivity next = host.find(EditPhoneNextActivity.class);
        assertEquals(next, host.top());
        return next;
    }

    private void confirm(Activity a) {
        ((ViewGroup) a.findViewById(R.id.headerView).findViewById(R.id.rightAddViewRoot)).getChildAt(0).performClick();
        host.settle();
    }

    @Test
    public void c4_changeTheBoundPhoneWithAnSmsCode() {
        Model.User u = newUser("13900000134", "phone2026");
        MainActivity main = me("13900000134", "phone2026");
        EditPhoneNextActivity next = editPhone(main);
        edit(R.id.newPhone, "13900000144");
        host.click(R.id.button_send_sms);
        // Uses the code the backend last recorded for the new number, the one an SMS would carry.
        edit(R.id.sms_captcha_code, AppHost.backend().lastSmsCode("13900000144"));
        confirm(next);
        assertEquals("13900000144", u.mobile_number);
        // After success the phone screen is back on top, and the account safety hub further down
        // the stack also shows the new masked number.
        EditPhoneActivity phone = host.find(EditPhoneActivity.class);
        assertEquals(phone, host.top());
        assertEquals("139****0144", text(phone, R.id.phoneNumber));
        assertEquals("139****0144", text(host.find(AccountSafeActivity.class), R.id.phoneNumber));
    }

    @Test
    public void c4_aShortPhoneAndAWrongCodeAreRefused() {
        Model.User u = newUser("13900000135", "phone2026");
        MainActivity main = me("13900000135", "phone2026");
        EditPhoneNextActivity next = editPhone(main);
        // Seven digits: the send button shows a toast instead of requesting a code.
        edit(R.id.newPhone, "1390000");
        host.click(R.id.button_send_sms);
        assertEquals("请输入正确的手机号", toast());
        edit(R.id.newPhone, "13900000145");
        host.click(R.id.button_send_sms);
        String right = AppHost.backend().lastSmsCode("13900000145");
        // Picks a code sure to differ from the right one: "1111" when the right code is "0000",
        // otherwise "0000".
        edit(R.id.sms_captcha_code, right.equals("0000") ? "1111" : "0000");
        confirm(next);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the stored mobile unchanged and keeps the entry screen open.
        assertEquals("13900000135", u.mobile_number);
        assertEquals(next, host.top());
    }

    @Test
    public void c5_bindAndUnbindWeChat() {
        Model.User u = newUser("13900000136", "wechat2026");
        // The WeChat stub is told which auth code to return; the assertions expect the store to
        // key the account as "wx-" followed by that code.
        host.weChat.answerCode("code-of-profile-136");
        MainActivity main = me("13900000136", "wechat2026");
        AccountSafeActivity safe = accountSafe(main);
        // The same row binds on the first tap and unbinds on the second, with the label following
        // each time.
        host.click(R.id.thirdAccountBinding);
        assertTrue(u.wx_bind_status);
        assertEquals(u.uid, AppHost.backend().store().wxAccounts.get("wx-code-of-profile-136"));
        assertEquals("取消绑定", text(safe, R.id.bindText));

        host.click(R.id.thirdAccountBinding);
        assertFalse(u.wx_bind_status);
        assertNull(AppHost.backend().store().wxAccounts.get("wx-code-of-profile-136"));
        assertEquals("立即绑定", text(safe, R.id.bindText));
    }

    /** From the Me tab to the settings centre. */
    private SettingCenterActivity settings(MainActivity main) {
        meView(main).findViewById(R.id.setting).performClick();
        host.settle();
        SettingCenterActivity settings = host.find(SettingCenterActivity.class);
        assertEquals(settings, host.top());
        return settings;
    }

    @Test
    public void c6_settingsShowAndClearTheCacheAndOpenTheCoursePages() throws Exception {
        MainActivity main = login("13800000001", "yoga2026");
        java.io.File cached = new java.io.File(main.getCacheDir(), "c6-cached.bin");
        // A 300 KiB file is written into the cache after login but before the settings screen
        // opens, so its size is counted.
        java.nio.file.Files.write(cached.toPath(), new byte[300 * 1024]);
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        SettingCenterActivity settings = settings(main);
        // The regex accepts 300 to 399 KB with optional decimals, so the file's 300 KiB plus a
        // little other cached data still passes.
        assertTrue(text(settings, R.id.cache_text), text(settings, R.id.cache_text).matches("3\\d\\d(\\.\\d+)?KB"));
        assertTrue(text(settings, R.id.versionName).startsWith("版本V "));
        host.click(R.id.clear_cache);
        // After clearing, the size text is empty and the test's file is gone.
        assertEquals("", text(settings, R.id.cache_text));
        assertFalse(cached.exists());

        String base = AppHost.backend().baseUrl();
        int[] rows = {R.id.type, R.id.level};
        String[] pages = {"pages/about-category", "pages/about-level"};
        for (int i = 0; i < rows.length; i++) {
            host.click(rows[i]);
            NativeWebViewActivity page = host.find(NativeWebViewActivity.class);
            assertEquals(page, host.top());
            assertEquals(base + pages[i], webUrl(page));
            back(SettingCenterActivity.class);
        }
    }

    /** The switch of the switch centre's row that shows the text. */
    private com.google.android.material.switchmaterial.SwitchMaterial switchOf(String text) {
        // Searches only the switch list, then walks up from the matched text until the row holds a
        // switchButton.
        View row = findText(host.top().findViewById(R.id.switchRecyclerView), text);
        assertNotNull(text, row);
        while (row.findViewById(R.id.switchButton) == null) row = (View) row.getParent();
        return row.findViewById(R.id.switchButton);
    }

    @Test
    public void c7_switchesTurnPushOffAndOnAndShowTheServerEnabledOnes() {
        com.google.gson.JsonObject site = AppHost.backend().store().site;
        // The flag is set only while the switch screen opens and is reset in finally before the
        // assertions, so the row is expected to be built when the screen opens.
        site.addProperty("enableFilterSearchUrl", true);
        try {
            MainActivity main = me("13800000001", "yoga2026");
            settings(main);
            host.click(R.id.switchRoot);
        } finally {
            site.addProperty("enableFilterSearchUrl", false);
        }
        assertTrue(host.top() instanceof com.beltenor.activity.userCenter.user.SwitchCenterActivity);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("网络状态改变(WIFI->5G/4G/3G)播放视频"));
        assertTrue(texts.toString(), texts.contains("搜索栏过滤视频直播url"));
        android.content.Context app = AppHost.context();

        com.google.android.material.switchmaterial.SwitchMaterial personalized = switchOf("个性化推送(根据您的使用情况推荐课程和活动)");
        assertTrue(personalized.isChecked());
        // Turning personalised push off is expected to stop JPush and store false.
        personalized.performClick();
        host.settle();
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(app));
        assertFalse(com.beltenor.utils.sp.SPUtils.getBoolean("personalized_push_enabled", true));

        com.google.android.material.switchmaterial.SwitchMaterial push = switchOf("接收消息推送");
        assertTrue(push.isChecked());
        push.performClick();
        host.settle();
        // Turning message push off needs a confirmation; the dialog's go button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        host.settle();
        assertFalse(push.isChecked());
        assertFalse(com.beltenor.constants.Constants.ALLOW_NOTIFICATION_MSG);
        assertFalse(com.beltenor.utils.sp.SPUtils.getBoolean("allow_msg_notification", true));
        // Turning it back on is expected to take effect with no dialog.
        push.performClick();
        host.settle();
        assertTrue(com.beltenor.constants.Constants.ALLOW_NOTIFICATION_MSG);
        // The switch is looked up again by its text before its checked state is read.
        assertTrue(switchOf("接收消息推送").isChecked());

        // Clicking this row's switch is expected to store false under app_network_change_user.
        switchOf("允许").performClick();
        host.settle();
        assertFalse(com.beltenor.utils.sp.SPUtils.getBoolean("app_network_change_user", true));
    }

    @Test
    public void c7_theSdCardSwitchSaysThereIsNoCard() {
        MainActivity main = me("13800000001", "yoga2026");
        settings(main);
        host.click(R.id.switchRoot);
        View row = switchOf("使用外置存储卡(SD卡)下载视频");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        host.settle();
        // In this environment the app finds no external card, so the row shows a toast instead of
        // changing storage.
        assertEquals("没有外置存储卡(SD卡)", toast());
    }

    @Test
    public void c8_choosingAnotherPlaybackLine() {
        Model.User u = newUser("13900000138", "line2026");
        MainActivity main = me("13900000138", "line2026");
        settings(main);
        host.click(R.id.paramRoot);
        Activity param = host.top();
        assertEquals("线路一", text(param, R.id.value));
        ((View) param.findViewById(R.id.param_root).getParent()).performClick();
        host.settle();
        choose("线路二");
        // Choosing the second line is expected to store "2" on the user and save the cdn_domain
        // preference as base + "media/line2/".
        assertEquals("2", u.line_id);
        assertEquals("线路二", text(param, R.id.value));
        assertEquals(AppHost.backend().baseUrl() + "media/line2/", com.beltenor.utils.sp.SPUtils.getString("cdn_domain"));
        back(SettingCenterActivity.class);
        // Reopening the screen shows the stored line, not the default.
        host.click(R.id.paramRoot);
        assertEquals("线路二", text(host.top(), R.id.value));
    }

    @Test
    public void c9_aboutOpensVersionsTermsPrivacyTheStoreAndTheBackDoor() {
        MainActivity main = me("13800000001", "yoga2026");
        settings(main);
        host.click(R.id.about);
        AboutActivity about = host.find(AboutActivity.class);
        assertEquals(about, host.top());
        String base = AppHost.backend().baseUrl();
        // Parallel arrays: row i must open base + pages[i].
        int[] rows = {R.id.versionRecordRoot, R.id.termsOfService, R.id.privacyPolicy};
        String[] pages = {"pages/versions", "pages/protocol-user", "pages/protocol-privacy"};
        for (int i = 0; i < rows.length; i++) {
            host.click(rows[i]);
            NativeWebViewActivity page = host.find(NativeWebViewActivity.class);
            assertEquals(page, host.top());
            assertEquals(base + pages[i], webUrl(page));
            back(AboutActivity.class);
        }
        host.click(R.id.checkNewVersionRoot);
        assertEquals("已经是最新版本~", toast());
        host.click(R.id.scoreRoot);
        // The score row is expected to send an intent; the last one sent is the app store link.
        Intent store = host.sent.get(host.sent.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), store.getDataString());
        // Nine taps on the info view keep About on top; the tenth opens BackDoorActivity.
        for (int i = 0; i < 9; i++) about.findViewById(R.id.info).performClick();
        host.settle();
        assertEquals(about, host.top());
        host.click(R.id.info);
        assertTrue(host.top() instanceof BackDoorActivity);
    }

    private static int reports(String uid, String module) {
        int n = 0;
        // Counts the share reports for the given user and module; tests compare counts before and
        // after a share.
        for (Store.ShareReport r : AppHost.backend().store().shareReports) if (r.uid.equals(uid) && r.module.equals(module)) n++;
        return n;
    }

    @Test
    public void c10_inviteFriendsSharesTheCardAndThePosterAndReportsThem() {
        Model.User u = newUser("13900000140", "invite2026");
        MainActivity main = me("13900000140", "invite2026");
        meView(main).findViewById(R.id.invite).performClick();
        host.settle();
        InviteCodeActivity invite = host.find(InviteCodeActivity.class);
        assertEquals(invite, host.top());
        assertEquals(u.nickname, text(invite, R.id.nickName));
        assertEquals("可得7天会员期奖励", text(invite, R.id.award));
        assertEquals("0", text(invite, R.id.count));

        host.click(R.id.wx_share);
        // Each of the three share buttons is expected to add exactly one invite-code report.
        assertEquals(1, reports(u.uid, "invite-code"));
        host.click(R.id.timeline_share);
        assertEquals(2, reports(u.uid, "invite-code"));
        host.click(R.id.wx_share_snapshoot);
        assertEquals(3, reports(u.uid, "invite-code"));

        host.click(R.id.link_share);
        assertEquals("复制成功", toast());
        android.content.ClipboardManager clip = (android.content.ClipboardManager)
                invite.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is the backend base + "pages/invite?code=" + the user's invite code.
        assertEquals(AppHost.backend().baseUrl() + "pages/invite?code=" + u.invite_code,
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void c10_theInviteScreenClosesWhenThereIsNoReward() {
        com.google.gson.JsonObject site = AppHost.backend().store().site.getAsJsonObject("me");
        String days = site.get("invite_free_vip_days").getAsString();
        site.addProperty("invite_free_vip_days", "0");
        try {
            MainActivity main = login("13800000001", "yoga2026");
            // Started directly while the reward is zero; the screen is expected to finish at once
            // and leave main on top.
            Activity invite = host.start(new Intent(main, InviteCodeActivity.class));
            assertTrue(invite.isFinishing() || invite.isDestroyed());
            assertEquals(main, host.top());
        } finally {
            site.addProperty("invite_free_vip_days", days);
        }
    }

    /** The Me tab's counter (关注, 粉丝 or 奖章) tapped. */
    private void counter(MainActivity main, String label) {
        // Searches only the Me tab's counter list, since the labels may appear elsewhere.
        View row = findText(meView(main).findViewById(R.id.followFansModelRecyclerView), label);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        host.settle();
    }

    /** The row of the follow list that shows the nickname. */
    private View listRow(String nickname) {
        // Throws an assertion error naming the nickname when no row shows it.
        View row = findText(host.top().findViewById(R.id.recyclerView), nickname);
        assertNotNull(nickname, row);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private void tab(HomepageActivity page, int index) {
        ((com.google.android.material.tabs.TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(index).select();
        host.settle();
    }

    @Test
    public void c11_ownHomepageWithItsTabsEditAndShare() {
        MainActivity main = me("13800000002", "lotus2026");
        meView(main).findViewById(R.id.homePage).performClick();
        host.settle();
        HomepageActivity page = host.find(HomepageActivity.class);
        assertEquals(page, host.top());
        assertEquals("Lotus", text(page, R.id.nickName));
        assertEquals(View.VISIBLE, page.findViewById(R.id.editRoot).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.followRoot).getVisibility());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("时刻") && texts.contains("相册") && texts.contains("记录"));
        // the moments tab: the newest of the user's moments
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.trim().equals("连续练习第十天，肩颈轻松了很多！")));

        tab(page, 1);
        androidx.recyclerview.widget.RecyclerView photos = page.findViewById(R.id.gym_photo_list_view);
        // The fixture user is expected to have three album photos; the first opens the photo
        // browser.
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.getLayoutManager().findViewByPosition(0).findViewById(R.id.photo).performClick();
        host.settle();
        assertTrue(host.top() instanceof com.beltenor.activity.PhotoBrowserActivity);
        back(HomepageActivity.class);

        tab(page, 2);
        texts = host.texts();
        assertTrue(texts.toString(), texts.contains("50"));

        host.click(R.id.editRoot);
        assertTrue(host.top() instanceof EditAccountActivity);
        back(HomepageActivity.class);

        // Reports for uid "2" are counted before and after, so earlier shares by that user don't
        // matter.
        int before = reports("2", "user");
        page.findViewById(R.id.gray).performClick();
        host.settle();
        // The share sheet is the latest dialog; its WeChat button is expected to add one "user"
        // report.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();
        host.settle();
        assertEquals(before + 1, reports("2", "user"));
    }

    @Test
    public void c11_c12_followAnotherFromTheListsAndTheHomepageAndOpenTheVerifiedTeacher() {
        Model.User u = newUser("13900000141", "follow2026");
        Model.User fan = newUser("13900000142", "fan2026");
        // The follow lists are reset under the store's lock: u follows user "2" and teacher "101",
        // and fan follows u, so reruns start from the same state.
        synchronized (AppHost.backend().store()) {
            u.following_users.clear();
            u.following_users.add("2");
            u.following_teachers.clear();
            u.following_teachers.add("101");
            fan.following_users.clear();
            fan.following_users.add(u.uid);
        }
        MainActivity main = me("13900000141", "follow2026");
        counter(main, "关注");
        FollowFansActivity list = host.find(FollowFansActivity.class);
        assertEquals(list, host.top());
        assertEquals("已关注", ((TextView) listRow("Lotus").findViewById(R.id.follow)).getText().toString());

        // the row's follow button: unfollow, then follow again
        listRow("Lotus").findViewById(R.id.followRoot).performClick();
        host.settle();
        assertFalse(u.following_users.contains("2"));
        assertEquals("关注", ((TextView) listRow("Lotus").findViewById(R.id.follow)).getText().toString());
        listRow("Lotus").findViewById(R.id.followRoot).performClick();
        host.settle();
        assertTrue(u.following_users.contains("2"));

        // another's homepage: follow state, counters, the follow button
        listRow("Lotus").performClick();
        host.settle();
        HomepageActivity page = host.find(HomepageActivity.class);
        assertEquals(page, host.top());
        assertEquals(View.VISIBLE, page.findViewById(R.id.followRoot).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.editRoot).getVisibility());
        assertEquals("已关注", text(page, R.id.follow));
        // An event carrying the fan's uid is posted; the page's label is expected to stay
        // unchanged.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.beltenor.event.UserFollowEvent("0", "user", fan.uid));
        assertEquals("已关注", text(page, R.id.follow));
        // Unfollowing from the homepage also updates the stored list and, after back, the list
        // row.
        host.click(R.id.followRoot);
        assertEquals("关注", text(page, R.id.follow));
        assertFalse(u.following_users.contains("2"));
        back(FollowFansActivity.class);
        assertEquals("关注", ((TextView) listRow("Lotus").findViewById(R.id.follow)).getText().toString());

        // a teacher's homepage links to the teacher
        listRow("林岚").performClick();
        host.settle();
        HomepageActivity teacher = host.find(HomepageActivity.class);
        assertEquals("认证老师：林岚", text(teacher, R.id.verifyTitle));
        // Marks where this click's intents begin, so the first intent it started is the one
        // checked.
        int mark = host.started.size();
        host.click(R.id.verifyTitle);
        Intent opened = host.started.get(mark);
        assertEquals(com.beltenor.activity.teacher.TeacherActivity.class.getName(), opened.getComponent().getClassName());
        // Everything above main is finished so the fans counter is clicked from the Me tab.
        while (host.top() != main) {
            host.top().finish();
            host.settle();
        }

        // followers: following a fan back makes it mutual
        counter(main, "粉丝");
        // A fan the user does not follow shows the plain follow label; following back makes the
        // label show mutual following.
        assertEquals("关注", ((TextView) listRow(fan.nickname).findViewById(R.id.follow)).getText().toString());
        listRow(fan.nickname).findViewById(R.id.followRoot).performClick();
        host.settle();
        assertTrue(u.following_users.contains(fan.uid));
        assertEquals("互相关注", ((TextView) listRow(fan.nickname).findViewById(R.id.follow)).getText().toString());
    }

    @Test
    public void c13_helpCentreAnswersThePagesFileInputFromTheAlbum() {
        MainActivity main = me("13800000001", "yoga2026");
        meView(main).findViewById(R.id.help).performClick();
        host.settle();
        Activity help = host.top();
        assertTrue(help instanceof com.beltenor.webview.UploadFileWebViewActivity);
        assertEquals(AppHost.backend().baseUrl() + "pages/faq", webUrl(help));
        assertEquals("帮助中心", help.getIntent().getStringExtra(BaseWebViewActivity.INTENT_TITLE));

        android.webkit.WebView web = ((com.beltenor.webview.UploadFileWebViewActivity) help).getWebView();
        List<android.net.Uri[]> answers = new ArrayList<>();
        // A stub of the web engine's file-input request: one file, images only, no capture.
        android.webkit.WebChromeClient.FileChooserParams input = new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        };
        // the web engine calls the page's chooser as a page's <input type="file"> asks for it
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, input));
        host.settle();
        assertEquals(1, answers.size());
        assertEquals(com.beltenor.host.CameraHost.ALBUM_PICTURE, answers.get(0)[0]);
    }

    @Test
    public void c14_yogaTownOpensItsPageWhenTheMiniProgramIsOff() {
        MainActivity main = me("13800000001", "yoga2026");
        meView(main).findViewById(R.id.yogaTown).performClick();
        host.settle();
        NativeWebViewActivity page = host.find(NativeWebViewActivity.class);
        assertEquals(page, host.top());
        assertEquals(AppHost.backend().baseUrl() + "pages/yogatown", webUrl(page));
        // A null mini-program field means no WeChat mini-program was launched.
        assertNull(host.weChat.miniProgram);
    }

    @Test
    public void c14_yogaTownOpensTheWeChatMiniProgramWhenEnabled() {
        com.google.gson.JsonObject site = AppHost.backend().store().site.getAsJsonObject("me");
        // Enabled only for this test and switched off in finally.
        site.addProperty("yogatown_mini_enabled", true);
        try {
            MainActivity main = me("13800000001", "yoga2026");
            int before = host.started.size();
            meView(main).findViewById(R.id.yogaTown).performClick();
            host.settle();
            // The WeChat stub records the launched mini-program's two values, checked in order.
            assertEquals("gh_yogatown01", host.weChat.miniProgram[0]);
            assertEquals("pages/index/index", host.weChat.miniProgram[1]);
            // Only intents started by this click are checked, and none may open the web page
            // screen.
            for (Intent i : host.started.subList(before, host.started.size())) {
                assertFalse(NativeWebViewActivity.class.getName().equals(i.getComponent().getClassName()));
            }
        } finally {
            site.addProperty("yogatown_mini_enabled", false);
        }
    }

    @Test
    public void c15_myGroupBuysOpenTheGroupBuyPage() {
        MainActivity main = me("13800000001", "yoga2026");
        meView(main).findViewById(R.id.group).performClick();
        host.settle();
        NativeWebViewActivity page = host.find(NativeWebViewActivity.class);
        assertEquals(page, host.top());
        assertEquals(AppHost.backend().baseUrl() + "pages/group-buy", webUrl(page));
        // The title extra is checked along with the URL.
        assertEquals("我的拼团", page.getIntent().getStringExtra(BaseWebViewActivity.INTENT_TITLE));
    }
}
