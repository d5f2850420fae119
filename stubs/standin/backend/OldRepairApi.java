/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of older repair screens.
 * Table oldRepairs of the seed: one row per repair order (repairCode, assignedTo = empId, repairStatus, images,
 * logList, evaluate). Status codes are the old screens' own: 1 submitted, 2 assigned, 3 in hand, 30/70 overdue,
 * 99 paused (all still open), 4 done, 5/6 evaluated, 90 cannot be handled, 100 closed.
 */
package standin.backend;

import static standin.backend.BackendStandIn.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OldRepairApi {
    private OldRepairApi() {}

    private static final List<String> OPEN = Arrays.asList("1", "2", "3", "30", "70", "99");

    static void register() {
        on("repairService/historyRepairList", q -> { // the employee's repair orders, newest first, by page
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : rows("oldRepairs")) if (s(r, "assignedTo").equals(q.str("assignedTo"))) mine.add(r);
            mine.sort(Comparator.comparing((JsonObject r) -> s(r, "repairTime")).reversed());
            int size = number(q.str("pageSize"), 10), page = number(q.str("currentPage"), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, mine.size()); i++) {
                JsonObject o = new JsonObject();
                for (String k : new String[] {"repairCode", "repairClass", "repairDesc", "repairStatus", "repairTime"}) o.add(k, mine.get(i).get(k));
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("isLastPage", page * size >= mine.size());
            r.add("repairList", list);
            return r;
        });
        on("repairService/repairDetail", q -> {
            JsonObject r = repair(q), o = new JsonObject();
            for (String k : new String[] {"repairCode", "repairClass", "proName", "repairDesc"}) o.add(k, r.get(k));
            o.add("createTime", r.get("repairTime"));
            JsonArray images = new JsonArray();
            for (JsonElement i : r.getAsJsonArray("images")) images.add(base + "files/" + i.getAsString());
            o.add("images", images);
            JsonArray logs = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("logList")) {
                JsonObject l = e.getAsJsonObject().deepCopy(), emp = find("employees", "empId", s(l, "empId"));
                l.addProperty("repairCode", s(r, "repairCode"));
                if (emp != null) {
                    l.addProperty("employeeName", s(emp, "empName"));
                    l.addProperty("employeePhone", s(emp, "phone"));
                }
                logs.add(l);
            }
            o.add("logList", logs);
            return o;
        });
        on("repairService/cannotDeal", q -> operate(q, "90", q.str("cannotDoRepairDesc")));
        on("repairService/closeRepair", q -> operate(q, "100", q.str("closeRepairDesc")));
        on("repairService/findEvaluate", q -> {
            JsonObject e = repair(q).getAsJsonObject("evaluate");
            if (e == null) throw new Fail("该报修单没有评价");
            e = e.deepCopy();
            if (e.getAsJsonArray("evaluateDesc").size() == 0) e.addProperty("evaluateDesc", ""); // no words: sent as ""
            return e;
        });
        on("fileService/uploadResource", q -> { // stores each file part; answers their addresses, comma-separated
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, Object[]> f : q.files.entrySet()) {
                String name = UUID.randomUUID() + String.valueOf(f.getValue()[0]).replaceAll("^[^.]*", "");
                files.put(name, (byte[]) f.getValue()[1]);
                urls.add(base + "files/" + name);
            }
            if (urls.isEmpty()) throw new Fail("没有上传的图片");
            return new JsonPrimitive(String.join(",", urls));
        });
    }

    private static JsonObject repair(Req q) {
        JsonObject r = find("oldRepairs", "repairCode", q.str("repairCode"));
        if (r == null) throw new Fail("报修单不存在");
        return r;
    }

    /** An open order is marked cannot-handle (90) or closed (100) by the logged-in employee, with the reason and pictures. */
    private static JsonElement operate(Req q, String status, String reason) {
        JsonObject me = me(q), r = repair(q);
        if (me == null) throw new Fail(118, "登录已失效，请重新登录");
        if (reason == null || reason.trim().isEmpty()) throw new Fail("请填写原因");
        if (!OPEN.contains(s(r, "repairStatus"))) throw new Fail("该报修单已处理完成或已关闭");
        JsonObject l = new JsonObject();
        l.addProperty("repairStatus", status);
        l.addProperty("repairStatusdesc", reason);
        l.addProperty("empId", s(me, "empId"));
        l.addProperty("createTime", now());
        JsonArray images = new JsonArray();
        for (String u : String.valueOf(q.str("imageUrls")).split(",")) if (u.startsWith("http")) images.add(u);
        l.add("images", images);
        r.getAsJsonArray("logList").add(l);
        r.addProperty("repairStatus", status);
        return null;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
