package com.beltenor.offline;

import static com.beltenor.host.AppHost.findText;
import static com.beltenor.host.AppHost.texts;
import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.VipActivity;
import com.beltenor.activity.video.ExoVideoDetailActivity;
import com.beltenor.activity.video.VideoBuyActivity;
import com.beltenor.host.AppHost;
import com.beltenor.host.StorageHost;
import com.beltenor.offline.activity.GroupDownLoadActivity;
import com.beltenor.offline.activity.GroupOfflineSuccessDetailActivity;
import com.beltenor.offline.activity.OfflineListActivity;
import com.beltenor.offline.activity.OfflineSuccessListActivity;
import com.beltenor.activity.video.VideoDetailActivity;
import com.beltenor.player.activity.PlayActivity;
import com.beltenor.player.view.container.VideoPlayer;
import com.norritor.TopBarWithAddView;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.util.FileEncryptDecryptTool;
import com.beltenor.server.Store;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs G1-G5: offline downloads, from a course's detail page and the practise tab's "我的下载". */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {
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

    /** The phone's active network, named by its type as a phone names it ("WIFI", "MOBILE"). */
    private static void network(String type) {
        ConnectivityManager cm = (ConnectivityManager) AppHost.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", type);
    }

    /** A course row's tap: the router opens the course (or series) by id. */
    private void open(MainActivity main, String id) {
        ExoVideoDetailActivity.Companion.actionStart(main, id);
        host.settle();
    }

    /** Back to the main screen, closing what is above it. */
    private void backTo(MainActivity main) {
        while (host.top() != main) {
            host.top().finish();
            host.settle();
        }
    }

    /** The row of the top screen (a list's row, or the view itself) that shows exactly the text. */
    private View onScreen(String text) {
        View v = findText(host.top().getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + host.texts(), v);
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.getParent() instanceof RecyclerView ? row : v;
    }

    /** Taps what shows the text on the top screen, then settles. */
    private void tap(String text) {
        onScreen(text).performClick();
        host.settle();
    }

    /** The top bar's right-hand action ("管理" / "取消"). */
    private void manage() {
        ((TopBarWithAddView) host.top().findViewById(R.id.headerView)).getAddRightView().performClick();
        host.settle();
    }

    /** The practise tab's "我的下载" entry. */
    private OfflineSuccessListActivity library(MainActivity main) {
        main.findViewById(R.id.nav_3).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        tap("我的下载");
        OfflineSuccessListActivity library = host.find(OfflineSuccessListActivity.class);
        assertNotNull(library);
        return library;
    }

    /** Logged in on Wi-Fi with room on the phone. */
    private MainActivity ready(String mobile, String password) {
        network("WIFI");
        StorageHost.internal(32768, 8192);
        // a new process: the app works out its download storage afresh (the manager keeps it in a static)
        com.beltenor.offline.util.DownloadStorageManager.getInstance().setDownloadStorageInfo(null);
        return host.login(mobile, password);
    }

    /** From a course's detail page: the download button, then a resolution in the sheet. */
    private void downloadCourse(MainActivity main, String id, String resolution) {
        open(main, id);
        host.click(R.id.download);
        inDialog(resolution).performClick();
        host.settle();
    }

    /** From a series' detail page: the download button, then every course of it in the batch screen. */
    private void downloadSeries(MainActivity main, String id) {
        open(main, id);
        host.click(R.id.download);
        assertTrue(host.top() instanceof GroupDownLoadActivity);
        host.click(R.id.chooseAll);
    }

    /** The list row (or the view itself) in the newest dialog that shows exactly the text. */
    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View v = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + texts(dialog.getWindow().getDecorView()), v);
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.getParent() instanceof RecyclerView ? row : v;
    }

    /** Settles until the condition holds (downloads run on real threads), at most 30 s. */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        host.settle();
    }

    private static DownloadBean record(int vid) {
        return DownloadBean.findOneWithId(vid);
    }

    private static int state(int vid) {
        DownloadBean b = record(vid);
        return b == null ? -1 : b.getState();
    }

    /** The bytes stubs/server serves for a course in a quality. */
    private static byte[] served(String id, String quality) {
        return ReflectionHelpers.callStaticMethod(classOf("com.beltenor.server.CourseApi"), "videoBytes",
                ReflectionHelpers.ClassParameter.from(com.beltenor.server.Model.Course.class, store().courses.get(id)),
                ReflectionHelpers.ClassParameter.from(String.class, quality));
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void g1_downloadsACourseFromItsDetailPageEncryptedOnCompletion() throws Exception {
        MainActivity main = ready("13800000001", "yoga2026");
        open(main, "202");
        host.click(R.id.download);
        assertNotNull(inDialog("线路一"));
        assertNotNull(inDialog("共32.00GB，剩余8.00GB空间"));
        assertNotNull(inDialog("高清"));
        inDialog("标清").performClick();
        host.settle();
        assertEquals("1个课程加入离线列表", toast());
        waitFor(() -> state(202) == 3);
        DownloadBean done = record(202);
        assertEquals(3, done.getState());
        assertTrue(done.isSd());
        File file = new File(done.getSavePath());
        assertTrue(FileEncryptDecryptTool.isEncrypted(file.getPath(), "pyj"));
        File copy = new File(file.getPath() + ".copy");
        Files.copy(file.toPath(), copy.toPath());
        FileEncryptDecryptTool.decrypt(copy.getPath(), "pyj");
        assertArrayEquals(served("202", "sd"), Files.readAllBytes(copy.toPath()));
        host.click(R.id.download);
        assertEquals("课程已离线，可以直接开始练习啦", toast());
    }

    @Test
    public void g1_aVipCourseWithoutVipIsRefusedAndOpensVip() {
        MainActivity main = ready("13800000001", "yoga2026");
        open(main, "213");
        host.click(R.id.download);
        assertEquals("开通会员后才能离线下载该课程", toast());
        assertTrue(host.top() instanceof VipActivity);
        assertNull(record(213));
    }

    @Test
    public void g1_aPaidCourseNotBoughtIsRefusedAndOpensTheBuy() {
        MainActivity main = ready("13800000001", "yoga2026");
        open(main, "214");
        host.click(R.id.download);
        assertEquals("购买课程后才能离线下载", toast());
        assertTrue(host.top() instanceof VideoBuyActivity);
        assertNull(record(214));
    }

    @Test
    public void g1_onMobileDataTheDownloadAsksFirstAndCancelDownloadsNothing() {
        MainActivity main = ready("13800000001", "yoga2026");
        network("MOBILE");
        open(main, "204");
        host.click(R.id.download);
        assertNotNull(inDialog("当前正在使用非WIFI网络，可能会产生流量费用，是否继续下载"));
        inDialog("继续").performClick();
        host.settle();
        inDialog("标清").performClick();
        host.settle();
        inDialog("取消").performClick();
        host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(record(204));
    }

    @Test
    public void g1_aDownloadedCoursePlaysItsLocalFileOnlyDecrypted() throws Exception {
        MainActivity main = ready("13800000001", "yoga2026");
        downloadCourse(main, "202", "标清");
        waitFor(() -> state(202) == 3);
        File file = new File(record(202).getSavePath());
        assertTrue(FileEncryptDecryptTool.isEncrypted(file.getPath(), "pyj"));
        backTo(main);
        open(main, "202");
        host.click(R.id.startPracticing);
        PlayActivity play = host.find(PlayActivity.class);
        assertNotNull(play);
        VideoPlayer player = play.findViewById(R.id.video_player);
        waitFor(player::playing);
        assertEquals(file.getPath(), player.getCurrentPlayUrl());
        assertFalse(FileEncryptDecryptTool.isEncrypted(file.getPath(), "pyj"));
        assertArrayEquals(served("202", "sd"), Files.readAllBytes(file.toPath()));
        play.finish();
        waitFor(() -> FileEncryptDecryptTool.isEncrypted(file.getPath(), "pyj"));
        assertTrue(FileEncryptDecryptTool.isEncrypted(file.getPath(), "pyj"));
    }

    @Test
    public void g2_theQueuePausesAndResumesOneOrAll() {
        MainActivity main = ready("13800000001", "yoga2026");
        downloadCourse(main, "201", "高清");
        waitFor(() -> state(201) == 1);
        // a course still downloading sends its download button to the queue
        host.click(R.id.download);
        assertEquals("当前课程正在离线，请到离线列表查看", toast());
        assertTrue(host.top() instanceof OfflineListActivity);
        onScreen("晨间唤醒流瑜伽");
        assertNotNull(onScreen("全部暂停"));
        tap("晨间唤醒流瑜伽");
        waitFor(() -> state(201) == 2);
        assertNotNull(onScreen("已暂停"));
        assertNotNull(onScreen("全部开始"));
        tap("晨间唤醒流瑜伽");
        waitFor(() -> state(201) == 1);
        host.click(R.id.pauseOrResume);
        waitFor(() -> state(201) == 2);
        assertNotNull(onScreen("全部开始"));
        host.click(R.id.pauseOrResume);
        waitFor(() -> state(201) == 3);
        assertEquals(3, state(201));
    }

    @Test
    public void g2_theQueuePausesWhenWifiGoes() {
        MainActivity main = ready("13800000001", "yoga2026");
        downloadCourse(main, "201", "高清");
        waitFor(() -> state(201) == 1);
        ConnectivityManager cm = AppHost.context().getSystemService(ConnectivityManager.class);
        shadowOf(cm).clearAllNetworks();
        AppHost.context().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> state(201) == 2);
        assertEquals(2, state(201));
        assertEquals("WIFI断开连接，移动数据断开连接，已暂停离线任务", toast());
    }

    @Test
    public void g2_aFailedDownloadShowsInTheFailedTabAndDownloadsAgain() {
        MainActivity main = ready("13800000001", "yoga2026");
        downloadCourse(main, "212", "标清");
        waitFor(() -> state(212) == 4);
        assertEquals(4, state(212));
        host.click(R.id.download);
        assertEquals("当前课程离线失败，请到离线列表查看", toast());
        assertTrue(host.top() instanceof OfflineListActivity);
        assertNotNull(onScreen("下载失败(1)"));
        onScreen("拜日式分解练习").performClick();
        host.settle();
        assertNotNull(inDialog("可更换线路或清晰度后重新下载"));
        ShadowDialog.getLatestDialog().dismiss();
        manage();
        onScreen("拜日式分解练习").performClick();
        host.settle();
        assertNotNull(onScreen("删除(1)"));
        tap("删除(1)");
        waitFor(() -> record(212) == null);
        assertNull(record(212));
    }

    @Test
    public void g3_theLibraryFiltersSearchesOpensAndDeletes() {
        MainActivity main = ready("13800000001", "yoga2026");
        downloadCourse(main, "202", "标清");
        host.top().finish();
        backTo(main);
        downloadSeries(main, "304");
        waitFor(() -> state(202) == 3 && state(207) == 3 && state(205) == 3);
        backTo(main);
        OfflineSuccessListActivity library = library(main);
        assertNotNull(onScreen("肩颈放松十五分钟"));
        assertNotNull(onScreen("冥想七日入门"));
        host.click(R.id.typeChoose);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), "系列课").performClick();
        host.settle();
        assertFalse(host.texts().contains("肩颈放松十五分钟"));
        assertTrue(host.texts().contains("冥想七日入门"));
        host.click(R.id.typeChoose);
        popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), "全部").performClick();
        host.settle();
        EditText search = library.findViewById(R.id.search);
        search.setText("肩颈");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        assertTrue(host.texts().contains("肩颈放松十五分钟"));
        assertFalse(host.texts().contains("冥想七日入门"));
        search.setText("");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        tap("肩颈放松十五分钟");
        assertTrue(host.top() instanceof VideoDetailActivity);
        host.top().finish();
        host.settle();
        tap("冥想七日入门");
        assertTrue(host.top() instanceof GroupOfflineSuccessDetailActivity);
        host.top().finish();
        host.settle();
        manage();
        onScreen("肩颈放松十五分钟").performClick();
        tap("删除(1)");
        inDialog("确定").performClick();
        waitFor(() -> record(202) == null);
        assertNull(record(202));
        assertNull(findText(library.getWindow().getDecorView(), "肩颈放松十五分钟"));
    }

    @Test
    public void g4_aDownloadedSeriesListsItsCoursesDownloadsMoreAndDeletes() {
        MainActivity main = ready("13800000001", "yoga2026");
        open(main, "304");
        host.click(R.id.download);
        tap("正念冥想十分钟");
        waitFor(() -> state(207) == 3);
        backTo(main);
        library(main);
        tap("冥想七日入门");
        assertTrue(host.top() instanceof GroupOfflineSuccessDetailActivity);
        assertNotNull(onScreen("本系列课共2节，已下载1节"));
        host.click(R.id.bottom);
        assertTrue(host.top() instanceof GroupDownLoadActivity);
        host.click(R.id.chooseAll);
        waitFor(() -> state(205) == 3);
        assertNotNull(onScreen("本系列课共2节，已下载2节"));
        tap("正念冥想十分钟");
        assertTrue(host.top() instanceof com.beltenor.activity.video.SeriesDetailActivity);
        host.top().finish();
        host.settle();
        manage();
        onScreen("正念冥想十分钟").performClick();
        tap("删除(1)");
        inDialog("确定").performClick();
        waitFor(() -> record(207) == null);
        manage();
        assertNotNull(onScreen("本系列课共2节，已下载1节"));
        assertFalse(host.texts().contains("正念冥想十分钟"));
    }

    @Test
    public void g5_batchDownloadsEverySubCourseOfASeries() {
        MainActivity main = ready("13800000001", "yoga2026");
        open(main, "304");
        host.click(R.id.download);
        assertTrue(host.top() instanceof GroupDownLoadActivity);
        assertNotNull(onScreen("正念冥想十分钟"));
        assertNotNull(onScreen("Box Breathing 呼吸入门"));
        host.click(R.id.chooseAll);
        assertEquals("2个课程加入离线列表", toast());
        assertFalse(host.top() instanceof GroupDownLoadActivity);
        waitFor(() -> state(207) == 3 && state(205) == 3);
        assertEquals(2, DataSupport.where("state = ?", "3").count(DownloadBean.class));
        host.click(R.id.download);
        assertEquals("课程已全部离线，可以开始练习啦", toast());
        assertTrue(host.top() instanceof GroupOfflineSuccessDetailActivity);
    }

    @Test
    public void g5_anotherUsersLoginClearsSingleCoursesAndKeepsSeries() {
        MainActivity main = ready("13800000001", "yoga2026");
        downloadSeries(main, "304");
        waitFor(() -> state(207) == 3 && state(205) == 3);
        backTo(main);
        downloadCourse(main, "202", "标清");
        waitFor(() -> state(202) == 3);
        host.login("13800000003");
        waitFor(() -> record(202) == null);
        assertNull(record(202));
        assertNotNull(record(207));
        assertNotNull(record(205));
    }

    @Test
    public void g5_aSeriesNotBoughtHasNoDownload() {
        MainActivity main = ready("13800000001", "yoga2026");
        open(main, "301");
        assertEquals(View.GONE, host.top().findViewById(R.id.download).getVisibility());
    }

    @Test
    public void g1_anSdCardIsOfferedForDownloadsAndChosen() {
        MainActivity main = ready("13800000001", "yoga2026");
        File card = StorageHost.sdCard(16384, 4096);
        open(main, "204");
        host.click(R.id.download);
        assertNotNull(inDialog("检测到您有安装外置存储卡(SD卡)，请确认是否将视频下载到SD卡中？\n以后您可以到(我的->设置)里面设置"));
        inDialog("好的").performClick();
        host.settle();
        assertNotNull(inDialog("共16.00GB，剩余4.00GB空间"));
        inDialog("标清").performClick();
        host.settle();
        waitFor(() -> record(204) != null);
        assertTrue(record(204).getSavePath().startsWith(card.getPath()));
        assertEquals(0, com.beltenor.utils.sp.SPUtils.getInt("storage_type", 100));
    }
}
