// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * 工作记录（API.md §6、§10–§13）：日志0、指令1、审批2、分享3、公告6、月计划9、周计划10、请假11、申诉14、加星21都在"work"表。
 * 字段：type、employeeCount（发送人）、range（"员工tId-1"/"部门tId-2"逗号串）、man（点评人/执行人/审批人的employeeCount）、
 * practise（1=草稿）、content（卡片正文）、status（指令、审批类），再加表单里各自的原字段。
 * 出参都由vo()给出：各Vo类字段的超集（Gson只取认识的键）；card时executor是人（AllTempVo、DraftDetailVo），否则是账号。
 */
final class Works {
    static final String WORK = "work";
    static final Set<Integer> LOGS = Set.of(0, 9, 10), APPROVALS = Set.of(2, 11, 14, 21);
    private static final Set<Integer> FEED = Set.of(0, 1, 2, 3, 6, 9, 10, 11, 14, 21);
    private static final String[] TIMES = {"sendTime", "requestTime", "logDateTime", "monthPlanTime", "weekPlanTime"};
    private static final String[] STATUS = {"status", "orderStatus", "approveType", "apporeType"};
    private static final String[] MEN = {"commentEmployee", "commentMan", "leaveApporeMan", "appealApproveMan", "approveEmployeeCount"};
    private static final String[] MEN_VO = {"commentEmployeeVo", "executorEmployeeVo", "approveEmployeeVo", "leaveEmployeeVo", "commentEmp"};
    private static final String[] DETAILS = {"api/userDailyRecord/findUserDailyRecord", "api/userMonthPlan/findUserMonthPlan",
            "api/userWeekPlan/findUserWeekPlan", "api/userShare/findUserShareDetail", "api/userOrderRecord/findUserOrderRecordById",
            "api/userApproveRecord/findUserApproveRecordById", "api/useLeave/findUseLeaveById", "api/userAppeal/findUserAppealById"};

    static void install(Map<String, BackendServer.Api> routes) {
        routes.put("api/allContent/findAllObjects", Works::feed);
        routes.put("api/myWork/mySendWorks", r -> out(r, mine(r, FEED, false), true));
        routes.put("api/myWork/myLikeWorks", Works::followed);
        routes.put("api/comEmployee/findMyDailyRecord", r -> out(r, mine(r, LOGS, false), false));
        routes.put("api/comEmployee/findMyOrderRecord", r -> out(r, mine(r, Set.of(1), false), false));
        routes.put("api/comEmployee/findMyApproveRecord", r -> out(r, mine(r, APPROVALS, false), false));
        routes.put("api/comEmployee/findMyAnnoucement", r -> out(r, mine(r, Set.of(6), false), false));
        routes.put("api/comEmployee/findMyShare", r -> out(r, mine(r, Set.of(3), false), false));
        routes.put("api/userDailyRecord/addUserDailyRecord", r -> save(r, 0, "employeeCount", "dailyRecord", "range", "commentEmployee", "attachmentUrl"));
        routes.put("api/userMonthPlan/saveUserMonthPlan", r -> save(r, 9, "employeeCount", "monthly", "rangID", "commentMan", "nextMonthly", "monthExperience"));
        routes.put("api/userWeekPlan/saveUserWeekPlan", r -> save(r, 10, "employeeCount", "weekly", "rangeID", "commentMan", "nextWeekly", "weekExperience"));
        routes.put("api/userShare/saveUserShare", r -> save(r, 3, "employeeCount", "content", "sendRange", null, "attachmentUrl"));
        routes.put("api/userOrderRecord/saveUserOrderRecord", r -> save(r, 1, "employeeCount", "orderContent", "sendRange", "executor", "finishTime", "attachmentUrl"));
        routes.put("api/userApproveRecord/saveUserApproveRecord", r -> save(r, 2, "employeeCount", "content", "sendRange", "executor", "attachmentUrl"));
        routes.put("api/useLeave/saveUseLeave", r -> save(r, 11, "employeeAcount", "leaveReason", "leaveRange", "leaveApporeMan", "startTime", "endTime", "leaveLength", "totalLength"));
        routes.put("api/userAppeal/saveUserAppeal", r -> save(r, 14, "appealMan", "appealContent", "appealRange", "appealApproveMan", "appealTitle", "appealTime", "departmentId"));
        for (String p : DETAILS) routes.put(p, r -> vo(r.store, find(r), r.caller(), false));
        routes.put("api/drafts/drafts", r -> out(r, mine(r, FEED, true), true));
        routes.put("api/drafts/delDrafts", Works::delDraft);
        routes.put("api/drafts/findDraftsDetails", Works::draft);
    }

