/*
 * Provides the common log tag for a BaseLogger subclass, computed once when the class loads.
 */
package cn.jpush.im.android.avatar;

import cn.jiguang.api.BaseLogger;

/**
 * 调试信息输出打印类
 */
public final class ImLogger extends BaseLogger {

    private static final String tag = decode("");

    /**
     * 解码混淆的字符串
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 5;
            // Each character is XORed with a key picked by its index modulo 5.
            chars[i] = (char) (chars[i] ^ (mod == 0 ? 106 : mod == 1 ? 78 : mod == 2 ? 126 : mod == 3 ? 25 : 54));
        }
        return new String(chars).intern();
    }

    @Override
    public final String getCommonTag() {
        return tag;
    }
}
