/*
 * Robolectric tests of the store forms in the 工作 tab's 更多 popup. Most tests log in as 100001 and
 * open one form type's list screen, expecting as many rows as the store holds forms of that type
 * for the account. They then add two forms through the add screen, first hitting one empty-field
 * toast, and check the list and the newest form's detail screen. The form type codes are 19
 * punishment, 20 repair, 13 accident, 18 lost property, 15 pre-meal check, 16 kitchen check and 17
 * leave-shop report. The static started field always holds the intent opened last; submit hands
 * the add screen's result back to its list through it. Further tests cover replies and likes on a
 * form, paging of an earlier day's list, and an account that gets no 更多 menu.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.google.gson.JsonObject;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.view.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.logIn;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.settle;
import static com.pelvinia.dining_master.Backend.shows;
import static com.pelvinia.dining_master.Backend.toast;
import static com.pelvinia.dining_master.Backend.type;
import static com.pelvinia.dining_master.Backend.until;
import static com.pelvinia.dining_master.Backend.whole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store forms of the 工作 tab's 更多 menu (jobs 40–47), as the demo account 100001. */
@RunWith(RobolectricTestRunner.class)
public class StoreFormJobsTest {
    /**
     * Minute precision matches the times the forms show, so the typed value can be compared with
     * the detail text.
     */
    private static final String NOW = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    /**
     * Set by each opened call; submit reads it as the request the list screen made.
     */
    private static Intent started;

    @Before
    public void startBackend() {
        Backend.server();
    }

