/*
 * Plays a timed, step-by-step reveal of a result screen and lets the user share it. initData
 * copies the view model's result fields, selected words and the user's nickname and avatar into
 * the views, leaving most texts hidden, then starts a chain of show* steps in which each step
 * calls the next through its onComplete callback. When the first chain ends it sets
 * completedFirstStep; the observer registered in onCreate then runs a second chain of curved
 * slide-ins and fades, starts auto-scrolling and finally sets the view model's game-end flag.
 * Auto-scroll is a ValueAnimator held in autoScrollAnimator, which isUserScrolling pauses and a
 * delayed check in handleUserScrollEvent can restart. Reaching the bottom of the scroll view, or
 * tapping tvShare, shows an embedded share fragment and hands it a bitmap of flBackImage.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkNewResultBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.entity.speech.WordBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StarTalkNewResultFrag : BasePlayAudioFrag<MdrZalmefenFragStartalkNewResultBinding>() {
    /**
     * Obtained through getViewModel with rootActivity; every result field, word list, mute state
     * and the game-end flag this class reads or writes goes through this instance.
     */
    override val viewModel by lazy { getViewModel<StarTalkVM>(rootActivity) }
    /**
     * A getter, so the audio list is fetched from the view model on each read rather than cached.
     */
    override val playList get() = viewModel.getAudioList(GameStep.GameResult)

    internal val shareViewModel by lazy { getViewModel<ShareVM>() }
    private val shareFrag by lazy { ShareLayoutFrag() }

    /**
     * Starting vertical translation, in pixels, for the header views: -950 holds them 950 px above
     * their layout position until showFinalAnimation moves them to 0.
     */
    private var offsetY = -950f
    /**
     * Hand-off between the two reveal chains: startAnimationSequence sets it when its last step
     * ends, and the observer added in onCreate then runs continueYellowPotAnimations.
     */
    private val completedFirstStep = MutableLiveData<Unit>()
    /**
     * Holds only the current auto-scroll animator; it is nulled on end, on cancel and in
     * stopAutoScroll, so non-null means an animator may still be running.
     */
    private var autoScrollAnimator: ValueAnimator? = null

    // 滚动方向检测
    private var lastScrollY = 0
    private var scrollDirection = 0
    /**
     * Becomes true when a scroll moves toward the top and stays true until the delayed check in
     * handleUserScrollEvent clears it; while it is true the auto-scroll update listener cancels
     * its own animator.
     */
    private var isUserScrolling = false
    private var isSharePanelShowing = false

    /**
     * Path choice for the curved overload of showViewsSequentially: each value picks the point the
     * view starts from and the side the quadratic curve bulges toward. Only LEFT_TO_RIGHT and
     * RIGHT_TO_LEFT are passed in this class.
     */
    enum class CurveDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    override fun getViewBinding(
        inflater: LayoutInflater, root: ViewGroup?
    ) = MdrZalmefenFragStartalkNewResultBinding.inflate(inflater, root, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        // The avatar comes from the logged-in user's fullImg; a null user info passes null to the
        // loader.
        binding.resultHead.loadImageSilent(getUserInfo()?.fullImg)

        val starNewResult = viewModel.starNewResult.value
        val storyCollation = starNewResult?.storyCollation
        val starResult1 = starNewResult?.starResult1
        val statusDesignation = starResult1?.statusDesignation
        val subconsciousness = starResult1?.subconsciousness
        val clause1 = starResult1?.clause1
        val clause2 = starResult1?.clause2
        val clause3 = starResult1?.clause3
        val wordSelected = viewModel.wordSelected.value

        val starResult2 = starNewResult?.starResult2
        val consciousTitle = starResult2?.consciousTitle
        val conscious_content = starResult2?.consciousContent
        val situation_title = starResult2?.situationTitle
        val situation_content = starResult2?.situationContent
        val suitable = starResult2?.suitable
        val fear = starResult2?.fear
        var i = 0

        // Each text that is present is assigned and set INVISIBLE, so it keeps its layout space
        // but stays hidden until its reveal step makes it VISIBLE. A null field leaves that view's
        // layout text and visibility untouched.
        if (statusDesignation != null) {
            binding.tvTheme.text = statusDesignation
            binding.tvTheme.visibility = View.INVISIBLE
        }

        if (subconsciousness != null) {
            binding.tvDescribe.text = subconsciousness
            binding.tvDescribe.visibility = View.INVISIBLE
        }

        // Today's date in the pattern shown. This view is not hidden here; showDateOneByOne later
        // retypes it at 50 ms per character.
        val currentDate = TimeUtils.date2String(Date(), "——M月d日")
        binding.tvDate.text = currentDate

        if (clause1 != null) {
            binding.tvYellowPotText1.text = clause1
            binding.tvYellowPotText1.visibility = View.INVISIBLE
        }
        if (clause2 != null) {
            binding.tvYellowPotText2.text = clause2
            binding.tvYellowPotText2.visibility = View.INVISIBLE
        }
        if (clause3 != null) {
            binding.tvYellowPotText3.text = clause3
            binding.tvYellowPotText3.visibility = View.INVISIBLE
        }
        // Only the first four selected words are placed, in list order, into tvSelectWord1 to
        // tvSelectWord4. i counts entries, so a fifth or later word is dropped, and with fewer
        // than four words the remaining views keep their layout text.
        if (!wordSelected.isNullOrEmpty()) {
            for (wordBean in wordSelected) {
                when (i) {
                    0 -> binding.tvSelectWord1.text = wordBean.word
                    1 -> binding.tvSelectWord2.text = wordBean.word
                    2 -> binding.tvSelectWord3.text = wordBean.word
                    3 -> binding.tvSelectWord4.text = wordBean.word
                }
                i++
            }
        }


        if (consciousTitle != null) {
            binding.tvSubconsciousTip1.text = consciousTitle
            binding.tvSubconsciousTip1.visibility = View.INVISIBLE
        }

        // With no user info the nickname is empty, so the whole line is just the white suffix.
        setTwoColorText(binding.tvSubconscious, getUserInfo()?.nickName ?: "")

        if (situation_title != null) {
            binding.tvSubconsciousTip2.text = situation_title
            binding.tvSubconsciousTip2.visibility = View.INVISIBLE
        }
        if (conscious_content != null) {
            binding.tvSubconsciousDetail1.text = conscious_content
            binding.tvSubconsciousDetail1.visibility = View.INVISIBLE
        }
        if (situation_content != null) {
            binding.tvSubconsciousDetail2.text = situation_content
            binding.tvSubconsciousDetail2.visibility = View.INVISIBLE
        }
        if (suitable != null) {
            binding.tvSubconsciousFitText.text = suitable
            binding.tvSubconsciousFitText.visibility = View.INVISIBLE
        }
        if (fear != null) {
            binding.tvSubconsciousUnfitText.text = fear
            binding.tvSubconsciousUnfitText.visibility = View.INVISIBLE
        }
        startAnimationSequence(storyCollation)
    }

    /**
     * Reads wordConnected once, before any step runs. initializeViews must come first so the
     * header views start transparent and lifted before showSubconsciousViews fades them.
     */
    private fun startAnimationSequence(params: String?) {
        val wordBeans = viewModel.wordConnected.value
        initializeViews()

        showSubconsciousViews {
            run {
                // wordBeans is non-null-asserted, so a non-null story with a null wordConnected
                // throws here. When the story is null, the highlight step is skipped and the chain
                // goes straight on.
                showStoryText(params, wordBeans) {
                    showFinalAnimation {
                        showThemeViews {
                            showQuotesImage {
                                showDescribeOneByOne {
                                    showDateOneByOne {
                                        showCharacterViews {
                                            showUniversityViews {
                                                showSelectWordOneViews {
                                                    showSelectWordFourViews {
                                                        showSelectWordTwoViews {
                                                            showSelectWordThreeViews {
                                                                // Going through LiveData instead of calling
                                                                // continueYellowPotAnimations directly means the
                                                                // second chain is delivered only while the fragment
                                                                // is at least STARTED; if the first chain ends while
                                                                // the fragment is stopped, the second chain waits
                                                                // until it starts again.
                                                                completedFirstStep.value =
                                                                    Unit
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showStoryText(params: String?, wordBeans: List<WordBean>?, onComplete: () -> Unit) {
        if (params == null) {
            onComplete()
            return
        }
        showHighlightTextOneByOne(binding.tvSubconsciousDetail, params, wordBeans!!, onComplete)
    }

    private fun continueYellowPotAnimations() {
        showYellowPotTextTwoViews {
            showYellowPotTextOneViews {
                showYellowPotTextThreeViews {
                    // Auto-scroll begins here and runs alongside the remaining reveals rather than
                    // after them. It returns at once if the content is not taller than the scroll
                    // view.
                    startAutoScrollDown()
                    showSubconsciousTipOneViews {
                        showSubconsciousDetailOneViews {
                            showSubconsciousTipTwoViews {
                                showSubconsciousDetailTwoViews {
                                    showSubconsciousFitViews {
                                        showSubconsciousUnFitViews {
                                            showShareViews {
                                                // Set only after the whole second chain has played,
                                                // once tvShare has faded in.
                                                viewModel.isGameEnd = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The five header views become VISIBLE but fully transparent and 950 px above their place.
     * tvSubconsciousDetail is only lifted; its text is hidden later by transparent spans instead
     * of alpha.
     */
    private fun initializeViews() {
        listOf(
            binding.tvEmoji,
            binding.tvSubconscious,
            binding.tvMist2,
            binding.tvSubconsciousUp,
            binding.tvSubconsciousDown
        ).forEach { view ->
            view.visibility = View.VISIBLE
            view.translationY = offsetY
            view.alpha = 0f
        }

        binding.tvSubconsciousDetail.translationY = offsetY
    }

    /**
     * Uses the fade-only overload, so these views reach full opacity while still lifted by
     * offsetY. With five views 200 ms apart, onComplete runs about 1000 ms after the start, while
     * the last 800 ms fade is still in progress.
     */
    private fun showSubconsciousViews(onComplete: () -> Unit) {
        showViewsSequentially(
            viewsToAnimate = listOf(
                binding.tvEmoji,
                binding.tvSubconscious,
                binding.tvMist2,
                binding.tvSubconsciousUp,
                binding.tvSubconsciousDown
            ),
            duration = 800,
            delayBetweenViews = 200,
            targetAlpha = 1f,
            onComplete = onComplete
        )
    }

    private fun showTitleTextOneByOne(onComplete: () -> Unit) {
        showTextOneByOne(binding.tvSubconsciousDetail, R.color.color_FFFFFF, onComplete)
    }

    private fun showHighlightTextOneByOne(
        textView: TextView,
        content: String,
        wordBeans: List<WordBean>,
        onComplete: () -> Unit
    ) {
        val spannable = SpannableStringBuilder(content)
        // A transparent span over the whole story hides every character at first. Later
        // per-character spans are added on top of it and, being applied later, take effect over
        // it.
        spannable.setSpan(ForegroundColorSpan(Color.TRANSPARENT), 0, content.length, 33)

        val highlightPositions = mutableMapOf<Int, Boolean>()

        // Marks every occurrence of every connected word, overlapping ones included, because the
        // search restarts at startIndex + 1. For the word "ab" in "abab", indices 0 to 3 are
        // marked and both occurrences are bolded. A word with a null text is skipped.
        wordBeans.forEach { wordBean ->
            wordBean.word?.let { word ->
                var startIndex = content.indexOf(word)
                while (startIndex >= 0) {
                    for (i in startIndex until startIndex + word.length) {
                        highlightPositions[i] = true
                    }
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + word.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    startIndex = content.indexOf(word, startIndex + 1)
                }
            }
        }

        textView.text = spannable
        textView.visibility = View.VISIBLE

        // Reveals one character every 50 ms: marked characters in opaque white, the others in a
        // partly transparent white. A 120-character story takes about 6 s before onComplete runs.
        lifecycleScope.launch {
            for (i in content.indices) {
                val color = if (highlightPositions.containsKey(i)) {
                    ForegroundColorSpan(Color.WHITE)
                } else {
                    ForegroundColorSpan(Color.parseColor("#99FFFFFF"))
                }

                spannable.setSpan(
                    color,
                    i,
                    i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The builder is assigned again after each new span so the TextView redraws with
                // the newly revealed character.
                textView.text = spannable
                delay(50)
            }

            onComplete()
        }
    }

    /**
     * onComplete is called right away rather than after the 800 ms slides, so showThemeViews
     * starts while these views are still moving into place. tvSubconsciousDetail is included so
     * the typed story drops down together with the header.
     */
    private fun showFinalAnimation(onComplete: () -> Unit) {
        val viewsToAnimate = listOf(
            binding.tvEmoji,
            binding.tvSubconscious,
            binding.tvMist2,
            binding.tvSubconsciousUp,
            binding.tvSubconsciousDetail,
            binding.tvSubconsciousDown
        )

        // Makes tvSubconsciousDown transparent and lifted again even though showSubconsciousViews
        // already faded it in, so it fades in a second time as it slides down with this animation.
        binding.tvSubconsciousDown.visibility = View.VISIBLE
        binding.tvSubconsciousDown.alpha = 0f
        binding.tvSubconsciousDown.translationY = offsetY

        viewsToAnimate.forEach { view ->
            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(800)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
        onComplete()
    }

    /**
     * No curve arguments, so this and the other calls without direction, distance or curveHeight
     * use the fade-only overload with an 800 ms fade and 200 ms spacing.
     */
    private fun showThemeViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvWhiteStar1,
            binding.tvTheme,
            binding.tvMist1,
            binding.tvWhiteStar2
        )
        showViewsSequentially(viewsToShow, onComplete = onComplete)
    }

    private fun showQuotesImage(onComplete: () -> Unit) {
        // Uses showViewWithFade, so the quote mark only reaches 0.7 alpha.
        showViewWithFade(binding.tvWhiteQuotes, onComplete = onComplete)
    }

    private fun showDescribeOneByOne(onComplete: () -> Unit) {
        showTextOneByOne(binding.tvDescribe, R.color.color_FFFFFF, onComplete)
    }

    private fun showDateOneByOne(onComplete: () -> Unit) {
        showTextOneByOne(binding.tvDate, R.color.color_FFFFFF, onComplete)
    }

    private fun showCharacterViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(binding.tvCharacter, binding.resultHead)
        showViewsSequentially(viewsToShow, delayBetweenViews = 200, onComplete = onComplete)
    }

    private fun showUniversityViews(onComplete: () -> Unit) {
        showViewsSequentially(
            listOf(binding.tvUniversity),
            duration = 800,
            delayBetweenViews = 200,
            onComplete = onComplete
        )
    }


    /**
     * The selected words fade only to low opacities, decreasing in call order: word 1 to 0.16,
     * word 4 to 0.14, word 2 to 0.12, word 3 to 0.10.
     */
    private fun showSelectWordOneViews(onComplete: () -> Unit) {
        showViewsSequentially(listOf(binding.tvSelectWord1), targetAlpha = 0.16f, onComplete = onComplete)
    }

    private fun showSelectWordFourViews(onComplete: () -> Unit) {
        showViewsSequentially(listOf(binding.tvSelectWord4), targetAlpha = 0.14f, onComplete = onComplete)
    }

    private fun showSelectWordTwoViews(onComplete: () -> Unit) {
        showViewsSequentially(listOf(binding.tvSelectWord2), targetAlpha = 0.12f, onComplete = onComplete)
    }

    private fun showSelectWordThreeViews(onComplete: () -> Unit) {
        showViewsSequentially(listOf(binding.tvSelectWord3), targetAlpha = 0.1f, onComplete = onComplete)
    }

    /**
     * Text and icon each slide in along the curve one after the other with no gap. With distance
     * 100 and curveHeight 18 the path goes from (-100, 0) through a control point at (-50, -18) to
     * (0, 0); halfway along, the view sits at (-50, -9), so it rises at most 9 px above its line.
     */
    private fun showYellowPotTextTwoViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvYellowPotText2,
            binding.tvYellowPot2
        )
        showViewsSequentially(
            viewsToAnimate = viewsToShow,
            duration = 1200,
            delayBetweenViews = 0,
            direction = CurveDirection.LEFT_TO_RIGHT,
            distance = 100f,
            curveHeight = 18f,
            onComplete = onComplete
        )
    }

    private fun showYellowPotTextOneViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvYellowPotText1,
            binding.tvYellowPot1
        )
        showViewsSequentially(
            viewsToAnimate = viewsToShow,
            duration = 1200,
            delayBetweenViews = 0,
            direction = CurveDirection.LEFT_TO_RIGHT,
            distance = 100f,
            curveHeight = 18f,
            onComplete = onComplete
        )
    }

    private fun showYellowPotTextThreeViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvYellowPotText3,
            binding.tvYellowPot3
        )
        // The mirrored path starts at (100, 0), so this pair comes in from the right.
        showViewsSequentially(
            viewsToAnimate = viewsToShow,
            duration = 1200,
            delayBetweenViews = 0,
            direction = CurveDirection.RIGHT_TO_LEFT,
            distance = 100f,
            curveHeight = 18f,
            onComplete = onComplete
        )
    }

    private fun showSubconsciousTipOneViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvWhiteStar3,
            binding.tvSubconsciousTip1
        )
        showViewsSequentially(
            viewsToAnimate = viewsToShow,
            duration = 800,
            delayBetweenViews = 200,
            onComplete = onComplete
        )
    }

    private fun showSubconsciousTipTwoViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvWhiteStar4,
            binding.tvSubconsciousTip2
        )
        showViewsSequentially(
            viewsToAnimate = viewsToShow,
            duration = 800,
            delayBetweenViews = 200,
            onComplete = onComplete
        )
    }

    private fun showSubconsciousDetailOneViews(onComplete: () -> Unit) {
        showViewsSequentially(
            listOf(binding.tvSubconsciousDetail1),
            onComplete = onComplete
        )
    }

    private fun showSubconsciousDetailTwoViews(onComplete: () -> Unit) {
        showViewsSequentially(
            listOf(binding.tvSubconsciousDetail2),
            onComplete = onComplete
        )
    }

    private fun showSubconsciousFitViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvSubconsciousFitImage,
            binding.tvSubconsciousFitText
        )
        showViewsSequentially(
            viewsToAnimate = viewsToShow,
            duration = 800,
            delayBetweenViews = 200,
            onComplete = onComplete
        )
    }

    private fun showSubconsciousUnFitViews(onComplete: () -> Unit) {
        val viewsToShow = listOf(
            binding.tvSubconsciousUnfitImage,
            binding.tvSubconsciousUnfitText
        )
        showViewsSequentially(
            viewsToAnimate = viewsToShow,
            duration = 800,
            delayBetweenViews = 200,
            onComplete = onComplete
        )
    }

    /**
     * The share button is the last step; its completion sets the game-end flag in
     * continueYellowPotAnimations.
     */
    private fun showShareViews(onComplete: () -> Unit) {
        showViewsSequentially(
            listOf(binding.tvShare),
            duration = 800,
            delayBetweenViews = 200,
            onComplete = onComplete
        )
    }

    /**
     * Types out whatever text the view already holds, so the caller must set the text first. Every
     * caller in this class passes color_FFFFFF, so the default color is never used. Spans
     * accumulate on one SpannableString, so characters already revealed keep the target color.
     */
    private fun showTextOneByOne(
        textView: TextView, @ColorRes colorResId: Int = R.color.color_77D5C6, onComplete: () -> Unit
    ) {
        val text = textView.text.toString()
        val targetColor = ContextCompat.getColor(requireContext(), colorResId)

        // Reassigning the plain string removes any spans the view had before. The transparent text
        // color then hides every character that has no span yet.
        textView.text = text
        textView.visibility = View.VISIBLE
        textView.setTextColor(Color.TRANSPARENT)

        val spannable = SpannableString(text)

        // Runs in lifecycleScope, so destroying the fragment cancels the typing and the onComplete
        // chain after it.
        lifecycleScope.launch {
            for (i in text.indices) {
                val colorSpan = ForegroundColorSpan(targetColor)
                spannable.setSpan(
                    colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannable
                delay(50)
            }
            onComplete()
        }
    }

    /**
     * The fade always targets 0.7 alpha. onComplete is timed by a delay equal to duration, not by
     * the animator's end callback.
     */
    private fun showViewWithFade(view: View, duration: Long = 200, onComplete: () -> Unit) {
        view.visibility = View.VISIBLE
        view.alpha = 0f

        lifecycleScope.launch {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 0.7f).apply {
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
            }.run { start() }

            delay(duration)
            onComplete()
        }
    }

    // 依次淡入显示，不带曲线位移
    private fun showViewsSequentially(
        viewsToAnimate: List<View>,
        duration: Long = 800,
        delayBetweenViews: Long = 200,
        targetAlpha: Float = 1f,
        onComplete: () -> Unit
    ) {
        // All views are made VISIBLE at alpha 0 before any fade starts, so views later in the list
        // already take space while transparent.
        for (view in viewsToAnimate) {
            view.visibility = View.VISIBLE
            view.alpha = 0f
        }

        // Each fade starts delayBetweenViews after the previous one, and onComplete runs after the
        // last delay, not when the last fade ends. With one view at 800 ms and 200 ms spacing, the
        // next step begins 200 ms in.
        lifecycleScope.launch {
            for (view in viewsToAnimate) {
                view.animate()
                    .alpha(targetAlpha)
                    .setDuration(duration)
                    .start()
                delay(delayBetweenViews)
            }
            onComplete()
        }
    }

    /**
     * Calls that also pass direction, distance or curveHeight resolve here; without them Kotlin
     * picks the overload above, since it leaves fewer parameters to defaults. Views move one at a
     * time: each finishes its whole curve before the next starts.
     */
    private fun showViewsSequentially(
        viewsToAnimate: List<View>,
        duration: Long = 800,
        delayBetweenViews: Long = 200,
        targetAlpha: Float = 1f,
        direction: CurveDirection = CurveDirection.LEFT_TO_RIGHT,
        distance: Float = 100f,
        curveHeight: Float = 100f,
        onComplete: () -> Unit
    ) {
        // The path always ends at (0, 0), the view's layout position; the start point and the
        // control point depend on direction.
        val path = Path()

        when (direction) {
            CurveDirection.LEFT_TO_RIGHT -> {
                path.moveTo(-distance, 0f)
                path.quadTo(-distance / 2, -curveHeight, 0f, 0f)
            }

            CurveDirection.RIGHT_TO_LEFT -> {
                path.moveTo(distance, 0f)
                path.quadTo(distance / 2, -curveHeight, 0f, 0f)
            }

            CurveDirection.TOP_TO_BOTTOM -> {
                path.moveTo(0f, -distance)
                path.quadTo(curveHeight, -distance / 2, 0f, 0f)
            }

            CurveDirection.BOTTOM_TO_TOP -> {
                path.moveTo(0f, distance)
                path.quadTo(curveHeight, distance / 2, 0f, 0f)
            }
        }

        // PathMeasure lets progress map to a distance along the curve, so the view moves at an
        // even speed along the arc instead of by curve parameter.
        val pathMeasure = PathMeasure(path, false)
        val pathPosition = FloatArray(2)

        lifecycleScope.launch {
            for (view in viewsToAnimate) {
                view.visibility = View.VISIBLE

                var progress = 0f
                // About 60 frames per view, each delayed duration / 60 ms with Long division: 1200
                // gives 20 ms, 800 gives 13 ms. The exact frame count depends on float rounding of
                // the repeated 1/60 additions.
                while (progress <= 1f) {
                    // The first frame sets only the axis of travel; the other translation keeps
                    // whatever value the view already had.
                    if (progress == 0f) {
                        when (direction) {
                            CurveDirection.LEFT_TO_RIGHT -> view.translationX = -distance
                            CurveDirection.RIGHT_TO_LEFT -> view.translationX = distance
                            CurveDirection.TOP_TO_BOTTOM -> view.translationY = -distance
                            CurveDirection.BOTTOM_TO_TOP -> view.translationY = distance
                        }
                    } else {
                        val currentLength = progress * pathMeasure.length
                        pathMeasure.getPosTan(currentLength, pathPosition, null)
                        view.translationX = pathPosition[0]
                        view.translationY = pathPosition[1]
                    }

                    // Alpha follows an ease-in-out curve of progress scaled to targetAlpha;
                    // halfway through, a target of 1 gives 0.5.
                    val alpha = AccelerateDecelerateInterpolator().getInterpolation(
                        progress
                    ) * targetAlpha
                    view.alpha = alpha

                    delay(duration / 60)
                    progress += 1f / 60
                }

                // Snaps to the exact end state, since the loop's last frame may not land on
                // progress 1.
                view.translationX = 0f
                view.translationY = 0f
                view.alpha = targetAlpha

                delay(delayBetweenViews)
            }
            onComplete()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 根据状态栏和导航栏调整边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The share button is pushed below the status bar by its height.
            binding.tvShare.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarInsets.top
            }
            val navigationBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Bottom padding of the share container is the navigation bar height minus getDp(20),
            // never below 0: if the bar is 120 and getDp(20) yields 60, the padding is 60; if the
            // bar is 40, the padding is 0.
            val navigationHeight = (navigationBarInsets - getDp(20)).coerceAtLeast(0)
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                navigationHeight
            )
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as owner, so the observer lasts for the whole
        // fragment, not just one view.
        completedFirstStep.observe(this) {
            continueYellowPotAnimations()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopAutoScroll()
    }

    /**
     * Pausing stops auto-scroll; nothing restarts it on resume except a later delayed check in
     * handleUserScrollEvent.
     */
    override fun onPause() {
        super.onPause()
        stopAutoScroll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The share fragment is attached before the listeners that can show it are set.
        initSharePanel()
        binding.tvShare.setOnClickListener {
            handleShareClick()
        }
        // 监听整个 ScrollView
        binding.flNewResult.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            handleUserScrollEvent(scrollY, oldScrollY)
            // Remaining distance to the bottom: with child bottom 3000, scrollY 2200 and height
            // 800 it is 0, so the share panel is shown. This runs on every scroll event that lands
            // at the bottom, including auto-scroll's last frame.
            val child = binding.flNewResult.getChildAt(binding.flNewResult.childCount - 1)
            val childBottom = child.bottom

            val scrollViewHeight = binding.flNewResult.height
            val maxScrollY = childBottom - (binding.flNewResult.scrollY + scrollViewHeight)

            if (maxScrollY <= 0) {
                // 滚动到底部，触发分享弹窗展示
                handleShareClick()
            }
        })
    }

    private fun initSharePanel() {
        // 初始化分享面板
        val bundle = Bundle()
        // Share payload for ShareLayoutFrag, with no URL and type 3.
        val shareWebInfo = ShareWebInfo(
            title = "惊了！超准的AI读心测试！",
            content = "一下说中了我的想法",
            shareUrl = null,
            type = 3
        )
        bundle.putParcelable("share_info", shareWebInfo)
        bundle.putString("share_title", "")
        shareFrag.arguments = bundle

        // The commit is asynchronous, and allowing state loss means it still runs if state has
        // already been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.frag_share, shareFrag)
            .commitAllowingStateLoss()

        // The container stays GONE until showSharePanel makes it visible.
        binding.fragShare.visibility = View.GONE
    }

    // 处理分享按钮点击或滚动到底
    private fun handleShareClick() {
        showSharePanel()
    }

    // 处理滚动事件
    private fun handleUserScrollEvent(scrollY: Int, oldScrollY: Int) {
        // 检测滚动方向（主要是为了区分下滑）
        val direction = detectScrollDirection(scrollY)

        // -1 means scrollY went down. Auto-scroll only increases scrollY, so its own frames never
        // land here.
        if (direction == -1) {
            // 用户下滑
            isUserScrolling = true
            stopAutoScroll()
        }

        // 延迟恢复自动滚动
        lifecycleScope.launch {
            delay(1500) // 延迟1.5秒再允许自动滚动
            // Every scroll event, including auto-scroll frames, launches one of these checks.
            // After 1.5 s auto-scroll resumes only if a drag toward the top was seen, the view has
            // not moved since this event and it is below 90% of the range. With a range of 2000
            // the threshold is 1800: at 1700 it resumes, at 1850 it does not.
            val totalScrollRange =
                binding.flNewResult.getChildAt(0).height - binding.flNewResult.height
            val currentScrollY = binding.flNewResult.scrollY

            //未滚到90%的位置继续滚动
            if (isUserScrolling && scrollY == binding.flNewResult.scrollY && currentScrollY < (totalScrollRange * 0.9)) {
                isUserScrolling = false
                startAutoScrollDown()
            }
        }
    }

    // 显示分享面板
    private fun showSharePanel() {
        // Runs once the lifecycle is at least CREATED. The panel is shown first, and the card is
        // captured 300 ms later.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Main) {
                binding.fragShare.visibility = View.VISIBLE
            }
            delay(300)
            // Uses createAnimViewBitmap and falls back to drawToBitmap when that returns null;
            // drawToBitmap throws if flBackImage has not been laid out.
            val bitmap = binding.flBackImage.createAnimViewBitmap()
                ?: binding.flBackImage.drawToBitmap()
            // The bitmap is handed to the share view model on the IO dispatcher.
            withContext(Dispatchers.IO) {
                shareViewModel.setShareBitmap(bitmap)
            }

        }
        isSharePanelShowing = true
    }

    // 隐藏分享面板
    private fun hideSharePanel() {
        binding.fragShare.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                binding.fragShare.visibility = View.GONE
            }
            .start()
        isSharePanelShowing = false
    }

    // 检测滚动方向
    private fun detectScrollDirection(currentScrollY: Int): Int {
        // Returns 1 when scrollY grew since the last call, -1 when it shrank and 0 when it is
        // unchanged. lastScrollY is then updated, so each call compares against the previous
        // scroll event.
        val direction = when {
            currentScrollY > lastScrollY -> 1   // 上滑
            currentScrollY < lastScrollY -> -1  // 下滑
            else -> 0
        }
        lastScrollY = currentScrollY
        return direction
    }

    // 开始自动向下滚动
    private fun startAutoScrollDown(scrollDuration: Long = 30000, scrollSpeed: Float = 50f) {
        // Cancels any earlier animator first, so at most one auto-scroll runs at a time.
        stopAutoScroll()
        // The scroll range is the child's height minus the viewport's height; the animation goes
        // from the current position to the end of that range.
        val totalScrollRange = binding.flNewResult.getChildAt(0).height - binding.flNewResult.height
        if (totalScrollRange <= 0) return

        val currentScrollY = binding.flNewResult.scrollY
        val remainingScrollRange = totalScrollRange - currentScrollY
        if (remainingScrollRange <= 0) return

        // Runs at scrollSpeed px/s, capped at scrollDuration: 1000 px left gives 20 000 ms, while
        // 2000 px would need 40 000 ms and is capped at 30 000, about 67 px/s.
        val actualDuration =
            min(scrollDuration, (remainingScrollRange / scrollSpeed * 1000).toLong())

        autoScrollAnimator = ValueAnimator.ofInt(currentScrollY, totalScrollRange).apply {
            duration = actualDuration
            interpolator = LinearInterpolator()

            // Checks isUserScrolling on every frame, so a drag toward the top stops the animator
            // at its next frame even if stopAutoScroll was not reached.
            addUpdateListener { animation ->
                if (!isUserScrolling) {
                    val newScrollY = animation.animatedValue as Int
                    binding.flNewResult.scrollTo(0, newScrollY)
                } else {
                    cancel()
                }
            }

            // Both end and cancel clear the field, so a finished animator is not kept around.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    autoScrollAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    autoScrollAnimator = null
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    // 停止自动滚动
    private fun stopAutoScroll() {
        // Cancelling triggers the cancel callback, which also nulls the field; the explicit null
        // afterwards covers an animator that had already stopped.
        if (autoScrollAnimator?.isRunning == true) {
            autoScrollAnimator?.cancel()
        }
        autoScrollAnimator = null
    }

    //设置颜色一句话
    private fun setTwoColorText(view: TextView, string: String) {
        // The nickname, from index 0 up to its length, gets color_77D5C6 and the fixed suffix is
        // white. With an empty nickname the first span covers nothing.
        val color1 = string + "的潜意识世界"

        var spannable = SpannableString(color1)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_77D5C6
                )
            ), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.WHITE), string.length, color1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spannable
    }

    //带透明度使用。
    internal fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int {
        // Interpolates each ARGB channel linearly, alpha included, and truncates toward zero:
        // fraction 0.5 between fully transparent black and opaque white gives 127 on every
        // channel.
        val startA: Int = Color.alpha(startColor)
        val startR: Int = Color.red(startColor)
        val startG: Int = Color.green(startColor)
        val startB: Int = Color.blue(startColor)
        val endA: Int = Color.alpha(endColor)
        val endR: Int = Color.red(endColor)
        val endG: Int = Color.green(endColor)
        val endB: Int = Color.blue(endColor)

        return Color.argb(
            (startA + (endA - startA) * fraction).toInt(),
            (startR + (endR - startR) * fraction).toInt(),
            (startG + (endG - startG) * fraction).toInt(),
            (startB + (endB - startB) * fraction).toInt()
        )
    }
}
