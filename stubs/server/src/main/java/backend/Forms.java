// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 门店表单（API.md §15）："form"表，type是惩罚19、维修20、事故13、失物18、餐前检查15、后厨检查16、离店17，
 * employeeCount是创建人，range是抄送范围，再加表单自己的字段；回复、点赞都走Replies（凭全局tId）。
 * 检查类的itemsStar是"项目tId:星,…"（离店是"内容tId:1/0,…"），存成checkDetails。
 * 项目来自种子：checkKind与checkItem（kindID）、kitchenItem、leftContent。
 */
final class Forms {
    static final String FORM = "form";
    private static final String[] CLASS = {"严重批评", "严重批评", "不合格", "符合要求", "超出预期", "非常满意"};

    /** 一种表单：创建人、范围、时间的键（clientTime时用表单给的时间，否则现在），原样保存的键。 */
    private record Kind(int type, String man, String range, String time, boolean clientTime, String... keep) {
    }

    static void install(Map<String, BackendServer.Api> routes) {
        kind(routes, "api/userPunish/", "saveUserPunish", "findUserPunishList", "replyPunish", new Kind(19, "createEmployee",
                "punishRange", "punishTime", false, "punishMan", "punishDeparment", "punishPosition", "punishthing", "punishAdvise"));
        kind(routes, "api/userRepair/", "saveUserRepair", "findUserRepairList", "replyPunish", new Kind(20, "repairMan",
                "repairRange", "repairTime", true, "repairSite", "repairDescription", "repairRecord"));
        kind(routes, "api/userAccidentReport/", "saveUserAccidentReport", "findUserAccidentReportList", "replyAccident",
                new Kind(13, "accidentMan", "accidentRange", "accidentTime", false, "accidentContent", "accidentReason"));
        kind(routes, "api/userLost/", "saveUserLost", "findUserLostList", "replyPunish", new Kind(18, "lostMan",
                "accidentRange", "lostTime", true, "customName", "lastHave", "thingsContent", "possibility", "alarmTime"));
        kind(routes, "api/userBFCheck/", "saveUserBFCheck", "findUserBFCheckList", "replyBFCheck",
                new Kind(15, "checkMan", "checkRange", "checkTime", false));
        kind(routes, "api/userkitchenCheck/", "saveUserkitchenCheck", "findUserKitchenCheckList", "replyPunish",
                new Kind(16, "kitchenMan", "checkRange", "kitchenTime", false));
        kind(routes, "api/userLeft/", "saveUserLeft", "findUserLeftList", "replyLeft",
                new Kind(17, "leftMan", "leftRange", "leftTime", true, "leftOrder"));
        routes.put("api/userBFCheck/findKindAndItems", r -> r.store.all("checkKind").stream().map(k -> {
            JsonObject v = k.deepCopy();
            JsonArray items = new JsonArray();
            r.store.find("checkItem", i -> Store.num(i, "kindID") == Store.num(k, "tId")).forEach(items::add);
            v.add("items", items);
            return v;
        }).toList());
        routes.put("api/userkitchenCheck/findUserkitchenItemList", r -> r.store.all("kitchenItem"));
        routes.put("api/userLeft/findUserLeftContent", r -> r.store.all("leftContent"));
    }

    private static void kind(Map<String, BackendServer.Api> routes, String module, String save, String list, String reply, Kind k) {
        routes.put(module + save, r -> save(r, k));
        routes.put(module + list, r -> list(r, k));
        routes.put(module + reply, Replies::reply);
    }

    static Object save(Req r, Kind k) {
        JsonObject e = Works.who(r, k.man), f = Works.form(r, k.keep);
        f.addProperty("type", k.type);
        f.addProperty("employeeCount", Works.count(e));
        f.addProperty(k.man, Works.count(e));
        f.addProperty("range", r.get(k.range) == null ? "" : r.get(k.range));
        f.addProperty(k.time, k.clientTime && r.get(k.time) != null ? r.get(k.time) : Store.now());
        if (k.type == 15 || k.type == 16 || k.type == 17) details(r, k.type, f);
        r.message("提交成功");
        return vo(r.store, r.store.add(FORM, f), e, k);
    }

    /** itemsStar拆成checkDetails；检查类另有总评：星数的平均。 */
    private static void details(Req r, int type, JsonObject f) {
        JsonArray d = new JsonArray();
        int sum = 0;
        String key = type == 15 ? "kindID" : type == 16 ? "itemName" : "leftContent";
        for (String p : Works.parts(r.need("itemsStar", "检查项目"))) {
            String[] a = p.split(":");
            JsonObject item = r.store.byId(Works.id(a[0])), x = new JsonObject();
            if (item == null || !item.has(key)) throw new Req.Fail("检查项目不存在: " + a[0]);
            int v = Math.max(0, Math.min(5, a.length < 2 ? 0 : Works.id(a[1].split("\\.")[0])));
            sum += v;
            if (type == 15) {
                x.add("checkItemID", item.get("tId"));
                x.addProperty("checkKindName", Store.str(r.store.byId(Store.num(item, "kindID")), "kindName"));
                x.add("checkItemName", item.get("itemName"));
                x.addProperty("itemStar", v);
            } else if (type == 16) {
                x.add("itemID", item.get("tId"));
                x.add("itemName", item.get("itemName"));
                x.addProperty("commonstar", v);
            } else {
                x.addProperty("leftContentID", "" + (d.size() + 1));
                x.add("leftContent", item.get("leftContent"));
                x.addProperty("leftContentScore", v == 1 ? 1 : 0);
                x.add("leftOrder", f.get("leftOrder"));
            }
            if (type != 17) x.addProperty("starClass", CLASS[v]);
            d.add(x);
        }
        if (d.isEmpty()) throw new Req.Fail("检查项目不能为空");
        int avg = Math.round((float) sum / d.size());
        f.add("checkDetails", d);
        if (type != 17) f.addProperty("starClass", CLASS[avg]);
        if (type == 15) {
            f.addProperty("checkKindName", "餐前检查");
            f.addProperty("checkItemName", "综合评分（" + d.size() + "项）");
            f.addProperty("itemStar", avg);
        } else if (type == 16) {
            f.addProperty("itemName", "后厨检查综合评分（" + d.size() + "项）");
            f.addProperty("commonstar", avg);
        }
    }

    /** 这个人创建的表单，按日期（yyyy-MM-dd）筛选，新的在前。 */
    static Object list(Req r, Kind k) {
        JsonObject me = Works.who(r, r.get(k.man) != null ? k.man : "employeeCount");
        String day = r.get(k.time);
        return r.page(Works.newest(r.store.find(FORM, f -> Works.type(f) == k.type
                && Works.by(f, me) && (day == null || day(f, k).startsWith(day)))))
                .stream().map(f -> vo(r.store, f, me, k)).toList();
    }

    /** 表单的日期：时间键的值（客户端随手写的不是日期时取创建时间）。 */
    private static String day(JsonObject f, Kind k) {
        String t = String.valueOf(Store.str(f, k.time));
        return t.matches("\\d{4}-\\d{2}-\\d{2}.*") ? t : Store.str(f, "createTime");
    }

    static JsonObject vo(Store s, JsonObject f, JsonObject viewer, Kind k) {
        JsonObject v = Works.vo(s, f, viewer, false);
        v.add("createEmployeeVo", v.get("comEmployeeVo"));
        if (!f.has(k.time)) v.add(k.time, f.get("createTime"));
        return v;
    }
}
