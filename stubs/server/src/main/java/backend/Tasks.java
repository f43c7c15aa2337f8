// Local stand-in for the dining-master back end (stubs/server): no real server can be had.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 待办（"mywork"表：employeeCount、workContent、range、important、workResult "0"未完成/"1"已完成）和
 * 定时提醒（"alarm"表：employeeCount、alarmContent、alarmTime、sendrange），API.md §9。
 * 提醒到了alarmTime即算已提醒（alarmStatus 1）。
 */
final class Tasks {
    static void install(Map<String, BackendServer.Api> routes) {
        routes.put("api/userMyWork/saveUserMyWork", Tasks::saveWork);
        routes.put("api/userMyWork/findUserMyWorkList", Tasks::works);
        routes.put("api/userMyWork/signCompleteOrNot", r -> {
            JsonObject m = one(r, "mywork", "tId");
            m.addProperty("workResult", "1".equals(r.get("workResult")) ? "1" : "0");
            m.addProperty("workEndTime", "1".equals(r.get("workResult")) ? Store.now() : "");
            return m;
        });
        routes.put("api/userMyWork/updateUserMyWork", r -> {
            JsonObject m = one(r, "mywork", "tId");
            m.addProperty("workContent", r.need("workContent", "待办内容"));
            m.addProperty("important", "1".equals(r.get("important")) ? "1" : "0");
            r.message("修改成功");
            return m;
        });
        routes.put("api/userMyWork/operateUserMyWorkById", r -> {
            JsonObject m = one(r, "mywork", "modelId");
            if ("3".equals(r.get("status"))) r.store.remove("mywork", m);
            r.message("删除成功");
            return m;
        });
        routes.put("api/userAlarm/saveUserAlarm", Tasks::saveAlarm);
        routes.put("api/userAlarm/findUserAlarmList", Tasks::alarms);
        routes.put("api/userAlarm/operateUserAlarmById", r -> {
            JsonObject a = one(r, "alarm", "tId");
            r.store.remove("alarm", a);
            r.message("删除成功");
            return alarmVo(a);
        });
    }

    private static JsonObject one(Req r, String kind, String key) {
        int id = r.num(key, -1);
        JsonObject o = r.store.first(kind, x -> Store.num(x, "tId") == id);
        if (o == null) throw new Req.Fail("记录不存在或已删除");
        return o;
    }

    static Object saveWork(Req r) {
        JsonObject me = Works.who(r, "employeeCount"), m = Works.form(r, "workContent", "range");
        r.need("workContent", "待办内容");
        m.addProperty("employeeCount", Works.count(me));
        m.addProperty("important", "1".equals(r.get("important")) ? "1" : "0");
        m.addProperty("workResult", "0");
        r.message("添加成功");
        return r.store.add("mywork", m);
    }

    /** 自己建的或范围里有自己的待办，按workResult分两页签，新的在前。 */
    static Object works(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        String result = "1".equals(r.get("workResult")) ? "1" : "0";
        return r.page(Works.newest(r.store.find("mywork", m -> (Works.by(m, me) || Works.inRange(Store.str(m, "range"), me))
                && result.equals(Store.str(m, "workResult")))));
    }

    /** 表单没有身份：提醒属于会话里（或最近登录）的人，另给sendrange里的人。 */
    static Object saveAlarm(Req r) {
        JsonObject me = Works.who(r, "employeeCount"), a = Works.form(r, "alarmContent", "alarmTime", "sendrange");
        r.need("alarmContent", "提醒内容");
        r.need("alarmTime", "提醒时间");
        a.addProperty("employeeCount", Works.count(me));
        r.store.add("alarm", a);
        r.message("设置提醒成功");
        return alarmVo(a);
    }

    static Object alarms(Req r) {
        JsonObject me = Works.who(r, "employeeCount");
        int status = r.num("alarmStatus", 0);
        return r.page(Works.newest(r.store.find("alarm", a -> (Works.by(a, me) || Works.inRange(Store.str(a, "sendrange"), me))
                && Store.num(alarmVo(a), "alarmStatus") == status))).stream().map(Tasks::alarmVo).toList();
    }

    private static JsonObject alarmVo(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("alarmStatus", Store.str(a, "alarmTime").compareTo(Store.now()) <= 0 ? 1 : 0);
        return v;
    }
}
