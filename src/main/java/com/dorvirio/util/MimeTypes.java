package com.dorvirio.util;

import java.util.HashMap;
import java.util.Map;

public class MimeTypes {
    /**
     * The map is public, non-final and mutable, so a put from other code changes what every later
     * lookup sees.
     */
    public static Map<String,String> EXTENSION_MIME_TYPES = new HashMap<String,String>();
    static {

        // Keys are lowercase and HashMap matching is exact, so an extension must be lower-cased
        // before lookup; "APK" would return null.
        EXTENSION_MIME_TYPES.put("apk" , "application/vnd.android.package-archive");
        EXTENSION_MIME_TYPES.put("asf" , "video/x-ms-asf");
        EXTENSION_MIME_TYPES.put("avi" , "video/x-msvideo");
        // bin, class and exe all share the generic application/octet-stream type.
        EXTENSION_MIME_TYPES.put("bin" , "application/octet-stream");
        EXTENSION_MIME_TYPES.put("bmp" , "image/bmp");
        // Source and configuration extensions such as c, cpp, h, java, conf and prop all share
        // text/plain rather than language-specific types.
        EXTENSION_MIME_TYPES.put("c" , "text/plain");
        EXTENSION_MIME_TYPES.put("class" , "application/octet-stream");
        EXTENSION_MIME_TYPES.put("conf" , "text/plain");
        EXTENSION_MIME_TYPES.put("cpp" , "text/plain");
        EXTENSION_MIME_TYPES.put("doc" , "application/msword");
        EXTENSION_MIME_TYPES.put("docx" , "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        EXTENSION_MIME_TYPES.put("xls" , "application/vnd.ms-excel");
        EXTENSION_MIME_TYPES.put("xlsx" , "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        EXTENSION_MIME_TYPES.put("exe" , "application/octet-stream");
        EXTENSION_MIME_TYPES.put("gif" , "image/gif");
        EXTENSION_MIME_TYPES.put("gtar" , "application/x-gtar");
        EXTENSION_MIME_TYPES.put("gz" , "application/x-gzip");
        EXTENSION_MIME_TYPES.put("h" , "text/plain");
        EXTENSION_MIME_TYPES.put("htm" , "text/html");
        EXTENSION_MIME_TYPES.put("html" , "text/html");
        EXTENSION_MIME_TYPES.put("jar" , "application/java-archive");
        EXTENSION_MIME_TYPES.put("java" , "text/plain");
        // jpeg and jpg map to the same value, as do htm/html and mpe/mpeg/mpg; a put with a key
        // already present would replace its value, so each key appears only once.
        EXTENSION_MIME_TYPES.put("jpeg" , "image/jpeg");
        EXTENSION_MIME_TYPES.put("jpg" , "image/jpeg");
        EXTENSION_MIME_TYPES.put("js" , "application/x-javascript");
        EXTENSION_MIME_TYPES.put("log" , "text/plain");
        EXTENSION_MIME_TYPES.put("m3u" , "audio/x-mpegurl");
        EXTENSION_MIME_TYPES.put("m4a" , "audio/mp4a-latm");
        EXTENSION_MIME_TYPES.put("m4b" , "audio/mp4a-latm");
        EXTENSION_MIME_TYPES.put("m4p" , "audio/mp4a-latm");
        EXTENSION_MIME_TYPES.put("m4u" , "video/vnd.mpegurl");
        EXTENSION_MIME_TYPES.put("m4v" , "video/x-m4v");
        EXTENSION_MIME_TYPES.put("mov" , "video/quicktime");
        EXTENSION_MIME_TYPES.put("mp2" , "audio/x-mpeg");
        EXTENSION_MIME_TYPES.put("mp3" , "audio/mpeg");
        EXTENSION_MIME_TYPES.put("mp4" , "video/mp4");
        EXTENSION_MIME_TYPES.put("mpc" , "application/vnd.mpohun.certificate");
        EXTENSION_MIME_TYPES.put("mpe" , "video/mpeg");
        EXTENSION_MIME_TYPES.put("mpeg" , "video/mpeg");
        EXTENSION_MIME_TYPES.put("mpg" , "video/mpeg");
        EXTENSION_MIME_TYPES.put("mpg4" , "video/mp4");
        EXTENSION_MIME_TYPES.put("mpga" , "audio/mpeg");
        EXTENSION_MIME_TYPES.put("msg" , "application/vnd.ms-outlook");
        EXTENSION_MIME_TYPES.put("ogg" , "audio/ogg");
        EXTENSION_MIME_TYPES.put("pdf" , "application/pdf");
        EXTENSION_MIME_TYPES.put("png" , "image/png");
        EXTENSION_MIME_TYPES.put("pps" , "application/vnd.ms-powerpoint");
        EXTENSION_MIME_TYPES.put("ppt" , "application/vnd.ms-powerpoint");
        EXTENSION_MIME_TYPES.put("pptx" , "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        EXTENSION_MIME_TYPES.put("prop" , "text/plain");
        EXTENSION_MIME_TYPES.put("rc" , "text/plain");
        EXTENSION_MIME_TYPES.put("rmvb" , "audio/x-pn-realaudio");
        EXTENSION_MIME_TYPES.put("rtf" , "application/rtf");
        EXTENSION_MIME_TYPES.put("sh" , "text/plain");
        EXTENSION_MIME_TYPES.put("tar" , "application/x-tar");
        EXTENSION_MIME_TYPES.put("tgz" , "application/x-compressed");
        EXTENSION_MIME_TYPES.put("txt" , "text/plain");
        EXTENSION_MIME_TYPES.put("wav" , "audio/x-wav");
        EXTENSION_MIME_TYPES.put("wma" , "audio/x-ms-wma");
        EXTENSION_MIME_TYPES.put("wmv" , "video/x-ms-wmv");
        EXTENSION_MIME_TYPES.put("wps" , "application/vnd.ms-works");
        EXTENSION_MIME_TYPES.put("xml" , "text/plain");
        EXTENSION_MIME_TYPES.put("z" , "application/x-compress");
        EXTENSION_MIME_TYPES.put("zip" , "application/x-zip-compressed");
        EXTENSION_MIME_TYPES.put("" , "*/*");
    }
}
