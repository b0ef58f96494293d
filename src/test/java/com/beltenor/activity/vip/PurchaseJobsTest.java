/*
 * Robolectric tests drive the app's VIP, series-purchase, coupon, group-buy, gift and in-page pay
 * screens against the shared backend stub, then check both the texts on screen and the backend
 * store. Each test gets a fresh AppHost, logs in or opens screens through it, taps through the
 * small helpers below, and reads or edits the one Store that server() and store() reach. Payment
 * fails as cancelled unless payInWeChat was called before the pay tap. The list helpers measure
 * and lay out a RecyclerView before looking up rows, because row view holders exist only after
 * layout.
 */
package com.beltenor.activity.vip;

import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.VipActivity;
import com.beltenor.activity.VipRightsActivity;
import com.beltenor.activity.auth.AuthCaptchaCodeEditActivity;
import com.beltenor.activity.series.BaseSeriesBoughtActivity;
import com.beltenor.activity.series.SeriesBoughtActivity;
import com.beltenor.activity.series.SeriesBoughtHiddenActivity;
import com.beltenor.activity.auth.AuthIndexActivity;
import com.beltenor.activity.floatinglayer.FreeVipActivity;
import com.beltenor.activity.userCenter.CouponActivity;
import com.beltenor.activity.video.SeriesCouponListActivity;
import com.beltenor.activity.video.SeriesBuySuccessDetailActivity;
import com.beltenor.activity.video.SeriesDetailActivity;
import com.beltenor.activity.video.VideoBuyActivity;
import com.beltenor.fragment.coupon.FragmentCoupon;
import com.beltenor.host.AppHost;
import com.beltenor.server.BackendServer;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import com.beltenor.webview.BaseWebViewActivity;
import com.beltenor.webview.NativeWebViewActivity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.beltenor.wxapi.WXPayEntryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs F1-F11: VIP, purchases, coupons and gifts, against stubs/server. Orders stay unpaid unless a test
 * marks them paid (WeChatHost.answerPaid with BackendServer.markOrderPaid); each test logs in as a seed user
 * of its own (138160000xx) so the others' VIP and purchases stay as seeded.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own host, and
     * close() releases it afterwards.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Reaches the shared backend once before any test runs; server() and store() go through
        // this same accessor later.
        AppHost.backend();
    }

    @After
    public void close() {
        // Runs after every test, including a failing one.
        host.close();
    }

    private static BackendServer server() {
        // Every store lookup in this class goes through here, so all tests share one backend and
        // one Store.
        return AppHost.backend();
    }

    private static Store store() {
        return server().store();
    }

    /** The app's password login, from the login hub, as LoginJobsTest.passwordLogin does. */
    private MainActivity login(String mobile, String password) {
        MainActivity main = host.main();
        host.login(main, mobile, password);
        // Fails at once if the login did not return to the main screen, rather than in a later
        // lookup on the wrong activity.
        assertEquals(main, host.top());
        return main;
    }

    private void meTab(MainActivity main) {
        // The tab's click target is the inner content view of nav_5; settle lets the tab's content
        // load before the caller looks up views on it.
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
    }

    private VipActivity vipPage(MainActivity main) {
        meTab(main);
        host.click(R.id.vipRoot);
        assertTrue(host.top() instanceof VipActivity);
        return (VipActivity) host.top();
    }

    /**
     * Throws if the id is missing or is not a TextView, which makes a wrong screen fail loudly.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Model.User user(String uid) {
        // Users are keyed by uid strings such as "1601"; an unknown uid gives null from the map.
        return store().users.get(uid);
    }

    private List<Model.Order> orders(String uid) {
        List<Model.Order> list = new ArrayList<>();
        // Scans every order in the store; the result follows the map's iteration order, so tests
        // use get(0) only when exactly one order exists.
        for (Model.Order o : store().orders.values()) if (o.uid.equals(uid)) list.add(o);
        return list;
    }

    private static Model.Coupon coupon(String code) {
        // Returns the first coupon with that code, or null; the tests dereference the result, so
        // an absent code ends in a NullPointerException.
        for (Model.Coupon c : store().coupons) if (c.code.equals(code)) return c;
        return null;
    }

    /** WeChat Pay answers paid; the order its prepay id names is marked paid first, as the pay notice would. */
    private void payInWeChat() {
        // The answer runs with the prepay id of the pay request; each order carrying that id is
        // marked paid before the app sees the result. Calling equals on prepayId tolerates orders
        // whose prepay_id is null.
        host.weChat.answerPaid(prepayId -> {
            for (Model.Order o : store().orders.values()) {
                if (prepayId.equals(o.prepay_id)) server().markOrderPaid(o.id);
            }
        });
    }

    /** Taps the nth row of a list, as a finger would. */
    private void tapRow(int listId, int n) {
        RecyclerView list = host.top().findViewById(listId);
        // Width is fixed at 1080 and height capped at 1920. Rows that fall below that height get
        // no view holder, so n must be a row inside the laid-out area or the lookup below returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        host.settle();
    }

    /** Taps a control (or the row itself) of the list row showing a text. */
    private void tapRowWith(RecyclerView list, String text, int controlId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Checks rows in adapter order, and the first row whose texts match wins. A row outside
        // the laid-out 1920 pixels has no holder and fails with a NullPointerException.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            // Matches whole texts exactly, not substrings, against every TextView in the row.
            if (texts.contains(text)) {
                (controlId == 0 ? row : row.findViewById(controlId)).performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Collects depth-first in layout order. TextView subclasses such as buttons and edit fields
     * count too, which f8 relies on to compare row positions.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The purchase-notice sheet: taps its pay button. */
    private void confirmSheet(String title) {
        // Takes the most recent dialog. The title check tells the VIP notice sheet from the series
        // notice sheet, so a wrong purchase path fails here.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(title, ((TextView) sheet.findViewById(R.id.text)).getText().toString());
        sheet.findViewById(R.id.buy).performClick();
        host.settle();
    }

    /**
     * Counts the launches of WXPayEntryActivity started from index from onward; f5 uses a count of
     * 0 to show a free order never reached WeChat Pay.
     */
    private int payAnswers(int from) {
        int n = 0;
        for (Intent i : host.started.subList(from, host.started.size())) {
            if (WXPayEntryActivity.class.getName().equals(i.getComponent().getClassName())) n++;
        }
        return n;
    }

    @Test
    public void f1_buyingVipPaidInWeChatShowsTheDaysAndEndDate() {
        // Seed mobile 13816000001 is uid 1601 in the store lookups below, and the account starts
        // with expired VIP.
        VipActivity vip = vipPage(login("13816000001", "vip2026"));
        assertTrue(host.texts().contains("月度会员"));
        assertTrue(host.texts().contains("年度会员"));
        assertEquals("会员已到期", text(vip, R.id.text3));

        payInWeChat();
        // Row 0 of the price list is the plan that gives the 31 days checked below.
        tapRow(R.id.priceRecyclerView, 0);
        confirmSheet("会员期购买须知");
        assertEquals(1, orders("1601").size());
        assertTrue(orders("1601").get(0).paid);
        assertEquals(vip, host.top());
        assertEquals("31", text(vip, R.id.vipDay));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vipDate).getVisibility());
        // Compares whole day numbers. An end time of today plus 31 days plus a few hours still
        // divides down to today's day number plus 31.
        assertEquals(store().vipEndAt("1601") / Store.DAY, System.currentTimeMillis() / Store.DAY + 31);
        assertEquals("到期，购买后有效期延长", text(vip, R.id.text3));
    }

    @Test
    public void anUnpaidOrderLeavesVipAndPurchasesUnchanged() {
        // No payInWeChat here, so every pay attempt ends as cancelled.
        VipActivity vip = vipPage(login("13816000002", "gift2026"));
        tapRow(R.id.priceRecyclerView, 1);
        confirmSheet("会员期购买须知");
        assertEquals("支付取消", toast());
        // The cancelled attempt still leaves one unpaid order behind, while the VIP end stays 0.
        assertEquals(1, orders("1602").size());
        assertFalse(orders("1602").get(0).paid);
        assertEquals(0, store().vipEndAt("1602"));
        assertEquals("会员已到期", text(vip, R.id.text3));

        VideoBuyActivity.Companion.actionStart(vip, "301");
        host.settle();
        host.click(R.id.button_save);
        confirmSheet("系列课购买须知");
        assertEquals("支付取消", toast());
        // Each pay attempt records its own order, so the series attempt makes the second unpaid
        // order, and nothing counts as bought.
        assertEquals(2, orders("1602").size());
        assertFalse(store().bought(user("1602"), "series", "301"));
    }

    @Test
    public void f1_theFreeButtonClaimsTheGiftAndTheLinksOpen() {
        VipActivity vip = vipPage(login("13816000003", "free2026"));
        assertEquals("免费领取7天会员", text(vip, R.id.free));
        host.click(R.id.free);
        assertEquals("领取成功！", toast());
        // After the gift is claimed the button is gone and the day count shows 7.
        assertEquals(View.GONE, vip.findViewById(R.id.free).getVisibility());
        assertEquals("7", text(vip, R.id.vipDay));
        assertTrue(user("1603").regist_free_state);

        host.click(R.id.buyDescriptionDetail);
        assertTrue(host.top() instanceof NativeWebViewActivity);
        // The link is checked through the last started intent's URI, because the web screen's
        // address is in that intent.
        assertTrue(host.started.get(host.started.size() - 1).toUri(0).contains("vip-faq"));
        // Each web screen is finished and settled so that the next click lands on the VIP page
        // again.
        host.top().finish();
        host.settle();
        host.click(R.id.socialServiceDetail);
        assertTrue(host.started.get(host.started.size() - 1).toUri(0).contains("vip-social"));
        host.top().finish();
        host.settle();
        host.click(R.id.buyDetail);
        // VipIndexActivity needs no import because it shares this test's package.
        assertTrue(host.top() instanceof VipIndexActivity);
    }

    @Test
    public void f2_aRightOpensItsPageAndMoreOpensTheFirst() {
        // f2 and f3 both use seed account 13800000002 and only read its state.
        vipPage(login("13800000002", "lotus2026"));
        tapRow(R.id.vipRightsRecyclerView, 2);
        assertTrue(host.top() instanceof VipRightsActivity);
        // Tapping right number 2 opens the pager on page 2, while "more" opens it on page 0.
        assertEquals(2, ((ViewPager) host.top().findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(host.texts().contains("专属社群"));
        host.top().finish();
        host.settle();
        host.click(R.id.vipRightsMore);
        assertEquals(0, ((ViewPager) host.top().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void f3_theRecordsListThePaidVipOrders() {
        vipPage(login("13800000002", "lotus2026"));
        host.click(R.id.buyDetail);
        assertTrue(host.top() instanceof VipIndexActivity);
        List<String> texts = host.texts();
        assertTrue(texts.contains("会员记录"));
        // The record entry comes from the account's seeded paid monthly order; only paid VIP
        // orders are expected in the list.
        assertTrue(texts.contains("+31天"));
        assertTrue(texts.contains("购买月度会员"));
    }

    @Test
    public void f4_theRegistrationGiftAfterSmsLoginGivesVipDays() {
        // Starts logged out and logs in by SMS with a mobile the seed data does not hold, so the
        // registration gift appears.
        MainActivity main = host.main();
        AuthIndexActivity.Companion.actionStartForBefore(main, false);
        host.settle();
        host.click(R.id.captchaLogin);
        ((EditText) host.top().findViewById(R.id.phone).findViewById(R.id.editText)).setText("13916000004");
        host.click(R.id.captcha);
        assertTrue(host.top() instanceof AuthCaptchaCodeEditActivity);
        host.top().findViewById(R.id.checkBox).performClick();
        EditText edit = host.top().findViewById(R.id.edit);
        // The code comes from the server's last SMS for that mobile and is typed as one setText
        // per digit.
        for (char digit : server().lastSmsCode("13916000004").toCharArray()) edit.setText(String.valueOf(digit));
        host.settle();
        FreeVipActivity gift = host.find(FreeVipActivity.class);
        assertNotNull(gift);
        // Back must not close the gift screen, so the user can leave it only by claiming.
        gift.onBackPressed();
        assertFalse(gift.isFinishing());
        gift.findViewById(R.id.getVip).performClick();
        host.settle();
        assertEquals("领取成功！", toast());
        assertNull(host.find(FreeVipActivity.class));
        Model.User u = store().userByMobile("13916000004");
        assertTrue(u.regist_free_state);
        assertTrue(store().isVip(u));
        meTab(main);
        // Matched against the joined text list because the label may carry the end date after it.
        assertTrue(host.texts().toString().contains("会员有效期至"));
    }

    @Test
    public void f5_buyingASeriesPaidInWeChatAndOneACouponMakesFree() {
        MainActivity main = login("13816000004", "buy2026");
        VideoBuyActivity.Companion.actionStart(main, "302");
        host.settle();
        VideoBuyActivity buy = (VideoBuyActivity) host.top();
        assertEquals("修复瑜伽工作坊", text(buy, R.id.view_order_title));
        // Series 302 costs 159 and the best coupon takes 30 off, so the payable amount is 159 − 30
        // = 129.
        assertEquals("¥159", text(buy, R.id.view_total_amount));
        assertEquals("系列课满50减30", text(buy, R.id.coupon_series_title));
        assertEquals("¥129", text(buy, R.id.view_payable_amount));
        payInWeChat();
        host.click(R.id.button_save);
        confirmSheet("系列课购买须知");
        assertEquals("支付完成", toast());
        assertTrue(store().bought(user("1604"), "series", "302"));
        assertTrue(coupon("SAVE30").used);
        assertNull(host.find(VideoBuyActivity.class));

        // Remembers how many intents had started, so payAnswers counts only those from the second
        // purchase on.
        int before = host.started.size();
        VideoBuyActivity.Companion.actionStart(main, "303");
        host.settle();
        // Series 303 comes to ¥0 for this user, so the order completes without WeChat Pay, which
        // payAnswers confirms.
        assertEquals("¥0", text(host.top(), R.id.view_payable_amount));
        host.click(R.id.button_save);
        confirmSheet("系列课购买须知");
        assertEquals("支付完成", toast());
        assertTrue(store().bought(user("1604"), "series", "303"));
        assertEquals(0, payAnswers(before));
    }

    @Test
    public void aCouponThatDoesNotApplyToTheSeriesIsRefusedAndTheSeriesNoteOpens() {
        MainActivity main = login("13816000004", "buy2026");
        // The second argument hands in coupon id 1642, which does not fit series 301, so the price
        // stays at its full 99.
        VideoBuyActivity.Companion.actionStart(main, "301", "1642");
        host.settle();
        assertEquals("该优惠券不适用于本课程", text(host.top(), R.id.coupon_info));
        assertEquals("¥99", text(host.top(), R.id.view_payable_amount));
        ((com.norritor.TopBarView) host.top().findViewById(R.id.headerView)).getAddRightView().performClick();
        host.settle();
        assertTrue(host.top() instanceof NativeWebViewActivity);
        // The series note page's address must contain the URL-encoded value of the about_series
        // setting.
        assertTrue(host.started.get(host.started.size() - 1).toUri(0)
                .contains(Uri.encode(com.beltenor.utils.sp.SPUtils.getString("about_series"))));
    }

    /** The coupon row of the purchase screen: opens the coupons that fit the series. */
    private void openCoupons() {
        host.click(R.id.coupon_series);
        assertTrue(host.top() instanceof SeriesCouponListActivity);
    }

    @Test
    public void f6_redeemAndPickACouponThenUseNone() {
        // The account starts with no usable coupon for series 301.
        MainActivity main = login("13816000007", "pick2026");
        VideoBuyActivity.Companion.actionStart(main, "301");
        host.settle();
        VideoBuyActivity buy = (VideoBuyActivity) host.top();
        assertEquals("暂无可用", text(buy, R.id.coupon_discount_amount));
        assertEquals("¥99", text(buy, R.id.view_payable_amount));
        openCoupons();
        ((EditText) host.top().findViewById(R.id.editText)).setText("SPRING20");
        host.click(R.id.coupon);
        assertEquals("兑换成功", toast());
        assertEquals("1607", coupon("SPRING20").uid);
        tapRowWith(host.top().findViewById(R.id.couponScrollView), "春季系列课立减20元", 0);
        assertEquals(buy, host.top());
        assertEquals("春季系列课立减20元", text(buy, R.id.coupon_series_title));
        // The picked coupon takes 20 off 99, leaving 79; "no use" then restores 99.
        assertEquals("¥79", text(buy, R.id.view_payable_amount));
        openCoupons();
        host.click(R.id.noUse);
        assertEquals(buy, host.top());
        assertEquals("暂无可用", text(buy, R.id.coupon_discount_amount));
        assertEquals("¥99", text(buy, R.id.view_payable_amount));
    }

    @Test
    public void anUnknownOrUsedCouponCodeIsRefused() {
        MainActivity main = login("13816000007", "pick2026");
        VideoBuyActivity.Companion.actionStart(main, "301");
        host.settle();
        openCoupons();
        EditText code = host.top().findViewById(R.id.editText);
        code.setText("NOSUCHCODE");
        host.click(R.id.coupon);
        assertEquals("兑换码不存在", toast());
        code.setText("YOGA20");
        host.click(R.id.coupon);
        assertEquals("兑换码已被使用", toast());
        // YOGA20 belongs to uid 1 already; the refusal leaves its owner unchanged.
        assertEquals("1", coupon("YOGA20").uid);
    }

    private View couponTab(String tab) {
        // Finds the coupon fragment whose tab value matches. Tab "1" holds the usable coupons and
        // tab "2" the used ones, and the returned view is the fragment's root.
        for (androidx.fragment.app.Fragment f : ((CouponActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCoupon && tab.equals(((FragmentCoupon) f).getTab())) return f.getView();
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void f7_theWalletExchangesACodeAVipCouponAndUsesASeriesCoupon() {
        MainActivity main = login("13816000005", "coupon2026");
        meTab(main);
        host.click(R.id.coupon);
        assertTrue(host.top() instanceof CouponActivity);
        View unused = couponTab("1");
        ((EditText) unused.findViewById(R.id.editText)).setText("WELCOME15");
        unused.findViewById(R.id.coupon).performClick();
        host.settle();
        assertEquals("兑换成功", toast());
        assertEquals("1605", coupon("WELCOME15").uid);
        RecyclerView list = unused.findViewById(R.id.base_coupon_view);
        // Taps the newly redeemed coupon's row itself; nothing is asserted about that tap.
        tapRowWith(list, "新人系列课立减15元", 0);

        // A VIP coupon is used on the spot, which marks it used and makes the account VIP.
        tapRowWith(list, "7天会员兑换券", R.id.use);
        assertEquals("兑换成功", toast());
        assertTrue(coupon("VIPWEEK").used);
        assertTrue(store().isVip(user("1605")));

        // Using a series coupon opens the purchase screen for that series, with the coupon picked
        // and ¥0 to pay.
        tapRowWith(list, "修复瑜伽工作坊兑换券", R.id.use);
        assertTrue(host.top() instanceof VideoBuyActivity);
        assertEquals("修复瑜伽工作坊兑换券", text(host.top(), R.id.coupon_series_title));
        assertEquals("¥0", text(host.top(), R.id.view_payable_amount));
        host.click(R.id.button_save);
        confirmSheet("系列课购买须知");
        assertEquals("支付完成", toast());
        assertTrue(store().bought(user("1605"), "series", "302"));
        // After the free order the app comes back to the wallet, whose used tab now lists both
        // coupons.
        assertTrue(host.top() instanceof CouponActivity);
        List<String> used = new ArrayList<>();
        collect(couponTab("2"), used);
        assertTrue(used.contains("7天会员兑换券"));
        assertTrue(used.contains("修复瑜伽工作坊兑换券"));
    }

    /** The web page the top screen shows: its address and title. */
    private String[] webPage() {
        assertTrue(host.top() instanceof NativeWebViewActivity);
        Intent i = host.top().getIntent();
        // Reads the address and title the web screen was started with, from its intent extras.
        return new String[] {i.getStringExtra("web_url"), i.getStringExtra(BaseWebViewActivity.INTENT_TITLE)};
    }

    /** The login hub that a login gate opened: a password login, back to the screen that asked. */
    private void passwordLoginAtTheGate(String mobile, String password) {
        assertTrue(host.top() instanceof AuthIndexActivity);
        // Logs in from the login hub a gate opened; the caller then checks that the asking screen
        // is back on top.
        host.passwordLogin(mobile, password);
    }

    @Test
    public void f8_groupBuyFromTheSeriesTabOpensTheGroupPages() {
        MainActivity main = host.main();
        // No login yet: the series tab is opened while logged out, so the first group-buy tap
        // meets the login gate.
        main.findViewById(R.id.nav_2).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        tapRowWith(main.findViewById(R.id.promotionList), "21天开髋计划", 0);
        SeriesDetailActivity detail = host.find(SeriesDetailActivity.class);
        assertEquals(detail, host.top());
        assertEquals("2人团 ¥69/人", text(detail, R.id.groupBuyMoneyAndCount));
        // a group buy needs a login: the gate, then the page that opens a group
        host.click(R.id.groupBuy);
        passwordLoginAtTheGate("13816000009", "group2026");
        assertEquals(detail, host.top());
        // The group page address the app builds from the backend's base URL for series 301.
        String page = server().baseUrl() + "pages/group-buy-series?series_id=301";
        host.click(R.id.groupBuy);
        assertEquals(List.of(page, "拼团"), List.of(webPage()));
        host.top().finish();
        host.settle();

        // the groups others opened, soonest to close first; joining one opens its page
        RecyclerView groups = detail.findViewById(R.id.groupBuyList);
        // Two seeded groups are open, and their rows must show both owners and the "1人" text.
        assertEquals(2, groups.getAdapter().getItemCount());
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, groups.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        collect(groups, rows);
        assertTrue(rows.toString(), rows.containsAll(List.of("青禾", "Lotus", "1人")));
        // The earlier of the two in collect's layout order is the one that closes sooner.
        assertTrue(rows.indexOf("青禾") < rows.indexOf("Lotus"));
        tapRowWith(groups, "Lotus", R.id.toOpen);
        // Joining a listed group adds that group's id to the same page address.
        assertEquals(List.of(page + "&group_id=7301", "2人拼团"), List.of(webPage()));
        host.top().finish();
        host.settle();

        // the page put the user in a group of their own: buying alone is off, the button opens that group
        Model.Group mine = new Model.Group();
        // A group owned by uid 1609 alone, expiring in an hour (3,600,000 ms), stands for one the
        // page just made.
        mine.id = store().newId();
        mine.owner = "1609";
        mine.members.add("1609");
        mine.expires_at = System.currentTimeMillis() + 3_600_000;
        store().series.get("301").group_buy.groups.add(mine);
        try {
            // Reopening the series lands on SeriesDetailActivity, as the cast checks.
            com.beltenor.activity.video.ExoVideoDetailActivity.Companion.actionStart(main, "301");
            host.settle();
            SeriesDetailActivity again = (SeriesDetailActivity) host.top();
            assertFalse(again.findViewById(R.id.aloneBuy).isClickable());
            host.click(R.id.groupBuy);
            assertEquals(List.of(page + "&group_id=" + mine.id, "2人拼团"), List.of(webPage()));
            // Neither entry to a group makes an order.
            assertTrue(orders("1609").isEmpty());
        } finally {
            // Removed even on failure, so series 301 keeps only its seeded groups for other tests.
            store().series.get("301").group_buy.groups.remove(mine);
        }
    }

    @Test
    public void f10_aBoughtSeriesGivenToAFriendThroughWeChat() {
        MainActivity main = login("13816000010", "present2026");
        main.findViewById(R.id.nav_2).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        host.click(R.id.boughtImage);
        tapRowWith(host.top().findViewById(R.id.recyclerView), "修复瑜伽工作坊", 0);
        assertTrue(host.top() instanceof SeriesBuySuccessDetailActivity);
        // Counts taken before sharing, so the checks below see exactly one new report and one new
        // share.
        int reports = store().shareReports.size();
        int shares = host.weChat.shares.size();
        host.click(R.id.shareFriend);
        // The share tap creates a present for this user and series 302, and nobody has claimed it
        // yet.
        Model.Present present = store().presents.get(store().presents.size() - 1);
        assertEquals(List.of("1610", "302"), List.of(present.uid, present.series_id));
        assertNull(present.claimed_by);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<String> texts = new ArrayList<>();
        collect(popup.getContentView(), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("送课的人", "修复瑜伽工作坊", "给疲惫身体的温柔练习", "微信好友")));

        popup.getContentView().findViewById(R.id.wx_share).performClick();
        host.settle();
        assertFalse(popup.isShowing());
        assertEquals(shares + 1, host.weChat.shares.size());
        SendMessageToWX.Req sent = new SendMessageToWX.Req();
        // Rebuilds the request from the bundle the WeChat stub recorded, to check the scene and
        // the web page address.
        sent.fromBundle(host.weChat.shares.get(shares));
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertTrue(((WXWebpageObject) sent.message.mediaObject).webpageUrl
                .startsWith(server().baseUrl() + "pages/present?id=" + present.id));
        assertEquals(reports + 1, store().shareReports.size());
        Store.ShareReport report = store().shareReports.get(reports);
        // The share is reported under module series-present for the giver, with data that names
        // the present.
        assertEquals(List.of("series-present", "1610"), List.of(report.module, report.uid));
        assertTrue(report.data, report.data.contains(present.id));

        // asked again before the friend claims it, the same present is offered
        int presents = store().presents.size();
        host.click(R.id.shareFriend);
        // The present count stays the same, so the unclaimed present is reused.
        assertEquals(presents, store().presents.size());
    }

    /** Edit mode of a bought list: ticks the row of a title, then taps the bottom bar's action. */
    private void tickAndApply(String title) {
        // Expects edit mode to be on; the tick is a plain row tap, and "right" is the bar's apply
        // button.
        BaseSeriesBoughtActivity list = (BaseSeriesBoughtActivity) host.top();
        tapRowWith(list.findViewById(R.id.recyclerView), title, 0);
        list.collectManagerView.findViewById(R.id.right).performClick();
        host.settle();
    }

    /** The bought list's more sheet (header right), then one of its rows. */
    private void moreSheet(String row) {
        ((BaseSeriesBoughtActivity) host.top()).header.getAddRightView().performClick();
        // Opens the sheet from the header, then picks a sheet row by its exact text.
        host.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapRowWith(sheet.findViewById(R.id.recyclerView), row, 0);
    }

    @Test
    public void f9_boughtSeriesHideAndShowAgain() {
        MainActivity main = login("13816000006", "bought2026");
        main.findViewById(R.id.nav_2).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        host.click(R.id.boughtImage);
        assertTrue(host.top() instanceof SeriesBoughtActivity);
        List<String> texts = host.texts();
        // The header count covers only the two visible bought series; the third title must not be
        // listed.
        assertTrue(texts.contains("已购系列课(2)"));
        assertTrue(texts.contains("21天开髋计划"));
        assertTrue(texts.contains("修复瑜伽工作坊"));
        assertFalse(texts.contains("核心与平衡进阶"));

        moreSheet("编辑");
        tickAndApply("21天开髋计划");
        // Hiding writes the series id to the user's hidden_series, and the count drops to 1.
        assertTrue(user("1606").hidden_series.contains("301"));
        assertTrue(host.texts().contains("已购系列课(1)"));
        assertFalse(host.texts().contains("21天开髋计划"));

        moreSheet("已隐藏的课程");
        assertTrue(host.top() instanceof SeriesBoughtHiddenActivity);
        assertTrue(host.texts().contains("21天开髋计划"));
        ((BaseSeriesBoughtActivity) host.top()).header.getAddRightView().performClick();
        host.settle();
        // On the hidden list the header button enters edit mode directly, and applying shows the
        // series again.
        tickAndApply("21天开髋计划");
        assertTrue(user("1606").hidden_series.isEmpty());
        host.top().onBackPressed();
        host.settle();
        // Back returns to the bought list, which shows 2 series again.
        assertTrue(host.top() instanceof SeriesBoughtActivity);
        assertTrue(host.texts().contains("已购系列课(2)"));
        assertTrue(host.texts().contains("21天开髋计划"));
    }

    /** The web page's part: it calls the bridge's handler with data, as its script would. */
    private String pageCalls(WebView web, String handler, String data, String callbackId) throws Exception {
        // The message matches the bridge's call format: handler name, data string and callback id,
        // inside a JSON array.
        org.json.JSONObject call = new org.json.JSONObject().put("handlerName", handler).put("data", data)
                .put("callbackId", callbackId);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "yy://message/" + Uri.encode(new org.json.JSONArray().put(call).toString()));
        host.settle();
        // Backslashes are removed from the evaluated script so that escaped JSON quotes can be
        // matched as plain "\"code\":\"-2\"".
        return Shadows.shadowOf(web).getLastEvaluatedJavascript().replace("\\", "");
    }

    @Test
    public void f11_payInsideAWebPageAnswersThePage() throws Exception {
        MainActivity main = login("13816000008", "web2026");
        meTab(main);
        host.click(R.id.group);
        assertTrue(host.top() instanceof NativeWebViewActivity);
        WebView web = ((BaseWebViewActivity) host.top()).webView;
        // Reports the first page as loaded, as a real WebView would, before any bridge message is
        // sent.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, Shadows.shadowOf(web).getLastLoadedUrl());
        // the page's own server made an unpaid order of a series and gives its WeChat Pay parameters
        Model.Order order = new Model.Order();
        // Holds the store's monitor while taking an id and inserting the order, so other code that
        // locks the store sees both steps together.
        synchronized (store()) {
            order.id = store().newId();
            order.uid = "1608";
            order.kind = "series";
            order.target_id = "303";
            order.amount = "129";
            // The prepay id ties this order to the pay answer, which is how payInWeChat later
            // finds it.
            order.prepay_id = "wx-web-" + order.id;
            order.created_at = System.currentTimeMillis();
            store().orders.put(order.id, order);
        }
        String payBean = "{\"appid\":\"YOUR_WX_APP_ID\",\"partnerid\":\"1900000109\",\"prepayid\":\"" + order.prepay_id
                + "\",\"noncestr\":\"5f3a\",\"timestamp\":\"1760000000\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"c0ffee\"}";

        String answer = pageCalls(web, "callNativeWxPay", payBean, "cb_unpaid");
        // Without payInWeChat the page's callback receives code -2, and the order stays unpaid.
        assertTrue(answer, answer.contains("cb_unpaid") && answer.contains("\"code\":\"-2\""));
        assertFalse(order.paid);
        assertFalse(store().bought(user("1608"), "series", "303"));

        payInWeChat();
        answer = pageCalls(web, "callNativeWxPay", payBean, "cb_paid");
        // With payInWeChat the order is marked paid, the callback receives code 0, and the series
        // counts as bought.
        assertTrue(answer, answer.contains("cb_paid") && answer.contains("\"code\":\"0\""));
        assertTrue(order.paid);
        assertTrue(store().bought(user("1608"), "series", "303"));
    }
}
