/*
 * Extension helpers that open a report dialog, turn marked text into bold spans, read or raise the
 * media volume and open feedback. The offer functions build SpeechRMindBean items for read-mind
 * cards, questions and tags and pass them in a fixed order to a callback the caller gives. In
 * every case an audio entry is followed by a "Done" entry with the same chatId. The remaining
 * functions map talker names and WeatherType values to drawables or animation paths.
 */
package com.quanetia.moodtalker.zalmefen

import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.quanetia.cookielib.isHuaweiChannel
import com.quanetia.moodtalker.zalmefen.dialog.IllegalReportDialog
import com.quanetia.ui.isAlive
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.ReadMindQuestionBean
import com.quanetia.xindao.entity.speech.ReadMindTagBean
import com.quanetia.xindao.entity.speech.SpeechRMindCardBean
import com.quanetia.xindao.entity.speech.TalkerAudioBean
import com.quanetia.xindao.feature.base.ui.frag.BaseFrag
import com.quanetia.xindao.resource.kitty.WeatherType
import com.quanetia.xindao.route.path.APathFeedback
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.userInfo

/**
 * Puts the three values in the dialog's arguments under fixed keys, with nulls stored as null. The
 * dialog is shown through childFragmentManager, so this fragment owns it.
 */
fun Fragment.reportIllegalDialog(
    healId: String?,
    questionId: String? = null,
    meta: String? = null
) {
    val dialog = IllegalReportDialog()
    val args = Bundle()
    args.putString("extras_arg", healId)
    args.putString("extras_data", questionId)
    args.putString("extras_style", meta)
    dialog.arguments = args
    dialog.showByFM(childFragmentManager)
}

/**
 * 所有被[*A*]或[A]标记的词转为加粗
 */
fun String?.findAndBoldText(color: Int? = null): CharSequence? {
    if (this == null) {
        return null
    }
    // The match is non-greedy, so "[a]x[b]" gives two matches rather than one that spans both. The
    // replace below keeps the inner text and drops the brackets.
    val regex = Regex("\\[(.*?)]")
    val noLabelText = regex.replace(this, "\$1")
    val spannableString = SpannableString(noLabelText)
    var offset = 0 // 偏移格式化符号占用长度
    // Match ranges index the original text, so every earlier match shifts later positions left by
    // its two removed brackets. For "a[bc]d[e]", the displayed text is "abcde". The first match
    // bolds 1..3 ("bc"), and the second starts at 6 minus offset 2 and bolds 4..5 ("e").
    regex.findAll(this).forEach {
        val text = it.groupValues[1]
        val temp = it.range.first - offset
        val start = temp
        val end = start + text.length
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != null) {
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        offset += 2
    }
    return spannableString
}

/**
 * 所有被*A*标记的词转为加粗
 */
fun String?.findStarAndBoldText(color: Int? = null): CharSequence? {
    if (this == null) {
        return null
    }
    // Uses the same offset scheme with asterisks as markers. For example, "*hi* there" becomes "hi
    // there" with 0..2 bold. An asterisk with no later partner stays in the text.
    val regex = Regex("\\*(.*?)\\*")
    val noLabelText = regex.replace(this, "\$1")
    val spannableString = SpannableString(noLabelText)
    var offset = 0 // 偏移格式化符号占用长度
    regex.findAll(this).forEach {
        val text = it.groupValues[1]
        val temp = it.range.first - offset
        val start = temp
        val end = start + text.length
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != null) {
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        offset += 2
    }
    return spannableString
}

/**
 * 华为市场不展示[举报]
 */
fun getMarketIllegalReport(): Boolean {
    // True only on the Huawei channel when the home config has momentDisabled == 1. A missing
    // config value or any other channel gives false.
    return if (isHuaweiChannel()) {
        homeConfig.value?.momentDisabled == 1
    } else {
        false
    }
}

/**
 * 获取手机音量
 */
fun Context.getPhoneVolume(): Int {
    // Returns -1 when the service is missing or the lookup throws.
    return try {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
    } catch (e: Exception) {
        -1
    }
}

/**
 * 手机音量设置为最大音量 * 0.2（至少为1）
 */
