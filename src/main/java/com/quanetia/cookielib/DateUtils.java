/*
 * Formats timestamps as day strings and compares them by calendar day. Formatters are cached per
 * pattern, each wrapped in a ThreadLocal so every thread gets its own SimpleDateFormat. The four
 * day checks all format both values with yyyy-MM-dd in the default locale and time zone and
 * compare the strings.
 */
package com.quanetia.cookielib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 主要是日期格式化形式,提供几种固定形式
 */
public class DateUtils {

    private static final Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new ConcurrentHashMap<>();

    /**
     * The first call for a pattern stores a new ThreadLocal. Each thread's SimpleDateFormat is
     * built lazily by initialValue on that thread's first get.
     */
    public static SimpleDateFormat getFormatter(final String pattern) {
        if (formatCache.containsKey(pattern)) {
            return formatCache.get(pattern).get();
        }
        ThreadLocal<SimpleDateFormat> formatter = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
        };
        formatCache.put(pattern, formatter);
        return formatter.get();
    }

    /*
     * (1)返回日期 2012-05-23
     */
    public static String formatDay(Date date) {
        return getFormatter("yyyy-MM-dd").format(date);
    }

    /*
     * (1)返回日期 2012-05-23
     */
    public static String formatMillisAsDay(long timeMillis) {
        // DateFormat.format(Object) accepts the boxed long as milliseconds since the epoch.
        return getFormatter("yyyy-MM-dd").format(timeMillis);
    }

    /*
     * (2)返回月的最后时刻的时间戳
     */
    public static long endOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 0);
        // Day of month becomes the month's real length, so a date in a 30-day month moves to day
        // 30. The time is then pushed to the last millisecond of that day.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);//将小时至23点
        calendar.set(Calendar.MINUTE, 59);//将分钟至59
        calendar.set(Calendar.SECOND, 59);//将秒至59
        calendar.set(Calendar.MILLISECOND, 999);//将毫秒至999
        return calendar.getTimeInMillis();
    }

    /*
     * (3)返回月的第一刻的时间戳
     */
    public static long startOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);//将小时至0点
        calendar.set(Calendar.MINUTE, 0);//将分钟至0
        calendar.set(Calendar.SECOND, 0);//将秒至0
        calendar.set(Calendar.MILLISECOND, 0);//将毫秒至0
        return calendar.getTimeInMillis();
    }

    /**
     * 格式化时间
     */
    public static String formatDate(Long time, String formatStr) {
        StringBuilder builder = new StringBuilder();
        // A fresh Chinese-locale formatter is built per call. A null time fails while unboxing
        // inside the try, so the result is an empty string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr, Locale.CHINESE);
        try {
            builder.append(simpleDateFormat.format(new Date(time)));
        } catch (Exception e) {
            LogUtils.infoCallerMessage("事件格式化异常");
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 判断是否是同一天
     */
    public static boolean isSameDay(Long time1, Long time2) {
        // Compares calendar days, not elapsed time: 23:59 and 00:01 the next morning count as
        // different days.
        return formatMillisAsDay(time1).equals(formatMillisAsDay(time2));
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(long time) {
        return formatMillisAsDay(time).equals(formatDay(new Date()));
    }

    /**
     * time1和time2相差一天
     */
    public static boolean isNextDay(Long time1, Long time2) {
        long microseconds = time2 - time1;//时间差毫秒数
        long dayMillis = 60 * 60 * 24 * 1000;
        // Only gaps over zero and up to 48 hours are checked. Then time1 plus one calendar day
        // must land on time2's day, so 22:00 and 01:00 the next day (3 hours apart) returns true.
        if (microseconds > 0 && microseconds <= dayMillis * 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time1);
            calendar.add(Calendar.DAY_OF_YEAR, 1);//加一天
            return formatMillisAsDay(calendar.getTimeInMillis()).equals(formatMillisAsDay(time2));
        }
        return false;
    }

    /**
     * time2是time1两天后的日期
     */
    public static boolean isWithinThreeDays(Long time1, Long time2) {
        long microseconds = time2 - time1;//时间差毫秒数
        long dayMillis = 60 * 60 * 24 * 1000;
        // Within a 72-hour window, returns true only when time2 falls on the day exactly two
        // calendar days after time1; a time2 on the following day returns false.
        if (microseconds > 0 && microseconds <= dayMillis * 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time1);
            calendar.add(Calendar.DAY_OF_YEAR, 2);//加两天
            return formatMillisAsDay(calendar.getTimeInMillis()).equals(formatMillisAsDay(time2));
        }
        return false;
    }
}
