/*
 * Runs the app under Robolectric through the message-centre jobs: it logs in seeded users, opens
 * the message centre from the me tab, clicks list rows, and checks both the backend store and the
 * intents the app started. AppHost holds the screen stack, the list of started intents and the
 * store. PushHost feeds in custom messages and notification taps, and ScreenshotHost plays a
 * system screenshot. To see what a click opened, a test records the size of host.started as a mark
 * and reads the intents after it. Unread counts are recounted straight from the store's message
 * list rather than read from the screen.
 */
package com.beltenor.activity.messagecenter;

import static com.beltenor.host.AppHost.findContaining;
import static com.beltenor.host.AppHost.findText;
import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.SplashActivity;
import com.beltenor.activity.floatinglayer.MedalActivity;
import com.beltenor.activity.log.CommentDetailActivity;
import com.beltenor.activity.teacher.TeacherActivity;
import com.beltenor.activity.teacher.TeacherDetailActivity;
import com.beltenor.activity.time.TimeDetailActivity;
import com.beltenor.activity.userCenter.CouponActivity;
import com.beltenor.activity.video.ExoVideoDetailActivity;
import com.beltenor.activity.video.SeriesDetailActivity;
import com.beltenor.activity.vip.VipIndexActivity;
import com.beltenor.base.util.ActivityCollector;
import com.beltenor.host.AppHost;
import com.beltenor.host.PushHost;
import com.beltenor.host.ScreenshotHost;
import com.beltenor.service.ScreenShotService;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import com.beltenor.utils.sp.SPUtils;
import com.beltenor.webview.NativeWebViewActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs K1-K7: the message centre and its lists, push through the JPush stand-in, and the screenshot share offer. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own host, which
     * close() shuts after the test.
     */
    private final AppHost host = new AppHost();
    private final PushHost push = new PushHost();

    /**
     * Runs once before any test of the class, so the backend exists before the first login;
     * store() asks AppHost.backend() again for its store.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @After
    public void close() {
        // Runs after every test, whether it passed or failed.
        host.close();
    }

    private static Store store() {
        return AppHost.backend().store();
    }

    /** Consent, then the main screen with the promotion closed. */
    private MainActivity main() {
        // The push host delivers what it has pending before the caller acts on the main screen, so
        // those messages don't land in the middle of a test's own steps.
        MainActivity main = host.main();
        push.deliverPending();
        return main;
    }

    /** The app's password login, from the login hub as a login gate opens it (LoginJobsTest.passwordLogin). */
    private MainActivity login(String mobile, String password) {
        MainActivity main = main();
        host.login(main, mobile, password);
        // The login has to end back on the same main screen it started from; a login gate left on
        // top fails here.
        assertEquals(main, host.top());
        return main;
    }

    /** The me tab's message button, as K1 is reached. */
    private MessageCenterActivity messageCentre(MainActivity main) {
        // The me tab's content view is clicked and the looper settled first, so the tab's views,
        // including R.id.message, exist before the button is clicked.
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        host.click(R.id.message);
        assertTrue(host.top() instanceof MessageCenterActivity);
        return (MessageCenterActivity) host.top();
    }

    private static Model.User user(String uid) {
        return store().users.get(uid);
    }

    /**
     * Counts the uid's unread messages of one kind, or of every kind when kind is null; for a user
     * with two unread notices and one unread follow, "notice" gives 2 and null gives 3.
     */
    private static int unread(String uid, String kind) {
        int n = 0;
        // It iterates a copy of the list because notice() adds under the list's lock, which shows
        // the list is shared with other code.
        for (Model.Message m : new ArrayList<>(store().messages)) {
            if (uid.equals(m.uid) && (kind == null || kind.equals(m.kind)) && !m.read) n++;
        }
        return n;
    }

    private static boolean contains(View v, String text) {
        return findContaining(v, text) != null;
    }

    /** The row of the top screen's list that shows the text, scrolled into view. */
    private View row(String text) {
        RecyclerView list = host.top().findViewById(R.id.recyclerView);
        // Walks every adapter position rather than only the visible rows, because a RecyclerView
        // binds only the rows that are laid out.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            // Idles the main looper for 100 ms after scrolling, so the row at p is laid out and
            // bound before its holder is asked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            // The holder can still be null when the row isn't laid out, so it is skipped. The
            // match is by substring, so the first row containing the text wins.
            if (holder != null && contains(holder.itemView, text)) return holder.itemView;
        }
        // The failure lists the texts of the top screen, so a missed row can be diagnosed from the
        // message alone.
        throw new AssertionError("no row with " + text + " in " + host.texts());
    }

    /** The row of the newest dialog's list that shows exactly the text. */
    private static View findInDialogs(String text) {
        // findText matches the whole text, not a substring. The walk then climbs from the match to
        // the view whose parent is the RecyclerView, which is the row; if no view has the text, v
        // is null and null is returned.
        View v = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The activities started since mark, by class (the host may start those asked for at once in any order). */
    private Set<Class<?>> startedSince(int mark) {
        // Returns a set, so two starts of the same class count once and the order of starts is
        // lost; mark is an index into host.started, taken before the clicks.
        Set<Class<?>> out = new HashSet<>();
        for (Intent i : host.started.subList(mark, host.started.size())) {
            try {
                // Resolves each intent's component name to its class, so callers can compare
                // against class literals; an unknown class name becomes an IllegalStateException.
                out.add(Class.forName(i.getComponent().getClassName()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** The intent, started since mark, of an activity class. */
    private Intent startedOf(int mark, Class<?> cls) {
        // Returns the first intent of the class in start order, so a class started twice since
        // mark yields its earliest intent.
        for (Intent i : host.started.subList(mark, host.started.size())) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError("not started: " + cls);
    }

    /**
     * Builds a notice for uid with the given type and params, using the title as its description
     * too, and stamps it with the current time.
     */
    private Model.Message notice(String uid, String title, String type, String params) {
        Model.Message m = new Model.Message();
        m.id = store().newId();
        m.kind = "notice";
        m.uid = uid;
        m.title = title;
        m.description = title;
        m.type = type;
        m.params = params;
        m.created_at = System.currentTimeMillis();
        // Adds under the list's lock, the same lock the store's readers may hold.
        synchronized (store().messages) {
            store().messages.add(m);
        }
        return m;
    }

    /** A new process: the app's record of the current activity, kept statically, is empty (this JVM ran other tests). */
    private static void notRunning() {
        // Clears the app's static current activity, then checks that the collector also has no top
        // activity, so push handling sees a process with no screen.
        com.beltenor.base.util.ActivityManager.getInstance().setCurrentActivity(null);
        assertNull(ActivityCollector.getTopActivity());
    }

    @Test
    public void k1_messageCentreShowsTheUnreadCountsAndReadAllClearsThem() {
        // Reads the badge counts against the store while messages are still unread, then clears
        // them all.
        MessageCenterActivity centre = messageCentre(login("13800000002", "lotus2026"));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("系统消息", "评论与回复", "获赞", "粉丝")));
        // The check is by substring, so the count has to appear somewhere in that row's text.
        assertTrue(contains(row("系统消息"), String.valueOf(unread("2", "notice"))));
        assertTrue(contains(row("粉丝"), String.valueOf(unread("2", "follow"))));
        assertTrue(unread("2", null) > 0);

        // The header's right-hand slot holds the read-all button as its first child.
        ViewGroup right = centre.findViewById(R.id.header).findViewById(R.id.rightAddViewRoot);
        assertTrue(contains(right, "全部已读"));
        right.getChildAt(0).performClick();
        host.settle();
        // Read-all clears every kind at once, not only the kinds shown as rows.
        assertEquals(0, unread("2", null));
        assertEquals(View.GONE, row("系统消息").findViewById(R.id.countRoot).getVisibility());

        // nothing left to read: the app says so and sends nothing
        right.getChildAt(0).performClick();
        host.settle();
        assertEquals("您没有可读的消息", toast());
    }

    @Test
    public void k2_systemNoticesOpenTheScreenOfTheirType() {
        // Opening the system list alone marks every notice of uid 1 as read.
        messageCentre(login("13800000001", "yoga2026"));
        row("系统消息").performClick();
        host.settle();
        assertTrue(host.top() instanceof SystemMessageActivity);
        assertEquals(0, unread("1", "notice"));
        int mark = host.started.size();
        // All six rows are clicked before a single settle, so the starts are compared as a set;
        // eight classes come from six rows, so some rows start two activities each.
        for (String title : new String[] {"会员限时优惠", "优惠券到账", "冬季练习活动", "新课推荐", "老师推荐", "你的时刻被精选"}) {
            row(title).performClick();
        }
        host.settle();
        assertEquals(Set.of(VipIndexActivity.class, CouponActivity.class, NativeWebViewActivity.class,
                ExoVideoDetailActivity.class, SeriesDetailActivity.class, TeacherActivity.class, TeacherDetailActivity.class,
                TimeDetailActivity.class), startedSince(mark));
        // The extras show that each notice's params reached its target screen.
        assertTrue(startedOf(mark, NativeWebViewActivity.class).getStringExtra("web_url").endsWith("pages/activity-winter"));
        assertEquals("301", startedOf(mark, ExoVideoDetailActivity.class).getStringExtra("id"));
        assertEquals("101", startedOf(mark, TeacherActivity.class).getStringExtra("uid"));
        assertEquals("505", startedOf(mark, TimeDetailActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void k2_aNoticeWhoseTargetIsGoneIsNotListedAndOneWithoutATargetOpensNothing() {
        // Notice type 5 points at feed 599, and the test expects it to be missing from the list.
        notice("4", "已删除的时刻", "5", "{\"resource_type\": \"feed\", \"resource_id\": \"599\"}");
        // Type 5 with empty params has no target to open.
        notice("4", "没有目标的通知", "5", "{}");
        messageCentre(login("13800000004", "grass2026"));
        row("系统消息").performClick();
        host.settle();
        assertFalse(host.texts().contains("已删除的时刻"));
        int mark = host.started.size();
        row("没有目标的通知").performClick();
        host.settle();
        // Tapping the target-less notice starts nothing and leaves the system list on top.
        assertEquals(Set.of(), startedSince(mark));
        assertTrue(host.top() instanceof SystemMessageActivity);
    }

    @Test
    public void k3_commentsAndRepliesReceivedOpenTheThreadAndTheMomentAndMineAreListed() {
        messageCentre(login("13800000001", "yoga2026"));
        row("评论与回复").performClick();
        host.settle();
        assertTrue(host.top() instanceof CommentReplyMessageActivity);
        assertTrue(host.texts().containsAll(List.of("评论与回复", "早起练习真棒，一起坚持", "我也是，一觉到天亮")));
        // Opening the comment list clears uid 1's unread comment messages.
        assertEquals(0, unread("1", "comment"));

        // a reply: "reply" and "see the thread" offered; the thread opens from its root comment
        View reply = row("我也是，一觉到天亮");
        assertTrue(contains(reply, "跟着练完睡得特别好"));
        // A click on the row's content opens a dialog offering the thread and a reply; the mark is
        // taken after it opens, because the dialog starts no activity.
        reply.findViewById(R.id.contentRoot).performClick();
        host.settle();
        int mark = host.started.size();
        View thread = findInDialogs("查看历史对话");
        assertNotNull(findInDialogs("回复"));
        thread.performClick();
        // The row's bottom area opens the moment itself, separately from the dialog.
        reply.findViewById(R.id.bottom).performClick();
        host.settle();
        assertEquals(Set.of(CommentDetailActivity.class, TimeDetailActivity.class), startedSince(mark));
        // The thread opens from its root comment, 551, not from the reply that was clicked.
        assertEquals("551", startedOf(mark, CommentDetailActivity.class).getStringExtra("commentId"));
        assertEquals("501", startedOf(mark, TimeDetailActivity.class).getStringExtra("targetId"));

        // my own comments, as the /i/comment link opens them
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("beltenor://app/i/comment"))
                .setClassName(AppHost.context(), SplashActivity.class.getName()));
        View mine = host.find(CommentReplyMessageActivity.class).getWindow().getDecorView();
        for (String text : List.of("我发出的评论与回复", "十天了，佩服！", "跟着练完睡得特别好")) assertTrue(text, contains(mine, text));
    }

    @Test
    public void k3_aReplyFromTheMessageScreenIsSentAndShownInTheThread() {
        // 阿木's moment with 青禾's comment on it: a comment message to 阿木
        Model.Feed f = new Model.Feed();
        f.id = store().newId();
        f.owner_type = "user";
        f.owner_key = "3";
        f.type = 1;
        f.content = "K3回复的时刻";
        f.publish_at = System.currentTimeMillis();
        store().feeds.add(f);
        Model.FeedComment c = new Model.FeedComment();
        c.id = store().newId();
        c.feed_id = f.id;
        c.uid = "4";
        c.content = "K3青禾的评论";
        c.reply_to = "";
        c.created_at = System.currentTimeMillis();
        store().feedComments.add(c);
        store().noteComment(c);

        // Logs in as user 3, the moment's owner, so the seeded comment is in that user's comment
        // list.
        messageCentre(login("13800000003", "breathe2026"));
        row("评论与回复").performClick();
        host.settle();
        CommentReplyMessageActivity screen = (CommentReplyMessageActivity) host.top();
        row("K3青禾的评论").findViewById(R.id.contentRoot).performClick();
        host.settle();
        findInDialogs("回复").performClick();
        host.settle();
        // The reply dialog is looked up by its fragment tag; its hint names the commenter being
        // answered.
        Dialog d = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("replyCommentDialog")).getDialog();
        assertEquals("回复 青禾", ((EditText) d.findViewById(R.id.replyCommentEdit)).getHint().toString());
        // User 4's unread comment count is taken before sending, because the reply should add
        // exactly one message to it.
        int before = unread("4", "comment");
        ((EditText) d.findViewById(R.id.replyCommentEdit)).setText("K3阿木的回复");
        d.findViewById(R.id.send).performClick();
        host.settle();
        assertFalse(d.isShowing());
        Model.FeedComment reply = null;
        // Searches a copy of the comment list for the sent text; if more than one comment matches,
        // the last one is kept.
        for (Model.FeedComment x : new ArrayList<>(store().feedComments)) if ("K3阿木的回复".equals(x.content)) reply = x;
        assertNotNull(reply);
        assertEquals("3", reply.uid);
        assertEquals(f.id, reply.feed_id);
        // The reply is stored as an answer to the seeded comment, under the same moment and as
        // user 3.
        assertEquals(c.id, reply.reply_to);
        assertEquals(before + 1, unread("4", "comment"));

        // the thread, opened from the same row, lists the reply
        row("K3青禾的评论").findViewById(R.id.contentRoot).performClick();
        host.settle();
        findInDialogs("查看历史对话").performClick();
        host.settle();
        assertTrue(host.top() instanceof CommentDetailActivity);
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("共1条回复", "K3青禾的评论", "K3阿木的回复")));
    }

    @Test
    public void k4_likesReceivedOpenTheMomentAndMineAreListed() {
        messageCentre(login("13800000001", "yoga2026"));
        row("获赞").performClick();
        host.settle();
        assertTrue(host.top() instanceof LikeMessageActivity);
        assertTrue(host.texts().containsAll(List.of("获赞", "Lotus", "青禾")));
        // Opening the like list clears uid 1's unread like messages.
        assertEquals(0, unread("1", "like"));
        int mark = host.started.size();
        // The row's bottom area holds the liked moment, and clicking it opens moment 505.
        row("青禾").findViewById(R.id.bottom).performClick();
        host.settle();
        assertEquals(Set.of(TimeDetailActivity.class), startedSince(mark));
        assertEquals("505", startedOf(mark, TimeDetailActivity.class).getStringExtra("targetId"));

        // The /i/vote link opens the like screen with the moments this user liked.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("beltenor://app/i/vote"))
                .setClassName(AppHost.context(), SplashActivity.class.getName()));
        View mine = host.find(LikeMessageActivity.class).getWindow().getDecorView();
        for (String text : List.of("我赞过的", "连续练习第十天，肩颈轻松了很多！")) assertTrue(text, contains(mine, text));
    }

    @Test
    public void k5_newFollowersAndFollowBack() {
        messageCentre(login("13800000001", "yoga2026"));
        row("粉丝").performClick();
        host.settle();
        assertTrue(host.top() instanceof FansMessageActivity);
        assertTrue(host.texts().containsAll(List.of("Lotus", "青禾", "关注了你")));
        // Checks first that uid 1 does not already follow uid 4, so the follow below is a real
        // change.
        assertFalse(user("1").following_users.contains("4"));
        // User 4's unread follow count before the follow-back, since following back should notify
        // user 4 once.
        int before = unread("4", "follow");
        row("青禾").findViewById(R.id.followRoot).performClick();
        host.settle();
        assertEquals("关注成功", toast());
        assertTrue(user("1").following_users.contains("4"));
        assertEquals(before + 1, unread("4", "follow"));
        // Takes the follow back out of the store, because the store outlives this test and other
        // tests read following_users.
        user("1").following_users.remove("4");
    }

    @Test
    public void k6_registrationIdIsStoredAndUploadedAtLogin() {
        login("13800000001", "yoga2026");
        // The push registration id is kept in preferences under registerId, is 19 characters long,
        // and is also written to the user's record at login.
        String id = SPUtils.getString("registerId");
        assertEquals(19, id.length());
        assertEquals(id, user("1").push_regist_id);
    }

    @Test
    public void k6_customMessagesShowTheBubbleTheRedDotAndTheMedal() {
        MainActivity main = login("13800000002", "lotus2026");
        // Adds an unread notice first, so the bubble's count is above zero.
        notice("2", "新消息", "3", "{}");
        push.message("new_msg", "");
        host.settle();
        View bubble = main.findViewById(R.id.messageView);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        // The bubble's number is the user's total unread count across all kinds, as recounted from
        // the store.
        assertTrue(contains(bubble, "你有" + unread("2", null) + "条新消息"));

        // Switches to the me tab so its red dot exists; the dot then follows total_count, hidden
        // at 0 and shown at 3.
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        View redPoint = main.findViewById(R.id.redPoint);
        push.message("user_message", "{\"uid\":\"2\",\"total_count\":0}");
        host.settle();
        assertEquals(View.GONE, redPoint.getVisibility());
        push.message("user_message", "{\"uid\":\"2\",\"total_count\":3}");
        host.settle();
        assertEquals(View.VISIBLE, redPoint.getVisibility());

        // A medal push opens the medal screen even with an empty list.
        push.message("medal_push_v2", "[]");
        host.settle();
        assertTrue(host.top() instanceof MedalActivity);
    }

    @Test
    public void k6_notificationTapsWhileTheAppRuns() throws Exception {
        MainActivity main = main();
        int mark = host.started.size();
        // Three taps with one settle: the link tap opens a web view, and the teacher and series
        // taps each start two screens, which gives the five classes.
        push.notifyAndTap("冬季练习", "{\"push_type\":\"1001\",\"push_link\":\"http://example.invalid/winter\",\"title\":\"冬季\"}");
        push.notifyAndTap("老师", "{\"push_type\":\"1002\",\"resource_type\":\"teacher\",\"resource_id\":\"101\"}");
        push.notifyAndTap("课程", "{\"push_type\":\"1002\",\"resource_type\":\"series\",\"resource_id\":\"301\"}");
        host.settle();
        assertEquals(Set.of(NativeWebViewActivity.class, TeacherActivity.class, TeacherDetailActivity.class,
                ExoVideoDetailActivity.class, SeriesDetailActivity.class), startedSince(mark));
        assertEquals("http://example.invalid/winter", startedOf(mark, NativeWebViewActivity.class).getStringExtra("web_url"));
        assertEquals("101", startedOf(mark, TeacherActivity.class).getStringExtra("uid"));
        assertEquals("301", startedOf(mark, ExoVideoDetailActivity.class).getStringExtra("id"));

        // A fresh mark, so only the comment link's starts are looked at.
        mark = host.started.size();
        push.notifyAndTap("评论", "{\"push_type\":\"1003\",\"push_link\":\"beltenor://app/i/comment\"}");
        host.settle();
        assertTrue(startedSince(mark).contains(CommentReplyMessageActivity.class));

        // The tab push brings up a main screen and finishes the one shown before it.
        push.notifyAndTap("练习", "{\"push_type\":\"1004\",\"tab\":\"practise\"}");
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    @Test
    public void k6_notificationTapsStartTheAppThroughTheMainScreen() throws Exception {
        // With no running screen, taps have to come in through a fresh main screen.
        notRunning();
        push.notifyAndTap("老师", "{\"push_type\":\"1002\",\"resource_type\":\"teacher\",\"resource_id\":\"102\"}");
        host.settle();
        // A mark of 0 counts every start of this test, since it never opened the main screen
        // itself.
        assertEquals(Set.of(MainActivity.class, TeacherActivity.class, TeacherDetailActivity.class), startedSince(0));
        // The main screen's intent also carries the teacher's uid, which is then handed on to the
        // teacher screens.
        assertEquals("102", startedOf(0, MainActivity.class).getStringExtra("uid"));
        assertEquals("102", startedOf(0, TeacherActivity.class).getStringExtra("uid"));
        assertTrue(host.top() instanceof TeacherDetailActivity);
    }

    @Test
    public void k6_aPushOfAnUnknownTypeOpensTheMainScreenAndAnUnknownMessageNothing() throws Exception {
        notRunning();
        // An unknown custom message starts nothing, while an unknown push_type still opens the
        // main screen, so exactly one class is expected.
        push.message("no_such_message", "{}");
        push.notifyAndTap("?", "{\"push_type\":\"9999\"}");
        host.settle();
        assertEquals(Set.of(MainActivity.class), startedSince(0));
    }

    @Test
    public void k7_aScreenshotOffersTheShareSheetForThreeSeconds() throws Exception {
        main();
        ScreenshotHost system = new ScreenshotHost();
        try {
            // The screenshot service has to start before a screenshot can be noticed.
            assertTrue(system.runStartedService(ScreenShotService.class));
            // Keeps the latest dialog from before the screenshot, so the sheet can be told apart
            // from any older dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            system.screenshot();
            // Idles the main looper so the screenshot's callback runs and shows the sheet.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertNotSame(before, sheet);
            assertTrue(sheet.isShowing());
            assertNotNull(sheet.findViewById(R.id.wx_share));
            // After three seconds of looper time the sheet has closed by itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(sheet.isShowing());
        } finally {
            // The screenshot host is closed even when an assertion fails.
            system.close();
        }
    }
}
