package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.image.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StarTalkNewDetailFrag : Fragment() {

    // 带关键字高亮的文字显示逻辑
    /**
     * 逐个字符显示文字的方法
     *
     * @param content 内容
     * @param onComplete 完成回调
     * @param keywordPositions 关键词位置
     * @param spannableBuilder 可绘制的构建器
     * @param textView 文本视图
     */
    private suspend fun showHighlightTextOneByOne(content: String, onComplete: () -> Unit, keywordPositions: MutableMap<Int,Boolean>, spannableBuilder: SpannableStringBuilder, textView: TextView) {
        // Everything runs on the main thread because the animators and the TextView must be
        // touched there.
        withContext(Dispatchers.Main) {
            // 逐个显示文字
            for (i in content.indices) {

                // 使用 ValueAnimator 实现逐个字符显示
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200 // 每个字符动画持续时间
                    interpolator = AccelerateDecelerateInterpolator()

                    addUpdateListener { animation ->
                        val fraction = animation.animatedValue as Float

                        // 创建颜色渐变效果
                        val startColor = Color.TRANSPARENT // 起始颜色为透明
                        // Indices missing from keywordPositions get the normal colour.
                        val endColor = if (keywordPositions[i] == true) {
                            Color.parseColor("#77D5C6") // 关键字高亮颜色
                        } else {
                            Color.parseColor("#FFFFFF") // 普通字符颜色
                        }

                        // 颜色插值
                        val interpolatedColor = evaluateColor(fraction, startColor, endColor)

                        // 更新 spannableBuilder 中当前字符的颜色
                        spannableBuilder.setSpan(
                            ForegroundColorSpan(interpolatedColor),
                            i,
                            i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 更新 TextView
                        textView.text = spannableBuilder
                    }
                }

                // 启动动画
                animator.start()
                // 每个字符之间稍微延迟一下，使动画更连贯
                delay(15) // 调整这个值来控制动画速度
            }
            // Runs once the last animator has started, about 200 ms before it finishes. Empty
            // content calls it at once.
            onComplete()
        }
    }


    private suspend fun showTextOneByOne(fullText: String ,onComplete: () -> Unit, textColor: Int, spannableString: SpannableString, textView: TextView) {
        withContext(Dispatchers.Main) {
            // 逐个显示文字
            for (i in fullText.indices) {

                // 使用 ValueAnimator 实现逐个字符显示
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 500 // 每个字符动画持续时间
                    interpolator = AccelerateDecelerateInterpolator()

                    addUpdateListener { animation ->
                        val fraction = animation.animatedValue as Float

                        val alpha = fraction
                        // Fades from fully transparent black to textColor, so the character's
                        // alpha and RGB change together.
                        val colorWithAlpha = evaluateColor(alpha, 0x00000000, textColor)

                        // 更新当前字符的颜色
                        spannableString.setSpan(
                            ForegroundColorSpan(colorWithAlpha),
                            i,
                            i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 更新 TextView
                        textView.text = spannableString
                    }
                }

                // 启动动画
                animator.start()

                // 每个字符之间稍微延迟一下，使动画更连贯
                delay(30) // 调整这个值来控制动画速度
            }
            // Runs before the last character's fade has finished.
            onComplete()
        }
    }


    /**
     * 显示带淡入效果的视图
     */
    private suspend fun showViewWithFade(duration: Long, onComplete: () -> Unit, view: View) {
        withContext(Dispatchers.Main) {
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    view.alpha = fraction
                }
            }

            animator.start()
            // 不等待动画结束即执行回调
            onComplete() // 执行回调
        }
    }

    /**
     * 逐个显示视图
     */
    private suspend fun showViewsSequentially(views: List<View>, targetAlpha: Float, duration: Long, delay: Long, onComplete: () -> Unit) {
        withContext(Dispatchers.Main) {
            // Each view's animation starts `delay` ms after the previous one. The views may still
            // be animating when onComplete runs.
            for (view in views) {
                view.animate()
                    .alpha(targetAlpha)
                    .setDuration(duration)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()

                delay(delay)
            }

            // 调用完成回调
            onComplete()
        }
    }


    /**
     * 显示分享面板并更新分享信息
     */
    private fun showSharePanel() {
        lifecycleScope.launch {
            var shareImage: Bitmap? = null
            // The block returns the last `apply` receiver, so sharePanel is tvShareQrBackground,
            // not fragShare.
            val sharePanel = withContext(Dispatchers.Main) {
                binding.fragShare.apply {
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                }
                binding.tvShareQrBackground.apply {
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                }
            }
            // drawToBitmap throws IllegalStateException if the view has not been laid out yet. The
            // capture happens right after the alpha animations start, not after they end.
            shareImage = sharePanel.drawToBitmap()
            // JPEG compression and the share-info update run off the main thread.
            withContext(Dispatchers.IO) {
                val byteArrayImage = shareImage?.toByteArray(Bitmap.CompressFormat.JPEG)
                val shareWebInfo = ShareWebInfo(
                    title = "林间聊愈室APP",
                    desc = "你的AI心灵伙伴",
                    htmlPath = null,
                    bitmapData = byteArrayImage,
                    shareType = 2
                )
                shareViewModel.updateShareInfo(shareWebInfo)
            }
        }
    }
}
