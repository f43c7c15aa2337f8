/*
 * Drives the 报表 tab of the home screen under Robolectric and checks what it shows against the
 * seeded "business" records, read straight from Backend.server().store(). Each test logs in
 * through reports and waits with shown for the expected fragment in the baobiao_content container.
 * It then reads the screen: chart renders the chart view to an off-screen canvas and collects the
 * drawn text, while sums and max recompute from the store the peak the axis should show. Each
 * record's "day" counts back from LocalDate.now(), so every expectation is computed at run time.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 报表 tab: business statistics charts (job 48), the daily report (job 49), and the no-privilege view. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @Before
    public void startBackend() {
        // Runs before every test; sums, lunchCash and the daily test later read the store through
        // this same Backend.server() accessor.
        Backend.server();
    }

    /** Logs in through the login screen and opens the 报表 tab of the home screen. */
    private static HomeActivity reports(String employee, String password) {
        // The result of Backend.logIn is handed to open as the start argument for HomeActivity.
        HomeActivity home = Backend.open(HomeActivity.class, Backend.logIn(employee, password));
        Backend.clickText(home.findViewById(R.id.view_tab), "报表");
        return home;
    }

    private static Fragment shown(HomeActivity home, Class<? extends Fragment> kind) {
        // Right after a tab click the container can still hold the previous fragment, so this
        // polls until the found fragment is an instance of kind and only then looks it up again to
        // return it.
        Backend.until(() -> kind.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.baobiao_content)));
        return home.getSupportFragmentManager().findFragmentById(R.id.baobiao_content);
    }

    /** The texts the chart draws (axis labels). */
    private static List<String> chart(View fragment) {
        View chart = fragment.findViewById(R.id.rlv_baobiao);
        // ShadowCanvas records drawText calls, so drawing onto this bitmap yields the drawn
        // strings in order; each call redraws, which is why the tests can poll chart(...)
        // repeatedly.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 440, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) texts.add(shadow.getDrawnTextEvent(i).text);
        return texts;
    }

    /** food + wine, or passenger flow, of the seed's business days that fall in that year (month 0) or month. */
    private static double[] sums(int year, int month, boolean flow) {
        // Indexed by day of month (1–31) when month > 0, otherwise by month (1–12); 32 slots make
        // index 31 valid and leave slot 0 unused.
        double[] s = new double[32];
        for (JsonObject d : Backend.server().store().all("business")) {
            // "day" is the record's offset in days before today, so 0 is today and 3 is three days
            // ago.
            LocalDate day = LocalDate.now().minusDays(d.get("day").getAsInt());
            // && binds tighter than ||, so a record is skipped if its year differs, or if a month
            // was given and its month differs; month 0 keeps the whole year.
            if (day.getYear() != year || month > 0 && day.getMonthValue() != month) continue;
            for (var row : d.getAsJsonArray("rows")) {
                JsonArray r = row.getAsJsonArray();
                // Every row of the record adds into one slot: column 10 when counting flow,
                // otherwise columns 8 plus 9. A record on the 14th with two rows puts both rows'
                // sums into s[14] when month > 0, or into its month's slot when month is 0.
                s[month > 0 ? day.getDayOfMonth() : day.getMonthValue()] += flow ? r.get(10).getAsDouble() : r.get(8).getAsDouble() + r.get(9).getAsDouble();
            }
        }
        return s;
    }

    private static int max(double[] s) {
        // Starting at 0 means an empty or all-negative array yields 0; the cast truncates, so a
        // peak of 1234.9 becomes 1234 and is matched as the label "1234".
        double m = 0;
        for (double v : s) m = Math.max(m, v);
        return (int) m;
    }

    @Test
    public void statisticsChartsFollowTheBusinessRecords() {
        HomeActivity home = reports("100003", "123456");
        View tongji = shown(home, BaobiaoTongjiFragement.class).getView();
        LocalDate today = LocalDate.now();
        // The yearly view labels its axis by month, so the current month's label appearing shows
        // the data has been drawn before the peak is checked.
        Backend.until(() -> chart(tongji).contains(today.getMonthValue() + "月"));
        assertTrue(chart(tongji).contains("" + max(sums(today.getYear(), 0, false))));
        assertEquals(today.getYear() + "年", ((TextView) tongji.findViewById(R.id.bb_tv_date_time)).getText().toString());

        // Passenger flow is charted per day of the current month, so the wait is for today's 日
        // label and the expected peak is the month's largest daily flow.
        click(home, R.id.bbtj_tv_kll);
        Backend.until(() -> chart(tongji).contains(today.getDayOfMonth() + "日"));
        assertTrue(chart(tongji).contains("" + max(sums(today.getYear(), today.getMonthValue(), true))));

        click(home, R.id.bbtj_tv_yye);
        Backend.until(() -> chart(tongji).contains(today.getMonthValue() + "月"));
        // After two steps back the screen must toast that the period has no data instead of
        // drawing a chart.
        click(home, R.id.bb_iv_left);
        click(home, R.id.bb_iv_left);
        Backend.until(() -> "该时间段没有数据".equals(toast()));
    }

    /** Lunch cash of the seed's business day (days before today), as the report shows it. */
    private static String lunchCash(int day) {
        // Column 0 of the record's first row, turned into a String the way Java prints a double
        // (120 becomes "120.0"), the form compared with tv_cash.
        return "" + Backend.server().store().first("business", d -> d.get("day").getAsInt() == day)
                .getAsJsonArray("rows").get(0).getAsJsonArray().get(0).getAsDouble();
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /** The grades checked in the 菜品, 服务, 环境 and 价位 rows. */
    private static List<String> grades(View daily) {
        List<String> grades = new ArrayList<>();
        for (String row : new String[]{"caiyao", "service", "environment", "price"}) {
            for (int i = 1; i <= 4; i++) {
                // Buttons are found by resource name, rb1_caiyao through rb4_price, four per row;
                // only checked ones are collected, in row order, so a four-entry result holds one
                // grade per row.
                CompoundButton grade = daily.findViewById(daily.getResources().getIdentifier("rb" + i + "_" + row, "id", daily.getContext().getPackageName()));
                if (grade.isChecked()) grades.add(grade.getText().toString());
            }
        }
        return grades;
    }

    private static void pick(HomeActivity home, LocalDate date) {
        click(home, R.id.block_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() - 1.
        picker.getDatePicker().updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive button posted, so the date's effects are
        // applied before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyReportShowsTheMealsAndTheirTotal() {
        HomeActivity home = reports("100003", "123456");
        shown(home, BaobiaoTongjiFragement.class);
        click(home, R.id.tv_meiri_baobiao);
        View daily = shown(home, MeiriBaobiaoFragment.class).getView();
        // The trainer name 李娜 appearing marks that today's report has loaded.
        Backend.until(() -> "李娜".equals(text(daily, R.id.tv_keynoteSpeaker)));
        click(home, R.id.lunchDrop);
        // Expands the lunch and total panels so their cash fields can be read.
        click(home, R.id.totalDrop);
        JsonArray rows = Backend.server().store().first("business", d -> d.get("day").getAsInt() == 0).getAsJsonArray("rows");
        double cash = 0;
        // The total panel's cash is column 0 summed over every row of today's record; rows of
        // 100.0 and 50.5 must show "150.5".
        for (var r : rows) cash += r.getAsJsonArray().get(0).getAsDouble();
        assertEquals(lunchCash(0), text(daily.findViewById(R.id.dropItem), R.id.tv_cash));
        assertEquals("" + cash, text(daily.findViewById(R.id.dropItem4), R.id.tv_cash));

        click(home, R.id.bbtj_tv_lsbb);
        // The history picker refuses today with a toast; three days back is accepted.
        pick(home, LocalDate.now());
        assertEquals("不能选这么晚", toast());
        LocalDate day = LocalDate.now().minusDays(3);
        pick(home, day);
        // The header is the year with 年, then month and day padded to two digits with 月 and 日, so
        // the third of a month shows as 03日.
        assertEquals(day.getYear() + "年" + String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth()), text(daily, R.id.iv_blockTime));
        Backend.until(() -> {
            // Clicks lunchDrop on every poll and stops only once the lunch panel shows the cash of
            // the record three days back.
            click(home, R.id.lunchDrop);
            return lunchCash(3).equals(text(daily.findViewById(R.id.dropItem), R.id.tv_cash));
        });
        assertEquals("王强", text(daily, R.id.tv_keynoteSpeaker)); // that day's training, not today's
        // Grades in the order 菜品, 服务, 环境, 价位.
        assertEquals(List.of("合格", "合格", "优", "良"), grades(daily));
        pick(home, LocalDate.now().minusDays(22)); // no business row: the panels are cleared
        Backend.until(() -> text(daily, R.id.tv_keynoteSpeaker).isEmpty());
        assertEquals(List.of(), grades(daily));
        pick(home, LocalDate.now().minusDays(8));
        Backend.until(() -> "张明".equals(text(daily, R.id.tv_keynoteSpeaker)));
        assertEquals(List.of("良", "优", "优", "优"), grades(daily));
    }

    @Test
    public void reportsWithoutThePrivilegeShowTheNoPrivilegeView() {
        HomeActivity home = reports("100004", "123456");
        View none = shown(home, BaobiaoNoPrivilegeFragment.class).getView();
        // The message is the no-privilege fragment's first child, and the daily-report switch is
        // not clickable for this employee.
        assertEquals("您没有查看报表的权限", ((TextView) ((ViewGroup) none).getChildAt(0)).getText().toString());
        assertFalse(home.findViewById(R.id.tv_meiri_baobiao).isClickable());
    }
}
