/*
 * Runs Robolectric tests of the practise tab and the screens it opens. Each test drives the app
 * through one AppHost and checks the screens against the practice logs of the backend store, which
 * is started once for the class. That store outlives each test, so any log a test adds is removed
 * again at its end. Every read of the store's log list holds the store's lock. The helpers work as
 * a chain: practiseTab logs in and opens the tab, tapRow lays a list out before clicking a row,
 * and keep plus leavePlayer stand in for what the player saves and posts when a practice ends.
 */
package com.beltenor.activity.practise;

import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.beltenor.R;
import com.beltenor.activity.LatestPractiseActivity;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.TimeReleaseActivity;
import com.beltenor.activity.auth.AuthIndexActivity;
import com.beltenor.activity.medal.MedalListActivity;
import com.beltenor.activity.series.SeriesBoughtActivity;
import com.beltenor.activity.time.TimeDetailActivity;
import com.beltenor.activity.video.ExoVideoDetailActivity;
import com.beltenor.activity.video.BaseDetailActivity;
import com.beltenor.bean.PractiseBean;
import com.beltenor.collect.activity.CollectActivity;
import com.beltenor.event.PractiseLogCreateEvent;
import com.beltenor.host.AppHost;
import com.beltenor.offline.activity.OfflineSuccessListActivity;
import com.beltenor.player.activity.PlayActivity;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs H1-H6, H8, H10 and H11: the practise tab, a practice recorded after playing and its check-in
 * result, the practice diary, skipped records, a record's detail, the statistics, the overall record
 * share screen and the recently practised courses, against stubs/server's practice logs.
 * 13818000001 (uid 1801) has the seed's logs; 13818000002 (uid 1802) records new practices.
 */
@RunWith(RobolectricTestRunner.class)
public class PractiseJobsTest {
    /**
     * The seeded account whose logs give every expected total; the tests only read its data or
     * undo what they change.
     */
    private static final String PRACTISER = "13818000001";
    /**
     * The account that records new practices; its log counts are taken before and after each
     * upload, because other tests add to them too.
     */
    private static final String CHECKER = "13818000002";

    /**
     * One host for each test instance, closed by close() after every test.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Starts the backend once, before the first test logs in.
        AppHost.backend();
    }

    @After
    public void close() {
        // Closing the host after each test means the next test starts from its own launch or
        // login.
        host.close();
    }

    private static Store store() {
        return AppHost.backend().store();
    }

    /** The practise tab (nav_3) of the logged-in practiser. */
    private MainActivity practiseTab() {
        // Logs in with the practiser's password and returns the main activity that the login lands
        // on.
        MainActivity main = host.login(PRACTISER, "practise2026");
        // Clicking the content view inside the nav_3 item switches to the practise tab; the settle
        // that follows lets its data load and bind.
        main.findViewById(R.id.nav_3).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        return main;
    }

    /** Taps a row of a list (laid out at the phone's width first), then settles. */
    private void tapRow(RecyclerView list, int index) {
        tapRowOnly(list, index);
        host.settle();
    }

    private static void tapRowOnly(RecyclerView list, int index) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
        // scrolled, then measured and laid out at a 720-pixel width with height capped at 1600.
        // The pass runs twice: the first applies the pending scroll and the second lays out the
        // holder at its new place. Without this the holder is null and the click throws.
        list.scrollToPosition(index);
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private void tapRow(Activity on, int listId, int index) {
        tapRow(list(on, listId), index);
    }

    /** A list by id (a BaseTypeRecyclerView holds its RecyclerView). */
    private static RecyclerView list(Activity on, int listId) {
        View v = on.findViewById(listId);
        // Some lists are wrappers whose inner view with id recyclerView is the real list, so a
        // non-RecyclerView is searched for that id.
        return v instanceof RecyclerView ? (RecyclerView) v : v.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity on, int listId) {
        // Counts adapter items, not laid-out children, so rows below the screen are included.
        return list(on, listId).getAdapter().getItemCount();
    }

