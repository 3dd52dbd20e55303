/*
 * Builds the voice message sequences for the mind-reading card flow, and picks house scene assets
 * and the music volume. Each send*Offers extension pushes pairs through onOffer: first a
 * SpeechRMindBean with an empty text field and the bean's voice content, then a matching one with
 * "Done", both under the same offer type. Tag and question offers send one pair, start offers two
 * and card offers three, in source order. The other functions map a WeatherType to a drawable or
 * to SVGA paths, and read or set the music stream volume.
 */
package com.quanetia.moodtalker.zalmefen

import android.content.Context
import android.media.AudioManager
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.ReadMindQuestionBean
import com.quanetia.xindao.entity.speech.ReadMindTagBean
import com.quanetia.xindao.entity.speech.SpeechRMindCardBean
import com.quanetia.xindao.resource.kitty.WeatherType

/**
 * @descCN
 * 发送标签信息以及结束标志
 *
 * @allParamsCN
 Params
  - healId 疗愈ID
  - cardId 卡片ID，可为 null
  - onOffer 消息发送
 */
internal fun ReadMindTagBean.sendTagOffers(
    healId: String, cardId: Int?,
    onOffer: (Int, SpeechRMindBean) -> Unit
) {
    // The tag id goes sixth with null fifth, the reverse of sendQuestionOffers; the first message
    // carries voiceWord, and the closing "Done" message passes no voice text.
    val offerType = 3

    onOffer(
        offerType,
        SpeechRMindBean(
            3,
            3,
            healId,
            cardId,
            null,
            id,
            "",
            this.voiceWord
        )
    )

    onOffer(
        offerType,
        SpeechRMindBean(3, 3, healId, cardId, null, id, "Done")
    )
}

/**
 * @descCN
 * 发送问题信息以及结束标志
 *
 * @allParamsCN
 Params
  - healId 疗愈ID
  - cardId 卡片ID，可为 null
  - onOffer 消息发送
 */
internal fun ReadMindQuestionBean.sendQuestionOffers(
    healId: String,
    cardId: Int?,
    onOffer: (Int, SpeechRMindBean) -> Unit
) {
    // The question id goes fifth and null sixth; voiceQuestion is sent before its "Done" marker,
    // which repeats the same type and ids.
    val offerType = 2

    onOffer(
        offerType, SpeechRMindBean(
            2,
            2,
            healId,
            cardId,
            id,
            null,
            "",
            this.voiceQuestion
        )
    )

    onOffer(
        offerType, SpeechRMindBean(
            2, 2,
            healId, cardId, id, null, "Done"
        )
    )
}

/**
 * @descCN
 * 发送卡片选择、保存和体验的信息以及结束标志
 *
 * @allParamsCN
 Params
  - healId 疗愈ID
  - onOffer 消息发送
 */
internal fun SpeechRMindCardBean.sendCardOffers(
    healId: String,
    onOffer: (Int, SpeechRMindBean) -> Unit
) {
    // Pairs go out as select (32), then save (33), then experience (4); the second argument is 3,
    // 1 and 4 respectively, so it does not always match the offer type.
    var offerType = 32

    onOffer(
        offerType,
        SpeechRMindBean(
            32, 3,
            healId, this.id, null, null, "", this.voiceWordSelect
        )
    )
    onOffer(
        offerType,
        SpeechRMindBean(
            32,
            3,
            healId,
            this.id,
            null,
            null, "Done"
        )
    )

    // offerType is reassigned between pairs so that each "Done" goes out under the type of the
    // message it closes.
    offerType = 33
    onOffer(
        offerType,
        SpeechRMindBean(
            33,
            1,
            healId,
            this.id,
            null,
            null, "",
            voiceSave
        )
    )
    onOffer(
        offerType, SpeechRMindBean(
            33, 1,
            healId, this.id, null, null, "Done"
        )
    )

    offerType = 4
    onOffer(
        offerType,
        SpeechRMindBean(
            4,
            4,
            healId,
            this.id,
            null,
            null, "",
            this.voiceExperience
        )
    )
    onOffer(
        offerType, SpeechRMindBean(
            4,
            4, healId, this.id, null, null, "Done"
        )
    )
}

/**
 * @descCN
 * 发送是否开始抽卡的信息、确认信息以及结束标志
 *
 * @allParamsCN
 Params
  - healId  疗愈ID
  - onOffer  消息发送
 */
