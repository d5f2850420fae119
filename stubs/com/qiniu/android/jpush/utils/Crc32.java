// Stand-in for the JMessage SDK's shaded copy of Qiniu's Crc32 (com.qiniu.android.jpush is not served):
// hands on to the Qiniu SDK's com.qiniu.android.utils.Crc32.
package com.qiniu.android.jpush.utils;

public final class Crc32 {
    private Crc32() {
    }

    public static long bytes(byte[] data) {
        return com.qiniu.android.utils.Crc32.bytes(data);
    }
}
