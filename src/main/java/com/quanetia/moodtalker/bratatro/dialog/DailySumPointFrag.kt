/*
 * Shows a summary page inside a parent dialog fragment, where up to three memory tags fly from the
 * centre of a light animation to their own places. State comes from a DailySumVM obtained through
 * getParentViewModel. Its eggInfo drives an egg action animation, and the first tagSumInfo value
 * drives the tag animation and the emoji and title text. Tags, emoji views, title views and
 * memoryList items are paired by position 0 to 2. A tap on a tag opens that memory's detail
 * dialog, and the finish button dismisses the parent dialog.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSumPointsBinding
import com.quanetia.moodtalker.memory.PicMemoryDetailDialog
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.chat.MemoryStarUserListDetailsItemVO
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import kotlinx.coroutines.delay

/**
 * Wait passed to safeRunOnMainDelay before the light animation plays.
 */
private const val DELAY_SHOW_ANIMATION = 300
/**
 * Length of the tag fly-in, and also the wait before the fourth child fades out, so the fade
 * starts as the move ends.
 */
private const val ANIMATION_DURATION = 500L

class DailySumPointFrag : BaseVBindingFrag<MdrBratatroFragSumPointsBinding>() {

    private val viewModel by lazy { getParentViewModel(DailySumVM::class.java) }
    /**
     * Set on the first tagSumInfo value so that later values change neither the animation nor the
     * text.
     */
    private var hasShowAppearAnim = false

    /**
     * Index i here matches memoryList[i] and is also sent as the dialog's style index.
     */
    private val tagViews by lazy {
        arrayOf(
            binding.flTag1,
            binding.flTag2,
            binding.flTag3
        )
    }

    fun getLayoutCenter(): View {
        return binding.layoutCenter
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.eggInfo) {
            // Falls back to "bear" when the egg info or its uid is null; the callback skips the
            // update once the fragment is no longer added.
            getUserActionListByEggUid(it?.eggUid ?: "bear") { list ->
                if (isAdded) {
                    binding.asiEgg.openFromUrl(list?.actionDynamic("HAPPY_SILENT"))
                }
            }
        }
        observe(viewModel.tagSumInfo) { result ->
            if (hasShowAppearAnim) {
                return@observe
            }
            hasShowAppearAnim = true
            showAppearAnim(result.memoryList)
            // take(3) keeps the index inside the three views, so a list of 5 fills slots 0 to 2
            // and drops the rest.
            listOf(
                binding.symbolEmoji1,
                binding.symbolEmoji2,
                binding.symbolEmoji3
            ).let { points ->
                listOf(
                    binding.tvEmoji1,
                    binding.tvEmoji2,
                    binding.tvEmoji3
                ).let { titles ->
                    result.memoryList?.take(3)?.forEachIndexed { index, item ->
                        points[index].text = item.emoji
                        titles[index].text = item.title
                    }
                }
            }
        }

        // Both side images slide back to translationX 0 while fading in.
        lifecycleScope.launchWhenResumed {
            binding.ivLeft.animate().alpha(1f).translationX(0f).setDuration(300L).start()
            binding.ivRight.animate().alpha(1f).translationX(0f).setDuration(300L).start()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnFinish.setOnClickListener {
            (parentFragment as? DialogFragment)?.safeDismiss()
        }
        tagViews.forEachIndexed { index, pointViewTag ->
            pointViewTag.setOnClickListener {
                showMemoryDialog(index, pointViewTag)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroFragSumPointsBinding.inflate(inflater, container, false)

    private fun showAppearAnim(points: List<MemoryStarUserListDetailsItemVO>?) {
        // The light animation plays a single loop.
        safeRunOnMainDelay({
            binding.vLight.loops = 1
            binding.vLight.openAssets("bratatro/divide_off.svga")
        }, DELAY_SHOW_ANIMATION)
        // A tag with no memory at its index becomes INVISIBLE, so it keeps its layout space.
        tagViews.forEachIndexed { index, pointViewTag ->
            val point = points?.getOrNull(index)
            if (point != null) {
                showPointAnim(pointViewTag, point)
            } else {
                pointViewTag.visibility = View.INVISIBLE
            }
        }
    }

    private fun showMemoryDialog(index: Int, targetView: View) {
        if (!isAdded) {
            return
        }
        // Reads the memory again from the store by index; a missing list or index opens nothing.
        viewModel.tagSumInfo.value?.memoryList?.getOrNull(index)?.let {
            val dialog = PicMemoryDetailDialog()
            val bundle = Bundle()
            bundle.putString("extras_data", it.toJson())
            bundle.putInt("extras_style", index)
            dialog.arguments = bundle
            dialog.showByFM(parentFragmentManager)
        }
    }

    private fun showPointAnim(tagView: ConstraintLayout, point: MemoryStarUserListDetailsItemVO) {
        // Positions come from the laid-out views after a 500 ms wait.
        lifecycleScope.launchWhenResumed {
            delay(500L)

            // Move the tag from the light's center back to its own place
            val posCX = binding.vLight.left + binding.vLight.measuredWidth / 2f
            val posCY = binding.vLight.top + binding.vLight.measuredHeight / 2f
            val tagCX = tagView.left + tagView.measuredWidth / 2f
            val tagCY = tagView.top + tagView.measuredHeight / 2f
            // Example: a light centre at (200, 300) and a tag centre at (80, 500) give an offset
            // of (120, -200), so the tag starts over the light and animates to (0, 0).
            val offsetX = posCX - tagCX
            val offsetY = posCY - tagCY
            tagView.translationX = offsetX
            tagView.translationY = offsetY
            // Translation is set before the tag becomes visible, so it never shows at its final
            // spot first.
            tagView.visibility = View.VISIBLE

            val animSet = AnimatorSet()
            val moveXAnimator = ObjectAnimator.ofFloat(
                tagView,
                "translationX",
                offsetX,
                0f
            ).apply {
                interpolator = LinearInterpolator()
            }
            val moveYAnimator = ObjectAnimator.ofFloat(
                tagView,
                "translationY",
                offsetY,
                0f
            ).apply {
                // A linear X with a decelerating Y bends the path into a curve.
                interpolator = DecelerateInterpolator()
            }
            animSet.duration = ANIMATION_DURATION
            animSet.playTogether(moveXAnimator, moveYAnimator)
            animSet.start()

            delay(ANIMATION_DURATION)
            // The child at index 3, if there is one, fades out and is then hidden.
            tagView.getChildAt(3)?.alphaHide(0f) {
                it.hide()
            }

            delay(100L)
            val viewGroup = tagView as ViewGroup
            val childCount = viewGroup.childCount
            // Only children 0 to 2 get alpha 1 and alphaShow(0f, 500L); children from index 3 on
            // are left as they are.
            for (i in 0 until childCount) {
                val child = viewGroup.getChildAt(i)
                if (i < 3) {
                    child.alpha = 1f
                    child.alphaShow(0f, 500L)
                }
            }
        }
    }
}
