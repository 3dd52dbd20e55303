/*
 * Maps a character key to its assets and colors, builds the styled "days together" label,
 * throttles clicks, saves images to the album, sizes ImageViews by aspect ratio and starts
 * psychology interactions. Most key mappers treat "fox" and "deer" explicitly and send null or any
 * other key to bear; insightCardAvatar falls back to fox instead. The album helpers check storage
 * permission, do the save on the IO dispatcher, then return to Main for the toast and callback.
 * startPsychology updates SpeechVM state before its HTTP request, then navigates or reports
 * failure through onResult.
 */
package com.quanetia.moodtalker.bratatro

import android.graphics.Bitmap
import android.text.Layout
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.PermissionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingNoteImageBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadImageSilentOnReady
import com.quanetia.xindao.picview.saveToAlbum
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.routeHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Top-level value, so one event instance is shared by every caller that imports it.
 */
val OnGiftOpenEv = LiveEvent<String>()

/**
 * 获取相伴第多少天的span
 */
fun Int.getBeWithSpan(): CharSequence {
    // For 12 the text is "相伴第 12 天": the prefix is 4 chars (three characters plus a space), so the
    // number spans [4, 6).
    val plainString = "相伴第 "
    val strLength = plainString.length
    val plainString2 = "$this"
    val plainString3 = " 天"
    val builder = SpannableStringBuilder(plainString + plainString2 + plainString3)
    val bold = StyleSpan(Typeface.BOLD)
    // The size and bold spans cover only the number; days1/days2 and days/days3 hold the same
    // offsets.
    val setCustomTextSize = AbsoluteSizeSpan(23.getDp())
    val center = AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
    val days1 = strLength + 0
    val days = strLength + plainString2.length
    builder.setSpan(setCustomTextSize, days1, days, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val days2 = strLength + 0
    val days3 = strLength + plainString2.length
    builder.setSpan(bold, days2, days3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The alignment span covers the whole text, because AlignmentSpan acts on the paragraph.
    val span6 = builder.length + 0
    builder.setSpan(center, 0, span6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * 获取礼盒svga文件
 */
fun String?.getGiftBox(): String {
    // The same key scheme drives getGiftBoxOpen, the drawable mappers and the color mappers below.
    return when (this) {
        "fox" -> "letter/gift_icon_fox.svga"
        "deer" -> "letter/gift_icon_deer.svga"
        else -> "letter/gift_icon_bear.svga"
    }
}

/**
 * 获取礼盒打开svga文件
 */
fun String?.getGiftBoxOpen(): String {
    return when (this) {
        "fox" -> "letter/gift_open_fox.svga"
        "deer" -> "letter/gift_open_deer.svga"
        else -> "letter/gift_open_bear.svga"
    }
}

/**
 * 获取礼盒打开后的图片
 */
fun String?.getGiftBoxOut(): Int {
    return when (this) {
        "fox" -> R.drawable.gift_box_opened_fox
        "deer" -> R.drawable.gift_box_opened_deer
        else -> R.drawable.gift_box_opened_bear
    }
}

/**
 * 获取礼盒右侧图片
 */
fun String?.getGiftImageRight(): Int {
    return when (this) {
        "fox" -> R.drawable.letter_gift_right_fox
        "deer" -> R.drawable.letter_gift_right_deer
        else -> R.drawable.letter_gift_right_bear
    }
}

/**
 * 获取礼盒打开时的图片
 */
fun String?.getGiftOpenBox(): Int {
    return when (this) {
        "fox" -> R.drawable.letter_gift_opened_fox
        "deer" -> R.drawable.letter_gift_opened_deer
        else -> R.drawable.letter_gift_opened_bear
    }
}

/**
 * 获取内心声卡片背景颜色
 */
fun String?.getInnerVoiceBgColor(): Int {
    // ARGB literals above 0x7FFFFFFF are Long in Kotlin, so toInt() is needed to get the packed
    // color Int.
    return when (this) {
        "fox" -> 0xFF79BEBE.toInt()
        "deer" -> 0xFFEFB1B2.toInt()
        else -> 0xFFF7BB86.toInt()
    }
}

/**
 * 获取内心声卡片下部分背景颜色
 */
fun String?.getInnerVoiceBottomColor(): Int {
    return when (this) {
        "fox" -> 0xFF65B6B6.toInt()
        "deer" -> 0xFFF6A6A7.toInt()
        else -> 0xFFF4AE70.toInt()
    }
}

/**
 * 内心声卡片TAG的背景
 */
fun getInnerVoiceTagBgRes(lineCount: Int, index: Int): Int {
    // index 1 and 2 pick the desc2 and desc3 sets; 0, negatives and anything above 2 use desc1.
    val bgRess = when (index) {
        1 -> arrayOf(
            R.drawable.bg_inner_voice_desc2_line_1,
            R.drawable.bg_inner_voice_desc2_line_2,
            R.drawable.bg_inner_voice_desc2_line_3
        )
        2 -> arrayOf(
            R.drawable.bg_inner_voice_desc3_line_1,
            R.drawable.bg_inner_voice_desc3_line_2,
            R.drawable.bg_inner_voice_desc3_line_3
        )
        else -> arrayOf(
            R.drawable.bg_inner_voice_desc1_line_1,
            R.drawable.bg_inner_voice_desc1_line_2,
            R.drawable.bg_inner_voice_desc1_line_3
        )
    }
    // Picks the drawable by line count: 1 or fewer lines gives the first, 2 the second, 3 or more
    // the last (5 lines gives line_3).
    return when {
        lineCount > 2 -> bgRess.last()
        lineCount > 1 -> bgRess[1]
        else -> bgRess.first()
    }
}

/**
 * 洞察卡片TAG背景
 */
fun getInsightCardTagBgRes(lineCount: Int, index: Int): Int {
    // Same index and line rules as getInnerVoiceTagBgRes, but with the insight-card drawables.
    val bgRess = when (index) {
        1 -> arrayOf(
            R.drawable.bg_insightcard_desc2_line_1,
            R.drawable.bg_insightcard_desc2_line_2,
            R.drawable.bg_insightcard_desc2_line_3
        )
        2 -> arrayOf(
            R.drawable.bg_insightcard_desc3_line_1,
            R.drawable.bg_insightcard_desc3_line_2,
            R.drawable.bg_insightcard_desc3_line_3
        )
        else -> arrayOf(
            R.drawable.bg_insightcard_desc1_line_1,
            R.drawable.bg_insightcard_desc1_line_2,
            R.drawable.bg_insightcard_desc1_line_3
        )
    }
    return when {
        lineCount > 2 -> bgRess.last()
        lineCount > 1 -> bgRess[1]
        else -> bgRess.first()
    }
}

fun String?.getTextPopAvatarRes(): Int {
    return when (this) {
        "fox" -> R.drawable.room_text_avatar_fox
        "deer" -> R.drawable.room_text_avatar_deer
        else -> R.drawable.room_text_avatar_bear
    }
}

fun String?.informationEggRes(): Int {
    return when (this) {
        "deer" -> R.drawable.heal_information_deer
        "fox" -> R.drawable.heal_information_fox
        else -> R.drawable.heal_information_bear
    }
}

/**
 * Unlike the other mappers, "bear" is matched explicitly and null or unknown keys fall back to
 * fox.
 */
fun String?.insightCardAvatar(): Int {
    return when (this) {
        "bear" -> R.drawable.ic_insightcard_avatar_bear
        "deer" -> R.drawable.ic_insightcard_avatar_deer
        else -> R.drawable.ic_insightcard_avatar_fox
    }
}

fun String?.eggInnerVoiceMark(): Int {
    return when (this) {
        "fox" -> R.drawable.ic_inner_voice_mark_fox
        "deer" -> R.drawable.ic_inner_voice_mark_deer
        else -> R.drawable.ic_inner_voice_mark_bear
    }
}

/**
 * Disables the view and posts a re-enable after duration ms; the view ends up enabled even if it
 * was disabled before the call.
 */
fun View.clickLock(duration: Long = 600L) {
    isEnabled = false
    postDelayed({ isEnabled = true }, duration)
}

/**
 * If permission is missing, onComplete still runs, but no toast is shown.
 */
fun ViewElement.saveBitmapToAlbum(bitmap: Bitmap?, onComplete: (() -> Unit)? = null) {
    lifecycleScope.launch {
        if (!PermissionUtils.checkExternalStoragePermission(this@saveBitmapToAlbum)) {
            onComplete?.invoke()
            return@launch
        }
        // The save runs on IO; a null bitmap leaves saved null, so the failure toast is shown.
        withContext(Dispatchers.IO) {
            // The file name is the current epoch millis plus ".jpg", and the save uses the fixed
            // "MoodTalker" album name.
            val saved = bitmap?.saveToAlbum(
                rootActivity,
                "${System.currentTimeMillis()}.jpg",
                "MoodTalker"
            )
            // Switches back to Main before the toast and onComplete, so callers may touch views in
            // the callback.
            withContext(Dispatchers.Main) {
                ToastUtils.showToast(if (saved != null) "已保存到相册" else "保存图片失败")
                onComplete?.invoke()
            }
        }
    }
}

fun ViewElement.saveViewToAlbum(view: View, onComplete: (() -> Unit)? = null) {
    lifecycleScope.launch {
        if (!PermissionUtils.checkExternalStoragePermission(this@saveViewToAlbum)) {
            onComplete?.invoke()
            return@launch
        }
        // Drawn on the main thread before the IO switch; androidx drawToBitmap throws if the view
        // has not been laid out.
        val bitmap = view.drawToBitmap()
        withContext(Dispatchers.IO) {
            val saved = bitmap?.saveToAlbum(
                rootActivity,
                "${System.currentTimeMillis()}.jpg",
                "MoodTalker"
            )
            withContext(Dispatchers.Main) {
                ToastUtils.showToast(if (saved != null) "已保存到相册" else "保存图片失败")
                onComplete?.invoke()
            }
        }
    }
}

/**
 * This overload passes a null callback, so loadRatioImage falls through to a plain silent load.
 */
fun ImageView.showRatioImage(data: HealingNoteImageBean?, fixedHeight: Boolean = true) {
    showRatioImageInternal(data, fixedHeight, null)
}

fun ImageView.showRatioImage(
    data: HealingNoteImageBean?,
    fixedHeight: Boolean = true,
    onResult: (Boolean) -> Unit
) {
    showRatioImageInternal(data, fixedHeight, onResult)
}

private fun ImageView.showRatioImageInternal(
    data: HealingNoteImageBean?,
    fixedHeight: Boolean,
    onResult: ((Boolean) -> Unit)?
) {
    // dimensionRatio exists only on ConstraintLayout params; any other parent fails at once with
    // false.
    if (layoutParams !is ConstraintLayout.LayoutParams) {
        onResult?.invoke(false)
        return
    }
    // True only when data is non-null and isZero() is false; null data goes to the else branch.
    if (data?.isZero() == false) {
        adjustViewBounds = false
        val params = layoutParams as ConstraintLayout.LayoutParams
        if (fixedHeight) {
            // A size of 0 is match-constraint, so the ratio derives that side. With 300:200 and a
            // height of 100, the width becomes 150.
            params.width = 0
        } else {
            params.height = 0
        }
        params.dimensionRatio = "${data.width}:${data.height}"
        // Reassigning layoutParams makes the view request a new layout with the changed ratio.
        layoutParams = params
        // The 20 ms delay lets the new params take effect before the load starts.
        postDelayed({ loadRatioImage(this, data.url, onResult) }, 20)
    } else {
        // Without usable dimensions, the view wraps the image and adjustViewBounds keeps its
        // intrinsic ratio.
        adjustViewBounds = true
        val params = layoutParams as ConstraintLayout.LayoutParams
        if (fixedHeight) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        layoutParams = params
        postDelayed({ loadRatioImage(this, data?.url, onResult) }, 20)
    }
}

/**
 * With no callback, the url is passed on even if null or blank. With a callback, a blank url
 * reports false without loading.
 */
private fun loadRatioImage(view: ImageView, url: String?, onResult: ((Boolean) -> Unit)?) {
    if (onResult == null) {
        view.loadImageSilent(url)
        return
    }
    if (url.isNullOrBlank()) {
        onResult.invoke(false)
        return
    }
    view.loadImageSilentOnReady(url, onResult)
}

fun Fragment.startPsychology(
    viewModel: SpeechVM,
    mindCard: Boolean,
    guideFirst: Boolean = false,
    onResult: (Boolean) -> Unit
) {
    // tid, type, eggId and style are read once here, so the request and the navigation extras use
    // the same snapshot.
    val tid = viewModel.healId.value
    // Muted mode sends type 1, otherwise 0. The mind card sends style 2, the star map sends 1.
    val type = if (viewModel.isMute) 1 else 0
    val eggId = viewModel.eggInfo.value?.eggId
    val style = if (mindCard) 2 else 1
    val interactionType = if (mindCard) HealInteractionType.MIND_READER else HealInteractionType.STAR_MAP
    // These updates run before the request, so the UI switches modes even if it fails; the failure
    // branch then calls onPortraitPsychologyLaunchFailed.
    viewModel.onPortraitPsychologyLaunchStarted(interactionType)
    viewModel.openPsychology.postEvent(if (mindCard) "MindCard" else "StarTalk")
    viewModel.showAnalysisMode.postValue(null)
    // routeHttp takes the request, the success handler and the failure handler, in that order.
    routeHttp(
        { speechService.createPsychologyByHealId(tid, type, eggId, style) },
        {
            // On success: count the submission, clear the cached analysis and remember the new
            // test id before navigating.
            viewModel.submitCount.incrementAndGet()
            viewModel.speechAnalysis.postValue(null)
            viewModel.lastPsychologyTestId = it?.psychologyTestId
            viewModel.onPortraitPsychologyExternalStarted(interactionType)
            // The route depends on mindCard. The extras carry the heal id, the response and egg
            // info as JSON, the mute flag and guideFirst.
            navigation(
                activity,
                if (mindCard) "/zalmefen/gameRMind" else "/zalmefen/gameStarTalk"
            ) {
                withString("extras_arg", tid)
                withString("extras_data", it.toJson())
                withBoolean("extras_style", viewModel.isMute)
                withString("extras_append", viewModel.eggInfo.value.toJson())
                withBoolean("extras_mark", guideFirst)
            }
            // In guide-first mode, speech is paused after the new screen is requested.
            if (guideFirst) {
                viewModel.pauseSpeech()
            }
            onResult.invoke(true)
        },
        { _, _ ->
            viewModel.onPortraitPsychologyLaunchFailed(interactionType)
            // Failure arguments are ignored; the caller only learns false.
            onResult.invoke(false)
        }
    )
}
