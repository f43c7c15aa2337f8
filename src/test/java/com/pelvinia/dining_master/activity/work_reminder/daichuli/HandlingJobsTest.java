/*
 * Runs work-item flows between two accounts under Robolectric, driving screens with the Backend
 * helpers and checking the JsonObject records in Backend.server().store(). The ask* and fileAppeal
 * helpers log in as ASKER, submit a form and return the newest "work" record of that form's type
 * code. Tests then log in as another employee, reach the item through openWaiting, act on it, and
 * assert on that same record object, whose fields change as the server handles each step. shows is
 * the negative-check twin of openWaiting.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.activity.HomeActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareDetailActivity;
import com.pelvinia.dining_master.ShareReplyActivity;
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.KPIPerformanceActivity;
import com.pelvinia.dining_master.activity.NewInteractiveAgentActivity;
import com.pelvinia.dining_master.activity.NewTimeReminderActivity;
import com.pelvinia.dining_master.activity.SendLeaveActivity;
import com.pelvinia.dining_master.activity.SendShenPiActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.CommentLogActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.LogDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckReplyActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.model.SaveUserOrderRecordRequestEntity;
import com.pelvinia.dining_master.model.SaveUserWeekPlanRequestEntity;
import com.pelvinia.dining_master.model.SendMyShareRequestEntity;
import com.pelvinia.dining_master.request.RequestSaveUserOrderRecord;
import com.pelvinia.dining_master.request.RequestSaveUserWeekPlan;
import com.pelvinia.dining_master.request.RequestSendMyShare;
import android.view.KeyEvent;
import android.widget.RatingBar;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.find;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.pick;
import static com.pelvinia.dining_master.Backend.settle;
import static com.pelvinia.dining_master.Backend.toast;
import static com.pelvinia.dining_master.Backend.type;
import static com.pelvinia.dining_master.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 处理工作：两个同公司账号，王强（100003）发起，陈刚（100005）处理。 */
@RunWith(RobolectricTestRunner.class)
public class HandlingJobsTest {
    /**
     * Employee numbers of the two accounts; every login uses the same password.
     */
    private static final String ASKER = "100003", BOSS = "100005";

    @Before
    public void startBackend() {
        Backend.server();
    }

    private static void logIn(String employee) {
        // Only the login's side effect is used; later screens are opened without passing its
        // result.
        Backend.logIn(employee, "123456");
    }

    /** The logged-in user's home screen, 工作 tab: its feed. */
    private static ListView workFeed() {
        // Opens a new HomeActivity on every call rather than reusing one.
        HomeActivity home = open(HomeActivity.class, null);
        Backend.clickText(home.findViewById(R.id.view_tab), "工作");
        return (ListView) home.findViewById(R.id.work_list);
    }

    private static void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Clicks a view inside the most recent dialog, then idles the main looper so work posted
        // by the click runs before the caller asserts.
        d.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** 待处理某页签（ll_rz/ll_zl/ll_sp）里显示text的那一行，点开它。 */
    private static Intent openWaiting(int tab, int list, String text) {
        // A new DaichuliActivity on every call; the tab click picks which list is filled.
        DaichuliActivity waiting = open(DaichuliActivity.class, null);
        click(waiting, tab);
        ListView l = (ListView) waiting.findViewById(list);
        until(() -> find(l, text) != null);
        // find may return a view nested inside a row, so the loop climbs parents up to the
        // ListView's direct child, the view getPositionForView maps to a position.
        View row = find(l, text);
        while (row.getParent() != l) row = (View) row.getParent();
        int p = l.getPositionForView(row);
        // The position doubles as the id; the returned Intent is the activity the click started,
        // for the caller to open or inspect.
        l.performItemClick(row, p, p);
        return nextStarted();
    }

    private static void sure(TextView time) {
        // Clicking a time field opens a picker dialog, and tv_sure accepts its preset value, which
        // is enough to fill the field.
        time.performClick();
        clickDialog(R.id.tv_sure);
    }

