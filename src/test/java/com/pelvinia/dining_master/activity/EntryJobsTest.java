/*
 * Robolectric tests cover getting into and out of the app: login with validation, picking a saved
 * account, the demo button, company registration, password reset and logging out. The tests drive
 * the entry screens directly, read the intents they start and the toasts they show, and chain into
 * the next screen with open. Verification codes are read back from the dialog the app shows, so
 * registration and reset need no real SMS. The reset test changes employee 100006's stored
 * password and then writes "123456" back into the store.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.ApplicationFragment;
import com.pelvinia.dining_master.activity.fragment.BaobiaoFragment;
import com.pelvinia.dining_master.activity.fragment.MineFragment;
import com.pelvinia.dining_master.activity.fragment.QixinFragment;
import com.pelvinia.dining_master.activity.fragment.WorkFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.open;
import static com.pelvinia.dining_master.Backend.toast;
import static com.pelvinia.dining_master.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry jobs: log in, reuse a saved account, demo, register, forgotten password, log out. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /**
     * Backend.server() is called before every test, so logins and registrations reach the server
     * it returns.
     */
    @Before
    public void startBackend() {
        Backend.server();
    }

    private static Intent logIn(LoginActivity login, String company, String employee, String password) {
        // Company account, employee account and password are filled in that order before login is
        // clicked. The intent the login started is returned, and callers check that it targets
        // HomeActivity.
        type(login, R.id.edt_qyzh, company);
        type(login, R.id.edt_grzh, employee);
        type(login, R.id.edt_pwd, password);
        click(login, R.id.login);
        return nextStarted();
    }

    /** The code that the app's dialog shows after 获取验证码. */
    private static String shownCode() {
        // This waits until the dialog contains "验证码是：", then keeps everything after the last
        // full-width colon '：', not an ASCII ':'. For example, "…验证码是：123456" yields "123456".
        Backend.until(() -> Backend.dialog().contains("验证码是："));
        return Backend.dialog().substring(Backend.dialog().lastIndexOf('：') + 1);
    }

    private static void assertHome(Intent intent) {
        // Only the target class name is compared; the intent's extras are not checked.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void logInOpensTheHomeScreenWhoseTabsSwitch() {
        LoginActivity login = open(LoginActivity.class, null);
        // With every field empty, the first check to fail is the company account, so the toast is
        // "请输入企业账号".
        click(login, R.id.login);
        assertEquals("请输入企业账号", toast());
        Intent home = logIn(login, "democompany", "100001", "YOUR_DEMO_PASSWORD");
        assertHome(home);
        assertEquals("登录成功", toast());

        // The home intent is run through buildActivity(...).setup() instead of open(), so the
        // controller can destroy the activity later.
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeActivity screen = shown.get();
        String[] tabs = {"工作", "报表", "应用", "我", "企信"};
        Class<?>[] fragments = {WorkFragment.class, BaobiaoFragment.class, ApplicationFragment.class, MineFragment.class, QixinFragment.class};
        // Each tab text is paired by index with a fragment class whose name is the tag it is
        // looked up under. That fragment must be visible after its tab is clicked.
        for (int i = 0; i < tabs.length; i++) {
            Backend.clickText(screen.findViewById(R.id.view_tab), tabs[i]);
            assertTrue(tabs[i], screen.getSupportFragmentManager().findFragmentByTag(fragments[i].getName()).isVisible());
        }
        shown.destroy();
        // After destroy, no registered receiver may have a class name starting with
        // HomeActivity's. That covers its nested and anonymous receiver classes.
        assertTrue("home leaves no receiver registered", shadowOf(screen.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getBroadcastReceiver().getClass().getName().startsWith(HomeActivity.class.getName())));
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edt_qyzh, "democompany");
        type(login, R.id.edt_grzh, "100001");
        type(login, R.id.edt_pwd, "nope");
        click(login, R.id.login);
        // The error only appears after the server replies, so the test polls for the toast instead
        // of asserting at once.
        Backend.until(() -> "用户名或者密码错误".equals(toast()));
    }

    @Test
    public void savedAccountFillsTheLoginFields() {
        // A successful login as 100003 runs first. The picker's last row is then expected to hold
        // that account.
        assertHome(logIn(open(LoginActivity.class, null), "democompany", "100003", "123456"));
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_cyzh);
        Intent pick = nextStarted();
        OftenUseNumActivity often = open(OftenUseNumActivity.class, pick);
        ListView list = (ListView) often.findViewById(R.id.oftenListView);
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
        // The picker's result intent is handed back to the login page with receiveResult, under
        // the request intent it was started with. Robolectric does not deliver it on its own.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(often).getResultIntent());
        assertEquals("100003", ((EditText) login.findViewById(R.id.edt_grzh)).getText().toString());
    }

    @Test
    public void demoButtonOpensHomeAsTheDemoAccount() {
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.tv_to_ys);
        Intent home = nextStarted();
        assertHome(home);
        // The demo button starts home with moni_count 1. The default 0 would mean the extra is
        // absent.
        assertEquals(1, home.getIntExtra("moni_count", 0));
    }

    @Test
    public void registeredCompanyLogsIn() {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.tv_get_code);
        // Asking for a code before entering a mobile shows the moblie_is_not_null string.
        assertEquals(register.getString(R.string.moblie_is_not_null), toast());
        type(register, R.id.edt_register_mobile, "13900000011");
        click(register, R.id.tv_get_code);
        type(register, R.id.edt_code, shownCode());
        click(register, R.id.tv_next);
        RegisterNextActivity next = open(RegisterNextActivity.class, nextStarted());
        click(next, R.id.tv_submit);
        // Submitting the second step with nothing filled reports the missing real name first.
        assertEquals("请输入真实姓名", toast());
        type(next, R.id.edt_register_true_name, "周六");
        type(next, R.id.edt_register_qy_name, "六号店");
        type(next, R.id.edt_register_qy_number, "shop666");
        click(next, R.id.tv_submit);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The new company "shop666" then accepts the registered mobile as the employee account
        // with password "123456".
        assertHome(logIn(open(LoginActivity.class, login), "shop666", "13900000011", "123456"));
    }

    @Test
    public void forgottenPasswordIsReset() {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, null);
        type(forget, R.id.edt_fp_mobile, "13800000006");
        click(forget, R.id.tv_fp_get_code);
        type(forget, R.id.edt_fp_code, shownCode());
        click(forget, R.id.tv_submit);
        // With a valid code but no new password, the first error is "新密码不能为空".
        assertEquals("新密码不能为空", toast());
        type(forget, R.id.edt_fp_new_pwd, "newpass6");
        // Switching the mobile to one the code was not sent to makes the same code fail with
        // code_is_not_right. The code is only accepted with the mobile it was requested for.
        type(forget, R.id.edt_fp_mobile, "13800000005");
        click(forget, R.id.tv_submit);
        assertEquals(forget.getString(R.string.code_is_not_right), toast());
        type(forget, R.id.edt_fp_mobile, "13800000006");
        click(forget, R.id.tv_submit);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Mobile 13800000006 belongs to employee 100006, who can now log in with "newpass6".
        assertHome(logIn(open(LoginActivity.class, login), "democompany", "100006", "newpass6"));
        // The old password is written straight into the backend store, because the reset above
        // stays in it.
        Backend.server().store().employee("100006").addProperty("password", "123456"); // others log in as 刘芳
    }

    @Test
    public void logOutReturnsToLogin() {
        HomeActivity home = open(HomeActivity.class, logIn(open(LoginActivity.class, null), "democompany", "100003", "123456"));
        Backend.clickText(home.findViewById(R.id.view_tab), "我");
        // 系统设置 is searched for in the activity content, not in the tab bar.
        Backend.clickText(home.findViewById(android.R.id.content), "系统设置");
        click(open(SystemSetActivity.class, nextStarted()), R.id.login_out);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
