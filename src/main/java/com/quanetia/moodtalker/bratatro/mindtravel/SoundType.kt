/*
 * Names each sound effect by the string key that SoundEffectUtils uses when registering and
 * playing it through SoundEffectManager.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

enum class SoundType(val type: String) {
    /**
     * 点击
     */
    CLICK("click"),

    /**
     * 相片
     */
    PHOTO("photo"),

    /**
     * 结果
     */
    RESULT("result"),

    /**
     * 结果结束
     */
    RESULT_END("result_end"),

    /**
     * 拍摄
     */
    SHOOT("shoot"),

    /**
     * 显示
     */
    SHOW("show"),

    /**
     * 加速
     */
    SPEEDUP("speedup"),

    /**
     * 开始
     */
    START("start");
}