    private static <T extends Activity> T opened(Class<T> screen) {
        // Remembered before opening, so a later result can be routed back to the screen that
        // started it.
        started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /** Logs in and opens the home screen's 工作 tab; returns its 更多 button. */
    private static View more(String employee, String password) {
        HomeActivity home = open(HomeActivity.class, logIn(employee, password));
        Backend.clickText(home.findViewById(R.id.view_tab), "工作");
        return home.findViewById(R.id.work_right_ll_more);
    }

    /** The demo account picks a form in the 更多 menu: its list screen, once it shows this many of today's forms. */
    private static <T extends Activity> T list(String item, Class<T> screen, int count) {
        View more = more("100001", "YOUR_DEMO_PASSWORD");
        // The 更多 button may only become visible after the home screen loads, so the tap waits for
        // it.
        until(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        // The menu entry is found by its text in the latest popup's content.
        Backend.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
        T list = opened(screen);
        // Waiting for the expected count makes sure the list has loaded before the test adds
        // forms.
        rows(list, count);
        return list;
    }

    /** The demo account's forms of this type, newest last. */
    private static List<JsonObject> forms(int type) {
        // The type and account filter matches what the list screens show for the demo account.
        return Backend.server().store().find("form", f -> f.get("type").getAsInt() == type
                && "100001".equals(f.get("employeeCount").getAsString()));
    }

    /** The list's rows, once it shows this many. */
    private static XListView rows(Activity list, int count) {
        XListView rows = (XListView) list.findViewById(R.id.punishlist_xlist);
        // XListView adds header and footer views, so they are subtracted before comparing with the
        // form count.
        until(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == count);
        return rows;
    }

    /** The + icon of a list screen: its add screen. */
    private static <T extends Activity> T add(Activity list, Class<T> screen) {
        // The + icon sits at R.id.right_iv on every list screen used here.
        click(list, R.id.right_iv);
        return opened(screen);
    }

    /** Sends the add screen; the list reloads when it closes. */
    private static void submit(Activity list, Activity add, int button) {
        // The add screen's start intent is read before the click, while started still points to
        // it.
        Intent start = started;
        click(add, button);
        until(add::isFinishing);
        assertEquals("提交成功", toast());
        // RESULT_OK with no data is what makes the list reload.
        shadowOf(list).receiveResult(start, Activity.RESULT_OK, null);
    }

    /** The list's first row (the newest form). */
    private static View first(XListView rows) {
        // The header count is the adapter position of the first data row.
        return rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
    }

    /** Taps the list's first row (the newest form): its detail screen. */
    private static <T extends Activity> T detail(Activity list, int count, Class<T> screen) {
        XListView rows = rows(list, count);
        int at = rows.getHeaderViewsCount();
        // The item id is passed as 0; only the position and view are used here.
        rows.performItemClick(first(rows), at, 0);
        return opened(screen);
    }

    /** Picks the colleague 李娜 in the range screen the add screen opens, and hands the choice back. */
    private static void pickRange(Activity add, int id) {
        // Unlike PersonalJobsTest's pick, the colleague is chosen by name.
        Backend.pick(add, id, "李娜");
        // Each add screen shows the picked name in ae_tv_name.
        assertEquals("李娜", text(add, R.id.ae_tv_name));
    }

    /** Rates every item shown in this list (and in lists nested in its rows) as a user's touch would. */
    private static void rate(View view, float stars) {
        // Lists are walked through their adapters and other groups through their children, so
        // ratings nested at any depth are reached.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rate(list.getAdapter().getView(i, null, list), stars);
            }
        } else if (view instanceof RatingBar) {
            RatingBar bar = (RatingBar) view;
            // Rows built with getView are not the rows on screen; only the listener's effect on
            // the adapter's data carries over.
            bar.setRating(stars);
            // After setRating the listener is called again with fromUser true, as a touch would
            // report it.
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rate(((ViewGroup) view).getChildAt(i), stars);
            }
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The last form in store order counts as the newest.
     */
    private static String newest(int type, String key) {
        List<JsonObject> forms = forms(type);
        return forms.get(forms.size() - 1).get(key).getAsString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void punishmentIsRecordedListedAndShown() {
        // The starting count comes from the store, so it holds whatever earlier tests added.
        PunishListActivity list = list("处罚单", PunishListActivity.class, forms(19).size());
        int before = forms(19).size();
        for (String name : new String[]{"赵敏", "陈刚"}) {
            PunishAddActivity add = add(list, PunishAddActivity.class);
            // With the department typed but no name, saving must stop at the name check.
            type(add, R.id.punishadd_department, "前厅部");
            click(add, R.id.punishadd_finish);
            assertEquals("请输入姓名", toast());
            type(add, R.id.punishadd_name, name);
            type(add, R.id.punishadd_job, "服务员");
            type(add, R.id.punishadd_reason, "打碎餐具");
            type(add, R.id.punishadd_yijian, "照价赔偿");
            pickRange(add, R.id.punishadd_chaosongfanwei);
            submit(list, add, R.id.punishadd_finish);
        }
        // The newest form is the second loop's.
        assertEquals("陈刚", newest(19, "punishMan"));
        assertEquals("前厅部", newest(19, "punishDeparment"));
        // The list shows the newest form first, at the first data position.
        View newest = first(rows(list, before + 2));
        assertTrue("the time line shows", whole(newest, newest.findViewById(R.id.item_punishlist_time)));
        // Confirming the date dialog without moving a wheel must leave the same rows; detail below
        // checks the count again.
        click(list, R.id.punishlist_date);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        PunishDetailActivity detail = detail(list, before + 2, PunishDetailActivity.class);
        assertEquals("陈刚", text(detail, R.id.punishadd_name));
        // The detail screen puts a label before each stored value.
        assertEquals("违纪事件:打碎餐具", text(detail, R.id.punishadd_reason));
        assertTrue(text(detail, R.id.punishadd_chaosongfanwei).contains("李娜"));
    }

    @Test
    public void repairIsRegisteredListedAndShown() {
        RepairsListActivity list = list("报修单", RepairsListActivity.class, forms(20).size());
        int before = forms(20).size();
        for (String site : new String[]{"一号包间", "后厨水池"}) {
            RepairsAddActivity add = add(list, RepairsAddActivity.class);
            // The time field is cleared first so the empty-time check fires.
            type(add, R.id.repairsadd_time, "");
            click(add, R.id.repairsadd_finish);
            assertEquals("请输入报修时间", toast());
            type(add, R.id.repairsadd_time, NOW);
            type(add, R.id.repairsadd_location, site);
            type(add, R.id.repairsadd_partsituation, "水管漏水");
            type(add, R.id.repairsadd_log, "已关闭总阀");
            pickRange(add, R.id.repairsadd_chaosongfanwei);
            submit(list, add, R.id.repairsadd_finish);
        }
        RepairsDetailActivity detail = detail(list, before + 2, RepairsDetailActivity.class);
        assertEquals("报修地点:后厨水池", text(detail, R.id.repairsadd_location));
        assertEquals("报修时间:" + NOW, text(detail, R.id.repairsadd_time));
    }

    @Test
    public void accidentIsReportedListedAndShown() {
        AccidentListActivity list = list("事故上报单", AccidentListActivity.class, forms(13).size());
        for (String problem : new String[]{"客人滑倒", "热汤洒出"}) {
            AccidentAddActivity add = add(list, AccidentAddActivity.class);
            type(add, R.id.accidentadd_question, problem);
            // With the problem typed but no cause, saving must stop at the cause check.
            click(add, R.id.accidentadd_finish);
            assertEquals("请输入事故原因", toast());
            type(add, R.id.accidentadd_reanson, "地面有水");
            pickRange(add, R.id.accidentadd_chaosongfanwei);
            submit(list, add, R.id.accidentadd_finish);
        }
        // After the two adds the store count is the list's expected row count.
        AccidentDetailActivity detail = detail(list, forms(13).size(), AccidentDetailActivity.class);
        assertEquals("出现问题:热汤洒出", text(detail, R.id.accidentadd_question));
        assertEquals("事故原因:地面有水", text(detail, R.id.accidentadd_reanson));
    }

    @Test
    public void lostPropertyIsReportedListedAndShown() {
        PropertyLoseListActivity list = list("财物被窃单", PropertyLoseListActivity.class, forms(18).size());
        for (String customer : new String[]{"王先生", "刘女士"}) {
            PropertyLoseAddActivity add = add(list, PropertyLoseAddActivity.class);
            // Saving an empty form stops at the first check, the customer name.
            click(add, R.id.propertyloseadd_finish);
            assertEquals("请输入顾客姓名", toast());
            type(add, R.id.propertyloseadd_name, customer);
            type(add, R.id.propertyloseadd_baoantime, NOW);
            type(add, R.id.propertyloseadd_losetime, NOW);
            type(add, R.id.propertyloseadd_lasttime, NOW);
            type(add, R.id.propertyloseadd_propertydescribe, "黑色手提包");
            type(add, R.id.propertyloseadd_possible, "被邻桌拿走");
            pickRange(add, R.id.propertyloseadd_chaosongfanwei);
            submit(list, add, R.id.propertyloseadd_finish);
        }
        PropertyLoseDetailActivity detail = detail(list, forms(18).size(), PropertyLoseDetailActivity.class);
        assertEquals("顾客姓名:刘女士", text(detail, R.id.propertyloseadd_name));
        assertEquals("被窃财物描述:黑色手提包", text(detail, R.id.propertyloseadd_propertydescribe));
    }

    @Test
    public void preMealCheckRatesEveryItem() {
        PreprandialListActivity list = list("餐前检查表", PreprandialListActivity.class, forms(15).size());
        for (float stars : new float[]{3, 5}) {
            PreprandialListAddActivity add = add(list, PreprandialListAddActivity.class);
            ListView items = (ListView) add.findViewById(R.id.lv_main);
            // The check items load asynchronously, so rating waits for the adapter.
            until(() -> items.getAdapter() != null);
            rate(items, stars);
            click(add, R.id.preprandiallist_finish);
            // Ratings alone do not pass; the form still needs a copy range.
            assertEquals("请选择抄送范围", toast());
            pickRange(add, R.id.preprandiallistadd_chaosongfanwei);
            submit(list, add, R.id.preprandiallist_finish);
        }
        PreprandiaDetailActivity detail = detail(list, forms(15).size(), PreprandiaDetailActivity.class);
        assertTrue(shows(detail.findViewById(R.id.lv_main), "洗手间清洁无异味"));
        // The newest form was rated 5, shown as 非常满意.
        assertTrue(shows(detail.findViewById(R.id.lv_main), "非常满意"));
    }

    @Test
    public void kitchenCheckRatesEveryItem() {
        KitchenCheckListActivity list = list("厨房检查表", KitchenCheckListActivity.class, forms(16).size());
        for (float stars : new float[]{2, 4}) {
            KitchenCheckListAddActivity add = add(list, KitchenCheckListAddActivity.class);
            ListView items = (ListView) add.findViewById(R.id.kitchencheck_list);
            // The kitchen check lists five items before rating.
            until(() -> items.getAdapter().getCount() == 5);
            rate(items, stars);
            click(add, R.id.kitchencheck_finish);
            assertEquals("请选择抄送范围", toast());
            pickRange(add, R.id.kitchencheck_chaosongfanwei);
            submit(list, add, R.id.kitchencheck_finish);
        }
        KitchenCheckDetailActivity detail = detail(list, forms(16).size(), KitchenCheckDetailActivity.class);
        assertTrue(shows(detail.findViewById(R.id.lv_main), "砧板刀具分色使用"));
        // The newest kitchen form was rated 4, shown as 超出预期.
        assertTrue(shows(detail.findViewById(R.id.lv_main), "超出预期"));
    }

    @Test
    public void leaveShopReportIsListedAndShown() {
        LeaveShopListActivity list = list("离店报告单", LeaveShopListActivity.class, forms(17).size());
        for (String order : new String[]{"钥匙交给李娜", "明早补交账单"}) {
            LeaveshopListAddActivity add = add(list, LeaveshopListAddActivity.class);
            ListView items = (ListView) add.findViewById(R.id.leaveshoplistadd_list);
            // The leave-shop form lists four items.
            until(() -> items.getAdapter().getCount() == 4);
            // Taps the icon of the first item, on a freshly built row.
            items.getAdapter().getView(0, null, items).findViewById(R.id.item_leaveshop_iv).performClick();
            type(add, R.id.leaveshoplistadd_time, NOW);
            click(add, R.id.leaveshoplistadd_finish);
            assertEquals("请输入交代事宜", toast());
            type(add, R.id.leaveshoplistadd_thing, order);
            pickRange(add, R.id.leaveshoplistadd_chaosongfanwei);
            submit(list, add, R.id.leaveshoplistadd_finish);
        }
        LeaveshopDetailActivity detail = detail(list, forms(17).size(), LeaveshopDetailActivity.class);
        // The detail puts the label and the text on separate lines.
        assertEquals("是否有交代事宜:\n明早补交账单", text(detail, R.id.leaveshoplistadd_thing));
        assertEquals(NOW, text(detail, R.id.leaveshoplistadd_time));
        assertTrue(shows(detail.findViewById(R.id.lv_main), "交接当班现金与票据"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentsAndRepliesAreKeptPerForm() {
        RepairsListActivity list = list("报修单", RepairsListActivity.class, forms(20).size());
        // The newest repair's tId is the id its replies must point to.
        int form = Integer.parseInt(newest(20, "tId"));
        XListView rows = rows(list, forms(20).size());
        // The reply icon on the first row opens that form's reply list.
        first(rows).findViewById(R.id.item_punishlist_huifull).performClick();
        ReplyListActivity comments = opened(ReplyListActivity.class);
        assertEquals(View.VISIBLE, comments.findViewById(R.id.rl_tag).getVisibility());
        // The right icon is labelled 评论 and opens a new comment.
        assertEquals("评论", comments.findViewById(R.id.right_iv).getContentDescription());
        click(comments, R.id.right_iv);
        ReplyActivity reply = opened(ReplyActivity.class);
        click(reply, R.id.tv_title_right);
        // An empty reply only shows a toast.
        assertEquals("回复不能为空", toast());
        type(reply, R.id.et_comment, "已安排师傅下午来修");
        click(reply, R.id.tv_title_right);
        until(reply::isFinishing);
        Intent commentsStart = started;
        // The list screen gets a result so it reloads and shows the new reply count.
        shadowOf(list).receiveResult(commentsStart, Activity.RESULT_OK, null);
        // The first row's reply counter must read 1 after the reload.
        until(() -> shows(first(rows).findViewById(R.id.item_punishlist_huifuitext), "1"));

        first(rows).findViewById(R.id.item_punishlist_huifull).performClick();
        comments = opened(ReplyListActivity.class);
        ListView replies = (ListView) comments.findViewById(R.id.lv_reply_list);
        View firstReply = replies.getAdapter().getView(0, null, replies);
        assertTrue(shows(firstReply, "已安排师傅下午来修"));
        assertTrue("the reply time shows", whole(firstReply, firstReply.findViewById(R.id.tv_huifu_time)));
        // The reply's own 回复 link opens a screen for answering that reply.
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.tv_huifu_huifu).performClick();
        ReplyPeopleActivity answer = opened(ReplyPeopleActivity.class);
        type(answer, R.id.et_comment, "收到");
        click(answer, R.id.tv_title_right);
        until(answer::isFinishing);
        JsonObject saved = Backend.server().store().first("reply", r -> "收到".equals(r.get("replyText").getAsString()));
        // replyCode links the answer to the form, and replyEmployeeCountR holds the account being
        // answered, here the demo account itself.
        assertEquals(form, saved.get("replyCode").getAsInt());
        assertEquals("100001", saved.get("replyEmployeeCountR").getAsString());

        shadowOf(list).receiveResult(commentsStart, Activity.RESULT_OK, null);
        // After another reload the counter reads 2.
        until(() -> shows(first(rows).findViewById(R.id.item_punishlist_huifuitext), "2"));
        first(rows).findViewById(R.id.item_punishlist_huifull).performClick();
        ListView all = (ListView) opened(ReplyListActivity.class).findViewById(R.id.lv_reply_list);
        assertEquals(2, all.getAdapter().getCount());
        // The answer is listed second, prefixed with the name it answers.
        assertTrue(shows(all.getAdapter().getView(1, null, all), "回复@张明:  收到"));
        all.getAdapter().getView(1, null, all).findViewById(R.id.tv_huifu_zan).performClick();
        // After a like the button loses its click listener, so the same reply cannot be liked
        // twice.
        until(() -> !all.getAdapter().getView(1, null, all).findViewById(R.id.tv_huifu_zan).hasOnClickListeners());
        // Exactly one like record points at the answer's tId.
        assertEquals(1, Backend.server().store().find("like", l -> l.get("objectID").getAsInt() == saved.get("tId").getAsInt()).size());
    }

    @Test
    public void aLikeOnAFormRowCounts() {
        RepairsListActivity list = list("报修单", RepairsListActivity.class, forms(20).size());
        XListView rows = rows(list, forms(20).size());
        View row = first(rows);
        // The like is tapped on a row built by getView; its counter is read from the same view
        // afterwards.
        row.findViewById(R.id.item_punishlist_zan).performClick();
        until(() -> "点赞成功".equals(toast()));
        assertEquals("1", ((TextView) row.findViewById(R.id.item_punishlist_zantext)).getText().toString());
        int form = Integer.parseInt(newest(20, "tId"));
        // One like record points at the newest repair form.
        assertEquals(1, Backend.server().store().find("like", l -> l.get("objectID").getAsInt() == form).size());
    }

    @Test
    public void aListShowsThePickedDayTenAtATime() {
        List<JsonObject> old = new ArrayList<>();
        // Eleven lost-property forms on 2015-03-01, at hours 20 to 23 (i % 4 added to 20), one
        // more than a page.
        for (int i = 0; i < 11; i++) {
            JsonObject lost = new JsonObject();
            lost.addProperty("type", 18);
            lost.addProperty("employeeCount", "100001");
            lost.addProperty("lostTime", "2015-03-01 2" + i % 4 + ":00");
            old.add(Backend.server().store().add("form", lost));
        }
        try {
            // Today's list leaves out the eleven old forms, so the expected count subtracts them.
            PropertyLoseListActivity list = list("财物被窃单", PropertyLoseListActivity.class, forms(18).size() - 11);
            click(list, R.id.punishlist_date);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AbWheelView) dialog.findViewById(R.id.wheelViewDateAndTime1)).setCurrentItem(2015 - 1900);
            ((AbWheelView) dialog.findViewById(R.id.wheelViewDateAndTime3)).setCurrentItem(2);
            dialog.findViewById(R.id.tv_sure).performClick();
            // The list's date label must show the picked day.
            assertEquals("2015年3月1日", text(list, R.id.punishlist_date));
            // The first page holds ten forms.
            XListView rows = rows(list, 10);
            // The 查看更多 footer, at the adapter's last position, loads the eleventh.
            Backend.clickText(rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows), "查看更多");
            rows(list, 11);
        } finally {
            // Removing the seeded forms in finally keeps other tests' counts right, even when an
            // assertion fails.
            old.forEach(f -> Backend.server().store().remove("form", f));
        }
    }

    @Test
    public void aColleagueWithoutThePrivilegeGetsNoMoreMenu() {
        View more = more("100004", "123456");
        // settle lets pending work run, so a late change of the button's visibility would be seen.
        settle();
        assertFalse(more.getVisibility() == View.VISIBLE);
    }
}
