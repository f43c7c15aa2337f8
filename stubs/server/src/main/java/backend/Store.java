// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 后台替身的内存数据：每类记录（company、department、position、employee……）一张表，
 * 记录是JsonObject，tId全局唯一（点赞、回复只凭id就能找到对象）。种子来自 /backend/seed.json。
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<Integer, JsonObject> byId = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();    // 手机号 -> 验证码
    private final Map<String, String> sessions = new HashMap<>(); // JSESSIONID -> employeeCount
    private final Map<String, byte[]> files = new HashMap<>();    // 上传的文件：相对路径 -> 内容
    private String lastLogin;
    private int seq;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> kind : JsonParser.parseReader(in).getAsJsonObject().entrySet())
                for (JsonElement e : kind.getValue().getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject();
                    seq = Math.max(seq, num(rec, "tId"));
                    put(kind.getKey(), rec);
                }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    private void put(String kind, JsonObject rec) {
        if (!rec.has("createTime")) rec.addProperty("createTime", now());
        tables.computeIfAbsent(kind, k -> new ArrayList<>()).add(rec);
        if (rec.has("tId")) byId.put(num(rec, "tId"), rec);
    }

    /** 新记录：给出下一个tId和createTime，返回同一对象。 */
    public synchronized JsonObject add(String kind, JsonObject rec) {
        rec.addProperty("tId", ++seq);
        put(kind, rec);
        return rec;
    }

    public synchronized void remove(String kind, JsonObject rec) {
        tables.getOrDefault(kind, new ArrayList<>()).removeIf(o -> o == rec);
        byId.remove(num(rec, "tId"));
    }

    public synchronized List<JsonObject> all(String kind) {
        return new ArrayList<>(tables.getOrDefault(kind, List.of()));
    }

    public synchronized List<JsonObject> find(String kind, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : tables.getOrDefault(kind, List.of())) if (p.test(o)) out.add(o);
        return out;
    }

    public synchronized JsonObject first(String kind, Predicate<JsonObject> p) {
        List<JsonObject> l = find(kind, p);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized JsonObject byId(int tId) {
        return byId.get(tId);
    }

    public JsonObject employee(String employeeCount) {
        return employeeCount == null ? null : first("employee", e -> employeeCount.equals(str(e, "employeeCount")));
    }

    public JsonObject company(String companyAcount) {
        return companyAcount == null ? null : first("company", c -> companyAcount.equalsIgnoreCase(str(c, "companyAcount")));
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    synchronized void file(String path, byte[] data) {
        files.put(path, data);
    }

    /** 最近一次为该手机号发出的验证码，没有则null。 */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    synchronized void code(String phone, String code) {
        if (code == null) codes.remove(phone); else codes.put(phone, code);
    }

    synchronized String login(JsonObject e) {
        lastLogin = str(e, "employeeCount");
        String sid = Long.toHexString(System.nanoTime());
        sessions.put(sid, lastLogin);
        return sid;
    }

    /** 不带身份的请求：会话里的人，否则最近登录的人。 */
    synchronized JsonObject sessionEmployee(String sid) {
        JsonObject e = employee(sessions.get(sid));
        return e != null ? e : employee(lastLogin);
    }

    /** ComEmployeeVo：员工记录（去掉密码）加上机构、公司、部门、职位。 */
    public synchronized JsonObject employeeVo(JsonObject e) {
        JsonObject v = e.deepCopy();
        v.remove("password");
        v.addProperty("username", str(e, "employeeCount"));
        JsonObject c = byId(num(e, "branchID"));
        v.add("organization", c);
        v.add("platform", c);
        JsonObject d = byId(num(e, "departmentID"));
        v.add("comDepartment", d == null ? null : departmentVo(d));
        v.add("comEmployeePosition", byId(num(e, "positionID")));
        return v;
    }

    public synchronized JsonObject departmentVo(JsonObject d) {
        JsonObject v = d.deepCopy();
        v.addProperty("branchName", str(byId(num(d, "branchID")), "branchName"));
        return v;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        try {
            return Integer.parseInt(str(o, k));
        } catch (RuntimeException ex) {
            return -1;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
