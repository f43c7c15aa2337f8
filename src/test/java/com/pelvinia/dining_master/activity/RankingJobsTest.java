/*
 * Robolectric tests of the star rankings under the 应用 tab. Scores for one month, two months back,
 * are seeded into the store once. The tests then check the ranking screen's top three, the
 * by-month and all-time star lists, one person's details screen, and the view of an account
 * without the KPI privilege. Expected totals are a person's KPI self-score plus approved stars.
 * For example, 100005 scores 5+5+4+4+4 = 22 and has 4 approved stars, giving 26. A pending star is
 * not counted. Screens are opened only after asserting that the started intent names the expected
 * activity.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.google.gson.JsonParser;
import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.pelvinia.dining_master.Backend.click;
import static com.pelvinia.dining_master.Backend.nextStarted;
import static com.pelvinia.dining_master.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 应用 tab: the KPI star ranking, the star-value ranking, a person's details (job 53), and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class RankingJobsTest {
    /** Two months back: no other test writes scores there (the records name no approver, so they stay off everyone's lists). */
    private static final LocalDate MONTH = LocalDate.now().minusMonths(2).withDayOfMonth(15);
    /**
     * Static, so seeding happens once per class load; seeding again would add duplicate records
     * and change every sum checked below.
     */
    private static boolean seeded;

    /** Known scores of MONTH: self-scores 陈刚 22, 刘芳 18, 赵敏 15; approved stars 陈刚 4, 王强 5; a pending star 赵敏 3. */
    @Before
    public void seedMonth() {
        // Called before the seeding so the store exists when records are added.
        Backend.server();
        if (seeded) return;
        seeded = true;
        // LocalDate prints as yyyy-MM-dd, so both times fall on the 15th of MONTH at 10:00.
        String time = MONTH + " 10:00:00";
        // Each entry is an account and its item:score list. The sums are 22, 4+4+4+3+3 = 18 and
        // 3×5 = 15.
        String[][] kpi = {{"100005", "301:5,302:5,303:4,304:4,305:4"},
                {"100006", "301:4,302:4,303:4,304:3,305:3"}, {"100004", "301:3,302:3,303:3,304:3,305:3"}};
        for (String[] k : kpi)
            add("ouKpi", "{kpiMan:'" + k[0] + "',kpiContentID:'" + k[1] + "',kpiTime:'" + time + "',createTime:'" + time + "'}");
        // Each star is {account, stars, status}. Per the comment above, status 2 records are the
        // approved ones and the status 1 record is pending. leaderScore repeats the star count.
        for (String[] star : new String[][]{{"100005", "4", "2"}, {"100003", "5", "2"}, {"100004", "3", "1"}})
            add("work", "{type:21,employeeCount:'" + star[0] + "',status:'" + star[2] + "',result:'同意',content:'技能比武获奖',"
                    + "otherContent1:'" + star[1] + "',leaderScore:" + star[1] + ",approveTime:'" + time + "',createTime:'" + time + "'}");
    }

    /**
     * Gson's JsonParser reads leniently, which allows the single quotes and unquoted keys used in
     * the seed strings.
     */
    private static void add(String kind, String json) {
        Backend.server().store().add(kind, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Unlike Backend.open, this checks the intent's target class first, then builds the activity
     * and runs it through setup.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in and opens the 应用 tab's ranking row. */
    private static KpiRankingActivity ranking(String employee) {
        // Every account used in this class logs in with the same password.
        HomeActivity home = open(HomeActivity.class, Backend.logIn(employee, "123456"));
        Backend.clickText(home.findViewById(R.id.view_tab), "应用");
        // ll_app_svr is the 应用 tab's ranking row; its tap starts the ranking screen.
        click(home, R.id.ll_app_svr);
        return open(KpiRankingActivity.class, nextStarted());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Only visible podium slots count, so a month with fewer scorers gives a shorter list; each
     * entry reads "name count".
     */
    private static List<String> topThree(KpiRankingActivity screen) {
        List<String> l = new ArrayList<>();
        int[][] ids = {{R.id.rl_kpirank1, R.id.tv_name1_kpiRanking, R.id.tv_count1_kpiRanking},
                {R.id.rl_kpirank2, R.id.tv_name2_kpiRanking, R.id.tv_count2_kpiRanking},
                {R.id.rl_kpirank3, R.id.tv_name3_kpiRanking, R.id.tv_count3_kpiRanking}};
        for (int[] r : ids)
            if (screen.findViewById(r[0]).getVisibility() == View.VISIBLE)
                l.add(text(screen.findViewById(r[0]), r[1]) + " " + text(screen.findViewById(r[0]), r[2]));
        return l;
    }

    /**
     * Looking through the decor view finds views anywhere in the window, not just in the content
     * view.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The rows of a ranking list: "name scores". */
    private static List<String> rows(ListView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            l.add(text(row, R.id.tv_name_SVItem) + " " + text(row, R.id.tv_userStarCount_SVItem));
        }
        return l;
    }

    /** Chooses MONTH on the year/month wheels of the latest dialog and confirms. */
    private static void pickMonth() {
        // The year wheel's index is year − 1900 and the month wheel's is month − 1. For March 2024
        // that gives items 124 and 2.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AbWheelView) d.findViewById(R.id.wheelViewDateAndTime1)).setCurrentItem(MONTH.getYear() - 1900);
        ((AbWheelView) d.findViewById(R.id.wheelViewDateAndTime4)).setCurrentItem(MONTH.getMonthValue() - 1);
        d.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void starRankingShowsTheMonthsTopThreeTheRankingsAndAPersonsDetails() {
        KpiRankingActivity top = ranking("100003");
        // One tap back lands on the month before this one, which has no data and raises an alert.
        click(top, R.id.ll_kpi_left);
        Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "此月份没有数据".equals("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // A second tap reaches MONTH, two months back.
        click(top, R.id.ll_kpi_left);
        // 100005 leads with 22 + 4 = 26. 100004 shows only 15 because its 3 stars are pending.
        Backend.until(() -> topThree(top).equals(List.of("陈刚 26", "刘芳 18", "赵敏 15")));

        click(top, R.id.ll_enterRanking_kpiRanking);
        StarValuesRankingActivity stars = open(StarValuesRankingActivity.class, nextStarted());
        ListView byDate = (ListView) stars.findViewById(R.id.lv_starValuesRanking_forDate);
        click(stars, R.id.ll_date_starValuesRanking);
        pickMonth();
        // The by-month list adds 100003, who has 5 approved stars and no self-score.
        Backend.until(() -> rows(byDate).equals(List.of("陈刚 26", "刘芳 18", "赵敏 15", "王强 5")));
        // The right icon opens a dialog that switches the screen to all-time sums.
        stars.getRight_iv().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sum_starValuesDialog).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView bySum = (ListView) stars.findViewById(R.id.lv_starValuesRanking_forSum);
        // All-time sums include scores from other tests, so only the count and the order are
        // checked.
        Backend.until(() -> bySum.getAdapter().getCount() >= 4);
        List<String> sums = rows(bySum);
        // Each total must be no larger than the one above it.
        for (int i = 1; i < sums.size(); i++)
            assertTrue(sums.toString(), Integer.parseInt(sums.get(i - 1).split(" ")[1]) >= Integer.parseInt(sums.get(i).split(" ")[1]));

        // Position 3 is the fourth row, 100003's. A null view is enough for the list's click
        // listener here.
        byDate.performItemClick(null, 3, 3);
        PersonalSVDetailsActivity person = open(PersonalSVDetailsActivity.class, nextStarted());
        Backend.until(() -> "王强".equals(text(person, R.id.tv_name_personalSV)));
        // The KPI count is saved before the month changes, to compare with the KPI details screen
        // later.
        String kpi = text(person, R.id.tv_KpiStarCount_personalSV);
        click(person, R.id.ll_date_personalSV);
        // After MONTH is picked, the person's total of 5 splits into 0 KPI stars and 5 added
        // stars.
        pickMonth();
        Backend.until(() -> "5".equals(text(person, R.id.tv_userStarCount_personalSV)));
        assertEquals("0", text(person, R.id.tv_KpiStarCount_personalSV));
        assertEquals("5", text(person, R.id.tv_addStarCount_personalSV));

        // The KPI details screen must show the count saved from before the month changed.
        click(person, R.id.ll_kpi_personalSV);
        KPIDetailsActivity details = open(KPIDetailsActivity.class, nextStarted());
        Backend.until(() -> kpi.equals(text(details, R.id.kpidetails_num)));
        // The person screen is tapped again after opening KPI details, so it must still accept
        // clicks.
        click(person, R.id.ll_addStar_personalSV);
        open(AddStarsDetailsActivity.class, nextStarted());
        Backend.until(() -> "综合加星自我评估查询成功".equals(Backend.toast()));
    }

    @Test
    public void anAccountWithoutTheKpiPrivilegeSeesTheNoPermissionPanel() {
        // 100004 lacks the KPI privilege: the permission panel shows and the ranking content stays
        // hidden.
        KpiRankingActivity top = ranking("100004");
        Backend.until(() -> top.findViewById(R.id.rl_kpi_permission).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, top.findViewById(R.id.ll_content_kpiRanking).getVisibility());
    }
}
