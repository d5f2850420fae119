/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of chat's system notices.
 */
package standin.backend;

import com.google.gson.JsonObject;

final class ChatApi {
    private ChatApi() {}

    /** notice type -> the field of NotifyLastMsgListBean.ResultBean that carries its latest notice */
    private static final String[][] FIELDS = {{"1", "gongzuotongzhi"}, {"2", "gongdantongzhi"}, {"3", "xitongtongzhi"},
            {"4", "tongzhigonggao"}, {"5", "baogangtongzhi"}};

    static void register() {
        // the text of the latest notice of each type that the employee's own notice list holds, for the system
        // accounts' rows of the conversation list
        BackendStandIn.on("baseService/getLastMesList1", q -> {
            JsonObject e = BackendStandIn.me(q);
            if (e == null) throw new BackendStandIn.Fail(118, "登录已失效，请重新登录");
            JsonObject r = new JsonObject();
            for (JsonObject n : NoticeApi.mine(e)) { // newest first
                for (String[] f : FIELDS) if (f[0].equals(BackendStandIn.s(n, "type")) && !r.has(f[1])) r.addProperty(f[1], BackendStandIn.s(n, "summary"));
            }
            return r;
        });
    }
}
