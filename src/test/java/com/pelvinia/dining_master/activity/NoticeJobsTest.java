/*
 * Robolectric tests cover group notices on the 应用 tab and the 工作 feed: who can read a notice,
 * publishing one with a receipt request, replying, and confirming receipt. The class also holds
 * the static helpers that the other job tests import: logging in as an employee, opening a page
 * from a home tab, and finding, building and clicking list rows by the text they show. Notices are
 * seeded by sending RequestSendGroupNotice directly and are then read back from the store's "work"
 * records. This lets assertions compare what the UI did with what was stored.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.SendGroupNoticeRequestEntity;
import com.pelvinia.dining_master.request.RequestSendGroupNotice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.logIn;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.shows;
import static com.pelvinia.dining_master.Backend.toast;
import static com.pelvinia.dining_master.Backend.type;
import static com.pelvinia.dining_master.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 群通知：读（36）、发（37）、回复（38）、回执（39）。 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    /**
     * Backend.server() is called before every test, so seeded notices and logins reach the server
     * it returns.
     */
    @Before
    public void startBackend() {
        Backend.server();
    }

    /** 从登录页登录，打开主页。 */
    static HomeActivity home(String employee, String password) {
        // Every call is a new login that opens a new home screen, so one test can switch between
        // employees.
        return open(HomeActivity.class, logIn(employee, password));
    }

    static HomeActivity zhang() {
        // Employee 100001 is 张明, the sender of seeded notices.
        return home("100001", "YOUR_DEMO_PASSWORD");
    }

    static HomeActivity li() {
        // Employee 100002 is 李娜, in the 前厅部 range.
        return home("100002", "YOUR_DEMO_USER_PASSWORD");
    }

    /** 主页的一个标签，再点其中一行，打开它开的页。 */
    static Intent fromTab(HomeActivity home, String tab, int row) {
        // The tab is chosen by its text, and row is a view id on that tab, not a list position.
        // The intent that click started is returned.
        Backend.clickText(home.findViewById(R.id.view_tab), tab);
        click(home, row);
        return nextStarted();
    }

    /** 列表里显示这段文字的那一行的位置，没有时-1。 */
    static int at(ListView list, String text) {
        // Each row view is built from the adapter and tested with shows, and the first matching
        // index is returned. A missing adapter or an empty list gives -1, so callers can poll this
        // with until while data loads.
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (shows(a.getView(i, null, list), text)) return i;
        return -1;
    }

    static View row(ListView list, String text) {
        int i = at(list, text);
        // The view is rebuilt from the adapter instead of taken from the ListView's children, so
        // rows that are off screen are found too. The result is null when no row shows the text.
        return i < 0 ? null : list.getAdapter().getView(i, null, list);
    }

    /** 等这一行出现再点它。 */
    static void clickRow(ListView list, String text) {
        // After waiting, the index is looked up again. A freshly built view, that position and the
        // adapter's item id are then passed to performItemClick, which fires the list's item
        // listener.
        until(() -> at(list, text) >= 0);
        int i = at(list, text);
        list.performItemClick(row(list, text), i, list.getAdapter().getItemId(i));
    }

    /** 张明（管理部）发给前厅部（李娜、赵敏…）的公告。 */
    static JsonObject notice(String title, String yesOrNo) {
        // The default range "12-2" is the one the publish test names 前厅部.
        return notice(title, yesOrNo, "12-2");
    }

    static JsonObject notice(String title, String yesOrNo, String range) {
        SendGroupNoticeRequestEntity e = new SendGroupNoticeRequestEntity();
        e.setTitle(title);
        e.setContent(title + "的内容");
        // Sender 100001 is fixed and the content is the title plus "的内容", which is what detail()
        // waits for.
        e.setEmployeeCount("100001");
        e.setSendRange(range);
        e.setYesOrNo(yesOrNo);
        Backend.Reply reply = new Backend.Reply();
        // The request answers through Backend.Reply and Backend.await. what must be 1 before the
        // stored record is looked up by title.
        new RequestSendGroupNotice(reply, e).start();
        assertEquals(1, Backend.await(reply).what);
        return stored(title);
    }

    static JsonObject stored(String title) {
        // The first "work" record whose title equals the given one is returned. Records with no
        // title map to null and never match.
        return Backend.server().store().first("work", w -> title.equals(w.has("title") ? w.get("title").getAsString() : null));
    }

    private static GroupNoticeActivity notices(HomeActivity home) {
        return open(GroupNoticeActivity.class, fromTab(home, "应用", R.id.ll_quntongzhi));
    }

    private static GroupNoticeDeatailActivity detail(HomeActivity home, String title) {
        GroupNoticeActivity list = notices(home);
        // clickRow waits for the notice to be listed. The detail page is then only returned once
        // its content has loaded.
        clickRow((ListView) list.findViewById(R.id.group_notice_list), title);
        GroupNoticeDeatailActivity d = open(GroupNoticeDeatailActivity.class, nextStarted());
        until(() -> shows(d.findViewById(R.id.tv_content), title + "的内容"));
        return d;
    }

    @Test
    public void noticeIsReadByThoseInItsRange() {
        notice("端午值班安排", "0");
        // "13-2" is a second range. Employee 100003 sees that notice but not the 12-2 one, which
        // shows that notices are filtered by range.
        notice("厨房设备检修", "0", "13-2");
        detail(li(), "端午值班安排");
        ListView kitchen = (ListView) notices(home("100003", "123456")).findViewById(R.id.group_notice_list);
        until(() -> at(kitchen, "厨房设备检修") >= 0);
        assertEquals(-1, at(kitchen, "端午值班安排"));
    }

    @Test
    public void publishNoticeWithReceipt() {
        CreateNewNoticeActivity create = open(CreateNewNoticeActivity.class, nextStartedFrom(notices(zhang())));
        click(create, R.id.tv_title_right);
        assertEquals("请输入标题", toast());
        type(create, R.id.acn_edt_title, "消防演练");
        type(create, R.id.acn_edt_content, "周三下午三点全员参加");
        click(create, R.id.acn_tv_chaosongfanwei);
        Intent pick = nextStarted();
        // The range is supplied by injecting the picker's result instead of driving the picker,
        // using the same "12-2" that notice() uses.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("range", "12-2").putExtra("range_name", "前厅部").putExtra("rangeID", "12"));
        // This click turns on the receipt request, which is stored as yesOrNo "1".
        click(create, R.id.acn_iv_isneedok);
        click(create, R.id.tv_title_right);
        // Publishing finishes the create page. Waiting for that means the notice is in the store
        // before stored() reads it.
        until(create::isFinishing);
        JsonObject w = stored("消防演练");
        assertEquals("12-2", w.get("range").getAsString());
        assertEquals("1", w.get("yesOrNo").getAsString());
    }

    private static Intent nextStartedFrom(GroupNoticeActivity list) {
        click(list, R.id.right_iv);
        return nextStarted();
    }

    @Test
    public void replyToNoticeAndToItsReply() {
        JsonObject w = notice("新菜品试吃", "0");
        GroupNoticeDeatailActivity d = detail(li(), "新菜品试吃");
        click(d, R.id.tv_huifu);
        ReplyGroupNoticeActivity reply = open(ReplyGroupNoticeActivity.class, nextStarted());
        click(reply, R.id.tv_title_right);
        assertEquals("回复不能为空", toast());
        type(reply, R.id.et_comment, "收到，准时到");
        click(reply, R.id.tv_title_right);
        until(reply::isFinishing);
        JsonObject first = Backend.server().store().first("reply", x -> "收到，准时到".equals(x.get("replyText").getAsString()));
        // The reply to a notice points at it: replyCode equals the notice's tId.
        assertEquals(w.get("tId").getAsInt(), first.get("replyCode").getAsInt());

        GroupNoticeDeatailActivity again = detail(zhang(), "新菜品试吃");
        until(() -> shows(again.getWindow().getDecorView(), "收到，准时到"));
        click(again, R.id.tv_huifu_huifu);
        ReplyGroupNoticeActivity answer = open(ReplyGroupNoticeActivity.class, nextStarted());
        type(answer, R.id.et_comment, "好的");
        click(answer, R.id.tv_title_right);
        until(answer::isFinishing);
        JsonObject second = Backend.server().store().first("reply", x -> "好的".equals(x.get("replyText").getAsString()));
        // A reply to a reply points at the first reply's tId through replyObjectID.
        // replyEmployeeCountR names the employee being answered, 100002.
        assertEquals(first.get("tId").getAsInt(), second.get("replyObjectID").getAsInt());
        assertEquals("100002", second.get("replyEmployeeCountR").getAsString());
    }

    @Test
    public void confirmReceiptFromTheFeed() {
        // yesOrNo "1" makes the 工作 feed show a receipt prompt in the notice's row for each
        // recipient.
        notice("盘点前请回执", "1");
        View prompt = receiptPrompt(li());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        until(() -> toast() != null && toast().startsWith("回执"));
        // The receipts array lists those who confirmed, so far only 100002.
        assertEquals("[\"100002\"]", stored("盘点前请回执").getAsJsonArray("receipts").toString());
        // A new home screen for 李娜 hides the prompt once her receipt is stored.
        assertEquals(View.GONE, receiptPrompt(li()).getVisibility());
        // 回执是每人各自的：同部门的赵敏仍要回执
        assertEquals(View.VISIBLE, receiptPrompt(home("100004", "123456")).getVisibility());
    }

    private static View receiptPrompt(HomeActivity home) {
        // The feed lives on the 工作 tab. This waits for the notice row, then returns its receipt
        // view from a freshly built row.
        Backend.clickText(home.findViewById(R.id.view_tab), "工作");
        ListView feed = (ListView) home.findViewById(R.id.work_list);
        until(() -> row(feed, "盘点前请回执") != null);
        return row(feed, "盘点前请回执").findViewById(R.id.item_workxlist_gonggao_likehuizhi);
    }
}
