// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * 点赞、关注（"like"表：objectID、likeType "0"赞/"1"关注、likeKind、employeeCount）和
 * 回复、评论（"reply"表，API.md §1.6、§8）。回复记录：replyCode（父记录tId）、replyType（父记录type）、
 * replyObjectID（所答的回复）、replyEmployeeCount、replyEmployeeCountR、replyText、replyTime，评论另有commentStart。
 * 计数、isLike都按这两张表现算；任何有type和employeeCount的记录都能被赞和回复。
 */
final class Replies {
    static void install(Map<String, BackendServer.Api> routes) {
        routes.put("api/public/saveUserLike", Replies::like);
        routes.put("api/public/cancelUserLike", Replies::unlike);
        routes.put("api/public/saveUserComment", Replies::comment);
        for (String p : new String[]{"api/userShare/replyShare", "api/userOrderRecord/replyOrderRecord",
                "api/userApproveRecord/replyOrderRecord", "api/useLeave/replyLeave", "api/public/replyContent",
                "api/userAnnoucement/replyAnnoucement"})
            routes.put(p, Replies::reply);
        routes.put("api/comEmployee/findMyReplys", Replies::toMe);
    }

    /** 点赞或关注，重复的不再加。 */
    static Object like(Req r) {
        JsonObject me = Works.who(r, "employeeCount"), l = mine(r, me);
        if (l == null) {
            l = new JsonObject();
            l.addProperty("objectID", r.num("objectID", -1));
            l.addProperty("likeType", "1".equals(r.get("likeType")) ? "1" : "0");
            l.addProperty("likeKind", r.get("likeKind"));
            l.addProperty("employeeCount", Works.count(me));
            r.store.add("like", l);
        }
        r.message("1".equals(r.get("likeType")) ? "关注成功" : "点赞成功");
        return likeVo(r.store, l);
    }

    static Object unlike(Req r) {
        JsonObject l = mine(r, Works.who(r, "employeeCount"));
        if (l != null) r.store.remove("like", l);
        r.message("取消成功");
        return l == null ? null : likeVo(r.store, l);
    }

    private static JsonObject mine(Req r, JsonObject me) {
        int id = r.num("objectID", -1);
        if (r.store.byId(id) == null) throw new Req.Fail("对象不存在");
        String type = "1".equals(r.get("likeType")) ? "1" : "0";
        return likes(r.store, id, type).stream().filter(l -> Works.by(l, me)).findFirst().orElse(null);
    }

    static List<JsonObject> likes(Store s, int id, String likeType) {
        return s.find("like", l -> Store.num(l, "objectID") == id && likeType.equals(Store.str(l, "likeType")));
    }

    static JsonObject likeVo(Store s, JsonObject l) {
        JsonObject v = l.deepCopy(), e = s.employee(Store.str(l, "employeeCount"));
        v.add("employeeName", e.get("employeeName"));
        v.add("employeeUrl", e.get("employeeUrl"));
        v.addProperty("likeStatus", "1");
        return v;
    }

    /** 点评（带星）或对点评的回复；objectID是日志、计划（或某条点评）。 */
    static Object comment(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        JsonObject x = add(r, r.num("objectID", -1), 0, me, r.need("content", "点评内容"), r.get("employeeCountL"), r.num("commentStart", 0));
        r.message("点评成功");
        return vo(r.store, x, me);
    }

    /** 所有模块的回复：replyCode是父记录（或某条回复），replyObjectID是所答的回复。 */
    static Object reply(Req r) {
        JsonObject me = Works.who(r, "replyEmployeeCount");
        r.message("回复成功");
        JsonObject x = add(r, r.num("replyCode", -1), r.num("replyObjectID", 0), me, r.need("replyText", "回复内容"),
                r.get("replyEmployeeCountR"), null);
        return vo(r.store, x, me);
    }

    static JsonObject add(Req r, int code, int answered, JsonObject me, String text, String to, Integer stars) {
        Store s = r.store;
        JsonObject p = s.byId(code), a = s.byId(answered);
        if (p != null && p.has("replyCode")) {
            a = p;
            p = s.byId(code = Store.num(a, "replyCode"));
        }
        if (p == null) throw new Req.Fail("回复的对象不存在");
        if (a != null && !a.has("replyCode")) a = null;
        JsonObject x = new JsonObject();
        x.addProperty("replyCode", code);
        x.addProperty("replyType", p.has("type") ? Works.type(p) : r.num("replyType", r.num("disType", r.num("commentType", 5))));
        if (a != null) x.add("replyObjectID", a.get("tId"));
        x.addProperty("replyEmployeeCount", Works.count(me));
        String rr = to != null ? to.split(",")[0].trim() : a != null ? Store.str(a, "replyEmployeeCount") : null;
        if (rr != null) x.addProperty("replyEmployeeCountR", rr);
        x.addProperty("replyText", text);
        x.addProperty("replyTime", Store.now());
        x.addProperty("attachmentUrl", r.get("attachmentUrl") == null ? "" : r.get("attachmentUrl"));
        if (stars != null) x.addProperty("commentStart", stars);
        s.add("reply", x);
        Handling.replied(r, p, x);
        return x;
    }

    /** UserReplyVo与UserCommentVo的超集。 */
    static JsonObject vo(Store s, JsonObject x, JsonObject viewer) {
        JsonObject v = x.deepCopy(), av = Works.emp(s, Store.str(x, "replyEmployeeCount")), rv = Works.emp(s, Store.str(x, "replyEmployeeCountR"));
        int id = Store.num(x, "tId");
        v.add("replyComEmployeeVo", av);
        v.add("commentEmp", av);
        v.add("replyComEmployeeRVo", rv);
        v.add("commentREmp", rv);
        v.add("content", x.get("replyText"));
        v.add("commentTime", x.get("replyTime"));
        v.add("employeeCount", x.get("replyEmployeeCount"));
        v.add("employeeCountL", x.get("replyEmployeeCountR"));
        v.add("employeeName", av.get("employeeName"));
        v.add("employeeUrl", av.get("employeeUrl"));
        v.add("objectID", x.get("replyCode"));
        if (!x.has("commentStart")) v.addProperty("commentStart", 0);
        List<JsonObject> likes = likes(s, id, "0");
        v.addProperty("likeNumbers", likes.size());
        v.addProperty("isLike", likes.stream().anyMatch(l -> Works.by(l, viewer)) ? "1" : "0");
        v.addProperty("replyNumbers", s.find("reply", y -> Store.num(y, "replyObjectID") == id).size());
        JsonObject p = s.byId(Store.num(x, "replyCode"));
        v.add("objectContent", p == null ? null : p.get("content"));
        return v;
    }

    /** 别人给调用者的回复：回在他的记录上，或回给他本人（此时replyType 5，objectContent是被回的那条）。 */
    static Object toMe(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        List<JsonObject> l = Works.newest(r.store.find("reply", x -> !Works.count(me).equals(Store.str(x, "replyEmployeeCount"))
                && (Works.count(me).equals(Store.str(x, "replyEmployeeCountR")) || Works.by(r.store.byId(Store.num(x, "replyCode")), me))));
        return r.page(l).stream().map(x -> {
            JsonObject v = vo(r.store, x, me), a = r.store.byId(Store.num(x, "replyObjectID"));
            if (a != null && !Works.by(r.store.byId(Store.num(x, "replyCode")), me)) {
                v.addProperty("replyType", 5);
                v.add("objectContent", a.get("replyText"));
            }
            return v;
        }).toList();
    }
}
