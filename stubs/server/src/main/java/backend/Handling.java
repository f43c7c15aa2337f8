// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 处理工作（API.md §12–§14、§16、§19）：待处理列表与角标、审批决定、撤回、申诉处理、综合加星各阶段、KPI、权限。
 * 待处理：work记录的man是调用者且未办完（日志计划未点评、指令执行中或超时、审批类status "0"/"1"）。
 * 审批类status："0"待审批，"1"审批中（加星过了主管），"2"已审批（result 同意/不同意），"3"已取消。
 * KPI：每次提交一条记录（ouKpi自评、managerKpi主管、kpiApprove部长），kpiContentID是"内容tId:星,…"。
 */
final class Handling {
    static void install(Map<String, BackendServer.Api> routes) {
        routes.put("api/userDailyRecord/findUserDailyRecordList", r -> waiting(r, Works.LOGS));
        routes.put("api/userOrderRecord/findUserOrderRecordList", r -> waiting(r, Set.of(1)));
        routes.put("api/userApproveRecord/findUserApproveRecordList", r -> waiting(r, Works.APPROVALS));
        routes.put("api/userRead/dailyNumbers", Handling::dailyNumbers);
        routes.put("api/userRead/findNumbers", Handling::numbers);
        routes.put("api/public/getFormPrivilege", r -> Math.max(0, Store.num(Works.who(r, "employeeCount"), "formPrivilege")));
        routes.put("api/public/getFormKPIPrivilege", r -> Math.max(0, Store.num(Works.who(r, "employeeCount"), "kpiPrivilege")));
        routes.put("api/userApproveRecord/operateUserApproveRecordById", Handling::cancel);
        routes.put("api/userOrderRecord/operateUserOrderRecordById", Handling::cancel);
        routes.put("api/userAppeal/saveUserAppealApprove", Handling::appealApprove);
        routes.put("api/addStar/saveAddStar", Handling::star);
        routes.put("api/addStar/saveAddStarLeaderAgree", r -> starStep(r, true, "addAdvise", true));
        routes.put("api/addStar/saveAddStarLeader", r -> starStep(r, false, "addResfuse", true));
        routes.put("api/addStar/saveAddStarManagerAgree", r -> starStep(r, true, "starApproveContent", false));
        routes.put("api/addStar/saveAddStarManager", r -> starStep(r, false, "addResfus", false));
        routes.put("api/addStar/findAddStarList", Handling::starList);
        routes.put("api/addStar/findAddStarLeader", Handling::leaderList);
        routes.put("api/userKPIContent/findUserKPIContentList", r -> r.page(r.store.all("kpiContent")));
        routes.put("api/userOuKPI/saveUserOuKPI", r -> kpi(r, "ouKpi", "kpiContentID", "approveCount"));
        routes.put("api/userManagerKPI/saveUserManagerKPI", r -> kpi(r, "managerKpi", "kpiContentID", "yourselfKPI", "kpiAdvise", "kpiLeader"));
        routes.put("api/userManagerKPI/reject", r -> kpi(r, "managerKpi", "refuseReason", "yourselfKPI", "refuseRange"));
        routes.put("api/userKPIApprove/saveUserKPIApprove", r -> kpi(r, "kpiApprove", "kpiStar", "yourSelfKPI", "kpiApproveAdvise", "checkRange"));
        routes.put("api/userKPIApprove/reject", r -> kpi(r, "kpiApprove", "mRefuseReason", "yourSelfKPI", "checkRange"));
        routes.put("api/userOuKPI/findUserOuKPI", r -> scores(r, "ouKpi"));
        routes.put("api/userOuKPI/findManagerKPI", r -> scores(r, "managerKpi"));
        routes.put("api/userOuKPI/findKPIApproves", Handling::kpiApproves);
    }

    /** man是me的记录，open为true时是还没办完的。 */
    static List<JsonObject> pending(Store s, JsonObject me, Set<Integer> types, boolean open) {
        return Works.works(s, w -> Works.published(w) && types.contains(Works.type(w))
                && Works.count(me).equals(Store.str(w, "man")) && open(s, w) == open);
    }

    static boolean open(Store s, JsonObject w) {
        String st = Works.status(s, w);
        return "0".equals(st) || "2".equals(st) && Works.type(w) == 1 || "1".equals(st) && Works.APPROVALS.contains(Works.type(w));
    }

