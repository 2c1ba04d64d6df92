/*
 * Formats and parses dates with a new SimpleDateFormat in the default locale on each call.
 * getFormatTime reads either epoch milliseconds or one of the known patterns, then reformats the
 * result.
 */
package com.sfrog.zcj.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * The longest pattern comes first because parse accepts a leading match; trying "yyyy-MM-dd"
     * first would succeed on a full date-time and lose its time part.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String dateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 解析失败返回 null */
    public static Date stringToDate(String str, String pattern) {
        if (str == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /** a 早于 b 返回 -1，相同 0，晚于 1(精确到毫秒) */
    public static int compareDate(Date a, Date b) {
        // Both arguments must be non-null.
        return Long.compare(a.getTime(), b.getTime());
    }

    /** 把时间字符串(日期时间或毫秒数)按 pattern 格式化，无法解析时原样返回 */
    public static String getFormatTime(String pattern, String time) {
        if (StringUtils.isEmpty(time)) return StringUtils.toString(time);
        Date date = null;
        // Ten or more digits are read as epoch milliseconds.
        if (time.matches("\\d{10,}")) {
            date = new Date(Long.parseLong(time));
        } else {
            for (int i = 0; i < PATTERNS.length && date == null; i++) date = stringToDate(time, PATTERNS[i]);
        }
        return date == null ? time : dateToString(date, pattern);
    }
}
