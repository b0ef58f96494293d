/*
 * Robolectric tests of login, registration, password reset, WeChat login and logout, each reaching
 * the auth screens the way a login gate opens them from the main screen. Fields are filled and
 * buttons tapped by id through AppHost; results are checked against the last toast, the login
 * state and uid held by AuthUtil, and the user records in the backend's store. SMS codes are read
 * back from the backend and typed one digit at a time, so the code screen sees a keyboard's input.
 * WeChat answers are set on host.weChat before the tap that needs them. The pay and share test
 * registers this test object on EventBus and checks the order of the events it gets.
 */
package com.beltenor.activity.auth;

import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.floatinglayer.FreeVipActivity;
import com.beltenor.activity.userCenter.user.SettingCenterActivity;
import com.beltenor.host.AppHost;
import com.beltenor.server.Model;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.utils.sp.SPUtils;
import com.beltenor.event.ShareEvent;
import com.beltenor.event.WeixinPayEvent;
import com.beltenor.pay.PayData;
import com.beltenor.pay.WxPay;
import com.beltenor.utils.wx.WxShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs B1-B7: login, registration, password reset, WeChat login and logout, from the app's own login gates. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host; close() shuts it
     * after the test.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @After
    public void close() {
        host.close();
    }

    /** The login hub as a login gate opens it. */
    private void hub() {
        // Opens the hub from the host's main screen, then checks that the hub ended up on top.
        AuthIndexActivity.Companion.actionStartForBefore(host.main(), false);
        host.settle();
        assertTrue(host.top() instanceof AuthIndexActivity);
    }

    private void tickAgreement() {
        // A CheckBox click toggles it, so each flow ticks the agreement only once.
        host.top().findViewById(R.id.checkBox).performClick();
    }

    /** Types the SMS code stubs/server issued for the number, a digit at a time as a keyboard does. */
    private void typeSmsCode(String mobile) {
        EditText edit = host.top().findViewById(R.id.edit);
        // Each setText replaces the field with a single digit, so the screen reacts to every digit
        // as it would to a key; as the tests show, the last digit submits the code without a
        // button.
        for (char digit : AppHost.backend().lastSmsCode(mobile).toCharArray()) edit.setText(String.valueOf(digit));
        host.settle();
    }

    private Model.User user(String mobile) {
        // Linear scan of the backend's users by mobile number; returns null when none matches, and
        // callers then fail on the null.
        for (Model.User u : AppHost.backend().store().users.values()) {
            if (mobile.equals(u.mobile_number)) return u;
        }
        return null;
    }

    private void assertLoggedInAs(String mobile) {
        assertTrue(AuthUtil.Companion.getInstance().getLoginState());
        // The uid read from the stored access token must match the backend user's uid, parsed from
        // its string form.
        assertEquals(Integer.parseInt(user(mobile).uid), AuthUtil.Companion.getInstance().getUidFromAccessToken());
        // A successful login also closes the hub.
        assertNull(host.find(AuthIndexActivity.class));
    }

    private void passwordLogin(String mobile, String password) {
        hub();
        host.passwordLogin(mobile, password);
    }

    @Test
    public void b1_noLoginButtonOpensTheHubAndSkipReturns() {
        MainActivity main = host.main();
        // While logged out, the Me tab shows a login button; skipping from the hub must return to
        // this same main screen, still logged out.
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        host.click(R.id.buttonLogin);
        assertTrue(host.top() instanceof AuthIndexActivity);
        host.click(R.id.noLoginText);
        assertEquals(main, host.top());
        assertFalse(AuthUtil.Companion.getInstance().getLoginState());
    }

    @Test
    public void b2_passwordLoginStoresTokensAndTheMeTabShowsTheUser() {
        passwordLogin("13800000001", "yoga2026");
        assertLoggedInAs("13800000001");
        assertEquals("登录成功", toast());
        MainActivity main = host.find(MainActivity.class);
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        // The Me tab then shows the backend user's nickname.
        assertTrue(host.texts().contains("小满"));
    }

    @Test
    public void b2_checksThePhoneTheAgreementAndThePassword() {
        hub();
        host.click(R.id.passWordLogin);
        // A ten-digit number with the agreement not yet ticked: the first toast is the agreement
        // message, so the agreement is checked before the number.
        host.type(R.id.account, "1380000000");
        host.type(R.id.password, "yoga2026");
        host.click(R.id.login);
        assertEquals("请阅读并勾选用户协议和隐私政策", toast());
        tickAgreement();
        host.click(R.id.login);
        // Once the agreement is ticked, the same number is rejected as invalid.
        assertEquals("不合法的手机号码", toast());
        host.type(R.id.account, "13800000001");
        host.type(R.id.password, "wrong-password");
        host.click(R.id.login);
        // A valid number with the wrong password is refused by the backend, and the app stays
        // logged out.
        assertEquals("手机号或密码错误", toast());
        assertFalse(AuthUtil.Companion.getInstance().getLoginState());
    }

    @Test
    public void b3_smsLoginRegistersAnUnknownNumberAndOffersFreeVip() {
        hub();
        // A number the backend does not know; the SMS login creates an account for it and then
        // offers the free VIP screen.
        host.click(R.id.captchaLogin);
        host.type(R.id.phone, "13900000009");
        host.click(R.id.captcha);
        assertTrue(host.top() instanceof AuthCaptchaCodeEditActivity);
        tickAgreement();
        typeSmsCode("13900000009");
        assertLoggedInAs("13900000009");
        assertNotNull(host.find(FreeVipActivity.class));
    }

    @Test
    public void b3_aWrongSmsCodeIsRefused() {
        hub();
        host.click(R.id.captchaLogin);
        host.type(R.id.phone, "13800000001");
        host.click(R.id.captcha);
        tickAgreement();
        EditText edit = host.top().findViewById(R.id.edit);
        String right = AppHost.backend().lastSmsCode("13800000001");
        // Picks a code that cannot equal the issued one: "1111" if the issued code is "0000",
        // otherwise "0000".
        String wrong = right.equals("0000") ? "1111" : "0000";
        for (char digit : wrong.toCharArray()) edit.setText(String.valueOf(digit));
        host.settle();
        assertEquals("验证码错误", toast());
        assertFalse(AuthUtil.Companion.getInstance().getLoginState());
        // After the wrong code the app stays on the code screen, logged out.
        assertTrue(host.top() instanceof AuthCaptchaCodeEditActivity);
    }

    @Test
    public void b4_registerWithAPasswordLogsIn() {
        hub();
        host.click(R.id.passWordLogin);
        // Registration starts from the password login screen; after the SMS code the set-password
        // screen comes next.
        host.click(R.id.register);
        host.type(R.id.phone, "13900000004");
        host.click(R.id.captcha);
        typeSmsCode("13900000004");
        assertTrue(host.top() instanceof AuthSetPasswordActivity);
        host.type(R.id.password1, "sunrise2026");
        // First a mismatched pair, then a matching pair that is too short, each with its own
        // toast; only a matching pair of valid length logs in.
        host.type(R.id.password2, "sunset2026");
        tickAgreement();
        host.click(R.id.login);
        assertEquals("密码不一致，请重新输入", toast());
        host.type(R.id.password1, "short");
        host.type(R.id.password2, "short");
        host.click(R.id.login);
        assertEquals("请输入8-16位密码", toast());
        host.type(R.id.password1, "sunrise2026");
        host.type(R.id.password2, "sunrise2026");
        host.click(R.id.login);
        assertLoggedInAs("13900000004");
        // The backend stores the new password as it was entered.
        assertEquals("sunrise2026", user("13900000004").password);
    }

    @Test
    public void b5_resetAForgottenPasswordLogsIn() {
        hub();
        host.click(R.id.passWordLogin);
        // The reset flow has the same shape as registration, phone, code and two passwords, but
        // for a number that already exists, whose password is replaced.
        host.click(R.id.forgetPassword);
        host.type(R.id.phone, "13800000003");
        host.click(R.id.captcha);
        typeSmsCode("13800000003");
        host.type(R.id.password1, "newbreath2026");
        host.type(R.id.password2, "newbreath2026");
        tickAgreement();
        host.click(R.id.login);
        assertLoggedInAs("13800000003");
        assertEquals("newbreath2026", user("13800000003").password);
    }

    /** The login hub's WeChat button, the agreement ticked; WeChatHost answers. */
    private void weChatLogin(MainActivity main) {
        // Takes the main screen as a parameter so both logins in b6 start from the same activity.
        AuthIndexActivity.Companion.actionStartForBefore(main, false);
        host.settle();
        tickAgreement();
        // The tap goes to the root view inside the WeChat button.
        host.top().findViewById(R.id.weiXinAuth).findViewById(R.id.root).performClick();
        host.settle();
    }

    @Test
    public void b6_aNewWeChatAccountBindsAPhoneAndAKnownOneLogsStraightIn() {
        // The WeChat code is set before the tap; with this code the first login lands on the
        // phone-binding screen.
        host.weChat.answerCode("code-of-13900000006");
        MainActivity main = host.main();
        weChatLogin(main);
        assertTrue(host.top() instanceof AuthPhoneNumberActivity);
        host.type(R.id.phone, "13900000006");
        host.click(R.id.captcha);
        typeSmsCode("13900000006");
        assertLoggedInAs("13900000006");
        // Binding by SMS code logs in and marks the backend user as WeChat-bound.
        assertTrue(user("13900000006").wx_bind_status);

        // Clears the tokens without going through the UI so the second WeChat login starts logged
        // out.
        AuthUtil.Companion.getInstance().clearTokens();
        int before = host.started.size();
        weChatLogin(main);
        assertLoggedInAs("13900000006");
        // No intent started during the second login may target the phone-binding screen, so a
        // bound account logs straight in.
        for (android.content.Intent i : host.started.subList(before, host.started.size())) {
            assertFalse(AuthPhoneNumberActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        assertNull(host.find(AuthPhoneNumberActivity.class));
    }

    /**
     * Filled by this test object's subscribers; the test asserts on its order.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onWeixinPayEvent(WeixinPayEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onShareEvent(ShareEvent event) {
        events.add(event);
    }

    @Test
    public void weChatAnswersReachTheAppAsPayAndShareEvents() {
        host.main();
        // This test object is the subscriber, and it is unregistered in finally so no other test
        // gets its events.
        EventBus.getDefault().register(this);
        try {
            PayData data = new PayData("YOUR_WX_APP_ID", "1900000109", "wx-prepay-1", "nonce", "1700000000",
                    "Sign=WXPay", "sign");
            // The first pay is made before answerPaid and must give a non-zero error code; after
            // answerPaid the second one gives 0.
            new WxPay(1).pay(data);
            host.settle();
            host.weChat.answerPaid();
            new WxPay(1).pay(data);
            host.settle();
            // The share's transaction "share-1" must come back in the ShareEvent.
            WxShare.wechatShareToSceneSession(AppHost.backend().baseUrl() + "pages/about", "title", "text", null,
                    SendMessageToWX.Req.WXSceneSession, "share-1");
            host.settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly three events: two pay results, then the share, in that order.
        assertEquals(3, events.size());
        assertTrue(((WeixinPayEvent) events.get(0)).getErrCode() != 0);
        assertEquals(0, ((WeixinPayEvent) events.get(1)).getErrCode());
        assertEquals("share-1", ((ShareEvent) events.get(2)).getTransaction());
    }

    @Test
    public void b7_logoutClearsTokensAndTheTabsAskForLoginAgain() {
        // Logs in, opens the Me tab, then settings, and exits from there.
        passwordLogin("13800000002", "lotus2026");
        MainActivity main = host.find(MainActivity.class);
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        host.click(R.id.setting);
        assertTrue(host.top() instanceof SettingCenterActivity);
        host.click(R.id.exit);
        assertEquals(main, host.top());
        assertFalse(AuthUtil.Companion.getInstance().getLoginState());
        // Logging out leaves an empty access token, and the Me tab shows the login button again.
        assertEquals("", SPUtils.getString("access_token"));
        assertNotNull(main.findViewById(R.id.buttonLogin));
    }
}
