// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Random;

/** 登录、注册、密码、手机（API.md §4）和同事查询（§5 #10、#11）。 */
final class Accounts {
    /** 注册出来的管理员：账号是手机号，初始密码如下。 */
    static final String ADMIN_PASSWORD = "123456";
    private static final Random RANDOM = new Random();

    static void install(Map<String, BackendServer.Api> routes) {
        routes.put("api/loginAndRegister/getSecurityCode", Accounts::getSecurityCode);
        routes.put("api/loginAndRegister/register", Accounts::register);
        routes.put("api/loginAndRegister/login", Accounts::login);
        routes.put("api/loginAndRegister/findPassword", Accounts::findPassword);
        routes.put("api/loginAndRegister/updatePassword", Accounts::updatePassword);
        routes.put("api/loginAndRegister/bindPhone", Accounts::bindPhone);
        routes.put("api/comEmployee/findComEmployeeList", Accounts::findComEmployeeList);
        routes.put("api/comEmployee/findComEmployeeByEmployeeCount", Accounts::findComEmployeeByEmployeeCount);
    }

    /** CodeObject：不发短信，验证码直接回给客户端并按手机号记住。 */
    static Object getSecurityCode(Req r) {
        String phone = r.need("employeeCellPhone", "手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.code(phone, code);
        JsonObject o = new JsonObject();
        o.addProperty("PhoneNum", phone);
        o.addProperty("phoneNum", phone);
        o.addProperty("validCode", code);
        o.addProperty("statusCode", "000000");
        o.addProperty("statusMsg", "成功");
        return o;
    }

    /** 发过验证码的手机号才能注册或找回密码；用过即作废。 */
    private static void useCode(Req r, String phone) {
        if (r.store.code(phone) == null) throw new Req.Fail("请先获取验证码");
        r.store.code(phone, null);
    }

    static Object register(Req r) {
        String admin = r.need("adminName", "真实姓名");
        String phone = r.need("phoneNumber", "手机号");
        String acount = r.need("companyAcount", "企业账号");
        String name = r.need("companyName", "企业名称");
        if (r.store.company(acount) != null) throw new Req.Fail("企业账号已存在");
        if (r.store.employee(phone) != null) throw new Req.Fail("该手机号已注册");
        useCode(r, phone);
        JsonObject c = new JsonObject();
        c.addProperty("companyAcount", acount);
        c.addProperty("companyName", name);
        c.addProperty("branchName", name);
        r.store.add("company", c);
        JsonObject d = new JsonObject();
        d.addProperty("branchID", c.get("tId").getAsInt());
        d.addProperty("departmentName", "管理部");
        r.store.add("department", d);
        JsonObject e = new JsonObject();
        e.addProperty("employeeCount", phone);
        e.addProperty("password", ADMIN_PASSWORD);
        e.addProperty("employeeName", admin);
        e.addProperty("employeeNickName", admin);
        e.addProperty("employeeCellPhone", phone);
        e.addProperty("employeeEmail", "");
        e.addProperty("employeeUrl", "");
        e.addProperty("wechatNumber", "");
        e.addProperty("qq", "");
        e.addProperty("employeeSex", 0);
        e.addProperty("openContactWay", 1);
        e.addProperty("loginStatus", 0);
        e.add("branchID", c.get("tId"));
        e.addProperty("departmentID", d.get("tId").getAsString());
        e.add("positionID", r.store.all("position").get(0).get("tId"));
        e.addProperty("formPrivilege", 1);
        e.addProperty("kpiPrivilege", 1);
        r.store.add("employee", e);
        r.message("注册成功，管理员账号为手机号" + phone + "，初始密码" + ADMIN_PASSWORD);
        return c;
    }

    static Object login(Req r) {
        JsonObject c = r.store.company(r.need("companyCount", "企业账号"));
        if (c == null) throw new Req.Fail("企业账号不存在");
        JsonObject e = r.store.employee(r.need("employeeCount", "个人账号"));
        if (e == null || Store.num(e, "branchID") != Store.num(c, "tId")) throw new Req.Fail("用户不存在");
        if (!r.need("employeePassword", "密码").equals(Store.str(e, "password")))
            throw new Req.Fail("用户名或者密码错误");
        r.setCookie = r.store.login(e);
        r.message("登录成功");
        return r.store.employeeVo(e);
    }

    static Object findPassword(Req r) {
        String phone = r.need("employeeCellPhone", "手机号");
        String pwd = r.need("employeePassword", "新密码");
        List<JsonObject> es = r.store.find("employee", e -> phone.equals(Store.str(e, "employeeCellPhone")));
        if (es.isEmpty()) throw new Req.Fail("该手机号未绑定账号");
        useCode(r, phone);
        for (JsonObject e : es) e.addProperty("password", pwd);
        r.message("密码已重置，请用新密码登录");
        return r.store.employeeVo(es.get(0));
    }

    private static JsonObject self(Req r) {
        JsonObject e = r.store.employee(r.need("employeeCount", "个人账号"));
        if (e == null) throw new Req.Fail("用户不存在");
        return e;
    }

    static Object updatePassword(Req r) {
        JsonObject e = self(r);
        if (!String.valueOf(r.get("employeePassword")).equals(Store.str(e, "password")))
            throw new Req.Fail("原密码错误");
        e.addProperty("password", r.need("newEmployeePassword", "新密码"));
        r.message("修改成功");
        return r.store.employeeVo(e);
    }

    static Object bindPhone(Req r) {
        JsonObject e = self(r);
        e.addProperty("employeeCellPhone", r.need("employeeCellPhone", "手机号"));
        r.message("绑定成功");
        return r.store.employeeVo(e);
    }

    /** 公司的员工（企业账号不认识或没给时取调用者的公司），可按branchID、姓名片段筛选，分页。 */
    static Object findComEmployeeList(Req r) {
        JsonObject c = r.store.company(r.get("companyCount"));
        JsonObject me = r.caller();
        int company = c != null ? Store.num(c, "tId") : me != null ? Store.num(me, "branchID")
                : Store.num(r.store.all("company").get(0), "tId");
        int branch = r.num("branchID", company);
        String name = r.get("employeeName");
        List<JsonObject> es = r.store.find("employee", e -> Store.num(e, "branchID") == company
                && Store.num(e, "branchID") == branch
                && (name == null || String.valueOf(Store.str(e, "employeeName")).contains(name)));
        return r.page(es).stream().map(r.store::employeeVo).toList();
    }

    static Object findComEmployeeByEmployeeCount(Req r) {
        return r.store.employeeVo(self(r));
    }
}
