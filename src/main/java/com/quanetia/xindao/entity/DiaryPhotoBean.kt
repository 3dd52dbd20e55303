/*
 * Carries a picture's URL, key, required dimensions and optional analysis results, and converts
 * them into an IMHealingPhotoAnalyzeResultBody through cover2Analyze. Most fields are mutable, so
 * results can be filled in after construction.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.entity.chat.IMPhotoAnalyzeSumBean
import com.quanetia.xindao.entity.chat.IMPhotoGroupEmojiBean
import com.quanetia.xindao.entity.chat.IMPhotoGroupResultBean
import com.quanetia.xindao.entity.chat.IMPhotoHighlightHole

@Keep
data class DiaryPhotoBean(
    var pictureUrl: String? = null,
    var pictureKey: String? = null,

    val height: Int,
    val width: Int,

    var pictureUnscrambleType: Int = 0,

    var chatAnalyticshighlightList: List<IMPhotoHighlightHole>? = null,
    var chatAnalyticsSummaryList: List<IMPhotoAnalyzeSumBean>? = null,
    var keywordList: List<String>? = null,
    var groupPictureEmojiSelection: IMPhotoGroupEmojiBean? = null,
    var groupPictureResult: IMPhotoGroupResultBean? = null,
) {
    /**
     * Builds a fresh result body and assigns the type, highlight, summary and group fields to it,
     * so both objects share the same lists; keywordList is not carried over.
     */
    fun cover2Analyze(): IMHealingPhotoAnalyzeResultBody {
        return IMHealingPhotoAnalyzeResultBody().also {
            it.pictureUnscrambleType = pictureUnscrambleType

            it.chatAnalyticshighlightList = chatAnalyticshighlightList
            it.chatAnalyticsSummaryList = chatAnalyticsSummaryList

            it.groupPictureEmojiSelection = groupPictureEmojiSelection
            it.groupPictureResult = groupPictureResult

            // Packs key, URL and the non-null width and height into a PictureEntity for the
            // result's photo.
            it.photo = PictureEntity(
                pictureKey, "", width = width, height = height, pictureUrl = pictureUrl
            )
        }
    }
}
