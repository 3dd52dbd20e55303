/*
 * Holds the app-wide theme state as two observable stores and derives home-screen drawables and
 * ARGB colours from whether the current mode is dark. The getters re-read themeMode on every
 * access, so they return the latest value but notify no one; views that must update should observe
 * themeMode. By default the setters skip posting when the new mode equals the stored value.
 */
package com.quanetia.xindao.feature.base.theme

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.general.R

object ThemeManager {

    /**
     * 当前主题模式
     */
    val themeMode = Store<ThemeMode>()

    /**
     * 当前星球主题模式
     */
    val themeStarMode = Store<ThemeStarMode>()

    /**
     * 当前是否暗黑模式
     */
    val isDarkMode: Boolean
        /**
         * A null mode, meaning none has been set yet, counts as light. Renaming the getter to
         * darkMode keeps its JVM signature from clashing with the isDarkMode() function below.
         */
        @JvmName("darkMode") get() = themeMode.value?.isDarkMode() ?: false

    // Callers read it both as a property and as a call.
    fun isDarkMode(): Boolean = isDarkMode

    val homeBgRes: Int
        get() = if (isDarkMode) R.drawable.bg_talkheal_house_main_dark else R.drawable.bg_talkheal_house_main

    val homeTimeTextColor: Int
        get() = if (isDarkMode) 0xffffffff.toInt() else 0xff0d1211.toInt()

    val homeTimeDescColor: Int
        get() = if (isDarkMode) 0xffbdc2d3.toInt() else 0xff979b9b.toInt()

    val homeTimeBgColor: Int
        get() = if (isDarkMode) 0x8004092a.toInt() else 0x99ffffff.toInt()

    val homeLetterBgColor: Int
        get() = if (isDarkMode) 0x8004092a.toInt() else 0x99ffffff.toInt()

    val homeWelcomeTextColor: Int
        get() = if (isDarkMode) 0xfff4fad9.toInt() else 0xff2f525b.toInt()

    fun homeTabTextColorSelected(dark:Boolean) = if (dark) 0xffffffff.toInt() else 0xff188385.toInt()

    fun homeTabTextColorNormal(dark:Boolean) = 0xff979b9b.toInt()

    fun homeTabBgColor(dark:Boolean) = if (dark) 0x8004092a.toInt() else 0xF0ffffff.toInt()

    /**
     * 设置星球主题模式
     * 默认仅在主题变化时通知刷新
     */
    fun setStarTheme(mode: ThemeStarMode, notifyOnlyChanged: Boolean = true) {
        if (notifyOnlyChanged) {
            if (mode != themeStarMode.value) {
                themeStarMode.postValue(mode)
            }
        } else {
            // With notifyOnlyChanged false, an unchanged mode is posted again, so observers
            // refresh anyway.
            themeStarMode.postValue(mode)
        }
    }
    /**
     * 设置主题模式
     * 默认仅在主题变化时通知刷新
     */
    fun setTheme(mode: ThemeMode, notifyOnlyChanged: Boolean = true) {
        if (notifyOnlyChanged) {
            if (mode != themeMode.value) {
                themeMode.postValue(mode)
            }
        } else {
            themeMode.postValue(mode)
        }
    }
}