    /** 同事圈：调用者看得见的已发布记录，新的在前；type ""全部，"0"日志与计划，"2"审批、请假、申诉、加星，其余按type。 */
    static Object feed(Req r) {
        JsonObject me = who(r, "employeeCount");
        int t = r.num("type", -1);
        Set<Integer> types = t < 0 ? FEED : t == 0 ? LOGS : t == 2 ? APPROVALS : Set.of(t);
        return out(r, works(r.store, w -> published(w) && types.contains(type(w)) && visible(w, me)), true);
    }

    /** employeeCount（空时为调用者）发出的记录，drafts为true时只要草稿。 */
    static List<JsonObject> mine(Req r, Set<Integer> types, boolean drafts) {
        JsonObject me = who(r, "employeeCount");
        return works(r.store, w -> published(w) != drafts && types.contains(type(w)) && by(w, me));
    }

    /** 关注（likeType "1"）过的记录，最近关注的在前。 */
    static Object followed(Req r) {
        JsonObject me = who(r, "employeeCount");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : newest(r.store.find("like", x -> "1".equals(Store.str(x, "likeType")) && by(x, me)))) {
            JsonObject w = work(r.store, Store.num(f, "objectID"));
            if (w != null && published(w)) l.add(w);
        }
        return out(r, l, true);
    }

    static Object delDraft(Req r) {
        JsonObject w = find(r);
        if (published(w)) throw new Req.Fail("不是草稿");
        r.store.remove(WORK, w);
        return new JsonObject();
    }

    static Object draft(Req r) {
        JsonObject v = vo(r.store, find(r), r.caller(), true);
        if (v.get("status").isJsonNull()) v.addProperty("status", "0");
        return v;
    }

    /** 发布或存草稿：text是正文的键，range/man是范围和处理人的键，keep是原样保存的键。 */
    static Object save(Req r, int type, String author, String text, String range, String man, String... keep) {
        JsonObject e = who(r, author);
        String content = r.need(text, "内容"), m = man == null ? null : r.get(man), title = r.get("appealTitle");
        if (m == null && man != null && !LOGS.contains(type)) throw new Req.Fail("请选择处理人");
        JsonObject w = create(r, type, e, type == 14 && title != null ? title + "\n" + content : content, r.get(range), m);
        w.addProperty(text, content);
        for (String k : keep) w.addProperty(k, r.get(k) == null ? "" : r.get(k));
        if (type == 9 || type == 10) {
            w.add("nextContent", w.get(keep[0]));
            w.add("experience", w.get(keep[1]));
        }
        return vo(r.store, w, e, false);
    }

    static JsonObject create(Req r, int type, JsonObject author, String content, String range, String man) {
        JsonObject w = new JsonObject();
        w.addProperty("type", type);
        w.addProperty("employeeCount", count(author));
        w.addProperty("content", content);
        w.addProperty("range", range == null ? "" : range);
        if (man != null) w.addProperty("man", count(person(r.store, man)));
        w.addProperty("practise", r.num("practise", 0) == 1 ? 1 : 0);
        if (type == 1 || APPROVALS.contains(type)) w.addProperty("status", "0");
        return r.store.add(WORK, w);
    }

    /** 单个记录：tId（请假详情是modelId）。 */
    static JsonObject find(Req r) {
        JsonObject w = work(r.store, r.num("tId", r.num("modelId", -1)));
        if (w == null) throw new Req.Fail("记录不存在或已删除");
        return w;
    }

    static JsonObject work(Store s, int id) {
        return s.first(WORK, w -> Store.num(w, "tId") == id);
    }

    static List<JsonObject> works(Store s, Predicate<JsonObject> p) {
        return newest(s.find(WORK, p));
    }

    static <T> List<T> newest(List<T> l) {
        Collections.reverse(l);
        return l;
    }

    /** 列表的出参；赞、回执按登录的人（会话）算，不按employeeCount：同事主页的列表里它是被看的人。 */
    static List<JsonObject> out(Req r, List<JsonObject> l, boolean card) {
        JsonObject me = r.store.sessionEmployee(r.sid);
        return r.page(l).stream().map(w -> vo(r.store, w, me, card)).toList();
    }

    /** 表单里的身份（key），没有时取调用者。 */
    static JsonObject who(Req r, String key) {
        String c = r.get(key);
        JsonObject e = c != null ? r.store.employee(c) : r.caller();
        if (e == null) throw new Req.Fail("用户不存在");
        return e;
    }

    /** 选人控件给的employeeCount（多选时逗号后面的不算）。 */
    static JsonObject person(Store s, String v) {
        String c = v.split(",")[0].trim();
        JsonObject e = s.employee(c);
        if (e == null) throw new Req.Fail("人员不存在: " + c);
        return e;
    }

    static String count(JsonObject e) {
        return Store.str(e, "employeeCount");
    }

    static int type(JsonObject w) {
        return Store.num(w, "type");
    }

    static boolean published(JsonObject w) {
        return Store.num(w, "practise") != 1;
    }

    /** rec（记录、点赞……）的employeeCount是e。 */
    static boolean by(JsonObject rec, JsonObject e) {
        return rec != null && e != null && count(e).equals(Store.str(rec, "employeeCount"));
    }

    /** 发送人、处理人和范围里的人（直接或经部门）看得见。 */
    static boolean visible(JsonObject w, JsonObject e) {
        return by(w, e) || e != null && count(e).equals(Store.str(w, "man")) || inRange(Store.str(w, "range"), e);
    }

    static boolean inRange(String range, JsonObject e) {
        List<String> p = parts(range);
        return e != null && (p.contains(Store.num(e, "tId") + "-1") || p.contains(Store.str(e, "departmentID") + "-2"));
    }

    static List<String> parts(String s) {
        return s == null ? List.of() : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    /** 范围里加上more中还没有的人和部门。 */
    static void addRange(JsonObject w, String more) {
        List<String> p = new ArrayList<>(parts(Store.str(w, "range")));
        for (String x : parts(more)) if (!p.contains(x)) p.add(x);
        w.addProperty("range", String.join(",", p));
    }

    /** 表单里这些键的值（键名按给出的大小写）。 */
    static JsonObject form(Req r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, r.get(k));
        return o;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    static int id(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static JsonObject emp(Store s, String count) {
        JsonObject e = s.employee(count);
        return e == null ? null : s.employeeVo(e);
    }

    /** 日志、计划："1"已被点评人点评；指令：到了finishTime还在执行即"2"超时；其余为存着的status。 */
    static String status(Store s, JsonObject w) {
        if (LOGS.contains(type(w))) return review(s, w) == null ? "0" : "1";
        String st = Store.str(w, "status"), f = Store.str(w, "finishTime");
        return type(w) == 1 && "0".equals(st) && f != null && !f.isEmpty() && f.compareTo(Store.now()) < 0 ? "2" : st;
    }

    /** 点评人对日志或计划的点评，没有则null。 */
    static JsonObject review(Store s, JsonObject w) {
        int id = Store.num(w, "tId");
        String man = Store.str(w, "man");
        return man == null || !LOGS.contains(type(w)) ? null : s.first("reply", x -> Store.num(x, "replyCode") == id
                && x.has("commentStart") && man.equals(Store.str(x, "replyEmployeeCount")));
    }

    static JsonArray rangVos(Store s, String range) {
        JsonArray a = new JsonArray();
        for (String p : parts(range)) {
            String[] k = p.split("-");
            boolean dept = k.length > 1 && k[1].equals("2");
            JsonObject o = s.byId(id(k[0])), x = new JsonObject();
            x.addProperty("objectID", k[0]);
            x.addProperty("objectType", dept ? 2 : 1);
            x.addProperty("objectName", o == null ? p : Store.str(o, dept ? "departmentName" : "employeeName"));
            a.add(x);
        }
        return a;
    }

    /** 记录给viewer看的样子：卡片、列表项与详情共用的字段超集。 */
    static JsonObject vo(Store s, JsonObject w, JsonObject viewer, boolean card) {
        JsonObject v = w.deepCopy(), av = emp(s, Store.str(w, "employeeCount")), mv = emp(s, Store.str(w, "man"));
        int id = Store.num(w, "tId"), type = type(w);
        String st = status(s, w);
        v.remove("man");
        v.remove("receipts");
        v.addProperty("disType", "" + type);
        v.add("comEmployeeVo", av);
        v.add("planEmp", av);
        v.add("employeeName", av.get("employeeName"));
        v.add("employeeUrl", av.get("employeeUrl"));
        for (String k : TIMES) v.add(k, w.get("createTime"));
        for (String k : STATUS) v.addProperty(k, st);
        for (String k : MEN) v.add(k, w.get("man"));
        for (String k : MEN_VO) v.add(k, mv);
        if (LOGS.contains(type)) v.add("dailyRecord", w.get("content"));
        if (!card) v.add("executor", w.get("man"));
        else v.add("executor", mv != null ? mv : type == 6 ? notice(w) : av);
        if (type == 6) v.addProperty("receipt", w.has("receipts")
                && w.getAsJsonArray("receipts").contains(new JsonPrimitive(String.valueOf(count(viewer)))) ? "1" : "0");
        v.add("rangVos", rangVos(s, Store.str(w, "range")));
        JsonArray urls = new JsonArray();
        if (!String.valueOf(Store.str(w, "attachmentUrl")).matches("|null")) urls.add(copy(w, "attachmentUrl"));
        v.add("userUrlVos", urls);
        JsonArray likes = new JsonArray();
        int liked = 0;
        for (JsonObject l : Replies.likes(s, id, "0")) {
            likes.add(Replies.likeVo(s, l));
            if (by(l, viewer)) liked = 1;
        }
        v.add("likeVos", likes);
        v.add("userLikeVos", likes);
        v.addProperty("likeNumbers", likes.size());
        v.addProperty("isLike", liked);
        v.addProperty("islike", liked);
        JsonArray replies = new JsonArray(), comments = new JsonArray();
        for (JsonObject x : s.find("reply", x -> Store.num(x, "replyCode") == id)) {
            JsonObject rv = Replies.vo(s, x, viewer);
            replies.add(rv);
            if (x.has("commentStart")) comments.add(rv);
        }
        v.add("replyVos", replies);
        v.add("userCommentVos", comments);
        v.addProperty("replyNumbers", replies.size());
        JsonObject c = review(s, w);
        JsonElement cv = c == null ? JsonNull.INSTANCE : Replies.vo(s, c, viewer);
        v.add("commentVo", cv);
        v.add("userCommentVo", cv);
        return v;
    }

    /** 公告卡片的"执行人"：employeeCount "1"要回执，"0"不要（WorkAllAdapter这样读）。 */
    private static JsonObject notice(JsonObject w) {
        JsonObject p = new JsonObject();
        p.addProperty("employeeCount", "1".equals(Store.str(w, "yesOrNo")) ? "1" : "0");
        p.addProperty("employeeName", "");
        p.addProperty("employeeUrl", "");
        return p;
    }
}
