// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 报表（API.md §18）与星级排名（§17）。
 * 营业数据是种子"business"表：每天一条（day = 距今天数，branchID公司），rows是午餐、晚餐、夜宵三行，列见COLS；
 * 一行的营业额 = 菜品food + 酒水wine（也等于前八列各收款方式之和）。图表、日报都由这些行算出。
 * 同一条还有当天日报的培训、出勤、顾客意见（usertrainingVo、userattendanceRateVo、userCustomerAdviseVo）。
 * 排名：某月的kpiScores = 当月最近一次自评（ouKpi，kpiContentID "内容tId:星,…"）的星数和，
 * addScores = 当月同意的加星（status "2"、result 同意，分数leaderScore，没有时otherContent1），scores为两者之和。
 */
final class Reports {
    static final String[] COLS = {"cash", "bankNumber", "groupon", "valueCard", "integral", "writeList", "give",
            "discountCoupon", "food", "wine", "passengerFlow"};
    private static final String[] MEALS = {"午餐", "晚餐", "夜宵", "合计"};

    static void install(Map<String, BackendServer.Api> routes) {
        routes.put("api/UserReporting/findBusinessVolumeByYear", r -> series(r, true, 0));
        routes.put("api/UserReporting/findBusinessVolume", r -> series(r, false, 0));
        routes.put("api/UserReporting/findPassengerFlow", r -> series(r, false, 1));
        routes.put("api/UserReporting/findDayAvgprice", r -> series(r, false, 2));
        routes.put("api/UserReporting/findDayReport", Reports::dayReport);
        routes.put("api/starRank/findRanking", r -> ranking(r, "totalScores".equals(r.get("sort")) ? null : month(r)));
        routes.put("api/starRank/findTopThree", Reports::topThree);
        routes.put("api/starRank/findRankDetail", r -> {
            JsonObject v = rank(r, Works.who(r, "employeeCount"), month(r));
            return v == null ? new JsonObject() : v;
        });
    }

    /** 公司（companyCount，不认识时为调用者的公司）的营业日：日期 -> 那天的记录。 */
    private static TreeMap<LocalDate, JsonObject> days(Req r) {
        JsonObject c = r.store.company(r.get("companyCount"));
        int company = c != null ? Store.num(c, "tId") : Store.num(r.caller(), "branchID");
        TreeMap<LocalDate, JsonObject> m = new TreeMap<>();
        for (JsonObject d : r.store.find("business", d -> Store.num(d, "branchID") == company))
            m.put(LocalDate.now().minusDays(Store.num(d, "day")), d);
        return m;
    }

    /** useDate "yyyy"、"yyyy-M-d"（不补零也行）拆成数字。 */
    private static int[] date(Req r) {
        String[] p = r.need("useDate", "日期").split("\\D+");
        int[] d = new int[p.length];
        for (int i = 0; i < p.length; i++) d[i] = Works.id(p[i]);
        return d;
    }

    private static double col(JsonArray row, int i) {
        return row.get(i).getAsDouble();
    }

