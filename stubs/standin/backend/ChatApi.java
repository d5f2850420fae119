/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of chat's system notices (issue 16).
 */
package standin.backend;

import com.google.gson.JsonObject;

final class ChatApi {
    private ChatApi() {}

    /** notice type -> the field of NotifyLastMsgListBean.ResultBean that carries its latest notice */
    private static final String[][] FIELDS = {{"1", "gongzuotongzhi"}, {"2", "gongdantongzhi"}, {"3", "xitongtongzhi"},
            {"4", "tongzhigonggao"}, {"5", "baogangtongzhi"}};

    static void register() {
        // the text of the latest notice of each type, for the system accounts' rows of the conversation list
        BackendStandIn.on("baseService/getLastMesList1", q -> {
            if (BackendStandIn.me(q) == null) throw new BackendStandIn.Fail(118, "登录已失效，请重新登录");
            JsonObject r = new JsonObject();
            for (String[] f : FIELDS) {
                JsonObject latest = null;
                for (JsonObject n : BackendStandIn.rows("notices")) {
                    if (f[0].equals(BackendStandIn.s(n, "type"))
                            && (latest == null || BackendStandIn.s(n, "createtime").compareTo(BackendStandIn.s(latest, "createtime")) > 0)) {
                        latest = n;
                    }
                }
                if (latest != null) r.addProperty(f[1], BackendStandIn.s(latest, "summary"));
            }
            return r;
        });
    }
}
