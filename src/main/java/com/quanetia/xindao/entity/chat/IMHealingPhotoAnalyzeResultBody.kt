/*
 * Carries the results of analysing one photo, such as highlights, summaries, keywords and group
 * emoji or group results, next to the analysed PictureEntity.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep
import com.quanetia.xindao.entity.PictureEntity

@Keep
data class IMHealingPhotoAnalyzeResultBody(
    var pictureUnscrambleType: Int = 0,
    var chatAnalyticshighlightList: List<IMPhotoHighlightHole>? = null,
    var chatAnalyticsSummaryList: List<IMPhotoAnalyzeSumBean>? = null,
    var keywordList: List<String>? = null,
    var groupPictureEmojiSelection: IMPhotoGroupEmojiBean? = null,
    var groupPictureResult: IMPhotoGroupResultBean? = null,
    var photo: PictureEntity? = null,
)