    private static BigDecimal dec(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** 图表的{"月或日": 数}：what 0营业额、1客流、2人均（营业额/客流）；按年时键是月，按月时键是日。 */
    static Object series(Req r, boolean year, int what) {
        int[] d = date(r);
        TreeMap<Integer, double[]> sums = new TreeMap<>();
        days(r).forEach((day, b) -> {
            if (day.getYear() != d[0] || !year && (d.length < 2 || day.getMonthValue() != d[1])) return;
            double[] s = sums.computeIfAbsent(year ? day.getMonthValue() : day.getDayOfMonth(), k -> new double[2]);
            for (JsonElement row : b.getAsJsonArray("rows")) {
                s[0] += col(row.getAsJsonArray(), 8) + col(row.getAsJsonArray(), 9);
                s[1] += col(row.getAsJsonArray(), 10);
            }
        });
        JsonObject o = new JsonObject();
        sums.forEach((k, s) -> o.addProperty("" + k, dec(what < 2 ? s[what] : s[1] == 0 ? 0 : s[0] / s[1])));
        return o;
    }

    /** 某天的日报：午餐、晚餐、夜宵、合计四行；第一行带当天的培训、出勤、顾客意见。没有营业数据时为[]。 */
    static Object dayReport(Req r) {
        int[] d = date(r);
        JsonObject b = d.length < 3 ? null : days(r).get(LocalDate.of(d[0], d[1], d[2]));
        List<JsonObject> out = new ArrayList<>();
        if (b == null) return out;
        JsonArray rows = b.getAsJsonArray("rows");
        String useDate = LocalDate.of(d[0], d[1], d[2]).toString();
        double[] sum = new double[COLS.length];
        for (int i = 0; i < 4; i++) {
            double[] v = new double[COLS.length];
            for (int j = 0; j < COLS.length; j++) {
                v[j] = i < 3 ? col(rows.get(i).getAsJsonArray(), j) : sum[j];
                if (i < 3) sum[j] += v[j];
            }
            JsonObject o = new JsonObject();
            o.addProperty("tId", i + 1);
            o.addProperty("typeMe", MEALS[i]);
            o.addProperty("useDate", useDate);
            o.addProperty("companyCount", r.get("companyCount"));
            for (int j = 0; j < COLS.length; j++) o.addProperty(COLS[j], dec(v[j]));
            o.addProperty("groupon", dec(v[2]).toPlainString());
            o.addProperty("total", dec(v[8] + v[9]).toPlainString());
            o.addProperty("total2", dec(v[8] + v[9]));
            o.addProperty("avgPrice", dec(v[10] == 0 ? 0 : (v[8] + v[9]) / v[10]));
            out.add(o);
        }
        b.entrySet().stream().filter(x -> x.getValue().isJsonObject()).forEach(x -> {
            JsonObject v = x.getValue().getAsJsonObject().deepCopy();
            v.addProperty("useDate", useDate);
            out.get(0).add(x.getKey(), v);
        });
        return out;
    }

    /** dateStr "yyyy-M"或"yyyy-MM"规范成"yyyy-MM"。 */
    private static String month(Req r) {
        int[] p = Arrays.stream(r.need("dateStr", "月份").split("\\D+")).mapToInt(Works::id).toArray();
        if (p.length < 2) throw new Req.Fail("月份格式错误");
        return String.format("%04d-%02d", p[0], p[1]);
    }

    private static String monthOf(JsonObject o, String key) {
        String t = Store.str(o, key) != null ? Store.str(o, key) : Store.str(o, "createTime");
        return t == null || t.length() < 7 ? "" : t.substring(0, 7);
    }

    /** e在month（null为累计）的StarRankingVo；那段时间既没有自评也没有加星时为null。 */
    static JsonObject rank(Req r, JsonObject e, String month) {
        Map<String, Integer> kpi = new HashMap<>();
        for (JsonObject k : r.store.find("ouKpi", k -> Works.count(e).equals(Store.str(k, "kpiMan"))))
            kpi.put(monthOf(k, "kpiTime"), Works.parts(Store.str(k, "kpiContentID")).stream().mapToInt(p -> {
                String[] a = p.split(":");
                return a.length < 2 ? 0 : Math.max(0, Works.id(a[1].split("\\.")[0]));
            }).sum());
        kpi.keySet().removeIf(m -> month != null && !m.equals(month));
        List<JsonObject> stars = r.store.find(Works.WORK, w -> Works.type(w) == 21 && Works.by(w, e) && "2".equals(Store.str(w, "status"))
                && "同意".equals(Store.str(w, "result")) && (month == null || monthOf(w, "approveTime").equals(month)));
        if (kpi.isEmpty() && stars.isEmpty()) return null;
        int k = kpi.values().stream().mapToInt(Integer::intValue).sum(), a = stars.stream()
                .mapToInt(w -> Math.max(0, Store.num(w, w.has("leaderScore") ? "leaderScore" : "otherContent1"))).sum();
        JsonObject v = Works.copy(e, "tId", "employeeCount", "employeeName");
        String url = Store.str(e, "employeeUrl");
        v.addProperty("employeeUrl", url == null || url.isEmpty() ? "" : r.base + url); // 排名页直接用这个地址显示头像
        v.addProperty("kpiScores", k);
        v.addProperty("addScores", a);
        v.addProperty("scores", k + a);
        v.addProperty("positionName", Store.str(r.store.byId(Store.num(e, "positionID")), "positionName"));
        v.addProperty("departmentName", Store.str(r.store.byId(Store.num(e, "departmentID")), "departmentName"));
        v.addProperty("rankTime", month == null ? "" : month);
        v.addProperty("reviews", "");
        return v;
    }

    /** 调用者公司里有成绩的人，分数高的在前。 */
    static List<JsonObject> ranking(Req r, String month) {
        int company = Store.num(Works.who(r, "employeeCount"), "branchID");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : r.store.find("employee", e -> Store.num(e, "branchID") == company)) {
            JsonObject v = rank(r, e, month);
            if (v != null) l.add(v);
        }
        l.sort(Comparator.comparingInt((JsonObject v) -> -Store.num(v, "scores")));
        return l;
    }

    /** 当月前三名，后面跟着不与之重复的后三名；kpiPrivilege为0的人没有权限。 */
    static Object topThree(Req r) {
        if (Store.num(Works.who(r, "employeeCount"), "kpiPrivilege") == 0) throw new Req.Fail("您没有查看排名的权限");
        List<JsonObject> l = ranking(r, month(r)), out = new ArrayList<>(l.subList(0, Math.min(3, l.size())));
        out.addAll(l.subList(Math.max(out.size(), l.size() - 3), l.size()));
        return out;
    }
}
