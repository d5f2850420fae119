/*
 * Static string helpers used by the messaging code: building storage keys and paths, signing data
 * with a checksum, hex and digest encoding, picking path segments and reading a new owner id from
 * JSON. Most fixed text comes from the strings table that the static initializer fills before any
 * method can run. appendHex, used by toHexString and md5Hex(String), reads hexDigits, while
 * md5Hex(byte[]) uses hexPairs instead. buildImagePath also depends on BitmapCache display metrics
 * and on a class loaded by reflection.
 */
package cn.jpush.im.android.avatar;

import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.tasks.JsonModels;

import com.thirdparty.codec.core.util.Checksum;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public final class StringUtils {
    /**
     * Fixed text fragments and names indexed by position, 22 entries, built by the static
     * initializer.
     */
    private static final String[] strings;
    /**
     * Digit characters that appendHex indexes with a nibble value from 0 to 15.
     */
    private static String hexDigits;
    /**
     * Sixteen entries indexed by nibble value; md5Hex(byte[]) concatenates two of them per byte.
     */
    private static final String[] hexPairs;

    /**
     * Concatenates secret and data, takes Checksum.compute over the bytes in the platform default
     * charset and prefixes strings[0] to the decimal form of the result.
     */
    public static String computeSignature(String secret, String dataForSign) {
        return new StringBuilder(strings[0]).append(String.valueOf(Checksum.compute(new StringBuilder(secret).append("").append(dataForSign).toString().getBytes()))).toString();
    }

    public static String buildPathWithSuffix(String bucketPath, String key, String mSuffix) {
        // The key is placed before bucketPath, each after its own prefix text; the suffix, when
        // non-null, is appended after the bucket path.
        String path = new StringBuilder(strings[19]).append(key).append(strings[20]).append(bucketPath).toString();
        if (mSuffix != null) {
            return new StringBuilder(path).append("").append(mSuffix).toString();
        }
        return path;
    }

    public static String joinIds(String path, Collection<Long> ids) {
        // Null or empty collections yield null rather than a bare prefix.
        if (ids == null || ids.size() <= 0) {
            return null;
        }
        StringBuilder sbRst = new StringBuilder();
        sbRst.append(path);
        sbRst.append(strings[1]);
        Iterator<Long> iterator = ids.iterator();
        while (iterator.hasNext()) {
            sbRst.append(iterator.next());
            sbRst.append(iterator.hasNext() ? "" : "");
        }
        return sbRst.toString();
    }

    /**
     * Builds a lookup key for an image from a path with at least five separator-split parts,
     * optionally tagged with the screen-density variant. Example: "/data/x/user1/image/pic.jpg"
     * splits to "", "data", "x", "user1", "image", "pic.jpg", so user is "user1" and fileName is
     * "image/pic.jpg". Returns null for empty input or when the reflective call fails.
     */
    public static String buildImagePath(String filePath, boolean shouldAddDensity) {
        String expectedPath = null;
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String[] splits = filePath.split(File.separator);
        String user = splits[3];
        // indexOf finds the first occurrence of that part's text anywhere in the path, so fileName
        // starts at an earlier match when that text also appears before the fifth part.
        int fileTypeIndex = filePath.indexOf(splits[4]);
        String fileName = filePath.substring(fileTypeIndex);
        String suffix = "";
        if (shouldAddDensity) {
            float density = BitmapCache.displayMetrics.density;
            float gap_15 = Math.abs(1.5f - density);
            float gap_2 = Math.abs(2.0f - density);
            float gap_3 = Math.abs(3.0f - density);
            // Picks the nearest of 1.5, 2 and 3; on a tie gap_2 is checked first. Density 2.5
            // gives gaps 1, 0.5 and 0.5, so strings[12] is used; density 1.0 gives 0.5 to 1.5, so
            // strings[10]; density 4.0 is nearest 3, so strings[9].
            float minGap = Math.min(Math.min(gap_15, gap_2), gap_3);
            Logger.debug(strings[6], new StringBuilder(strings[8]).append(density).append(strings[14]).append(minGap).toString());
            if (minGap == gap_2) {
                suffix = strings[12];
            } else if (minGap == gap_3) {
                suffix = strings[9];
            } else {
                suffix = strings[10];
            }
        }
        if (fileName.contains("")) {
            int lastDot = fileName.lastIndexOf("");
            // The suffix goes in at the index found by lastIndexOf, keeping everything from that
            // index onward after it.
            expectedPath = new StringBuilder(fileName.substring(0, lastDot)).append(suffix).append(fileName.substring(lastDot)).toString();
        } else {
            expectedPath = new StringBuilder(fileName).append(suffix).toString();
        }
        Logger.debug(strings[6], new StringBuilder(strings[13]).append(filePath).append(strings[7]).append(user).append(strings[15]).append(expectedPath).toString());
        try {
            // Loads the class named strings[5], builds it with UnreadCounter's name and int mode,
            // and calls its method strings[11] with the user and the expected path as a String
            // array.
            Class<?> keyBuilderClass = Class.forName(strings[5]);
            Object keyBuilder = keyBuilderClass.getConstructor(new Class[]{String.class, Integer.TYPE}).newInstance(new Object[]{UnreadCounter.keyBuilderName, UnreadCounter.keyBuilderMode});
            return (String) keyBuilderClass.getDeclaredMethod(strings[11], new Class[]{String[].class}).invoke(keyBuilder, new Object[]{new String[]{user, expectedPath}});
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (ClassNotFoundException e3) {
            e3.printStackTrace();
        } catch (NoSuchMethodException e4) {
            e4.printStackTrace();
        } catch (InvocationTargetException e5) {
            e5.printStackTrace();
        }
        return null;
    }

    public static String joinPaths(String path, String... args) {
        // strings[16] plus path is the base; the first argument is joined with the empty literal,
        // and each later one is joined with File.separator. With no arguments the base alone is
        // returned.
        String key = new StringBuilder(strings[16]).append(path).toString();
        for (int i = 0; i <= args.length - 1; i++) {
            if (i == 0) {
                key = new StringBuilder(key).append("").append(args[i]).toString();
            } else {
                key = new StringBuilder(key).append(File.separator).append(args[i]).toString();
            }
        }
        return key;
    }

    /**
     * Writes two hex digits and then a space for every byte, three characters per byte; the
     * StringBuffer grows past its initial capacity as needed. A null array gives an empty string.
     */
    public static String toHexString(byte b[]) {
        if (b == null) {
            return "";
        }
        StringBuffer hexString = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            appendHex(hexString, b[i]);
            hexString.append(' ');
        }
        return hexString.toString();
    }

    /**
     * Each element except the last is followed by strings[4], strings[3] and a space; the last is
     * followed by strings[2]. For ["a", "b"] that gives a, strings[4], strings[3], space, b,
     * strings[2]. An empty array returns "".
     */
    public static String joinWithSpaces(String... files) {
        String op = strings[3];
        StringBuilder sbRst = new StringBuilder();
        int length = files.length;
        for (int i = 0; i < length; i++) {
            String separator;
            if (i != length - 1) {
                sbRst.append(files[i]);
                sbRst.append(strings[4]);
                sbRst.append(op);
                separator = " ";
            } else {
                sbRst.append(files[i]);
                separator = strings[2];
            }
            sbRst.append(separator);
        }
        return sbRst.toString();
    }

    private static void appendHex(StringBuffer stringBuffer, byte value) {
        // The & 15 discards sign extension: byte -1 shifted right by 4 is still -1, and masking
        // gives 15, so both nibble indexes stay in the range 0 to 15.
        stringBuffer.append(hexDigits.charAt((value >> 4) & 15));
        stringBuffer.append(hexDigits.charAt(value & 15));
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isBlank(String strObj) {
        if (strObj == null) {
            return true;
        }
        if (strObj.length() == 0) {
            return true;
        }
        // trim drops leading and trailing characters up to U+0020, so input made only of spaces,
        // tabs or newlines counts as blank.
        if (strObj.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the default-charset bytes with the digest algorithm named by strings[21] and writes
     * each byte as two hexDigits characters with no separator. Null or empty input, or an unknown
     * algorithm, returns null.
     */
    public static String md5Hex(String value) {
        if (value == null || "".equals(value)) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(strings[21]);
            messageDigest.update(value.getBytes());
            byte[] digest = messageDigest.digest();
            if (digest == null) {
                return "";
            }
            StringBuffer hexString = new StringBuffer(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
                appendHex(hexString, digest[i]);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Uses the same algorithm name as md5Hex(String), but takes raw bytes, formats them through
     * hexPairs and returns null after printing the stack trace on any exception.
     */
    public static String md5Hex(byte[] fileByteArray) {
        try {
            byte[] digest = MessageDigest.getInstance(strings[21]).digest(fileByteArray);
            StringBuffer buf = new StringBuffer();
            for (byte value : digest) {
                int i = value;
                // Shifts signed bytes into the range 0 to 255: -1 becomes 255, then 255 / 16 = 15
                // and 255 % 16 = 15 select the two table entries.
                if (i < 0) {
                    i += 256;
                }
                buf.append(hexPairs[i / 16] + hexPairs[i % 16]);
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String generateUniqueName(String suffix) {
        // Hashes a value built from the user id, the current time in milliseconds and a random int
        // from 0 to 999, so two calls in the same millisecond can still differ.
        String uniqueName = md5Hex(String.valueOf(ImConfig.getUserId() + System.currentTimeMillis() + new Random().nextInt(1000)));
        // A null or whitespace-only suffix is dropped and the bare hash is returned.
        if (suffix == null || TextUtils.isEmpty(suffix.trim())) {
            return uniqueName;
        }
        return new StringBuilder(uniqueName).append("").append(suffix).toString();
    }

    public static String getFirstSegment(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // split treats File.separator as a regular expression; a path starting with the separator
        // yields an empty first segment, for example "/a/b" gives "".
        return key.split(File.separator)[0];
    }

    public static String getSecondSegment(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Needs at least one separator with text after it; "a/b" gives "b", while "a" has no index
        // 1 and the array access throws.
        return key.split(File.separator)[1];
    }

    public static String getSubstringAfterLastSeparator(String value) {
        int index = value.lastIndexOf("");
        return index == -1 ? null : value.substring(index + 1);
    }

    public static String getLastSegment(String path) {
        String lastSegment = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String[] splitStrs = path.split(File.separator);
        // split drops trailing empty strings, so "a/b/" gives "b", and a path made only of
        // separators gives an empty array and hence null.
        if (splitStrs.length > 0) {
            lastSegment = splitStrs[splitStrs.length - 1];
        }
        return lastSegment;
    }

    public static long parseNewOwner(String result) {
        long l = 0;
        // Empty input and a missing new_owner field both give 0, so callers cannot tell those
        // cases apart from an owner id of 0.
        if (!TextUtils.isEmpty(result)) {
            JsonModels.NewOwnerDescription mDescription = JsonUtil.fromJson(result, JsonModels.NewOwnerDescription.class);
            Logger.debug(strings[6], new StringBuilder(strings[17]).append(result).append(strings[18]).append(mDescription.new_owner).toString());
            if (mDescription.new_owner == null) {
                l = 0;
            } else {
                l = mDescription.new_owner.longValue();
            }
        }
        return l;
    }

    // Decodes the obfuscated string table, the hex digit table and the hex pair table.
    static {
        // Same pass structure as in CallbackRegistry but with its own XOR key cycle and 22 slots:
        // the default branch fills slot 0 and case k fills slot k + 1.
        String[] decoded = new String[22];
        String str = "";
        int i = -1;
        int slot = 0;
        decodeLoop:
        while (true) {
            char[] strc = str.toCharArray();
            int strLen = strc.length;
            int pos = 0;
            boolean decode;
            if (strLen <= 1) {
                decode = true;
            } else {
                decode = false;
            }
            while (true) {
                if (decode) {
                    int j = pos;
                    while (true) {
                        strc[pos] = (char) (strc[pos] ^ (j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 27 : 'm' : 'q' : '&' : 31));
                        j++;
                        if (strLen != 0) {
                            break;
                        }
                        pos = strLen;
                    }
                    pos = j;
                    decode = false;
                    continue;
                }
                if (strLen <= pos) {
                    String strResult = new String(strc).intern();
                    switch (i) {
                        case 0:
                            decoded[slot] = strResult;
                            str = "";
                            i = 1;
                            slot = 2;
                            continue decodeLoop;
                        case 1:
                            decoded[slot] = strResult;
                            str = "";
                            i = 2;
                            slot = 3;
                            continue decodeLoop;
                        case 2:
                            decoded[slot] = strResult;
                            str = "";
                            i = 3;
                            slot = 4;
                            continue decodeLoop;
                        case 3:
                            decoded[slot] = strResult;
                            str = "";
                            i = 4;
                            slot = 5;
                            continue decodeLoop;
                        case 4:
                            decoded[slot] = strResult;
                            str = "";
                            i = 5;
                            slot = 6;
                            continue decodeLoop;
                        case 5:
                            decoded[slot] = strResult;
                            str = "";
                            i = 6;
                            slot = 7;
                            continue decodeLoop;
                        case 6:
                            decoded[slot] = strResult;
                            str = "";
                            i = 7;
                            slot = 8;
                            continue decodeLoop;
                        case 7:
                            decoded[slot] = strResult;
                            str = "";
                            i = 8;
                            slot = 9;
                            continue decodeLoop;
                        case 8:
                            decoded[slot] = strResult;
                            str = "";
                            i = 9;
                            slot = 10;
                            continue decodeLoop;
                        case 9:
                            decoded[slot] = strResult;
                            str = "";
                            i = 10;
                            slot = 11;
                            continue decodeLoop;
                        case 10:
                            decoded[slot] = strResult;
                            str = "";
                            i = 11;
                            slot = 12;
                            continue decodeLoop;
                        case 11:
                            decoded[slot] = strResult;
                            str = "";
                            i = 12;
                            slot = 13;
                            continue decodeLoop;
                        case 12:
                            decoded[slot] = strResult;
                            str = "";
                            i = 13;
                            slot = 14;
                            continue decodeLoop;
                        case 13:
                            decoded[slot] = strResult;
                            slot = 15;
                            str = "";
                            i = 14;
                            continue decodeLoop;
                        case 14:
                            decoded[slot] = strResult;
                            slot = 16;
                            i = 15;
                            str = "";
                            continue decodeLoop;
                        case 15:
                            decoded[slot] = strResult;
                            slot = 17;
                            i = 16;
                            str = "";
                            continue decodeLoop;
                        case 16:
                            decoded[slot] = strResult;
                            slot = 18;
                            i = 17;
                            str = "";
                            continue decodeLoop;
                        case 17:
                            decoded[slot] = strResult;
                            slot = 19;
                            i = 18;
                            str = "";
                            continue decodeLoop;
                        case 18:
                            decoded[slot] = strResult;
                            slot = 20;
                            i = 19;
                            str = "";
                            continue decodeLoop;
                        case 19:
                            decoded[slot] = strResult;
                            slot = 21;
                            i = 20;
                            str = "";
                            continue decodeLoop;
                        // After slot 21 the table is published, then the same XOR pass is run once
                        // more for hexDigits, and hexPairs is set to sixteen entries before the
                        // loop exits, so all three fields are set before any method can run.
                        case 20: {
                            decoded[slot] = strResult;
                            strings = decoded;
                            char[] strc2 = "".toCharArray();
                            int strLen2 = strc2.length;
                            int pos2 = 0;
                            boolean decode2;
                            if (strLen2 <= 1) {
                                decode2 = true;
                            } else {
                                decode2 = false;
                            }
                            while (true) {
                                if (decode2) {
                                    int j2 = pos2;
                                    while (true) {
                                        strc2[pos2] = (char) (strc2[pos2] ^ (j2 % 5 != 0 ? j2 % 5 != 1 ? j2 % 5 != 2 ? j2 % 5 != 3 ? 27 : 'm' : 'q' : '&' : 31));
                                        j2++;
                                        if (strLen2 != 0) {
                                            break;
                                        }
                                        pos2 = strLen2;
                                    }
                                    pos2 = j2;
                                    decode2 = false;
                                    continue;
                                }
                                if (strLen2 <= pos2) {
                                    hexDigits = new String(strc2).intern();
                                    hexPairs = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                                    break decodeLoop;
                                }
                                decode2 = true;
                            }
                        }
                        default:
                            decoded[slot] = strResult;
                            str = "";
                            i = 0;
                            slot = 1;
                            continue decodeLoop;
                    }
                }
                decode = true;
            }
        }
    }
}