    /** 王强发审批给陈刚，抄送刘芳。 */
    private static JsonObject askApproval(String content) {
        logIn(ASKER);
        SendShenPiActivity send = open(SendShenPiActivity.class, null);
        type(send, R.id.aso_edt_order_content, content);
        pick(send, R.id.aso_tv_rangeofsending, "刘芳");
        pick(send, R.id.aso_tv_operator, "陈刚");
        // Submits, waits for the form to close, then takes the newest type-2 work record as the
        // one just created.
        click(send, R.id.tv_title_right);
        until(send::isFinishing);
        return newest(2);
    }

    /** 王强申请加星（拾金不昧、3星），审批人陈刚。 */
    private static JsonObject askStars(String describe) {
        logIn(ASKER);
        AddStarsActivity stars = open(AddStarsActivity.class, new Intent().putExtra("TYPE", 1));
        click(stars, R.id.tv_title_right);
        // An empty form must be refused with a toast before anything is filled.
        assertEquals("内容不能完全为空", toast());
        // The project field must have been laid out with a width before it is clicked to open its
        // popup.
        assertTrue(stars.findViewById(R.id.addstars_project).getWidth() > 0);
        click(stars, R.id.addstars_project);
        // The project choices appear in a popup window; clicking 拾金不昧 there becomes the record's
        // content.
        Backend.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拾金不昧");
        type(stars, R.id.addstars_etdescrible, describe);
        click(stars, R.id.view_addstars_shenpiren);
        // Answers the approver picker with RESULT_CANCELED first, so the form must survive a
        // cancelled pick before pick sets 陈刚.
        shadowOf(stars).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        pick(stars, R.id.view_addstars_shenpiren, "陈刚");
        click(stars, R.id.tv_title_right);
        until(stars::isFinishing);
        assertEquals("自我评估提交成功", toast());
        return newest(21);
    }

    /** 王强申诉，审批人陈刚。 */
    private static JsonObject fileAppeal(String reason) {
        logIn(ASKER);
        ShenShuOperateLogActivity appeal = open(ShenShuOperateLogActivity.class, new Intent().putExtra("TYPE", 1));
        click(appeal, R.id.tv_title_right);
        assertEquals("输入内容不能完全为空", toast());
        type(appeal, R.id.et_shenshuoperate_reason, reason);
        type(appeal, R.id.et_shenshuoperate_reasondescribe, "排班表上写的是休息日");
        pick(appeal, R.id.et_shenshuoperate_department, "前厅部");
        // The department field must show the picked 前厅部.
        assertEquals("前厅部", ((TextView) appeal.findViewById(R.id.et_shenshuoperate_department)).getText().toString());
        pick(appeal, R.id.tv_shenshuopreate_range, "刘芳");
        pick(appeal, R.id.tv_shenshuopreate_shenpi, "陈刚");
        click(appeal, R.id.tv_title_right);
        until(appeal::isFinishing);
        return newest(14);
    }

    private static void ok(Backend.Reply reply) {
        // Fails unless the awaited reply has what == 1; the failure message shows the reply's
        // payload when msg is set, else "null".
        assertEquals(String.valueOf(reply.msg == null ? null : reply.msg.obj), 1, Backend.await(reply).what);
    }

    private static JsonObject newest(int type) {
        // Matches come in store order, so the last one is the most recently added; with no match,
        // get(-1) throws and the test fails.
        List<JsonObject> l = Backend.server().store().find("work", w -> w.get("type").getAsInt() == type);
        return l.get(l.size() - 1);
    }