fun Context.openPhoneVolume(): Boolean {
    // Sets the volume to a fifth of the maximum, truncated and then raised to at least 1. A
    // maximum of 15 gives 3, and a maximum of 4 gives 0.8, which truncates to 0 and is raised to
    // 1. The result is true whenever nothing throws, even when no AudioManager is found and the
    // set call is skipped.
    return try {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 10
        val num = (maxVolume * 0.2f).toInt().coerceAtLeast(1)
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC, //音量类型--多媒体
            num,// 音量
            0// 设置音量时所使用的标志
        )
        true
    } catch (e: Exception) {
        false
    }
}

fun BaseFrag.navFeedback() {
    // Does nothing once the fragment is no longer alive. When userInfo is null, the nickname and
    // mobile are passed as null.
    if (!isAlive) {
        return
    }
    APathFeedback.feedbackMain(rootActivity, userInfo?.nickName, userInfo?.mobile)
}

/**
 * Emits four type-1 beans carrying this card's id. First comes chatId 1 with voiceDrawCard
 * (falling back to voiceStart when null), then its "Done" entry. Next comes chatId 31 with
 * voiceInquire (falling back to voiceConfirm), then its "Done" entry.
 */
fun SpeechRMindCardBean.offerPreCardAudioData(healId: String, onOffer: (chatId: Int, bean: SpeechRMindBean) -> Unit) {
    val chatId = 1
    val type = 1
    onOffer(
        chatId, SpeechRMindBean(
        chatId, type, healId, id, data = "", link = voiceDrawCard ?: voiceStart)
    )
    onOffer(
        chatId, SpeechRMindBean(
            chatId, type, healId, id, data = "Done", link = null)
    )

    val chatId2 = 31
    onOffer(
        chatId2, SpeechRMindBean(
            chatId2, type, healId, id, data = "", link = voiceInquire ?: voiceConfirm)
    )
    onOffer(
        chatId2, SpeechRMindBean(
            chatId2, type, healId, id, data = "Done")
    )
}

/**
 * Emits three pairs in order: chatId 32 type 3 with voiceWordSelect, chatId 33 type 1 with
 * voiceSave, and chatId 4 type 4 with voiceExperience. These links have no fallback.
 */
fun SpeechRMindCardBean.offerAfterCardAudioData(
    healId: String,
    onOffer: (chatId: Int, bean: SpeechRMindBean) -> Unit
) {
    val chatId = 32
    val type = 3

    onOffer(
        chatId, SpeechRMindBean(
            chatId,
            type,
            healId,
            id,
            data = "",
            link = voiceWordSelect
        )
    )
    onOffer(
        chatId, SpeechRMindBean(
            chatId,
            type,
            healId,
            id,
            data = "Done"
        )
    )

    val chatId2 = 33
    val type2 = 1
    onOffer(
        chatId2, SpeechRMindBean(
            chatId2,
            type2,
            healId,
            id,
            data = "",
            link = voiceSave
        )
    )
    onOffer(
        chatId2, SpeechRMindBean(
            chatId2,
            type2,
            healId,
            id,
            data = "Done"
        )
    )

    val chatId3 = 4
    val type3 = 4
    onOffer(
        chatId3, SpeechRMindBean(
            chatId3,
            type3,
            healId,
            id,
            data = "",
            link = voiceExperience
        )
    )
    onOffer(
        chatId3, SpeechRMindBean(
            chatId3,
            type3,
            healId,
            id,
            data = "Done"
        )
    )
}

/**
 * Emits a chatId 2, type 2 pair in which both beans carry questionId. The card id comes from the
 * caller and may be null.
 */
fun ReadMindQuestionBean.offerQuestionAudioData(
    healId: String,
    cardId: Int?,
    onOffer: (chatId: Int, bean: SpeechRMindBean) -> Unit
) {
    val chatId = 2
    val type = 2
    onOffer(
        chatId, SpeechRMindBean(
            chatId,
            type,
            healId,
            cardId,
            questionId = this.id,
            data = "",
            link = this.voiceQuestion
        )
    )
    onOffer(
        chatId, SpeechRMindBean(
            chatId,
            type,
            healId,
            cardId,
            questionId = this.id,
            data = "Done"
        )
    )
}

/**
 * Builds the same pair shape with chatId 3, type 3 and voiceWord, setting wordId instead of
 * questionId.
 */