internal fun SpeechRMindCardBean.sendStartOffers(
    healId: String,
    onOffer: (Int, SpeechRMindBean) -> Unit
) {
    // voiceStart is offered before voiceConfirm; both pairs pass 1 as the second argument while
    // the offer type moves from 1 to 31.
    var offerType = 1
    onOffer(
        offerType,
        SpeechRMindBean(
            1,
            1,
            healId,
            this.id,
            null,
            null, "",
            this.voiceStart
        )
    )
    onOffer(
        offerType, SpeechRMindBean(
            1,
            1, healId, this.id, null, null, "Done", null
        )
    )

    offerType = 31
    onOffer(
        offerType,
        SpeechRMindBean(
            31,
            1,
            healId,
            this.id,
            null,
            null, "",
            this.voiceConfirm
        )
    )
    onOffer(
        offerType, SpeechRMindBean(
            31,
            1, healId, this.id, null, null, "Done"
        )
    )
}

/**
 * @descCN
 * 根据天气类型获取小屋的 背景
 *
 * @allParamsCN
 Params
  - weather 天气类型
 */
fun getHouseBackground(weather: WeatherType) = when (weather) {
    WeatherType.SUN,
    WeatherType.WIND,
    WeatherType.SNOW -> R.drawable.bg_talkheal_house_day
    // Any rain, whether by day, at dusk or at night, shares the rain image, while day snow shares
    // the sun and wind day image.
    WeatherType.RAIN,
    WeatherType.NIGHTFALL_RAIN,
    WeatherType.NIGHT_RAIN -> R.drawable.bg_talkheal_house_rain
    WeatherType.NIGHTFALL,
    WeatherType.NIGHTFALL_SNOW -> R.drawable.bg_talkheal_house_dusk
    WeatherType.FIREFLY,
    WeatherType.STARLIGHT,
    WeatherType.FIREWORK,
    WeatherType.NIGHT_SNOW -> R.drawable.bg_talkheal_house_night
}

/**
 * 将多媒体音量设为最大音量的 20%（至少为 1）
 */
fun Context.increaseVolume(): Boolean {
    return try {
        val ams = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Example: a maximum of 15 gives 15 × 0.2 = 3, and a maximum of 4 gives 0.8, which
        // truncates to 0 and is raised to 1. Without an AudioManager the fallback of 10 gives 2,
        // but the ?. call below then skips the change and true is still returned.
        val adjustmentVolume = ((ams?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 10) * 0.2f).toInt().coerceAtLeast(1)
        ams?.setStreamVolume(AudioManager.STREAM_MUSIC, adjustmentVolume, 0)
        true
    } catch (e: Exception) {
        // Any exception from the service lookup or the volume change yields false instead of
        // propagating.
        false
    }
}

/**
 * 获得当前播放多媒体的音量
 */
fun Context.getVolume(): Int {
    return try {
        val ams = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // -1 means the volume could not be read, either because there is no AudioManager or
        // because the call threw.
        ams?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
    } catch (e: Exception) {
        -1
    }
}

fun Int?.isPositive(): Boolean {
    // Null is treated as 0, so null, zero and negative values all give false.
    return (this ?: 0) > 0
}

/**
 * 获取 房间 和屋外的svga，
 * @return Pair(
        房间,
        屋外
    )
 */
fun getSceneSvgaPair(weather: WeatherType) = when (weather) {
    WeatherType.SUN,
    WeatherType.WIND -> "bratatro/room_day_sun.svga" to "bratatro/window_day_sun.svga"
    WeatherType.RAIN -> "bratatro/room_day_rain.svga" to "bratatro/window_day_rain.svga"
    WeatherType.SNOW -> "bratatro/room_day_snow.svga" to "bratatro/window_day_snow.svga"
    // Dusk rain reuses the dusk sun pair, whereas getHouseBackground gives it the rain background.
    WeatherType.NIGHTFALL,
    WeatherType.NIGHTFALL_RAIN -> "bratatro/room_dusk_sun.svga" to "bratatro/window_dusk_sun.svga"
    WeatherType.NIGHTFALL_SNOW -> "bratatro/room_dusk_snow.svga" to "bratatro/window_dusk_snow.svga"
    WeatherType.FIREFLY,
    WeatherType.STARLIGHT,
    WeatherType.FIREWORK -> "bratatro/room_night_sun.svga" to "bratatro/window_night_sun.svga"
    WeatherType.NIGHT_RAIN -> "bratatro/room_night_rain.svga" to "bratatro/window_night_rain.svga"
    WeatherType.NIGHT_SNOW -> "bratatro/room_night_snow.svga" to "bratatro/window_night_snow.svga"
}
