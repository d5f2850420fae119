/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of work orders.
 * Tables: workorders (status as in workorderStatuses; startTime: when it was raised; appointTime: the appointment;
 * assignPhone: the employee the order waits on; pending: an operation, 8 invalid or 14 delay, waiting for approval;
 * media lists hold file names under files/ or URLs; rows with an equipId are equipment orders, see EquipmentApi),
 * workorderLogs (one row per operation), workorderEvents, invalidReasons, repairTypes (three levels; orgId: the
 * department that takes the type), and the shared orgs, employees, communities, builds, units, rooms, equipment.
 * Roles: a manager (leader of an org that has sub-orgs) dispatches new orders and approves or rejects requests;
 * the assignee accepts, reports progress, finishes, asks for delay or invalidation, returns or transfers.
 * queryOperateList offers each employee the operations open to them on an order, and operate accepts only those.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.backend.BackendStandIn.*;

/**
 * Registers handlers that serve work orders from the shared in-memory JSON tables and change those
 * rows in place. The list and count endpoints decide which orders belong to a tab through inTab,
 * and the detail endpoints build their answer from view, media and logView, which turn stored file
 * names into URLs under files/. Most changes to an order go through assign, back or one branch of
 * operate, and each appends a log row whose id comes from the table size and whose media come from
 * the request's semicolon-separated pic, video, radio and file values. saveWorkorder creates an
 * order with status 1. When assignPhone matches no employee, it hands the order to the on-duty
 * receiver with the fewest open orders, and receivers puts the repair type's department ahead of
 * the rest.
 */
final class WorkOrderApi {
    private WorkOrderApi() {}

    private static final List<String> CATEGORIES = Arrays.asList("BSBX", "报事报修", "ZXJY", "咨询建议", "TS", "投诉工单", "QT", "其他工单", "SBBX", "设备报修");

