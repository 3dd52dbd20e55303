/*
 * Parses numbers from text and falls back to a default instead of throwing. Also formats counts
 * with 万/亿 units or a 99+ cap, clamps ints to a range, and turns little-endian bytes into 16-bit
 * values. Parse failures are reported through LogUtils.logException, so they print only when
 * logging is enabled.
 */
package com.quanetia.cookielib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;

/**
 * 数值（int、long、float等）通用处理方法类
 *
 */
public class NumberUtils {

    /**
     * 100,000,000, still inside int range.
     */
    private static final int HUNDRED_MILLION = 10000 * 10000;

    private static final int TEN_THOUSAND = 10 * 1000;

    /**
     * 把字符串转换为long
     *
     * @return 若值非法，则返回0
     */
    public static long parseLong(final String monoRateValue) {
        return parseLongOr(monoRateValue, 0);
    }

    /**
     * 将长串数字转化为【万】或【亿】单位
     *
     * @param num 数字
     * @return string 例如： 1234567 ==> 123万 234567890 ==> 2.3亿
     */
    public static String formatLargeCount(long num) {
        // 234567890 divided by 1e8 as a float is about 2.3457, which the one-decimal pattern
        // formats as "2.3亿".
        if (num >= HUNDRED_MILLION) {
            return new DecimalFormat("0.0").format(num / ((float) HUNDRED_MILLION)) + "亿";
        } else if (num >= TEN_THOUSAND) {
            // Long division truncates: 1234567 / 10000 is 123, giving "123万", and 19999 gives
            // "1万"; negative values fall through to the plain branch.
            return new DecimalFormat("0").format(num / TEN_THOUSAND) + "万";
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * A null or malformed string makes Long.parseLong throw NumberFormatException, so for example
     * "12a" returns defaultValue.
     */
    public static long parseLongOr(final String monoRateValue, final long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.parseLong(monoRateValue);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
        }
        return result;
    }

    public static float parseFloat(final String text) {
        float result = 0f;
        try {
            result = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
        }
        return result;
    }

    /**
     * 同 {@link #formatLargeCount(long)}
     */
    public static String formatCount(int num) {
        return formatLargeCount(num);
    }


    /**
     * 100 and above give "99+"; 99, zero and negative values print as they are.
     */
    public static String formatCappedCount(final int num) {
        if (num > 99) // 超过两位数，显示 99+
            return "99+";
        else
            return String.valueOf(num);
    }

    /**
     * initial is the lower bound and maxThreshold the upper: clamp(0, 10, 15) is 10 and clamp(0,
     * 10, -3) is 0.
     */
    public static int clamp(final int initial, final int maxThreshold, final int value) {
        return value < initial ? initial : (value > maxThreshold ? maxThreshold : value);
    }

    /*
     * To convert an array of 8-bit bytes (little endian) to an array of 16-bit shorts
     */
    public static short[] toShortArray(byte[] src) {
        if (src == null) {
            return null;
        }

        // An odd trailing byte is dropped, so 5 bytes give 2 shorts; the bytes {0x01, 0x02} become
        // 0x0201, which is 513.
        int count = src.length >> 1;
        short[] dest = new short[count];
        ByteBuffer.wrap(src).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(dest);
        return dest;
    }

    public static int parseInt(final String text) {
        return parseIntOr(text, 0);
    }

    public static int parseIntOr(final String text, final int defaultValue) {
        int value = defaultValue;

        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {

            LogUtils.logException(e);
        }
        return value;
    }
}