    @Test
    public void approvalIsAskedThenApproved() {
        logIn(ASKER);
        // An empty approval is refused before any record exists.
        click(open(SendShenPiActivity.class, null), R.id.tv_title_right);
        assertEquals("审批内容不能为空", toast());
        JsonObject w = askApproval("申请换一台冰柜");
        // The picked operator becomes the record's "man", the one who must handle it.
        assertEquals(BOSS, w.get("man").getAsString());

        logIn(BOSS);
        CheckDetailActivity detail = open(openWaiting(R.id.ll_sp, R.id.shenpi_list, "申请换一台冰柜"));
        // The approve button appears only once the detail has loaded.
        until(() -> detail.findViewById(R.id.tv_shenpi).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_shenpi);
        clickDialog(R.id.tv_sure);
        // Polls the same object the server updates; status "2" with result 同意 is the approved
        // state.
        until(() -> "2".equals(w.get("status").getAsString()));
        assertEquals("同意", w.get("result").getAsString());
        until(() -> "已审批".equals(((TextView) detail.findViewById(R.id.tv_type_state)).getText().toString()));

        logIn(ASKER);
        // Reopened by the asker with DISTYPE 2, the detail must show the reply tag but neither the
        // approve button nor the approver's reply block.
        CheckDetailActivity seen = open(CheckDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()).putExtra("DISTYPE", "2"));
        until(() -> find(seen.findViewById(R.id.ll_tag), "回复") != null);
        assertEquals(View.GONE, seen.findViewById(R.id.tv_shenpi).getVisibility());
        assertEquals(View.GONE, seen.findViewById(R.id.rl_shenpiren_huifu).getVisibility());
    }

    @Test
    public void leaveIsAskedThenRejected() {
        logIn(ASKER);
        SendLeaveActivity leave = open(SendLeaveActivity.class, null);
        // Both times are filled with picker defaults, so the empty-content toast can only come
        // from the missing reason.
        sure((TextView) leave.findViewById(R.id.et_leave_begintime));
        sure((TextView) leave.findViewById(R.id.et_leave_overtime));
        click(leave, R.id.tv_title_right);
        assertEquals("内容不能完全为空", toast());
        type(leave, R.id.et_leave_reason, "家里有事请假半天");
        pick(leave, R.id.lin_leave_range, "刘芳");
        pick(leave, R.id.tv_leave_shenpi, "陈刚");
        click(leave, R.id.tv_title_right);
        until(leave::isFinishing);
        JsonObject w = newest(11);

        logIn(BOSS);
        CheckDetailActivity detail = open(openWaiting(R.id.ll_sp, R.id.shenpi_list, "家里有事请假半天"));
        until(() -> detail.findViewById(R.id.tv_shenpi).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_shenpi);
        // tv_not_sure rejects: status still ends at "2", and only result tells rejection (不同意)
        // from approval.
        clickDialog(R.id.tv_not_sure);
        until(() -> "2".equals(w.get("status").getAsString()));
        assertEquals("不同意", w.get("result").getAsString());
    }

    @Test
    public void kpiSelfAssessmentIsSubmitted() {
        logIn(ASKER);
        KPIPerformanceActivity kpi = open(KPIPerformanceActivity.class, new Intent().putExtra("TYPE", 0));
        ListView items = (ListView) kpi.findViewById(R.id.kpifragment_firstt_lv);
        // Waits for the five KPI items to load before submitting.
        until(() -> items.getAdapter().getCount() == 5);
        click(kpi, R.id.tv_title_right);
        // Without an approver the refusal comes as an alert dialog, not a toast.
        assertEquals("未选择审批人", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        RatingBar first = (RatingBar) items.getAdapter().getView(0, null, items).findViewById(R.id.rb_rating);
        // getView with a null convertView makes the adapter build item 0's row; a DPAD_RIGHT key
        // press on its RatingBar raises that rating by one step.
        first.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        pick(kpi, R.id.kpifragment_first_shenpiren, "陈刚");
        click(kpi, R.id.tv_title_right);
        until(kpi::isFinishing);
        assertEquals("提交成功", toast());
        // The ouKpi record saved last for the asker must name BOSS as approver.
        List<JsonObject> l = Backend.server().store().find("ouKpi", k -> ASKER.equals(k.get("kpiMan").getAsString()));
        assertEquals(BOSS, l.get(l.size() - 1).get("approveMan").getAsString());
    }

    @Test
    public void bonusStarsAreAsked() {
        JsonObject w = askStars("捡到顾客手机交还");
        assertEquals("拾金不昧", w.get("content").getAsString());
        assertEquals(BOSS, w.get("man").getAsString());
        logIn(BOSS);
        Intent review = openWaiting(R.id.ll_sp, R.id.shenpi_list, "拾金不昧");
        // Opened from the waiting list, the star request starts its review screen with TYPE 2, not
        // the TYPE 1 used to ask.
        assertEquals(2, review.getIntExtra("TYPE", 0));
        ListView feed = workFeed();
        until(() -> feed.getAdapter().getCount() > 3); // 同事圈最新的一条就是它：点开也是主管评估这一条
        // Clicks position 2 with a row the adapter builds, then checks the started intent carries
        // this record's tId.
        feed.performItemClick(feed.getAdapter().getView(2, null, feed), 2, 0);
        assertEquals(w.get("tId").getAsInt(), nextStarted().getIntExtra("TID", 0));
    }

    @Test
    public void supervisorPassesBonusStarsOn() {
        JsonObject w = askStars("帮厨房搬货");
        logIn(BOSS);
        AddStarsActivity review = open(openWaiting(R.id.ll_sp, R.id.shenpi_list, "拾金不昧"));
        click(review, R.id.tv_title_right);
        // The supervisor's review refuses an empty opinion.
        assertEquals("评估意见不能为空", toast());
        type(review, R.id.addstars_secondview_etcomment, "属实，同意加星");
        pick(review, R.id.addstars_secondview_shenpiren, "刘芳");
        click(review, R.id.tv_title_right);
        until(review::isFinishing);
        // Passing on keeps status "1", moves "man" to 100006 (the picked 刘芳) and stores the
        // opinion as leaderAdvise.
        assertEquals("1", w.get("status").getAsString());
        assertEquals("100006", w.get("man").getAsString());
        assertEquals("属实，同意加星", w.get("leaderAdvise").getAsString());
        AddStarsActivity stale = open(review.getIntent()); // 已转给刘芳：再从这一行提交，服务器拒绝，不去动别的申请
        type(stale, R.id.addstars_secondview_etcomment, "再评一次");
        pick(stale, R.id.addstars_secondview_shenpiren, "刘芳");
        click(stale, R.id.tv_title_right);
        until(() -> "没有这条待审核的加星申请".equals(Backend.dialog()));
        // A deep copy with new content is stored as a second pending request, so the superior can
        // act on one item while w is left to show it was untouched.
        JsonObject later = w.deepCopy();
        later.addProperty("content", "受顾客表扬");
        Backend.server().store().add("work", later);

        logIn("100006");
        AddStarsActivity superior = open(openWaiting(R.id.ll_sp, R.id.shenpi_list, "受顾客表扬"));
        type(superior, R.id.addstars_third_etcomment, "同意");
        pick(superior, R.id.addstars_third_chaosongfanwei, "王强");
        click(superior, R.id.tv_title_right);
        until(superior::isFinishing);
        // Only the copy reaches status "2"; w keeps "1".
        assertEquals("2", later.get("status").getAsString());
        assertEquals("1", w.get("status").getAsString());
    }

    @Test
    public void appealIsFiled() {
        JsonObject w = fileAppeal("周日被记旷工");
        assertEquals(BOSS, w.get("man").getAsString());
        // A new appeal starts at status "0" with BOSS as handler.
        assertEquals("0", w.get("status").getAsString());
    }

    @Test
    public void appealIsHandled() {
        JsonObject w = fileAppeal("周一被记迟到");
        logIn(BOSS);
        // The waiting row shows the description, a newline, then the reason.
        CheckDetailActivity detail = open(openWaiting(R.id.ll_sp, R.id.shenpi_list, "排班表上写的是休息日\n周一被记迟到"));
        until(() -> detail.findViewById(R.id.tv_shenpi).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_shenpi);
        // On an appeal the approve button starts a handling form instead of opening a dialog.
        ShenShuOperateLogActivity handle = open(nextStarted());
        click(handle, R.id.tv_title_right);
        assertEquals("处理内容不能完全为空", toast());
        type(handle, R.id.et_shenshuoperaterecord_fact, "属实");
        type(handle, R.id.et_shenshuoperaterecord_reasondescribe, "排班表有误");
        type(handle, R.id.et_shenshuoperaterecord_relust, "撤销迟到记录");
        type(handle, R.id.et_shenshuoperaterecord_way, "人事更正");
        pick(handle, R.id.tv_shenshuopreaterecord_range, "刘芳");
        click(handle, R.id.tv_title_right);
        until(handle::isFinishing);
        assertEquals("2", w.get("status").getAsString());
        // The handling result is stored under approveVo.appealResult, and the record closes at
        // status "2".
        assertEquals("撤销迟到记录", w.getAsJsonObject("approveVo").get("appealResult").getAsString());
        CheckDetailActivity done = open(CheckDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()).putExtra("DISTYPE", "14"));
        until(() -> "刘芳   ".equals(((TextView) done.findViewById(R.id.tv_caosongfanwei)).getText().toString())); // 抄送过的人只列一次
    }

    @Test
    public void weekPlanIsReviewed() {
        logIn(ASKER);
        SaveUserWeekPlanRequestEntity plan = new SaveUserWeekPlanRequestEntity();
        plan.setEmployeeCount(ASKER);
        plan.setWeekly("本周完成冷菜间改造");
        plan.setNextWeekly("下周培训");
        plan.setWeekExperience("提前备料");
        plan.setRangeID("106-1");
        plan.setCommentMan(BOSS);
        Backend.Reply sent = new Backend.Reply();
        // Sent through RequestSaveUserWeekPlan without the form; ok blocks for the reply and
        // requires success.
        new RequestSaveUserWeekPlan(sent, plan).start();
        ok(sent);
        JsonObject w = newest(10);

        logIn(BOSS);
        Intent opened = openWaiting(R.id.ll_rz, R.id.rizhi_list, "本周完成冷菜间改造");
        LogDetailActivity detail = open(opened);
        click(detail, R.id.tv_dianping);
        CommentLogActivity comment = open(nextStarted());
        // Whitespace-only text counts as empty and is refused.
        type(comment, R.id.et_comment, "  ");
        click(comment, R.id.tv_title_right);
        assertEquals("点评内容不能为空", toast());
        type(comment, R.id.et_comment, "计划清楚");
        ((RatingBar) comment.findViewById(R.id.rb_state)).setRating(4);
        click(comment, R.id.tv_title_right);
        until(comment::isFinishing);
        // The comment is stored as a "reply" record whose replyCode equals the plan's tId.
        JsonObject review = Backend.server().store().first("reply", x -> x.get("replyCode").getAsInt() == w.get("tId").getAsInt());
        assertEquals("计划清楚", review.get("replyText").getAsString());
        // Once commented, the plan leaves BOSS's 日志 list; shows waits its full time before
        // returning false.
        assertTrue(!shows(R.id.ll_rz, R.id.rizhi_list, "本周完成冷菜间改造"));

        logIn(ASKER);
        // The asker reopens the same intent BOSS used and replies to the comment.
        click(open(opened), R.id.tv_huifu);
        CommentLogActivity reply = open(nextStarted());
        type(reply, R.id.et_comment, "谢谢点评");
        click(reply, R.id.tv_title_right);
        until(reply::isFinishing);
        LogDetailActivity seen = open(opened);
        until(() -> "已点评".equals(((TextView) seen.findViewById(R.id.tv_type_state)).getText().toString()));
    }

    @Test
    public void askerRepliesToHisApproval() {
        JsonObject w = askApproval("申请调休一天");
        CheckDetailActivity detail = open(CheckDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()).putExtra("DISTYPE", "2"));
        until(() -> detail.findViewById(R.id.tv_huifu).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_huifu);
        CheckReplyActivity reply = open(nextStarted());
        click(reply, R.id.tv_title_right);
        // An empty reply is refused.
        assertEquals("回复不能为空", toast());
        type(reply, R.id.et_comment, "同意");
        click(reply, R.id.tv_title_right);
        until(reply::isFinishing);
        // Replying leaves the approval pending: status stays "0".
        assertEquals("0", w.get("status").getAsString());

        logIn(BOSS);
        CheckDetailActivity seen = open(openWaiting(R.id.ll_sp, R.id.shenpi_list, "申请调休一天"));
        // The asker's reply shows as a tag on the handler's detail.
        until(() -> find(seen.findViewById(R.id.ll_tag), "同意") != null);
    }

    @Test
    public void executorReportsTheOrderResult() {
        logIn(BOSS);
        SaveUserOrderRecordRequestEntity order = new SaveUserOrderRecordRequestEntity();
        order.setEmployeeCount(BOSS);
        order.setOrderContent("今晚清点酒水库存");
        order.setSendRange("106-1");
        order.setExecutor(ASKER);
        // A finish time long past makes the order overdue when the executor opens it.
        order.setFinishTime("2000-01-01 00:00:00");
        Backend.Reply sent = new Backend.Reply();
        new RequestSaveUserOrderRecord(sent, order).start();
        ok(sent);
        JsonObject w = newest(1);

        logIn(ASKER);
        OrderDetailActivity detail = open(openWaiting(R.id.ll_zl, R.id.zhiling_list, "今晚清点酒水库存"));
        until(() -> find(detail.getWindow().getDecorView(), "今晚清点酒水库存") != null);
        // The overdue notice must be both present and visible.
        assertTrue(Backend.shows(detail.findViewById(R.id.tv_order_yichaoshi), "该指令已超时"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_order_yichaoshi).getVisibility());
        click(detail, R.id.tv_huifu);
        // The reply button opens a choice dialog; tv_report_results leads to the result form.
        clickDialog(R.id.tv_report_results);
        OrderReplyActivity report = open(nextStarted());
        click(report, R.id.tv_title_right);
        assertEquals("回复不能为空", toast());
        type(report, R.id.et_comment, "已清点完毕，缺红酒两箱");
        click(report, R.id.tv_title_right);
        until(report::isFinishing);
        // Reporting sets status "1", and the work feed then marks the order done.
        assertEquals("1", w.get("status").getAsString());
        ListView feed = workFeed();
        until(() -> find(feed, "今晚清点酒水库存") != null);
        assertTrue(Backend.shows(feed, "完成，指令已完成"));
    }

    @Test
    public void askerWithdrawsHisApproval() {
        JsonObject w = askApproval("申请买一批围裙");
        CheckDetailActivity detail = open(CheckDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()).putExtra("DISTYPE", "2"));
        until(() -> detail.findViewById(R.id.tv_huifu).getVisibility() == View.VISIBLE);
        detail.getRight_iv().performClick();
        // tv_cancel closes the dialog without withdrawing, so status stays "0".
        clickDialog(R.id.tv_cancel);
        assertEquals("0", w.get("status").getAsString());
        detail.getRight_iv().performClick();
        // tv_check_cancel withdraws: status "3", the detail closes and a toast confirms.
        clickDialog(R.id.tv_check_cancel);
        until(detail::isFinishing);
        assertEquals("3", w.get("status").getAsString());
        assertEquals("取消成功", toast());

        logIn(BOSS);
        // A withdrawn approval no longer appears in the handler's list.
        assertTrue(!shows(R.id.ll_sp, R.id.shenpi_list, "申请买一批围裙"));
    }

    @Test
    public void colleagueRepliesToAShare() {
        logIn(BOSS);
        SendMyShareRequestEntity share = new SendMyShareRequestEntity();
        share.setEmployeeCount(BOSS);
        share.setContent("新到的酱料很好用");
        share.setSendRange("103-1");
        Backend.Reply sent = new Backend.Reply();
        // The share with range 103-1 goes out through the request class, without the form.
        new RequestSendMyShare(sent, share).start();
        ok(sent);
        JsonObject w = newest(3);

        logIn(ASKER);
        ShareDetailActivity detail = open(ShareDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()));
        click(detail, R.id.tv_huifu);
        ShareReplyActivity reply = open(nextStarted());
        click(reply, R.id.tv_title_right);
        assertEquals("回复不能为空", toast());
        type(reply, R.id.et_comment, "明天试试");
        click(reply, R.id.tv_title_right);
        until(reply::isFinishing);

        logIn(BOSS);
        ShareDetailActivity seen = open(ShareDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()));
        until(() -> find(seen.getWindow().getDecorView(), "明天试试") != null);
        assertEquals("a share has no executor's reply block", View.GONE, seen.findViewById(R.id.rl_zhixingren_huifu).getVisibility());
        View row = find(seen.getWindow().getDecorView(), "明天试试");
        while (row.findViewById(R.id.tv_huifu_huifu) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_huifu_huifu).performClick();
        ShareReplyActivity answer = open(nextStarted());
        type(answer, R.id.et_comment, "好的");
        click(answer, R.id.tv_title_right);
        until(answer::isFinishing);
        ShareDetailActivity again = open(ShareDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()));
        // An answer to a reply shows prefixed with 回复@ and the name of the one answered.
        until(() -> find(again.getWindow().getDecorView(), "回复@王强:好的") != null);
    }

    @Test
    public void reminderIsSetOnAnItem() {
        JsonObject w = askApproval("申请修理烤箱");
        CheckDetailActivity detail = open(CheckDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()).putExtra("DISTYPE", "2"));
        click(detail, R.id.tv_tixing);
        // tv_create_tixing opens a reminder form that refuses an empty reminder; that form is then
        // left unused.
        clickDialog(R.id.tv_create_tixing);
        NewTimeReminderActivity own = open(nextStarted());
        click(own, R.id.tv_title_right);
        assertEquals("请输入提醒内容", toast());
        int before = Backend.server().store().all("alarm").size();
        click(detail, R.id.tv_tixing);
        // tv_one_hour creates an alarm without any form.
        clickDialog(R.id.tv_one_hour);
        until(() -> Backend.server().store().all("alarm").size() > before);
        // settle lets remaining work finish, so the exact count below also catches a second alarm
        // being added.
        settle();
        List<JsonObject> alarms = Backend.server().store().all("alarm");
        assertEquals(before + 1, alarms.size());
        // The new alarm belongs to the logged-in asker.
        assertEquals(ASKER, alarms.get(alarms.size() - 1).get("employeeCount").getAsString());
    }

    @Test
    public void toDoIsCreatedFromAnItem() {
        JsonObject w = askApproval("申请增加夜班人手");
        CheckDetailActivity detail = open(CheckDetailActivity.class, new Intent().putExtra("TID", w.get("tId").getAsString()).putExtra("DISTYPE", "2"));
        click(detail, R.id.tv_daiban);
        NewInteractiveAgentActivity todo = open(nextStarted());
        type(todo, R.id.new_ia_edt_content, "周五前排好夜班");
        click(todo, R.id.tv_title_right);
        // A to-do with no range is refused.
        assertEquals("请选择待办范围", toast());
        pick(todo, R.id.ll_daibanfanwei, "陈刚");
        click(todo, R.id.tv_title_right);
        until(todo::isFinishing);
        JsonObject m = Backend.server().store().first("mywork", x -> "周五前排好夜班".equals(x.get("workContent").getAsString()));
        assertEquals(ASKER, m.get("employeeCount").getAsString());
        // Picking 陈刚 stores range 105-1, with the asker as owner.
        assertEquals("105-1", m.get("range").getAsString());
    }

    @Test
    public void waitingListShowsBadgesAndRows() {
        askApproval("申请采购消毒柜");
        logIn(BOSS);
        DaichuliActivity waiting = open(DaichuliActivity.class, null);
        TextView badge = (TextView) waiting.findViewById(R.id.tv_shenpi_c);
        until(() -> badge.getVisibility() == View.VISIBLE);
        int approvals = Integer.parseInt(badge.getText().toString());
        // The badge is parsed as a number and must be at least one, not an exact count.
        assertTrue(approvals >= 1);
        assertTrue(shows(R.id.ll_sp, R.id.shenpi_list, "申请采购消毒柜"));
    }

    private static boolean shows(int tab, int list, String text) {
        DaichuliActivity waiting = open(DaichuliActivity.class, null);
        click(waiting, tab);
        ListView l = (ListView) waiting.findViewById(list);
        // until signals a timeout by throwing AssertionError, which becomes false, so a false
        // answer costs the full wait.
        try {
            until(() -> find(l, text) != null);
            return true;
        } catch (AssertionError timedOut) {
            return false;
        }
    }
}