    static void register() {
        on("workorderQueryService/queryWorkorderCount", q -> {
            JsonObject e = user(q), r = new JsonObject();
            int todo = 0, doing = 0;
            for (JsonObject w : rows("workorders")) {
                if (inTab(e, w, "todo")) todo++;
                if (inTab(e, w, "doing")) doing++;
            }
            r.addProperty("todoAmount", todo);
            r.addProperty("doingAmount", doing);
            return r;
        });
        on("workorderQueryService/queryIsParent", q -> {
            if (!isManager(user(q))) throw new Fail("没有部门工单权限");
            return null;
        });
        on("workorderQueryService/queryWorkorder", q -> {
            JsonObject e = user(q);
            String tab = q.str("queryStatus");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : rows("workorders")) {
                if ("room".equals(tab) ? !String.valueOf(q.str("roomId")).equals(s(w, "roomId")) : !inTab(e, w, tab)) continue;
                if (!matches(q, w, "status", "comId", "buildId", "unitCode", "category", "eventId", "repaircate", "warn", "pause", "evaluate")) continue;
                JsonObject o = view(w), assignee = find("employees", "phone", s(w, "assignPhone"));
                if (!empty(q.str("roomName")) && !s(o, "roomName").contains(q.str("roomName"))) continue;
                if (!empty(q.str("childName")) && (assignee == null || !s(assignee, "empName").contains(q.str("childName")))) continue;
                l.add(o);
            }
            l.sort((a, b) -> s(b, "startTime").compareTo(s(a, "startTime"))); // newest first
            return page(l, q);
        });
        on("workorderQueryService/queryStatus", q -> list(rows("workorderStatuses"), "statusId", "statusName"));
        on("workorderQueryService/queryEvent", q -> list(rows("workorderEvents"), "eventId", "eventName"));
        on("workorderQueryService/queryCommunity", q -> {
            JsonObject e = me(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : rows("communities")) if (e == null || e.getAsJsonArray("comIds").contains(c.get("comId"))) l.add(c);
            return list(l, "comId", "comName");
        });
        on("workorderQueryService/queryBuild", q -> list(where("builds", "comId", q.str("comId")), "buildId", "buildName"));
        on("workorderQueryService/queryUnit", q -> list(where("units", "buildId", q.str("buildId")), "unitCode", "unitName"));
        on("workorderQueryService/queryRoom", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : where("rooms", "buildId", q.str("buildId"))) if (empty(q.str("unitCode")) || q.str("unitCode").equals(s(r, "unitCode"))) l.add(r);
            return list(l, "roomId", "roomName");
        });
        on("workorderQueryService/queryWorkorderDetail", q -> {
            JsonObject w = order(q), o = view(w);
            for (String k : new String[] {"category", "repaircate", "type", "source", "status", "detail", "creatorName", "creatorPhone",
                    "finishTime", "dutyName", "teamOrgName", "workorderTeamCode", "workorderDetail", "starDetail"}) o.addProperty(k, str(w, k));
            o.addProperty("createTime", str(w, "startTime"));
            o.addProperty("startTime", str(w, "appointTime"));
            o.addProperty("workorderTeamType", w.has("workorderTeamType") ? s(w, "workorderTeamType") : "0");
            o.addProperty("starLevel", w.has("starLevel") ? w.get("starLevel").getAsInt() : 0);
            o.addProperty("repaircateName", typeName(s(w, "type")));
            JsonObject eq = find("equipment", "equipId", s(w, "equipId"));
            if (eq != null) { // an equipment order (the detail shows it as SBBX)
                o.addProperty("category", "SBBX");
                o.addProperty("equipId", s(eq, "equipId"));
                o.addProperty("equipName", s(eq, "equipName"));
                o.addProperty("equipArea", s(eq, "equipArea"));
            }
            media(w, o);
            JsonArray logs = new JsonArray();
            List<JsonObject> l = where("workorderLogs", "workorderCode", s(w, "workorderCode"));
            for (int i = l.size() - 1; i >= 0; i--) logs.add(logView(l.get(i))); // newest first
            o.add("logList", logs);
            return o;
        });
        on("workorderQueryService/queryOperateList", q -> operations(user(q), order(q)));
        on("workorderService/operate", q -> {
            operate(q, user(q), order(q), q.str("operation"));
            return null;
        });
        on("workorderQueryService/queryType", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : rows("repairTypes")) a.add(t);
            return a;
        });
        on("workorderQueryService/queryReceiver", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : receivers(q.str("type"), q.str("comId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("employeeName", s(e, "empName"));
                o.addProperty("employeePhone", s(e, "phone"));
                o.addProperty("employeeImage", s(e, "empImage"));
                o.addProperty("posName", s(e, "posName"));
                o.addProperty("check", false);
                a.add(o);
            }
            return a;
        });
        on("workorderService/saveWorkorder", q -> {
            JsonObject me = user(q);
            if (empty(q.str("detail"))) throw new Fail("请输入报修描述");
            if (empty(q.str("comId"))) throw new Fail("请选择报修位置");
            JsonObject w = new JsonObject();
            w.addProperty("workorderCode", nextCode());
            String category = empty(q.str("category")) ? "BSBX" : q.str("category");
            w.addProperty("category", category);
            w.addProperty("categoryName", CATEGORIES.contains(category) ? CATEGORIES.get(CATEGORIES.indexOf(category) + 1) : category);
            for (String k : new String[] {"repaircate", "type", "source", "comId", "buildId", "roomId", "detail", "creatorName", "creatorPhone"})
                if (!empty(q.str(k))) w.addProperty(k, q.str(k));
            if (!empty(q.str("unitId"))) w.addProperty("unitCode", q.str("unitId"));
            boolean owner = !empty(q.str("proprietorName"));
            w.addProperty("name", owner ? q.str("proprietorName") : s(me, "empName"));
            w.addProperty("phone", owner ? q.str("proprietorPhone") : s(me, "phone"));
            w.addProperty("startTime", now());
            w.addProperty("workEvent", "");
            for (String k : new String[] {"pic", "video", "radio", "file"}) w.add(k + "List", split(q.str(k)));
            w.addProperty("status", "1");
            w.addProperty("assignPhone", "");
            db.getAsJsonArray("workorders").add(w);
            log(w, me, "1", s(me, "empName") + " 创建工单", q.str("detail"), null, q);
            JsonObject to = find("employees", "phone", q.str("assignPhone"));
            if (to == null) { // automatic dispatch: the receiver with the fewest open orders
                for (JsonObject e : receivers(q.str("type"), q.str("comId"))) if (to == null || open(e) < open(to)) to = e;
            }
            if (to != null) assign(w, me, "36", to, null, empty(q.str("assignPhone")) ? "系统" : null);
            return null;
        });
        on("workorderQueryService/queryInvalid", q -> list(rows("invalidReasons"), "invalidId", "invalidName"));
        on("wkorderService/selectOnlyOrgTree", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : rows("orgs")) {
                JsonObject x = new JsonObject();
                for (String k : new String[] {"orgId", "pid", "orgName", "orgLeaderEmployeeId"}) x.addProperty(k, s(o, k));
                a.add(x);
            }
            return a;
        });
        on("wkorderService/countTeamWorkOrderNum", q -> { // open collaborative orders raised from this one
            int n = 0;
            for (JsonObject t : where("workorders", "workorderTeamCode", s(order(q), "workorderCode"))) if ("2".equals(s(t, "workorderTeamType")) && !done(t)) n++;
            JsonObject r = new JsonObject();
            r.addProperty("num", String.valueOf(n));
            return r;
        });
        on("wkorderService/addTeamWorkRepair", q -> { // a collaborative order for a department, sent to its leader
            JsonObject me = user(q), w = order(q), org = find("orgs", "orgId", q.str("orgId"));
            if (!offered(me, w).contains("32")) throw new Fail("当前工单状态不能进行此操作");
            JsonObject leader = find("employees", "empId", org == null ? null : s(org, "orgLeaderEmployeeId"));
            if (leader == null) throw new Fail("此协同部门无负责人");
            JsonObject t = w.deepCopy();
            for (String k : new String[] {"pending", "eventId", "pause", "warn", "dispatchPhone", "appointTime", "kh", "wx", "wy", "picList", "videoList", "radioList", "fileList"}) t.remove(k);
            t.addProperty("workorderCode", nextCode());
            t.addProperty("startTime", now());
            t.addProperty("workEvent", "");
            t.addProperty("workorderTeamType", "2");
            t.addProperty("workorderTeamCode", s(w, "workorderCode"));
            t.addProperty("workorderDetail", s(w, "detail"));
            t.addProperty("detail", q.str("detail"));
            t.addProperty("teamOrgName", s(org, "orgName"));
            db.getAsJsonArray("workorders").add(t);
            w.addProperty("workorderTeamType", "1");
            w.addProperty("workorderTeamCode", s(t, "workorderCode"));
            w.addProperty("workorderDetail", q.str("detail"));
            w.addProperty("teamOrgName", s(org, "orgName"));
            log(w, me, "32", s(me, "empName") + " 发起协同：" + s(org, "orgName"), q.str("detail"), q.str("detail"), q);
            log(t, me, "1", s(me, "empName") + " 创建协同工单", q.str("detail"), null, q);
            assign(t, me, "36", leader, q, null);
            return null;
        });
        on("workorderService/saveSignInfo", q -> { // kh customer, wx repairer, wy property
            JsonObject w = order(q);
            boolean any = false;
            for (String k : new String[] {"kh", "wx", "wy"}) if (!empty(q.str(k))) { w.addProperty(k, q.str(k)); any = true; }
            if (!any) throw new Fail("签名为空");
            return null;
        });
        on("workorderQueryService/querySignInfo", q -> {
            JsonObject w = order(q), r = new JsonObject();
            for (String k : new String[] {"kh", "wx", "wy"}) r.addProperty(k, empty(s(w, k)) ? "" : url(s(w, k)));
            return r;
        });
        on("workorderQueryService/queryEmpList1", q -> { // who an order can go to: on-duty staff serving its community
            JsonObject w = order(q);
            List<JsonObject> l = new ArrayList<>();
            JsonObject eq = find("equipment", "equipId", s(w, "equipId"));
            for (JsonObject e : rows("employees")) {
                if (s(e, "phone").equals(s(w, "assignPhone"))) continue;
                if (w.has("comId") ? e.getAsJsonArray("comIds").contains(w.get("comId")) : eq == null || s(e, "orgId").equals(s(eq, "orgId"))) l.add(staff(e));
            }
            return page(l, q);
        });
        on("workorderQueryService/queryEmpInfo", q -> { // staff by name or phone
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : rows("employees")) if (s(e, "empName").contains(String.valueOf(q.str("key"))) || s(e, "phone").contains(String.valueOf(q.str("key")))) l.add(staff(e));
            return page(l, q);
        });
        on("workorderQueryService/queryLogDetail", q -> {
            JsonObject l = find("workorderLogs", "logId", q.str("logId"));
            if (l == null) throw new Fail("记录不存在");
            JsonObject o = new JsonObject();
            o.addProperty("headText", s(l, "logTitle"));
            o.addProperty("detail", str(l, "logContent"));
            for (String k : new String[] {"attach", "attachReason", "unifiedSpeech", "finalResult", "completionTime", "treatmentPlan", "acceptanceCriteria"}) o.addProperty(k, str(l, k));
            for (String k : new String[] {"explain", "understand", "voucher"}) o.addProperty(k, l.has(k) && l.get(k).getAsBoolean());
            media(l, o);
            o.add("approverList", l.has("approverList") ? l.get("approverList") : new JsonArray());
            return o;
        });
    }

    static String nextCode() {
        int n = 0;
        for (JsonObject o : rows("workorders")) n = Math.max(n, Integer.parseInt(s(o, "workorderCode").replaceAll("\\D", "")));
        return "W" + (n + 1);
    }

    static JsonObject staff(JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("empName", s(e, "empName"));
        o.addProperty("empPhone", s(e, "phone"));
        o.addProperty("empImage", s(e, "empImage"));
        o.addProperty("posName", s(e, "posName"));
        o.addProperty("workStatus", s(e, "workStatus"));
        return o;
    }

    static JsonObject user(Req q) {
        JsonObject e = me(q);
        if (e == null) throw new Fail(118, "登录已失效，请重新登录");
        return e;
    }

    static JsonObject order(Req q) {
        JsonObject w = find("workorders", "workorderCode", q.str("workorderCode"));
        if (w == null) throw new Fail("工单不存在");
        return w;
    }

    /** Leads an org that has sub-orgs. */
    static boolean isManager(JsonObject e) {
        for (JsonObject o : where("orgs", "orgLeaderEmployeeId", s(e, "empId"))) if (!where("orgs", "pid", s(o, "orgId")).isEmpty()) return true;
        return false;
    }

    /** The orgs under those the employee leads (the led ones too). */
    static List<String> subOrgs(JsonObject e) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : where("orgs", "orgLeaderEmployeeId", s(e, "empId"))) l.add(s(o, "orgId"));
        for (int i = 0; i < l.size(); i++) for (JsonObject o : where("orgs", "pid", l.get(i))) if (!l.contains(s(o, "orgId"))) l.add(s(o, "orgId"));
        return l;
    }

    static boolean done(JsonObject w) {
        JsonObject st = find("workorderStatuses", "statusId", s(w, "status"));
        return st != null && st.has("done");
    }

    /** Whether an order shows in one tab of an employee's work-order list. */
    static boolean inTab(JsonObject e, JsonObject w, String tab) {
        String st = s(w, "status");
        boolean mine = s(e, "phone").equals(s(w, "assignPhone")), mgr = isManager(e);
        switch (String.valueOf(tab)) {
            case "todo": return "2".equals(st) && mine || mgr && ("1".equals(st) || w.has("pending"));
            case "doing": return "3".equals(st) && mine;
            case "done": // orders the employee has worked on that no longer wait on them
                if (inTab(e, w, "todo") || inTab(e, w, "doing")) return false;
                for (JsonObject l : where("workorderLogs", "workorderCode", s(w, "workorderCode"))) if (s(e, "empId").equals(s(l, "empId"))) return true;
                return false;
            case "history": return s(e, "phone").equals(s(w, "creatorPhone")) || s(e, "phone").equals(s(w, "dispatchPhone"));
            case "child":
                JsonObject a = find("employees", "phone", s(w, "assignPhone"));
                return mgr && a != null && subOrgs(e).contains(s(a, "orgId"));
            default: return false;
        }
    }

    /** The fields a list row and the detail share, names looked up. */
    static JsonObject view(JsonObject w) {
        JsonObject o = new JsonObject(), st = find("workorderStatuses", "statusId", s(w, "status"));
        for (String k : new String[] {"workorderCode", "name", "phone", "detail", "categoryName", "workEvent", "haveTime", "startTime"}) o.addProperty(k, str(w, k));
        o.addProperty("image", "");
        o.addProperty("statusName", st == null ? "" : s(st, "statusName"));
        o.addProperty("comName", name("communities", "comId", s(w, "comId"), "comName"));
        o.addProperty("buildName", name("builds", "buildId", s(w, "buildId"), "buildName"));
        o.addProperty("unitName", name("units", "unitCode", s(w, "unitCode"), "unitName"));
        o.addProperty("roomName", name("rooms", "roomId", s(w, "roomId"), "roomName"));
        return o;
    }

    static JsonObject logView(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"logId", "logTitle", "logContent", "simpleCont", "operateId", "createTime", "dealName", "hasContent"}) o.addProperty(k, str(l, k));
        if (!l.has("logTitle")) { // a line written by the equipment part: headText and detail
            o.addProperty("logTitle", str(l, "headText"));
            o.addProperty("logContent", str(l, "detail"));
        }
        for (String k : new String[] {"kh", "wx", "wy"}) if (!empty(s(l, k))) o.addProperty(k, url(s(l, k)));
        media(l, o);
        return o;
    }

    /** The row's media lists, as URLs. */
    static void media(JsonObject from, JsonObject to) {
        for (String k : new String[] {"picList", "videoList", "radioList", "fileList"}) {
            JsonArray a = new JsonArray();
            if (from.has(k)) for (JsonElement x : from.getAsJsonArray(k)) a.add(url(x.getAsString()));
            to.add(k, a);
        }
    }

    static String url(String x) { return x.startsWith("http") ? x : base + "files/" + x; }

    /** The operations offered to an employee on an order: left and right buttons, the right one with a list. */
    static JsonObject operations(JsonObject e, JsonObject w) {
        String st = s(w, "status");
        boolean mine = s(e, "phone").equals(s(w, "assignPhone")), mgr = isManager(e);
        JsonObject r = new JsonObject();
        if (w.has("pending") && mgr) {
            r.add("left", op("15", "同意"));
            r.add("right", op("16", "驳回"));
        } else if ("1".equals(st) && mgr) {
            r.add("left", op("36", "派单"));
        } else if ("2".equals(st) && mine) {
            r.add("left", op("35", "接单"));
            r.add("right", more("25", "转派他人", "4", "退回工单"));
        } else if ("2".equals(st) && mgr) {
            r.add("left", op("18", "改派"));
        } else if ("3".equals(st) && mine && !w.has("pending")) {
            r.add("left", op("66", "处理进度"));
            r.add("right", more("14", "延期处理", "8", "无效报修", "11", "暂不处理", "9", "无法处理", "32", "协同工单", "7", "转派工单"));
        }
        return r;
    }

    static JsonObject op(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(id));
        o.addProperty("name", name);
        return o;
    }

    static JsonObject more(String... idName) {
        JsonObject o = op("0", "更多");
        JsonArray a = new JsonArray();
        for (int i = 0; i < idName.length; i += 2) {
            JsonObject x = new JsonObject();
            x.addProperty("id", idName[i]);
            x.addProperty("name", idName[i + 1]);
            a.add(x);
        }
        o.add("list", a);
        return o;
    }

    /** Ids of the operations offered (66, progress, stands for 5 in progress and 6 finished). */
    static List<String> offered(JsonObject e, JsonObject w) {
        List<String> l = new ArrayList<>();
        JsonObject ops = operations(e, w);
        for (String side : new String[] {"left", "right"}) {
            if (!ops.has(side)) continue;
            JsonObject b = ops.getAsJsonObject(side);
            l.add(s(b, "id"));
            if (b.has("list")) for (JsonElement x : b.getAsJsonArray("list")) l.add(s(x.getAsJsonObject(), "id"));
        }
        if (l.contains("66")) l.addAll(Arrays.asList("5", "6"));
        return l;
    }

    /** Performs one operation of an employee on an order: checks it is offered, moves the order, logs it. */
    static void operate(Req q, JsonObject me, JsonObject w, String op) {
        if (!offered(me, w).contains(op)) throw new Fail("当前工单状态不能进行此操作");
        String name = s(me, "empName"), detail = q.str("detail");
        // the person an order goes to: assignPhone, or the operation's argument (the staff chooser sends it there)
        JsonObject to = find("employees", "phone", empty(q.str("assignPhone")) ? q.str("operateAttach") : q.str("assignPhone"));
        switch (op) {
            case "36": case "18": case "25":
                if (to == null) throw new Fail("请选择接单人员");
                assign(w, me, op, to, q, null);
                return;
            case "7":
                if (to != null) { assign(w, me, op, to, q, null); return; }
                back(w, me, op, "转派工单", q);
                return;
            case "4": back(w, me, op, "退回工单", q); return;
            case "9": back(w, me, op, "无法处理", q); return;
            case "35": case "3":
                w.addProperty("status", "3");
                if (!empty(q.str("startTime"))) w.addProperty("appointTime", q.str("startTime"));
                log(w, me, op, name + " 接单", detail, null, q);
                return;
            case "5":
                unpause(w);
                log(w, me, op, name + " 提交处理进度", detail, detail, q);
                return;
            case "6":
                for (JsonObject t : where("workorders", "workorderTeamCode", s(w, "workorderCode")))
                    if ("2".equals(s(t, "workorderTeamType")) && !done(t)) throw new Fail("协同工单尚未完成");
                if (!empty(s(w, "dutyName")) && (empty(s(w, "kh")) || empty(s(w, "wx")) || empty(s(w, "wy")))) throw new Fail("请先完成三方签字");
                unpause(w);
                w.addProperty("status", "5");
                w.addProperty("finishTime", now());
                JsonObject l = log(w, me, op, name + " 完成处理", detail, detail, q);
                for (String k : new String[] {"kh", "wx", "wy"}) if (!empty(s(w, k))) { l.addProperty(k, s(w, k)); l.addProperty("hasContent", "1"); }
                return;
            case "8": case "14":
                JsonObject reason = find("invalidReasons", "invalidId", q.str("operateAttach"));
                if ("8".equals(op) && reason == null) throw new Fail("请选择无效报修原因");
                if ("14".equals(op) && empty(q.str("operateAttach"))) throw new Fail("请选择延期处理时间");
                String event = s(find("workorderEvents", "eventId", op), "eventName");
                w.addProperty("pending", op);
                w.addProperty("eventId", op);
                w.addProperty("workEvent", event);
                JsonObject x = log(w, me, op, name + " " + event, detail, "8".equals(op) ? s(reason, "invalidName") : "申请延期" + q.str("operateAttach") + "天", q);
                x.addProperty("attach", q.str("operateAttach"));
                if (reason != null) x.addProperty("attachReason", s(reason, "invalidName"));
                for (String k : new String[] {"unifiedSpeech", "finalResult", "completionTime", "treatmentPlan", "acceptanceCriteria"}) if (!empty(q.str(k))) x.addProperty(k, q.str(k));
                for (String k : new String[] {"Explain", "Understand", "Voucher"}) if (q.str("is" + k) != null) x.addProperty(k.toLowerCase(), "1".equals(q.str("is" + k)));
                return;
            case "11":
                w.addProperty("pause", "1");
                w.addProperty("eventId", op);
                w.addProperty("workEvent", s(find("workorderEvents", "eventId", op), "eventName"));
                log(w, me, op, name + " 暂不处理", detail, detail, q);
                return;
            case "15": case "16":
                String pending = s(w, "pending");
                List<JsonObject> asked = where("workorderLogs", "workorderCode", s(w, "workorderCode"));
                for (int i = asked.size() - 1; i >= 0; i--) {
                    if (!pending.equals(s(asked.get(i), "operateId"))) continue;
                    JsonObject a = new JsonObject();
                    a.addProperty("name", name);
                    a.addProperty("phone", s(me, "phone"));
                    if (!asked.get(i).has("approverList")) asked.get(i).add("approverList", new JsonArray());
                    asked.get(i).getAsJsonArray("approverList").add(a);
                    break;
                }
                w.remove("pending");
                w.remove("eventId");
                w.addProperty("workEvent", "");
                if ("15".equals(op) && "8".equals(pending)) w.addProperty("status", "6");
                log(w, me, op, name + ("15".equals(op) ? " 同意" : " 驳回") + ("8".equals(pending) ? "无效申请" : "延期申请"), detail, detail, q);
                return;
            default:
                throw new Fail("当前工单状态不能进行此操作");
        }
    }

    static void unpause(JsonObject w) {
        if (!"11".equals(s(w, "eventId"))) return;
        w.remove("pause");
        w.remove("eventId");
        w.addProperty("workEvent", "");
    }

    /** Sends an order to an employee: it waits for them to accept. by: the name logged, null for the employee acting;
     *  q: the operation's request (its text and media go in the log), null for none. */
    static void assign(JsonObject w, JsonObject me, String op, JsonObject to, Req q, String by) {
        unpause(w);
        w.addProperty("status", "2");
        w.addProperty("assignPhone", s(to, "phone"));
        w.addProperty("dispatchPhone", s(me, "phone"));
        log(w, me, op, (by == null ? s(me, "empName") : by) + ("36".equals(op) ? " 派单给 " : " 转派给 ") + s(to, "empName"), q == null ? "" : q.str("detail"), null, q);
    }

    /** Hands an order back to dispatch. */
    static void back(JsonObject w, JsonObject me, String op, String what, Req q) {
        unpause(w);
        w.addProperty("status", "1");
        w.addProperty("assignPhone", "");
        log(w, me, op, s(me, "empName") + " " + what, q.str("detail"), q.str("detail"), q);
    }

    /** Adds a log line for an operation, with the request's media. */
    static JsonObject log(JsonObject w, JsonObject me, String op, String title, String content, String simple, Req q) {
        JsonObject l = new JsonObject();
        l.addProperty("logId", "l" + (rows("workorderLogs").size() + 1));
        l.addProperty("workorderCode", s(w, "workorderCode"));
        l.addProperty("operateId", op);
        l.addProperty("empId", s(me, "empId"));
        l.addProperty("dealName", s(me, "empName"));
        l.addProperty("logTitle", title);
        l.addProperty("logContent", content == null ? "" : content);
        l.addProperty("simpleCont", simple == null ? "" : simple);
        l.addProperty("createTime", now());
        boolean media = false;
        for (String k : new String[] {"pic", "video", "radio", "file"}) {
            JsonArray a = split(q == null ? null : q.str(k));
            l.add(k + "List", a);
            media |= a.size() > 0;
        }
        l.addProperty("hasContent", media ? "1" : "0");
        db.getAsJsonArray("workorderLogs").add(l);
        return l;
    }

    /** Employees who can take an order of a repair type in a community: on duty, serving it, the type's department first. */
    static List<JsonObject> receivers(String type, String comId) {
        String org = null;
        for (JsonObject t : rows("repairTypes")) if (typeName(t, type) != null) org = s(t, "orgId");
        List<JsonObject> first = new ArrayList<>(), rest = new ArrayList<>();
        for (JsonObject e : rows("employees")) {
            if (!"1".equals(s(e, "workStatus"))) continue;
            if (!e.getAsJsonArray("comIds").toString().contains("\"" + comId + "\"")) continue;
            (s(e, "orgId").equals(org) ? first : rest).add(e);
        }
        first.addAll(rest);
        return first;
    }

    /** Open orders waiting on an employee. */
    static int open(JsonObject e) {
        int n = 0;
        for (JsonObject w : rows("workorders")) if (s(e, "phone").equals(s(w, "assignPhone")) && !done(w)) n++;
        return n;
    }

    /** The full name of a repair type ("维修-水电-水管漏水"), "" when unknown. */
    static String typeName(String id) {
        for (JsonObject t : rows("repairTypes")) {
            String n = typeName(t, id);
            if (n != null) return n;
        }
        return "";
    }

    static String typeName(JsonObject t, String id) {
        if (s(t, "id").equals(id)) return s(t, "name");
        if (t.has("item")) for (JsonElement x : t.getAsJsonArray("item")) {
            String n = typeName(x.getAsJsonObject(), id);
            if (n != null) return s(t, "name") + "-" + n;
        }
        return null;
    }

    static List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(table)) if (value != null && value.equals(s(o, key))) l.add(o);
        return l;
    }

    static String name(String table, String key, String id, String field) {
        JsonObject o = find(table, key, id);
        return o == null ? "" : s(o, field);
    }

    /** Rows as {idKey, nameKey} objects. */
    static JsonArray list(List<JsonObject> l, String idKey, String nameKey) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            JsonObject x = new JsonObject();
            x.addProperty(idKey, s(o, idKey));
            x.addProperty(nameKey, s(o, nameKey));
            a.add(x);
        }
        return a;
    }

    /** True when every given filter of the request is empty or equals the row's field (flags default to "0"). */
    static boolean matches(Req q, JsonObject w, String... keys) {
        for (String k : keys) {
            String v = "evaluate".equals(k) ? (w.has("starLevel") && w.get("starLevel").getAsInt() > 0 ? "1" : "0")
                    : Arrays.asList("warn", "pause").contains(k) && !w.has(k) ? "0" : s(w, k);
            if (!empty(q.str(k)) && !q.str(k).equals(v)) return false;
        }
        return true;
    }

    static JsonArray split(String v) {
        JsonArray a = new JsonArray();
        if (!empty(v)) for (String x : v.split(";")) if (!x.isEmpty()) a.add(x);
        return a;
    }

    static String str(JsonObject o, String key) { return o.has(key) ? s(o, key) : ""; }


}
