// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/** 一次请求：表单或multipart参数（键不分大小写，""与"null"视为没有）、上传的文件、会话、回复的message。 */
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
    /** 本服务的地址，如 http://127.0.0.1:9090/cateringMaster/ */
    final String base;
    /** multipart里带filename的那一部分（只收一个），没有时为null。 */
    byte[] file;
    String fileName;
    String message = "成功";
    String setCookie;

    Req(Store store, HttpExchange ex) throws IOException {
        this.store = store;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String s = null;
        if (cookie != null)
            for (String c : cookie.split(";")) if (c.trim().startsWith("JSESSIONID=")) s = c.trim().substring(11);
        sid = s;
        base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/cateringMaster/";
        parse(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && b > 0)
            multipart(new String(body, ISO_8859_1), "--" + type.substring(b + 9).split(";")[0].replace("\"", ""));
        else parse(new String(body, StandardCharsets.UTF_8));
    }

    private void multipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head), n = Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
            if (f.find()) {
                fileName = f.group(1);
                file = data;
            } else if (n.find()) params.put(n.group(1).toLowerCase(), new String(data, StandardCharsets.UTF_8));
        }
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
