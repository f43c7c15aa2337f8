package com.pelvinia.dining_master;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 状态变化所依据的规则（后台替身）：谁的回复算审批、撤回、点评、加星各阶段、KPI分页。 */
public class HandlingRulesTest {

    private static JsonElement post(String api, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().baseUrl() + "api/" + api).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject out = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(out.toString(), "1", out.get("code").getAsString());
        return out.get("object");
    }

    private static String id(JsonElement vo) {
        return vo.getAsJsonObject().get("tId").getAsString();
    }

    private static boolean waiting(String who, String list, String tId) throws Exception {
        for (JsonElement e : post(list, "employeeCount", who).getAsJsonArray())
            if (id(e).equals(tId)) return true;
        return false;
    }

    private static String status(String tId) {
        return Backend.server().store().byId(Integer.parseInt(tId)).get("status").getAsString();
    }

    @Test
    public void onlyTheApproversAnswerDecidesAndLeavesTheWaitingList() throws Exception {
        String list = "userApproveRecord/findUserApproveRecordList";
        String t = id(post("userApproveRecord/saveUserApproveRecord", "employeeCount", "100003", "content", "规则审批", "executor", "100005"));
        assertTrue(waiting("100005", list, t));
        post("userApproveRecord/replyOrderRecord", "replyCode", t, "replyEmployeeCount", "100006", "replyText", "同意");
        assertEquals("0", status(t));
        post("userApproveRecord/replyOrderRecord", "replyCode", t, "replyEmployeeCount", "100005", "replyText", "不同意");
        assertEquals("2", status(t));
        assertFalse(waiting("100005", list, t));
    }

    @Test
    public void withdrawnItemsAreCancelledAndNoLongerWaiting() throws Exception {
        String list = "userOrderRecord/findUserOrderRecordList";
        String t = id(post("userOrderRecord/saveUserOrderRecord", "employeeCount", "100005", "orderContent", "规则指令", "executor", "100003"));
        assertTrue(waiting("100003", list, t));
        post("userOrderRecord/operateUserOrderRecordById", "tId", t);
        assertEquals("3", status(t));
        assertFalse(waiting("100003", list, t));
    }

    @Test
    public void onlyTheReviewersCommentMarksALogReviewed() throws Exception {
        String list = "userDailyRecord/findUserDailyRecordList";
        String t = id(post("userDailyRecord/addUserDailyRecord", "employeeCount", "100003", "dailyRecord", "规则日志", "commentEmployee", "100005"));
        post("public/saveUserComment", "employeeCount", "100006", "objectID", t, "content", "不错", "commentStart", "3");
        assertTrue(waiting("100005", list, t));
        post("public/saveUserComment", "employeeCount", "100005", "objectID", t, "content", "很好", "commentStart", "4");
        assertFalse(waiting("100005", list, t));
    }

    @Test
    public void bonusStarsPassFromSupervisorToSuperior() throws Exception {
        String list = "userApproveRecord/findUserApproveRecordList";
        String t = id(post("addStar/saveAddStar", "addStarMan", "100003", "addApproveMan", "100005",
                "itemsStar", "[{'itemName':'加班','itemStar':'2','starClass':'周末加班'}]"));
        post("addStar/saveAddStarLeaderAgree", "employeeCount", "100005", "addStarID", t, "addAdvise", "同意", "nextApprove", "100001");
        assertEquals("1", status(t));
        assertFalse(waiting("100005", list, t));
        assertTrue(waiting("100001", list, t));
        post("addStar/saveAddStarManagerAgree", "starApprove", "100001", "addStarID", t, "starApproveContent", "同意");
        assertEquals("2", status(t));
        assertFalse(waiting("100001", list, t));
    }

    @Test
    public void kpiContentsPageUntilAnEmptyPage() throws Exception {
        String api = "userKPIContent/findUserKPIContentList";
        assertEquals(5, post(api, "nextPage", "0", "pageSize", "10").getAsJsonArray().size());
        assertEquals(0, post(api, "nextPage", "1", "pageSize", "10").getAsJsonArray().size());
    }
}