fun ReadMindTagBean.offerTagAudioData(
    healId: String,
    cardId: Int?,
    onOffer: (chatId: Int, bean: SpeechRMindBean) -> Unit
) {
    val chatId = 3
    val type = 3
    onOffer(
        chatId, SpeechRMindBean(
            chatId,
            type,
            healId,
            cardId,
            wordId = this.id,
            data = "",
            link = this.voiceWord
        )
    )
    onOffer(
        chatId, SpeechRMindBean(
            chatId,
            type,
            healId,
            cardId,
            wordId = this.id,
            data = "Done"
        )
    )
}

/**
 * True for a null bean and also for a null or empty voiceUrl.
 */
fun TalkerAudioBean?.isNullOrEmpty(): Boolean {
    return this?.voiceUrl.isNullOrEmpty()
}

/**
 * Null counts as 0, so only values above zero give true. For example, 2 is true, while 0, -1 and
 * null are false.
 */
fun Int?.isReadMindMode(): Boolean {
    return (this ?: 0) > 0
}

@DrawableRes
fun String?.getTalkerShadow(): Int {
    // Matching is exact, so null and any other value or casing fall back to bear.
    return when (this) {
        "fox" -> {
            R.drawable.talker_shadow_fox
        }
        "deer" -> {
            R.drawable.talker_shadow_deer
        }
        else -> {
            R.drawable.talker_shadow_bear
        }
    }
}

@DrawableRes
fun String?.getTalkerBgRes(): Int {
    return when (this) {
        "fox" -> {
            R.drawable.talker_bg_fox
        }
        "deer" -> {
            R.drawable.talker_bg_deer
        }
        else -> {
            R.drawable.talker_bg_bear
        }
    }
}

@DrawableRes
fun houseBackground(weather: WeatherType): Int {
    // The when has no else branch, so adding a WeatherType constant breaks compilation until it is
    // placed here. Rain of any time of day maps to the rain picture. Snow follows its time of day:
    // NIGHT_SNOW gives night, NIGHTFALL_SNOW gives dusk and SNOW gives day.
    return when (weather) {
        WeatherType.FIREFLY, WeatherType.STARLIGHT, WeatherType.FIREWORK, WeatherType.NIGHT_SNOW -> {
            R.drawable.bg_talkheal_house_night
        }
        WeatherType.NIGHTFALL, WeatherType.NIGHTFALL_SNOW -> {
            R.drawable.bg_talkheal_house_dusk
        }
        WeatherType.RAIN, WeatherType.NIGHTFALL_RAIN, WeatherType.NIGHT_RAIN -> {
            R.drawable.bg_talkheal_house_rain
        }
        WeatherType.WIND, WeatherType.SUN, WeatherType.SNOW -> {
            R.drawable.bg_talkheal_house_day
        }
    }
}

fun healHouseByWeather(weather: WeatherType): Pair<String, String> {
    // Returns a pair of (room, window) asset paths. Unlike houseBackground, NIGHTFALL_RAIN here
    // shares the dusk sun pair.
    return when (weather) {
        WeatherType.FIREFLY, WeatherType.STARLIGHT, WeatherType.FIREWORK -> {
            Pair("bratatro/room_night_sun.svga", "bratatro/window_night_sun.svga")
        }
        WeatherType.NIGHT_RAIN -> {
            Pair("bratatro/room_night_rain.svga", "bratatro/window_night_rain.svga")
        }
        WeatherType.NIGHT_SNOW -> {
            Pair("bratatro/room_night_snow.svga", "bratatro/window_night_snow.svga")
        }
        WeatherType.NIGHTFALL, WeatherType.NIGHTFALL_RAIN -> {
            Pair("bratatro/room_dusk_sun.svga", "bratatro/window_dusk_sun.svga")
        }
        WeatherType.NIGHTFALL_SNOW -> {
            Pair("bratatro/room_dusk_snow.svga", "bratatro/window_dusk_snow.svga")
        }
        WeatherType.RAIN -> {
            Pair("bratatro/room_day_rain.svga", "bratatro/window_day_rain.svga")
        }
        WeatherType.SNOW -> {
            Pair("bratatro/room_day_snow.svga", "bratatro/window_day_snow.svga")
        }
        WeatherType.WIND, WeatherType.SUN -> {
            Pair("bratatro/room_day_sun.svga", "bratatro/window_day_sun.svga")
        }
    }
}
