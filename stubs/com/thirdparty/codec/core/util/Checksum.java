// Stand-in for the checksum helper the JMessage SDK carries under com.thirdparty.codec (not served):
// the CRC-32 of the bytes, computed with java.util.zip.CRC32.
package com.thirdparty.codec.core.util;

import java.util.zip.CRC32;

public final class Checksum {
    private Checksum() {
    }

    public static long compute(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
