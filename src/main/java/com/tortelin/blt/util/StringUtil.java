/*
 * Static checks for form input, each returning false instead of throwing on null.
 */
package com.tortelin.blt.util;

import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null、空串或只有空白时为空
     */
    public static boolean isEmpty(String str) {
        // Because of trim(), a string of only spaces counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 大陆手机号：11 位，1[3-9] 开头
     */
    public static boolean isPhone(String phone) {
        // Needs exactly 11 digits; a leading "12" or a twelfth digit fails.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 图形验证码比对，不区分大小写
     */
    public static boolean isAuthCodeSame(String input, String code) {
        // Returns false when code is null, because equalsIgnoreCase(null) is false.
        return input != null && input.equalsIgnoreCase(code);
    }
}
