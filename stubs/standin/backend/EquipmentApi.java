/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of equipment: the ledger, each
 * equipment's inspection / maintenance / repair archives, inspection plans and their records, maintenance and
 * repair plans, equipment work orders (list, batch accept) and the fault report (saveWorkorder with an equipId).
 * Equipment work orders are the rows of "workorders" that carry an equipId; repaircate SBBY marks upkeep, any
 * other a repair. A project (orgId) is a community.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static standin.backend.BackendStandIn.Fail;
import static standin.backend.BackendStandIn.Handler;
import static standin.backend.BackendStandIn.Req;
import static standin.backend.BackendStandIn.db;
import static standin.backend.BackendStandIn.empty;
import static standin.backend.BackendStandIn.find;
import static standin.backend.BackendStandIn.me;
import static standin.backend.BackendStandIn.now;
import static standin.backend.BackendStandIn.on;
import static standin.backend.BackendStandIn.rows;
import static standin.backend.BackendStandIn.s;

/**
 * Registers the equipment endpoints with BackendStandIn.on, each reading and changing the shared
 * in-memory rows of BackendStandIn.db, so a change made by one handler shows in the next request.
 * List endpoints filter rows through matches, where an empty filter lets every row through, then
 * cut one page with page, which defaults to startPage 1 and pageSize 10, so page 2 of 25 rows
 * gives rows 10 to 19. The inspect and bulkAcceptance handlers check every listed record before
 * they change any. The saveWorkorder handler takes over whichever handler held that path when
 * register ran, so register has to run after that handler is registered; otherwise a request
 * without an equipId fails.
 */
final class EquipmentApi {
    private EquipmentApi() {}

