/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of web pages, knowledge base and uploads.
 * The learning centre's pages are plain HTML drawn from the state; their buttons reach the app through the JS bridge
 * (searchExam, goBackApp) and the page takes the app's search pick through its closeAppSearchToDetail handler.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class WebApi {
    private WebApi() {}

    /** Calls f with the page's bridge once the app has put it in. */
    private static final String BRIDGE = "<script>function bridge(f){if(window.WebViewJavascriptBridge){f(WebViewJavascriptBridge);}"
            + "else{document.addEventListener('WebViewJavascriptBridgeReady',function(){f(WebViewJavascriptBridge);},false);}}"
            + "bridge(function(b){b.registerHandler('closeAppSearchToDetail',function(url){location.href=url;});});</script>"
            + "<p><button onclick=\"bridge(function(b){b.callHandler('searchExam','');})\">搜索</button> "
            + "<button onclick=\"bridge(function(b){b.callHandler('goBackApp','');})\">返回</button></p>";

    static void register() {
        on("examService/searchKnowledge", q -> { // articles and exams whose name holds the word
            String word = q.str("searchName") == null ? "" : q.str("searchName");
            JsonArray knowledge = new JsonArray(), exams = new JsonArray();
            for (JsonObject k : rows("knowledge")) if (s(k, "repostName").contains(word)) knowledge.add(k);
            for (JsonObject x : rows("exams")) if (s(x, "examName").contains(word)) exams.add(x);
            JsonObject r = new JsonObject();
            r.add("knowLedge", knowledge);
            r.add("exam", exams);
            return r;
        });
        on("examViewService/examIndex", q -> {
            JsonObject e = find("employees", "empId", q.str("empId"));
            if (e == null) return html("学习中心", "<p>未找到该员工</p>");
            StringBuilder b = new StringBuilder(BRIDGE).append("<p>").append(s(e, "empName")).append("，欢迎学习</p><h2>知识文档</h2>");
            for (JsonObject k : rows("knowledge")) b.append(link(s(k, "urlAddress"), e, s(k, "repostName")));
            b.append("<h2>知识题库</h2>");
            for (JsonObject x : rows("exams")) b.append(link(s(x, "h5Address"), e, s(x, "examName")));
            return html("学习中心", b.toString());
        });
        Handler stats = q -> { // the employee's work orders and tasks, as the home screen counts them
            JsonObject e = find("employees", "empId", q.str("empId"));
            if (e == null || !s(e, "phone").equals(q.str("empPhone"))) return html("数据统计", "<p>未找到该员工</p>");
            int orders = 0, ordersDone = 0, jobs = 0, jobsOpen = 0;
            for (JsonObject w : rows("workorders")) {
                if (!s(e, "phone").equals(s(w, "assignPhone"))) continue;
                orders++;
                JsonObject st = find("workorderStatuses", "statusId", s(w, "status"));
                if (st != null && st.has("done")) ordersDone++;
            }
            for (JsonObject j : rows("jobs")) {
                if (!("," + s(j, "executerids") + ",").contains("," + s(e, "empId") + ",")) continue;
                jobs++;
                if ("0".equals(s(j, "jobStatus"))) jobsOpen++;
            }
            return html("数据统计", BRIDGE + "<p>" + s(e, "empName") + "</p><ul><li>工单 " + orders + "，已完成 " + ordersDone
                    + "</li><li>任务 " + jobs + "，未完成 " + jobsOpen + "</li></ul>");
        };
        on("examViewService/dataStatistics", stats);
        on("examViewService/dataStatisticsNew", stats);
        on("knowledge.jsp", q -> { // an article; each view counts
            JsonObject k = find("knowledge", "id", q.str("id"));
            if (k == null) return html("知识文档", "<p>文档不存在</p>");
            k.addProperty("viewNumber", String.valueOf(Integer.parseInt(s(k, "viewNumber")) + 1));
            return html(s(k, "repostName"), BRIDGE + s(k, "content") + "<p>" + s(k, "viewNumber") + "人学习</p>");
        });
        on("examViewService/exam", q -> { // an exam; each opening counts
            JsonObject x = find("exams", "id", q.str("id"));
            if (x == null) return html("知识题库", "<p>试卷不存在</p>");
            x.addProperty("useTimes", String.valueOf(Integer.parseInt(s(x, "useTimes")) + 1));
            return html(s(x, "examName"), BRIDGE + "<p>" + s(x, "useTimes") + "人学习</p>");
        });
    }

    /** A link to an article or exam (address as the search answer gives it, "/..."), for the employee. */
    private static String link(String address, JsonObject e, String name) {
        return "<p><a href=\"" + base + address.substring(1) + (address.contains("?") ? "&" : "?") + "empId=" + s(e, "empId")
                + "\">" + name + "</a></p>";
    }
}