    /** Goes back to an activity, as the back key does on each screen above it. */
    private void backTo(Activity to) {
        // Finishes the top activity one at a time until `to` is on top. `to` must be somewhere
        // below the top for the loop to stop.
        while (host.top() != to) {
            host.top().finish();
            host.settle();
        }
    }

    private static Model.User user(String uid) {
        return store().users.get(uid);
    }

    /** The practiser's logs that count (not skipped). */
    private static List<Model.PractiseLog> counted(String uid) {
        List<Model.PractiseLog> out = new ArrayList<>();
        synchronized (store()) {
            // Skipped logs (ignored) are left out, matching what the tab and diary count.
            for (Model.PractiseLog l : store().logsOf(uid)) if (!l.ignored) out.add(l);
        }
        return out;
    }

    /**
     * Returns null when no log has the id. Tests call it after a click so they see the flag the
     * app just changed in the store.
     */
    private static Model.PractiseLog log(String id) {
        synchronized (store()) {
            for (Model.PractiseLog l : store().practiseLogs) if (l.id.equals(id)) return l;
        }
        return null;
    }

    /**
     * Searches every user's logs. The result keeps the store's order, so after an upload that
     * appends, index `before` is the new log.
     */
    private static List<Model.PractiseLog> logsOf(String uid, String videoId) {
        List<Model.PractiseLog> out = new ArrayList<>();
        synchronized (store()) {
            for (Model.PractiseLog l : store().practiseLogs) if (l.uid.equals(uid) && l.video_id.equals(videoId)) out.add(l);
        }
        return out;
    }

    /** A log of the practiser's own, added for one test. */
    private static Model.PractiseLog addLog(String videoId, int daysAgo, boolean ignored) {
        // The log is added to the shared store under the lock. The caller must remove it, or later
        // tests see it in their totals.
        synchronized (store()) {
            Model.PractiseLog l = new Model.PractiseLog();
            l.id = store().newId();
            l.uid = "1801";
            l.video_id = videoId;
            l.duration = 1200;
            // practise_at is in milliseconds: daysAgo days of Store.DAY before now, so 0 means
            // just now.
            l.practise_at = System.currentTimeMillis() - daysAgo * Store.DAY;
            l.ignored = ignored;
            store().practiseLogs.add(l);
            return l;
        }
    }

