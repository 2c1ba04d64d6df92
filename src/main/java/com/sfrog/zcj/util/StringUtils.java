/*
 * Null-tolerant string helpers. The parsers trim their input and return zero on any failure,
 * including null.
 */
package com.sfrog.zcj.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null 或 "" 为空("0"、空格不算空) */
    public static boolean isEmpty(Object o) {
        return o == null || o.toString().length() == 0;
    }

    /** 从不返回 null */
    public static String toString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static int toInt(String s) {
        try {
            // For example, " 12 " gives 12, while "12.5" or null gives 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    /** 保留两位小数，如 30.75 */
    public static String toDecimalString(double d) {
        // Double.toString keeps the short decimal form, so 2.675 rounds to 2.68; new
        // BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
