/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of notices, messages and warnings.
 * Table notices of the seed: one row per push (its id is the app's jpushId). type = the category the app asks for
 * as notifyType (1 work, 2 work order, 3 system, 4 news, 5 night-duty check-in); kind = what the app opens for it
 * (0 web page at url, 1 check-in question page, 2 work order dno, 3 my work list, 4 learning page at url, 5 nothing);
 * emps = the employees it was pushed to (none: everyone); readBy / deletedBy = who read / deleted it.
 * The "my messages" inbox holds the categories 1 to 3. Urgent warnings (baseService/warningList, a path of this
 * stand-in's choosing: ApiService declares none) are computed: the employee's open work orders started more than a
 * day ago and open tasks past their planned end.
 */
package standin.backend;

import static standin.backend.BackendStandIn.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class NoticeApi {
    private NoticeApi() {}

    private static final String[] CATEGORIES = {"", "工作通知", "工单通知", "系统通知", "新闻公告", "夜间报岗"};

    private static boolean has(JsonObject n, String list, String empId) {
        return n.has(list) && n.getAsJsonArray(list).contains(new JsonPrimitive(empId));
    }

    /** The notices pushed to the employee and not deleted by them, newest first. */
    static List<JsonObject> mine(JsonObject e) {
        List<JsonObject> l = new ArrayList<>();
        String id = s(e, "empId");
        for (JsonObject n : rows("notices")) if ((!n.has("emps") || has(n, "emps", id)) && !has(n, "deletedBy", id)) l.add(n);
        l.sort(Comparator.comparing((JsonObject n) -> s(n, "createtime")).reversed());
        return l;
    }

    private static String alert(JsonObject n) { return n.has("alert") ? s(n, "alert") : s(n, "summary"); }

    private static String url(JsonObject n) { return n.has("url") ? base + s(n, "url") : null; }

    /** An open work order started more than a day ago. */
    private static boolean late(JsonObject w) throws ParseException {
        JsonObject st = find("workorderStatuses", "statusId", s(w, "status"));
        return !(st != null && st.has("done")) && minutesSince(s(w, "startTime")) > 24 * 60;
    }

    private static long minutesSince(String time) throws ParseException {
        return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime()) / 60000;
    }

    /** Marks the notices (ids separated by commas) read by the employee; a first reading counts a view. */
    private static void read(JsonObject e, List<String> ids) {
        for (String id : ids) {
            JsonObject n = find("notices", "id", id);
            if (n == null || has(n, "readBy", s(e, "empId"))) continue;
            n.getAsJsonArray("readBy").add(s(e, "empId"));
            n.addProperty("viewNumber", String.valueOf(Integer.parseInt(s(n, "viewNumber")) + 1));
        }
    }

    private static String esc(String t) { return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static void register() {
        on("baseService/getNoticeList1", q -> { // one category, optionally by check-in mark or a search word, by page
            JsonObject e = TaskApi.user(q);
            String word = q.str("noticeQuery"), sign = q.str("signMark");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : mine(e)) {
                if (!s(n, "type").equals(q.str("notifyType")) || sign != null && !sign.equals(s(n, "signMark"))) continue;
                if (word != null && !(alert(n) + s(n, "summary")).contains(word)) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[] {"id", "dno", "mark", "summary", "createtime", "noticeCreater", "viewNumber", "isMine"}) o.addProperty(k, s(n, k));
                o.addProperty("type", s(n, "kind"));
                o.addProperty("alert", alert(n));
                o.addProperty("url", url(n));
                o.addProperty("isRead", has(n, "readBy", s(e, "empId")) ? "1" : "0");
                l.add(o);
            }
            return TaskApi.page(l, q);
        });
        on("baseService/jpushIsRead", q -> {
            JsonObject e = q.str("empId") != null ? find("employees", "empId", q.str("empId")) : TaskApi.user(q);
            if (e == null || TaskApi.ids(q.str("jpushId")).isEmpty()) throw new Fail("参数错误");
            read(e, TaskApi.ids(q.str("jpushId")));
            return null;
        });
        on("baseService/jpushIsReadAllType", q -> {
            JsonObject e = TaskApi.user(q);
            List<String> ids = new ArrayList<>();
            for (JsonObject n : mine(e)) if (s(n, "type").equals(q.str("notifyType"))) ids.add(s(n, "id"));
            read(e, ids);
            return null;
        });
        on("baseService/deleteJpush", q -> {
            JsonObject e = TaskApi.user(q);
            if (TaskApi.ids(q.str("jpushId")).isEmpty()) throw new Fail("参数错误");
            for (String id : TaskApi.ids(q.str("jpushId"))) {
                JsonObject n = find("notices", "id", id);
                if (n == null) continue;
                if (!n.has("deletedBy")) n.add("deletedBy", new JsonArray());
                if (!has(n, "deletedBy", s(e, "empId"))) n.getAsJsonArray("deletedBy").add(s(e, "empId"));
            }
            return null;
        });
        on("baseService/myNews", q -> { // the employee's work, work-order and system messages, newest first, by page
            JsonObject e = TaskApi.user(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : mine(e)) if ("123".contains(s(n, "type"))) l.add(n);
            int page = Integer.parseInt(q.str("startPage")), size = Integer.parseInt(q.str("pageSize"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) {
                JsonObject n = l.get(i), o = new JsonObject();
                for (String k : new String[] {"id", "dno", "isMine"}) o.addProperty(k, s(n, k));
                long m = minutesSince(s(n, "createtime"));
                o.addProperty("type", s(n, "kind"));
                o.addProperty("title", CATEGORIES[Integer.parseInt(s(n, "type"))]);
                o.addProperty("alert", alert(n));
                o.addProperty("url", url(n));
                o.addProperty("times", m < 60 ? m + "分钟" : m < 24 * 60 ? m / 60 + "小时" : m / (24 * 60) + "天");
                o.addProperty("isread", has(n, "readBy", s(e, "empId")) ? "1" : "0");
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("newsList", list);
            r.addProperty("isLastPage", page * size >= l.size());
            return r;
        });
        on("baseService/warningList", q -> { // most overdue first
            JsonObject e = TaskApi.user(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : rows("workorders")) {
                if (!s(e, "phone").equals(s(w, "assignPhone")) || !late(w)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", "2");
                o.addProperty("dno", s(w, "workorderCode"));
                o.addProperty("title", s(w, "categoryName").replaceAll("工单$", "") + "工单超时：" + s(w, "workorderCode"));
                o.addProperty("text", s(w, "startTime"));
                o.addProperty("detail", s(w, "detail"));
                l.add(o);
            }
            for (JsonObject j : rows("jobs")) {
                if (!TaskApi.ids(s(j, "executerids")).contains(s(e, "empId")) || !TaskApi.overdue(j)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", "3");
                o.addProperty("dno", s(j, "jobSerial"));
                o.addProperty("isMine", "1");
                o.addProperty("title", "工作超时：" + s(j, "jobCode"));
                o.addProperty("text", s(j, "planOverTime"));
                o.addProperty("detail", s(j, "jobDesc"));
                l.add(o);
            }
            l.sort(Comparator.comparing((JsonObject o) -> s(o, "text")));
            JsonArray r = new JsonArray();
            for (JsonObject o : l) r.add(o);
            return r;
        });
        on("noticeinfo.jsp", q -> { // a news notice's page
            JsonObject n = find("notices", "id", q.str("id"));
            if (n == null) return html("新闻公告", "<p>公告不存在</p>");
            return html(esc(alert(n)), "<p>" + esc(s(n, "summary")) + "</p><p>" + s(n, "noticeCreater") + " " + s(n, "createtime") + "</p>");
        });
        on("examViewService/signQuestion", q -> { // a night-duty check-in: its question, and the report once sent
            JsonObject e = find("employees", "phone", q.str("empPhone")), n = null;
            for (JsonObject o : rows("notices")) if ("5".equals(s(o, "type")) && s(o, "dno") != null && s(o, "dno").equals(q.str("signId"))) n = o;
            if (e == null || n == null) return html("夜间报岗", "<p>报岗信息不存在</p>");
            String answer = q.str("answer") == null ? null : q.str("answer").trim();
            if ("0".equals(s(n, "signMark")) && answer != null && !answer.isEmpty()) {
                n.addProperty("signMark", "1");
                n.addProperty("answer", answer);
                n.addProperty("reporter", s(e, "empName"));
            }
            String b = "<p>" + esc(s(n, "summary")) + "</p>";
            if ("1".equals(s(n, "signMark"))) return html("夜间报岗", b + "<p>已报岗：" + esc(s(n, "answer")) + "</p>");
            return html("夜间报岗", b + (answer != null ? "<p>请填写岗位情况</p>" : "") + "<form action=\"signQuestion\">"
                    + "<input type=\"hidden\" name=\"empPhone\" value=\"" + esc(q.str("empPhone")) + "\"><input type=\"hidden\" name=\"signId\" value=\""
                    + esc(q.str("signId")) + "\"><p>岗位情况：<input name=\"answer\"></p><button type=\"submit\">报岗</button></form>");
        });
    }
}
