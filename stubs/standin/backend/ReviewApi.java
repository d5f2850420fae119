/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of owner service.
 * Tables: faceChecks (owners' face photos; status "1" waiting, "2" reviewed), registrations (owners' sign-ups to a
 * room; status "0" waiting, "1" approved; an approval adds the person to owners), workorders (owner-service orders
 * are those raised for a room).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.backend.BackendStandIn.*;

final class ReviewApi {
    private ReviewApi() {}

    static void register() {
        on("proprietoryFaceCheck/getCheckList", q -> {
            JsonObject e = me(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : rows("faceChecks")) {
                if (!s(f, "status").equals(q.str("status"))) continue;
                if (e != null && !e.getAsJsonArray("comIds").toString().contains("\"" + s(f, "comId") + "\"")) continue;
                JsonObject o = f.deepCopy();
                if (f.has("faceImage")) o.addProperty("faceImage", base + "files/" + s(f, "faceImage"));
                l.add(o);
            }
            return page(l, q);
        });
        on("proprietoryFaceCheck/faceCheck", q -> {
            JsonObject f = find("faceChecks", "faceId", q.str("faceId"));
            if (f == null) throw new Fail("照片不存在");
            if (!"1".equals(s(f, "status"))) throw new Fail("该照片已审核");
            String result = q.str("result");
            if (!"通过".equals(result) && !"不通过".equals(result)) throw new Fail("审核结果有误");
            JsonObject e = me(q);
            f.addProperty("status", "2");
            f.addProperty("result", result);
            f.addProperty("checkName", e == null ? "" : s(e, "empName"));
            f.addProperty("checkTime", now());
            JsonObject owner = find("owners", "userId", s(f, "userId"));
            if (owner != null && "通过".equals(result)) owner.addProperty("imageUrl", s(f, "faceImage"));
            return null;
        });
        on("managementService/checkUserList", q -> {
            JsonObject m = find("employees", "empId", q.str("managerId"));
            if (m == null) throw new Fail(118, "登录已失效，请重新登录");
            JsonArray list = new JsonArray();
            for (JsonObject r : rows("registrations")) {
                if (!s(r, "status").equals(q.str("status")) || !m.getAsJsonArray("comIds").toString().contains("\"" + s(r, "comId") + "\"")) continue;
                JsonObject o = r.deepCopy();
                JsonObject room = find("rooms", "roomId", s(r, "roomId"));
                JsonObject com = find("communities", "comId", s(r, "comId"));
                JsonObject build = room == null ? null : find("builds", "buildId", s(room, "buildId"));
                o.addProperty("roomname", (com == null ? "" : s(com, "comName")) + (build == null ? "" : s(build, "buildName"))
                        + (room == null ? "" : s(room, "roomName")));
                list.add(o);
            }
            return list;
        });
        on("managementService/checkUser", q -> {
            if (find("employees", "empId", q.str("managerId")) == null) throw new Fail(118, "登录已失效，请重新登录");
            JsonObject r = find("registrations", "relationId", q.str("relationId"));
            if (r == null || !s(r, "userId").equals(q.str("userId")) || !s(r, "roomId").equals(q.str("roomId"))) throw new Fail("申请不存在");
            if (!"0".equals(s(r, "status"))) throw new Fail("该申请已审核");
            r.addProperty("status", q.str("status"));
            r.addProperty("checkTime", now());
            r.addProperty("managerId", q.str("managerId"));
            if ("1".equals(q.str("status"))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", s(r, "userId"));
                o.addProperty("roomId", s(r, "roomId"));
                o.addProperty("name", s(r, "name"));
                o.addProperty("mobile", s(r, "mobile"));
                o.addProperty("userType", Arrays.asList("", "业主", "家属", "租户").get(Integer.parseInt(s(r, "userType"))));
                db.getAsJsonArray("owners").add(o);
            }
            return null;
        });
        on("proprietoryFaceCheck/queryWorkorder", q -> {
            String qs = q.str("queryStatus");
            JsonObject e = me(q);
            List<String> states = "todo".equals(qs) ? Arrays.asList("1", "2") : "doing".equals(qs) ? Arrays.asList("3", "4")
                    : "done".equals(qs) || "history".equals(qs) ? Arrays.asList("5", "6") : null;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : rows("workorders")) {
                if (!w.has("roomId") || states != null && !states.contains(s(w, "status"))) continue;
                if (e != null && !e.getAsJsonArray("comIds").toString().contains("\"" + s(w, "comId") + "\"")) continue;
                if (!matches(q, w, "status", "comId", "buildId", "unitCode", "category", "repaircate")) continue;
                JsonObject room = find("rooms", "roomId", s(w, "roomId"));
                if (!empty(q.str("roomName")) && (room == null || !s(room, "roomName").contains(q.str("roomName")))) continue;
                JsonObject o = w.deepCopy();
                JsonObject st = find("workorderStatuses", "statusId", s(w, "status"));
                o.addProperty("statusName", st == null ? "" : s(st, "statusName"));
                JsonObject com = find("communities", "comId", s(w, "comId"));
                JsonObject build = find("builds", "buildId", s(w, "buildId"));
                JsonObject unit = find("units", "unitCode", s(w, "unitCode"));
                o.addProperty("comName", com == null ? "" : s(com, "comName"));
                o.addProperty("buildName", build == null ? "" : s(build, "buildName"));
                o.addProperty("unitName", unit == null ? "" : s(unit, "unitName"));
                o.addProperty("roomName", room == null ? "" : s(room, "roomName"));
                l.add(o);
            }
            return page(l, q);
        });
    }

    /** True when every given filter of the request is empty or equals the row's field. */
    private static boolean matches(Req q, JsonObject row, String... keys) {
        for (String k : keys) if (!empty(q.str(k)) && !q.str(k).equals(s(row, k))) return false;
        return true;
    }

}