    private static LocalDate day(long at) {
        // Uses the system default zone, the same one LocalDate.now() uses in the comparisons.
        return Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** What the player keeps on the device past the minimum time, as PlayActivityUtil saves it. */
    private static PractiseBean keep(String uid, String videoId, long seconds, long createdAt) {
        // The bean is saved to the device database by LitePal (save()). createdAt is in
        // PractiseBean.getCurrentTime's units; h2 expects the uploaded practise_at to be that
        // value times 1000, so those units are seconds.
        PractiseBean bean = new PractiseBean();
        bean.setUid(uid);
        bean.setVideo_id(videoId);
        bean.setDuration(seconds);
        bean.setSource("video");
        bean.setSourceId(videoId);
        bean.setCreate_at(createdAt);
        bean.save();
        return bean;
    }

    /** Leaving the player after a practice: PlayActivity.exitNormalPlay posts this for the kept practice. */
    private void leavePlayer(PractiseBean kept) {
        // The duration and the local row id go out as strings. The id lets the app remove the
        // local record once the server accepts it.
        EventBus.getDefault().post(new PractiseLogCreateEvent(kept.getVideo_id(), kept.getUid(),
                String.valueOf(kept.getDuration()), String.valueOf(kept.getId()), kept.getSource(), kept.getSourceId()));
        host.settle();
    }

    // ----- H1 -----

    @Test
    public void h1_theTabShowsTheTotalsAndEachEntryOpensItsScreen() {
        MainActivity main = practiseTab();
        List<Model.PractiseLog> logs = counted("1801");
        // The tab shows whole minutes split into hours and minutes; for example 7,530 s gives 125
        // min, shown as hour "2" and minute "5".
        int minutes = store().totalSeconds(logs) / 60;
        assertEquals(String.valueOf(minutes / 60), ((TextView) main.findViewById(R.id.hour)).getText().toString());
        assertEquals(String.valueOf(minutes % 60), ((TextView) main.findViewById(R.id.minute)).getText().toString());
        List<String> texts = host.texts();
        assertTrue(texts.contains(String.valueOf(logs.size())));
        assertTrue(texts.contains("练习次数"));
        assertTrue(texts.contains("超越用户"));
        assertTrue(texts.contains("今日练习"));

        // each entry asks for its screen (the screens of other areas are opened by their own tests)
        Object[][] entries = {
                {R.id.recyclerView2, 0, MedalListActivity.class}, {R.id.recyclerView2, 1, PractiseListActivity.class},
                {R.id.recyclerViewQuick, 0, LatestPractiseActivity.class}, {R.id.recyclerViewQuick, 1, CollectActivity.class},
                {R.id.recyclerViewQuick, 2, OfflineSuccessListActivity.class}, {R.id.recyclerViewQuick, 3, SeriesBoughtActivity.class},
                {R.id.recyclerViewStatistics, 2, PractiseStatisticsActivity.class}};
        for (Object[] e : entries) {
            // tapRowOnly skips settling, so the started intent is only queued on the activity's
            // shadow and the screen is never opened. getNextStartedActivity removes the intent it
            // returns, so each pass reads the intent of its own tap.
            tapRowOnly(list(main, (Integer) e[0]), (Integer) e[1]);
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[2]).getName(), next.getComponent().getClassName());
        }
        main.findViewById(R.id.linearLayout).performClick();
        assertEquals(PractiseRecordShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void h1_loggedOutTheTabAsksForALogin() {
        // Opens the main activity without logging in, so the tab shows its login prompt.
        MainActivity main = host.main();
        main.findViewById(R.id.nav_3).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        assertTrue(host.texts().contains("登录后查看更多内容"));
        host.click(R.id.buttonLogin);
        assertTrue(host.top() instanceof AuthIndexActivity);
    }

    // ----- H2 -----

    @Test
    public void h2_aPracticeAfterPlayingIsCheckedInAndTheLocalRecordRemoved() {
        host.login(CHECKER, "checkin2026");
        // The count before the upload is taken first, so the new log's index is known afterwards.
        int before = logsOf("1802", "204").size();
        // 1500 seconds is 25 minutes, the "25" that the check-in screen is expected to show.
        PractiseBean kept = keep("1802", "204", 1500, PractiseBean.getCurrentTime());
        leavePlayer(kept);
        assertTrue(host.top() instanceof PunchCardRecordActivity);
        assertEquals(before + 1, logsOf("1802", "204").size());
        assertEquals(1500, logsOf("1802", "204").get(before).duration);
        // The local row is gone once the upload succeeds.
        assertNull(DataSupport.find(PractiseBean.class, kept.getId()));
        assertTrue(host.texts().contains("睡前阴瑜伽"));
        assertTrue(host.texts().contains("25"));
    }

    @Test
    public void h2_anUploadTheServerRefusesStaysOnTheDevice() {
        host.login(CHECKER, "checkin2026");
        // The test relies on the stub server refusing video 299. The bean is deleted at the end,
        // or the start-up upload test would find a leftover local practice.
        PractiseBean kept = keep("1802", "299", 900, PractiseBean.getCurrentTime());
        leavePlayer(kept);
        assertFalse(host.top() instanceof PunchCardRecordActivity);
        assertTrue(logsOf("1802", "299").isEmpty());
        assertNotNull(DataSupport.find(PractiseBean.class, kept.getId()));
        kept.delete();
    }

    @Test
    public void h2_practicesKeptOnTheDeviceAreUploadedAtTheNextStart() {
        host.login(CHECKER, "checkin2026");
        // 600 seconds in getCurrentTime's units, so ten minutes before now.
        long tenMinutesAgo = PractiseBean.getCurrentTime() - 600;
        int before = logsOf("1802", "207").size();
        keep("1802", "207", 600, tenMinutesAgo);
        // Closing and launching again acts as the next app start, which is when kept practices are
        // uploaded.
        host.close();

        host.launch();
        host.settle();
        assertNotNull(host.find(MainActivity.class));
        assertEquals(before + 1, logsOf("1802", "207").size());
        // The server keeps milliseconds, so the kept creation time is multiplied by 1000.
        assertEquals(tenMinutesAgo * 1000, logsOf("1802", "207").get(before).practise_at);
        // Needs an empty local table before the test; the refused-upload test deletes its bean for
        // this reason.
        assertTrue(PractiseBean.findAllLocalPractiseBeans().isEmpty());
    }

    @Test
    public void h2_aPracticeShorterThanTheMinimumIsNotRecorded() {
        // the phone is on mobile data, so the course asks before playing (as CourseJobsTest plays it)
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) AppHost.context()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Sets the active network's type name to MOBILE through reflection. This makes the course
        // detail ask before playing, and the dialog's go button then starts the player.
        org.robolectric.util.ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "MOBILE");
        MainActivity main = host.login(CHECKER, "checkin2026");
        int before = logsOf("1802", "205").size();
        ExoVideoDetailActivity.Companion.actionStart(main, "205");
        host.settle();
        host.click(R.id.startPracticing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.go).performClick();
        host.settle();
        PlayActivity play = host.find(PlayActivity.class);
        assertNotNull(play);
        // about three seconds of play (the app's play timer is a real one)
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Back brings up the pause popup, whose endExercise button ends the session.
        play.onBackPressed();
        host.settle();
        PopupWindow pause = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pause);
        pause.getContentView().findViewById(R.id.endExercise).performClick();
        host.settle();
        assertTrue(play.isFinishing());
        assertFalse(host.top() instanceof PunchCardRecordActivity);
        assertEquals(before, logsOf("1802", "205").size());
        // Nothing is kept on the device for resuming video 205.
        assertNull(PractiseBean.findLastContinueBean("205"));
    }

    // ----- H3 -----

    @Test
    public void h3_theCheckInFollowsTheTeacherSkipsAndRestoresAndLeadsOn() {
        host.login(CHECKER, "checkin2026");
        // Clears the follows first, so the first follow click subscribes and the second one
        // unsubscribes.
        user("1802").following_teachers.clear();
        leavePlayer(keep("1802", "202", 900, PractiseBean.getCurrentTime()));
        PunchCardRecordActivity card = host.find(PunchCardRecordActivity.class);
        assertNotNull(card);
        // The newest log for this user and video is the one the check-in just uploaded.
        Model.PractiseLog made = logsOf("1802", "202").get(logsOf("1802", "202").size() - 1);
        String teacher = store().courses.get("202").teacher_uids.get(0);

        host.click(R.id.follow);
        assertTrue(user("1802").following_teachers.contains(teacher));
        assertEquals("已订阅", ((TextView) card.findViewById(R.id.follow)).getText().toString());
        host.click(R.id.follow);
        assertFalse(user("1802").following_teachers.contains(teacher));

        // Skipping and restoring change the store's ignored flag and switch between the
        // ignoredTrue and ignoredFalse panes.
        host.click(R.id.ignored);
        assertTrue(log(made.id).ignored);
        assertTrue(card.findViewById(R.id.ignoredTrue).isShown());
        host.click(R.id.restore);
        assertFalse(log(made.id).ignored);
        assertTrue(card.findViewById(R.id.ignoredFalse).isShown());

        // The check-in's punchCard button opens the publish screen with type 1 and the log's id.
        // The detail's share button in h6 passes type 2 instead.
        host.click(R.id.punchCard);
        assertTrue(host.top() instanceof TimeReleaseActivity);
        assertEquals(1, host.top().getIntent().getIntExtra("type", 0));
        assertEquals(made.id, host.top().getIntent().getStringExtra("practiseId"));
        // Comes back from the publish screen before tapping complete, which finishes the check-in.
        backTo(card);
        host.click(R.id.complete);
        assertTrue(card.isFinishing());
    }

    // ----- H4 -----

    /** The diary, from the tab's 练习记录 entry. */
    private PractiseListActivity diary(MainActivity main) {
        // Row 1 of recyclerView2 is the diary entry, the same row h1 maps to PractiseListActivity.
        tapRow(main, R.id.recyclerView2, 1);
        PractiseListActivity list = host.find(PractiseListActivity.class);
        assertNotNull(list);
        return list;
    }

    /** The month picker's dialog, opened from the diary's month button. */
    private View picker(PractiseListActivity list) {
        host.click(R.id.practiseCountRoot);
        // The month picker is a DialogFragment found by its tag "year_month"; its buttons are
        // reached through the dialog window's decor view.
        DialogFragment picker = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("year_month");
        assertNotNull(picker);
        return picker.getDialog().getWindow().getDecorView();
    }

    @Test
    public void h4_theDiaryListsThePracticesByMonthAndThoseWithAMoment() {
        MainActivity main = practiseTab();
        PractiseListActivity list = diary(main);
        List<Model.PractiseLog> logs = counted("1801");
        assertEquals(logs.size(), rows(list, R.id.practiseRecyclerView));
        List<String> texts = host.texts();
        assertTrue(texts.contains(String.valueOf(store().totalSeconds(logs) / 60)));
        assertTrue(texts.contains("日志数"));

        // Confirming without moving the wheels selects the current month.
        picker(list).findViewById(R.id.tv_sure).performClick();
        host.settle();
        LocalDate today = LocalDate.now();
        int thisMonth = 0;
        // Counts this month's logs by comparing the first day of each log's month with the first
        // day of today's month.
        for (Model.PractiseLog l : logs) if (day(l.practise_at).withDayOfMonth(1).equals(today.withDayOfMonth(1))) thisMonth++;
        // The label is year and zero-padded month, for example month 3 shows as "03".
        assertEquals(String.format("%d-%02d", today.getYear(), today.getMonthValue()),
                ((TextView) list.findViewById(R.id.practiseTextCount)).getText().toString());
        assertEquals(thisMonth, rows(list, R.id.practiseRecyclerView));

        // Cancel goes back to the unfiltered list.
        picker(list).findViewById(R.id.tv_cancel).performClick();
        host.settle();
        assertEquals("全部", ((TextView) list.findViewById(R.id.practiseTextCount)).getText().toString());
        assertEquals(logs.size(), rows(list, R.id.practiseRecyclerView));

        ((Switch) list.findViewById(R.id.switchButton)).setChecked(true);
        host.settle();
        assertEquals(1, rows(list, R.id.practiseRecyclerView));
        tapRow(list, R.id.practiseRecyclerView, 0);
        assertTrue(host.top() instanceof PunchCardRecordDetailActivity);
        assertTrue(host.texts().contains("晨间唤醒流瑜伽"));
    }

    // ----- H5 -----

    @Test
    public void h5_skippedRecordsAreListedAndOneIsRestored() {
        // Adds a skipped log for today; it is removed again at the end, because the store is
        // shared.
        Model.PractiseLog skipped = addLog("214", 0, true);
        MainActivity main = practiseTab();
        PractiseListActivity list = diary(main);
        // The more button opens a popup whose textView entry leads to the skipped records.
        list.findViewById(R.id.more).performClick();
        host.settle();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.textView).performClick();
        host.settle();
        PractiseIgnoreActivity ignored = host.find(PractiseIgnoreActivity.class);
        assertNotNull(ignored);
        int skippedCount = 0;
        // The expected count includes the log just added.
        synchronized (store()) {
            for (Model.PractiseLog l : store().logsOf("1801")) if (l.ignored) skippedCount++;
        }
        assertEquals(skippedCount, rows(ignored, R.id.practiseList));
        assertTrue(host.texts().contains("倒立体式精讲"));

        // The first row is the added log, since restoring it clears skipped's flag. Its detail
        // shows the restore pane.
        tapRow(ignored, R.id.practiseList, 0);
        PunchCardRecordDetailActivity detail = host.find(PunchCardRecordDetailActivity.class);
        assertTrue(detail.findViewById(R.id.restoreRoot).isShown());
        host.click(R.id.restore);
        assertFalse(log(skipped.id).ignored);
        assertTrue(detail.findViewById(R.id.ignoredRoot).isShown());
        synchronized (store()) {
            store().practiseLogs.remove(skipped);
        }
    }

    // ----- H6 -----

    @Test
    public void h6_aRecordShowsItsMomentAndLeadsToTheCourseAndSkipping() {
        MainActivity main = practiseTab();
        PractiseListActivity list = diary(main);
        List<Model.PractiseLog> logs = counted("1801");
        // -1 marks "not found". The positions in counted order are used as diary rows, so the test
        // relies on the diary listing logs in the store's order.
        int withMoment = -1;
        int without = -1;
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).id.equals("712")) withMoment = i;
            if (logs.get(i).id.equals("711")) without = i;
        }
        tapRow(list, R.id.practiseRecyclerView, withMoment);
        PunchCardRecordDetailActivity detail = host.find(PunchCardRecordDetailActivity.class);
        assertTrue(host.texts().contains("晨间唤醒练完，整个人都醒了，明天继续。"));
        // A record that has a moment hides its bottom bar.
        assertFalse(detail.findViewById(R.id.bottom).isShown());
        // The moment's description opens that moment's detail.
        host.click(R.id.successDetailDesc);
        assertTrue(host.top() instanceof TimeDetailActivity);
        backTo(list);

        tapRow(list, R.id.practiseRecyclerView, without);
        detail = host.find(PunchCardRecordDetailActivity.class);
        assertTrue(host.texts().contains("核心力量强化"));
        // Log 711 lasts 30 minutes, shown as "30".
        assertTrue(host.texts().contains("30"));
        host.click(R.id.practiseShare);
        assertTrue(host.top() instanceof TimeReleaseActivity);
        assertEquals(2, host.top().getIntent().getIntExtra("type", 0));
        assertEquals("711", host.top().getIntent().getStringExtra("practiseId"));
        backTo(detail);
        // nextRoot opens the course detail of the practised video.
        host.click(R.id.nextRoot);
        assertTrue(host.top() instanceof BaseDetailActivity);
        backTo(detail);
        host.click(R.id.ignored);
        assertTrue(log("711").ignored);
        assertTrue(detail.findViewById(R.id.restoreRoot).isShown());
        host.click(R.id.restore);
        assertFalse(log("711").ignored);
    }

    @Test
    public void h6_anotherUsersRecordIsNotShown() {
        MainActivity main = practiseTab();
        // Log 701 is not the practiser's. The detail opens but only shows the toast, not the
        // owner's name.
        PunchCardRecordDetailActivity.Companion.actionStart(main, "701");
        host.settle();
        assertTrue(host.top() instanceof PunchCardRecordDetailActivity);
        assertEquals("练习记录不存在", toast());
        assertFalse(host.texts().contains("小满"));
    }

    // ----- H8 -----

    @Test
    public void h8_statisticsShowTheSelectedRangeAndItsPractices() {
        MainActivity main = practiseTab();
        tapRow(main, R.id.recyclerViewStatistics, 0);
        PractiseStatisticsActivity stats = host.find(PractiseStatisticsActivity.class);
        assertNotNull(stats);
        // The day page is page 0.
        assertEquals(0, stats.viewPager.getCurrentItem());
        LocalDate today = LocalDate.now();
        List<Model.PractiseLog> todays = new ArrayList<>();
        for (Model.PractiseLog l : counted("1801")) if (day(l.practise_at).equals(today)) todays.add(l);
        View dayPage = page(stats, "day");
        // The day heading is month and day, for example month 3, day 7 gives "3月7日".
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(dayPage, R.id.dataDesc));
        assertEquals(String.valueOf(store().totalSeconds(todays) / 60), text(dayPage, R.id.timeMinute));
        assertEquals("共练习" + todays.size() + "次", text(dayPage, R.id.totalFrequency));
        RecyclerView practices = dayPage.findViewById(R.id.practiseListScrollView);
        assertEquals(todays.size(), practices.getAdapter().getItemCount());
        tapRow(practices, 0);
        assertTrue(host.top() instanceof PunchCardRecordDetailActivity);
        backTo(stats);

        // Page 2 is the month page.
        stats.viewPager.setCurrentItem(2);
        host.settle();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(page(stats, "month"), R.id.dataDesc));
    }

    /** The view of the statistics page of a range type. */
    private static View page(PractiseStatisticsActivity stats, String type) {
        // Finds the statistics fragment whose "type" argument matches and returns its view. If no
        // page matches, it throws an AssertionError.
        for (androidx.fragment.app.Fragment f : stats.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.beltenor.fragment.practise.FragmentPractiseStatistics && type.equals(f.getArguments().getString("type"))) {
                return ((com.beltenor.fragment.practise.FragmentPractiseStatistics) f).view;
            }
        }
        throw new AssertionError("no " + type + " page");
    }

    private static String text(View on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    private static String text(Activity on, int id) {
        return text(on.getWindow().getDecorView(), id);
    }

    // ----- H10 -----

    @Test
    public void h10_theOverallRecordShareScreenShowsTheTotals() {
        MainActivity main = practiseTab();
        main.findViewById(R.id.linearLayout).performClick();
        host.settle();
        PractiseRecordShareActivity share = host.find(PractiseRecordShareActivity.class);
        assertNotNull(share);
        // The share screen splits the total minutes into hours and minutes, the same way the tab
        // does.
        int minutes = store().totalSeconds(counted("1801")) / 60;
        assertTrue(host.texts().contains("练习的人"));
        assertEquals(String.valueOf(minutes % 60), text(share, R.id.minute));
        assertEquals(String.valueOf(minutes / 60), text(share, R.id.hour));
        assertTrue(host.texts().contains("微信好友"));
    }

    // ----- H11 -----

    @Test
    public void h11_recentlyPractisedCoursesAreSearchedOpenedAndDeleted() {
        // A log from today on video 209 puts that course first among recent courses. The log is
        // removed at the end.
        Model.PractiseLog fresh = addLog("209", 0, false);
        MainActivity main = practiseTab();
        tapRow(main, R.id.recyclerViewQuick, 0);
        LatestPractiseActivity latest = host.find(LatestPractiseActivity.class);
        assertNotNull(latest);
        // At least six rows, from the seed plus the added log.
        assertTrue(rows(latest, R.id.videoScrollView) >= 6);
        assertTrue(host.texts().contains("开髋系列 第二课"));
        assertTrue(host.texts().contains("已练习1次"));

        tapRow(latest, R.id.videoScrollView, 0);
        assertTrue(host.top() instanceof BaseDetailActivity);
        backTo(latest);

        // The search field is the edit view inside collectSearchView. IME_ACTION_SEARCH starts the
        // search, as the keyboard's search key would.
        EditText search = latest.findViewById(R.id.collectSearchView).findViewById(R.id.edit);
        search.setText("晨间");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        assertEquals(1, rows(latest, R.id.videoScrollView));
        assertTrue(host.texts().contains("晨间唤醒流瑜伽"));
        // Cancel clears the search and brings back the full list.
        latest.findViewById(R.id.cancel).performClick();
        host.settle();
        assertTrue(rows(latest, R.id.videoScrollView) >= 6);

        ((View) latest.findViewById(R.id.header).findViewById(R.id.textView).getParent()).performClick();
        host.settle();
        // In manage mode a tap checks a row instead of opening it.
        tapRow(latest, R.id.videoScrollView, 0);
        assertEquals(1, latest.adapter.getCheckedCount());
        // The manager's right button deletes the checked courses; the server records this as a
        // cleared view for video 209.
        latest.collectManagerView.findViewById(R.id.right).performClick();
        host.settle();
        assertTrue(user("1801").views_cleared.containsKey("209"));
        assertFalse(host.texts().contains("开髋系列 第二课"));
        synchronized (store()) {
            store().practiseLogs.remove(fresh);
        }
    }
}
