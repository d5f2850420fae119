// Stand-in for JCore's cn.jiguang.api.JCoreInterface (JCore, the JPush/JMessage connection core, is not
// served): this device's registration with the push server. Nothing registers here: uid 0, no app key.
package cn.jiguang.api;

public final class JCoreInterface {
    private JCoreInterface() {
    }

    public static long getUid() {
        return 0L;
    }

    public static String getAppKey() {
        return null;
    }
}
