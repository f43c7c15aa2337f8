/*
 * Robolectric tests cover the company pages reached from the 应用 tab: department details, member
 * search and contact actions, the rules page and the KPI management-way page. Each test logs in as
 * 张明 through NoticeJobsTest.zhang() and opens a page with fromTab. It then follows started intents
 * screen by screen, waiting with until for data loaded from the Backend. frontHall() is the shared
 * path into the 前厅部 department page, used by two tests.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.shows;
import static com.pelvinia.dining_master.Backend.type;
import static com.pelvinia.dining_master.Backend.until;
import static com.pelvinia.dining_master.Backend.whole;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.at;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.clickRow;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.fromTab;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.row;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.zhang;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 应用标签：公司结构与部门消息（50）、同事与联系（51）、规章制度（52）、管理KPI途径（54）。 */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * Backend.server() is called before every test, so logins and lookups in the tests have the
     * server it returns.
     */
    @Before
    public void startBackend() {
        Backend.server();
    }

    private static BranchInfoActivity frontHall() {
        // This logs in again and opens the company list from the 应用 tab. clickRow waits for the
        // 前厅部 row, so each call returns a freshly started department page.
        CompanyActivity company = open(CompanyActivity.class, fromTab(zhang(), "应用", R.id.ll_company_name));
        clickRow((ListView) company.findViewById(R.id.list), "前厅部");
        return open(BranchInfoActivity.class, nextStarted());
    }

    @Test
    public void departmentShowsWhatItSentAndReceived() {
        BranchInfoActivity info = frontHall();
        until(() -> shows(info.findViewById(R.id.tv_branchInfo_Name), "前厅部"));
        ListView sent = (ListView) info.findViewById(R.id.lv_branchSendMessage);
        // The sent list holds "午市接待82桌" but not "高汤提前一晚熬好". That message only appears after
        // switching to the received tab, so the two lists stay separate.
        until(() -> at(sent, "午市接待82桌") >= 0);
        // at returns -1 when no row shows the text. This check runs after the sent list has
        // loaded, so -1 here means the message is filtered out, not still loading.
        assertEquals(-1, at(sent, "高汤提前一晚熬好"));
        click(info, R.id.rb_receiveMessage);
        ListView received = (ListView) info.findViewById(R.id.lv_branchReceiveMessage);
        until(() -> at(received, "高汤提前一晚熬好") >= 0);
        // The back check uses a second, just-opened page, so the tab state left on the first page
        // does not affect it.
        BranchInfoActivity again = frontHall();
        again.onBackPressed(); // 刚打开时返回即离开，不留空白页
        assertTrue(again.isFinishing());
    }

    @Test
    public void colleagueIsFoundAndContacted() {
        BranchInfoActivity info = frontHall();
        click(info, R.id.rb_branchMenber);
        BranchMemberActivity members = open(BranchMemberActivity.class, nextStarted());
        ListView list = (ListView) members.findViewById(R.id.lv_branchMenber);
        until(() -> at(list, "赵敏") >= 0);
        type(members, R.id.edt_search_branchMenber, "没有这人");
        // The count label follows the search filter. "没有这人" gives 共0位同事, and "李" leaves exactly
        // one colleague, 李娜, giving 共1位同事.
        until(() -> shows(members.findViewById(R.id.iv_branchMenber_count), "共0位同事"));
        type(members, R.id.edt_search_branchMenber, "李");
        until(() -> shows(members.findViewById(R.id.iv_branchMenber_count), "共1位同事"));

        clickRow(list, "李娜");
        AngelInfoActivity angel = open(AngelInfoActivity.class, nextStarted());
        until(() -> shows(angel.findViewById(R.id.am_tv_name), "李娜"));
        click(angel, R.id.am_bianjiziliao);
        DetailInfoActivity detail = open(DetailInfoActivity.class, nextStarted());
        until(() -> shows(detail.findViewById(R.id.ad_tv_mobile), "13800000002") && shows(detail.findViewById(R.id.ad_tv_sex), "女"));
        for (String zan : new String[]{"1", "赞"}) { // 她的日志页签再打开时，赞是我的（不是李娜的），再点一下即取消
            // Each pass reopens the profile from the same intent, so the second pass sees the like
            // left by the first. zan holds the expected zan_count text after each click: "1", then
            // "赞".
            AngelInfoActivity tab = open(AngelInfoActivity.class, angel.getIntent());
            click(tab, R.id.am_tv_rizhi);
            ListView logs = (ListView) tab.findViewById(R.id.am_list_rz);
            until(() -> at(logs, "午市接待82桌") >= 0);
            row(logs, "午市接待82桌").findViewById(R.id.rzlist_item_ll_zan).performClick();
            until(() -> shows(row(logs, "午市接待82桌").findViewById(R.id.zan_count), zan));
        }

        // For each of the four dialog items, the contact dialog is reopened from 李娜's row and the
        // item is clicked. The started intent is flattened into one string of action, data, name
        // extra and userId extra, so any part that is absent prints as null.
        int[] items = {R.id.tv_call_bMItemDialog, R.id.tv_sendMessage_bMItemDialog, R.id.tv_add_bMItemDialog, R.id.tv_sendQiXin_bMItemDialog};
        String[] sent = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            row(list, "李娜").findViewById(R.id.iv_contracts_bMItem).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(items[i]).performClick();
            Intent intent = nextStarted();
            sent[i] = intent.getAction() + " " + intent.getData() + " " + intent.getStringExtra("name") + intent.getStringExtra("userId");
        }
        // Calling gives DIAL with tel: plus the mobile shown on her detail page and no extras,
        // hence "nullnull". Only the qixin item carries no action and no data, just userId 100002.
        assertEquals("android.intent.action.DIAL tel:13800000002 nullnull", sent[0]);
        assertEquals("android.intent.action.SENDTO smsto:13800000002 nullnull", sent[1]);
        assertEquals("android.intent.action.INSERT null 李娜null", sent[2]);
        assertEquals("null null null100002", sent[3]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void departmentIconOpensItsMembers() {
        CompanyActivity company = open(CompanyActivity.class, fromTab(zhang(), "应用", R.id.ll_company_name));
        ListView list = (ListView) company.findViewById(R.id.list);
        until(() -> at(list, "厨房部") >= 0);
        // Clicking the icon inside the 厨房部 row, not the row itself, opens the member list directly
        // instead of the department page.
        row(list, "厨房部").findViewById(R.id.iv_contracts).performClick();
        BranchMemberActivity members = open(BranchMemberActivity.class, nextStarted());
        ListView people = (ListView) members.findViewById(R.id.lv_branchMenber);
        until(() -> at(people, "王强") >= 0);
        View wang = row(people, "王强");
        assertTrue("the department line shows", whole(wang, wang.findViewById(R.id.tv_department_bMItem)));
    }

    @Test
    public void rulesAreShown() {
        RuleActivity rules = open(RuleActivity.class, fromTab(zhang(), "应用", R.id.ll_guizhangzhidu));
        // The rule text arrives after loading, so the test waits until tv_content shows "员工守则".
        until(() -> shows(rules.findViewById(R.id.tv_content), "员工守则"));
    }

    @Test
    public void kpiMeasuresAreShown() {
        KpiRankingActivity ranking = open(KpiRankingActivity.class, fromTab(zhang(), "应用", R.id.ll_app_svr));
        // The KPI path takes two steps: the ranking page from ll_app_svr, then its entry row into
        // ManageWayActivity, whose content is awaited.
        click(ranking, R.id.ll_enterWay_kpiRanking);
        ManageWayActivity way = open(ManageWayActivity.class, nextStarted());
        until(() -> shows(way.findViewById(R.id.tv_content), "绩效考核办法"));
    }
}
