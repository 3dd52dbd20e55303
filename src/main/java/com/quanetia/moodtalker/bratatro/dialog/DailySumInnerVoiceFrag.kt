/*
 * Shows a daily "inner voice" card and lets the user save it to the album. initData watches
 * viewModel.tagSumInfo and, on each non-null heartSound, picks one of two layouts based on whether
 * dailyTopic is set. It then fills the mood image, up to three tags and two suggestion views:
 * isSuggest on screen, and saveSuggest inside flSave, the container that saveSuggest() captures.
 * The staggered entrance animation is launched from initData without waiting for data.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.getInnerVoiceBgColor
import com.quanetia.moodtalker.bratatro.getInnerVoiceBottomColor
import com.quanetia.moodtalker.bratatro.getInnerVoiceTagBgRes
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragInnerVoiceBinding
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getTimeProvider
import kotlinx.coroutines.delay

class DailySumInnerVoiceFrag : BaseVBindingFrag<MdrBratatroFragInnerVoiceBinding>() {

    /**
     * Resolved lazily, so the lookup happens on first access in initData, once the fragment is
     * attached.
     */
    private val viewModel by lazy {
        getGrandparentViewModel(DailySumVM::class.java)
    }

    /**
     * Array index matches the index i used in showInnerTag, which also feeds that index to
     * getInnerVoiceTagBgRes.
     */
    private val tagViews by lazy {
        arrayOf(binding.tvPop1, binding.tvPop2, binding.tvPop3)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Downloading from the on-screen suggestion saves the whole flSave container, not only
        // isSuggest.
        binding.isSuggest.setOnDownload { saveSuggest() }
        // Hides the menu on the copy inside flSave, the view that gets captured.
        binding.saveSuggest.hideMenu()
        observe(viewModel.tagSumInfo) {
            // When the info or heartSound is null nothing is updated, and the views keep whatever
            // they last showed.
            it?.heartSound?.let { inner ->
                if (inner.dailyTopic.isNullOrEmpty()) {
                    // No topic: size styles 0 and 1, and both colors are derived from eggUid,
                    // which may be null.
                    binding.isSuggest.setSizeStyle(0)
                    binding.saveSuggest.setSizeStyle(1)
                    binding.saveBottom.setBackgroundColor(it.eggVO?.eggUid.getInnerVoiceBottomColor())
                    binding.flSave.setBackgroundColor(it.eggVO?.eggUid.getInnerVoiceBgColor())
                } else {
                    // Topic present: the on-screen suggestion is scaled to 87.1% and the save card
                    // gets fixed dp sizes and topic-specific drawables.
                    binding.isSuggest.scaleX = 0.871f
                    binding.isSuggest.scaleY = 0.871f
                    // The cast requires margin layout params from the parent and throws
                    // ClassCastException otherwise; reassigning the params makes the new size take
                    // effect.
                    binding.isSuggest.layoutParams = (binding.isSuggest.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = getDp(218)
                        bottomMargin = getDp(34)
                    }
                    binding.isSuggest.setSizeStyle(2)
                    binding.flSave.layoutParams = binding.flSave.layoutParams.apply {
                        height = getDp(410)
                    }
                    binding.flSave.setBackgroundResource(R.drawable.lifeplan_inner_save_bg)
                    binding.saveSuggest.layoutParams = binding.saveSuggest.layoutParams.apply {
                        height = getDp(280)
                    }
                    binding.saveBottom.setBackgroundResource(R.drawable.lifeplan_inner_bottom)
                    binding.saveLogo.layoutParams = (binding.saveLogo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = getDp(58)
                        width = getDp(241)
                        bottomMargin = getDp(7)
                    }
                    binding.saveLogo.setImageResource(R.drawable.lifeplan_inner_logo)
                    binding.saveSuggest.setSizeStyle(3)
                }
                binding.ivMood.loadImageSilent(inner.mood)
                binding.isSuggest.setData(inner.suggestion, it.eggVO?.eggUid, dailyTopic = inner.dailyTopic, dayNum = inner.dayNum)
                showInnerTag(inner.emotionsList)
                // Unlike isSuggest, the saved copy also receives the server time from
                // getTimeProvider.
                binding.saveSuggest.setData(
                    inner.suggestion, it.eggVO?.eggUid, getTimeProvider().serverTime, inner.dailyTopic, inner.dayNum
                )
            }
        }
        showAppearAnim()
        // The title date comes from the device clock, formatted as month and day.
        binding.tvTitle.text = TimeUtils.date2String(System.currentTimeMillis(), "M月d日")
    }

    private fun showAppearAnim() {
        // These views start hidden so they don't show before their turn in the sequence.
        binding.tvPop1.alpha = 0f
        binding.tvPop2.alpha = 0f
        binding.tvPop3.alpha = 0f
        binding.isSuggest.alpha = 0f
        // Timeline: the mood fades in over 500 ms, and the tags pop in at 500, 860 and 1220 ms.
        // The suggestion enters at 1720 ms and settles at 2220 ms. The block suspends whenever the
        // fragment drops below resumed.
        lifecycleScope.launchWhenResumed {
            binding.ivMood.alphaShow(0f,500)
            delay(500)
            binding.tvPop1.alpha = 1f
            showPopAnim(binding.tvPop1)
            delay(360)
            binding.tvPop2.alpha = 1f
            showPopAnim(binding.tvPop2)
            delay(360)
            binding.tvPop3.alpha = 1f
            showPopAnim(binding.tvPop3)
            delay(500)
            binding.isSuggest.alpha = 1f
            // The suggestion slides in from 160 dp left and 60 dp up while fading in. It also
            // rotates from -10° to -3° around its top-left corner, the default pivot. All three
            // parts share the 500 ms duration.
            val translateAnimation = TranslateAnimation((-160f).getDp(), 0f, (-60f).getDp(), 0f)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            val rAnimate = RotateAnimation(-10F, -3F)
            val animationSet = AnimationSet(true)
            animationSet.apply {
                addAnimation(translateAnimation)
                addAnimation(alphaAnimation)
                addAnimation(rAnimate)
                duration = 500
            }
            binding.isSuggest.startAnimation(animationSet)
        }
    }

    private fun showInnerTag(list: List<String>?) {
        // Always visits three slots: missing or empty entries hide their view, and list items past
        // the third are ignored.
        for (i in 0..2) {
            val tag = list?.getOrNull(i)
            tagViews.getOrNull(i)?.apply {
                if (tag.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = tag
                    // Posted so lineCount is measured after layout; the background depends on how
                    // many lines the tag wraps to and on its slot.
                    post { setBackgroundResource(getInnerVoiceTagBgRes(lineCount, i)) }
                }
            }
        }
    }

    private fun showPopAnim(view: View) {
        // Each tag rises 16 dp into place while fading in over 500 ms.
        val translateAnimation = TranslateAnimation(0f, 0f, 16f.getDp(), 0f)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        val animationSet = AnimationSet(true)
        animationSet.apply {
            addAnimation(translateAnimation)
            addAnimation(alphaAnimation)
            duration = 500
        }
        view.startAnimation(animationSet)
    }

    fun saveSuggest() {
        saveViewToAlbum(binding.flSave)
    }

    /**
     * Not attached to the container here; the fragment machinery adds the returned view.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroFragInnerVoiceBinding.inflate(inflater, container, false)

}
