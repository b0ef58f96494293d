/*
 * Drives the app under Robolectric through AppHost and checks what each discovery screen shows and
 * which screen each tap opens, against the data in the backend's Store. Helpers tap visible text,
 * read the texts on screen, take a started intent without launching it, and work the latest dialog
 * or filter popup. Tests that add data to the store do it inside synchronized(store()) and remove
 * it in a finally block, so later tests meet the store as it was. close() runs after every test,
 * closing the host and turning the URL filter back off.
 */
package com.beltenor.activity;

import static com.beltenor.host.AppHost.findText;
import static com.beltenor.host.AppHost.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.beltenor.R;
import com.beltenor.activity.auth.AuthIndexActivity;
import com.beltenor.activity.series.SeriesListActivity;
import com.beltenor.activity.series.SeriesRankActivity;
import com.beltenor.activity.teacher.TeacherActivity;
import com.beltenor.activity.teacher.TeacherDetailActivity;
import com.beltenor.activity.teacher.TeacherEntranceActivity;
import com.beltenor.activity.teacher.TeacherListActivity;
import com.beltenor.activity.topic.TopicDetailActivity;
import com.beltenor.activity.topic.TopicListActivity;
import com.beltenor.activity.tag.TagDetailActivity;
import com.beltenor.adapter.model.SearchHistory;
import com.beltenor.constants.Constants;
import com.beltenor.host.AppHost;
import com.beltenor.player.activity.VideoLiveFullPlayActivity;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.videofilter.activity.AllCourseActivity;
import com.beltenor.videofilter.activity.NewSearchActivity;
import com.beltenor.videofilter.activity.SearchDetailActivity;
import com.beltenor.webview.CommonWebViewActivity;
import com.beltenor.webview.NativeWebViewActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs D1-D13: the home tab, search, the course catalogue, the series tab, its list and ranks, topics, tags,
 * teachers, subscriptions and the full-screen player, from the tabs and rows that open them.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Runs once before any test in the class; store() reaches the backend through the same
        // call later.
        AppHost.backend();
    }

    @After
    public void close() {
        host.close();
        // One search test turns this flag on; turning it off here keeps a typed address a plain
        // keyword in the other tests.
        Constants.ALLOW_URL_FILTER_VIDEO_LIVE = false;
    }

    private static Store store() {
        // The tests wrap their changes to this store in synchronized on it.
        return AppHost.backend().store();
    }

    private void assertShows(String text) {
        // The message is built before the check and lists every text on screen, so a failure shows
        // what was there instead.
        assertTrue(text + " not in " + texts(), texts().contains(text));
    }

    private void assertNotShows(String text) {
        assertFalse(text + " in " + texts(), texts().contains(text));
    }

    /** The newest dialog's window (bottom sheets), as the user sees it over the screen. */
    private static View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog open", d);
        // The decor view lets press and findViewById search the whole dialog window, not just its
        // content.
        return d.getWindow().getDecorView();
    }

    /** Taps the text and returns the screen the app asks for, without opening it. */
    private Intent route(String text) {
        Activity top = host.top();
        // The text is pressed in the top screen's own window, and idling the main looper runs the
        // work the click posted.
        press(top.getWindow().getDecorView(), text);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's record of started activities,
        // so each call sees only its own tap's intent and the top screen stays the same for the
        // next route.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertNotNull("\"" + text + "\" opened nothing", next);
        return next;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Needs an explicit intent: its component's class name must equal the screen's.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The newest filter popup's content, as the user sees it over the list. */
    private static View popup() {
        // Robolectric records shown popups on the application's shadow; the latest one is the menu
        // just opened.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no filter menu open", p);
        return p.getContentView();
    }

    private void chooseInMenu(String tab, String value) {
        // Tapping the tab opens its popup; the value is pressed there and the looper idled so the
        // choice is marked before save is pressed.
        host.tap(tab);
        press(popup(), value);
        shadowOf(Looper.getMainLooper()).idle();
        popup().findViewById(R.id.save).performClick();
        // settle lets the filtered list come in after save.
        host.settle();
    }

    private void type(String text) {
        EditText edit = host.top().findViewById(R.id.search_text);
        edit.setText(text);
        // Fires the keyboard's search action on the field, as the search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settle lets the search finish, which may move from the search screen to the results
        // screen.
        host.settle();
    }

    private List<String> texts() {
        return host.texts();
    }

    // ----- D1, D2 -----

    @Test
    public void d1_homeShowsThePortalAndRoutesItsEntries() {
        // Every entry is first checked as text on the home screen, then routed one by one from
        // that same screen.
        host.main();
        List<String> texts = texts();
        for (String s : new String[]{"全部课程", "老师", "入门基础", "冥想呼吸", "搜索课程", "晨间唤醒流瑜伽", "办公室肩颈自救", "好眠计划"}) {
            assertTrue(s, texts.contains(s));
        }
        Intent all = route("全部课程");
        assertOpens(AllCourseActivity.class, all);
        // The all-courses entry passes id -1, while a column passes its own id, here 12.
        assertEquals("-1", all.getStringExtra("id"));
        Intent column = route("体式精进");
        assertOpens(AllCourseActivity.class, column);
        assertEquals("12", column.getStringExtra("id"));
        assertOpens(TeacherEntranceActivity.class, route("老师"));
        assertOpens(TopicListActivity.class, route("专题"));
        assertOpens(NativeWebViewActivity.class, route("合集"));
        assertOpens(NewSearchActivity.class, route("搜索课程"));
        assertOpens(AllCourseActivity.class, route("查看更多"));
        Intent course = route("核心力量强化");
        assertOpens(com.beltenor.activity.video.ExoVideoDetailActivity.class, course);
        Intent topic = route("办公室肩颈自救");
        assertOpens(TopicDetailActivity.class, topic);
        assertEquals("401", topic.getStringExtra("id"));
        // The web topic's click count is read before it is opened; after settle the store must
        // hold one more.
        int clicks = store().topics.get("402").clicks;
        assertOpens(NativeWebViewActivity.class, route("好眠计划"));
        host.settle();
        assertEquals(clicks + 1, store().topics.get("402").clicks);
        // bought courses need a login
        host.tap("已购课程");
        assertTrue(host.top() instanceof AuthIndexActivity);
    }

    @Test
    public void d1_pullToRefreshShowsNewCoursesAndALoginShowsTheHistoryRow() throws Exception {
        MainActivity main = host.main();
        assertNotShows("晨练十分钟");
        Model.Course c = new Model.Course();
        c.id = "291";
        c.title = "晨练十分钟";
        c.teacher_uids.add("102");
        c.category_id = "11";
        c.level = "1";
        c.level_text = "初级";
        c.minutes = 10;
        c.free = true;
        c.price = "0";
        c.train_parts_text = "全身";
        // The course is added under the store's lock after the home has loaded, so only a refresh
        // can bring it in; finally removes it whatever the outcome.
        c.created_at = System.currentTimeMillis();
        synchronized (store()) {
            store().courses.put(c.id, c);
        }
        try {
            SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
            // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
            // reflection lets the test fire the same onRefresh a pull would.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Refreshing is set first, so the later check that it is false shows the page itself
            // ended the refresh.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            host.settle();
            assertShows("晨练十分钟");
            assertFalse(swipe.isRefreshing());
        } finally {
            synchronized (store()) {
                store().courses.remove(c.id);
            }
        }
        Model.User u = host.login("13900001401");
        // A practice log an hour old is added for the user just logged in; finally removes it like
        // the course.
        Model.PractiseLog log = new Model.PractiseLog();
        log.id = "7901";
        log.uid = u.uid;
        log.video_id = "207";
        log.duration = 600;
        log.practise_at = System.currentTimeMillis() - Store.HOUR;
        synchronized (store()) {
            store().practiseLogs.add(log);
        }
        try {
            // a login change reloads the page: the user's recent practice comes in as the history row
            AuthUtil.Companion.getInstance().setLoginState(false);
            AuthUtil.Companion.getInstance().setLoginState(true);
            host.settle();
            assertShows("正念冥想十分钟");
        } finally {
            synchronized (store()) {
                store().practiseLogs.remove(log);
            }
        }
    }

    /** The home page reads the clock as the phone's: here the host's clock, which leaveAndReturn moves on. */
    @Test
    @Config(instrumentedPackages = "com.beltenor.fragment.main")
    public void d1_twoHoursAwayReloadsTheHome() {
        host.main();
        Model.Course c = new Model.Course();
        c.id = "292";
        c.title = "午间拉伸";
        c.teacher_uids.add("101");
        c.category_id = "13";
        c.level = "1";
        c.level_text = "初级";
        c.minutes = 12;
        c.price = "0";
        // Added after the home has loaded, so only a reload brings it in; finally removes it
        // again.
        c.created_at = System.currentTimeMillis() + Store.DAY;
        synchronized (store()) {
            store().courses.put(c.id, c);
        }
        try {
            // Thirty minutes away leaves the home as it was; two hours away reloads it and the new
            // course shows.
            host.leaveAndReturn(TimeUnit.MINUTES.toMillis(30));
            assertNotShows("午间拉伸");
            host.leaveAndReturn(TimeUnit.HOURS.toMillis(2));
            assertShows("午间拉伸");
        } finally {
            synchronized (store()) {
                store().courses.remove(c.id);
            }
        }
    }

    @Test
    public void d2_aWebBannerOpensItsPageWithShare() {
        MainActivity main = host.main();
        com.youth.banner.Banner<?, ?> banner = main.findViewById(R.id.bannerView);
        // the second banner (a web page, not an inner link)
        banner.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is its inner RecyclerView, which also keeps neighbouring pages
        // attached; the loop keeps the page whose adapter position equals the current item.
        androidx.recyclerview.widget.RecyclerView pages =
                (androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0);
        View shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (pages.getChildAdapterPosition(page) == banner.getCurrentItem()) shown = page;
        }
        assertNotNull(shown);
        shown.performClick();
        host.settle();
        assertTrue(host.top() instanceof CommonWebViewActivity);
        CommonWebViewActivity page = (CommonWebViewActivity) host.top();
        // The web view must have loaded the banner's page from the backend, with the share button
        // shown and the banner's share title set.
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().startsWith(AppHost.backend().baseUrl() + "pages/activity-winter"));
        assertEquals(View.VISIBLE, page.getShare().getVisibility());
        assertEquals("冬季练习挑战", page.getMShareTitle());
        // the page came in: the loading view gave way to the page
        assertTrue(page.getWebView().isAttachedToWindow());
    }

    // ----- D3 -----

    @Test
    public void d3_searchByKeywordInARangeKeepsHistoryAndHotWords() {
        host.main();
        host.tap("搜索课程");
        assertTrue(host.top() instanceof NewSearchActivity);
        assertShows("核心力量");
        // The range is tapped before typing, so the typed keyword is searched within it.
        host.tap("身心疗愈");
        type("瑜伽");
        // The count expected below is worked out from the store's courses in category 13 whose
        // titles hold the keyword, so it follows the stock data.
        assertTrue(host.top() instanceof SearchDetailActivity);
        // the keyword 瑜伽 within the range 身心疗愈: its courses so named, not those of other categories
        assertShows(store().courses.values().stream().filter(c -> "13".equals(c.category_id) && c.title.contains("瑜伽")).count() + "个结果");
        assertShows("睡前阴瑜伽");
        assertNotShows("晨间唤醒流瑜伽");
        // The keyword is also saved in the search history read back with getHistory(1L).
        assertTrue(SearchHistory.getHistory(1L).getContent().contains("瑜伽"));

        // a hot word searches everywhere
        host.top().findViewById(R.id.searchView).findViewById(R.id.textView).performClick();
        host.settle();
        // Clicking the results screen's search text returns to the search screen, which still
        // shows the keyword.
        assertTrue(host.top() instanceof NewSearchActivity);
        assertShows("瑜伽");
        // Setting the range back to all before the hot word lets its results come from any
        // category.
        host.tap("全部");
        host.tap("核心力量");
        assertShows("核心力量强化");
    }

    @Test
    public void d3_anEmptyKeywordIsNotSearchedAndNoMatchShowsTheEmptyList() {
        host.main();
        host.tap("搜索课程");
        // Blanks alone are not searched: the screen stays on search.
        type("   ");
        assertTrue(host.top() instanceof NewSearchActivity);
        // A keyword with no match still opens results, showing zero and the empty view.
        type("太极");
        assertTrue(host.top() instanceof SearchDetailActivity);
        assertShows("0个结果");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void d3_d13_aTypedAddressPlaysFullScreenWhenTheUrlFilterIsOn() {
        host.main();
        host.tap("搜索课程");
        String url = AppHost.backend().baseUrl() + "media/live-1.png";
        // With the filter off, the typed address is treated as a keyword and opens the results
        // screen.
        type(url);
        assertTrue(host.top() instanceof SearchDetailActivity);
        // The flag is turned on only now; close() turns it off after the test.
        Constants.ALLOW_URL_FILTER_VIDEO_LIVE = true;
        host.top().findViewById(R.id.searchView).findViewById(R.id.textView).performClick();
        host.settle();
        // Typed again from the search screen, the same address now opens the full-screen player.
        type(url);
        assertTrue(host.top() instanceof VideoLiveFullPlayActivity);
        GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) ((ViewGroup) host.top().findViewById(R.id.video)).getChildAt(0);
        // Runs three seconds of the main looper's clock; a position above zero shows playback got
        // under way.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(player.getCurrentPositionWhenPlaying() > 0);
    }

    // ----- D4 -----

    @Test
    public void d4_allCoursesNarrowByEachFilterMenu() {
        host.main();
        host.tap("全部课程");
        assertTrue(host.top() instanceof AllCourseActivity);
        // The title counts every course in the store, so the figure follows the stock data.
        assertShows("全部课程(" + store().courses.size() + ")");
        chooseInMenu("老师", "Maya Chen");
        assertShows("Box Breathing 呼吸入门");
        assertNotShows("晨间唤醒流瑜伽");
        // Filters add up: this menu narrows the teacher's result rather than replacing it.
        chooseInMenu("更多", "抱枕");
        // Maya Chen's courses with a bolster
        assertShows("修复瑜伽 第一课");
        assertNotShows("Box Breathing 呼吸入门");
        // With one option chosen in the more menu its tab reads 更多(1), so it is tapped by that
        // name; this third narrowing leaves no course and the empty view shows.
        chooseInMenu("更多(1)", "15分钟以内");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.noData).getVisibility());
    }

    // ----- D5-D7 -----

    private MainActivity seriesTab() {
        MainActivity main = host.main();
        // The series tab opens through the content view inside the nav_2 item; settle lets it
        // load.
        main.findViewById(R.id.nav_2).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        return main;
    }

    @Test
    public void d5_seriesTabRoutesItsEntriesAndCountsDownGroupBuys() {
        MainActivity main = seriesTab();
        assertShows("核心与平衡进阶");
        assertOpens(SeriesListActivity.class, route("全部系列课"));
        Intent training = route("线上训练营");
        assertOpens(NativeWebViewActivity.class, training);
        Intent rank = route("热门榜");
        assertOpens(SeriesRankActivity.class, rank);
        // The hot ranking is opened with type hot.
        assertEquals("hot", rank.getStringExtra("type"));
        TextView left = (TextView) findText(main.getWindow().getDecorView(), "有1节课程团购中");
        assertNotNull(left);
        // The countdown is read, then just over two seconds of wall time pass and the looper runs
        // its due work; the text read after must differ.
        String first = countdown(main);
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.equals(countdown(main)));
        // Bought series need a login while logged out.
        host.tap("已购");
        assertTrue(host.top() instanceof AuthIndexActivity);
    }

    /** The group buy's countdown text, e.g. 4天23:59:40. */
    private static String countdown(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        for (String s : out) if (s.matches("\\d+天\\d\\d:\\d\\d:\\d\\d")) return s;
        throw new AssertionError("no countdown in " + out);
    }

    private static void collect(View v, List<String> out) {
        // Depth first in child order, so texts come in layout order; every TextView's text is
        // taken, visible or not.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void d6_seriesCatalogueSortsAndFiltersByTypeAndTeacher() {
        seriesTab();
        host.tap("全部系列课");
        assertTrue(host.top() instanceof SeriesListActivity);
        assertShows("核心与平衡进阶");
        // sorted by price, the free series comes before the paid ones
        host.tap("最新");
        press(popup(), "价格从低到高");
        host.settle();
        List<String> texts = texts();
        // Both titles must be present, the free series earlier in the list than the paid one.
        assertTrue(texts.toString(), texts.indexOf("冥想七日入门") >= 0 && texts.indexOf("冥想七日入门") < texts.indexOf("21天开髋计划"));
        // The sort root opens a bottom sheet, so the type is pressed in the dialog, not on the
        // screen.
        host.click(R.id.sortRoot);
        press(dialog(), "工作坊");
        host.settle();
        assertShows("修复瑜伽工作坊");
        assertNotShows("核心与平衡进阶");
        // A teacher filter on top of the type leaves nothing, showing the list's empty view.
        chooseInMenu("老师", "林岚");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.listNoData).getVisibility());
    }

    @Test
    public void d7_rankListsEverySeriesByItsMeasure() {
        seriesTab();
        host.tap("畅销榜");
        assertTrue(host.top() instanceof SeriesRankActivity);
        List<String> texts = texts();
        int first = texts.indexOf("修复瑜伽工作坊");
        int second = texts.indexOf("21天开髋计划");
        // The best-seller list must put the first series above the second, and a third series
        // still appears.
        assertTrue(texts.toString(), first >= 0 && second > first);
        assertTrue(texts.contains("冥想七日入门"));
    }

    // ----- D8, D9 -----

    @Test
    public void d8_topicsListDetailAndCollectingNeedsALogin() {
        host.main();
        host.tap("专题");
        assertTrue(host.top() instanceof TopicListActivity);
        assertShows("我的第一次倒立");
        host.tap("办公室肩颈自救");
        assertTrue(host.top() instanceof TopicDetailActivity);
        assertShows("拜日式分解练习");
        // Collecting while logged out opens the login screen; it is closed by hand and the host
        // logs in instead.
        host.click(R.id.collectionRoot);
        assertTrue(host.top() instanceof AuthIndexActivity);
        host.top().finish();
        host.settle();
        Model.User u = host.login("13900001408");
        host.click(R.id.collectionRoot);
        // The second tap stores the topic id in the user's collection on the backend, and the
        // count reads one.
        assertTrue(u.collected_topics.contains("401"));
        assertShows("收藏1");
    }

    @Test
    public void d9_tagDetailListsItsCoursesAndFiltersByLevel() {
        host.main();
        // The tag screen is opened straight from the home screen with tag id 21.
        TagDetailActivity.Companion.actionStart(host.top(), "21");
        host.settle();
        assertTrue(host.top() instanceof TagDetailActivity);
        assertShows("共3节相关课程");
        assertShows("肩颈放松十五分钟");
        // Filtering by level hides one course and keeps another.
        chooseInMenu("难度", "中级");
        assertNotShows("肩颈放松十五分钟");
        assertShows("开髋系列 第一课");
    }

    // ----- D10-D12 -----

    @Test
    public void d10_teacherEntranceListsAndFollowing() {
        host.main();
        Model.User u = host.login("13900001410");
        host.tap("老师");
        assertTrue(host.top() instanceof TeacherEntranceActivity);
        assertShows("核心老师");
        host.tap("核心老师");
        assertTrue(host.top() instanceof TeacherListActivity);
        assertShows("林岚");
        host.tap("订阅");
        // Following must hold exactly one teacher after the tap.
        assertEquals(1, u.following_teachers.size());
        Intent detail = route("林岚");
        assertOpens(TeacherActivity.class, detail);
    }

    @Test
    public void d11_teacherDetailShowsProfileCoursesFollowsAndShares() {
        host.main();
        Model.User u = host.login("13900001411");
        TeacherActivity.Companion.actionStart(host.top(), "103");
        host.settle();
        // TeacherActivity starts the detail screen, which is what lands on top after settle.
        assertTrue(host.top() instanceof TeacherDetailActivity);
        assertShows("Maya Chen");
        assertShows("修复瑜伽 第一课");
        host.click(R.id.subscribeRoot);
        assertTrue(u.following_teachers.contains("103"));
        // Tapping subscribed undoes the follow.
        host.click(R.id.subscribed);
        assertFalse(u.following_teachers.contains("103"));
        // shared to a WeChat friend: WeChat answers sent and the app reports the share
        int reports = store().shareReports.size();
        // The gray view opens the share sheet, where the WeChat friend button is pressed.
        host.top().findViewById(R.id.gray).performClick();
        host.settle();
        dialog().findViewById(R.id.wx_share).performClick();
        host.settle();
        assertEquals(reports + 1, store().shareReports.size());
        // The new report's data names the teacher's id.
        assertTrue(store().shareReports.get(reports).data.contains("103"));
    }

    @Test
    public void d12_subscriptionsShowTheFollowedTeachersCourses() {
        host.main();
        Model.User u = host.login("13900001412");
        synchronized (store()) {
            // The follow is written straight into the store under its lock, with no tap.
            u.following_teachers.add("104");
        }
        host.tap("关注");
        // The follow tab's more link opens the subscriptions page, which lists the followed
        // teacher's courses and not others.
        host.tap("查看更多");
        assertTrue(host.top() instanceof MySubscriptionActivity);
        assertShows("许安");
        assertShows("正念冥想十分钟");
        assertNotShows("晨间唤醒流瑜伽");
    }

    @Test
    public void d12_loggedOutTheFollowTabAsksForALogin() {
        host.main();
        host.tap("关注");
        // Logged out, the follow tab's action button leads to login.
        host.click(R.id.followOperate);
        assertTrue(host.top() instanceof AuthIndexActivity);
    }
}
