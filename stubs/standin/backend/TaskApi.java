/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of daily tasks.
 * A job (table "jobs") has jobStatus 0 open, 1 finished awaiting review, 2 finished and approved, 98 closed when
 * overdue; it is overdue (isDelay "3") while open after planOverTime. Person ids (rid) are empIds; id lists are
 * joined by ";" (the app) or "," (the seed). A pending delay request is kept on its job (requestId, delayDesc,
 * delayTime, requestTime).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.backend.BackendStandIn.*;

final class TaskApi {
    private TaskApi() {}

    static JsonObject user(Req q) {
        JsonObject e = me(q);
        if (e == null) throw new Fail(118, "登录已失效，请重新登录");
        return e;
    }

    static List<String> ids(String list) {
        return list == null || list.isEmpty() ? new ArrayList<String>() : Arrays.asList(list.split("[,;]"));
    }

    static boolean overdue(JsonObject j) {
        return "0".equals(s(j, "jobStatus")) && s(j, "planOverTime").compareTo(now()) < 0;
    }

    static JsonObject job(Req q) {
        JsonObject j = find("jobs", "jobSerial", q.str("jobSerial"));
        if (j == null) throw new Fail("工作不存在");
        return j;
    }

    /** A list row (MyOwnWorkListbean.Work). */
    static JsonObject row(JsonObject j, String jobType, String requestId) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"jobSerial", "jobCode", "jobDesc", "jobStatus", "planOverTime", "overTime", "createTime"}) o.addProperty(k, s(j, k));
        o.addProperty("jobGenre", "2");
        o.addProperty("isDelay", overdue(j) ? "3" : s(j, "isDelay"));
        o.addProperty("jobType", jobType);
        o.addProperty("requestId", requestId);
        return o;
    }

    static JsonObject page(List<JsonObject> all, Req q) {
        int start = Integer.parseInt(q.str("startNum") == null ? "1" : q.str("startNum")), size = Integer.parseInt(q.str("pageSize") == null ? "10" : q.str("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (start - 1) * size; i < Math.min(all.size(), start * size); i++) list.add(all.get(i));
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("isLastPage", start * size >= all.size());
        return r;
    }

    static JsonArray media(String urls, String serial, String fileName) {
        JsonArray a = new JsonArray();
        for (String u : ids(urls)) {
            JsonObject o = new JsonObject();
            o.addProperty("imageUrl", u);
            o.addProperty("jobSerial", serial);
            if (fileName != null) o.addProperty("fileName", fileName);
            a.add(o);
        }
        return a;
    }

    static String org(JsonObject e) {
        JsonObject o = find("orgs", "orgId", s(e, "orgId"));
        return o == null ? "" : s(o, "orgName");
    }

    static void register() {
        on("baseService/judgeEmpLevel", q -> { // an employee leading an org with sub-orgs manages others' work
            JsonObject e = find("employees", "empId", q.str("empId"));
            if (e == null) throw new Fail("员工不存在");
            boolean lead = false;
            for (JsonObject o : rows("orgs")) if (s(e, "empId").equals(s(o, "orgLeaderEmployeeId")) && find("orgs", "pid", s(o, "orgId")) != null) lead = true;
            JsonObject r = new JsonObject();
            r.addProperty("isLowLevel", lead ? "0" : "1");
            return r;
        });
        on("jobNewService/jobOwnerList", q -> { // 1 to do, 2 overdue, 3 finished (one closed when overdue: overdue only), 4 to review
            String me = s(user(q), "empId"), type = q.str("type");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject j : rows("jobs")) {
                String st = s(j, "jobStatus");
                if ("4".equals(type)) {
                    if (!ids(s(j, "auditerrid")).contains(me)) continue;
                    if (j.has("requestId")) all.add(row(j, "11", s(j, "requestId")));
                    if ("1".equals(st)) all.add(row(j, "12", ""));
                    else if (overdue(j) && !j.has("reassigned")) all.add(row(j, "13", ""));
                } else if (ids(s(j, "executerids")).contains(me)) {
                    boolean late = overdue(j) || "3".equals(s(j, "isDelay"));
                    if ("1".equals(type) ? "0".equals(st) && !late : "2".equals(type) ? late : !"0".equals(st) && !"98".equals(st)) all.add(row(j, "", ""));
                }
            }
            return page(all, q);
        });
        on("jobNewService/jobOtherList", q -> { // work I created or review: 1 not done, 2 overdue, 3 done (as jobOwnerList)
            String me = s(user(q), "empId"), type = q.str("type");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject j : rows("jobs")) {
                if (!me.equals(s(j, "createrid")) && !ids(s(j, "auditerrid")).contains(me)) continue;
                boolean open = "0".equals(s(j, "jobStatus"));
                if ("1".equals(type) ? open && !overdue(j) : "2".equals(type) ? overdue(j) || "3".equals(s(j, "isDelay")) : !open && !"98".equals(s(j, "jobStatus"))) all.add(row(j, "", ""));
            }
            return page(all, q);
        });
        on("jobNewService/getAllJobGenre", q -> { // the work I assigned, newest first
            String me = s(user(q), "empId");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject j : rows("jobs")) if (me.equals(s(j, "createrid"))) all.add(0, row(j, "", ""));
            return page(all, q);
        });
        on("jobNewService/getJobDetail", q -> {
            JsonObject j = job(q), r = j.deepCopy();
            String serial = s(j, "jobSerial");
            if (overdue(j)) r.addProperty("isDelay", "3");
            List<String> names = new ArrayList<>(), phones = new ArrayList<>(), orgs = new ArrayList<>();
            for (String id : ids(s(j, "executerids"))) {
                JsonObject e = find("employees", "empId", id);
                if (e != null) { names.add(s(e, "empName")); phones.add(s(e, "phone")); orgs.add(org(e)); }
            }
            r.addProperty("empName", String.join("、", names));
            r.addProperty("empPhone", phones.isEmpty() ? "" : phones.get(0));
            r.addProperty("orgName", String.join("、", orgs));
            JsonObject c = find("employees", "empId", s(j, "createrid"));
            if (c != null) {
                r.addProperty("disEmpName", s(c, "empName"));
                r.addProperty("disPosName", s(c, "posName"));
                r.addProperty("disEmpPhone", s(c, "phone"));
                r.addProperty("createOrgName", org(c));
            }
            JsonArray auditers = new JsonArray();
            for (String id : ids(s(j, "auditerrid"))) {
                JsonObject e = find("employees", "empId", id);
                if (e == null) continue;
                if (auditers.size() == 0) {
                    r.addProperty("auditerName", s(e, "empName"));
                    r.addProperty("auditerPhone", s(e, "phone"));
                    r.addProperty("auditerPosName", s(e, "posName"));
                    r.addProperty("auditerOrgName", org(e));
                }
                JsonObject a = new JsonObject();
                a.addProperty("auditerEmpName", s(e, "empName"));
                a.addProperty("auditerPhone", s(e, "phone"));
                a.addProperty("auditerPosName", s(e, "posName"));
                a.addProperty("auditerOrgName", org(e));
                auditers.add(a);
            }
            r.add("auditerList", auditers);
            r.add("imgList", media(s(j, "imageUrls"), serial, null));
            r.add("videoList", media(s(j, "videoUrls"), serial, null));
            r.add("fileList", media(s(j, "fileUrls"), serial, s(j, "fileName")));
            r.add("imgFinishedList", media(s(j, "finishImgUrls"), serial, null));
            r.add("videoFinishedList", media(s(j, "finishVideoUrls"), serial, null));
            r.add("fileFinishedList", media(s(j, "finishFileUrls"), serial, s(j, "finishFileName")));
            r.addProperty("jobType", q.str("jobType"));
            return r;
        });
        on("jobNewService/getEmpPosInfo", q -> { // the positions the logged-in employee holds
            JsonObject e = user(q), p = new JsonObject();
            p.addProperty("rid", s(e, "empId"));
            p.addProperty("orgAddress", org(e));
            p.addProperty("posName", s(e, "posName"));
            JsonArray a = new JsonArray();
            a.add(p);
            return a;
        });
        on("jobNewService/getEmpList", q -> { // staff matching the search; a search is kept in the history
            JsonObject me = user(q);
            String search = q.str("search") == null ? "" : q.str("search").trim();
            if (!search.isEmpty()) {
                JsonArray h = me.has("searchHistory") ? me.getAsJsonArray("searchHistory") : new JsonArray();
                h.remove(new com.google.gson.JsonPrimitive(search));
                h.add(search);
                me.add("searchHistory", h);
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject e : rows("employees")) {
                if (!(s(e, "empName") + s(e, "phone") + org(e) + s(e, "posName")).contains(search)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("rid", s(e, "empId"));
                o.addProperty("empName", s(e, "empName"));
                o.addProperty("empPhone", s(e, "phone"));
                o.addProperty("empImage", s(e, "empImage"));
                o.addProperty("posName", s(e, "posName"));
                o.addProperty("orgId", s(e, "orgId"));
                o.addProperty("orgName", org(e));
                o.addProperty("orgAddress", org(e));
                o.addProperty("orgPosName", org(e) + s(e, "posName"));
                o.addProperty("workStatus", s(e, "workStatus"));
                all.add(o);
            }
            JsonObject r = page(all, q);
            return r;
        });
        on("jobNewService/getSearchList", q -> {
            JsonArray a = new JsonArray();
            JsonObject me = user(q);
            if (me.has("searchHistory")) for (JsonElement s : me.getAsJsonArray("searchHistory")) {
                JsonObject o = new JsonObject();
                o.add("searchDetail", s);
                a.add(o);
            }
            return a;
        });
        on("jobNewService/deleteSearchList", q -> {
            user(q).remove("searchHistory");
            return null;
        });
        on("jobNewService/saveJobInfo", q -> {
            if (q.str("jobDesc") == null || q.str("jobDesc").trim().isEmpty()) throw new Fail("请输入工作内容");
            if (ids(q.str("executerids")).isEmpty() || ids(q.str("auditerrid")).isEmpty()) throw new Fail("请选择人员");
            JsonArray jobs = db.getAsJsonArray("jobs");
            JsonObject j = new JsonObject();
            String n = String.format("%03d", jobs.size() + 1);
            j.addProperty("jobSerial", "J" + n);
            j.addProperty("jobCode", "GZ24" + String.format("%04d", jobs.size() + 1));
            for (String k : new String[] {"jobDesc", "planOverTime", "executerids", "createrid", "auditerrid", "imageUrls", "videoUrls", "fileUrls", "fileName"}) j.addProperty(k, q.str(k));
            j.addProperty("jobStatus", "0");
            j.addProperty("isDelay", "0");
            j.addProperty("createTime", now());
            jobs.add(j);
            return null;
        });
        on("jobNewService/jobFinished", q -> {
            JsonObject j = job(q);
            if (!"0".equals(s(j, "jobStatus"))) throw new Fail("该工作已不能提交");
            if (q.str("jobSummary") == null || q.str("jobSummary").trim().isEmpty()) throw new Fail("请输入执行情况");
            if (overdue(j)) j.addProperty("isDelay", "3");
            j.addProperty("jobStatus", "1");
            j.addProperty("jobSummary", q.str("jobSummary"));
            j.addProperty("overTime", now());
            j.addProperty("finishImgUrls", q.str("imgUrl"));
            j.addProperty("finishVideoUrls", q.str("videoUrls"));
            j.addProperty("finishFileUrls", q.str("fileUrls"));
            j.addProperty("finishFileName", q.str("fileName"));
            j.remove("requestId");
            return null;
        });
        on("jobNewService/jobDelayRequest", q -> {
            JsonObject j = job(q);
            if (!"0".equals(s(j, "jobStatus"))) throw new Fail("该工作已不能延时");
            if (q.str("planTime") == null || q.str("planTime").compareTo(s(j, "planOverTime")) <= 0) throw new Fail("延时时间须晚于截止时间");
            j.addProperty("requestId", "R" + s(j, "jobSerial") + "-" + random.nextInt(100000));
            j.addProperty("delayDesc", q.str("delayDesc"));
            j.addProperty("delayTime", q.str("planTime"));
            j.addProperty("requestTime", now());
            return null;
        });
        on("jobNewService/jobDelayApply", q -> {
            JsonObject j = pendingDelay(q);
            j.addProperty("planOverTime", s(j, "delayTime"));
            j.addProperty("isDelay", "1");
            j.remove("requestId");
            return null;
        });
        on("jobNewService/jobDelayRefuse", q -> {
            pendingDelay(q).remove("requestId");
            return null;
        });
        on("jobNewService/jobFinishedCheckPass", q -> {
            finished(q).addProperty("jobStatus", "2");
            return null;
        });
        on("jobNewService/jobFinishedCheckNotPass", q -> { // back to its executor, to do again
            JsonObject j = finished(q);
            j.addProperty("jobStatus", "0");
            j.remove("overTime");
            return null;
        });
        on("jobNewService/jobTimoutClose", q -> {
            JsonObject j = late(q);
            j.addProperty("jobStatus", "98");
            j.addProperty("isDelay", "3");
            j.addProperty("overTime", now());
            return null;
        });
        on("jobNewService/jobTimoutAssign", q -> {
            JsonObject j = late(q);
            if (ids(q.str("assignEmpId")).isEmpty() || ids(q.str("assignEmpId")).stream().anyMatch(id -> find("employees", "empId", id) == null)) throw new Fail("请选择重派人员");
            j.addProperty("executerids", q.str("assignEmpId"));
            j.addProperty("reassigned", "1");
            return null;
        });
        on("equipmentService/getEquimentLogInfo", q -> {
            JsonObject l = find("equipServiceLogs", "serviceId", q.str("serviceId"));
            if (l == null) throw new Fail("维修记录不存在");
            return l;
        });
    }

    static JsonObject pendingDelay(Req q) {
        JsonObject j = job(q);
        if (!j.has("requestId") || !s(j, "requestId").equals(q.str("requestId"))) throw new Fail("该申请已处理");
        return j;
    }

    static JsonObject finished(Req q) {
        JsonObject j = job(q);
        if (!"1".equals(s(j, "jobStatus"))) throw new Fail("该工作不在待审核状态");
        return j;
    }

    static JsonObject late(Req q) {
        JsonObject j = job(q);
        if (!overdue(j)) throw new Fail("该工作未超时");
        return j;
    }
}
