/*
 * Drives a results screen that plays a sequence of narration clips and steps through four result
 * pages in time with them. audioStep counts the clips. Its value picks the list that playList
 * returns, and each clip end or error calls playNextAudio. After a pause, playNextAudio advances
 * the view model's resultStep and audioStep, and the audioStep observer restarts playback.
 * resultPage holds the visible page: it follows audioStep while the two match, the left and right
 * buttons also move it, and animTransPage slides pages in and out. During the opening clip the
 * spoken text is typed into a bubble that keeps scrolling down, and after the fourth step playback
 * stops and a share panel slides in.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkResultBinding
import com.quanetia.util.getDp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.views.guide.listener.AnimationListenerAdapter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.LinkedList

class StarTalkResultFrag : BasePlayAudioFrag<MdrZalmefenFragStartalkResultBinding>() {

    companion object {
        /**
         * Page indices shared by resultPage, tittleViews and pageViews: 0 is the opening state,
         * which has no title or page view, and 1 to 4 are the four result pages.
         */
        private const val PAGE_OPEN = 0
        private const val PAGE_CHARACTER = 1
        private const val PAGE_MOOD = 2
        private const val PAGE_MOTIVE = 3
        private const val PAGE_REVELATION = 4
    }

    /**
     * Taken from the activity rather than the fragment, so values posted here land in the
     * activity-scoped model.
     */
    override val viewModel: StarTalkVM by lazy { rootActivity.getViewModel(StarTalkVM::class.java) }

    /**
     * The arrow and the scroll container of the speech bubble are shown and hidden together, and
     * the first one's visibility stands for both.
     */
    private val popViews: Array<View> by lazy { arrayOf(binding.ivPopArrow, binding.sclPop) }

    /**
     * Indexed by page number, so slot 0 is null for the opening state; getOrNull in animTransPage
     * turns out-of-range numbers into null as well.
     */
    private val tittleViews: Array<ImageView?> by lazy {
        arrayOf(
            null,
            binding.tvCharacter,
            binding.tvMood,
            binding.tvMotive,
            binding.tvRevelation
        )
    }

    private val pageViews: Array<FragmentContainerView?> by lazy {
        arrayOf(
            null,
            binding.fragCharacter,
            binding.fragMood,
            binding.fragMotive,
            binding.fragRevelation
        )
    }

    /**
     * Current result page, 0 to 4; unset is read as 0.
     */
    private val resultPage = Store<Int>()

    /**
     * Index of the clip being played: 0 for the opening clip and 1 to 4 for the page clips. It
     * decides both playList and when pages advance on their own.
     */
    private val audioStep = Store<Int>()

    private val shareVM by lazy { getViewModel(ShareVM::class.java) }

    /**
     * Horizontal distance, from getDp(80f), that a page slides while fading.
     */
    private val pageOffset = getDp(80f)

    /**
     * While pageAnimJob is active, button clicks and new transitions are ignored.
     */
    private var pageAnimJob: Job? = null
    private var textJob: Job? = null
    private var scrollJob: Job? = null
    private var audioJob: Job? = null

    /**
     * Line count last scrolled to in the bubble, or -1 when nothing has been scrolled yet.
     */
    private var lastTextLines = -1

    private val shareFrag by lazy {
        ShareLayoutFrag()
    }

    /**
     * Recomputed on every read, so after audioStep changes the base class gets the list for the
     * new step. Null, 0 and any value above 4 map to GameResult.
     */
    override val playList: LinkedList<SpeechRMindBean> get() = viewModel.getAudioList(
        when (audioStep.value) {
            1 -> GameStep.ResultCharacter
            2 -> GameStep.ResultStatus
            3 -> GameStep.ResultInner
            4 -> GameStep.ResultWish
            else -> GameStep.GameResult
        }
    )

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrZalmefenFragStartalkResultBinding = MdrZalmefenFragStartalkResultBinding.inflate(
        inflater, container, false
    )

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        with(binding) {
            btnLeft.setOnClickListener {
                animNextPage(-1)
            }

            btnRight.setOnClickListener {
                animNextPage(1)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(resultPage, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                val old = oldOne ?: 0
                if (old != newOne) {
                    // Example: page 2 shows both buttons, page 4 only the left one and page 1 only
                    // the right one. isVisible = false makes a button GONE, while page 0 keeps
                    // both INVISIBLE so they still take space.
                    if (newOne > 0) {
                        binding.btnLeft.isVisible = newOne > 1
                        binding.btnRight.isVisible = newOne < 4
                        animTransPage(old, newOne)
                    } else {
                        binding.btnLeft.isInvisible = true
                        binding.btnRight.isInvisible = true
                    }
                }
            }
        })

        observe(audioStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (oldOne != newOne) {
                    // Reset so the first growth past two lines of the next text scrolls again.
                    lastTextLines = -1
                    // The title bar and result area first appear with the first page clip, fading
                    // in from alpha 0.
                    if (newOne == 1) {
                        binding.flTitle.isVisible = true
                        binding.flTitle.alphaShow(0f)
                        binding.clsResult.isVisible = true
                        binding.clsResult.alphaShow(0f)
                    }
                    if (newOne == 4) {
                        viewModel.isGameEnd = true
                    }
                    // The bubble belongs to the opening clip only, so it fades out once a page
                    // clip starts.
                    if (newOne > 0) {
                        hidePopText()
                    }
                    // Each step change starts its clip list after 300 ms; the very first list
                    // starts from initData after 200 ms.
                    startAudioPlay(300)
                }
            }
        })

        // Reports an event when the share panel's exit pair has 2 as its first value.
        observe(shareVM.onExit) {
            if (it?.first == 2) {
                event("XYT0002")
            }
        }

        startAudioPlay(200)
    }

    override fun onEggTalkAction() {
        viewModel.eggAction.postEvent("HAPPY")
    }

    override fun onPlayEnd(force: Boolean) {
        super.onPlayEnd(force)
        playNextAudio()
    }

    override fun onPlayError(error: SpeechRMindBean) {
        super.onPlayError(error)
        // An error moves on just like a normal end, so a failing clip does not stall the sequence.
        playNextAudio()
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // Only the opening clip is shown as text; page clips play sound only.
        if (audioStep.value ?: 0 == 0) {
            if (!popViews.first().isVisible) {
                popViews.forEach {
                    it.isVisible = true
                    it.alphaShow(0f)
                }
            }
            // Cancels the previous typing so two clips never write into tvPop at once; text
            // advances one step per 160 ms.
            textJob?.cancel()
            textJob = textWalkAnim(item.data, binding.tvPop, perTime = 160L)
            popScroll2Bottom()
        }
    }

    private fun animNextPage(offset: Int) {
        if (pageAnimJob?.isActive == true) {
            return
        }
        // Example: on page 4, +1 is clamped to 4, the same value, so the observer sees no change.
        // The value is posted, so it arrives on the main thread later.
        val next = ((resultPage.value ?: 0) + offset).coerceAtMost(4).coerceAtLeast(0)
        resultPage.postValue(next)
    }

    private fun animTransPage(old: Int, new: Int) {
        // Leaving page 0 plays no transition here; only moves between pages 1 to 4 animate.
        if (old <= 0) {
            return
        }
        if (pageAnimJob?.isActive == true) {
            return
        }
        pageAnimJob = lifecycleScope.launchWhenCreated {
            val oldTitle = tittleViews.getOrNull(old)
            val newTitle = tittleViews.getOrNull(new)
            val oldPage = pageViews.getOrNull(old)
            val newPage = pageViews.getOrNull(new)

            // Going forward, the old page leaves toward -pageOffset and the new one enters from
            // +pageOffset; going back mirrors this.
            val inOrder = new > old

            if (oldPage?.isVisible == true) {
                oldPage.clearAnimation()
                val set = AnimationSet(true)
                val alphaIn = AlphaAnimation(1f, 0f)
                val translateIn = TranslateAnimation(
                    0f, if (inOrder) -pageOffset else pageOffset, 0f, 0f
                )
                set.addAnimation(alphaIn)
                set.addAnimation(translateIn)
                set.duration = 600L
                set.setAnimationListener(object : AnimationListenerAdapter() {
                    override fun onAnimationEnd(animation: Animation) {
                        // Hidden only after the fade ends, so the page stays drawn while it
                        // animates out.
                        oldPage.visibility = View.INVISIBLE
                    }
                })
                oldPage.startAnimation(set)

                oldTitle?.alphaHide(0f) {
                    it.visibility = View.INVISIBLE
                }
            }

            // Nothing slides in when the target index has no page or the page is already visible.
            if (newPage != null && !newPage.isVisible) {
                // Let the old page fade out a little before the new one slides in
                delay(300)
                newPage.visibility = View.VISIBLE
                newPage.clearAnimation()
                val set = AnimationSet(true)
                val alphaIn = AlphaAnimation(0f, 1f)
                val translateIn = TranslateAnimation(
                    if (inOrder) pageOffset else -pageOffset, 0f, 0f, 0f
                )
                set.addAnimation(alphaIn)
                set.addAnimation(translateIn)
                set.duration = 600L
                newPage.startAnimation(set)

                newTitle?.alphaShow(0f) {
                    it.visibility = View.VISIBLE
                }
            }

            // Keeps the job active, and clicks blocked, until after the 600 ms animation ends:
            // about 1.1 s in all when a page slides in, 0.8 s otherwise.
            delay(800)
        }
    }

    private fun hidePopText() {
        // Skipped when already hidden, so a repeated call does not restart the fade.
        if (popViews.first().isVisible) {
            popViews.forEach {
                it.clearAnimation()
                it.alphaHide(0f) { hide -> hide.visibility = View.INVISIBLE }
            }
        }
    }

    private fun playNextAudio() {
        // One pending step at a time, so a clip that reports both an end and an error advances
        // only one step.
        if (audioJob?.isActive == true) {
            return
        }
        audioJob = lifecycleScope.launchWhenCreated {
            // Example: after the opening clip audioStep is 0 or unset, so next is 1. After the
            // fourth clip next is 5, and the share branch runs.
            val next = (audioStep.value ?: 0) + 1
            val log = "playNextAudio-- ${audioStep.value}:${resultPage.value}-> Next: $next"
            Timber.tag("").d(log)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(log)
            }
            if (next <= 4) {
                delay(2400)
            } else {
                // Step 5 reports itself, stops playback, switches the game step to sharing after
                // 800 ms and opens the panel 300 ms later.
                viewModel.resultStep.postValue(next)
                stopPlayingTask()
                delay(800)
                viewModel.gameStep.postValue(GameStep.GameShare)
                delay(300)
                showSharePanel()
                return@launchWhenCreated
            }
            viewModel.resultStep.postValue(next)
            // The page follows the audio only when the user is on the page of the clip that just
            // ended. Example: audioStep 2 with resultPage 2 moves to page 3, while resultPage 4
            // stays where it is.
            if (audioStep.value ?: 0 == resultPage.value ?: 0) {
                animNextPage(1)
            }
            // Posting the next step fires the audioStep observer, which starts the next clip list.
            audioStep.postValue(next)
        }
    }

    // Keeps the pop text scrolled to its last line while it grows
    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            if (!isActive) {
                return@launchWhenStarted
            }
            delay(240)
            // Polls every 240 ms until the next call cancels the job, scrolling only when the text
            // passes two lines and its count has changed.
            while (true) {
                val lines = binding.tvPop.lineCount
                if (lines > 2 && lines != lastTextLines) {
                    lastTextLines = binding.tvPop.lineCount
                    binding.sclPop.fullScroll(View.FOCUS_DOWN)
                }
                if (!isActive) {
                    break
                }
                delay(240)
            }
        }
    }

    private fun showSharePanel() {
        // Null when userStarTalk is null; it is passed on as is.
        val host = viewModel.userStarTalk?.shareUrl
        val share = "惊了！超准的AI读心测试！"
        val summary = "一下说中了我的想法"

        // The same lazily created ShareLayoutFrag instance receives these arguments.
        shareFrag.arguments = Bundle().apply {
            putString("share_title", "")
            putParcelable(
                "share_info", ShareWebInfo(
                    title = share,
                    content = summary,
                    shareUrl = host,
                    type = 1
                )
            )
            putBoolean(
                "share_copy", true
            )
        }
        // allowStateLoss lets this commit, which runs after coroutine delays, go through even
        // after state has been saved. The panel slides up into frag_share.
        childFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.slide_out_bottom
            )
            replace(R.id.frag_share, shareFrag)
        }
    }
}
