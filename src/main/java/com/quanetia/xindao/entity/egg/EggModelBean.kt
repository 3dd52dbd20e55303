/*
 * Holds one egg model's display data from a payload where nearly every field is optional. It picks
 * the image to show: the two computed properties fall back through the preview, show and legacy
 * fields, and fireImg chooses day or night art. Because preview and previewDynamic are var,
 * reassigning them changes what ppImg and ppImgDynamic return afterward.
 */
package com.quanetia.xindao.entity.egg

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class EggModelBean(
    val eggId: String?,
    val eggUid: String?,
    val name: String?,
    @Deprecated("用ppImg")
    val img: String?,
    val imgDynamic: String?,
    val showImg: String?,
    val showImgDynamic: String?,
    var preview: String?,
    var previewDynamic: String?,
    val stickerImg: String? = null,
    val markImg: String? = null,
    val innerMarkImg: String? = null,
    val audios: List<EggAudioEnumBean>? = null,
    var skinList: List<EggSkinBean>? = null,
    val introduction: String? = null,
    val amnesiaContent: List<String>? = null,
    var moodType: String? = null,
    val stamp: String? = null,
    val musicShowSVGA: String? = null,
    val speakDynamicImg: String? = null,     // 说话时的动态图
    val musicShowImg: String? = null,
    val sideIntroduction: String? = null,    // 侧边栏介绍
    val sideIntroductionImg: String? = null, // 侧边栏展示图
    val fireDayImg: String? = null,
    val fireNightImg: String? = null,
    val fireDaySeq: Int? = null,
    val fireNightSeq: Int? = null,
    val moment: SimpleMomentBean? = null,
    val momentHeadImg: String? = null,
    val momentBgImg: String? = null,
    var newYear: Int? = null,
    var behavior: String? = null
) {
    /**
     * The first non-null value wins. For example, if preview is null and showImg is "a", the
     * result is "a". An empty string is not null, so it is returned as is.
     */
    val ppImg: String? get() = preview ?: showImg ?: img
    val ppImgDynamic: String? get() = previewDynamic ?: showImgDynamic ?: imgDynamic

    /**
     * Returns null when the chosen field is unset, with no fallback to the other time of day.
     */
    fun fireImg(isNight: Boolean): String? {
        if (isNight) {
            return fireNightImg
        }
        return fireDayImg
    }
}
