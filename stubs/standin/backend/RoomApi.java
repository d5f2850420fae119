/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of rooms.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendStandIn.*;

final class RoomApi {
    private RoomApi() {}

    /** The number of a unit as the screens show it: "1单元" gives "1". */
    private static String unitNo(JsonObject unit) {
        return s(unit, "unitName").replace("单元", "");
    }

    private static JsonObject room(Req q) {
        JsonObject r = find("rooms", "roomId", q.str("roomId"));
        if (r == null) throw new Fail("房间不存在");
        return r;
    }

    private static String roomInfo(JsonObject r) {
        JsonObject b = find("builds", "buildId", s(r, "buildId"));
        JsonObject c = find("communities", "comId", s(b, "comId"));
        return s(c, "comName") + s(b, "buildName") + unitNo(find("units", "unitCode", s(r, "unitCode"))) + "单元" + s(r, "roomName");
    }

    private static List<JsonObject> billsOf(String roomNo, String itemType, boolean paid) {
        JsonObject r = find("rooms", "roomNo", roomNo);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : rows("bills")) {
            if (r == null || !s(r, "roomId").equals(s(b, "roomId")) || b.get("paid").getAsBoolean() != paid) continue;
            JsonObject subject = find("chargeSubjects", "pickerViewId", s(b, "subjectId"));
            if (itemType != null && !itemType.isEmpty() && !"-1".equals(itemType) && !itemType.equals(s(subject, "itemType"))) continue;
            JsonObject o = b.deepCopy();
            o.addProperty("itemType", s(subject, "itemType"));
            o.addProperty("itemTypeName", s(subject, "pickerViewText"));
            o.addProperty("billingCycleMonth", s(b, "billingCycle"));
            o.addProperty("actualMoney", s(b, "receivableMoney"));
            JsonObject owner = find("owners", "roomId", s(r, "roomId"));
            if (owner != null) o.addProperty("customerName", s(owner, "name"));
            o.addProperty("comName", roomInfo(r));
            JsonObject pay = paid ? find("payments", "billOrderId", s(b, "billOrderId")) : null;
            if (pay != null) { // from the payment that settled it, which gives no discount
                o.addProperty("operateTime", s(pay, "createTime"));
                o.addProperty("paYee", BillApi.payee(pay));
                o.addProperty("discountMoney", "0");
            }
            l.add(o);
        }
        return l;
    }

    static void register() {
        // The overview page: the buildings of the employee's communities; a tap opens one through the bridge.
        on("managementViewService/managementCompany", q -> {
            JsonObject e = find("employees", "empId", q.str("empId"));
            StringBuilder body = new StringBuilder();
            for (JsonObject b : rows("builds")) {
                if (e == null || !e.getAsJsonArray("comIds").toString().contains("\"" + s(b, "comId") + "\"")) continue;
                int rooms = 0;
                for (JsonObject r : rows("rooms")) if (s(b, "buildId").equals(s(r, "buildId"))) rooms++;
                body.append("<p><a href=\"javascript:void(0)\" onclick=\"WebViewJavascriptBridge.callHandler('goBuildDetail',{buildId:'")
                        .append(s(b, "buildId")).append("',isXgj:'0'})\">").append(s(find("communities", "comId", s(b, "comId")), "comName"))
                        .append(s(b, "buildName")).append("</a> ").append(rooms).append("户</p>");
            }
            return html("经营概况", body.toString());
        });
        on("manageOverviewService/getUntilList", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : rows("units")) {
                if (!s(u, "buildId").equals(q.str("buildId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("untilCode", unitNo(u));
                list.add(o);
            }
            return list;
        });
        on("manageOverviewService/getRoomListByBuild", q -> { // the unit's rooms by floor; isArrears "1" with an unpaid bill
            JsonObject b = find("builds", "buildId", q.str("buildId"));
            if (b == null) throw new Fail("楼栋不存在");
            Map<String, JsonArray> floors = new LinkedHashMap<>();
            for (JsonObject r : rows("rooms")) {
                JsonObject u = find("units", "unitCode", s(r, "unitCode"));
                if (!s(b, "buildId").equals(s(r, "buildId")) || !unitNo(u).equals(q.str("untilCode"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("roomId", s(r, "roomId"));
                o.addProperty("roomName", s(r, "roomName"));
                o.addProperty("isArrears", billsOf(s(r, "roomNo"), null, false).isEmpty() ? "0" : "1");
                floors.computeIfAbsent(s(r, "floorNum"), k -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> f : floors.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("floorNum", f.getKey());
                o.add("rooms", f.getValue());
                list.add(o);
            }
            JsonObject res = new JsonObject();
            res.addProperty("buildName", s(b, "buildName"));
            res.add("list", list);
            return res;
        });
        on("manageOverviewService/queryRoomByOwnerInfo", q -> { // owner name, phone or room number, in the employee's communities
            JsonObject e = employeeByPhone(q);
            String key = q.str("ownerInfo") == null ? "" : q.str("ownerInfo");
            JsonArray list = new JsonArray();
            for (JsonObject r : rows("rooms")) {
                JsonObject b = find("builds", "buildId", s(r, "buildId"));
                String buildId = q.str("buildId");
                if (!e.getAsJsonArray("comIds").toString().contains("\"" + s(b, "comId") + "\"")) continue;
                if (buildId != null && !buildId.isEmpty() && !buildId.equals(s(r, "buildId"))) continue;
                JsonObject owner = find("owners", "roomId", s(r, "roomId"));
                String text = s(r, "roomNo") + (owner == null ? "" : s(owner, "name") + s(owner, "mobile"));
                if (key.isEmpty() || !text.contains(key)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("roomId", s(r, "roomId"));
                o.addProperty("roomNo", s(r, "roomNo"));
                o.addProperty("roomInfo", roomInfo(r));
                if (owner != null) {
                    o.addProperty("ownerName", s(owner, "name"));
                    o.addProperty("ownerPhone", s(owner, "mobile"));
                }
                list.add(o);
            }
            return list;
        });
        on("manageOverviewService/updateRoom", q -> {
            JsonObject r = room(q);
            for (String k : new String[]{"stayTime", "doorType", "roomType", "roomStatus", "note", "deliveryTime"}) {
                if (q.str(k) != null) r.addProperty(k, q.str(k));
            }
            return null;
        });
        on("managementService/roomDetail", q -> {
            JsonObject r = room(q);
            JsonObject map = r.deepCopy();
            map.addProperty("roomInfo", roomInfo(r));
            map.addProperty("roomCode", s(r, "roomNo"));
            map.addProperty("comId", s(find("builds", "buildId", s(r, "buildId")), "comId"));
            int persons = 0, cars = 0, repairs = 0;
            for (JsonObject o : rows("owners")) if (s(r, "roomId").equals(s(o, "roomId"))) persons++;
            for (JsonObject o : rows("cars")) if (s(r, "roomId").equals(s(o, "roomId"))) cars++;
            for (JsonObject o : rows("workorders")) if (s(r, "roomId").equals(s(o, "roomId"))) repairs++;
            JsonObject res = new JsonObject();
            res.add("roomMap", map);
            res.addProperty("personCount", String.valueOf(persons));
            res.addProperty("carCount", String.valueOf(cars));
            res.addProperty("repairCount", String.valueOf(repairs));
            res.addProperty("payCount", String.valueOf(billsOf(s(r, "roomNo"), null, false).size()));
            return res;
        });
        on("managementService/personDetail", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : rows("owners")) if (s(room(q), "roomId").equals(s(o, "roomId"))) list.add(o);
            return list;
        });
        on("managementService/carDetail", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : rows("cars")) if (s(room(q), "roomId").equals(s(o, "roomId"))) list.add(o);
            return list;
        });
        on("managementService/getAccountList", q -> { // the room's unpaid bills of one fee type ("0" property, "1" water, "2" electricity; all with none or "-1")
            JsonArray list = new JsonArray();
            for (JsonObject o : billsOf(q.str("roomNo"), q.str("itemType"), false)) list.add(o);
            JsonObject res = new JsonObject();
            res.addProperty("showTitle", list.size() + "条待缴账单");
            res.add("list", list);
            return res;
        });
        on("managementService/queryCloudPayList", q -> { // paid bills, paged
            List<JsonObject> all = billsOf(q.str("roomNo"), q.str("itemType"), true);
            int page = Integer.parseInt(q.str("startPage")), size = Integer.parseInt(q.str("pageSize"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) list.add(all.get(i));
            JsonObject res = new JsonObject();
            res.addProperty("startPage", page);
            res.addProperty("pageSize", size);
            res.addProperty("isLastPage", page * size >= all.size());
            res.add("list", list);
            return res;
        });
    }
}
