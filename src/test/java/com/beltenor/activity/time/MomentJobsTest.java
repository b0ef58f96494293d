/*
 * Runs Robolectric tests of the moments tab and the screens it opens: publishing, a moment's
 * detail, comments and replies, likes, deleting, reporting, sharing, search and follows. Each test
 * builds its own moment with fixture(), which is newest of all, so it is on the newest list. The
 * test then reaches the moment through the UI and checks the backend store's feeds, comments,
 * messages, reports and follows. The store is shared by all tests and started once for the class.
 * One AppHost per test runs the activities and is closed after each test.
 */
package com.beltenor.activity.time;

import static com.beltenor.host.AppHost.findContaining;
import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.NineGridPhotoBrowserActivity;
import com.beltenor.activity.TimeReleaseActivity;
import com.beltenor.activity.log.CommentDetailActivity;
import com.beltenor.activity.messagecenter.CommentReplyMessageActivity;
import com.beltenor.fragment.FragmentTime;
import com.beltenor.host.AppHost;
import com.beltenor.host.CameraHost;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.activity.ImagePreActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;
import com.norritor.TopBarView;
import com.google.android.material.tabs.TabLayout;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import java.util.ArrayList;
import java.util.List;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J1-J11: the moments tab, a moment's detail, comments and replies, likes, deleting and reporting. */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {
    /**
     * One host for each test instance, closed after every test.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Starts the backend once, before the first test.
        AppHost.backend();
    }

    @After
    public void close() {
        // Closing the host after each test means the next test starts from its own launch.
        host.close();
    }

    private static Store store() {
        return AppHost.backend().store();
    }

    /** The app's password login, from the login hub as a login gate opens it (LoginJobsTest.passwordLogin). */
    private MainActivity login(String mobile, String password) {
        // Starts from the main activity and logs in through the host. Asserts that the login
        // screens have closed and main is on top again.
        MainActivity main = host.main();
        host.login(main, mobile, password);
        assertEquals(main, host.top());
        return main;
    }

    /** The row of a list on the screen that shows the text. */
    private static View row(View root, String text) {
        // Walks up from the view that shows the text until its parent is a RecyclerView; that view
        // is the row's item view. The text must be inside a list, or the walk leaves the view
        // tree.
        View v = findContaining(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The moments tab (nav_4), as J1 is reached, on its newest list. */
    private View momentsTab(MainActivity main) {
        // Clicking the content view of the nav_4 item opens the moments tab.
        main.findViewById(R.id.nav_4).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        // the moments tab's page (MainActivity adds each tab's fragment under its index)
        View tab = ((FragmentTime) main.getSupportFragmentManager().findFragmentByTag("3")).getFragmentHomeTime().getView();
        tabOf(tab, 1).performClick();
        host.settle();
        return tab;
    }

    /** The tab of the moments tab's pager at a position (0 热门, 1 最新, 2 关注). */
    private static View tabOf(View tab, int position) {
        return ((TabLayout) tab.findViewById(R.id.tabLayout)).getTabAt(position).view;
    }

    /** A moment's detail from its row in the tab. */
    private TimeDetailActivity detailFromTab(MainActivity main, String text) {
        row(momentsTab(main), text).performClick();
        host.settle();
        assertTrue(host.top() instanceof TimeDetailActivity);
        return (TimeDetailActivity) host.top();
    }

    private static Model.FeedComment comment(Model.Feed f, String uid, String content, int hoursAgo, String... likes) {
        // Adds a comment straight to the store. reply_to "" marks a top-level comment, created_at
        // lies hoursAgo hours of Store.HOUR milliseconds before now, and each uid in likes counts
        // as one like.
        Model.FeedComment c = new Model.FeedComment();
        c.id = store().newId();
        c.feed_id = f.id;
        c.uid = uid;
        c.content = content;
        c.reply_to = "";
        c.created_at = System.currentTimeMillis() - hoursAgo * Store.HOUR;
        c.like_uids.addAll(List.of(likes));
        store().feedComments.add(c);
        return c;
    }

    /**
     * A moment of 阿木 (user 3) made for a test, newest of all, with two comments: an older one of
     * 青禾 (user 4) liked twice, and a newer one of 小满 (user 1).
     */
    private static Model.Feed fixture(String content) {
        Model.Feed f = new Model.Feed();
        // Type 1 is a text moment, the type J2 expects after publishing text only. publish_at of
        // now makes it the newest moment.
        f.id = store().newId();
        f.owner_type = "user";
        f.owner_key = "3";
        f.type = 1;
        f.content = content;
        f.publish_at = System.currentTimeMillis();
        // The older comment gets two likes so it leads the hot ordering, and the newer one leads
        // the newest ordering.
        comment(f, "4", content + "的老评论", 2, "1", "2");
        comment(f, "1", content + "的新评论", 1);
        store().feeds.add(f);
        return f;
    }

    private View screen() {
        return host.top().getWindow().getDecorView();
    }

    /**
     * The reply dialog is a DialogFragment tagged "replyCommentDialog", so it is found again by
     * tag after the activity is recreated.
     */
    private Dialog replyDialog() {
        DialogFragment f = (DialogFragment) ((TimeDetailActivity) host.top()).getSupportFragmentManager()
                .findFragmentByTag("replyCommentDialog");
        assertNotNull(f);
        return f.getDialog();
    }

    /**
     * Types into the reply dialog, sends, and settles so the store and the list are updated before
     * the test checks them.
     */
    private void write(String text) {
        Dialog d = replyDialog();
        ((EditText) d.findViewById(R.id.replyCommentEdit)).setText(text);
        d.findViewById(R.id.send).performClick();
        host.settle();
    }

    private static List<Model.FeedComment> commentsBy(String uid, String feedId) {
        List<Model.FeedComment> list = new ArrayList<>();
        // Iterates over a copy, so comments the app adds while the loop runs do not break it. The
        // result keeps the store's order, oldest added first.
        for (Model.FeedComment c : new ArrayList<>(store().feedComments)) {
            if (c.uid.equals(uid) && c.feed_id.equals(feedId)) list.add(c);
        }
        return list;
    }

    private void clickSheetRow(String text) {
        // The newest dialog is the sheet just opened; its row with the text is clicked.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        row(list, text).performClick();
        host.settle();
    }

    @Test
    public void j1_momentsTabHotAndNewRows() {
        Model.Feed f = fixture("J1新时刻");
        View tab = momentsTab(host.main());
        assertNotNull(findContaining(tab, "J1新时刻"));
        // the hot list leads with the moment most liked and commented
        tabOf(tab, 0).performClick();
        host.settle();
        assertNotNull(findContaining(tab, "阴瑜伽练习"));
    }

    @Test
    public void j1_publishWhileLockedShowsThePrompt() {
        // This account has too few check-ins, so publishing shows the prompt instead of the
        // publish screen.
        View tab = momentsTab(login("13800000003", "breathe2026"));
        tab.findViewById(R.id.publishRoot).performClick();
        host.settle();
        assertNotNull(findContaining(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要完成3次练习打卡"));
        assertFalse(host.top() instanceof TimeReleaseActivity);
    }

    @Test
    public void j1_followingFeedShowsFollowedUsers() {
        fixture("J1未关注的人的时刻");
        // The second moment is moved to user 2 after it is added; the store keeps the same object,
        // so the change shows when the tab loads.
        fixture("J1关注的人的时刻").owner_key = "2";
        // 青禾 follows 小满 and Lotus (user 2), not 阿木 (user 3)
        View tab = momentsTab(login("13800000004", "grass2026"));
        tabOf(tab, 2).performClick();
        host.settle();
        // The following list is the FollowFragment among the child fragments of the moments page.
        View following = ((FragmentTime) host.find(MainActivity.class).getSupportFragmentManager().findFragmentByTag("3"))
                .getFragmentHomeTime().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.beltenor.fragment.time.FollowFragment).findFirst().get().getView();
        assertNotNull(findContaining(following, "J1关注的人的时刻"));
        assertEquals(null, findContaining(following, "J1未关注的人的时刻"));
    }

    @Test
    public void j1_threeCheckInsUnlockPublishing() {
        Store s = store();
        // The new user and its three logs are added while holding the store's lock.
        synchronized (s) {
            Model.User u = s.createUser("13919900010");
            u.password = "three2026";
            for (int i = 0; i < 3; i++) {
                Model.PractiseLog l = new Model.PractiseLog();
                l.id = s.newId();
                l.uid = u.uid;
                l.video_id = "201";
                l.duration = 600;
                // Logs 1, 2 and 3 hours ago: three check-ins, the number the lock prompt asks for.
                l.practise_at = System.currentTimeMillis() - (i + 1) * Store.HOUR;
                s.practiseLogs.add(l);
            }
        }
        momentsTab(login("13919900010", "three2026")).findViewById(R.id.publishRoot).performClick();
        host.settle();
        assertTrue(host.top() instanceof TimeReleaseActivity);
    }

    @Test
    public void j1_moreSheetOpensTheCommentsMessages() {
        View tab = momentsTab(login("13800000003", "breathe2026"));
        tab.findViewById(R.id.moreRoot).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemComment).performClick();
        host.settle();
        assertTrue(host.top() instanceof CommentReplyMessageActivity);
    }

    /** The publish screen from the tab's publish button, for 小满 (five check-ins: unlocked). */
    private TimeReleaseActivity publishScreen() {
        momentsTab(login("13800000001", "yoga2026")).findViewById(R.id.publishRoot).performClick();
        host.settle();
        assertTrue(host.top() instanceof TimeReleaseActivity);
        return (TimeReleaseActivity) host.top();
    }

    private static int feedsOf(String uid) {
        int n = 0;
        // Counts moments owned by the user, over a copy of the feed list.
        for (Model.Feed f : new ArrayList<>(store().feeds)) if ("user".equals(f.owner_type) && uid.equals(f.owner_key)) n++;
        return n;
    }

    @Test
    public void j2_publishPrivateTextMoment() {
        TimeReleaseActivity release = publishScreen();
        ((EditText) release.findViewById(R.id.edit)).setText("J2今天练了半小时");
        // One tap switches the moment to private, which the store keeps as publish_to "2".
        release.findViewById(R.id.publicOrPrivateRoot).performClick();
        assertEquals("私密", ((TextView) release.findViewById(R.id.text)).getText().toString());
        ((TopBarView) release.findViewById(R.id.headerView)).getAddRightView().performClick();
        host.settle();
        // A new moment is appended, so the last feed is the one just published.
        Model.Feed f = store().feeds.get(store().feeds.size() - 1);
        assertEquals("1", f.owner_key);
        assertEquals("J2今天练了半小时", f.content);
        assertEquals(1, f.type);
        assertEquals("2", f.publish_to);
        assertTrue(release.isFinishing());
        assertEquals("发布成功", toast());
    }

    /** The album: the MediaStore's pictures, two, newest first (their bytes are CameraHost's album picture). */
    public static class Album extends android.content.ContentProvider {
        /**
         * Stands in for the MediaStore: every query returns the same two rows, with id 1002 dated
         * after 1001, so 1002 sorts as the newest. _data is null, so a picture can only be read
         * through its content URI.
         */
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "date_added"});
            rows.addRow(new Object[]{1002L, null, "image/jpeg", 200L});
            rows.addRow(new Object[]{1001L, null, "image/jpeg", 100L});
            return rows;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void j2_publishWithPhotosFromTheAlbum() throws Exception {
        ContentResolver resolver = AppHost.context().getContentResolver();
        byte[] picture;
        // The picture bytes are read from CameraHost.ALBUM_PICTURE.
        try (java.io.InputStream in = resolver.openInputStream(CameraHost.ALBUM_PICTURE)) {
            picture = in.readAllBytes();
        }
        // The provider is registered under MediaStore.AUTHORITY, so the picker's queries reach
        // Album. The test registers bytes only for the URI of id 1002.
        Uri second = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1002");
        org.robolectric.Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);
        Shadows.shadowOf(resolver).registerInputStreamSupplier(second,
                () -> new java.io.ByteArrayInputStream(picture));
        // Grants camera and media permissions up front, so the picker opens without asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        TimeReleaseActivity release = publishScreen();
        ((EditText) release.findViewById(R.id.edit)).setText("J2两张照片");
        release.findViewById(R.id.imageRoot).performClick();
        host.settle();
        // the picker: camera cell, then the album newest first; both pictures, then confirm
        ImagePickerActivity picker = (ImagePickerActivity) host.top();
        RecyclerView grid = firstList(picker.getWindow().getDecorView());
        // Three cells: the camera cell first, then the two pictures.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        // After both picks the confirm button reads 2 of a maximum of 9.
        findContaining(picker.getWindow().getDecorView(), "确定(2/9)").performClick();
        host.settle();
        RecyclerView picked = release.findViewById(R.id.imageRecyclerView);
        assertEquals(3, picked.getAdapter().getItemCount()); // two photos and the add tile
        // a photo's preview
        picked.getChildAt(0).performClick();
        host.settle();
        assertTrue(host.top() instanceof ImagePreActivity);
        host.top().finish();
        host.settle();

        ((TopBarView) release.findViewById(R.id.headerView)).getAddRightView().performClick();
        host.settle();
        Model.Feed f = store().feeds.get(store().feeds.size() - 1);
        assertEquals("J2两张照片", f.content);
        assertEquals(2, f.images.size());
        // The upload stub stores images under the base URL's qiniu/ path.
        for (String image : f.images) assertTrue(image, image.startsWith(store().baseUrl + "qiniu/"));
        assertTrue(release.isFinishing());

        // pulled to refresh, the newest list shows the moment with its two photos
        View tab = ((FragmentTime) host.find(MainActivity.class).getSupportFragmentManager().findFragmentByTag("3"))
                .getFragmentHomeTime().getView();
        pullToRefresh(tab);
        host.settle();
        View photos = row(tab, "J2两张照片").findViewById(R.id.nineGrid);
        assertEquals(2, ((ViewGroup) photos).getChildCount());
    }

    /** The user pulls the tab's lists down (each SwipeRefreshLayout's listener, as the gesture calls it). */
    private void pullToRefresh(View v) {
        // Gets the private mListener of every SwipeRefreshLayout in the tree and calls onRefresh,
        // as a pull gesture would. The search recurses through all children, so each list in the
        // tab refreshes.
        if (v instanceof SwipeRefreshLayout) {
            try {
                java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pullToRefresh(((ViewGroup) v).getChildAt(i));
        }
    }

    @Test
    public void j2_emptyMomentNotSent() {
        TimeReleaseActivity release = publishScreen();
        // Only spaces, so nothing may be published and the screen stays open.
        int before = feedsOf("1");
        ((EditText) release.findViewById(R.id.edit)).setText("   ");
        ((TopBarView) release.findViewById(R.id.headerView)).getAddRightView().performClick();
        host.settle();
        assertEquals(before, feedsOf("1"));
        assertEquals(release, host.top());
    }

    @Test
    public void j3_detailWithCommentsSortedHotOrNew() {
        fixture("J3时刻");
        detailFromTab(host.main(), "J3时刻");
        View s = screen();
        assertNotNull(findContaining(s.findViewById(R.id.timeRoot), "J3时刻"));
        // The fixture's two comments.
        assertEquals("全部2条评论", ((TextView) s.findViewById(R.id.logComment)).getText().toString());
        RecyclerView list = s.findViewById(R.id.logCommentList);
        // Under the default hot order the older comment comes first because of its two likes.
        // After typeNew, the newer one leads.
        assertNotNull(findContaining(list.getChildAt(0), "J3时刻的老评论"));
        s.findViewById(R.id.typeNew).performClick();
        host.settle();
        assertNotNull(findContaining(list.getChildAt(0), "J3时刻的新评论"));
    }

    @Test
    public void j3_goneMomentClosesThePage() {
        Model.Feed f = fixture("J3删了的时刻");
        MainActivity main = host.main();
        View tab = momentsTab(main);
        // Deleted after the tab has loaded, so the row is still shown but opening it fails.
        f.deleted = true;
        row(tab, "J3删了的时刻").performClick();
        host.settle();
        assertEquals("该时刻已被删除", toast());
        assertEquals(main, host.top());
    }

    @Test
    public void j4_commentAndReply() {
        Model.Feed f = fixture("J4时刻");
        detailFromTab(login("13800000003", "breathe2026"), "J4时刻");
        // The comment button of the moment's bar opens the reply dialog for a top-level comment.
        screen().findViewById(R.id.shareCommentLikeView).findViewById(R.id.logCommentRoot).performClick();
        host.settle();
        write("呼吸跟着口令走，很舒服");
        List<Model.FeedComment> mine = commentsBy("3", f.id);
        assertEquals(1, mine.size());
        assertEquals("", mine.get(0).reply_to);
        assertNotNull(findContaining(screen(), "呼吸跟着口令走，很舒服"));
        assertEquals("全部3条评论", ((TextView) screen().findViewById(R.id.logComment)).getText().toString());

        // a reply to 青禾's comment from its row: a message to 青禾
        View commentRow = row(screen().findViewById(R.id.logCommentList), "J4时刻的老评论");
        // The comment button on a comment's row opens the dialog as a reply to that comment's
        // author.
        commentRow.findViewById(R.id.commentLikeView).findViewById(R.id.logCommentRoot).performClick();
        host.settle();
        assertEquals("回复 青禾", ((EditText) replyDialog().findViewById(R.id.replyCommentEdit)).getHint().toString());
        // The hint must survive recreating the activity.
        host.recreate();
        assertEquals("回复 青禾", ((EditText) replyDialog().findViewById(R.id.replyCommentEdit)).getHint().toString());
        // The count is taken first, so the message the reply creates is at index before.
        int before = store().messages.size();
        write("同感");
        mine = commentsBy("3", f.id);
        assertEquals(2, mine.size());
        Model.FeedComment reply = mine.get(1);
        // The reply points at user 4's comment by id.
        assertEquals(commentsBy("4", f.id).get(0).id, reply.reply_to);
        Model.Message m = store().messages.get(before);
        assertEquals("4", m.uid);
        assertEquals(reply.id, m.target_id);
        assertNotNull(findContaining(screen(), "同感"));
    }

    @Test
    public void j4_emptyCommentNotSent() {
        Model.Feed f = fixture("J4空评论");
        detailFromTab(login("13800000003", "breathe2026"), "J4空评论");
        screen().findViewById(R.id.shareCommentLikeView).findViewById(R.id.logCommentRoot).performClick();
        host.settle();
        // Only spaces and a newline, so nothing is sent and the dialog stays open.
        write("  \n ");
        assertEquals(0, commentsBy("3", f.id).size());
        assertTrue(replyDialog().isShowing());
    }

    @Test
    public void j5_commentThread() {
        Model.Feed f = fixture("J5时刻");
        Model.FeedComment root = commentsBy("4", f.id).get(0);
        // The reply is linked to the older comment after it is made, since comment() creates
        // top-level comments.
        Model.FeedComment reply = comment(f, "1", "J5的回复", 0);
        reply.reply_to = root.id;
        detailFromTab(host.main(), "J5时刻");
        // A comment's bottomRoot opens its thread.
        row(screen().findViewById(R.id.logCommentList), "J5时刻的老评论").findViewById(R.id.bottomRoot).performClick();
        host.settle();
        assertTrue(host.top() instanceof CommentDetailActivity);
        assertNotNull(findContaining(screen(), "共1条回复"));
        assertNotNull(findContaining(screen(), "J5时刻的老评论"));
        assertNotNull(findContaining(screen().findViewById(R.id.logCommentList), "J5的回复"));
    }

    @Test
    public void j6_likeMomentAndComment() {
        Model.Feed f = fixture("J6时刻");
        detailFromTab(login("13800000004", "grass2026"), "J6时刻");
        View bar = screen().findViewById(R.id.shareCommentLikeView);
        bar.findViewById(R.id.likeRoot).performClick();
        host.settle();
        // The moment's likes are exactly the liker's uid.
        assertEquals(List.of("4"), f.like_uids);
        assertEquals("赞(1)", ((TextView) bar.findViewById(R.id.likeText)).getText().toString());

        View commentRow = row(screen().findViewById(R.id.logCommentList), "J6时刻的新评论");
        commentRow.findViewById(R.id.commentLikeView).findViewById(R.id.likeRoot).performClick();
        host.settle();
        assertEquals(List.of("4"), commentsBy("1", f.id).get(0).like_uids);
        // The row is found again, so the check reads the row as shown after the like.
        commentRow = row(screen().findViewById(R.id.logCommentList), "J6时刻的新评论");
        assertEquals("1", ((TextView) commentRow.findViewById(R.id.commentLikeView).findViewById(R.id.likeText)).getText().toString());

        // a second tap takes the moment's like back
        bar.findViewById(R.id.likeRoot).performClick();
        host.settle();
        assertTrue(f.like_uids.isEmpty());
    }

    @Test
    public void j7_deleteOwnMoment() {
        Model.Feed f = fixture("J7要删掉的时刻");
        MainActivity main = login("13800000003", "breathe2026");
        detailFromTab(main, "J7要删掉的时刻");
        // The moreView under addMore opens the moment's action sheet.
        screen().findViewById(R.id.addMore).findViewById(R.id.moreView).performClick();
        host.settle();
        // The owner's sheet offers delete. It marks the feed deleted and closes the detail back to
        // main.
        clickSheetRow("删除");
        assertTrue(f.deleted);
        assertEquals(main, host.top());
    }

    @Test
    public void j7_reportAnothersMoment() {
        Model.Feed f = fixture("J7被举报的时刻");
        detailFromTab(login("13800000004", "grass2026"), "J7被举报的时刻");
        int before = store().reports.size();
        screen().findViewById(R.id.addMore).findViewById(R.id.moreView).performClick();
        host.settle();
        clickSheetRow("举报");
        // The report row opens a second sheet of reasons; the reason picked is stored with the
        // report.
        clickSheetRow("广告推销");
        assertEquals(before + 1, store().reports.size());
        Model.Report r = store().reports.get(before);
        assertEquals("4", r.uid);
        assertEquals("feed", r.type);
        assertEquals(f.id, r.target_id);
        assertEquals("广告推销", r.reason);
        assertEquals("举报成功，我们会尽快处理", toast());
    }

    @Test
    public void j7_deleteOwnComment() {
        Model.Feed f = fixture("J7删评论");
        detailFromTab(login("13800000004", "grass2026"), "J7删评论");
        View commentRow = row(screen().findViewById(R.id.logCommentList), "J7删评论的老评论");
        commentRow.findViewById(R.id.more).findViewById(R.id.moreView).performClick();
        host.settle();
        clickSheetRow("删除");
        assertEquals(0, commentsBy("4", f.id).size());
        assertEquals("全部1条评论", ((TextView) screen().findViewById(R.id.logComment)).getText().toString());
        assertEquals(null, findContaining(screen().findViewById(R.id.logCommentList), "J7删评论的老评论"));
    }

    @Test
    public void j8_shareThroughTheSystemSheet() {
        Model.Feed f = fixture("J8分享的时刻");
        TimeDetailActivity detail = detailFromTab(host.main(), "J8分享的时刻");
        screen().findViewById(R.id.shareCommentLikeView).findViewById(R.id.logShareRoot).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.moreShare).performClick();
        // moreShare starts a chooser whose EXTRA_INTENT is the plain ACTION_SEND intent carrying
        // the share text.
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("来自瑜伽时刻的分享," + store().baseUrl + "share/feed/" + f.id, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** What the app sent to WeChat after the share at index before (a share may be made off the main thread). */
    private SendMessageToWX.Req sharedToWeChat(int before) throws InterruptedException {
        // Polls up to 50 times, sleeping 100 ms and idling the main looper each time, so about
        // five seconds at most, until a new share is recorded.
        for (int i = 0; i < 50 && host.weChat.shares.size() == before; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        host.settle();
        assertEquals(before + 1, host.weChat.shares.size());
        SendMessageToWX.Req sent = new SendMessageToWX.Req();
        // The share is stored as a bundle and rebuilt into a request to read its fields.
        sent.fromBundle(host.weChat.shares.get(before));
        return sent;
    }

    private void shareSheet() {
        screen().findViewById(R.id.shareCommentLikeView).findViewById(R.id.logShareRoot).performClick();
        host.settle();
    }

    @Test
    public void j8_shareToAWeChatFriend() throws Exception {
        Model.Feed f = fixture("J8微信好友");
        detailFromTab(host.main(), "J8微信好友");
        shareSheet();
        int before = host.weChat.shares.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.wxShare).performClick();
        SendMessageToWX.Req sent = sharedToWeChat(before);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        // The WeChat link adds an os_name=android parameter to the share URL.
        assertEquals(store().baseUrl + "share/feed/" + f.id + "?os_name=android",
                ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("来自瑜伽时刻的分享", sent.message.title);
        assertEquals("J8微信好友", sent.message.description);
    }

    @Test
    public void j8_posterOfAMoment() {
        fixture("J8海报");
        detailFromTab(host.main(), "J8海报");
        shareSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.poster).performClick();
        host.settle();
        assertTrue(host.top() instanceof TimeShareActivity);
        // The poster shows the owner's nickname and the moment's text.
        assertEquals("阿木", ((TextView) screen().findViewById(R.id.nickName)).getText().toString());
        assertEquals("J8海报", ((TextView) screen().findViewById(R.id.content)).getText().toString());
        assertTrue(screen().findViewById(R.id.share).isShown());
    }

    @Test
    public void j9_searchMomentsAndUsers() {
        fixture("阿木的J9晨练");
        momentsTab(host.main()).findViewById(R.id.searchRoot).performClick();
        host.settle();
        assertTrue(host.top() instanceof TimeSearchActivity);
        // The search text is the search_text view inside searchView; IME_ACTION_SEARCH runs the
        // search.
        EditText input = screen().findViewById(R.id.searchView).findViewById(R.id.search_text);
        input.setText("阿木");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        assertNotNull(findContaining(screen().findViewById(R.id.userList), "阿木"));
        assertNotNull(findContaining(screen(), "阿木的J9晨练"));
    }

    private void search(String keywords) {
        EditText input = screen().findViewById(R.id.searchView).findViewById(R.id.search_text);
        input.setText(keywords);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    @Test
    public void j9_historyAndMoreUsersToFollow() {
        Store s = store();
        List<String> found = new ArrayList<>();
        synchronized (s) {
            for (int i = 1; i <= 5; i++) {
                // Five new users whose mobiles end in 1 to 5 and whose nicknames share the
                // keyword; their uids are kept in creation order.
                Model.User u = s.createUser("1391990000" + i);
                u.nickname = "J9瑜友" + i;
                found.add(u.uid);
            }
        }
        MainActivity main = login("13800000003", "breathe2026");
        momentsTab(main).findViewById(R.id.searchRoot).performClick();
        host.settle();
        search("J9瑜友");
        // Closing and reopening the search checks that the keyword was kept in its local history.
        host.top().finish();
        host.settle();
        // opened again, the search offers the keyword from its local history
        momentsTab(main).findViewById(R.id.searchRoot).performClick();
        host.settle();
        findContaining(screen().findViewById(R.id.searchHistoryList), "J9瑜友").performClick();
        host.settle();
        RecyclerView users = screen().findViewById(R.id.userList);
        assertNotNull(findContaining(users, "J9瑜友1"));
        // the fourth cell opens every user found
        users.scrollToPosition(3);
        host.settle();
        row(users, "更多").performClick();
        host.settle();
        assertTrue(host.top() instanceof SearchUserListActivity);
        View user = row(screen().findViewById(R.id.recyclerView), "J9瑜友5");
        user.findViewById(R.id.followRoot).performClick();
        host.settle();
        // found.get(4) is the fifth user, the one followed from the full list.
        assertTrue(s.users.get("3").following_users.contains(found.get(4)));
        assertEquals("已关注", ((TextView) row(screen().findViewById(R.id.recyclerView), "J9瑜友5").findViewById(R.id.follow)).getText().toString());
    }

    @Test
    public void j10_followAndUnfollowFromACard() {
        fixture("J10卡片");
        View card = row(momentsTab(login("13800000001", "yoga2026")), "J10卡片").findViewById(R.id.userTopView);
        card.findViewById(R.id.followRoot).performClick();
        host.settle();
        assertTrue(store().users.get("1").following_users.contains("3"));
        assertEquals("已关注", ((TextView) card.findViewById(R.id.follow)).getText().toString());
        card.findViewById(R.id.followRoot).performClick();
        host.settle();
        assertFalse(store().users.get("1").following_users.contains("3"));
    }

    @Test
    public void j10_followAndUnfollowFromTheHeader() {
        fixture("J10时刻");
        detailFromTab(login("13800000004", "grass2026"), "J10时刻");
        View header = screen().findViewById(R.id.userTopBarView);
        TextView follow = header.findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        header.findViewById(R.id.followRoot).performClick();
        host.settle();
        assertTrue(store().users.get("4").following_users.contains("3"));
        assertEquals("已关注", follow.getText().toString());
        // A follow event about user 2 leaves this header unchanged, since the header shows user 3.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.beltenor.event.UserFollowEvent("0", "user", "2"));
        assertEquals("已关注", follow.getText().toString());
        header.findViewById(R.id.followRoot).performClick();
        host.settle();
        assertFalse(store().users.get("4").following_users.contains("3"));
        assertEquals("关注", follow.getText().toString());
    }

    private static RecyclerView firstList(View v) {
        // Depth-first search that returns the first RecyclerView in the tree, or null if there is
        // none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void j11_photosFullScreen() {
        Model.Feed f = fixture("J11两张照片");
        // Type 3 with two image URLs makes the detail show its photos in a banner, whose pages are
        // the first RecyclerView inside bannerView.
        f.type = 3;
        f.images.add(store().baseUrl + "media/feed-j11-1.png");
        f.images.add(store().baseUrl + "media/feed-j11-2.png");
        detailFromTab(host.main(), "J11两张照片");
        RecyclerView pages = firstList(screen().findViewById(R.id.timeRoot).findViewById(R.id.bannerView));
        pages.getChildAt(0).performClick();
        host.settle();
        assertTrue(host.top() instanceof NineGridPhotoBrowserActivity);
        // The full-screen browser's indicator ends with the photo count, "/ 2".
        assertTrue(((TextView) screen().findViewById(R.id.indicator_view)).getText().toString().endsWith("/ 2"));
    }
}
