// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

/**
 * 公告（API.md §7：work type 6，另有title、yesOrNo "1"要回执、receipts已回执人的employeeCount数组）、
 * 部门与同事（§5 #12–#16）、制度与考核文字（§18 #125、#126，种子"text"表）、
 * 个人资料（§4 #7–#9：头像上传、部分修改、意见反馈"opinion"表）。
 */
final class Company {
    static void install(Map<String, BackendServer.Api> routes) {
        routes.put("api/userAnnoucement/findUserAnnoucementList", Company::notices);
        routes.put("api/userAnnoucement/saveUserAnnoucement", Company::notice);
        routes.put("api/userAnnoucement/findComAnnouncementById", r -> noticeVo(r, Works.find(r)));
        routes.put("api/userAnnoucement/updateReceipt", Company::receipt);
        routes.put("api/comDepartment/findComDepartmentList", r -> {
            int company = Store.num(Works.who(r, "employeeCount"), "branchID");
            return r.page(r.store.find("department", d -> Store.num(d, "branchID") == company)).stream().map(r.store::departmentVo).toList();
        });
        routes.put("api/comDepartment/findDepartmentById", r -> r.store.departmentVo(department(r, "tId")));
        routes.put("api/comDepartment/findEmployeeByDepartmentId", Company::members);
        routes.put("api/comDepartment/findDepartmentSendInfo", r -> sent(r, department(r, "departmentId"), true));
        routes.put("api/comDepartment/findDepartmentReceiveInfo", r -> sent(r, department(r, "departmentId"), false));
        routes.put("api/userText/findRegulation", r -> r.store.first("text", t -> t.has("content")));
        routes.put("api/userText/findManage", r -> r.store.first("text", t -> t.has("instruction")));
        routes.put("api/comEmployee/photoUpload", Company::upload);
        routes.put("api/comEmployee/updateComEmployee", Company::edit);
        routes.put("api/userOpinion/saveUserOpinion", r -> {
            JsonObject o = Works.form(r, "opinion");
            r.need("opinion", "意见");
            o.addProperty("employeeAcount", Works.count(Works.who(r, "employeeAcount")));
            r.message("提交成功，谢谢您的意见");
            return r.store.add("opinion", o);
        });
    }

    /** 调用者看得见的公告，新的在前。 */
    static Object notices(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        return r.page(Works.works(r.store, w -> Works.published(w) && Works.type(w) == 6 && Works.visible(w, me)))
                .stream().map(w -> noticeVo(r, w)).toList();
    }

    static Object notice(Req r) {
        JsonObject e = Works.who(r, "employeeCount");
        String title = r.need("title", "标题");
        JsonObject w = Works.create(r, 6, e, r.need("content", "公告内容"), r.get("sendRange"), null);
        w.addProperty("title", title);
        w.addProperty("yesOrNo", "1".equals(r.get("yesOrNo")) ? "1" : "0");
        w.add("receipts", new JsonArray());
        return noticeVo(r, w);
    }

    /** UserAnnoucementVo：卡片字段加time。 */
    static JsonObject noticeVo(Req r, JsonObject w) {
        JsonObject v = Works.vo(r.store, w, r.caller(), false);
        v.add("time", w.get("createTime"));
        return v;
    }

    /** 回执：表单只有tId，回执人是会话里（或最近登录）的人。 */
    static Object receipt(Req r) {
        JsonObject w = Works.find(r), me = r.caller();
        if (Works.type(w) != 6 || me == null) throw new Req.Fail("公告不存在");
        if (!w.has("receipts")) w.add("receipts", new JsonArray());
        JsonPrimitive c = new JsonPrimitive(Works.count(me));
        if (!w.getAsJsonArray("receipts").contains(c)) w.getAsJsonArray("receipts").add(c);
        return noticeVo(r, w);
    }

    private static JsonObject department(Req r, String key) {
        JsonObject d = r.store.byId(r.num(key, -1));
        if (d == null || !d.has("departmentName")) throw new Req.Fail("部门不存在");
        return d;
    }

    private static List<JsonObject> staff(Store s, JsonObject d) {
        return s.find("employee", e -> Store.num(e, "departmentID") == Store.num(d, "tId"));
    }

    /** 部门的员工，可按姓名片段筛选。 */
    static Object members(Req r) {
        String name = r.get("employeeName");
        return r.page(staff(r.store, department(r, "departmentID")).stream()
                .filter(e -> name == null || String.valueOf(Store.str(e, "employeeName")).contains(name)).toList())
                .stream().map(r.store::employeeVo).toList();
    }

    /** 部门发出的（作者是部门的人）或收到的（范围里有这个部门或部门的人）已发布记录。 */
    static Object sent(Req r, JsonObject d, boolean out) {
        List<JsonObject> staff = staff(r.store, d);
        return Works.out(r, Works.works(r.store, w -> Works.published(w) && (out ? staff.stream().anyMatch(e -> Works.by(w, e))
                : Works.parts(Store.str(w, "range")).contains(Store.num(d, "tId") + "-2")
                || staff.stream().anyMatch(e -> Works.parts(Store.str(w, "range")).contains(Store.num(e, "tId") + "-1")))), true);
    }

    /** 头像上传：multipart的photoFile存为upload/…，GET SERVER_URL+picturePath取回。 */
    static Object upload(Req r) {
        if (r.file == null || r.file.length == 0) throw new Req.Fail("请选择图片");
        String ext = r.fileName != null && r.fileName.matches(".*\\.\\w{1,5}") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
        String path = "upload/" + Long.toHexString(System.nanoTime()) + ext.toLowerCase();
        r.store.file(path, r.file);
        JsonObject o = new JsonObject();
        o.addProperty("picturePath", path);
        r.message("上传成功");
        return o;
    }

    /** 只改给了值的项；QQ的键是大写（参数不分大小写）。 */
    static Object edit(Req r) {
        JsonObject e = r.store.employee(r.need("employeeCount", "个人账号"));
        if (e == null) throw new Req.Fail("用户不存在");
        for (String k : new String[]{"employeeEmail", "employeeName", "wechatNumber", "qq", "employeeUrl"})
            if (r.get(k) != null) e.addProperty(k, r.get(k));
        for (String k : new String[]{"employeeSex", "openContactWay"})
            if (r.get(k) != null) e.addProperty(k, r.num(k, 0) == 1 ? 1 : 0);
        return r.store.employeeVo(e);
    }
}
