package com.beltenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.beltenor.R;
import com.beltenor.activity.auth.AuthCaptchaCodeEditActivity;
import com.beltenor.activity.auth.AuthIndexActivity;
import com.beltenor.activity.auth.AuthPhoneNumberActivity;
import com.beltenor.activity.floatinglayer.NewestActivity;
import com.beltenor.event.ShareEvent;
import com.beltenor.event.WeixinPayEvent;
import com.beltenor.host.AppHost;
import com.beltenor.pay.PayData;
import com.beltenor.pay.WxPay;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.utils.sp.SPUtils;
import com.beltenor.utils.wx.WxShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job B6, WeChat login (the WeChat app played by WeChatHost), and WeChat's pay and share answers. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @After
    public void close() {
        host.close();
    }

    private MainActivity start() {
        host.launch();
        host.click(R.id.agree);
        if (host.top() instanceof NewestActivity) host.click(R.id.close);
        return host.find(MainActivity.class);
    }

    /** The 'me' tab's login button, the agreement ticked, then the WeChat button. */
    private void weChatLogin(MainActivity main) {
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.buttonLogin).performClick();
        host.settle();
        AuthIndexActivity hub = host.find(AuthIndexActivity.class);
        hub.findViewById(R.id.checkBox).performClick();
        hub.findViewById(R.id.weiXinAuth).findViewById(R.id.root).performClick();
        host.settle();
    }

    /** The phone screen of a new WeChat account: the number, its SMS code, and the account bound. */
    private void bindPhone(String phone) {
        AuthPhoneNumberActivity bind = host.find(AuthPhoneNumberActivity.class);
        assertNotNull(bind);
        ((EditText) bind.findViewById(R.id.phone).findViewById(R.id.editText)).setText(phone);
        bind.findViewById(R.id.captcha).performClick();
        host.settle();
        AuthCaptchaCodeEditActivity enter = host.find(AuthCaptchaCodeEditActivity.class);
        EditText digits = enter.findViewById(R.id.captchaCodeEditView).findViewById(R.id.edit);
        for (char c : AppHost.backend().lastSmsCode(phone).toCharArray()) digits.setText(String.valueOf(c));
        host.settle();
    }

    private static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    private static void assertLoggedIn() {
        assertTrue(AuthUtil.Companion.getInstance().getLoginState());
        assertFalse(SPUtils.getString("access_token").isEmpty());
    }

    @Test
    public void b6_newWeChatAccountBindsAPhoneAndLogsIn() {
        String phone = newPhone();
        weChatLogin(start());
        bindPhone(phone);
        assertLoggedIn();
        assertNull(host.find(AuthIndexActivity.class));
        assertTrue(AppHost.backend().store().userByMobile(phone).wx_bind_status);
    }

    @Test
    public void b6_knownWeChatAccountLogsStraightIn() {
        String phone = newPhone();
        host.weChat.answerCode("code-of-" + phone);
        MainActivity main = start();
        weChatLogin(main);
        bindPhone(phone);
        // logged out as the settings do, then WeChat again: the same account
        AuthUtil.Companion.getInstance().clearTokens();
        host.settle();
        int before = host.started.size();
        weChatLogin(main);
        assertLoggedIn();
        for (android.content.Intent i : host.started.subList(before, host.started.size())) {
            assertFalse(AuthPhoneNumberActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        assertEquals(AppHost.backend().store().userByMobile(phone).uid,
                String.valueOf(AuthUtil.Companion.getInstance().getUidFromAccessToken()));
    }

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
    public void payAnswersNotPaidUnlessATestPaid() {
        start();
        EventBus.getDefault().register(this);
        try {
            PayData data = new PayData("YOUR_WX_APP_ID", "1900000109", "wx-prepay-1", "nonce", "1700000000",
                    "Sign=WXPay", "sign");
            new WxPay(1).pay(data);
            host.settle();
            host.weChat.answerPaid();
            new WxPay(1).pay(data);
            host.settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, events.size());
        assertTrue(((WeixinPayEvent) events.get(0)).getErrCode() != 0);
        assertEquals(0, ((WeixinPayEvent) events.get(1)).getErrCode());
    }

    @Test
    public void shareAnswersSentWithItsTransaction() {
        start();
        EventBus.getDefault().register(this);
        try {
            WxShare.wechatShareToSceneSession(AppHost.backend().baseUrl() + "pages/about", "title", "text", null,
                    SendMessageToWX.Req.WXSceneSession, "share-1");
            host.settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals("share-1", ((ShareEvent) events.get(0)).getTransaction());
    }
}
