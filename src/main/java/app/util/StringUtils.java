/*
 * Static string helpers for an Android app: GZIP compression packed into Base64 text (plain, or
 * with a little-endian length prefix), SHA-1 hex digests, blank, printable and null-safe checks,
 * and reflective lookups of a system property and the external storage directory. The methods
 * share no state and can be called in any order; compress and sha1 use isBlank as their guard. The
 * compression, digest and reflection methods catch exceptions and return a fallback ("", null or a
 * default) instead of throwing.
 */
package app.util;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import n1.LookupStrings;

/**
 * 用于处理所有字符串相关的逻辑
 */
public final class StringUtils
{
    /**
     * 用GZIP算法对字符串进行压缩
     *
     * @param input 需要压缩的字符串
     * @return 压缩完成后的字符串
     */
    public static String compress(String input)
    {
        // Null, empty and whitespace-only input all return "" without compressing.
        if (StringUtils.isBlank(input))
        {
            return "";
        }

        String outputStr = "";

        try
        {
            ByteArrayInputStream in = new ByteArrayInputStream(input.getBytes("utf-8"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            GZIPOutputStream gzip = new GZIPOutputStream(out);

            byte[] buffer = new byte[1024];
            int offset = -1;

            // Copies the UTF-8 bytes through the GZIP stream in 1024-byte chunks; offset holds the
            // count actually read, so the last partial chunk is written exactly.
            while ((offset = in.read(buffer,0,1024)) != -1)
            {
                gzip.write(buffer,0, offset);
            }

            gzip.flush();
            // Closing the GZIP stream writes its trailer, so the bytes must be taken from out only
            // after this call.
            gzip.close();

            byte[] zip = out.toByteArray();
            out.flush();
            out.close();
            in.close();

            // NO_WRAP keeps the Base64 text on one line. Any exception above leaves outputStr as
            // "".
            outputStr = new String(Base64.encode(zip,Base64.NO_WRAP));

        }
        catch (Exception e)
        {
            // nothing to do
        }

        return outputStr;
    }

    /**
     * 判断字符串是否可以被打印
     *
     * @param input 判断对象
     * @return 是否可打印
     */
    public static boolean isPrintable(String input)
    {
        // Bytes come from the platform default charset. Java bytes are signed, so b >= 0x7F only
        // matches 0x7F; the method returns false on a control byte 0x00–0x1F or 0x7F and true
        // otherwise, including for "". A null input throws NullPointerException.
        for (byte b : input.getBytes())
        {
            if ((b >= 0x00 && b <= 0x1F) || b >= 0x7F)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 安全的从字典中获取值
     *
     * @param dict map字典
     * @param key 键
     * @param defaultValue 默认值
     * @return map中存在的值，失败时为默认值
     */
    public static String getOrDefault(Map<String, String> dict, String key, String defaultValue)
    {
        // A null map, a missing key and a key mapped to null all yield defaultValue.
        if (dict == null)
        {
            return defaultValue;
        }

        String value = dict.get(key);
        return (value == null) ? defaultValue : value;
    }
    
    /**
     * 将可能存在null的字符串安全的转换为非null字符串
     *
     * @param input 字符串
     * @return 如果原字符串为null，则返回空字符串，否则返回原字符串
     */
    public static String nullToEmpty(String input)
    {
        return (input == null) ? "" : input;
    }

    /**
     * 安全的比较两个字符串
     *
     * @param str1 字符串1
     * @param str2 字符串2
     * @return 字符串是否相等
     */
    public static boolean equalsNullSafe(String str1, String str2)
    {
        if (str1 == null)
        {
            // 如果str1是null，那就必须str2也是null才相等
            return str2 == null;
        }
        else
        {
            return str1.equals(str2);
        }
    }

    /**
     * 获取输入字符串的SHA1摘要
     *
     * @param text 需要摘要的输入字符串
     * @return 输入字符串的SHA1摘要
     */
    public static String sha1(String text)
    {
        try
        {
            // Blank text gives null rather than a digest.
            if (isBlank(text))
            {
                return null;
            }

            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();

            // %02x formats each signed byte as two lowercase hex digits (for example -1 becomes
            // "ff"), so the 20-byte digest yields 40 characters.
            for (int i = 0; i < bytes.length; i++)
            {
                sb.append(String.format("%02x", bytes[i]));
            }

            return sb.toString();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    
    /**
     * 判断一个字符串是否包含有效的文本内容
     *
     * @param input 需要判断的字符串
     * @return 是否有效（false为有效）
     */
    public static boolean isBlank(String input)
    {
        if (input == null || input.length() == 0)
        {
            return true;
        }

        // Returns true for null, "" and whitespace-only strings as judged by
        // Character.isWhitespace; the first non-whitespace char returns false.
        for (int i = 0; i < input.length(); i++)
        {
            if (!Character.isWhitespace(input.charAt(i)))
            {
                return false;
            }
        }

        return true;
    }
    
    /**
     * 判断一个字符串是否包含有效的文本内容
     *
     * 是 {@link #isBlank} 方法的逻辑取反
     *
     * @param input 需要判断的字符串
     * @return 是否无效（false为无效）
     */
    public static boolean isNotBlank(String input)
    {
        return !isBlank(input);
    }

    /**
     * 查询一项系统属性值
     *
     * @param propName 属性名称
     * @param defaultValue 默认值
     * @return 属性值，失败为默认值
     */
    public static String getSystemProperty(String propName, String defaultValue)
    {
        try
        {
            // Reaches android.os.SystemProperties by reflection and passes defaultValue through to
            // its get call; any reflection failure, such as the class or method not being found,
            // also returns defaultValue.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);

            return (String)get.invoke(null, propName, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }
    
    /**
     * 显示指定异常的详细调用栈信息
     *
     * 是对 {@link Throwable#printStackTrace()} 函数的一个替代
     *
     * @param throwable 指定的异常信息
     * @return 异常调用栈的字符串形式
     */
    public static String getStackTrace(Throwable throwable)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Prints the full trace, causes included, into the in-memory writer; a null throwable
        // throws NullPointerException.
        throwable.printStackTrace(pw);

        return sw.toString();
    }

    /**
     * 获取当前的外部存储目录
     *
     * @return 目录位置
     */
    public static File getExternalStorageDir()
    {
        try
        {
            // The method name comes from LookupStrings.decode and is looked up as a public
            // no-argument static method on Environment; any reflection failure falls through to
            // return null.
            String methodName = new String(LookupStrings.decode("Z2V0RXh0ZXJuYWxTdG9yYWdlRGlyZWN0b3J5"));
            Method method = Environment.class.getMethod(methodName);

            return (File)(method.invoke(null));
        }
        catch (Exception e)
        {
            // nothing to do
        }

        return null;
    }

    /**
     * 用GZIP算法对字符串进行压缩，结果前附加4字节小端长度
     *
     * @param input 需要压缩的字符串
     * @return 压缩完成后的字符串
     */
    public static String compressWithLength(String input)
    {
        try
        {
            // The prefix is input.length(), the UTF-16 char count, as 4 little-endian bytes, e.g.
            // 300 becomes 2C 01 00 00. A null input throws inside the try and returns "".
            byte[] length = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(input.length()).array();

            ByteArrayOutputStream out = new ByteArrayOutputStream(input.length());
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(input.getBytes("UTF-8"));
            gzip.close();
            out.close();

            // Layout is the 4 length bytes followed by the complete GZIP stream; out is read after
            // gzip.close so the trailer is included.
            byte[] all = new byte[4 + out.toByteArray().length];

            System.arraycopy(length, 0, all, 0, 4);
            System.arraycopy(out.toByteArray(), 0, all, 4, out.toByteArray().length);

            // URL_SAFE uses '-' and '_' in place of '+' and '/'.
            return Base64.encodeToString(all, Base64.URL_SAFE);
        }
        catch (Exception e) 
        {
            return "";
        }
    }

}
