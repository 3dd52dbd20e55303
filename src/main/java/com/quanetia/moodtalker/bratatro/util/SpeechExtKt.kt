/*
 * Extension helpers that map a tag category string to a background colour or drawable, play a
 * shake-and-pulse animation on a view, and open the game room or the edit screen from an activity.
 * Both launch functions pass the same two checks in order: they ask the router at
 * "/imsg/feature_router" for connection state, then read the speech config store and stop when
 * isNormal equals 1. goZalmefenGame then requests entry and forwards the response to the room
 * route. launchSpeech instead checks the remaining time and opens either recharge or the edit
 * screen.
 */
package com.quanetia.moodtalker.bratatro.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.fragment.app.FragmentActivity
import balance.isBalanceEnough
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.navigateForResult
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.launchRequest
import org.kodein.di.instance

/**
 * A null or unknown tag falls back to the Hobby colour. The hex literals are Long, and toInt keeps
 * the low 32 bits, so the ARGB value becomes the negative Int form that Android colour ints use.
 */
fun String?.getTagColor(): Int {
    return when (this) {
        "Hobby" -> 0xFFFAE0E0
        "Hate" -> 0xFFEDEEEE
        "Identity" -> 0xFFDAF0F2
        "Experience" -> 0xFFFBF0DF
        "Concept" -> 0xFFF3FBDB
        else -> 0xFFFAE0E0
    }.toInt()
}

/**
 * The receiver is non-null here, unlike getTagColor; an unknown tag falls back to the Hobby
 * drawable.
 */
fun String.getTagDrawable(): Int {
    return when (this) {
        "Hobby" -> R.drawable.bg_talkheal_elf_like
        "Hate" -> R.drawable.bg_talkheal_elf_hate
        "Identity" -> R.drawable.bg_talkheal_elf_people
        "Experience" -> R.drawable.bg_talkheal_elf_exp
        "Concept" -> R.drawable.bg_talkheal_elf_value
        else -> R.drawable.bg_talkheal_elf_like
    }
}

fun View.shakeView(
    scaleSmall: Float = 0.9f,
    scaleLarge: Float = 1.1f,
    shakeDegrees: Float = 10f,
    duration: Long = 1000,
) {
    // With the defaults over 1000 ms, the scale reaches 0.9 at 250 ms and 1.1 at 500 ms, holds
    // until 750 ms, and returns to 1.0 at the end.
    val scaleXHolder = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f),
    )
    val scaleYHolder = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f),
    )
    // The sign flips every tenth of the duration, giving nine swings between plus and minus
    // shakeDegrees; it starts and ends at 0 so the view finishes upright.
    val rotateValuesHolder = PropertyValuesHolder.ofKeyframe(
        View.ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.1f, -shakeDegrees),
        Keyframe.ofFloat(0.2f, shakeDegrees),
        Keyframe.ofFloat(0.3f, -shakeDegrees),
        Keyframe.ofFloat(0.4f, shakeDegrees),
        Keyframe.ofFloat(0.5f, -shakeDegrees),
        Keyframe.ofFloat(0.6f, shakeDegrees),
        Keyframe.ofFloat(0.7f, -shakeDegrees),
        Keyframe.ofFloat(0.8f, shakeDegrees),
        Keyframe.ofFloat(0.9f, -shakeDegrees),
        Keyframe.ofFloat(1f, 0f),
    )
    // One animator drives all three holders, so scale and rotation share the same duration and
    // timing.
    ObjectAnimator.ofPropertyValuesHolder(this, scaleXHolder, scaleYHolder, rotateValuesHolder).apply {
        this.duration = duration
        start()
    }
}

fun FragmentActivity.goZalmefenGame(eggId: String? = null) {
    val result = (ARouter.getInstance()
        .build("/imsg/feature_router")
        .navigation() as IIMsgRouter)
        .checkConnection()
    // A false first value means there is no connection; showTip receives whether the second value
    // is null or empty.
    if (!result.first) {
        (ARouter.getInstance().build("/imsg/feature_router").navigation() as IIMsgRouter)
            .showTip(result.second.isNullOrEmpty())
        ToastUtils.showToast("聊愈连接中，请稍后重试")
        return
    }

    val speechConf by getAppKodein().instance<Store<SpeechConfigBean>>("user@speechConf")
    // Only isNormal equal to 1 blocks entry; a store with no value passes this check.
    if (speechConf.value?.isNormal == 1) {
        ToastUtils.showToast("聊愈屋正在维修中，请稍后重试")
        return
    }

    // The first lambda makes the request; the second receives its response and forwards it as
    // extras_data, with eggId as extras_style.
    launchRequest(
        { speechApi.enterZalmefenGame() },
        { navigateForResult("/zalmefen/room") {
            withString("extras_data", it)
            withString("extras_style", eggId)
        } }
    )
}

/**
 * 进入聊愈
 */
fun FragmentActivity.launchSpeech(eggId: String? = null) {
    val result = (ARouter.getInstance()
        .build("/imsg/feature_router")
        .navigation() as IIMsgRouter)
        .checkConnection()
    if (!result.first) {
        (ARouter.getInstance().build("/imsg/feature_router").navigation() as IIMsgRouter)
            .showTip(result.second.isNullOrEmpty())
        ToastUtils.showToast("聊愈连接中，请稍后重试")
        return
    }

    val speechConf by getAppKodein().instance<Store<SpeechConfigBean>>("user@speechConf")
    if (speechConf.value?.isNormal == 1) {
        ToastUtils.showToast("聊愈屋正在维修中，请稍后重试")
        return
    }

    val vipTime by getAppKodein().instance<Store<SpeechBalanceBean>>("user@userVipTime")

    // A missing config counts as zero time.
    val balanceTime = speechConf.value?.time ?: 0
    when {
        // Below 60, recharge opens; extras_data is 2 when some time is left (for example 30) and 1
        // when the time is 0 or negative.
        balanceTime < 60 -> {
            launchConfRecharge {
                withInt("extras_data", if (balanceTime > 0) 2 else 1)
                // extras_style is 0 when the VIP balance is enough, otherwise 2.
                withInt("extras_style", if (vipTime.value.isBalanceEnough()) 0 else 2)
            }
        }
        else -> {
            // A time of 60 or more skips recharge and opens the edit screen.
            navigateForResult("/bratatro/edit") {
                withString("extras_style", eggId)
            }
        }
    }
}
