/*
 * Robolectric job tests that drive the collections screens through AppHost as a user would,
 * against the shared backend's Store. Each test either seeds a fresh user's groups and collects
 * straight into the Store or, for number 13819000001, relies on what the store already holds for
 * it. The test then logs in, moves by tapping visible texts, and checks both what the screen shows
 * and what the server now keeps, via collectedIn and groupNames. The order matters: the backend
 * starts once before the class, the data source's groups are cleared before each test, and the
 * host closes its activities after.
 */
package com.beltenor.collect;

import static com.beltenor.host.AppHost.findText;
import static com.beltenor.host.AppHost.press;
import static com.beltenor.host.AppHost.texts;
import static com.beltenor.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.beltenor.R;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.topic.TopicDetailActivity;
import com.beltenor.activity.video.ExoVideoDetailActivity;
import com.beltenor.activity.video.VideoDetailActivity;
import com.beltenor.bean.UserLoginBean;
import com.beltenor.collect.activity.CollectActivity;
import com.beltenor.collect.activity.CollectCreateAndUpdateActivity;
import com.beltenor.collect.activity.MyCollectListActivity;
import com.beltenor.host.AppHost;
import com.beltenor.server.Model;
import com.beltenor.server.Store;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.AuthUtil;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs I1-I5: the collections hub from the practise tab (course groups, their order, collected topics), the
 * courses of a group (switching, search, filters, random practice, delete, manage), creating and renaming a
 * group, collecting a course from its detail page or moving courses to another group, and taking one back.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host with an empty
     * activity stack.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() {
        // Starts the server only on the first call and sets beltenor.api. Later calls, such as
        // store(), get the same server back.
        AppHost.backend();
    }

    /** The app process starts with no collect groups kept (the cache lives as long as the process). */
    @Before
    public void freshProcess() {
        // Runs before each test so groups held in the data source's instance by an earlier test's
        // user do not show up in this one.
        VideoCollectGroupDataSource.Companion.getInstance().loginWithUidNoSameToClearCollectGroup();
    }

    @After
    public void close() {
        // Pauses, stops and destroys every activity the host started, newest first, so no screen
        // is left over for the next test.
        host.close();
    }

    private static Store store() {
        // Every helper below reads or changes this store only inside synchronized (store()), the
        // same lock AppHost.login takes.
        return AppHost.backend().store();
    }

    /** Consent, the main screen with the promotion closed, and the account logged in as a login screen leaves it. */
    private MainActivity main(String mobile) {
        host.main();
        // Puts the store's tokens into the app directly instead of going through a login screen,
        // then settles.
        host.login(mobile);
        return host.find(MainActivity.class);
    }

    /** The practise tab's "我的收藏" entry. */
    private CollectActivity hub(String mobile) {
        MainActivity main = main(mobile);
        // nav_3's content view is the practise tab. Settling before the tap lets its views load so
        // "我的收藏" can be found.
        main.findViewById(R.id.nav_3).findViewById(R.id.nav_content_view).performClick();
        host.settle();
        host.tap("我的收藏");
        // The check comes before the cast, so landing on the wrong screen fails as an assertion
        // rather than a ClassCastException.
        assertTrue(host.top() instanceof CollectActivity);
        return (CollectActivity) host.top();
    }

    /** A group of the user's own, with these courses collected in it (the first added last). */
    private static Model.CollectGroup group(Model.User u, String name, boolean isDefault, String... videoIds) {
        synchronized (store()) {
            Model.CollectGroup g = new Model.CollectGroup();
            g.id = store().newId();
            g.uid = u.uid;
            g.name = name;
            g.is_default = isDefault;
            // sort_order is one more than the number of groups the user already has. The first
            // group gets 1, the second 2 and the third 3, so groupNames lists seeded groups in the
            // order they were made.
            for (Model.CollectGroup other : store().collectGroups) if (other.uid.equals(u.uid)) g.sort_order++;
            g.sort_order++;
            store().collectGroups.add(g);
            long now = System.currentTimeMillis();
            for (int i = 0; i < videoIds.length; i++) {
                Model.VideoCollect c = new Model.VideoCollect();
                c.uid = u.uid;
                c.video_id = videoIds[i];
                c.group_id = g.id;
                // Each course is dated one minute apart, the last id newest. For "201", "202",
                // "203": 201 is 180000 ms old, 202 is 120000 and 203 is 60000. The course lists
                // show newest first, which is why the last test of I4 expects 202 before 201.
                c.created_at = now - (videoIds.length - i) * 60_000L;
                store().videoCollects.add(c);
            }
            return g;
        }
    }

    private static Model.User user(String mobile) {
        synchronized (store()) {
            // A number used by an earlier test keeps its user, so seeding reuses it instead of
            // making a second account.
            Model.User u = store().userByMobile(mobile);
            return u != null ? u : store().createUser(mobile);
        }
    }

    /** Where the server keeps the user's course now: its group's name, or null when not collected. */
    private static String collectedIn(Model.User u, String videoId) {
        synchronized (store()) {
            for (Model.VideoCollect c : store().videoCollects) {
                if (c.uid.equals(u.uid) && c.video_id.equals(videoId)) {
                    // Returns the first matching collect's group name. A collect whose group_id
                    // matches no group is passed over, and the method returns null if nothing else
                    // matches.
                    for (Model.CollectGroup g : store().collectGroups) if (g.id.equals(c.group_id)) return g.name;
                }
            }
            return null;
        }
    }

    private static List<String> groupNames(Model.User u) {
        List<Model.CollectGroup> mine = new ArrayList<>();
        synchronized (store()) {
            // Copies the user's groups under the lock, then sorts the copy outside it. List.sort
            // is stable, so groups with equal sort_order keep their store order.
            for (Model.CollectGroup g : store().collectGroups) if (g.uid.equals(u.uid)) mine.add(g);
        }
        mine.sort((a, b) -> Integer.compare(a.sort_order, b.sort_order));
        List<String> names = new ArrayList<>();
        for (Model.CollectGroup g : mine) names.add(g.name);
        return names;
    }

    // ----- what the user sees and taps -----

    /** The newest bottom sheet's window. */
    private static View sheet() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Fails with a message when no dialog was ever shown or the latest one has closed, instead
        // of reading a stale window.
        assertNotNull("no sheet open", d);
        assertTrue("the sheet is closed", d.isShowing());
        return d.getWindow().getDecorView();
    }

    private void tapInSheet(String text) {
        // press taps the top-most clickable view under the text. settle then waits for network
        // replies and starts any screen the tap asked for.
        press(sheet(), text);
        host.settle();
    }

    private static List<String> sheetTexts() {
        List<String> out = new ArrayList<>();
        // Includes every visible text of the sheet in tree order, so expected lists also carry
        // titles and the "✕" close mark.
        out.addAll(texts(sheet()));
        return out;
    }

    /** The header's "more" (the list's sheet of actions). */
    private void more() {
        host.top().findViewById(R.id.header).findViewById(R.id.more).performClick();
        host.settle();
    }

    private void assertShows(String text) {
        // The failure message carries every text on screen.
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }

    private void assertNotShows(String text) {
        assertFalse(text + " in " + host.texts(), host.texts().contains(text));
    }

    /** The course list's titles, in order. */
    private List<String> listed(String... among) {
        List<String> out = new ArrayList<>();
        // Keeps only the given titles, in screen order. For listed("A", "B", "C") with B then A on
        // screen, the result is [B, A]. A missing or hidden title drops out, so one equality
        // checks both order and absence.
        for (String t : host.texts()) for (String a : among) if (a.equals(t)) out.add(t);
        return out;
    }

    /** A finger on a group's sort handle drags it over the rows above it, then lets go. */
    private void drag(RecyclerView list, int from, int rows) {
        // The row must be bound at that position; a row scrolled off gives null here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        View handle = holder.itemView.findViewById(R.id.iconSort);
        assertEquals(View.VISIBLE, handle.getVisibility());
        float x = holder.itemView.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = holder.itemView.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // pitch is the height of one row step, taken from rows 0 and 1, so the list needs at least
        // two bound rows.
        float pitch = list.findViewHolderForAdapterPosition(1).itemView.getTop() - list.findViewHolderForAdapterPosition(0).itemView.getTop();
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves upward, each a tenth of the total. With a pitch of 100 and rows 1, the
            // finger rises 13 px per step and 130 px in all. The extra 0.3 carries the row past
            // the neighbour it should pass. Idling after each move lets work the list posted run
            // as it would between frames.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y - pitch * rows * 1.3f * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Releases at the final point.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y - pitch * rows * 1.3f, 0));
        host.settle();
    }

    /** The course tab's list of groups. */
    private static RecyclerView groupRows(View v) {
        // Depth-first through the view tree; the first RecyclerView in child order with that
        // adapter wins, and null means none is under v.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof com.beltenor.adapter.VideoCollectGroupAdapter) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = groupRows(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private MyCollectListActivity list() {
        // The message names the class actually on top.
        assertTrue(host.top().getClass().getName(), host.top() instanceof MyCollectListActivity);
        return (MyCollectListActivity) host.top();
    }

    /** Ticks the rows of these courses in the list's manage mode. */
    private void tick(String... titles) {
        // Each press finds the row by its title. Only the looper is idled, so ticking waits for no
        // network.
        for (String t : titles) press(host.top().getWindow().getDecorView(), t);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup() {
        // The latest popup window the application shadow recorded, used here for the filter menu.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no filter menu open", p);
        return p.getContentView();
    }

    // ----- I1 -----

    @Test
    public void i1_hubListsGroupsAndCollectedTopicsAndOpensThem() {
        hub("13819000001");
        // The groups come in their sort order, with the default first.
        assertEquals(List.of("默认收藏", "晨练", "睡前放松"), listed("默认收藏", "晨练", "睡前放松"));
        assertShows("3节课程");
        assertShows("2节课程");
        ((TabLayout) host.top().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 holds the collected topics.
        host.settle();
        // the newest collected first
        assertEquals(List.of("我的第一次倒立", "好眠计划"), listed("我的第一次倒立", "好眠计划"));
        assertNotShows("办公室肩颈自救");
        host.tap("好眠计划");
        assertTrue(host.top() instanceof TopicDetailActivity);
        // Finishing alone is not enough: settle destroys the detail screen and resumes the hub
        // under it.
        host.top().finish();
        host.settle();
        ((TabLayout) host.top().findViewById(R.id.tabLayout)).getTabAt(0).select();
        host.settle();
        host.tap("晨练");
        list();
        // A group's list header shows its name with the course count in brackets.
        assertShows("晨练(2)");
    }

    @Test
    public void i1_groupsDraggedIntoANewOrderAreSaved() {
        Model.User u = user("13919010001");
        group(u, "默认收藏", true, "201");
        group(u, "瑜伽早课", false, "202");
        // Sort orders 1, 2 and 3, so the rows start as 默认收藏, 瑜伽早课, 午间拉伸.
        group(u, "午间拉伸", false, "203", "204");
        CollectActivity hub = hub("13919010001");
        more();
        tapInSheet("分组排序");
        assertShows("保存");
        RecyclerView rows = groupRows(hub.getWindow().getDecorView());
        // the default group keeps its place: it shows no handle
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconSort).getVisibility());
        // Drags row 2 (午间拉伸) up past row 1, swapping them on screen; nothing is saved until 保存.
        drag(rows, 2, 1);
        assertEquals(List.of("默认收藏", "午间拉伸", "瑜伽早课"), listed("默认收藏", "瑜伽早课", "午间拉伸"));
        host.tap("保存");
        // The server now holds the new order in sort_order.
        assertEquals(List.of("默认收藏", "午间拉伸", "瑜伽早课"), groupNames(u));
        assertNotShows("保存");
        // Outside sort mode the handles of the other groups are GONE, while in sort mode the
        // default group's was INVISIBLE.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconSort).getVisibility());
    }

    // ----- I2 -----

    @Test
    public void i2_aGroupsCoursesSwitchToAllAndSearch() {
        hub("13819000001");
        host.tap("晨练");
        assertEquals(List.of("猫牛式脊柱热身", "核心力量强化"), listed("猫牛式脊柱热身", "核心力量强化", "晨间唤醒流瑜伽"));
        host.click(R.id.groupRoot);
        // 全部收藏's 7 is the sum of the three groups: 3 + 2 + 2.
        assertEquals(List.of("全部收藏(7)", "默认收藏(3)", "晨练(2)", "睡前放松(2)"), sheetTexts());
        tapInSheet("全部收藏(7)");
        assertShows("全部收藏(7)");
        assertShows("睡前阴瑜伽");
        assertShows("正念冥想十分钟");
        EditText edit = host.top().findViewById(R.id.collectSearchView).findViewById(R.id.edit);
        edit.setText("呼吸");
        // IME_ACTION_SEARCH stands for the keyboard's search key, which runs the search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        assertShows("Box Breathing 呼吸入门");
        assertShows("正念冥想十分钟");
        assertNotShows("睡前阴瑜伽");
    }

    @Test
    public void i2_filtersNarrowTheCoursesAndRandomPracticeOpensOne() {
        hub("13819000001");
        // Tapping 全部收藏 on the hub opens the list of every collected course.
        host.tap("全部收藏");
        assertShows("全部收藏(7)");
        host.tap("老师");
        // Ticks a teacher in the filter menu. The filter applies only after the menu's save
        // button.
        press(popup(), "周舟");
        shadowOf(Looper.getMainLooper()).idle();
        popup().findViewById(R.id.save).performClick();
        host.settle();
        List<String> titles = listed("晨间唤醒流瑜伽", "核心力量强化", "肩颈放松十五分钟", "睡前阴瑜伽");
        // Only the two courses kept by the filter stay listed, and the other titles drop out.
        assertEquals(List.of("核心力量强化", "晨间唤醒流瑜伽"), titles);
        // Random practice picks among the filtered courses, so either of the two may open.
        host.click(R.id.randomPractiseRoot);
        assertTrue(host.top().getClass().getName(), host.top() instanceof VideoDetailActivity);
        assertTrue(host.texts().toString(), host.texts().contains("核心力量强化") || host.texts().contains("晨间唤醒流瑜伽"));
    }

    @Test
    public void i2_deletingAGroupTakesBackItsCourses() {
        Model.User u = user("13919020001");
        group(u, "默认收藏", true, "201");
        group(u, "要删的组", false, "206", "214");
        hub("13919020001");
        host.tap("要删的组");
        more();
        assertEquals(List.of("管理课程", "重命名分组", "删除分组"), sheetTexts());
        tapInSheet("删除分组");
        // 删除 confirms the deletion asked for on the previous sheet.
        tapInSheet("删除");
        assertEquals(List.of("默认收藏"), groupNames(u));
        // The deleted group's courses are taken back, not moved to the default group.
        assertNull(collectedIn(u, "206"));
        assertEquals("默认收藏", collectedIn(u, "201"));
        assertTrue(host.top() instanceof CollectActivity);
        assertNotShows("要删的组");
    }

    @Test
    public void i2_manageTakesBackTheTickedCourses() {
        Model.User u = user("13919020002");
        group(u, "默认收藏", true, "201", "202", "203");
        hub("13919020002");
        host.tap("默认收藏");
        more();
        tapInSheet("管理课程");
        assertShows("全选");
        // nothing ticked: nothing is taken back
        host.top().findViewById(R.id.collectManagerView).findViewById(R.id.right).performClick();
        host.settle();
        assertEquals("默认收藏", collectedIn(u, "201"));
        // These titles are courses 201 and 203, as the asserts after the second tap show.
        tick("晨间唤醒流瑜伽", "核心力量强化");
        assertShows("取消收藏(2)");
        host.top().findViewById(R.id.collectManagerView).findViewById(R.id.right).performClick();
        host.settle();
        assertNull(collectedIn(u, "201"));
        assertNull(collectedIn(u, "203"));
        assertEquals("默认收藏", collectedIn(u, "202"));
        assertEquals(List.of("肩颈放松十五分钟"), listed("晨间唤醒流瑜伽", "肩颈放松十五分钟", "核心力量强化"));
        assertShows("默认收藏(1)");
    }

    // ----- I3 -----

    @Test
    public void i3_renameAGroupFromItsList() {
        Model.User u = user("13919030001");
        group(u, "默认收藏", true);
        group(u, "旧名字", false, "205");
        hub("13919030001");
        host.tap("旧名字");
        more();
        tapInSheet("重命名分组");
        assertTrue(host.top() instanceof CollectCreateAndUpdateActivity);
        // The rename screen shows the old name as the hint, not as the text.
        assertEquals("旧名字", ((EditText) host.top().findViewById(R.id.edit)).getHint().toString());
        ((EditText) host.top().findViewById(R.id.edit)).setText("  新名字 ");
        // The spaces around the typed name are dropped before saving, as groupNames shows.
        host.click(R.id.save);
        assertEquals(List.of("默认收藏", "新名字"), groupNames(u));
        list();
        assertShows("新名字(1)");
    }

    @Test
    public void i3_aGroupWithoutANameIsNotMade() {
        Model.User u = user("13919030002");
        group(u, "默认收藏", true);
        // Opens course 206's detail page over the main screen.
        ExoVideoDetailActivity.Companion.actionStart(main("13919030002"), "206");
        host.settle();
        host.top().findViewById(R.id.collect).performClick();
        host.settle();
        // Kept before the create screen opens, so the same sheet can be checked on return.
        android.app.Dialog collectSheet = ShadowDialog.getLatestDialog();
        tapInSheet("+ 新建分组");
        assertTrue(host.top() instanceof CollectCreateAndUpdateActivity);
        ((EditText) host.top().findViewById(R.id.edit)).setText("   ");
        // A name of only spaces is refused with a toast, and the store keeps one group.
        host.click(R.id.save);
        assertEquals("请输入分组名称", toast());
        assertEquals(List.of("默认收藏"), groupNames(u));
        ((EditText) host.top().findViewById(R.id.edit)).setText("周末长练");
        host.click(R.id.save);
        assertEquals(List.of("默认收藏", "周末长练"), groupNames(u));
        // Saving closes the create screen and returns to the course's detail page.
        assertTrue(host.top() instanceof VideoDetailActivity);
        // the sheet it was opened from offers the new group
        assertTrue(collectSheet.isShowing());
        List<String> offered = new ArrayList<>();
        offered.addAll(texts(collectSheet.getWindow().getDecorView()));
        assertTrue(offered.toString(), offered.contains("周末长练(0)"));
    }

    // ----- I4 -----

    @Test
    public void i4_collectACourseIntoTheChosenGroup() {
        Model.User u = user("13919040001");
        group(u, "默认收藏", true, "201");
        group(u, "进阶", false);
        ExoVideoDetailActivity.Companion.actionStart(main("13919040001"), "214");
        host.settle();
        VideoDetailActivity detail = (VideoDetailActivity) host.top();
        assertFalse(detail.getCollectState());
        host.top().findViewById(R.id.collect).performClick();
        host.settle();
        // Counts come from the seeding: the default group holds 201, and 进阶 is empty.
        assertEquals(List.of("收藏到分组", "✕", "+ 新建分组", "默认收藏(1)", "进阶(0)", "收藏"), sheetTexts());
        tapInSheet("进阶(0)");
        tapInSheet("收藏");
        assertEquals("进阶", collectedIn(u, "214"));
        assertTrue(detail.getCollectState());
        // The detail page's data now holds the id of the group the server filed the course under.
        assertEquals(collectedGroupId(u, "214"), detail.bean.data.collect_group);
    }

    @Test
    public void i4_collectIntoTheDefaultGroupTheSheetOffersTicked() {
        Model.User u = user("13919040004");
        group(u, "默认收藏", true);
        ExoVideoDetailActivity.Companion.actionStart(main("13919040004"), "214");
        host.settle();
        host.click(R.id.collect);
        // No group was picked, yet the course lands in the default group, because the sheet opens
        // with it already ticked.
        tapInSheet("收藏");
        assertEquals("默认收藏", collectedIn(u, "214"));
    }

    private static String collectedGroupId(Model.User u, String videoId) {
        synchronized (store()) {
            // Returns the group id of the first matching collect, or null.
            for (Model.VideoCollect c : store().videoCollects) if (c.uid.equals(u.uid) && c.video_id.equals(videoId)) return c.group_id;
            return null;
        }
    }

    @Test
    public void i4_moveTickedCoursesToAnotherGroup() {
        Model.User u = user("13919040002");
        group(u, "默认收藏", true, "201", "202");
        group(u, "睡前", false);
        hub("13919040002");
        host.tap("默认收藏");
        more();
        tapInSheet("管理课程");
        tick("晨间唤醒流瑜伽");
        // The left button opens the group sheet for moving the ticked courses.
        host.top().findViewById(R.id.collectManagerView).findViewById(R.id.left).performClick();
        host.settle();
        tapInSheet("睡前(0)");
        tapInSheet("收藏");
        // The toast confirms the move, and only the ticked course 201 changes group.
        assertEquals("已完成移动分组", toast());
        assertEquals("睡前", collectedIn(u, "201"));
        assertEquals("默认收藏", collectedIn(u, "202"));
        // the moved course leaves this group's list
        assertEquals(List.of("肩颈放松十五分钟"), listed("晨间唤醒流瑜伽", "肩颈放松十五分钟"));
        // The header count drops from 2 to 1.
        assertShows("默认收藏(1)");
    }

    @Test
    public void i4_movingIntoTheGroupItIsInChangesNothing() {
        Model.User u = user("13919040003");
        group(u, "默认收藏", true, "201", "202");
        hub("13919040003");
        host.tap("默认收藏");
        more();
        tapInSheet("管理课程");
        tick("晨间唤醒流瑜伽");
        host.top().findViewById(R.id.collectManagerView).findViewById(R.id.left).performClick();
        host.settle();
        // Confirms with the current group still ticked, so the courses stay where they are.
        tapInSheet("收藏");
        assertEquals("默认收藏", collectedIn(u, "201"));
        assertEquals("默认收藏", collectedIn(u, "202"));
        // The order is still newest first, 202 before 201.
        assertEquals(List.of("肩颈放松十五分钟", "晨间唤醒流瑜伽"), listed("晨间唤醒流瑜伽", "肩颈放松十五分钟"));
        assertShows("默认收藏(2)");
    }

    // ----- I5 -----

    @Test
    public void i5_takeACourseBackFromItsDetailPage() {
        Model.User u = user("13919050001");
        group(u, "默认收藏", true);
        group(u, "收着的", false, "207");
        hub("13919050001");
        host.tap("收着的");
        host.tap("正念冥想十分钟");
        VideoDetailActivity detail = (VideoDetailActivity) host.top();
        // Opened from a group's list, the detail page starts in the collected state.
        assertTrue(detail.getCollectState());
        host.top().findViewById(R.id.collect).performClick();
        host.settle();
        // For a course already collected, the sheet shows its group and that group's count instead
        // of the group choice.
        assertEquals(List.of("已收藏在分组", "✕", "收着的", "1节课程", "取消收藏"), sheetTexts());
        tapInSheet("取消收藏");
        assertNull(collectedIn(u, "207"));
        assertFalse(detail.getCollectState());
        detail.finish();
        // Settling destroys the detail page and resumes the list below it, which then no longer
        // shows the course.
        host.settle();
        // the list it came from drops it
        assertNotShows("正念冥想十分钟");
    }
}
