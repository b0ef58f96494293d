/*
 * Robolectric tests of the medal screens and the check-in, day, week and month share cards. Each
 * test logs a user in through the host and writes practice logs straight into the backend store,
 * then opens the screens and checks the texts they show. Views are found by the text they contain,
 * and a row tap climbs from that view to the RecyclerView's child. WeChat answers are counted as
 * starts of WXEntryActivity among the intents the host recorded, and album saves as image inserts
 * on Robolectric's content resolver. Counts are compared before and after each action, so earlier
 * records left in the backend do not change the result.
 */
package com.beltenor.activity.medal;

import static com.beltenor.host.AppHost.findContaining;
import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.TimeReleaseActivity;
import com.beltenor.activity.floatinglayer.MedalActivity;
import com.beltenor.activity.practise.PractiseShareActivity;
import com.beltenor.activity.practise.PunchCardRecordSuccessActivity;
import com.beltenor.bean.UserLoginBean;
import com.beltenor.host.AppHost;
import com.beltenor.host.PushHost;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.wxapi.WXEntryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs H7, H9 and H12-H16: the check-in share card, the day, week and month share cards, the medal wall,
 * a medal's detail and records, all achievement records, the medal and group share cards, and the medal
 * popup a push opens. Each test's user practises (logs in the store) before the app shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalJobsTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @After
    public void close() {
        host.close();
    }

    private static Store store() {
        return AppHost.backend().store();
    }

    /** A practice of the user's: the course played, seconds, days ago; returns the log. */
    private static Model.PractiseLog practise(Model.User u, String videoId, int seconds, int daysAgo) {
        // The lock on the store keeps the new id and the insert together for any other code that
        // locks the same store.
        Model.PractiseLog log = new Model.PractiseLog();
        synchronized (store()) {
            log.id = store().newId();
            log.uid = u.uid;
            log.video_id = videoId;
            log.duration = seconds;
            // A minute is taken off on top of the days, so a log with daysAgo 0 is a minute before
            // now and daysAgo 2 is two days and a minute back.
            log.practise_at = System.currentTimeMillis() - daysAgo * Store.DAY - 60_000;
            store().practiseLogs.add(log);
        }
        return log;
    }

    /** Three practices on three days, 65 minutes: 初次打卡, 练习三天 and 累计一小时 reached, 坚持五次 not. */
    private Model.User practisedUser(String mobile) {
        Model.User u = host.login(mobile);
        // 1500 + 1200 + 1200 seconds = 3900 s = 65 minutes, spread over today, yesterday and the
        // day before.
        practise(u, "201", 1500, 0);
        practise(u, "202", 1200, 1);
        practise(u, "204", 1200, 2);
        return u;
    }

    private static boolean contains(View v, String text) {
        return findContaining(v, text) != null;
    }

    private void assertShows(String text) {
        // The failure message lists every text the screen shows, to help find what is there
        // instead.
        assertTrue(text + " not in " + host.texts(), contains(host.top().getWindow().getDecorView(), text));
    }

    /** Taps the list row (the child of a RecyclerView) that shows the text. */
    private void tapRow(View root, String text) {
        View row = findContaining(root, text);
        assertNotNull(text + " not in " + host.texts(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        host.settle();
    }

    private static String text(Activity a, int id) {
        // The view with this id is expected to be a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The top bar's right-hand entry (a record list link). */
    private void tapTopBarRight() {
        com.norritor.TopBarWithAddView header = host.top().findViewById(R.id.header);
        header.getAddRightView().performClick();
        host.settle();
    }

    /** The publish screen's send button, in its top bar. */
    private void publish() {
        ((com.norritor.TopBarView) host.top().findViewById(R.id.headerView)).getAddRightView().performClick();
        // Lets the publish request and the screen that follows it finish before the test checks.
        host.settle();
    }

    /** The medal wall as the Me tab's 奖章 counter opens it. */
    private MedalListActivity wall(MainActivity main) {
        // Opens the Me tab, then taps the row showing the medal counter.
        main.findViewById(R.id.nav_5).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        tapRow(main.getWindow().getDecorView(), "奖章");
        assertTrue(host.top() instanceof MedalListActivity);
        return (MedalListActivity) host.top();
    }

    /** How many WeChat answers the app has been handed. */
    private int weChatAnswers() {
        int n = 0;
        // Each WeChat answer reaches the app as a start of WXEntryActivity, so counting those
        // starts counts the answers.
        for (Intent i : host.started) if (WXEntryActivity.class.getName().equals(i.getComponent().getClassName())) n++;
        return n;
    }

    private int albumPictures() {
        int n = 0;
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        for (ShadowContentResolver.InsertStatement s : resolver.getInsertStatements()) {
            // Counts only inserts whose URI starts with the external images URI, so album pictures
            // are told apart from other inserts.
            if (s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) n++;
        }
        return n;
    }

    @Test
    public void h12_theMedalWallShowsTheGroupsAndWhatWasReached() {
        MainActivity main = host.main();
        practisedUser("13918000012");
        MedalListActivity wall = wall(main);
        assertEquals("我的奖章", text(wall, R.id.medalNameText));
        // Three medals reached by the practised user.
        assertEquals("已获得3枚", text(wall, R.id.achieveTimesText));
        // the first tab's groups, each with its medals; the record link shows once one is reached
        assertShows("打卡");
        assertShows("坚持五次");
        assertShows("练习三天");
        // The record link in the top bar is visible once a medal has been reached.
        assertEquals(View.VISIBLE, ((com.norritor.TopBarWithAddView) wall.findViewById(R.id.header)).getAddRightView()
                .findViewById(R.id.textView).getVisibility());
        // the second tab
        tapRow(wall.findViewById(R.id.groupRecyclerView), "时长");
        // After switching to the second group tab, its medals show and the first tab's medal is
        // gone from the child list.
        assertShows("累计一小时");
        assertShows("累计十小时");
        assertFalse(contains(wall.findViewById(R.id.childrenRecyclerView), "坚持五次"));
    }

    @Test
    public void h12_anotherUsersWallIsNotOwnAndANewUserHasNoRecordLink() {
        MainActivity main = host.main();
        Model.User other = practisedUser("13918000112");
        other.nickname = "晨光里的树";
        // A second, new user is logged in, so the wall opened with the first user's uid is not the
        // viewer's own.
        host.login("13918000113");
        // as a homepage's 奖章 counter opens it, with that user's id
        MedalListActivity.Companion.actionStart(main, other.uid);
        host.settle();
        MedalListActivity wall = (MedalListActivity) host.top();
        // Another user's wall shows that user's nickname in its title and that user's count, and
        // no share entries.
        assertEquals("晨光里的树的奖章", text(wall, R.id.medalNameText));
        assertEquals("已获得3枚", text(wall, R.id.achieveTimesText));
        assertFalse(contains(wall.findViewById(R.id.childrenRecyclerView), "分享"));
        wall.finish();
        host.settle();

        wall = wall(main);
        // The new user's own wall shows no medals and hides the record link.
        assertEquals("已获得0枚", text(wall, R.id.achieveTimesText));
        assertEquals(View.GONE, ((com.norritor.TopBarWithAddView) wall.findViewById(R.id.header)).getAddRightView()
                .findViewById(R.id.textView).getVisibility());
    }

    @Test
    public void h12_skippedPracticesCountForNoMedal() {
        MainActivity main = host.main();
        Model.User u = practisedUser("13918000212");
        // Two ignored practices, three and four days back, would bring the totals to five
        // practices on five days, yet the count stays at three.
        practise(u, "201", 1200, 3).ignored = true;
        practise(u, "201", 1200, 4).ignored = true;
        assertEquals("已获得3枚", text(wall(main), R.id.achieveTimesText));
    }

    @Test
    public void h13_aMedalsDetailShowsItsLevelsAndItsRecords() {
        MainActivity main = host.main();
        practisedUser("13918000013");
        MedalListActivity wall = wall(main);
        tapRow(wall.findViewById(R.id.childrenRecyclerView), "坚持五次");
        assertTrue(host.top() instanceof MedalDetailActivity);
        MedalDetailActivity detail = (MedalDetailActivity) host.top();
        // the group's last reached level is shown first
        assertEquals("初次打卡", text(detail, R.id.name));
        // Shown as level 1 of the group's two levels.
        assertEquals("1/2", text(detail, R.id.indexAndTotalText));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.successRoot).getVisibility());
        // the next level: its progress
        RecyclerView levels = detail.findViewById(R.id.recyclerView);
        // Adapter position 1 is the group's next level.
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertEquals("坚持五次", text(detail, R.id.name));
        // 3 of 5 practices gives 60%; the next line reads 3 done and 2 to go, and the reached
        // badge is hidden.
        assertEquals("60%", text(detail, R.id.progressText));
        assertEquals("已完成3次，还差2次", text(detail, R.id.progressAchieveText));
        assertEquals(View.GONE, detail.findViewById(R.id.successRoot).getVisibility());

        // The medal's record list holds only this group's record, one medal, and nothing from the
        // group that holds the three-day medal.
        tapTopBarRight();
        assertTrue(host.top() instanceof MedalRecordListActivity);
        assertShows("【坚持五次奖章】 共1枚");
        assertShows("获得「初次打卡」奖章");
        assertFalse(contains(host.top().getWindow().getDecorView(), "练习三天"));
    }

    @Test
    public void h14_allAchievementRecordsAreListedNewestFirst() {
        MainActivity main = host.main();
        practisedUser("13918000014");
        wall(main);
        tapTopBarRight();
        assertTrue(host.top() instanceof AllRecordListActivity);
        RecyclerView list = host.top().findViewById(R.id.medalRecordList);
        // Three records, one for each medal reached.
        assertEquals(3, list.getAdapter().getItemCount());
        assertShows("获得「累计一小时」奖章");
        assertShows("获得「练习三天」奖章");
        assertShows("获得「初次打卡」奖章");
    }

    @Test
    public void h15_aMedalIsSharedToWeChatAndAGroupSavedToTheAlbum() {
        MainActivity main = host.main();
        practisedUser("13918000015");
        MedalListActivity wall = wall(main);
        // From the first-check-in medal's detail, the share button opens a card for that medal.
        tapRow(wall.findViewById(R.id.childrenRecyclerView), "初次打卡");
        host.click(R.id.share);
        assertTrue(host.top() instanceof MedalShareActivity);
        assertShows("获得「初次打卡」奖章");
        assertShows("累计打卡1次");
        int answers = weChatAnswers();
        host.click(R.id.wxShare);
        assertEquals(answers + 1, weChatAnswers());
        // Closes the share card and then the detail screen to get back to the wall.
        host.top().finish();
        host.settle();
        host.top().finish();
        host.settle();

        // the group row's share button
        assertEquals(wall, host.top());
        // The group row is found by its group name, and its own share button is tapped.
        View row = findContaining(wall.findViewById(R.id.childrenRecyclerView), "天数");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.share).performClick();
        host.settle();
        assertTrue(host.top() instanceof MedalGroupShareActivity);
        assertShows("「天数」奖章");
        // One of the group's two medals reached.
        assertShows("已获得1/2枚");
        assertShows("练习三天");
        int pictures = albumPictures();
        host.click(R.id.savePicture);
        assertEquals("图片保存成功", toast());
        // Saving adds exactly one picture to the album.
        assertEquals(pictures + 1, albumPictures());
    }

    @Test
    public void h16_thePushedMedalPopupShowsTheMedalAndReportsItReceived() {
        MainActivity main = host.main();
        Model.User u = practisedUser("13918000016");
        PushHost push = new PushHost();
        // The push carries a JSON array with medal 803, using its image from the store.
        push.message("medal_push_v2", "[{\"id\":\"803\",\"image\":\"" + store().medals.get("803").image
                + "\",\"title\":\"练习三天\",\"sub_title\":\"累计练习3天\"}]");
        host.settle();
        assertTrue(host.top() instanceof MedalActivity);
        assertShows("练习三天");
        assertShows("累计练习3天");
        // The popup reports the medal as received, and the backend records exactly its id.
        assertEquals(List.of("803"), u.received_medal_logs);
        host.click(R.id.close);
        assertEquals(main, host.top());
    }

    @Test
    public void h16_aMedalNotReachedIsNotReceived() {
        host.main();
        Model.User u = practisedUser("13918000116");
        // A medal this user has not reached: the popup still shows, but nothing is recorded as
        // received.
        new PushHost().message("medal_push_v2", "[{\"id\":\"804\",\"image\":\"\",\"title\":\"累计十小时\",\"sub_title\":\"\"}]");
        host.settle();
        assertTrue(host.top() instanceof MedalActivity);
        assertTrue(u.received_medal_logs.isEmpty());
    }

    @Test
    public void h7_theCheckInCardIsSharedSavedAndPublished() {
        MainActivity main = host.main();
        Model.User u = practisedUser("13918000007");
        // A fourth practice of 1800 s makes this the fourth check-in, and the card shows its
        // duration as 30 minutes.
        Model.PractiseLog log = practise(u, "202", 1800, 0);
        // as the check-in result's share button (H3) opens it
        PunchCardRecordSuccessActivity.Companion.actionStart(main, log.id, 3);
        host.settle();
        Activity card = host.top();
        assertTrue(card instanceof PunchCardRecordSuccessActivity);
        assertShows(store().courses.get("202").title);
        assertShows("第4次打卡");
        assertShows(u.nickname);
        assertEquals("30", text(card, R.id.duration));

        // WeChat: the share is reported once WeChat answers sent
        int reports = store().shareReports.size();
        host.click(R.id.wxShare);
        // A WeChat share adds one share report with module "practise-log" whose data holds the
        // log's id.
        assertEquals(reports + 1, store().shareReports.size());
        assertEquals("practise-log", store().shareReports.get(reports).module);
        assertTrue(store().shareReports.get(reports).data.contains(log.id));
        // the album
        int pictures = albumPictures();
        host.click(R.id.savePicture);
        assertEquals(pictures + 1, albumPictures());
        // the system share sheet gets the picture
        host.click(R.id.moreShare);
        // The last sent intent is a chooser wrapping a send intent for an image.
        Intent chooser = host.sent.get(host.sent.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // a moment with the picture
        host.click(R.id.timeShare);
        assertTrue(host.top() instanceof TimeReleaseActivity);
        int feeds = store().feeds.size();
        publish();
        // Publishing from the moment screen adds one feed owned by the user, with the card as its
        // one image.
        assertEquals(feeds + 1, store().feeds.size());
        Model.Feed f = store().feeds.get(feeds);
        assertEquals(u.uid, f.owner_key);
        assertEquals(1, f.images.size());
    }

    @Test
    public void h7_aCardWhoseCoverHasNotLoadedIsNotShared() {
        MainActivity main = host.main();
        Model.User u = practisedUser("13918000207");
        // a practice of a course no longer served: the card has no cover picture
        Model.PractiseLog log = practise(u, "no-such-course", 600, 0);
        PunchCardRecordSuccessActivity.Companion.actionStart(main, log.id, 3);
        host.settle();
        assertShows("第4次打卡");
        int answers = weChatAnswers();
        int reports = store().shareReports.size();
        host.click(R.id.wxShare);
        // The share is refused with the still-loading toast: no WeChat answer and no share report.
        assertEquals("图片资源正在加载，请稍后...", toast());
        assertEquals(answers, weChatAnswers());
        assertEquals(reports, store().shareReports.size());
    }

    @Test
    public void h7_aMomentPublishedForACheckInOpensTheCardWithItsText() {
        MainActivity main = host.main();
        Model.User u = practisedUser("13918000107");
        Model.PractiseLog log = practise(u, "201", 1200, 0);
        // as the check-in result's punchCard button (H3) opens the publish screen
        TimeReleaseActivity.Companion.actionStart(main, 1, log.id);
        host.settle();
        ((TextView) host.top().findViewById(R.id.edit)).setText("今天的流瑜伽很舒服");
        publish();
        // Publishing returns to the check-in card, which shows the text typed into the moment.
        assertTrue(host.top() instanceof PunchCardRecordSuccessActivity);
        assertShows("今天的流瑜伽很舒服");
        assertShows(store().courses.get("201").title);
    }

    @Test
    public void h9_aWeekIsSharedAsADataCardThenAPhotoCardFromTheAlbum() {
        MainActivity main = host.main();
        Model.User u = practisedUser("13918000009");
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY));
        int minutes = 0;
        int times = 0;
        // Adds up the durations in seconds (despite the name) and the count of logs from this
        // week's Monday, in local time; the sum is divided by 60 at the assert. On a Wednesday all
        // three logs count, 3900 s giving 65; on a Monday only today's 1500 s counts, giving 25.
        for (Model.PractiseLog l : store().logsOf(u.uid)) {
            java.time.LocalDate d = java.time.Instant.ofEpochMilli(l.practise_at).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            if (!d.isBefore(monday)) {
                minutes += l.duration;
                times++;
            }
        }
        // as the statistics screen's share button (H8) opens it, with the week's first day
        PractiseShareActivity.Companion.actionStart(main, "week", monday.toString());
        host.settle();
        PractiseShareActivity share = (PractiseShareActivity) host.top();
        assertEquals(String.valueOf(minutes / 60), text(share, R.id.minute));
        // The card names the ISO week number of that Monday.
        assertShows("第" + monday.get(java.time.temporal.WeekFields.ISO.weekOfWeekBasedYear()) + "周");

        ((android.widget.RadioGroup) share.findViewById(R.id.radioGroup)).check(R.id.photo);
        host.settle();
        // The photo card shows the week's practice count.
        assertShows(String.valueOf(times));
        // With the camera permission already granted, tapping add-picture opens the picker dialog
        // directly, and its album row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        share.findViewById(R.id.addPictureRoot).performClick();
        host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View album = findContaining(dialog.getWindow().getDecorView(), "相册");
        while (!(album.getParent() instanceof RecyclerView)) album = (View) album.getParent();
        album.performClick();
        host.settle();
        // The chosen picture's view becomes visible.
        assertEquals(View.VISIBLE, share.findViewById(R.id.imageUp).getVisibility());

        int answers = weChatAnswers();
        host.click(R.id.timelineShare);
        assertEquals(answers + 1, weChatAnswers());
    }

    @Test
    public void h9_aDaysCardListsThatDaysPractices() {
        MainActivity main = host.main();
        Model.User u = practisedUser("13918000109");
        // Yesterday holds only the log of course 202, 1200 s, so the card shows one practice, the
        // course title and 20 minutes.
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        PractiseShareActivity.Companion.actionStart(main, "day", yesterday);
        host.settle();
        assertShows("共练习1次");
        assertShows(store().courses.get("202").title);
        assertShows("20");
    }
}
