// Stand-in for the JMessage SDK's CustomContent (the SDK is not served): a body of app-defined values.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public class CustomContent extends MessageContent {
    private Map<String, Boolean> booleanValues = new HashMap<String, Boolean>();

    /** null when the content holds no such value */
    public Boolean getBooleanValue(String key) {
        return booleanValues == null ? null : booleanValues.get(key);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
