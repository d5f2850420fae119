/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of bills and payments.
 * Bills are paid here only from a room's prestore balance; an order for WeChat, Alipay or a QR code stays
 * unpaid (orderStatus "0"): this stand-in takes no money.
 */
package standin.backend;

import static standin.backend.BackendStandIn.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class BillApi {
    private BillApi() {}

    static void register() {
        // A room's unpaid bills, one group per charge subject, oldest first.
        on("shareBillService/getBillList", q -> {
            JsonObject room = room(q.str("roomNo"));
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject b : rows("bills")) {
                if (!s(b, "roomId").equals(s(room, "roomId")) || b.get("paid").getAsBoolean()) continue;
                JsonObject sub = find("chargeSubjects", "pickerViewId", s(b, "subjectId"));
                JsonObject g = groups.get(s(b, "subjectId"));
                if (g == null) {
                    groups.put(s(b, "subjectId"), g = new JsonObject());
                    g.addProperty("itemType", s(sub, "itemType"));
                    g.addProperty("limitNum", "0");
                    g.addProperty("subjectNumber", s(sub, "subjectNumber"));
                    g.addProperty("subName", s(sub, "pickerViewText"));
                    g.add("list", new JsonArray());
                }
                g.getAsJsonArray("list").add(billView(b, room));
            }
            JsonArray a = new JsonArray();
            for (JsonObject g : groups.values()) a.add(g);
            return a;
        });
        // Prestore deduction is offered where the community's rooms hold prestore accounts.
        on("addTemporaryBillService/beforeCost", q -> {
            JsonObject r = new JsonObject();
            String shown = "0";
            for (JsonObject p : rows("prestores")) if (q.str("comId") != null && q.str("comId").equals(comId(find("rooms", "roomId", s(p, "roomId"))))) shown = "1";
            r.addProperty("isDisplay", shown);
            return r;
        });
        on("addTemporaryBillService/getPrestoreSubjectList", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : rows("prestores")) if (s(p, "roomId").equals(s(room(q.str("roomNo")), "roomId"))) a.add(p);
            return a;
        });
        // Pays the listed bills from a prestore account, in full or not at all.
        on("addTemporaryBillService/payOrderCloudAccount", q -> {
            JsonObject p = find("prestores", "customerPrestoreId", q.str("customerPrestoreId"));
            if (p == null) throw new Fail("预缴账户不存在");
            JsonObject o = order(q, "prestore");
            BigDecimal balance = new BigDecimal(s(p, "balance")), money = new BigDecimal(s(o, "realMoney"));
            if (balance.compareTo(money) < 0) throw new Fail("预缴余额不足，请充值");
            p.addProperty("balance", balance.subtract(money).setScale(2).toPlainString());
            o.addProperty("customerPrestoreId", s(p, "customerPrestoreId"));
            settle(o);
            return o;
        });
        // An order to be paid by WeChat, Alipay or QR code: it stays unpaid here.
        on("shareBillService/payOrderCloudPrepare", q -> order(q, null));
        on("managementService/payMethod", q -> {
            JsonObject o = orderByNo(q.str("orderNo"));
            o.addProperty("payType", "1".equals(q.str("mode")) ? "alipay" : "weChat");
            if ("1".equals(q.str("mode"))) return new com.google.gson.JsonPrimitive(base + "managementViewService/addCloudCostOrder?orderNo=" + s(o, "orderNo"));
            JsonObject r = new JsonObject();
            r.addProperty("appid", "gh_standin");
            r.addProperty("url", "pages/pay?orderNo=" + s(o, "orderNo"));
            return r;
        });
        on("managementViewService/addCloudCostOrder", q -> { // the QR page, whose address names the way (weChat_qr, alipay_qr)
            JsonObject o = orderByNo(q.str("orderNo"));
            if (q.str("payType") != null) o.addProperty("payType", q.str("payType"));
            return html("收款", "<p>订单 " + s(o, "orderNo") + "</p><p>金额 ¥" + s(o, "realMoney") + "</p><p>"
                    + ("1".equals(s(o, "orderStatus")) ? "已支付" : "未支付：本环境不收款") + "</p>");
        });
        on("userService/getStatusByPayId", q -> {
            JsonObject r = new JsonObject();
            r.addProperty("orderStatus", s(orderByNo(q.str("orderNo")), "orderStatus"));
            return r;
        });
        // A share key for the chosen bills; the share itself goes through the Umeng replacement.
        on("shareBillService/shareBillStart", q -> {
            if (q.str("billIds") == null || q.str("billIds").isEmpty()) throw new Fail("请选择账单");
            JsonObject sh = new JsonObject();
            sh.addProperty("shareKey", "SK" + System.nanoTime());
            sh.addProperty("billIds", q.str("billIds"));
            table("shares").add(sh);
            return sh.get("shareKey");
        });
        on("shareBillService/getOrders", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : rows("payments"))
                if (s(o, "roomId").equals(q.str("roomId")) && "1".equals(s(o, "orderStatus")) && s(o, "createTime").startsWith(String.valueOf(q.str("year")))) a.add(orderView(o));
            JsonObject r = new JsonObject();
            r.add("list", a);
            return r;
        });
        on("shareBillService/getOrderDetail", q -> orderView(must(find("payments", "billOrderId", q.str("billOrderId")))));
        on("shareBillService/getBills", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : rows("bills")) if (q.str("billOrderId") != null && q.str("billOrderId").equals(s(b, "billOrderId"))) a.add(paidBillView(b));
            return a;
        });
        on("shareBillService/getBillDetail", q -> paidBillView(must(find("bills", "billId", q.str("billId")))));
        on("addTemporaryBillService/getCommunityByEmpId", q -> {
            JsonArray a = new JsonArray();
            for (JsonElement id : must(me(q)).getAsJsonArray("comIds")) a.add(find("communities", "comId", id.getAsString()));
            return a;
        });
        on("addTemporaryBillService/getBuildingByCommunity", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : rows("builds")) if (s(b, "comId").equals(q.str("comId"))) a.add(b);
            return a;
        });
        on("addTemporaryBillService/getRoomByBuildId", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : rows("rooms")) if (s(r, "buildId").equals(q.str("buildId"))) {
                JsonObject v = new JsonObject();
                v.addProperty("pickerViewId", s(r, "roomId"));
                v.addProperty("pickerViewText", s(r, "roomNo"));
                a.add(v);
            }
            return a;
        });
        on("addTemporaryBillService/getChargesSubject", q -> {
            must(find("rooms", "roomId", q.str("roomId")));
            JsonArray a = new JsonArray();
            for (JsonObject c : rows("chargeSubjects")) a.add(c);
            return a;
        });
        // A temporary bill for the room (sourceId), unpaid.
        on("addTemporaryBillService/saveBillByCycle", q -> {
            must(find("rooms", "roomId", q.str("sourceId")));
            must(find("chargeSubjects", "pickerViewId", q.str("receivedSubjectId")));
            if (q.str("receivableMoney") == null || q.str("receivableMoney").isEmpty()) throw new Fail("请输入金额");
            JsonObject b = new JsonObject();
            b.addProperty("billId", "bl" + (rows("bills").size() + 1));
            b.addProperty("roomId", q.str("sourceId"));
            b.addProperty("subjectId", q.str("receivedSubjectId"));
            b.addProperty("billingCycle", q.str("billingCycle"));
            b.addProperty("startDate", q.str("startTime"));
            b.addProperty("endDate", q.str("endTime"));
            b.addProperty("receivableMoney", new BigDecimal(q.str("receivableMoney")).setScale(2).toPlainString());
            b.addProperty("lastNumber", q.str("lastNumber"));
            b.addProperty("currentNumber", q.str("currentNumber"));
            b.addProperty("note", q.str("note"));
            b.addProperty("paid", false);
            table("bills").add(b);
            return null;
        });
    }

    static JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static JsonObject must(JsonObject o) {
        if (o == null) throw new Fail("数据不存在");
        return o;
    }

    static JsonObject room(String roomNo) { return must(find("rooms", "roomNo", roomNo)); }

    static String comId(JsonObject room) {
        JsonObject b = room == null ? null : find("builds", "buildId", s(room, "buildId"));
        return b == null ? null : s(b, "comId");
    }

    static JsonObject orderByNo(String orderNo) {
        JsonObject o = find("payments", "orderNo", orderNo);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    /** A new unpaid order for the request's bills (field "list": the bills as JSON); the sum is the bills' own. */
    static JsonObject order(BackendStandIn.Req q, String payType) {
        JsonObject room = must(find("rooms", "roomId", q.str("roomId")));
        JsonArray ids = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : JsonParser.parseString(String.valueOf(q.str("list"))).getAsJsonArray()) {
            JsonObject b = must(find("bills", "billId", s(e.getAsJsonObject(), "billId")));
            if (!s(b, "roomId").equals(s(room, "roomId")) || b.get("paid").getAsBoolean()) throw new Fail("账单已支付或不属于该房间");
            ids.add(s(b, "billId"));
            sum = sum.add(new BigDecimal(s(b, "receivableMoney")));
        }
        if (ids.size() == 0) throw new Fail("请选择账单");
        JsonObject o = new JsonObject();
        int n = rows("payments").size() + 1;
        o.addProperty("billOrderId", "po" + n);
        o.addProperty("orderNo", "PO" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + n);
        o.addProperty("roomId", s(room, "roomId"));
        o.addProperty("payType", payType);
        o.addProperty("realMoney", sum.setScale(2).toPlainString());
        o.addProperty("remark", q.str("confirmReceiveNote") == null ? "" : q.str("confirmReceiveNote"));
        o.addProperty("payMan", q.str("payMan"));
        o.addProperty("empId", q.str("userId")); // the employee who collects it
        o.addProperty("orderStatus", "0");
        o.addProperty("createTime", now());
        o.add("billIds", ids);
        table("payments").add(o);
        return o;
    }

    /** Marks an order paid with its bills. */
    static void settle(JsonObject o) {
        o.addProperty("orderStatus", "1");
        for (JsonElement id : o.getAsJsonArray("billIds")) {
            JsonObject b = find("bills", "billId", id.getAsString());
            b.addProperty("paid", true);
            b.addProperty("billOrderId", s(o, "billOrderId"));
        }
    }

    static String payTypeName(String t) {
        return "prestore".equals(t) ? "预缴抵扣" : "weChat".equals(t) ? "微信" : "alipay".equals(t) ? "支付宝"
                : "weChat_qr".equals(t) ? "微信二维码" : "alipay_qr".equals(t) ? "支付宝二维码" : String.valueOf(t);
    }

    /** The name of the employee who collected an order. */
    static String payee(JsonObject o) {
        JsonObject e = o == null ? null : find("employees", "empId", s(o, "empId"));
        return e == null ? "" : s(e, "empName");
    }

    static JsonObject billView(JsonObject b, JsonObject room) {
        JsonObject sub = find("chargeSubjects", "pickerViewId", s(b, "subjectId"));
        JsonObject owner = find("owners", "roomId", s(room, "roomId"));
        JsonObject v = b.deepCopy();
        String cycle = s(b, "billingCycle");
        v.addProperty("itemType", s(sub, "itemType"));
        v.addProperty("itemTypeName", s(sub, "pickerViewText"));
        v.addProperty("subName", s(sub, "pickerViewText"));
        v.addProperty("subjectNumber", s(sub, "subjectNumber"));
        v.addProperty("billingCycleMonth", cycle != null && cycle.length() >= 7 ? cycle.substring(0, 4) + "年" + cycle.substring(5, 7) + "月" : cycle);
        if (!v.has("startDate")) v.addProperty("startDate", cycle + "-01");
        if (!v.has("endDate")) v.addProperty("endDate", cycle + "-28");
        v.addProperty("customerName", owner == null ? "" : s(owner, "name"));
        v.addProperty("comId", comId(room));
        v.addProperty("discountMoney", "0");
        return v;
    }

    static JsonObject paidBillView(JsonObject b) {
        JsonObject v = billView(b, find("rooms", "roomId", s(b, "roomId")));
        JsonObject o = find("payments", "billOrderId", s(b, "billOrderId"));
        boolean prestore = o != null && "prestore".equals(s(o, "payType"));
        v.addProperty("actualMoney", s(b, "receivableMoney"));
        v.addProperty("isUsePrestore", prestore ? "1" : "0");
        v.addProperty("prestoreMoney", prestore ? s(b, "receivableMoney") : "0");
        v.addProperty("tradeName", o == null ? "" : payTypeName(s(o, "payType")));
        v.addProperty("operateTime", o == null ? "" : s(o, "createTime"));
        v.addProperty("sourceSn", s(find("rooms", "roomId", s(b, "roomId")), "roomNo"));
        JsonObject p = prestore ? find("prestores", "customerPrestoreId", s(o, "customerPrestoreId")) : null;
        v.addProperty("prestoreSubject", p == null ? "" : s(p, "subjectName"));
        return v;
    }

    static JsonObject orderView(JsonObject o) {
        JsonObject room = find("rooms", "roomId", s(o, "roomId"));
        JsonObject owner = find("owners", "roomId", s(o, "roomId"));
        JsonObject com = find("communities", "comId", comId(room));
        String start = null, end = null;
        for (JsonObject b : rows("bills")) if (s(o, "billOrderId").equals(s(b, "billOrderId"))) {
            String c = s(b, "billingCycle");
            if (start == null || c.compareTo(start) < 0) start = c;
            if (end == null || c.compareTo(end) > 0) end = c;
        }
        JsonObject v = new JsonObject();
        v.addProperty("billOrderId", s(o, "billOrderId"));
        v.addProperty("orderTradeNo", s(o, "orderNo"));
        v.addProperty("sourceSn", s(room, "roomNo"));
        v.addProperty("payMoney", s(o, "realMoney"));
        v.addProperty("receivableMoney", s(o, "realMoney"));
        v.addProperty("payTypes", payTypeName(s(o, "payType")));
        v.addProperty("receiveTime", s(o, "createTime"));
        v.addProperty("createTime", s(o, "createTime"));
        v.addProperty("billCycleStart", start);
        v.addProperty("billCycleEnd", end);
        v.addProperty("isUsePrestore", "prestore".equals(s(o, "payType")) ? "1" : "0");
        v.addProperty("roomNo", s(room, "roomNo"));
        v.addProperty("roomInfo", (com == null ? "" : s(com, "comName")) + s(room, "roomNo"));
        v.addProperty("ownerName", owner == null ? "" : s(owner, "name"));
        v.addProperty("customerName", owner == null ? "" : s(owner, "name"));
        v.addProperty("confirmReceiveNote", s(o, "remark"));
        v.addProperty("receiveMan", payee(o));
        return v;
    }
}
