/*
 * Gives callers shortcuts to the SoundEffectManager singleton: registering the built-in effects,
 * starting it with lifecycle observation and preloading, and playing an effect by its SoundType.
 * Sounds are named by each SoundType's type string, so registration and playback use the same
 * keys.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.LibConfig
import com.quanetia.moodtalker.bratatro.R

object SoundEffectUtils {

    /**
     * When an owner is given, the manager is added as its lifecycle observer; it then preloads
     * with priority 1, which every config in registerDefaultSounds carries.
     */
    fun initialize(context: Context, lifecycleOwner: LifecycleOwner? = null) {
        val manager = SoundEffectManager.getInstance(context)

        // Auto observe lifecycle if provided
        lifecycleOwner?.let {
            it.lifecycle.addObserver(manager)
        }

        // Preload sounds with priority 1
        manager.preloadSoundsByPriority(1)
    }

    /**
     * A null context falls back to the application from LibConfig, so callers without a context
     * can still play; the enum's type string is the name passed.
     */
    fun playTypeSound(context: Context?, type: SoundType, volume: Float = 1f) {
        val manager = SoundEffectManager.getInstance(context ?: LibConfig.getApp())
        manager.playSound(type.type, volume)
    }

    /**
     * Registers eight raw resources, one per SoundType, each named by its type string and given
     * priority 1.
     */
    fun registerDefaultSounds(context: Context) {
        val manager = SoundEffectManager.getInstance(context)

        manager.registerSounds(
            listOf(
                SoundEffectManager.SoundConfig(
                    name = SoundType.CLICK.type,
                    resId = R.raw.mind_travel_click,
                    priority = 1
                ),

                SoundEffectManager.SoundConfig(
                    name = SoundType.PHOTO.type,
                    resId = R.raw.mind_travel_photo,
                    priority = 1
                ),
                SoundEffectManager.SoundConfig(
                    name = SoundType.RESULT.type,
                    resId = R.raw.mind_travel_result,
                    priority = 1
                ),
                SoundEffectManager.SoundConfig(
                    name = SoundType.RESULT_END.type,
                    resId = R.raw.mind_travel_result_end,
                    priority = 1
                ),
                SoundEffectManager.SoundConfig(
                    name = SoundType.SHOOT.type,
                    resId = R.raw.mind_travel_shoot,
                    priority = 1
                ),
                SoundEffectManager.SoundConfig(
                    name = SoundType.SHOW.type,
                    resId = R.raw.mind_travel_show,
                    priority = 1
                ),
                SoundEffectManager.SoundConfig(
                    name = SoundType.SPEEDUP.type,
                    resId = R.raw.mind_travel_speedup,
                    priority = 1
                ),
                SoundEffectManager.SoundConfig(
                    name = SoundType.START.type,
                    resId = R.raw.mind_travel_start,
                    priority = 1
                )
            )
        )
    }

}
