/*
 * Drives the app's course detail, series and playback screens under Robolectric through one
 * AppHost per test, then checks both what the top activity shows and what the stub backend's Store
 * recorded. Most tests log in through the host, open a course id through ExoVideoDetailActivity's
 * companion launcher, tap views, and call host.settle() after each step so started activities and
 * requests can finish. The dialog and popup helpers read the newest dialog or popup window, so
 * each one must run right after the tap that opens it. Helpers that play media or wait for
 * downloads also advance real wall-clock time, because some of the app's timers run on real time.
 */
package com.beltenor.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import com.beltenor.player.view.container.ScreeningView;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import com.beltenor.bean.PractiseBean;
import com.beltenor.bean.VideoPlayPositionBean;
import com.beltenor.event.PractiseLogCreateEvent;
import com.beltenor.player.view.VideoPlayerTipView;
import com.beltenor.player.view.container.PlayerErrorView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltenor.player.view.container.VideoPlayer;
import com.beltenor.webview.NativeWebViewActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.VipActivity;
import com.beltenor.activity.auth.AuthIndexActivity;
import com.beltenor.activity.log.AllPractiseLogActivity;
import com.beltenor.host.AppHost;
import com.beltenor.host.StorageHost;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.util.DownloadStorageManager;
import com.beltenor.player.activity.PlayActivity;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs E1-E10: course detail and playback, from the row that opens a course by id. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh host, which
     * close() releases afterwards.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Started once before any test so the stub backend exists; store() reaches its Store
        // through the same static call.
        AppHost.backend();
    }

    @After
    public void close() {
        host.close();
    }

    private static Store store() {
        return AppHost.backend().store();
    }

    /** The phone is on mobile data: the system names the active network's type as a phone does. */
    private static void onMobileData() {
        // The cast assumes the service is a ConnectivityManager, and getActiveNetworkInfo() must
        // not be null here, or the next line throws.
        ConnectivityManager cm = (ConnectivityManager) AppHost.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Writes the private type name by reflection. e2_startPracticing expects a warning whose
        // confirm button reads 继续 because of this value.
        ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "MOBILE");
    }

    /** Consent, then the main screen with the promotion closed. */
    private MainActivity main() {
        // The network type is set before the main screen starts, so every screen opened afterwards
        // sees mobile data.
        onMobileData();
        return host.main();
    }

    /** The app's password login, from the login hub a login gate opens, as LoginJobsTest.passwordLogin. */
    private MainActivity login(String mobile, String password) {
        return host.login(main(), mobile, password);
    }

    /** A course row's tap: the router opens the course by id. */
    private void open(MainActivity main, String id) {
        // The router chooses the activity by id and user: in e1, id 201 gives VideoDetailActivity,
        // 301 gives SeriesDetailActivity, and 302 for the second user gives
        // SeriesBuySuccessDetailActivity.
        ExoVideoDetailActivity.Companion.actionStart(main, id);
        host.settle();
    }

    /** The newest dialog's confirm button (the prompt sheets' "go"). */
    private TextView go() {
        // The assertions fail the test when no dialog has been shown or the newest one is closed;
        // findViewById returns null if that dialog has no R.id.go.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.go);
    }

    private static Model.User user(String uid) {
        // Returns null when the store has no user with this uid.
        return store().users.get(uid);
    }

    @Test
    public void e1_theRouterOpensACourseASeriesAndABoughtSeries() {
        MainActivity main = login("13800000002", "lotus2026");
        open(main, "201");
        assertTrue(host.top() instanceof VideoDetailActivity);
        assertTrue(host.texts().contains("晨间唤醒流瑜伽"));
        open(main, "301");
        assertTrue(host.top() instanceof SeriesDetailActivity);
        open(main, "302");
        assertTrue(host.top() instanceof SeriesBuySuccessDetailActivity);
    }

    @Test
    public void e2_courseDetailLikesAndFollowsTheTeacher() {
        MainActivity main = login("13800000001", "yoga2026");
        open(main, "204");
        assertTrue(host.texts().contains("睡前阴瑜伽"));
        assertTrue(host.texts().contains("睡前舒缓"));
        // The first tap adds uid 1 to the course's like_uids and the count text shows 802; the
        // second tap removes the uid again.
        host.click(R.id.likeRoot);
        assertTrue(store().courses.get("204").like_uids.contains("1"));
        assertTrue(host.texts().contains("802"));
        host.click(R.id.likeRoot);
        assertFalse(store().courses.get("204").like_uids.contains("1"));

        VideoDetailActivity detail = host.find(VideoDetailActivity.class);
        // These are called on the activity directly rather than through a view; cancelling first
        // and then following means the test ends with the follow in place.
        detail.toCancelFollow("101");
        host.settle();
        assertFalse(user("1").following_teachers.contains("101"));
        detail.toFollow("101");
        host.settle();
        assertTrue(user("1").following_teachers.contains("101"));
    }

    @Test
    public void e2_startPracticingWarnsOfMobileDataThenPlays() {
        MainActivity main = login("13800000001", "yoga2026");
        open(main, "201");
        // Because the network type is MOBILE, the tap raises a warning sheet instead of starting
        // playback at once.
        host.click(R.id.startPracticing);
        TextView go = go();
        assertEquals("继续", go.getText().toString());
        go.performClick();
        host.settle();
        assertTrue(host.top() instanceof PlayActivity);
    }

    @Test
    public void e2_loggedOutStartPracticingOpensTheLogin() {
        // Without a login, the start tap goes to the login hub and not to a prompt.
        MainActivity main = main();
        open(main, "201");
        host.click(R.id.startPracticing);
        assertTrue(host.top() instanceof AuthIndexActivity);
    }

    @Test
    public void e2_aVipCourseWithoutVipOffersVip() {
        MainActivity main = login("13800000001", "yoga2026");
        // Course 213 needs VIP. This user gets the 开通会员 offer, while the user in the next test
        // gets only the network warning.
        open(main, "213");
        host.click(R.id.startPracticing);
        TextView go = go();
        assertEquals("开通会员", go.getText().toString());
        go.performClick();
        host.settle();
        assertTrue(host.top() instanceof VipActivity);
    }

    @Test
    public void e2_aVipCoursePlaysForAVipFromAPaidOrder() {
        MainActivity main = login("13800000002", "lotus2026");
        open(main, "213");
        host.click(R.id.startPracticing);
        // Reaching the 继续 sheet shows the VIP gate was passed and only the mobile-data warning is
        // left.
        assertEquals("继续", go().getText().toString());
    }

    @Test
    public void e2_aPaidCourseNotBoughtOffersTheBuy() {
        MainActivity main = login("13800000001", "yoga2026");
        // Course 214 is paid; a user who has not bought it is offered 购买, which leads to
        // VideoBuyActivity.
        open(main, "214");
        host.click(R.id.startPracticing);
        TextView go = go();
        assertEquals("购买", go.getText().toString());
        go.performClick();
        host.settle();
        assertTrue(host.top() instanceof VideoBuyActivity);
    }

    /** Taps a row of a list, scrolled into view as a finger would. */
    private static void tapRow(RecyclerView list, int index) {
        // The scroll request is applied during layout, so the holder for index only exists after
        // the measure and layout passes below.
        list.scrollToPosition(index);
        for (int i = 0; i < 2; i++) {
            // Lays the list out 720 wide and at most 1600 tall, twice in a row, before looking up
            // the holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
        }
        // findViewHolderForAdapterPosition returns null if the row is still not bound, which would
        // throw here.
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /** Taps the first row of a list on the top screen. */
    private void tapFirstRow(int listId) {
        // The top activity must contain listId, or tapRow gets a null list.
        tapRow(host.top().findViewById(listId), 0);
        host.settle();
    }

    /** The sub-course sheet now showing. */
    private Dialog sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Requiring R.id.startPlay tells the sub-course sheet apart from the prompt dialogs that
        // go() reads.
        assertNotNull(dialog.findViewById(R.id.startPlay));
        return dialog;
    }

    @Test
    public void e3_seriesBeforePurchaseListsItsCoursesAndOffersTheBuy() {
        MainActivity main = login("13800000001", "yoga2026");
        open(main, "301");
        SeriesDetailActivity detail = host.find(SeriesDetailActivity.class);
        assertTrue(host.texts().contains("21天开髋计划"));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // The series screen has two tabs; the course list is on the second, so it is selected and
        // settled before its rows are tapped.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        host.settle();
        assertTrue(host.texts().contains("1. 开髋系列 第一课"));
        tapFirstRow(R.id.seriesSubVideoList);
        TextView startPlay = sheet().findViewById(R.id.startPlay);
        // Before purchase, the sheet's button reads 购买后练习 and cannot be clicked.
        assertEquals("购买后练习", startPlay.getText().toString());
        assertFalse(startPlay.isClickable());
        // The sheet is closed before the buy button of the activity beneath it is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        host.click(R.id.seriesBuy);
        assertTrue(host.top() instanceof VideoBuyActivity);
    }

    @Test
    public void e4_boughtSeriesListsItsCoursesAndTakesALike() {
        MainActivity main = login("13800000002", "lotus2026");
        open(main, "302");
        assertTrue(host.top() instanceof SeriesBuySuccessDetailActivity);
        assertTrue(host.texts().contains("修复瑜伽工作坊"));
        assertTrue(host.texts().contains("1. 修复瑜伽 第一课"));
        host.click(R.id.likeRoot);
        // The like goes to the series record for uid 2, and the text 感谢推荐 appears after the tap.
        assertTrue(store().series.get("302").like_uids.contains("2"));
        assertTrue(host.texts().contains("感谢推荐"));
    }

    @Test
    public void e5_theSubCourseSheetStepsAndPlays() {
        MainActivity main = login("13800000002", "lotus2026");
        open(main, "302");
        tapFirstRow(R.id.recyclerView);
        Dialog sheet = sheet();
        // The sheet opens on the first sub-course with pre hidden. One step of next reaches a
        // course where next is hidden, so series 302 lists two courses.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.pre).getVisibility());
        sheet.findViewById(R.id.next).performClick();
        host.settle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.pre).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.next).getVisibility());
        TextView startPlay = sheet.findViewById(R.id.startPlay);
        assertEquals("开始练习", startPlay.getText().toString());
        // Starting raises the mobile-data warning, and its confirm opens the player.
        startPlay.performClick();
        host.settle();
        go().performClick();
        host.settle();
        assertTrue(host.top() instanceof PlayActivity);
    }

    /** Logged in on Wi-Fi with room on the phone (OfflineJobsTest.ready), series 304 downloaded (G5). */
    private MainActivity downloadedSeries304(String mobile, String password) {
        // The login runs first, so the mobile setting from main() applies to it; the network type
        // is then changed to WIFI for the downloads.
        MainActivity main = login(mobile, password);
        ConnectivityManager cm = (ConnectivityManager) AppHost.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "WIFI");
        // Sizes the fake internal storage, and the next line clears the download manager's storage
        // info after that.
        StorageHost.internal(32768, 8192);
        DownloadStorageManager.getInstance().setDownloadStorageInfo(null);
        open(main, "304");
        host.click(R.id.download);
        host.click(R.id.chooseAll);
        // waitFor returns quietly at its 20 s limit, so the assertion after it is what turns a
        // timeout into a failure.
        waitFor(() -> downloaded(207) && downloaded(205));
        assertTrue(downloaded(207) && downloaded(205));
        return main;
    }

    private static boolean downloaded(int vid) {
        DownloadBean b = DownloadBean.findOneWithId(vid);
        // A missing record and any state other than 3 both count as not downloaded.
        return b != null && b.getState() == 3;
    }

    /** The free series 304, downloaded but not bought: its first course plays from the sheet. */
    private PlayActivity playFromSheetOf304() {
        SeriesDetailActivity detail = host.find(SeriesDetailActivity.class);
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        host.settle();
        tapFirstRow(R.id.seriesSubVideoList);
        TextView startPlay = sheet().findViewById(R.id.startPlay);
        assertEquals("离线练习", startPlay.getText().toString());
        assertTrue(startPlay.isClickable());
        startPlay.performClick();
        host.settle();
        PlayActivity play = host.find(PlayActivity.class);
        assertNotNull(play);
        return play;
    }

    @Test
    public void e5_aDownloadedCourseNotBoughtPlaysItsLocalFileFromTheSheet() {
        downloadedSeries304("13800000001", "yoga2026");
        PlayActivity play = playFromSheetOf304();
        VideoPlayer player = play.findViewById(R.id.video_player);
        // Playback must have begun before the URL is compared. The URL equals the download's save
        // path instead of a served address.
        waitFor(player::playing);
        assertEquals(DownloadBean.findOneWithId(207).getSavePath(), player.getCurrentPlayUrl());
    }

    /** Logs in, opens a course and starts practising through the mobile-data warning. */
    private PlayActivity play(String mobile, String password, String id) {
        MainActivity main = login(mobile, password);
        open(main, id);
        host.click(R.id.startPracticing);
        // go() taps the mobile-data warning's confirm, as in e2.
        go().performClick();
        host.settle();
        PlayActivity play = host.find(PlayActivity.class);
        assertNotNull(play);
        return play;
    }

    /** What the player reported to stubs/server for a user and a course, of one kind. */
    private static List<Model.PlayEvent> reported(String uid, String videoId, String kind) {
        List<Model.PlayEvent> out = new ArrayList<>();
        // Iterates while holding the store's monitor, so writers that lock the same object cannot
        // change playEvents mid-loop. The matches are copied into a new list so callers can count
        // them after the lock is released.
        synchronized (store()) {
            for (Model.PlayEvent e : store().playEvents) {
                if (e.uid.equals(uid) && e.video_id.equals(videoId) && e.kind.equals(kind)) out.add(e);
            }
        }
        return out;
    }

    /** Picks an item of the menu popup the last tap opened. */
    private void pickInPopup(int index) {
        // The popup is taken from the application shadow, and its rows sit in R.id.recyclerView.
        // The index is zero-based: in e6, index 2 of the resolution menu is 超清.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        tapRow(popup.getContentView().findViewById(R.id.recyclerView), index);
        host.settle();
    }

    /** Settles until the condition holds (the casting view polls its renderer on a real timer), at most 20 s. */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        // Each pass settles the host once. The loop ends when the condition holds or 20 000 ms of
        // wall clock have passed, and it never fails by itself.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) host.settle();
    }

    /** Lets the player run for about this many seconds of real time (the app's play timer is a real one). */
    private static void playFor(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Advances the main looper 200 ms of Robolectric time and then sleeps 200 ms of real
            // time, so both clocks move together. playFor(66) makes at most about 330 passes.
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs until the end time.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void e6_playsTheServedCourseWithItsLengthResolutionLineAndSpeed() {
        PlayActivity play = play("13800000001", "yoga2026", "201");
        VideoPlayer player = play.findViewById(R.id.video_player);
        assertTrue(player.playing());
        // 20 minutes is 1 200 000 ms. Starting playback reports exactly one play event for user 1
        // and course 201.
        assertEquals(20 * 60 * 1000L, player.getDuration());
        assertEquals(1, reported("1", "201", "play").size());
        assertEquals("仅供本人学习使用", ((TextView) play.findViewById(R.id.marquee)).getText().toString());

        Button resolution = player.findViewById(R.id.switchResolution);
        String before = player.getCurrentPlayUrl();
        // The first tap opens the resolution menu, and the label still reads the current 标清.
        resolution.performClick();
        assertEquals("标清", resolution.getText().toString());
        pickInPopup(2);
        assertEquals("超清", resolution.getText().toString());
        // Picking 超清 switches the URL to the -uhd file, which differs from the URL before the
        // switch.
        assertTrue(player.getCurrentPlayUrl().endsWith("201-uhd.mp4"));
        assertFalse(before.equals(player.getCurrentPlayUrl()));

        Button line = player.findViewById(R.id.switchPlayLine);
        line.performClick();
        pickInPopup(1);
        assertEquals("线路二", line.getText().toString());
        // The chosen line is saved on the user in the store; setting it back to "1" means later
        // reads of user 1 see the first line again.
        assertEquals("2", user("1").line_id);
        user("1").line_id = "1";

        Button rate = player.findViewById(R.id.switchRate);
        rate.performClick();
        pickInPopup(2);
        // A new speed must not stop playback, and the label must not be left empty.
        assertTrue(player.playing());
        assertFalse(rate.getText().toString().isEmpty());

        player.findViewById(R.id.question).performClick();
        host.settle();
        assertTrue(host.top() instanceof NativeWebViewActivity);
    }

    /**
     * Filled only while this instance is registered on the default EventBus, which only
     * e6_aPractice… does.
     */
    private final List<PractiseLogCreateEvent> practiseEvents = new ArrayList<>();

    @Subscribe
    public void onPractiseLogCreateEvent(PractiseLogCreateEvent event) {
        practiseEvents.add(event);
    }

    @Test
    public void e6_aPracticePastTheMinimumIsKeptTrackedAndHandedOnWhenLeaving() {
        PlayActivity play = play("13800000001", "yoga2026", "212");
        playFor(66);
        // After 66 s of play, at least six track events, a practice longer than 60 s and a saved
        // position past 30 s must exist.
        assertTrue(reported("1", "212", "track").size() >= 6);
        PractiseBean practise = PractiseBean.findLastContinueBean("212");
        assertNotNull(practise);
        assertTrue(practise.getDuration() > 60);
        VideoPlayPositionBean position = VideoPlayPositionBean.findLastValidBean("212");
        assertNotNull(position);
        assertTrue(position.getLast_play_position() > 30);

        // The unregister sits in finally so the default bus does not keep this test object after a
        // failed step.
        EventBus.getDefault().register(this);
        try {
            // Back opens the pause popup, and its endExercise ends the practice, which finishes
            // the player.
            play.onBackPressed();
            host.settle();
            PopupWindow pause = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pause.getContentView().findViewById(R.id.endExercise).performClick();
            host.settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(play.isFinishing());
        // Exactly one practice-log event is posted, for course 212, with a duration over 60 s.
        assertEquals(1, practiseEvents.size());
        assertEquals("212", practiseEvents.get(0).getVideo_id());
        assertTrue(Long.parseLong(practiseEvents.get(0).getDuration()) > 60);
        // the practice handed on is checked in: its result screen, closed with 完成
        assertTrue(host.top() instanceof com.beltenor.activity.practise.PunchCardRecordActivity);
        // Closing the result screen returns to the course detail, so the next tap starts the same
        // course again.
        host.click(R.id.complete);

        host.click(R.id.startPracticing);
        go().performClick();
        host.settle();
        PlayActivity again = host.find(PlayActivity.class);
        VideoPlayerTipView tip = again.findViewById(R.id.playPositionTipView);
        // The second run shows the resume tip with 上次练习到 because a position was saved in the first
        // run.
        assertTrue(tip.isShown());
        assertTrue(host.texts().toString().contains("上次练习到"));
    }

    @Test
    public void e6_aPlayUrlThatFailsShowsTheErrorView() {
        PlayActivity play = play("13800000001", "yoga2026", "215");
        PlayerErrorView error = play.findViewById(R.id.playerErrorView);
        // Course 215's URL fails, so the error view replaces the player; a refresh leaves the
        // error showing.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.video_player).getVisibility());
        error.findViewById(R.id.playErrorRefresh).performClick();
        host.settle();
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void e8_theErrorViewReportsTheAddressTheUserChose() {
        PlayActivity play = play("13800000001", "yoga2026", "215");
        PlayerErrorView error = play.findViewById(R.id.playerErrorView);
        // The resolution menu inside the error view picks index 1, and the later report must name
        // that address.
        error.findViewById(R.id.playResolution).performClick();
        pickInPopup(1);
        host.settle();
        assertEquals(View.VISIBLE, error.getVisibility());
        error.findViewById(R.id.playErrorError).performClick();
        // Polls for up to 15 s of wall clock, since the error report reaches the store
        // asynchronously.
        long end = System.currentTimeMillis() + 15000;
        while (reported("1", "215", "error").isEmpty() && System.currentTimeMillis() < end) host.settle();
        List<Model.PlayEvent> reports = reported("1", "215", "error");
        assertEquals(1, reports.size());
        // The report's data field is JSON; play_url must end with the -hd file and play_page must
        // be detail.
        JsonObject data = JsonParser.parseString(reports.get(0).fields.get("data")).getAsJsonObject();
        assertTrue(data.get("play_url").getAsString().endsWith("215-hd.mp4"));
        assertEquals("detail", data.get("play_page").getAsString());
    }

    @Test
    public void e7_castsToTheRendererSeeksPausesAndLeaves() {
        // The UPnP service is started as a bound service before playback, so the device search
        // finds exactly one renderer.
        AppHost.runBoundService(AndroidUpnpServiceImpl.class);
        PlayActivity play = play("13800000001", "yoga2026", "201");
        VideoPlayer player = play.findViewById(R.id.video_player);
        player.findViewById(R.id.screen).performClick();
        host.settle();
        PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView devices = search.getContentView().findViewById(R.id.listDevice);
        assertEquals(1, devices.getAdapter().getCount());
        // Clicks row 0 with a view built by the adapter itself, since the ListView is not laid
        // out.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        host.settle();
        ScreeningView screening = play.findViewById(R.id.screeningView);
        assertEquals(View.VISIBLE, screening.getVisibility());
        assertEquals(View.GONE, player.getVisibility());
        assertTrue(((TextView) screening.findViewById(R.id.deviceDesc)).getText().toString().startsWith("投屏中"));
        TextView time = screening.findViewById(R.id.time);
        // 00:20:00 matches the course's 20-minute length.
        assertTrue(time.getText().toString(), time.getText().toString().endsWith("/00:20:00"));
        // The casting view polls its renderer on a real timer, so playback is awaited before
        // seeking.
        waitFor(screening::isPlaying);
        assertTrue(screening.isPlaying());

        SeekBar progress = screening.findViewById(R.id.progress);
        progress.setProgress(50);
        // setProgress alone does not seek; the listener's stop-tracking call sends the seek.
        // Progress 50 is expected to land near 00:10:0x, half of 20 minutes.
        screening.onStopTrackingTouch(progress);
        waitFor(() -> time.getText().toString().startsWith("00:10:0"));
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:10:0"));

        View pause = screening.findViewById(R.id.pauseAndResume);
        pause.performClick();
        host.settle();
        // The pause button shows the paused state as selected.
        assertTrue(pause.isSelected());

        screening.findViewById(R.id.exitScreening).performClick();
        host.settle();
        // Leaving the cast hides the casting view and shows the local player again.
        assertEquals(View.GONE, screening.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    /** The text of the first moment in the list, trimmed. */
    private String firstMoment() {
        for (String text : host.texts()) {
            // Any text longer than 8 characters after trimming counts as a moment. If none is
            // found, the empty string makes the startsWith checks fail.
            if (text.trim().length() > 8) return text.trim();
        }
        return "";
    }

    @Test
    public void e9_aCoursesMomentsNewestAndMostLiked() {
        MainActivity main = login("13800000001", "yoga2026");
        open(main, "201");
        // The detail and the all-moments screen both show the count (4). The default order and
        // typeHot put the same moment first, while typeNew puts another first.
        assertEquals("(4)", ((TextView) host.top().findViewById(R.id.logCount)).getText().toString());
        host.click(R.id.allLog);
        assertTrue(host.top() instanceof AllPractiseLogActivity);
        assertEquals("(4)", ((TextView) host.top().findViewById(R.id.logCount)).getText().toString());
        assertTrue(firstMoment().startsWith("完成了晨间唤醒流瑜伽"));
        host.click(R.id.typeNew);
        assertTrue(firstMoment().startsWith("第一次完整跟下来晨间唤醒"));
        host.click(R.id.typeHot);
        assertTrue(firstMoment().startsWith("完成了晨间唤醒流瑜伽"));
    }

    @Test
    public void e10_shareACourseToWeChatIsReportedAndTheSystemShareGetsItsText() {
        MainActivity main = login("13800000001", "yoga2026");
        open(main, "204");
        VideoDetailActivity detail = host.find(VideoDetailActivity.class);
        detail.findViewById(R.id.share).performClick();
        host.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // This share target records a share report. The newest report must be module video, uid 1,
        // with data naming course 204.
        sheet.findViewById(R.id.wx_share).performClick();
        host.settle();
        Store.ShareReport report = store().shareReports.get(store().shareReports.size() - 1);
        assertEquals("video", report.module);
        assertEquals("1", report.uid);
        assertTrue(report.data.contains("204"));

        detail.findViewById(R.id.share).performClick();
        host.settle();
        // more_share starts a system chooser. Its EXTRA_INTENT carries the text, which begins with
        // the course title and a full stop.
        ShadowDialog.getLatestDialog().findViewById(R.id.more_share).performClick();
        Intent chooser = shadowOf(detail).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("睡前阴瑜伽。"));
    }
}
