/*
 * Robolectric tests that drive the work tab of the home screen against the in-process Backend
 * server. They seed work and reply records straight into its store, log in, tap views, and then
 * check both the store and the text that list rows render. Navigation is followed by reading the
 * next started intent with nextStarted and opening that screen, and clicks that start a screen are
 * followed by such a read even when the intent is not needed. Row text is gathered by walking view
 * trees, and state that depends on the server is checked inside until conditions rather than
 * asserted once.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.DraftDetailActivity;
import com.pelvinia.dining_master.ShareDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.WorkReminderHomeActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.huifu.MyReplyActivity;
import com.pelvinia.dining_master.activity.work_reminder.my_focus_work.MyFocusWorkActivity;
import com.pelvinia.dining_master.activity.work_reminder.my_send_work.MySendWorkActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.ChooseRangeActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.CreateToDoActivity;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.ComEmployeeVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.pelvinia.dining_master.Backend.checkBox;
import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.clickText;
import static com.pelvinia.dining_master.Backend.find;
import static com.pelvinia.dining_master.Backend.logIn;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.pick;
import static com.pelvinia.dining_master.Backend.settle;
import static com.pelvinia.dining_master.Backend.toast;
import static com.pelvinia.dining_master.Backend.type;
import static com.pelvinia.dining_master.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 工作 tab: the feed, publishing logs, plans, shares and orders, drafts, likes, follows and the my-work views. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {

    /**
     * Runs before each test; the static helpers below call Backend.server() again to reach the
     * same server's store for seeding and checks.
     */
    @Before
    public void startBackend() {
        Backend.server();
    }

    /** Logs in and shows the 工作 tab of the home screen. */
    private static HomeActivity workTab(String employee, String password) {
        // The logIn result becomes the launch input for HomeActivity, and the tab is then chosen
        // by its visible label inside view_tab, so a renamed label breaks every test that uses
        // this helper.
        HomeActivity home = open(HomeActivity.class, logIn(employee, password));
        clickText(home.findViewById(R.id.view_tab), "工作");
        return home;
    }

    private static HomeActivity workTab() {
        // Default sender account for tests that do not need a particular viewer.
        return workTab("100001", "YOUR_DEMO_PASSWORD");
    }

    private static View popup() {
        // Reads the most recently shown popup window from Robolectric's application shadow, so it
        // must be called after the click that opens the popup and before another popup appears.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** 发布 and the popup entries, then the editor that opens. */
    private static <T extends Activity> T compose(HomeActivity home, Class<T> screen, String... entries) {
        // The publish button opens a popup, and each entry is clicked on whatever popup is newest,
        // which lets a two-step path like 发日志 then 发周计划 walk into a submenu.
        click(home, R.id.work_left_ll_publish);
        for (String e : entries) {
            clickText(popup(), e);
        }
        Intent intent = nextStarted();
        // Fails here if the menu routes to another class, rather than later with a missing view in
        // the wrong screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Every text the list's rows show, row by row. */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Rows the adapter marks as disabled are skipped. Each enabled row is built by getView
            // with a null convertView and ends with a newline, which the paging test splits on.
            if (a.isEnabled(i)) {
                texts(a.getView(i, null, list), s);
                s.append('\n');
            }
        }
        return s.toString();
    }

    private static String shown(Activity screen) {
        // Starts at the decor view so text anywhere in the window, title bars included, is
        // collected.
        return shown(screen.getWindow().getDecorView());
    }

    private static String shown(View view) {
        StringBuilder s = new StringBuilder();
        texts(view, s);
        return s.toString();
    }

    private static void texts(View view, StringBuilder s) {
        // Only visible TextViews add text, each followed by a space. The ViewGroup branch does not
        // check visibility, so children of a hidden group are still walked and their own
        // visibility decides.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            s.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), s);
            }
        }
    }

    private static List<JsonObject> works(String text) {
        // Matches content anywhere in the text, so looking up 清点餐具 also finds 草稿指令：清点餐具. Every
        // work record in the store is expected to carry a content field.
        return Backend.server().store().find("work", w -> w.get("content").getAsString().contains(text));
    }

    private static ListView feed(Activity home) {
        return (ListView) home.findViewById(R.id.work_list);
    }

    /** The row showing this text (its view from the adapter). */
    private static View row(ListView list, String text) {
        // Unlike rows, disabled rows are searched too; the first match in adapter order wins and
        // is returned as built by getView rather than taken from the list's on-screen children.
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            StringBuilder s = new StringBuilder();
            View v = a.getView(i, null, list);
            texts(v, s);
            if (s.toString().contains(text)) {
                return v;
            }
        }
        // Fails at the lookup instead of returning null, so callers can chain findViewById without
        // a null check.
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the list row showing this text. */
    private static void tap(ListView list, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            StringBuilder s = new StringBuilder();
            View v = a.getView(i, null, list);
            texts(v, s);
            if (s.toString().contains(text)) {
                // performItemClick passes the adapter position and id, so the list's item click
                // listener runs as for a real tap; only the first matching row is tapped.
                list.performItemClick(v, i, a.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void category(HomeActivity home, String name) {
        // Opens the category menu from rl_menu_all and picks the entry by its label.
        click(home, R.id.rl_menu_all);
        clickText(popup(), name);
    }

    private static List<Integer> types(ListView list) {
        List<Integer> t = new java.util.ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.isEnabled(i)) {
                // Enabled rows must hold AllTempVo items; disabled rows are left out, so a size of
                // 20 below counts item rows only.
                t.add(((AllTempVo) a.getItem(i)).getType());
            }
        }
        return t;
    }

    /** 应用 → 工作提醒 → the given row, and the screen it opens. */
    private static <T extends Activity> T reminders(HomeActivity home, int row, Class<T> screen) {
        // Goes through two screens, the reminders menu and then the chosen row's screen, each
        // opened from the next started intent.
        clickText(home.findViewById(R.id.view_tab), "应用");
        click(home, R.id.ll_gongzuotixing);
        WorkReminderHomeActivity menu = open(WorkReminderHomeActivity.class, nextStarted());
        click(menu, row);
        return open(screen, nextStarted());
    }

    private static JsonObject work(String employee, int type, String content, String range) {
        // Seeds a work record without going through the app; employeeCount holds the sender and
        // range is stored as given. reply and likes read tId from the returned object, so the
        // store's add is expected to fill it in.
        JsonObject w = new JsonObject();
        w.addProperty("type", type);
        w.addProperty("employeeCount", employee);
        w.addProperty("content", content);
        w.addProperty("range", range);
        return Backend.server().store().add("work", w);
    }

    private static JsonObject reply(JsonObject work, String employee, String text) {
        JsonObject r = new JsonObject();
        // Links the reply to its work by the work's tId and type; replyTime is a fixed literal.
        r.addProperty("replyCode", work.get("tId").getAsInt());
        r.addProperty("replyType", work.get("type").getAsInt());
        r.addProperty("replyEmployeeCount", employee);
        r.addProperty("replyText", text);
        r.addProperty("replyTime", "2016-05-20 10:00:00");
        return Backend.server().store().add("reply", r);
    }

    private static List<JsonObject> likes(JsonObject target) {
        // Matches objectID against the target's tId with no check of the target's kind, so the
        // same helper counts likes on works and on replies.
        return Backend.server().store().find("like", l -> l.get("objectID").getAsInt() == target.get("tId").getAsInt());
    }

    /** The view with this id next to the text (in the smallest group holding both). */
    private static View near(View root, String text, int id) {
        // Climbs from the view showing the text through its parents until one contains the id,
        // which picks the button in the same reply row rather than one in another row.
        View v = find(root, text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    @Test
    public void feedFiltersByCategory() {
        // Seeds one record of each type 0 to 3 with the same sender and range, so all four should
        // appear under 全部.
        for (int t : new int[]{0, 1, 2, 3}) {
            work("100002", t, "筛选用的记录" + t, "101-1");
        }
        HomeActivity home = workTab();
        ListView list = feed(home);
        // The unfiltered feed must hold at least these four types; other seeded data may add more.
        until(() -> types(list).containsAll(List.of(0, 1, 2, 3)));
        category(home, "分享");
        // Each filter needs a non-empty list whose types all fall in an allowed set: 分享 allows
        // only 3, 日志 allows 0, 9 or 10.
        until(() -> !types(list).isEmpty() && types(list).stream().allMatch(t -> t == 3));
        category(home, "日志");
        until(() -> !types(list).isEmpty() && types(list).stream().allMatch(t -> t == 0 || t == 9 || t == 10));
        category(home, "审批");
        // 审批 allows 2, 11, 14 or 21 and additionally requires the seeded type 2 to be present.
        until(() -> types(list).contains(2) && types(list).stream().allMatch(t -> t == 2 || t == 11 || t == 14 || t == 21));
        category(home, "全部");
        // Switching back to 全部 must bring all four seeded types back.
        until(() -> types(list).containsAll(List.of(0, 1, 2, 3)));
    }

    @Test
    public void feedPagesByTwentyAndRefreshes() {
        // Twenty-three shares against a page of 20 rows; 第0条 is expected on the second page and
        // 第22条 on the first.
        for (int i = 0; i < 23; i++) {
            work("100002", 3, "第" + i + "条分页分享", "104-1");
        }
        // Built through an ActivityController rather than open so the test can drive the lifecycle
        // itself later.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, logIn("100004", "123456")).setup();
        HomeActivity home = screen.get();
        clickText(home.findViewById(R.id.view_tab), "工作");
        ListView list = feed(home);
        category(home, "分享");
        until(() -> types(list).size() == 20);
        // The last adapter row is taken as the load-more view; its first child is the button
        // clicked below, which must become GONE once the three remaining rows are loaded.
        View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertFalse(rows(list).contains("第0条分页分享"));
        ((ViewGroup) more).getChildAt(0).performClick();
        // After loading more, rows from both pages are shown together.
        until(() -> rows(list).contains("第0条分页分享"));
        assertTrue(rows(list).contains("第22条分页分享"));
        assertEquals(View.GONE, ((ViewGroup) more).getChildAt(0).getVisibility());
        // Opens an item and consumes its intent, then cycles the controller through pause, stop,
        // restart, start and resume to check what the feed shows on return.
        tap(list, "第22条分页分享");
        nextStarted();
        screen.pause().stop().restart().start().resume();
        until(() -> types(list).size() == 20);
        // After the resume the list holds exactly 20 item rows with 20 distinct texts, so coming
        // back neither appends the second page again nor duplicates rows.
        assertEquals(20, new java.util.HashSet<>(List.of(rows(list).split("\n"))).size());
        // Choosing 分享 again must reset to the first page, so 第0条 disappears while 第22条 stays.
        category(home, "分享");
        until(() -> !rows(list).contains("第0条分页分享"));
        assertTrue(rows(list).contains("第22条分页分享"));

        // Added to the store after the list loaded, so it can only reach the list through a
        // refresh.
        work("100002", 3, "刷新后的新分享", "104-1");
        // A down, a move 390 pixels lower and an up, all at x 10, form the pull-down gesture;
        // afterwards the list still holds 20 rows, so the refresh replaces the page rather than
        // adding to it.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, 400, 0));
        until(() -> rows(list).contains("刷新后的新分享"));
        assertEquals(20, types(list).size());
    }

    @Test
    public void publishWeekPlan() {
        HomeActivity home = workTab();
        SendWeekPlanActivity plan = compose(home, SendWeekPlanActivity.class, "发日志", "发周计划");
        // With only the first field filled, sending is refused with 内容不能为空.
        type(plan, R.id.p_jinrizongjie, "本周理顺了排班");
        click(plan, R.id.tv_title_right);
        assertEquals("内容不能为空", toast());
        type(plan, R.id.p_mingrijihua, "下周做卫生检查");
        type(plan, R.id.p_xindetihui, "沟通要及时");
        // Recipients are chosen through pick on the two selector views.
        pick(plan, R.id.p_tv_chaosongfanwei, "王强");
        pick(plan, R.id.p_tv_xuanzedianpingren, "李娜");
        click(plan, R.id.tv_title_right);
        until(() -> "发送周计划成功".equals(toast()));
        // The stored record is expected with type 10 and man 100002.
        JsonObject w = works("本周理顺了排班").get(0);
        assertEquals(10, w.get("type").getAsInt());
        assertEquals("100002", w.get("man").getAsString());
        // A second login as 100003 must see the new log in its own feed.
        until(() -> rows(feed(workTab("100003", "123456"))).contains("本周理顺了排班"));
    }

    @Test
    public void publishMonthPlan() {
        HomeActivity home = workTab();
        SendMonthPlanActivity plan = compose(home, SendMonthPlanActivity.class, "发日志", "发月计划");
        // Sending with every field empty is refused with the same toast as a partly filled plan.
        click(plan, R.id.tv_title_right);
        assertEquals("内容不能为空", toast());
        type(plan, R.id.p_jinrizongjie, "五月营业额上升");
        type(plan, R.id.p_mingrijihua, "六月推新菜");
        type(plan, R.id.p_xindetihui, "多听顾客意见");
        pick(plan, R.id.p_tv_chaosongfanwei, "王强");
        pick(plan, R.id.p_tv_xuanzedianpingren, "李娜");
        click(plan, R.id.tv_title_right);
        until(() -> !works("五月营业额上升").isEmpty());
        // Month plans are stored with type 9 and week plans with 10; both are in the 日志 filter set
        // checked above.
        assertEquals(9, works("五月营业额上升").get(0).get("type").getAsInt());
        until(() -> rows(feed(workTab("100002", "YOUR_DEMO_USER_PASSWORD"))).contains("五月营业额上升"));
    }

    @Test
    public void shareReachesItsRangeOnly() {
        HomeActivity home = workTab();
        SendShareActivity share = compose(home, SendShareActivity.class, "发分享");
        // Sending an empty share is refused with its own message.
        click(share, R.id.tv_title_right);
        assertEquals("分享内容不能为空", toast());
        type(share, R.id.ass_edt_share_content, "新到的茶叶很好");
        pick(share, R.id.ass_tv_chaosongfanwei, "陈刚");
        click(share, R.id.tv_title_right);
        until(() -> !works("新到的茶叶很好").isEmpty());
        // The picked recipient is stored as range 105-1; 100005 must see the share and 100004 must
        // not.
        assertEquals("105-1", works("新到的茶叶很好").get(0).get("range").getAsString());
        until(() -> rows(feed(workTab("100005", "123456"))).contains("新到的茶叶很好"));
        HomeActivity other = workTab("100004", "123456");
        // Waits until 100004's feed shows some rows before checking absence, so an empty list
        // still loading cannot pass the check.
        until(() -> !types(feed(other)).isEmpty());
        assertFalse(rows(feed(other)).contains("新到的茶叶很好"));
    }

    @Test
    public void orderGoesToItsExecutorWithAFinishTime() {
        HomeActivity home = workTab();
        OrderSendActivity order = compose(home, OrderSendActivity.class, "发指令");
        click(order, R.id.tv_title_right);
        assertEquals("指令不能为空", toast());
        // Before a pick the executor view shows its placeholder text 选择执行人.
        assertEquals("选择执行人", ((TextView) order.findViewById(R.id.aso_tv_operator)).getText().toString());
        type(order, R.id.aso_edt_order_content, "明早七点前检查冷库温度");
        click(order, R.id.aso_tv_rangeofsending);
        // Opens the range picker and leaves it with its left title button; the picker's result
        // code and intent are then fed back to the order screen with receiveResult.
        Intent range = nextStarted();
        Activity left = open(range);
        click(left, R.id.tv_title_left);
        shadowOf(order).receiveResult(range, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        click(order, R.id.aso_order_timeshow_tv);
        // The dialog's root view is reached through one of its wheels. Confirming the starting
        // selection is refused because the finish time may not be earlier than now.
        View wheels = ShadowDialog.getLatestDialog().findViewById(R.id.wheelViewDateAndTime1).getRootView();
        clickText(wheels, "确定");
        assertEquals("指令完成时间应不能小于当前时间", toast());
        // Moving the first wheel forward by one item makes confirmation succeed; the text then
        // written to aso_order_timeshow_tv must equal the stored finishTime exactly.
        com.ab.view.wheel.AbWheelView day = (com.ab.view.wheel.AbWheelView) wheels.findViewById(R.id.wheelViewDateAndTime1);
        day.setCurrentItem(day.getCurrentItem() + 1);
        clickText(wheels, "确定");
        String finish = ((TextView) order.findViewById(R.id.aso_order_timeshow_tv)).getText().toString();
        pick(order, R.id.aso_tv_rangeofsending, "王强");
        pick(order, R.id.aso_tv_operator, "陈刚");
        click(order, R.id.tv_title_right);
        until(() -> !works("明早七点前检查冷库温度").isEmpty());
        JsonObject w = works("明早七点前检查冷库温度").get(0);
        // man is expected to be 100005, the account whose feed is then checked for the order and
        // its finish time.
        assertEquals("100005", w.get("man").getAsString());
        assertEquals(finish, w.get("finishTime").getAsString());
        ListView list = feed(workTab("100005", "123456"));
        until(() -> rows(list).contains("明早七点前检查冷库温度"));
        assertTrue(rows(list).contains(finish));
    }

    @Test
    public void unfinishedShareIsKeptAsADraft() {
        HomeActivity home = workTab();
        SendShareActivity share = compose(home, SendShareActivity.class, "发分享");
        // Leaving through the left title button offers 保存草稿 in a popup; with empty content the
        // save is refused and the editor stays open.
        click(share, R.id.tv_title_left);
        clickText(popup(), "保存草稿");
        assertEquals("请输入分享内容", toast());
        assertFalse(share.isFinishing());
        type(share, R.id.ass_edt_share_content, "还没想好的分享");
        click(share, R.id.tv_title_left);
        clickText(popup(), "保存草稿");
        // A saved draft is stored as a work with practise 1 and closes the editor, yet it must not
        // show in the feed.
        until(() -> !works("还没想好的分享").isEmpty());
        assertTrue(share.isFinishing());
        assertEquals(1, works("还没想好的分享").get(0).get("practise").getAsInt());
        ListView list = feed(workTab());
        until(() -> !types(list).isEmpty());
        assertFalse(rows(list).contains("还没想好的分享"));
    }

    @Test
    public void draftIsResumedOrDeleted() {
        HomeActivity home = workTab();
        // Two drafts of different kinds are saved from the same home screen, an order and a log;
        // the log path clicks 发日志 twice, first the menu entry and then the submenu entry.
        OrderSendActivity order = compose(home, OrderSendActivity.class, "发指令");
        type(order, R.id.aso_edt_order_content, "草稿指令：清点餐具");
        click(order, R.id.tv_title_left);
        clickText(popup(), "保存草稿");
        PublishLogActivity log = compose(home, PublishLogActivity.class, "发日志", "发日志");
        type(log, R.id.p_jinrizongjie, "草稿日志甲");
        type(log, R.id.p_mingrijihua, "乙");
        type(log, R.id.p_xindetihui, "丙");
        click(log, R.id.tv_title_left);
        clickText(popup(), "保存草稿");
        until(() -> !works("草稿日志甲").isEmpty() && !works("清点餐具").isEmpty());

        // The draft box is reached from the 我 tab by its label.
        clickText(home.findViewById(R.id.view_tab), "我");
        clickText(home.findViewById(R.id.layout_content), "草稿箱");
        DraftBoxActivity box = open(DraftBoxActivity.class, nextStarted());
        ListView list = (ListView) box.findViewById(R.id.dbox_list);
        until(() -> rows(list).contains("草稿日志甲") && rows(list).contains("清点餐具"));
        // Re-editing the log draft must reopen PublishLogActivity with the saved fields filled in.
        row(list, "草稿日志甲").findViewById(R.id.drafbox_list_item_chongxinbianji).performClick();
        PublishLogActivity again = open(PublishLogActivity.class, nextStarted());
        assertEquals("草稿日志甲", ((TextView) again.findViewById(R.id.p_jinrizongjie)).getText().toString());
        assertEquals("丙", ((TextView) again.findViewById(R.id.p_xindetihui)).getText().toString());

        tap(list, "清点餐具");
        DraftDetailActivity detail = open(DraftDetailActivity.class, nextStarted());
        until(() -> shown(detail).contains("清点餐具"));
        click(detail, R.id.tv_daiban);
        click(open(CreateToDoActivity.class, nextStarted()), R.id.rl_select);
        ListView people = (ListView) open(ChooseRangeActivity.class, nextStarted()).findViewById(R.id.lv_range);
        until(() -> people.getChildCount() > 0);
        // Checks the first visible person, then scrolls one list height down and back. After each
        // scroll every visible row's checkbox must match its item's flag, so a recycled row may
        // not keep another person's check.
        checkBox(people.getChildAt(0)).performClick();
        for (int by : new int[]{people.getHeight(), -people.getHeight()}) {
            people.scrollListBy(by);
            for (int i = 0; i < people.getChildCount(); i++) {
                // List children index only visible rows, so child i pairs with adapter position
                // firstVisible plus i.
                ComEmployeeVo shownMate = (ComEmployeeVo) people.getAdapter().getItem(people.getFirstVisiblePosition() + i);
                assertEquals(shownMate.getEmployeeName(), shownMate.isFlag(), checkBox(people.getChildAt(i)).isChecked());
            }
        }
        // Deleting through the row button must remove the record from the store and the row from
        // the list, and show 删除草稿成功.
        row(list, "清点餐具").findViewById(R.id.drafbox_list_item_delete).performClick();
        until(() -> works("清点餐具").isEmpty());
        until(() -> !rows(list).contains("清点餐具"));
        assertTrue(ShadowToast.showedToast("删除草稿成功"));
        // Deletes the remaining drafts one at a time from position 0, waiting each time for the
        // count to drop below its earlier value; once none are left the ll_dbox_null view must be
        // visible.
        while (box.drafboxListAdapter.getCount() > 0) {
            int left = box.drafboxListAdapter.getCount();
            box.drafboxListAdapter.getView(0, null, list).findViewById(R.id.drafbox_list_item_delete).performClick();
            until(() -> box.drafboxListAdapter.getCount() < left);
        }
        assertEquals(View.VISIBLE, box.ll_dbox_null.getVisibility());
    }

    @Test
    public void likeAndUnlikeAFeedItem() {
        // A share by 100003 in range 101-1, which the default account's feed is expected to show.
        JsonObject w = work("100003", 3, "可以点赞的分享", "101-1");
        HomeActivity home = workTab();
        ListView list = feed(home);
        until(() -> rows(list).contains("可以点赞的分享"));
        // The button sits on a row built by getView, so the click goes to the listener the adapter
        // attaches there. The first click likes, making the count text 1 and adding one like
        // record; the second click undoes it.
        row(list, "可以点赞的分享").findViewById(R.id.item_workxlist_zan).performClick();
        until(() -> "点赞成功".equals(toast()));
        until(() -> ((TextView) row(list, "可以点赞的分享").findViewById(R.id.item_workxlist_zantext)).getText().toString().equals("1"));
        assertEquals(1, likes(w).size());
        row(list, "可以点赞的分享").findViewById(R.id.item_workxlist_zan).performClick();
        until(() -> "取消点赞".equals(toast()));
        until(() -> likes(w).isEmpty());

        // The reply is seeded after the like checks so the detail screen has a reply whose own
        // like button near can find.
        JsonObject r = reply(w, "100003", "这条回复也能赞");
        tap(list, "可以点赞的分享");
        ShareDetailActivity detail = open(ShareDetailActivity.class, nextStarted());
        until(() -> shown(detail).contains("这条回复也能赞"));
        near(detail.getWindow().getDecorView(), "这条回复也能赞", R.id.tv_huifu_zan).performClick();
        until(() -> "点赞成功".equals(toast()));
        // The like is recorded against the reply's tId, not the share's.
        assertEquals(1, likes(r).size());
    }

    @Test
    public void followedItemIsListedUnderMyFollows() {
        work("100003", 3, "值得关注的分享", "101-1");
        HomeActivity home = workTab();
        ListView list = feed(home);
        until(() -> rows(list).contains("值得关注的分享"));
        tap(list, "值得关注的分享");
        ShareDetailActivity detail = open(ShareDetailActivity.class, nextStarted());
        until(() -> shown(detail).contains("值得关注的分享"));
        // The right title icon opens a dialog whose 关注 entry follows the item; the item must then
        // appear in the list behind rl_awrh_to4.
        detail.getRight_iv().performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关注");
        until(() -> "关注成功".equals(toast()));

        MyFocusWorkActivity mine = reminders(home, R.id.rl_awrh_to4, MyFocusWorkActivity.class);
        until(() -> rows((ListView) mine.findViewById(R.id.lv_content)).contains("值得关注的分享"));
    }

    @Test
    public void myRepliesShowWhatOthersAnswered() {
        // A reply by 100004 to a share by the default account, which must appear in that account's
        // reply list.
        reply(work("100001", 3, "请大家提意见", "12-2"), "100004", "建议加一道素菜");
        MyReplyActivity mine = reminders(workTab(), R.id.rl_awrh_to2, MyReplyActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.myreply_list);
        until(() -> rows(list).contains("建议加一道素菜"));
        settle();
        // Splitting on the reply text gives two pieces when it appears once and three when twice;
        // the rows string always has a space and newline after any text, so no trailing empty
        // piece is dropped.
        assertEquals("listed once", 2, rows(list).split("建议加一道素菜").length);
        // The same row must also show the content of the work that was answered.
        assertTrue(shown(row(list, "建议加一道素菜")).contains("请大家提意见"));
    }

    @Test
    public void mySentWorkOpensItsDetail() {
        // Two works by the default account and one by another; only the default account's two may
        // appear in the sent list.
        work("100001", 1, "我发的指令：擦亮门窗", "13-2");
        work("100003", 3, "别人发的分享", "101-1");
        work("100001", 9, "我的月计划", "13-2");
        MySendWorkActivity mine = reminders(workTab(), R.id.rl_awrh_to3, MySendWorkActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.lv_content);
        until(() -> rows(list).contains("擦亮门窗") && rows(list).contains("我的月计划"));
        assertFalse(rows(list).contains("别人发的分享"));
        tap(list, "擦亮门窗");
        // An order row opens OrderDetailActivity.
        assertEquals(OrderDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(list, "我的月计划"); // 月计划在这里没有详情页
        // The month plan row starts nothing, so Robolectric's queue of started activities yields
        // null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void publishLogShowsInTheReviewersFeed() {
        HomeActivity home = workTab();
        // The log's range is expected as 103-1 and man as 100002, and that account's feed must
        // then list it.
        PublishLogActivity log = compose(home, PublishLogActivity.class, "发日志", "发日志");
        type(log, R.id.p_jinrizongjie, "盘点了仓库");
        click(log, R.id.tv_title_right);
        assertEquals("内容不能为空", toast());
        type(log, R.id.p_mingrijihua, "培训新人");
        type(log, R.id.p_xindetihui, "要早到");
        pick(log, R.id.p_tv_chaosongfanwei, "王强");
        pick(log, R.id.p_tv_xuanzedianpingren, "李娜");
        click(log, R.id.tv_title_right);
        until(() -> "发送成功".equals(toast()));
        JsonObject w = works("盘点了仓库").get(0);
        assertEquals("103-1", w.get("range").getAsString());
        assertEquals("100002", w.get("man").getAsString());

        HomeActivity reviewer = workTab("100002", "YOUR_DEMO_USER_PASSWORD");
        ListView feed = (ListView) reviewer.findViewById(R.id.work_list);
        until(() -> rows(feed).contains("盘点了仓库"));
    }
}
