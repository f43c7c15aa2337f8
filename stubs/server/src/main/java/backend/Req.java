package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 一次请求：表单参数（键不分大小写，""与"null"视为没有）、会话、回复的message。 */
public class Req {
    /** 失败：回复 code "0" 和这段 message。 */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public final Store store;
    private final Map<String, String> params = new HashMap<>();
    final String sid;
    String message = "成功";
    String setCookie;

    Req(Store store, HttpExchange ex) throws IOException {
        this.store = store;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String s = null;
        if (cookie != null)
            for (String c : cookie.split(";")) if (c.trim().startsWith("JSESSIONID=")) s = c.trim().substring(11);
        sid = s;
        parse(ex.getRequestURI().getRawQuery());
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) return;
        for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            params.put(k.toLowerCase(), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** 参数值，没有、空或"null"时为null。 */
    public String get(String key) {
        String v = params.get(key.toLowerCase());
        return v == null || v.isEmpty() || v.equals("null") ? null : v.trim();
    }

    public String need(String key, String what) {
        String v = get(key);
        if (v == null) throw new Fail(what + "不能为空");
        return v;
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    public void message(String m) {
        message = m;
    }

    /** 调用者：参数employeeCount，否则会话，否则最近登录的人。 */
    public JsonObject caller() {
        JsonObject e = store.employee(get("employeeCount"));
        return e != null ? e : store.sessionEmployee(sid);
    }

    /** 0起的页：nextPage（或currentPage）与pageSize；没有pageSize即全部。 */
    public <T> List<T> page(List<T> all) {
        long size = Math.max(0, num("pageSize", all.size()));
        int from = (int) Math.min(all.size(), Math.max(0, num("nextPage", num("currentPage", 0))) * size);
        return all.subList(from, (int) Math.min(all.size(), from + size));
    }
}