    static void register() {
        on("equipmentQueryService/getOrgList", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : rows("communities")) a.add(o("orgId", s(c, "comId"), "orgName", s(c, "comName")));
            return a;
        });
        on("equipmentQueryService/getEqTypeList", q -> db.getAsJsonArray("eqTypes").deepCopy());
        on("equipmentQueryService/getInspectCate", q -> db.getAsJsonArray("inspectCates").deepCopy());
        on("workorderQueryService/queryEquipWorkorderRepairCate", q -> db.getAsJsonArray("eqRepairCates").deepCopy());
        on("workorderQueryService/queryEquipWorkorderStatus", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject st : rows("workorderStatuses")) a.add(o("statusCode", s(st, "statusId"), "statusName", s(st, "statusName")));
            return a;
        });
        on("equipmentQueryService/getPlanDateList", q -> { // the months in which upkeep or repair plans next fall due
            TreeSet<String> months = new TreeSet<>();
            for (JsonObject p : rows("eqPlans")) if (p.has("nextTime")) months.add(s(p, "nextTime").substring(0, 7));
            JsonArray a = new JsonArray();
            for (String m : months) a.add(o("id", m, "name", m));
            return a;
        });
        on("equipmentQueryService/getEqList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : rows("equipment")) {
                String text = s(e, "equipId") + s(e, "serialCode") + s(e, "equipName");
                if (matches(q.str("typeId"), s(e, "typeId")) && matches(q.str("orgId"), s(e, "orgId"))
                        && (empty(q.str("search")) || text.contains(q.str("search")))) {
                    // the list shows its orgId as the project's name
                    l.add(o("equipId", s(e, "equipId"), "equipName", s(e, "equipName"), "equipModel", s(e, "equipModel"),
                            "equipArea", s(e, "equipArea"), "orgId", orgName(e)));
                }
            }
            return page(l, q);
        });
        on("equipmentQueryService/getEqInfo", q -> {
            JsonObject e = equipment(q.str("code")).deepCopy();
            e.addProperty("orgName", orgName(e));
            return e;
        });
        on("equipmentQueryService/queryInspectArchives", q -> {
            JsonObject e = equipment(q.str("serialCode"));
            JsonArray tasks = new JsonArray(), plans = new JsonArray();
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject i : rows("inspections")) {
                if (!s(e, "equipId").equals(s(i, "equipId"))) continue;
                JsonObject p = find("eqPlans", "itemId", s(i, "itemId"));
                if ("0".equals(s(i, "status"))) {
                    tasks.add(o("recordId", s(i, "recordId"), "itemId", s(i, "itemId"), "planId", s(i, "itemId"), "planStart", s(i, "createTime"),
                            "statusDesc", "未检", "planStatus", s(p, "planStatus"), "equipId", s(e, "equipId"), "equipName", s(e, "equipName"),
                            "equipModel", s(e, "equipModel"), "equipArea", s(e, "equipArea"), "orgName", orgName(e)));
                } else {
                    JsonObject emp = find("employees", "empId", s(i, "employeeId"));
                    records.add(o("recordId", s(i, "recordId"), "actualTime", s(i, "actualTime"), "employeeName", emp == null ? null : s(emp, "empName"),
                            "equipId", s(e, "equipId"), "equipName", s(e, "equipName"), "eqStatusDesc", s(i, "eqStatus"), "detail", s(i, "detail")));
                }
            }
            for (JsonObject p : plans(e, "XJ")) {
                plans.add(o("equipId", s(e, "equipId"), "equipName", s(e, "equipName"), "cycleNum", s(p, "cycle"), "planStatus", s(p, "planStatus"),
                        "beginTime", s(p, "startTime"), "endTime", s(p, "endTime")));
            }
            JsonObject r = page(records, q);
            r.add("sbxjList", tasks);
            r.add("xjjhList", plans);
            return r;
        });
        on("equipmentQueryService/queryMaintainArchives", q -> archive(q, true, "sbbyList", "byjhList"));
        on("equipmentQueryService/queryRepairArchives", q -> archive(q, false, "sbwxList", "wxjhList"));
        on("equipmentQueryService/getInspectList", q -> { // inspection plans, each with its equipment and whether this round is done
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("eqPlans")) {
                if (!"XJ".equals(s(p, "planType")) || !matches(q.str("orgId"), s(p, "orgId")) || !matches(q.str("condition"), s(p, "cateId"))) continue;
                JsonArray eqs = new JsonArray();
                for (String id : ids(p)) {
                    JsonObject e = find("equipment", "equipId", id);
                    boolean open = false;
                    for (JsonObject i : rows("inspections")) open |= s(p, "itemId").equals(s(i, "itemId")) && id.equals(s(i, "equipId")) && "0".equals(s(i, "status"));
                    eqs.add(o("equipName", s(e, "equipName"), "equipArea", s(e, "equipArea"), "doStatus", open ? "未检" : "已检",
                            "costTime", s(p, "deadline"), "cycleTime", s(p, "cycle")));
                }
                JsonObject row = o("itemId", s(p, "itemId"), "planName", s(p, "planName"), "count", "" + eqs.size());
                row.add("eqList", eqs);
                l.add(row);
            }
            return page(l, q);
        });
        on("equipmentQueryService/getInspectDetail", q -> { // status 1: not yet inspected, 2: inspected
            String want = "1".equals(q.str("status")) ? "0" : "1";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject i : rows("inspections")) {
                if (!s(i, "itemId").equals(q.str("itemId")) || !want.equals(s(i, "status"))) continue;
                JsonObject e = find("equipment", "equipId", s(i, "equipId"));
                l.add(o("recordId", s(i, "recordId"), "equipId", s(e, "equipId"), "equipName", s(e, "equipName"), "equipModel", s(e, "equipModel"),
                        "equipArea", s(e, "equipArea"), "orgName", orgName(e), "createTime", s(i, "createTime")));
            }
            return page(l, q);
        });
        on("equipmentService/inspect", q -> {
            JsonObject emp = loggedIn(q);
            String status = q.str("eqStatus");
            if (!"0".equals(status) && !"1".equals(status)) throw new Fail("请选择设备运行状态");
            List<JsonObject> records = new ArrayList<>();
            for (String id : String.valueOf(q.str("recordIdList")).split(",")) {
                JsonObject i = find("inspections", "recordId", id);
                if (i == null || !"0".equals(s(i, "status"))) throw new Fail("巡检任务不存在或已巡检");
                records.add(i);
            }
            for (JsonObject i : records) {
                i.addProperty("status", "1");
                i.addProperty("eqStatus", "1".equals(status) ? "正常" : "异常");
                i.addProperty("detail", q.str("detail"));
                i.addProperty("urls", q.str("urls"));
                i.addProperty("employeeId", s(emp, "empId"));
                i.addProperty("actualTime", now());
            }
            return null;
        });
        on("equipmentQueryService/getEquipPlanListNew", q -> { // planType SBBY (upkeep) or SBWX (repair); dateFlag a month from getPlanDateList
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("eqPlans")) {
                if (!s(p, "planType").equals(q.str("planType")) || !matches(q.str("orgId"), s(p, "orgId"))
                        || !(empty(q.str("dateFlag")) || s(p, "nextTime").startsWith(q.str("dateFlag")))) continue;
                JsonObject e = find("equipment", "equipId", ids(p).get(0)), emp = find("employees", "empId", s(p, "employeeId"));
                l.add(o("itemId", s(p, "itemId"), "equipId", s(e, "equipId"), "equipName", s(e, "equipName"), "equipArea", s(e, "equipArea"),
                        "orgName", orgName(e), "employeeName", s(emp, "empName"), "operatePhone", s(emp, "phone"), "planStatus", s(p, "planStatus"),
                        "startTime", s(p, "nextTime")));
            }
            return page(l, q);
        });
        on("equipmentQueryService/getPlanDetail", q -> {
            JsonObject p = find("eqPlans", "itemId", q.str("itemId"));
            if (p == null) throw new Fail("计划不存在");
            JsonObject e = find("equipment", "equipId", ids(p).get(0));
            JsonObject r = o("equipId", s(e, "equipId"), "equipName", s(e, "equipName"), "equipArea", s(e, "equipArea"), "orgName", orgName(e),
                    "posName", s(e, "posName"), "cycle", s(p, "cycle"), "dealType", s(p, "dealType"), "detail", s(p, "detail"),
                    "beginTime", s(p, "startTime"), "endTime", s(p, "endTime"), "startTime", s(p, "nextTime"));
            r.addProperty("budget", Double.parseDouble(s(p, "budget")));
            return r;
        });
        on("equipmentQueryService/getEquipWorkorder", q -> { // the employee's equipment orders: todo, doing, done, or history (raised by them)
            String phone = s(loggedIn(q), "phone"), tab = String.valueOf(q.str("queryStatus"));
            List<String> statuses = Arrays.asList(tab.equals("todo") ? new String[] {"1", "2"} : tab.equals("doing") ? new String[] {"3"} : new String[] {"4", "5", "6"});
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : orders()) {
                if (tab.equals("history") ? phone.equals(s(w, "creatorPhone")) : phone.equals(s(w, "assignPhone")) && statuses.contains(s(w, "status"))) l.add(row(w));
            }
            return page(l, q);
        });
        on("workorderQueryService/queryEquipWorkorderList", q -> { // equipment orders at one project and position
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : orders()) {
                JsonObject e = find("equipment", "equipId", s(w, "equipId"));
                if (matches(q.str("orgId"), s(e, "orgId")) && matches(q.str("equipArea"), s(e, "equipArea"))
                        && matches(q.str("workorderStatus"), s(w, "status")) && matches(q.str("repaircate"), s(w, "repaircate"))) l.add(row(w));
            }
            JsonObject r = page(l, q);
            r.add("workOrderList", r.remove("list"));
            return r;
        });
        on("workorderService/bulkAcceptance", q -> { // type 1: the given orders; 2: all the employee's orders waiting to be accepted
            JsonObject emp = loggedIn(q);
            List<JsonObject> accept = new ArrayList<>();
            if ("2".equals(q.str("type"))) {
                for (JsonObject w : orders()) if (s(emp, "phone").equals(s(w, "assignPhone")) && "2".equals(s(w, "status"))) accept.add(w);
            } else if (!empty(q.str("workorderCode"))) {
                for (String code : q.str("workorderCode").split(";")) {
                    JsonObject w = find("workorders", "workorderCode", code);
                    if (w == null || !"2".equals(s(w, "status"))) throw new Fail("工单" + code + "不是待接单状态");
                    accept.add(w);
                }
            }
            if (accept.isEmpty()) throw new Fail("请选择要提交的工单");
            for (JsonObject w : accept) {
                w.addProperty("status", "3");
                w.addProperty("assignPhone", s(emp, "phone"));
                db.getAsJsonArray("workorderLogs").add(o("logId", "l" + (rows("workorderLogs").size() + 1), "workorderCode", s(w, "workorderCode"),
                        "operation", "accept", "headText", q.str("empName") + " 接单", "detail", "", "createTime", now()));
            }
            return null;
        });
        // The fault report shares its path with the other work orders' save: it is told apart by its equipId.
        final Handler other = BackendStandIn.HANDLERS.get("workorderService/saveWorkorder");
        on("workorderService/saveWorkorder", q -> {
            if (empty(q.str("equipId"))) {
                if (other == null) throw new Fail("缺少设备");
                return other.handle(q);
            }
            JsonObject e = equipment(q.str("equipId"));
            if (empty(q.str("detail"))) throw new Fail("请输入故障描述");
            int n = 0;
            for (JsonObject w : rows("workorders")) n = Math.max(n, Integer.parseInt(s(w, "workorderCode").substring(1)));
            String code = "W" + (n + 1);
            JsonObject w = o("workorderCode", code, "category", "3", "categoryName", "设备维修", "repaircate", q.str("repaircate"), "source", "APP",
                    "comId", s(e, "orgId"), "equipId", s(e, "equipId"), "detail", q.str("detail"), "status", "1", "creatorName", q.str("creatorName"),
                    "creatorPhone", q.str("creatorPhone"), "startTime", now(), "occurTime", q.str("occurTime"), "breakLevel", q.str("breakLevel"),
                    "pic", q.str("pic"), "video", q.str("video"), "file", q.str("file"), "radio", q.str("radio"), "workEvent", "");
            db.getAsJsonArray("workorders").add(w);
            db.getAsJsonArray("workorderLogs").add(o("logId", "l" + (rows("workorderLogs").size() + 1), "workorderCode", code, "operation", "create",
                    "headText", q.str("creatorName") + " 创建工单", "detail", q.str("detail"), "createTime", now()));
            return null;
        });
    }

    /** Maintenance (upkeep) or repair archive of one equipment: its open orders, its plans, and a page of its finished orders. */
    private static JsonObject archive(Req q, boolean upkeep, String ordersKey, String plansKey) {
        JsonObject e = equipment(q.str("serialCode"));
        JsonArray open = new JsonArray(), plans = new JsonArray();
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject w : orders()) {
            if (!s(e, "equipId").equals(s(w, "equipId")) || upkeep != "SBBY".equals(s(w, "repaircate"))) continue;
            JsonObject st = find("workorderStatuses", "statusId", s(w, "status")), emp = find("employees", "phone", s(w, "assignPhone"));
            if (st != null && st.has("done")) {
                done.add(o("workorderId", s(w, "workorderCode"), "workorderCode", s(w, "workorderCode"), "createTime", s(w, "startTime"),
                        "overTime", s(w, "overTime"), "operatorName", emp == null ? null : s(emp, "empName")));
            } else {
                open.add(o("workorderCode", s(w, "workorderCode"), "workorderDetail", s(w, "detail"), "equipArea", s(e, "equipArea"),
                        "statusDesc", st == null ? null : s(st, "statusName"), "createTime", s(w, "startTime")));
            }
        }
        for (JsonObject p : plans(e, upkeep ? "SBBY" : "SBWX")) {
            plans.add(o("planId", s(p, "itemId"), "detail", s(p, "detail"), "equipArea", s(e, "equipArea"), "nextTime", s(p, "nextTime")));
        }
        JsonObject r = page(done, q);
        r.add(ordersKey, open);
        r.add(plansKey, plans);
        return r;
    }

    private static JsonObject equipment(String code) {
        JsonObject e = find("equipment", "equipId", code);
        if (e == null) e = find("equipment", "serialCode", code);
        if (e == null) throw new Fail("未找到该设备");
        return e;
    }

    private static JsonObject loggedIn(Req q) {
        JsonObject e = me(q);
        if (e == null) throw new Fail(118, "登录已失效，请重新登录");
        return e;
    }

    private static String orgName(JsonObject equipment) {
        JsonObject c = find("communities", "comId", s(equipment, "orgId"));
        return c == null ? null : s(c, "comName");
    }

    private static List<String> ids(JsonObject plan) {
        List<String> l = new ArrayList<>();
        for (com.google.gson.JsonElement id : plan.getAsJsonArray("equipIds")) l.add(id.getAsString());
        return l;
    }

    /** The plans of one kind (XJ inspection, SBBY upkeep, SBWX repair) that cover the equipment. */
    private static List<JsonObject> plans(JsonObject equipment, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : rows("eqPlans")) if (type.equals(s(p, "planType")) && ids(p).contains(s(equipment, "equipId"))) l.add(p);
        return l;
    }

    /** Equipment work orders, newest first. */
    private static List<JsonObject> orders() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : rows("workorders")) if (w.has("equipId")) l.add(w);
        l.sort((a, b) -> s(b, "startTime").compareTo(s(a, "startTime")));
        return l;
    }

    /** A work order as the equipment order lists show it (the place is shown as community + building + unit + room). */
    private static JsonObject row(JsonObject w) {
        JsonObject e = find("equipment", "equipId", s(w, "equipId")), st = find("workorderStatuses", "statusId", s(w, "status"));
        JsonObject b = find("builds", "buildId", s(w, "buildId")), u = find("units", "unitCode", s(w, "unitCode")), r = find("rooms", "roomId", s(w, "roomId"));
        return o("workorderCode", s(w, "workorderCode"), "comName", orgName(e), "buildName", b == null ? "" : s(b, "buildName"),
                "unitName", u == null ? "" : s(u, "unitName"), "roomName", r == null ? "" : s(r, "roomName"), "detail", s(w, "detail"),
                "equipName", s(e, "equipName"), "statusName", st == null ? null : s(st, "statusName"), "workorderStatus", s(w, "status"),
                "createTime", s(w, "startTime"), "repaircate", s(w, "repaircate"), "workEvent", s(w, "workEvent"), "creatorName", s(w, "creatorName"));
    }

    /** One page of rows (startPage from 1, pageSize 10 unless given), with isLastPage. */
    private static JsonObject page(List<JsonObject> all, Req q) {
        int page = empty(q.str("startPage")) ? 1 : Integer.parseInt(q.str("startPage"));
        int size = empty(q.str("pageSize")) ? 10 : Integer.parseInt(q.str("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("isLastPage", page * size >= all.size());
        r.addProperty("totalCnt", all.size());
        return r;
    }

    /** An object of key, value pairs (null values left out). */
    private static JsonObject o(String... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.addProperty(kv[i], kv[i + 1]);
        return r;
    }

    /** An empty filter matches everything. */
    private static boolean matches(String filter, String value) {
        return empty(filter) || filter.equals(value);
    }
}
