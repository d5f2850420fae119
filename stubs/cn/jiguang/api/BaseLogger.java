// Stand-in for JCore's cn.jiguang.api.BaseLogger (JCore is not served): a logger that names its tag.
package cn.jiguang.api;

public abstract class BaseLogger {
    public abstract String getCommonTag();
}
