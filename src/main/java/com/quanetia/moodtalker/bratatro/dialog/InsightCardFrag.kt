/*
 * Shows an insight card: the mood image, up to three emotion tags, an outer section and an inner
 * section whose text stays hidden under an animated cover until it is opened. It shares state with
 * DailySumVM, taken from the grandparent through getGrandparentViewModel. On entry, showAppearAnim
 * hides the parts and fades them in one at a time, then sets canInsightNext. Opening the cover, by
 * a tap or by an insightCardNext event, goes through dismissInnerCover. That method reveals the
 * inner text and the download button and posts openInsightOuter.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.getInsightCardTagBgRes
import com.quanetia.moodtalker.bratatro.insightCardAvatar
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragInsightcardBinding
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.IMInsightCardMetaBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent

import kotlinx.coroutines.delay

class InsightCardFrag : BaseVBindingFrag<MdrBratatroFragInsightcardBinding>() {

    private val viewModel by lazy { getGrandparentViewModel(DailySumVM::class.java) }
    /**
     * Order matters: position i pairs with emotionsList index i in showInsightCard and sets the
     * order the tags animate in.
     */
    private val tagViews by lazy { arrayOf(binding.tvTag1, binding.tvTag2, binding.tvTag3) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.asiCover.openAssets("report/insight_card_tip_cover.svga")
        binding.tvInner.isVisible = false
        binding.ivDownload.isVisible = false

        observe(viewModel.tagSumInfo) {
        }
        observe(viewModel.eggInfo) {
            // 根据uid拿取图片
            binding.ivAvatar.setImageResource(it.eggUid.insightCardAvatar())
        }
        observe(viewModel.insightCardNext) {
            // loops is set to 1 only in dismissInnerCover, so this check stops an event from
            // restarting the open animation after a tap has already started it.
            if (it == true && binding.asiCover.loops != 1) {
                dismissInnerCover()
            }
        }

        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.asiCover.setOnClickListener {
            dismissInnerCover()
        }

        binding.ivDownload.setOnClickListener {
            saveViewToAlbum(binding.vSave)
        }
    }

    private fun dismissInnerCover() {
        // Disabling the cover stops repeated taps from replaying the open animation during the
        // one-second wait.
        binding.asiCover.isEnabled = false
        binding.asiCover.loops = 1
        binding.asiCover.openAssets("report/insight_card_tip_open.svga")
        // The 1000 ms delay lets the open animation play before the cover is hidden and the inner
        // text and download button fade in.
        lifecycleScope.launchWhenCreated {
            delay(1000L)
            binding.asiCover.isVisible = false
            binding.tvInner.isVisible = true
            binding.tvInner.alphaShow(0f)
            viewModel.openInsightOuter.postEvent(true)
            binding.ivDownload.isVisible = true
            binding.ivDownload.alphaShow(0f)
        }
    }

    // 刚出来时的动画
    private fun showAppearAnim() {
        // Every part starts fully transparent so the sequence below can reveal each one in turn.
        binding.ivMood.alpha = 0f
        binding.tvTag1.alpha = 0f
        binding.tvTag2.alpha = 0f
        binding.tvTag3.alpha = 0f
        binding.flOuter.alpha = 0f
        binding.tvOuterTitle.alpha = 0f
        binding.flInner.alpha = 0f
        binding.tvInnerTitle.alpha = 0f
        binding.asiCover.alpha = 0f
        binding.ivAvatar.alpha = 0f
        // Steps run one after another through the delays. With all three tags visible, the avatar
        // appears about 300+500+3×500+500+500 = 3300 ms after resume.
        lifecycleScope.launchWhenResumed {
            delay(300L)
            binding.ivMood.alpha = 1f
            // With no pivot given, the scale runs from 30% to full size about the view's top-left
            // corner, and the overshoot goes past full size before it settles.
            val anim = ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f)
            anim.interpolator = OvershootInterpolator()
            anim.duration = 600L
            binding.ivMood.startAnimation(anim)
            delay(500L)

            // 情绪标签
            for (view in tagViews) {
                // Hidden tags are skipped along with their 500 ms delay, so fewer tags make the
                // sequence shorter.
                if (view.isVisible) {
                    view.alpha = 1f
                    val tagShow = AnimationSet(true)
                    val tagAniTranslate =
                        TranslateAnimation(0f, 0f, 24f.dp, 0f)
                    val tagAniAlpha =
                        AlphaAnimation(0f, 1f)
                    tagShow.addAnimation(tagAniTranslate)
                    tagShow.addAnimation(tagAniAlpha)
                    tagShow.duration = 600L
                    view.startAnimation(tagShow)
                    delay(500L)
                }
            }

            startOuterAnim()
            delay(500L)

            startInnerAnim()
            delay(500L)

            // 头像
            binding.ivAvatar.alpha = 1f
            binding.ivAvatar.alphaShow(0f, 300L)
            // Set only when the whole entrance sequence has finished.
            viewModel.canInsightNext = true
        }
    }

    private fun showInsightCard(card: IMInsightCardMetaBody?) {
        // A null card leaves every view as it was.
        if (card == null) {
            return
        }
        binding.vSave.setData(card.insightCard)
        binding.ivMood.loadImageSilent(card.insightCard?.mood)
        tagViews.forEachIndexed { i, v ->
            val tagContent = card.insightCard?.emotionsList?.getOrNull(i)
            // A missing index or an empty string hides that tag. The background depends on the
            // tag's line count and its position.
            if (tagContent.isNullOrEmpty()) {
                v.isVisible = false
            } else {
                v.isVisible = true
                v.text = tagContent
                v.setBackgroundResource(
                    getInsightCardTagBgRes(
                        v.lineCount,
                        i
                    )
                )
            }
        }
        binding.tvOuterTitle.text = card.insightCard?.extrinsicTitle
        binding.tvOuter.text = card.insightCard?.extrinsicContent
        binding.tvInnerTitle.text = card.insightCard?.intrinsicTitle
        binding.tvInner.text = card.insightCard?.intrinsicContent
    }

    // 外因
    private fun startOuterAnim() {
        // Alpha goes back to 1 here, undoing the 0 set in showAppearAnim.
        binding.flOuter.alpha = 1f
        binding.flOuter.alphaShow(0f, 600L)
        binding.tvOuterTitle.alpha = 1f
        binding.tvOuterTitle.alphaShow(0f, 600L)
    }

    // 内因 container + title + cover 一起
    private fun startInnerAnim() {
        binding.flInner.alpha = 1f
        binding.flInner.alphaShow(0f, 600L)
        binding.tvInnerTitle.alpha = 1f
        binding.tvInnerTitle.alphaShow(0f, 600L)
        // The cover fades in together with the inner container and title, so the hidden text is
        // covered from the moment it appears.
        binding.asiCover.alpha = 1f
        binding.asiCover.alphaShow(0f, 600L)
    }

    /**
     * attachToParent is false, so the fragment machinery adds the inflated root itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroFragInsightcardBinding.inflate(inflater, viewGroup, false)
}
