/*
 * Runs a farewell guide: it loads an egg action animation, waits until both that animation and the
 * imagery are ready, reveals the egg, then plays a summary page and, when the host asks, a
 * tomorrow-guide animation. Two gates order the sequence. tryCompleteImageryHandoff needs
 * imageryArrived and eggPrepared, and tryStartSumPageAnim needs sumPageRequested (set by a 900 ms
 * timer) and a finished handoff. Each gate has a completed or started flag so it fires at most
 * once. Every gate can be reached from several callbacks, so each re-checks all of its conditions.
 */
package com.quanetia.moodtalker.bratatro.edit.special

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observeForever
import app.bratatro.binding.GoodbyeGuideBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.widget.GoodbyeItemView
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GoodbyeGuideFrag :
    BaseVBindingFrag<GoodbyeGuideBinding>(){

    companion object {
        private const val ARG_WAIT_FOR_IMAGERY = "wait_for_imagery"

        /**
         * Passing true makes the fragment wait for onImageryArrived; false treats the imagery as
         * already present.
         */
        fun newInstance(waitForImagery: Boolean): GoodbyeGuideFrag {
            return GoodbyeGuideFrag().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_WAIT_FOR_IMAGERY, waitForImagery)
                }
            }
        }
    }
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * imageryArrived and eggPrepared are the two preconditions of the handoff;
     * imageryHandoffCompleted keeps it from running twice.
     */
    private var imageryArrived = false
    private var eggPrepared = false
    /**
     * sumPageRequested is set by the timer in initData, and sumPageStarted keeps the summary from
     * starting twice.
     */
    private var sumPageRequested = false
    private var sumPageStarted = false
    private var imageryHandoffCompleted = false
    /**
     * Read once on first access, so later changes to eggInfo are not seen; falls back to "bear"
     * when eggInfo or its uid is null.
     */
    val eggUid by lazy {
        viewModel.eggInfo.value?.eggUid ?: "bear"
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The egg stays invisible until the handoff reveals it.
        binding.clsEgg.alpha = 0f
    }

    /**
     * 打开动作
     * */
    private fun openEggAction(url: String?) {
        // A missing action still counts as prepared, so the handoff is not blocked forever.
        if (url.isNullOrEmpty()) {
            eggPrepared = true
            tryCompleteImageryHandoff()
            return
        }
        binding.asiEgg.openFromUrl(url) {
            // The load callback may arrive after the fragment is detached, when binding must not
            // be touched.
            if (!isAdded) return@openFromUrl
            eggPrepared = true
            binding.root.post {
                tryCompleteImageryHandoff()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A true argument gives false here, so the fragment waits; a false or missing argument
        // gives true.
        imageryArrived = arguments?.getBoolean(ARG_WAIT_FOR_IMAGERY) != true
        getUserActionListByEggUid(eggUid) {
            if (!isAdded) return@getUserActionListByEggUid
            openEggAction(it?.let { list -> list.actionDynamic("HAPPY_SILENT") })
        }
        // Each aiTalkStat change reloads the list and opens HAPPY while aiTalking is true, else
        // HAPPY_SILENT; a repeated eggPrepared has no effect once the handoff flag is set.
        observeForever(viewModel.aiTalkStat) {
            if (viewModel.aiTalking) {
                getUserActionListByEggUid(eggUid) {
                    if (!isAdded) return@getUserActionListByEggUid
                    openEggAction(it?.let { list -> list.actionDynamic("HAPPY") })
                }
            } else {
                getUserActionListByEggUid(eggUid) {
                    if (!isAdded) return@getUserActionListByEggUid
                    openEggAction(it?.let { list -> list.actionDynamic("HAPPY_SILENT") })
                }
            }
        }
        // The summary starts at the later of this 900 ms timer and the handoff.
        lifecycleScope.launch {
            delay(900)
            sumPageRequested = true
            tryStartSumPageAnim()
        }
    }

    fun onImageryArrived() {
        imageryArrived = true
        tryCompleteImageryHandoff()
    }

    fun showTomorrowGuide(showGift: Boolean) {
        lifecycleScope.launch {
            showTomorrowAnim(showGift)
        }
    }

    /**
     * Each text adds a 38 dp row, plays its check animation and waits 800 ms, so three texts take
     * about 2.4 s; rows are skipped while context is null.
     */
    private suspend fun showItemAnim(textList: List<String>) {
        for (text in textList) {
            context?.let {
                val itemView = GoodbyeItemView(it)
                binding.llItems.addView(
                    itemView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getDp(38),
                    ),
                )
                itemView.setData(text)
                itemView.showCheckAnim()
                delay(800)
            }
        }
    }

    private fun tryCompleteImageryHandoff() {
        if (!imageryArrived || !eggPrepared || imageryHandoffCompleted) {
            return
        }
        // A late imagery or egg callback can arrive after detach; leaving the flag unset means
        // nothing is half-applied.
        if (!isAdded) {
            return
        }
        imageryHandoffCompleted = true
        viewModel.changeImageryLoc(1)
        binding.clsEgg.alpha = 1f
        binding.clsEgg.alphaShow(0f, 180)
        // The handoff may be the later of the two summary conditions, so it retries the summary
        // itself.
        tryStartSumPageAnim()
    }

    private fun tryStartSumPageAnim() {
        if (!sumPageRequested || !imageryHandoffCompleted || sumPageStarted) {
            return
        }
        if (!isAdded) {
            return
        }
        sumPageStarted = true
        lifecycleScope.launch {
            // A null endResult gives an empty list: no rows, but the mark still appears.
            showSumPageAnim(viewModel.endResult?.accomplishment ?: emptyList())
        }
    }

    private suspend fun showSumPageAnim(textList: List<String>) {
        // Every summary piece is hidden first, so the container can fade in empty and the pieces
        // appear one by one.
        binding.tvTitle.alpha = 0f
        binding.bgTitle.alpha = 0f
        binding.bgSubtitle.alpha = 0f
        binding.tvSubtitle.alpha = 0f
        binding.ivEmoji.alpha = 0f
        binding.ivArrow.alpha = 0f
        binding.ivMark.alpha = 0f
        binding.clsSum.visibility = View.VISIBLE
        binding.clsSum.alphaShow(0f, 500)
        delay(500)
        // Scales the egg to a width of getDp(100f); for example, 300 over a measured width of 600
        // gives 0.5.
        val scale = getDp(100f) / binding.asiEgg.measuredWidth
        // Vertical centre of the egg animation in clsEgg's parent coordinates; the translation
        // moves that centre to 28 dp above clsSum's bottom. For example, with top 400 and bottom
        // 1000 that is 1000 − 28 dp − 400.
        val top = binding.clsEgg.top + binding.asiEgg.top + binding.asiEgg.measuredHeight / 2f
        val translationY = binding.clsSum.bottom - getDp(28f) - top
        val translationX = getDp(125f)
        binding.clsEgg.animate()
            .translationY(translationY)
            .translationX(translationX)
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(500)
            .start()
        delay(500)
        binding.tvTitle.text = "陪${getUserInfo()?.nickName}温暖成长"
        binding.tvTitle.alpha = 1f
        binding.bgTitle.alpha = 1f
        binding.bgTitle.alphaShow(0f, 420)
        binding.tvTitle.alphaShow(0f, 420)
        delay(400)
        // Indices 2 to 3 cover only the "1" (0 is 第, 1 is the space), so that digit alone is
        // coloured, sized to 24 dp and made bold.
        val string = SpannableString("第 1 天")
        string.setSpan(
            ForegroundColorSpan(0xFFE07E1B.toInt()),
            2, 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            AbsoluteSizeSpan(24, true),
            2, 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            StyleSpan(Typeface.BOLD),
            2, 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvSubtitle.text = string
        binding.bgSubtitle.alpha = 1f
        binding.tvSubtitle.alpha = 1f
        binding.bgSubtitle.alphaShow(0f, 420)
        binding.tvSubtitle.alphaShow(0f, 420)
        // The emoji slides in from 30 dp to the left while fading in over 500 ms; true makes both
        // animations share one interpolator.
        val set = AnimationSet(true)
        val trans = TranslateAnimation(getDp(-30f), 0f, 0f, 0f)
        val alpha = AlphaAnimation(0f, 1f)
        set.addAnimation(trans)
        set.addAnimation(alpha)
        set.duration = 500
        binding.ivEmoji.alpha = 1f
        binding.ivEmoji.startAnimation(set)
        delay(400)
        binding.ivArrow.alpha = 1f
        binding.ivArrow.alphaShow(0f, 420)
        delay(500)
        // This suspends until every row is shown, so the mark always comes last.
        showItemAnim(textList)
        // The mark starts at 1.3× size and shrinks to 1 while its alpha rises to 1.
        binding.ivMark.scaleX = 1.3f
        binding.ivMark.scaleY = 1.3f
        binding.ivMark.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1f)
            .setDuration(500)
            .start()
    }

    private suspend fun showTomorrowAnim(showGift: Boolean) {
        binding.clsSum.animate()
            .alpha(0f)
            .setDuration(500)
        // The egg's return begins 360 ms in, overlapping the 500 ms fade-out of the summary.
        delay(360)
        binding.asiTitle.alpha = 0f
        binding.asiTitle.scaleX = 0.5f
        binding.asiTitle.scaleY = 0.5f
        // Undoes the translation and scale from the summary, putting the egg back in its layout
        // position.
        binding.clsEgg.animate()
            .translationY(0f)
            .translationX(0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(500)
            .start()
        delay(500)
        binding.asiTitle.animate()
            .alpha(1f)
            .scaleY(1f)
            .scaleX(1f)
            .setDuration(600)
            .start()
        delay(500)
        // The title animation plays one loop only.
        binding.asiTitle.loops = 1
        binding.asiTitle.openAssets("unlock/goodbye_guide_title.svga")
        delay(360)
        // Without a gift the sequence ends after the title.
        if (!showGift) {
            return
        }
        binding.asiGift.alpha = 0f
        binding.asiGift.openAssets("unlock/survey_notify_gift.svga")
        binding.asiGift.animate()
            .alpha(1f)
            .setDuration(360)
            .start()
        delay(360)
        binding.asiLetter.alpha = 0f
        binding.asiLetter.openAssets("unlock/survey_notify_letter.svga")
        binding.asiLetter.animate()
            .alpha(1f)
            .setDuration(360)
            .start()
        delay(500)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        GoodbyeGuideBinding.inflate(inflater, viewGroup, false)
}
