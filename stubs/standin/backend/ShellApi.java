/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of the home and "me" screens.
 * An employee's "access" lists the optional home entries granted (BaseServiceAccess's keys), "score" is the score
 * the back end keeps for them; feedback goes into the table "feedbacks".
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.backend.BackendStandIn.*;

final class ShellApi {
    private ShellApi() {}

    static void register() {
        on("baseService/carouselList1", q -> { // the news notices (type 4), newest first, for the home ticker
            TaskApi.user(q);
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject n : rows("notices")) if ("4".equals(s(n, "type"))) news.add(n);
            news.sort((a, b) -> s(b, "createtime").compareTo(s(a, "createtime")));
            JsonArray list = new JsonArray();
            for (JsonObject n : news) {
                JsonObject o = new JsonObject();
                o.addProperty("alert", s(n, "summary"));
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("noticeList", list);
            return r;
        });
        on("baseService/access", q -> {
            JsonObject e = find("employees", "empName", q.str("empName"));
            if (e == null) throw new Fail("员工不存在");
            JsonObject r = new JsonObject();
            for (String k : new String[] {"statistiscAccess", "proprietoryServiceAccess", "displayCenter", "manageCheckAccess", "AddTemporaryAccess"}) {
                r.addProperty(k, e.has("access") && e.getAsJsonArray("access").toString().contains("\"" + k + "\"") ? "1" : "0");
            }
            return r;
        });
        on("baseService/changeStatus", q -> { // on duty (1) <-> off duty (0)
            JsonObject e = TaskApi.user(q);
            e.addProperty("workStatus", "0".equals(s(e, "workStatus")) ? "1" : "0");
            JsonObject r = new JsonObject();
            r.addProperty("status", Integer.parseInt(s(e, "workStatus")));
            return r;
        });
        on("baseService/todayRepair", q -> { // work orders done, tasks finished, evaluated repairs, overdue tasks, score
            JsonObject e = TaskApi.user(q);
            int orders = 0, jobs = 0, evaluated = 0, over = 0;
            for (JsonObject w : rows("workorders")) {
                JsonObject st = find("workorderStatuses", "statusId", s(w, "status"));
                if (s(e, "phone").equals(s(w, "assignPhone")) && st != null && st.has("done")) orders++;
            }
            for (JsonObject j : rows("jobs")) {
                if (!TaskApi.ids(s(j, "executerids")).contains(s(e, "empId"))) continue;
                if ("1".equals(s(j, "jobStatus")) || "2".equals(s(j, "jobStatus"))) jobs++;
                if (TaskApi.overdue(j)) over++;
            }
            for (JsonObject o : rows("oldRepairs")) {
                if (s(e, "empId").equals(s(o, "assignedTo")) && ("5".equals(s(o, "repairStatus")) || "6".equals(s(o, "repairStatus")))) evaluated++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("wkOrderCount", "" + orders);
            r.addProperty("jobCount", "" + jobs);
            r.addProperty("evaluateCount", "" + evaluated);
            r.addProperty("overCount", "" + over);
            r.addProperty("score", e.has("score") ? s(e, "score") : "0");
            return r;
        });
        on("baseService/createFeedBack", q -> {
            JsonObject e = TaskApi.user(q);
            if (q.str("fbContext") == null || q.str("fbContext").trim().isEmpty()) throw new Fail("意见反馈不能为空");
            JsonObject f = new JsonObject();
            f.addProperty("empId", s(e, "empId"));
            f.addProperty("fbContext", q.str("fbContext"));
            f.addProperty("imagesUrl", q.str("imagesUrl"));
            f.addProperty("createTime", now());
            if (!db.has("feedbacks")) db.add("feedbacks", new JsonArray());
            db.getAsJsonArray("feedbacks").add(f);
            return null;
        });
    }
}
