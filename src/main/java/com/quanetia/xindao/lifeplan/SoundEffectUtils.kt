/*
 * Thin entry points that route app code to SoundEffectManager. registerDefaultSounds gives the
 * manager the five lifeplan sounds. initialize can tie the manager to a lifecycle and asks it to
 * preload priority 1. playTypeSound plays a sound by its SoundType key.
 */
package com.quanetia.xindao.lifeplan

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.LibConfig

/**
 * 音效工具类
 * 提供简单的API来使用音效管理器
 */
object SoundEffectUtils {

    /**
     * 初始化音效系统
     * @param context 应用上下文
     * @param lifecycleOwner 生命周期所有者，用于自动管理音效资源
     */
    fun initialize(context: Context, lifecycleOwner: LifecycleOwner? = null) {
        val manager = SoundEffectManager.getInstance(context)

        // 如果有生命周期所有者，添加观察者
        lifecycleOwner?.let {
            // addObserver accepts only a LifecycleObserver, so the manager receives this owner's
            // lifecycle events.
            it.lifecycle.addObserver(manager)
        }

        // 预加载高优先级音效
        manager.preloadSoundsByPriority(1)
    }

    /**
     * With a null context, the app-wide instance from LibConfig.getApp() is used. The enum's
     * string type is the name the sound was registered under.
     */
    fun playTypeSound(context: Context?, type: SoundType, volume: Float = 1.0f) {
        val manager = SoundEffectManager.getInstance(context ?: LibConfig.getApp())
        manager.playSound(type.type, volume)
    }

    /**
     * 注册预定义的音效
     * @param context 应用上下文
     */
    fun registerDefaultSounds(context: Context) {
        val manager = SoundEffectManager.getInstance(context)

        // All five configs use priority 1, the value initialize passes to preloadSoundsByPriority.
        val defaultSounds = listOf(
            SoundEffectManager.SoundConfig(
                SoundType.LIFEPLAN_OPTION_ONE_CLICK.type, R.raw.lifeplan_click_option_one,
                priority = 1
            ),
            SoundEffectManager.SoundConfig(
                SoundType.LIFEPLAN_OPTION_TWO_CLICK.type, R.raw.lifeplan_click_option_two,
                priority = 1
            ),
            SoundEffectManager.SoundConfig(
                SoundType.LIFEPLAN_OPTION_THREE_CLICK.type, R.raw.lifeplan_click_option_three,
                priority = 1
            ),
            SoundEffectManager.SoundConfig(
                SoundType.LIFEPLAN_RESULT.type, R.raw.lifeplan_result,
                priority = 1
            ),
            SoundEffectManager.SoundConfig(
                SoundType.LIFEPLAN_RESULT_END.type, R.raw.lifeplan_result_end,
                priority = 1
            )
        )

        manager.registerSounds(defaultSounds)
    }
}
