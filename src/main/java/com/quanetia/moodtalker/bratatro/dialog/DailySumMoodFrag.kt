/*
 * Fragment that shows a daily mood summary: it slides in two title images, loads an egg animation
 * by the parent view model's egg info, and switches from an inner-voice panel to a diary panel.
 * State comes from a view model obtained through the parent, including an AtomicBoolean that lets
 * the diary switch run at most once until reset. tagSumInfo decides whether the inner-voice panel
 * appears first, and diaryChartNext later triggers the animated switch to the diary.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSumMoodBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class DailySumMoodFrag : BaseVBindingFrag<MdrBratatroFragSumMoodBinding>() {

    private val viewModel by lazy { getParentViewModel(DailySumVM::class.java) }
    /**
     * The flag lives on the view model rather than the fragment, and the getter reads it from
     * there on each access.
     */
    private val hasShowNext: AtomicBoolean get() = viewModel.hasShowNext

    /**
     * Makes showDailyContent run its fade-in once per fragment instance, even if tagSumInfo emits
     * again.
     */
    private var diaryShowed = false

    private fun showAppearAnim() {
        // Waits until resumed, then after 300 ms animates each title image from its current
        // translationX back to 0 over 300 ms.
        lifecycleScope.launchWhenResumed {
            delay(300)
            val distanceLeft = binding.ivTitleLeft.translationX
            val animLeft = ObjectAnimator.ofFloat(binding.ivTitleLeft, "translationX", distanceLeft, 0F)
            animLeft.duration = 300
            animLeft.start()
            val distanceRight = binding.ivTitleRight.translationX
            val animRight = ObjectAnimator.ofFloat(binding.ivTitleRight, "translationX", distanceRight, 0F)
            animRight.duration = 300
            animRight.start()
        }

    }

    private fun showChartDiary(animate: Boolean) {
        // getAndSet lets only the first caller through; later calls from either observer return at
        // once.
        if (hasShowNext.getAndSet(true)) {
            return
        }
        lifecycleScope.launch {
            // A visible inner-voice panel is faded out, with a 300 ms wait before the diary
            // appears.
            if (binding.fragInner.visibility == View.VISIBLE) {
                binding.fragInner.alphaHide(0f) {
                    it.hide()
                }
                delay(300)
            }
            // When animate is true, the page SVGA plays once and is faded out after 800 ms; the
            // tagSumInfo path passes false and skips it.
            if (animate) {
                binding.asiPage.loops = 1
                binding.asiPage.openAssets("bratatro/inner_voice_page.svga")
                delay(800L)
                binding.asiPage.alphaHide(0f) {
                    it.hide()
                }

            }
            binding.fragDiary.visibility = View.VISIBLE
            binding.fragDiary.alphaShow(0f)
        }
    }

    private fun showDailyContent() {
        if (diaryShowed) {
            return
        }
        diaryShowed = true
        val frgAlpha = ObjectAnimator.ofFloat(binding.fragDiary, "alpha", 0F, 1F)
        frgAlpha.duration = 500
        binding.asiEgg.visibility = View.VISIBLE
        binding.asiEgg.alphaShow(0f)
        frgAlpha.start()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.eggInfo) {
            // Falls back to "bear" when eggInfo or its eggUid is null.
            val eggUid = it?.eggUid ?: "bear"
            getUserActionListByEggUid(eggUid) { list ->
                if (isAdded) {
                    // The binding is touched only while the fragment is added; the URL is the
                    // "RECORD" dynamic action from the list, if any.
                    val dynamicUrl = list?.actionDynamic("RECORD")
                    // 蛋
                    binding.asiEgg.openFromUrl(dynamicUrl)
                }
            }
        }
        observe(viewModel.tagSumInfo) {
            showDailyContent()
            // Without an inner voice the diary shows directly; otherwise the inner panel shows and
            // the diary hides, unless the switch already ran.
            if (!viewModel.hasInnerVoice){
                showChartDiary(false)
            } else if (!hasShowNext.get()) {
                binding.fragInner.visibility = View.VISIBLE
                binding.fragDiary.hide()
            }

        }
        observe(viewModel.diaryChartNext) {
            showChartDiary(true)
        }
        showAppearAnim()

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Resets the flag so this view can run the diary switch again.
        hasShowNext.set(false)
        binding.fragDiary.alpha = 0f
        binding.asiEgg.visibility = View.INVISIBLE

    }

    fun saveSuggest() {
        // Forwards to the child in frag_inner; nothing happens if it is absent or another type.
        val fragment = childFragmentManager.findFragmentById(R.id.frag_inner)
        (fragment as? DailySumInnerVoiceFrag)?.saveSuggest()

    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragSumMoodBinding {
        return MdrBratatroFragSumMoodBinding.inflate(inflater, viewGroup, false)
    }
}
