/*
 * Robolectric tests drive the app's chat screens against the shared test Backend: inviting
 * colleagues from the 我 tab, and starting a one-to-one or group chat from the qixin tab's
 * colleague chooser. Each test logs in with NoticeJobsTest's helpers and clicks views. It then
 * opens the next screen from the intent the previous one started, so every click is followed by
 * nextStarted() before the next click. Delivery is checked by logging in as a second employee in
 * the same test and finding the message sent by the first.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.widget.ListView;

import com.easemob.chat.EMGroupManager;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.shows;
import static com.pelvinia.dining_master.Backend.toast;
import static com.pelvinia.dining_master.Backend.type;
import static com.pelvinia.dining_master.Backend.until;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.at;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.clickRow;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.home;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.li;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.row;
import static com.pelvinia.dining_master.activity.NoticeJobsTest.zhang;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 邀请同事（61），企信里发起单聊、群聊（62）。 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Backend.server() is called before every test, so the logins and store lookups in each test
     * body have the server it returns.
     */
    @Before
    public void startBackend() {
        Backend.server();
    }

    /**
     * The invite page sends each row somewhere different. The two share rows start intents whose
     * data strings are compared exactly. The three list rows open activities that are recognised
     * by the title text in their midTitle view.
     */
    @Test
    public void inviteColleaguesOpensWeixinSmsAndTheThreeLists() {
        HomeActivity home = zhang();
        Backend.clickText(home.findViewById(R.id.view_tab), "我");
        Backend.clickText(home.getWindow().getDecorView(), "邀请同事");
        InviteColleaguesActivity invite = open(InviteColleaguesActivity.class, nextStarted());
        click(invite, R.id.ll_weixin);
        assertEquals("http://weixin.qq.com", nextStarted().getDataString());
        click(invite, R.id.ll_duanxin);
        // The SMS intent's data is the bare "smsto:" scheme, with no number after it.
        assertEquals("smsto:", nextStarted().getDataString());
        click(invite, R.id.ll_daishenhe);
        assertTrue(shows(open(PendingAuditActivity.class, nextStarted()).findViewById(R.id.midTitle), "待审核"));
        click(invite, R.id.ll_yitongyi);
        assertTrue(shows(open(AgreedActivity.class, nextStarted()).findViewById(R.id.midTitle), "已同意"));
        click(invite, R.id.ll_yijujue);
        assertTrue(shows(open(RejectedActivity.class, nextStarted()).findViewById(R.id.midTitle), "已拒绝"));
    }

    /** 企信标签的"发起聊天"，选同事的页。 */
    private static ChooesCollegeActivity chooser(HomeActivity home) {
        // Waiting for "王强" makes callers continue only once the colleague list has loaded. Without
        // it, later clickRow calls on "李娜" or "王强" would run against an empty adapter.
        click(home, R.id.qixin_start_chat);
        ChooesCollegeActivity choose = open(ChooesCollegeActivity.class, nextStarted());
        until(() -> at((ListView) choose.findViewById(R.id.list), "王强") >= 0);
        return choose;
    }

    @Test
    public void oneToOneChatReachesTheOtherSide() {
        ChooesCollegeActivity choose = chooser(zhang());
        // Confirming with nobody selected shows "请选择同事". The same happens again below when the
        // filter matches nobody.
        click(choose, R.id.tv_title_right);
        assertEquals("请选择同事", toast());
        type(choose, R.id.query, "没有这人");
        // A query that matches no one empties the adapter to 0 rows. The test waits for that
        // before confirming again.
        until(() -> ((ListView) choose.findViewById(R.id.list)).getAdapter().getCount() == 0);
        click(choose, R.id.tv_title_right);
        assertEquals("请选择同事", toast());
        // Clearing the query restores the full list, so "李娜" must reappear before her row can be
        // clicked.
        type(choose, R.id.query, "");
        until(() -> at((ListView) choose.findViewById(R.id.list), "李娜") >= 0);
        clickRow((ListView) choose.findViewById(R.id.list), "李娜");
        click(choose, R.id.tv_title_right);
        // With exactly one colleague selected, the chooser starts a single chat whose userId extra
        // is her id, "100002".
        Intent intent = nextStarted();
        assertEquals("100002", intent.getStringExtra("userId"));
        ChatActivity chat = open(ChatActivity.class, intent);
        type(chat, R.id.chat_input, "今晚包间有预订吗");
        click(chat, R.id.chat_send_btn);
        assertTrue(shows(chat.findViewById(R.id.chat_msg_list), "今晚包间有预订吗"));
        click(chat, R.id.right_iv);
        assertEquals(CollegeChatInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logging in as 李娜 checks delivery. The conversation row holding the message must also
        // show the sender's name, 张明.
        HomeActivity other = li();
        ListView conversations = (ListView) other.findViewById(R.id.qixin_list);
        until(() -> at(conversations, "今晚包间有预订吗") >= 0);
        assertTrue(shows(row(conversations, "今晚包间有预订吗"), "张明"));
        clickRow(conversations, "今晚包间有预订吗");
        ChatActivity received = open(ChatActivity.class, nextStarted());
        assertTrue(shows(received.findViewById(R.id.chat_msg_list), "张明"));
        assertTrue(shows(received.findViewById(R.id.chat_msg_list), "今晚包间有预订吗"));
    }

    @Test
    public void groupChatIsCreatedWithItsMembers() {
        ChooesCollegeActivity choose = chooser(zhang());
        // Selecting two colleagues makes the chooser create a group instead of a single chat.
        clickRow((ListView) choose.findViewById(R.id.list), "李娜");
        clickRow((ListView) choose.findViewById(R.id.list), "王强");
        click(choose, R.id.tv_title_right);
        Intent intent = nextStarted();
        // chatType 2 marks the group chat. The default 0 would mean the extra is missing.
        assertEquals(2, intent.getIntExtra("chatType", 0));
        String group = intent.getStringExtra("groupId");
        // The list comparison is order-sensitive: the sender "100001" comes first, then the two
        // chosen members "100002" and "100003".
        assertEquals(Arrays.asList("100001", "100002", "100003"), EMGroupManager.getInstance().getGroup(group).getMembers());
        ChatActivity chat = open(ChatActivity.class, intent);
        type(chat, R.id.chat_input, "明早八点开会");
        click(chat, R.id.chat_send_btn);

        // Employee 100003 is a member, so the new group is listed under "未命名(3人)", which counts
        // the three members. Opening it shows the message sent by 张明.
        HomeActivity other = home("100003", "123456");
        click(other, R.id.qixin_groups);
        GroupsActivity groups = open(GroupsActivity.class, nextStarted());
        clickRow((ListView) groups.findViewById(R.id.groups_list), "未命名(3人)");
        ChatActivity received = open(ChatActivity.class, nextStarted());
        assertTrue(shows(received.findViewById(R.id.chat_msg_list), "明早八点开会"));
    }
}
