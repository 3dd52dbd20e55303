package com.quanetia.xdnative.key;

public class KeyUtil {

    /**
     * 加载异常
     */
    public static boolean loadError = false;

    /**
     * 注意使用本地静态类后，不能混淆
     */
    static {
        try {
            // Load failure is recorded instead of thrown, so class initialization still succeeds;
            // the native methods cannot be used while loadError is true.
            System.loadLibrary("native-key-lib");
        } catch (Error | Exception e) {
            loadError = true;
        }
    }

    /**
     * 获取网络返回的注册key
     *
     * @param key 网络返回数据中的key 的值
     * @return 处理后的注册key
     */
    public static native String getRegisterKey(byte[] key);

    /**
     * ss密码 ，使用注册key处理后的base64
     *
     * @param regKey 注册key
     * @param ss     ss 密码的base64
     * @return 处理过的ss密码， 原始密码不需要base64
     */
    public static native String getSsKey(byte[] regKey, String ss);
}
