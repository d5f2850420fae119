/*
 * Accepts an optional + with digits, then 1, a digit 2 to 9 and nine more digits; matches() needs
 * the whole string to fit.
 */
package com.cylenex.yasinframe.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtil {

    /**
     * 判断是否是正确的手机号码
     */
    public static boolean isPhoneNumber(String strPhone) {
        String strPattern = "(\\+\\d+)?1[23456789]\\d{9}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strPhone);
        return m.matches();
    }
}
