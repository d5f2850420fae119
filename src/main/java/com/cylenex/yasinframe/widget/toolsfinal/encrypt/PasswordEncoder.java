/*
 * Turns a password into the lowercase hex of the MD5 digest of its UTF-8 bytes; a null password
 * throws at getBytes.
 */
package com.cylenex.yasinframe.widget.toolsfinal.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码发送前的编码：UTF-8 字节的 MD5，32 位小写十六进制
 */
public class PasswordEncoder {

    public static String encode(String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking makes the byte unsigned so each one prints as exactly two hex digits; 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is not expected to run.
            throw new IllegalStateException("MD5 not available", e);
        }
    }
}