    /** 待处理列表；isHandle "0"时是已处理的。 */
    static Object waiting(Req r, Set<Integer> types) {
        return Works.out(r, pending(r.store, Works.who(r, "employeeCount"), types, !"0".equals(r.get("isHandle"))), false);
    }

    /** 待处理角标：type "0"日志、"1"指令、"2"审批，为0的不给。 */
    static Object dailyNumbers(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        JsonArray a = new JsonArray();
        List<Set<Integer>> kinds = List.of(Works.LOGS, Set.of(1), Works.APPROVALS);
        for (int i = 0; i < 3; i++) {
            int n = pending(r.store, me, kinds.get(i), true).size();
            if (n > 0) a.add(count("" + i, n));
        }
        return a;
    }

    /** 工作提醒首页角标：一项，type为null，number是待处理总数。 */
    static Object numbers(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        Set<Integer> all = Set.of(0, 1, 2, 9, 10, 11, 14, 21);
        return List.of(count(null, pending(r.store, me, all, true).size()));
    }

    private static JsonObject count(String type, int n) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("number", "" + n);
        return o;
    }

    /** 撤回审批类或取消指令：status "3"。 */
    static Object cancel(Req r) {
        JsonObject w = Works.find(r);
        if (!w.has("status")) throw new Req.Fail("该记录不能取消");
        w.addProperty("status", "3");
        r.message("取消成功");
        return Works.vo(r.store, w, r.caller(), false);
    }

    /** 回复之后：执行人的首层回复即汇报完成；审批人首层回复"同意"/"不同意"即审批。 */
    static void replied(Req r, JsonObject p, JsonObject x) {
        String st = Store.str(p, "status"), text = Store.str(x, "replyText");
        if (x.has("replyObjectID") || !Store.str(x, "replyEmployeeCount").equals(Store.str(p, "man"))) return;
        if (Works.type(p) == 1 && "0".equals(st)) {
            p.addProperty("status", "1");
            p.addProperty("doneTime", Store.now());
            r.message("汇报成功");
        } else if (Works.APPROVALS.contains(Works.type(p)) && ("0".equals(st) || "1".equals(st))
                && (text.equals("同意") || text.equals("不同意"))) {
            decide(p, text.equals("同意"), text);
            r.message("审批成功");
        }
    }

    static void decide(JsonObject w, boolean agree, String advise) {
        w.addProperty("status", "2");
        w.addProperty("result", agree ? "同意" : "不同意");
        w.addProperty("approveAdvise", advise);
        w.addProperty("approveTime", Store.now());
    }

    static Object appealApprove(Req r) {
        JsonObject w = Works.work(r.store, r.num("appealId", -1)), a = Works.form(r, "appealResult", "questionDesc", "suggest", "surveyContent");
        if (w == null || Works.type(w) != 14) throw new Req.Fail("申诉不存在");
        a.addProperty("appealTime", Store.now());
        w.add("approveVo", a);
        Works.addRange(w, r.get("appealRange"));
        decide(w, true, Store.str(a, "appealResult"));
        r.message("处理成功");
        return a;
    }

    /** 自我评估：建一条加星申请（content项目、otherContent1星数、otherContent2说明），待addApproveMan。 */
    static Object star(Req r) {
        JsonObject e = Works.who(r, "addStarMan"), item = item(r.need("itemsStar", "加星项目"));
        JsonObject w = Works.create(r, 21, e, Store.str(item, "itemName"), r.get("addRange"), r.need("addApproveMan", "审批人"));
        w.addProperty("otherContent1", stars(item));
        w.add("otherContent2", item.get("starClass"));
        r.message("提交成功");
        return Works.vo(r.store, w, e, false);
    }

    /** 主管（leader）或上级对addStarID的同意/驳回（须是待me审核的）；主管同意且给了nextApprove时转给下一位（status "1"），否则定案。 */
    static Object starStep(Req r, boolean agree, String key, boolean leader) {
        JsonObject me = Works.who(r, leader ? "employeeCount" : "starApprove");
        String text = r.need(key, agree ? "评估意见" : "驳回原因"), next = leader && agree ? r.get("nextApprove") : null;
        JsonObject w = Works.work(r.store, r.num("addStarID", -1));
        if (w == null || Works.type(w) != 21 || !Works.count(me).equals(Store.str(w, "man")) || !open(r.store, w))
            throw new Req.Fail("没有这条待审核的加星申请");
        Works.addRange(w, r.get("addRange"));
        if (leader) {
            w.addProperty("leaderAdvise", text);
            w.addProperty("leaderTime", Store.now());
            w.addProperty("leaderScore", !agree ? 0 : r.get("itemsStar") == null ? Store.num(w, "otherContent1") : stars(item(r.get("itemsStar"))));
        }
        if (next != null) {
            w.addProperty("man", Works.count(Works.person(r.store, next)));
            w.addProperty("status", "1");
        } else decide(w, agree, text);
        r.message(agree ? "审核通过" : "已驳回");
        return Works.vo(r.store, w, me, false);
    }

    private static JsonObject item(String itemsStar) {
        try {
            return JsonParser.parseString(itemsStar).getAsJsonArray().get(0).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Req.Fail("加星项目格式错误");
        }
    }

    private static int stars(JsonObject item) {
        return Math.max(0, Works.id(String.valueOf(Store.str(item, "itemStar")).replaceAll("\\D", "")));
    }

    /** 调用者的加星申请（UserStarsVo：replyVos、likeVos、userUrlVos在这里是单个对象，给null）。 */
    static Object starList(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        return Works.out(r, Works.works(r.store, w -> Works.published(w) && Works.type(w) == 21 && Works.by(w, me)), false).stream().map(v -> {
            for (String k : new String[]{"replyVos", "likeVos", "userUrlVos"}) v.add(k, JsonNull.INSTANCE);
            return v;
        }).toList();
    }

    /** 主管评估过的调用者的加星（AddStarLeaderVo）。 */
    static Object leaderList(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        return r.page(Works.works(r.store, w -> Works.type(w) == 21 && Works.by(w, me) && w.has("leaderTime"))).stream().map(w -> {
            JsonObject v = Works.copy(w, "tId", "leaderTime", "createTime", "range");
            v.add("addStarID", w.get("tId"));
            v.add("addItem", w.get("content"));
            v.addProperty("addScore", "" + Store.num(w, "leaderScore"));
            v.add("addAdvise", w.get("leaderAdvise"));
            v.add("nextApprove", w.get("man"));
            return v;
        }).toList();
    }

    /** 存一次KPI提交；keys[0]必填。kpiMan是employeeCount（没有时为调用者）。 */
    static Object kpi(Req r, String kind, String... keys) {
        JsonObject k = Works.form(r, keys);
        r.need(keys[0], "评分内容");
        k.addProperty("kpiMan", Works.count(Works.who(r, "employeeCount")));
        k.addProperty("kpiTime", Store.now());
        if (r.get("approveCount") != null) k.addProperty("approveMan", Works.count(Works.person(r.store, r.get("approveCount"))));
        r.message("提交成功");
        return r.store.add(kind, k);
    }

    /** 调用者最近一次的KPI评分，拆成每个内容一行（kpiContent、kpiContentScore）。 */
    static Object scores(Req r, String kind) {
        JsonObject me = Works.who(r, "employeeCount");
        List<JsonObject> l = Works.newest(r.store.find(kind, k -> Works.count(me).equals(Store.str(k, "kpiMan"))
                && Store.str(k, "kpiContentID") != null));
        return l.isEmpty() ? List.of() : Works.parts(Store.str(l.get(0), "kpiContentID")).stream().map(p -> {
            String[] a = p.split(":");
            JsonObject v = l.get(0).deepCopy(), c = r.store.byId(Works.id(a[0]));
            v.addProperty("kpiContentID", a[0]);
            v.addProperty("kpiContent", c == null ? a[0] : Store.str(c, "kpiContent"));
            v.addProperty("kpiContentScore", "" + (a.length < 2 ? 0 : Math.max(0, Works.id(a[1].split("\\.")[0]))));
            v.add("kpiManVo", Works.emp(r.store, Store.str(v, "kpiMan")));
            v.add("approveManVo", Works.emp(r.store, Store.str(v, "approveMan")));
            return v;
        }).toList();
    }

    /** 部长评给调用者的KPI（checkRange含调用者），新的在前。 */
    static Object kpiApproves(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        return Works.newest(r.store.find("kpiApprove", k -> Store.str(k, "kpiStar") != null && Works.inRange(Store.str(k, "checkRange"), me)));
    }
}
