/*
 * Robolectric tests that drive the personal tab's screens: each test logs in, taps a row of the 我
 * tab, walks through the sub-screens it opens, and checks both what they show and what the
 * Backend's store holds afterwards. The helpers chain screens the way Android would. mine and sub
 * open whatever intent a tap started. back waits for a sub-screen to finish and hands its result
 * code and intent to the screen that started it. Several tests read or edit store records
 * directly, using them as live objects. Accounts that other tests rely on (name, sex, password)
 * get their old values written back at the end.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.google.gson.JsonObject;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.model.ComEmployeeVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.clickText;
import static com.pelvinia.dining_master.Backend.logIn;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.toast;
import static com.pelvinia.dining_master.Backend.type;
import static com.pelvinia.dining_master.Backend.until;
import static com.pelvinia.dining_master.Backend.whole;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我 tab: profile and records, edit profile, password, feedback / cache / about, timed reminders, to-dos (jobs 55–60). */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * Runs before every test so the Backend answers before any screen sends a request; tests reach
     * its store later through the same call.
     */
    @Before
    public void startBackend() {
        // Only the call's side effect is needed here; its return value is ignored.
        Backend.server();
    }

    /** Logs in, opens the 我 tab and taps one of its rows; returns the screen it opens. */
    private static <T extends Activity> T mine(String employee, String password, String row, Class<T> screen) {
        // logIn yields the intent that the login flow starts; open builds the home screen from it.
        HomeActivity home = open(HomeActivity.class, logIn(employee, password));
        // The tab is found by its label inside the tab bar, not by a view id.
        clickText(home.findViewById(R.id.view_tab), "我");
        // The row is looked up by its text anywhere in the home screen's content, so it works
        // whichever view holds it.
        clickText(home.findViewById(android.R.id.content), row);
        // nextStarted returns the intent the row tap just started, so the screen opened is the one
        // the app asked for.
        return open(screen, nextStarted());
    }

    /** Taps the view and opens the screen it starts. */
    private static <T extends Activity> T sub(Activity from, int id, Class<T> screen) {
        // The tap must start exactly one screen; nextStarted then picks up its intent.
        click(from, id);
        return open(screen, nextStarted());
    }

    /** Waits for the screen to close and hands its result to the one that started it. */
    private static void back(Activity from, Activity sub) {
        // Polls until the sub-screen calls finish, which a save or confirm does after its request
        // returns.
        until(sub::isFinishing);
        // Robolectric delivers no result on its own here. Passing the sub-screen's own starting
        // intent lets the parent match it to its pending startActivityForResult request code.
        shadowOf(from).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    /** Picks one colleague (by tId) in the range screen that the view opens. */
    private static void pick(Activity from, int id, int tId) {
        // The range screen loads the colleague list from the server, so its adapter may be missing
        // or empty at first.
        RangeOfTransmissionActivity range = sub(from, id, RangeOfTransmissionActivity.class);
        ListView people = (ListView) range.findViewById(R.id.frg_rot_workmate_elv);
        until(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            // Every row whose tId matches is clicked. If no row matches, nothing is picked and the
            // confirm below sends an empty choice.
            if (((ComEmployeeVo) people.getAdapter().getItem(i)).gettId() == tId) {
                // getView with a null convertView builds a fresh row just to serve as the clicked
                // view; the position is what the adapter acts on.
                people.performItemClick(people.getAdapter().getView(i, null, people), i, i);
            }
        }
        // The title bar's right button confirms the choice and finishes the range screen.
        click(range, R.id.tv_title_right);
        back(from, range);
    }

    /**
     * Reads the shown text of a TextView on the given screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows a list shows (its adapter, headers and footers left out). */
    private static int rows(ListView list) {
        // For example, an adapter of 12 with one header and one footer gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Row indexes count data rows only: the header count is added to turn row 0 into the adapter
     * position of the first data row.
     */
    private static String rowText(ListView list, int row, int id) {
        int pos = list.getHeaderViewsCount() + row;
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Clicks by adapter position, skipping headers the same way rowText does.
     */
    private static void tapRow(ListView list, int row) {
        int pos = list.getHeaderViewsCount() + row;
        // The item id comes from the list itself, so it matches what a real tap would pass.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
        // Idling the main looper runs the work the click posted, such as showing a popup, before
        // the test looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the content of the popup most recently shown in the application; only valid right
     * after a tap that opens one.
     */
    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /**
     * Returns the store's own record for the account, so reads see server-side changes and writes
     * change what the server answers.
     */
    private static JsonObject employee(String count) {
        return Backend.server().store().employee(count);
    }

    /**
     * Native graphics mode gives views real sizes, which whole needs to decide whether a view is
     * shown in full.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsMyRecordsByTab() {
        MyInfoActivity info = mine("100001", "YOUR_DEMO_PASSWORD", "我的信息", MyInfoActivity.class);
        // The profile loads from the server, so the test waits for the name before reading other
        // fields.
        until(() -> "张明".equals(text(info, R.id.am_tv_name)));
        assertEquals("管理部-总经理", text(info, R.id.am_tv_department));
        // whole checks that the department view lies fully inside the content view, not clipped.
        assertTrue("the department line shows", whole(info.findViewById(android.R.id.content), info.findViewById(R.id.am_tv_department)));
        // Each record tab is tapped in turn. The last one, am_tv_zhiling, leaves the list
        // am_list_zl showing.
        for (int tab : new int[]{R.id.am_tv_rizhi, R.id.am_tv_shenpi, R.id.am_tv_gonggao, R.id.am_tv_zhiling}) {
            click(info, tab);
        }
        ListView orders = (ListView) info.findViewById(R.id.am_list_zl);
        until(() -> rows(orders) > 0);
        // The last data row is tapped; for this account it is expected to be the order with TID
        // 202.
        tapRow(orders, rows(orders) - 1);
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("TID"));
    }

    @Test
    public void editedProfileIsStoredAndShownOnTheNextLoad() throws Exception {
        // The edit screen is reached through the profile screen's 编辑资料 button.
        EditInfoActivity edit = sub(mine("100004", "123456", "我的信息", MyInfoActivity.class), R.id.am_bianjiziliao, EditInfoActivity.class);
        UpdateNameActivity name = sub(edit, R.id.ll_ae_name, UpdateNameActivity.class);
        // Saving with an empty name must only show a toast and keep the screen open, or the later
        // type call would fail.
        click(name, R.id.update_name);
        assertEquals("修改的名字不能为空", toast());
        type(name, R.id.edit_name, "赵小敏");
        click(name, R.id.update_name);
        // back hands the new name to the edit screen before the next sub-screen is opened.
        back(edit, name);
        ChooesSexActivity sex = sub(edit, R.id.ll_ae_sex, ChooesSexActivity.class);
        click(sex, R.id.ll_male);
        back(edit, sex);
        // The mobile number is two levels deep: bind's result goes to the bound-mobile screen
        // first, then that screen's result to the edit screen, in that order.
        BindMobileInfoActivity bound = sub(edit, R.id.ll_ae_mobile, BindMobileInfoActivity.class);
        BindMobileActivity bind = sub(bound, R.id.change_mobile, BindMobileActivity.class);
        type(bind, R.id.edt_bind_mobile, "13900000044");
        click(bind, R.id.bind_mobile);
        back(bound, bind);
        back(edit, bound);
        UpdateWeixinhaoActivity wechat = sub(edit, R.id.ll_ae_weixinhao, UpdateWeixinhaoActivity.class);
        type(wechat, R.id.edt_weixinhao, "zhaomin44");
        click(wechat, R.id.tv_save);
        back(edit, wechat);
        UpdateQQActivity qq = sub(edit, R.id.ll_ae_qq, UpdateQQActivity.class);
        type(qq, R.id.edt_qq, "4400044");
        click(qq, R.id.tv_save);
        back(edit, qq);
        UpdateEmailActivity email = sub(edit, R.id.ll_ae_email, UpdateEmailActivity.class);
        type(email, R.id.edit_name, "zhaomin@democompany.example");
        click(email, R.id.update_name);
        back(edit, email);
        // The public-contact switch has no sub-screen; its effect is checked in the store, where
        // openContactWay must become 1.
        click(edit, R.id.ae_iv_isgongkai);
        until(() -> employee("100004").get("openContactWay").getAsInt() == 1);

        // The avatar row opens a popup; txt_choose in it starts the gallery pick.
        click(edit, R.id.ll_ae_touxiang);
        popup().findViewById(R.id.txt_choose).performClick();
        Intent gallery = nextStarted();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // A small fixed byte array is written to the cache as the "chosen" image, so the upload
        // can be compared byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0};
        Files.write(photo.toPath(), png);
        // Returning RESULT_OK with the file's Uri imitates the gallery handing back a picture; the
        // edit screen then uploads it.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // employeeUrl stays empty until the upload is stored, so it marks when the upload is done.
        until(() -> !employee("100004").get("employeeUrl").getAsString().isEmpty());
        // The stored path is relative to the server's base URL; the file fetched from there must
        // hold the same bytes that were written.
        try (InputStream in = new URL(Backend.server().baseUrl() + employee("100004").get("employeeUrl").getAsString()).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }

        // A fresh login and a fresh edit screen make the fields come from the server, not from the
        // screens used above.
        EditInfoActivity again = sub(mine("100004", "123456", "我的信息", MyInfoActivity.class), R.id.am_bianjiziliao, EditInfoActivity.class);
        String[] shown = {text(again, R.id.ae_tv_name), text(again, R.id.ae_tv_sex), text(again, R.id.ae_tv_mobile),
                text(again, R.id.ae_tv_weixinhao), text(again, R.id.ae_tv_qq), text(again, R.id.ae_tv_email)};
        assertArrayEquals(new String[]{"赵小敏", "男", "13900000044", "zhaomin44", "4400044", "zhaomin@democompany.example"}, shown);
        // The name and sex are put back because other tests look up this account by its old
        // values.
        employee("100004").addProperty("employeeName", "赵敏"); // others look for 赵敏
        employee("100004").addProperty("employeeSex", 1);
    }

    @Test
    public void changedPasswordLogsIn() {
        EditInfoActivity edit = sub(mine("100005", "123456", "我的信息", MyInfoActivity.class), R.id.am_bianjiziliao, EditInfoActivity.class);
        UpdatePasswordActivity password = sub(edit, R.id.ll_ae_pwd, UpdatePasswordActivity.class);
        // An empty old password is rejected with a toast before any request is sent.
        click(password, R.id.tv_save);
        assertEquals("原密码不能为空", toast());
        type(password, R.id.edt_old_pwd, "not-mine");
        type(password, R.id.edt_new_pwd, "chen5555");
        type(password, R.id.edt_again_pwd, "chen5555");
        click(password, R.id.tv_save);
        // A wrong old password reaches the server, whose error is shown in a dialog rather than a
        // toast.
        until(() -> "原密码错误".equals(Backend.dialog()));
        // Only the old password is retyped; the two new-password fields keep their text from
        // before.
        type(password, R.id.edt_old_pwd, "123456");
        click(password, R.id.tv_save);
        until(password::isFinishing);
        assertEquals("修改成功", toast());
        // Logging in with the new password must lead to the home screen, proving the server stored
        // it.
        assertEquals(HomeActivity.class.getName(), logIn("100005", "chen5555").getComponent().getClassName());
        // The password is put back so later tests can log in with 123456.
        Backend.server().store().employee("100005").addProperty("password", "123456"); // others log in as 陈刚
    }

    @Test
    public void feedbackIsStoredCacheClearedAboutShown() throws Exception {
        SystemSetActivity settings = mine("100001", "YOUR_DEMO_PASSWORD", "系统设置", SystemSetActivity.class);
        FeedBackActivity feedback = sub(settings, R.id.ll_feedback, FeedBackActivity.class);
        // Sending empty feedback only shows a toast.
        click(feedback, R.id.tv_title_right);
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.edt_feedback_content, "希望能按部门筛选日志");
        click(feedback, R.id.tv_title_right);
        until(feedback::isFinishing);
        // The opinion record must carry both the text and the sending account.
        assertTrue(Backend.server().store().all("opinion").stream().anyMatch(o -> "希望能按部门筛选日志".equals(o.get("opinion").getAsString())
                && "100001".equals(o.get("employeeAcount").getAsString())));

        // A one-byte file in the cache dir shows whether clearing the cache deletes files.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[1]);
        click(settings, R.id.ll_clear_cache);
        assertEquals("缓存已清除", toast());
        assertFalse(cached.exists());
        // The about screen is checked only by its title.
        assertEquals("关于", text(sub(settings, R.id.ll_about, AboutActivity.class), R.id.midTitle));
    }

    @Test
    public void reminderIsListedMovesToRemindedAndIsDeleted() {
        TimeReminderActivity reminders = mine("100004", "123456", "定时提醒", TimeReminderActivity.class);
        NewTimeReminderActivity add = sub(reminders, R.id.right_iv, NewTimeReminderActivity.class);
        // Saving without content only shows a toast.
        click(add, R.id.tv_title_right);
        assertEquals("请输入提醒内容", toast());
        type(add, R.id.new_tr_edt_content, "检查冷库温度");
        click(add, R.id.ll_xuanzeshijian);
        Dialog wheels = ShadowDialog.getLatestDialog();
        // The first and third wheels are set to their last items before confirming; the list later
        // shows this reminder as still pending.
        for (int id : new int[]{R.id.wheelViewDateAndTime1, R.id.wheelViewDateAndTime3}) {
            AbWheelView wheel = (AbWheelView) wheels.findViewById(id);
            wheel.setCurrentItem(wheel.getAdapter().getItemsCount() - 1);
        }
        wheels.findViewById(R.id.tv_sure).performClick();
        // Picks colleague 104 as the reminder's range; the screen expects a range before saving.
        pick(add, R.id.ll_tixingfanwei, 104);
        click(add, R.id.tv_title_right);
        until(add::isFinishing);
        assertEquals("设置提醒成功", toast());

        // A fresh list screen is opened so it loads the reminder from the server.
        ListView list = (ListView) open(TimeReminderActivity.class, null).findViewById(R.id.atr_list);
        until(() -> rows(list) == 1);
        assertEquals("检查冷库温度", rowText(list, 0, R.id.tr_item_tv_content));
        // The time row ends with the pending marker -待提醒.
        assertTrue(rowText(list, 0, R.id.tr_item_tv_reminder_time).endsWith("-待提醒"));
        JsonObject alarm = Backend.server().store().first("alarm", a -> "检查冷库温度".equals(a.get("alarmContent").getAsString()));
        // Moving the stored alarm time into the past makes the next load show it as already
        // reminded.
        alarm.addProperty("alarmTime", "2016-05-20 09:00:00"); // the time has come

        TimeReminderActivity reopened = open(TimeReminderActivity.class, null);
        ListView reminded = (ListView) reopened.findViewById(R.id.atr_list);
        // The pending tab must now be empty, since the only reminder has moved.
        until(() -> rows(reminded) == 0);
        // Switching to the 已提醒 tab reloads the same ListView, so reminded stays valid.
        click(reopened, R.id.atr_tv_yitixing);
        until(() -> rows(reminded) == 1);
        assertEquals("2016-05-20 09:00:00-已提醒", rowText(reminded, 0, R.id.tr_item_tv_reminder_time));
        // A tap on the row opens a popup with the delete action.
        tapRow(reminded, 0);
        popup().findViewById(R.id.tv_shanchu).performClick();
        until(() -> rows(reminded) == 0);
        // Compares by identity: the very record loaded above must be gone from the store.
        assertTrue(Backend.server().store().find("alarm", a -> a == alarm).isEmpty());
    }

    @Test
    public void todoIsEditedMarkedDoneAndUndoneAndDeleted() {
        InteractiveAgentActivity todos = mine("100004", "123456", "互动待办", InteractiveAgentActivity.class);
        NewInteractiveAgentActivity add = sub(todos, R.id.right_iv, NewInteractiveAgentActivity.class);
        // The range is picked first; content is typed afterwards.
        pick(add, R.id.ll_daibanfanwei, 104);
        type(add, R.id.new_ia_edt_content, "盘点酒水");
        click(add, R.id.tv_title_right);
        until(add::isFinishing);
        // work is the store's live record; later checks read the edits the server makes to it.
        JsonObject work = Backend.server().store().first("mywork", m -> "盘点酒水".equals(m.get("workContent").getAsString()));

        // A fresh screen opens on its default tab, which lists unfinished to-dos.
        InteractiveAgentActivity screen = open(InteractiveAgentActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.aia_list);
        until(() -> rows(list) > 0);
        tapRow(list, 0);
        // The popup's edit action starts the edit screen, picked up through nextStarted.
        popup().findViewById(R.id.tv_bianji).performClick();
        EditInteractiveAgentActivity edit = open(EditInteractiveAgentActivity.class, nextStarted());
        // Content of only a space counts as empty and is rejected with a toast.
        type(edit, R.id.edit_ia_edt_content, " ");
        click(edit, R.id.tv_title_right);
        assertEquals("内容为空", toast());
        type(edit, R.id.edit_ia_edt_content, "盘点酒水和饮料");
        click(edit, R.id.tv_title_right);
        until(edit::isFinishing);
        // The server changes the same record in place, so work shows the new text.
        assertEquals("盘点酒水和饮料", work.get("workContent").getAsString());

        tapRow(list, 0);
        popup().findViewById(R.id.tv_biaojiweiyiwancheng).performClick();
        // Marking done sets workResult to "1" and removes the row from the unfinished tab.
        until(() -> "1".equals(work.get("workResult").getAsString()) && rows(list) == 0);
        // The 已完成 tab lists the finished to-do.
        click(screen, R.id.aia_tv_yiwancheng);
        until(() -> rows(list) == 1);
        tapRow(list, 0);
        popup().findViewById(R.id.tv_biaojiweiweiwancheng).performClick();
        // Marking it unfinished sets workResult back to "0", so it leaves the finished tab.
        until(() -> "0".equals(work.get("workResult").getAsString()) && rows(list) == 0);
        // Back on the unfinished tab the to-do shows again, ready to be deleted.
        click(screen, R.id.aia_tv_weiwancheng);
        until(() -> rows(list) == 1);
        tapRow(list, 0);
        popup().findViewById(R.id.tv_shanchu).performClick();
        until(() -> rows(list) == 0);
        // The deleted record is looked up by identity, as for the reminder above.
        assertTrue(Backend.server().store().find("mywork", m -> m == work).isEmpty());
    }
}
