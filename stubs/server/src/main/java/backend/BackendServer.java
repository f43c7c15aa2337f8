// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台替身：只监听127.0.0.1，服务 /cateringMaster/api/...，数据在内存（Store）里。
 * 每个接口是路由表里的一项 路径 -> Api；每个模块类用 install(routes) 登记自己的接口。
 * 回复总是 HTTP 200 + {"code":"1","message":...,"object":...}，失败时code为"0"。
 * 例外：GET upload/... 是上传过的文件（没有时404）。
 */
public class BackendServer {
    public interface Api {
        Object call(Req r);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private final Store store = new Store();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        Accounts.install(routes);
        Works.install(routes);
        Replies.install(routes);
        Handling.install(routes);
        Tasks.install(routes);
        Company.install(routes);
        Forms.install(routes);
        Reports.install(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/cateringMaster/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/cateringMaster/", "");
        if (path.startsWith("upload/")) {
            byte[] f = store.file(path);
            String type = URLConnection.guessContentTypeFromName(path);
            if (type != null) ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (f != null) os.write(f);
            }
            return;
        }
        JsonObject out = new JsonObject();
        try {
            Req r = new Req(store, ex);
            Api api = routes.get(path);
            if (api == null) throw new Req.Fail("接口未实现: " + path);
            Object obj;
            synchronized (store) {
                obj = api.call(r);
            }
            out.addProperty("code", "1");
            out.addProperty("message", r.message);
            out.add("object", GSON.toJsonTree(obj));
            if (r.setCookie != null)
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.setCookie + "; Path=/cateringMaster");
        } catch (RuntimeException e) {
            out.addProperty("code", "0");
            out.addProperty("message", e instanceof Req.Fail ? e.getMessage() : "服务器错误: " + e);
            if (!(e instanceof Req.Fail)) e.printStackTrace();
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9090);
        System.out.println(s.baseUrl());
    }
}
