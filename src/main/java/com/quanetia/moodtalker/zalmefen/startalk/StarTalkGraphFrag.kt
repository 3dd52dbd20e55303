/*
 * Drives the star-graph screen of the star-talk game: it watches the shared StarTalkVM and
 * status-bar view model and turns game-step changes into view animations. Typed or recognised text
 * is scored in userTextAnalyse, which either grows the topic progress or posts the matched words
 * to wordConnected; that observer then toggles the WordItemViews in flStar. On WordCommitted,
 * lineStarGraphAnim runs a timed coroutine that turns words into stars, draws the connecting line,
 * shrinks the root to the top-right corner and finally posts GameResult. rollbackResult rebuilds
 * that same final state without the step-by-step animation.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation

import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.lifecycle.lifecycleScope

import com.quanetia.animator.SafeUpdateListener
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.getMarketIllegalReport
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStarGraphBinding
import com.quanetia.moodtalker.zalmefen.widget.WordItemView
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.WordBean
import com.quanetia.xindao.feature.base.SoundEffectPlayer
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import logging.AppLogger

/**
 * 星语的星图界面
 */
class StarTalkGraphFrag : BaseVBindingFrag<MdrZalmefenFragStarGraphBinding>() {

    /**
     * Scoped to rootActivity, so this fragment shares game state with the activity's other screens
     * rather than owning a private copy.
     */
    private val viewModel by lazy { getViewModel<StarTalkVM>(rootActivity) }

    private val statusBarVM by lazy { getViewModel<StatusListenerVM>(rootActivity) }

    /**
     * Indexed by wordGraph minus one in showWordGraph; e.g. wordGraph 2 picks the taper layout,
     * and any value outside 1..3 falls back to the square layout.
     */
    private val graphLayout: Array<Int> by lazy {
        arrayOf(
            R.layout.mdr_zalmefen_star_graph_square,
            R.layout.mdr_zalmefen_star_graph_taper,
            R.layout.mdr_zalmefen_star_graph_spoon,
        )
    }

    /**
     * Played round-robin by playOptionSelectedAudio, so consecutive selections cycle through the
     * four sounds.
     */
    private val optionAudios: IntArray by lazy {
        intArrayOf(
            R.raw.option_sel_1,
            R.raw.option_sel_2,
            R.raw.option_sel_3,
            R.raw.option_sel_4
        )
    }

    /**
     * The first entry is played when a word turns into a star, the last when the topic's star
     * animation starts.
     */
    private val starAudios: IntArray by lazy {
        intArrayOf(
            R.raw.star_turn_1,
            R.raw.star_turn_2
        )
    }

    /**
     * Next index into optionAudios; it wraps to 0 after reaching the array size.
     */
    private var oaIndex = 0
    /**
     * Pending delayed analysis of recognised speech; it is replaced on each new asrText and
     * cancelled when the topic-less audio event arrives.
     */
    private var asrJob: Job? = null
    /**
     * Reusable buffer for getLocationOnScreen, shared by lineStarGraphAnim and rollbackResult.
     */
    private val viewPoint = IntArray(size = 2)


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.topicSelected) {
            binding.tpSelected.setTopic(it)
        }

        observe(statusBarVM.statusHeight) {
            // 顶部安全区高度跟随状态栏高度
            binding.topSafe.run {
                layoutParams = layoutParams.apply {
                    height = it
                }
            }
        }

        // Speech results are debounced by 240 ms; each new result cancels the previous pending
        // analysis, so only text left unchanged for that long is analysed.
        observe(viewModel.asrText) {
            onUserEssay(it, 240)
        }

        observe(viewModel.userInputText) {
            onUserEssay(it)
        }

        observe(viewModel.gameStep, object : PrimitiveObserver<GameStep>() {
            override fun onValueChanged(oldOne: GameStep?, newOne: GameStep) {
                // Posting the same step again must not restart the step's animations.
                if (oldOne == newOne) {
                    return
                }
                changeLoc(newOne)
            }
        })

        observe(viewModel.extraAudio) {
            when (it) {
                GameStep.TopicLessAudio -> {
                    AppLogger.tag("").d("onUserEssay-TopicLessAudio::")
                    if (isFileLoggingEnabled()) {
                        fileLogger?.writeLog("onUserEssay-TopicLessAudio::")
                    }
                    // Drops any pending speech analysis so it cannot restyle the topic after it
                    // has been reset to zero.
                    asrJob?.cancel()
                    binding.tpSelected.run {
                        changeStyle(true)
                        animToZero()
                    }
                }
                else -> {}
            }
        }

        observe(viewModel.wordConnected) {
            binding.flStar.forEach { view ->
                (view as? WordItemView)?.run {
                    // A view counts as connected when its word id appears in the posted list; a
                    // null list deselects every view.
                    val wordSel = it?.firstOrNull { item -> item.id == word?.id }
                    if (wordSel != null) {
                        // The selection sound plays only when onSelectChanged reports true.
                        if (onSelectChanged(true, 1)) {
                            playOptionSelectedAudio()
                        }
                    } else {
                        // 不在已选集之中，取消选择状态
                        onSelectChanged(false)
                    }
                }
            }
        }

        observe(viewModel.wordGraph) {
            showWordGraph()
        }
    }

    /**
     * Null text falls back to the stored question. A positive delay marks the text as coming from
     * speech and runs the analysis later; zero delay analyses immediately.
     */
    private fun onUserEssay(text: String?, delayMs: Long = 0) {
        val content = "onUserEssay:: $text"
        AppLogger.tag("").d(content)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(content)
        }
        val question = text ?: viewModel.userStarTalk?.question
        if (delayMs > 0) {
            asrJob?.cancel()
            asrJob = lifecycleScope.launchWhenCreated {
                delay(delayMs)
                userTextAnalyse(question, true)
            }
        } else {
            userTextAnalyse(question)
        }
    }

    /**
     * 处理用户输入的文字
     */
    internal fun userTextAnalyse(text: String?, fromVoice: Boolean = false) {
        // Null input is ignored; any step other than TopicEssay, WordSelect or WordEssay is also
        // left untouched below.
        text ?: return

        val content = "onUserEssay-userTextAnalyse:: $text"
        AppLogger.tag("").d(content)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(content)
        }
        val formatText = text.trim()

        val curStep = viewModel.gameStep.value
        if (curStep == GameStep.TopicEssay || curStep == GameStep.WordSelect) {
            // 判断问题文字变化
            val topicFormat = if (curStep == GameStep.WordSelect) {
                viewModel.userStarTalk?.question?.trim() ?: ""
            } else {
                formatText
            }
            val topicText = topicFormat.length
            binding.tpSelected.run {
                changeStyle(false)
                animToProgress(topicText * 2)
            }
        } else if (curStep == GameStep.WordEssay) {
            // 处理文字内容来分析匹配情况
            val graphWords = viewModel.wordSelected.value
            val connectedWords = viewModel.wordConnected.value
            val changeWords = mutableListOf<WordBean>()
            // Matching is a case-insensitive substring search in the untrimmed text. A null word
            // is searched as "#", so it matches only text containing that character.
            graphWords?.forEach {
                val word = it.word ?: "#"
                if (text.contains(word, true)) {
                    changeWords.add(it)
                } else if (fromVoice) {
                    val preConnected = connectedWords?.firstOrNull { item -> item.id == it.id }
                    if (preConnected != null) {
                        changeWords.add(it)
                    }
                }
            }
            // Posting the list runs the wordConnected observer above, which updates the views and
            // plays sounds.
            viewModel.wordConnected.postValue(changeWords)
        }
    }

    // 播放选择效果音频
    private fun playOptionSelectedAudio() {
        // Reads the current index, falling back to the first sound if it is out of range, then
        // advances it, e.g. index 3 plays the fourth sound and resets to 0.
        val resId = optionAudios.getOrElse(oaIndex) { optionAudios.first() }
        oaIndex = (oaIndex + 1) % optionAudios.size
        SoundEffectPlayer.play(resId)
    }

    // 播放星图变化效果音频
    private fun playStarTransAudio(isTopic: Boolean) {
        SoundEffectPlayer.play(
            if (isTopic) starAudios.last()
            else starAudios.first()
        )
    }

    // 状态切换处理
    private fun changeLoc(step: GameStep) {
        if (step == GameStep.WordEssay) {
            topicUpAnim(true)
            // 展示星图
            showWordGraph()
        } else if (step == GameStep.TopicEssay) {
            binding.tpSelected.run {
                visibility = View.VISIBLE
                alphaShow(0f)
            }
        } else if (step == GameStep.WordSelect) {
            topicUpAnim()
        } else if (step == GameStep.WordCommitted) {
            topicUpAnim(true)
            lineStarGraphAnim()
        } else if (step == GameStep.GameResult && binding.root.translationX == 0f) {
            rollbackResult()
        }
    }

    // 星座连线动画
    private fun lineStarGraphAnim() {
        // Runs as one sequential coroutine, so the delays below define the timeline of the whole
        // constellation effect.
        lifecycleScope.launchWhenCreated {
            binding.tpSelected.apply {
                lightTopic()
                playOptionSelectedAudio()
                delay(600)
            }

            // 停靠的星星点位
            val starPoints = mutableListOf<PointF>()
            // 词语隐去
            binding.flStar.forEach { view ->
                val wordConnected = viewModel.wordConnected.value
                val itemView = view as? WordItemView
                val word = itemView?.word
                // Connected words each take about 1.3 s: the text fades, and after 300 ms the view
                // turns into a star whose screen centre is recorded. Other words fade over 500 ms
                // with a 600 ms gap.
                if (itemView != null && word != null &&
                    wordConnected?.firstOrNull { it.id == word.id } != null
                ) {
                    itemView.getWordView?.alphaHide(0f) {
                        it.visibility = View.INVISIBLE
                    }
                    delay(300)
                    itemView.transToStar()
                    playStarTransAudio(false)

                    // 收集星星点
                    itemView.getLocationOnScreen(viewPoint)
                    val x = viewPoint[0] + itemView.measuredWidth / 2f
                    val y = viewPoint[1] + itemView.measuredHeight / 2f
                    starPoints.add(PointF(x, y))
                    delay(1000)
                } else {
                    itemView?.alphaHide(0f, 500) {
                        it.visibility = View.INVISIBLE
                    }
                    delay(600)
                }
            }

            // The SVGA star is placed at the topic's current height, so it appears where the topic
            // was before the topic fades out.
            binding.asiStar.translationY = binding.tpSelected.translationY
            binding.tpSelected.alphaHide(0f) {
                it.visibility = View.INVISIBLE
            }
            delay(260)

            binding.asiStar.run {
                loops = 1
                openAssets("zalmefen/star_transform.svga")
                playStarTransAudio(true)
            }
            // svga 星星点
            binding.asiStar.getLocationOnScreen(viewPoint)
            val x = viewPoint[0] + binding.asiStar.measuredWidth / 2f
            val y = viewPoint[1] + binding.asiStar.measuredHeight / 2f
            // The topic star is added last, so the line ends at it after passing through the word
            // stars in child order.
            starPoints.add(PointF(x, y))
            delay(1200)

            // 星星之间连线
            binding.vGraphLine.initPoints(starPoints)
            ValueAnimator.ofFloat(0f, 1f).apply {
                // The line draws from progress 0 to 1 over 4 s; the update listener is tied to
                // this fragment.
                addUpdateListener(SafeUpdateListener<Float>(this@StarTalkGraphFrag) {
                    binding.vGraphLine.showProgress(it)
                })
                duration = 4000
                start()
            }
            // Waits for the line to finish plus 600 ms before the completion effects.
            delay(4000 + 600)

            // 星座成型效果
            viewModel.extraAudio.postEvent(GameStep.WordCommitted)
            // Blinks the whole screen between full and 30 % opacity, 800 ms per cycle.
            ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0.3f, 1f).apply {
                repeatCount = 2
                repeatMode = ObjectAnimator.RESTART
                duration = 800
                start()
            }
            delay(2000)

            // 缩小并移向右上角
            AnimatorSet().apply {
                val dt = if (getMarketIllegalReport()) 24.dp else 0
                // With the default centre pivot and scale 0.15, moving by 0.85 × size / 2 puts the
                // scaled view's top-right edge on the parent's top-right corner. For example,
                // width 1080 gives 459 px minus 8 dp. Height 2000 with status bar 80 gives −850 +
                // 80 = −770. The optional 24 dp drops it lower.
                val translationY = (binding.root.measuredHeight * -0.85f) / 2 +
                        statusBarVM.statusHeight.value!! + dt
                val translationX = (binding.root.measuredWidth * 0.85f) / 2 - 8.dp

                val trsX = ObjectAnimator.ofFloat(binding.root, "translationX", 0f, translationX)
                val trsY = ObjectAnimator.ofFloat(binding.root, "translationY", 0f, translationY)
                val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0.15f)
                val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0.15f)
                val showAlpha = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)

                duration = 800
                playTogether(trsX, trsY, scaleX, scaleY, showAlpha)
                start()

                delay(3000 + 800)
                // Posted after the shrink has ended; the non-zero translationX then keeps
                // changeLoc from calling rollbackResult.
                viewModel.gameStep.postValue(GameStep.GameResult)
            }
        }
    }

    private fun topicUpAnim(disWord: Boolean = false) {
        binding.tpSelected.run {
            visibility = View.VISIBLE
            // A negative progress is raised to 20 before the topic moves up.
            if (progress < 0) {
                changeStyle(false)
                animToProgress(20)
            }
        }

        // Animates from the topic's current transform, so repeated calls continue smoothly instead
        // of jumping back to the start values.
        lifecycleScope.launchWhenCreated {
            AnimatorSet().apply {
                val trsY = ObjectAnimator.ofFloat(
                    binding.tpSelected, "translationY",
                    binding.tpSelected.translationY,
                    (-64f).dp
                )
                val scaleX = ObjectAnimator.ofFloat(
                    binding.tpSelected, "scaleX",
                    binding.tpSelected.scaleX, 0.77f
                )
                val scaleY = ObjectAnimator.ofFloat(
                    binding.tpSelected, "scaleY",
                    binding.tpSelected.scaleY, 0.77f
                )
                val alpha = ObjectAnimator.ofFloat(
                    binding.tpSelected, "alpha",
                    binding.tpSelected.alpha, 0.5f
                )
                duration = 800
                playTogether(trsY, scaleX, scaleY, alpha)
                start()
            }
        }
    }

    /**
     * Rebuilds the final constellation at once: connected words become stars, the line is fully
     * drawn and the root shrinks into the corner, this time without fading out.
     */
    private fun rollbackResult() {

        showWordGraph()

        // Keeps the rebuilt graph hidden until the stars and line are in place.
        binding.flStar.alpha = 0f

        lifecycleScope.launchWhenResumed {
            // Gives the newly inflated layout time to be measured before screen positions are
            // read.
            delay(360)

            // 停靠的星星点位
            val starPoints = mutableListOf<PointF>()
            binding.flStar.forEach { view ->
                val wordConnected = viewModel.wordConnected.value
                val word = (view as? WordItemView)?.word
                val wordSel = if (word != null) {
                    wordConnected?.firstOrNull { it.id == word.id }
                } else null
                if (view is WordItemView && wordSel != null) {
                    view.getWordView?.visibility = View.INVISIBLE
                    view.transToStar()

                    // 收集星星点
                    view.getLocationOnScreen(viewPoint)
                    val x = viewPoint[0] + view.measuredWidth / 2f
                    val y = viewPoint[1] + view.measuredHeight / 2f
                    starPoints.add(PointF(x, y))
                } else {
                    // 不在已选集之中，隐藏
                    (view as? WordItemView)?.visibility = View.INVISIBLE
                }
            }
            // Matches the −64 dp height the topic reaches in topicUpAnim, where the SVGA star
            // appears in the animated path.
            binding.asiStar.translationY = (-64f).dp
            binding.tpSelected.visibility = View.INVISIBLE
            binding.asiStar.run {
                loops = 1
                openAssets("zalmefen/star_transform.svga")
            }

            // svga 星星点
            binding.asiStar.getLocationOnScreen(viewPoint)
            val x = viewPoint[0] + binding.asiStar.measuredWidth / 2f
            val y = viewPoint[1] + binding.asiStar.measuredHeight / 2f
            starPoints.add(PointF(x, y))

            // 星星之间连线
            binding.vGraphLine.initPoints(starPoints)
            // Draws the whole line at once instead of animating it.
            binding.vGraphLine.showProgress(1f)

            delay(200)

            // 缩小并移向右上角
            binding.flStar.alpha = 1f
            AnimatorSet().apply {
                val dt = if (getMarketIllegalReport()) 24.dp else 0
                val translationY = (binding.root.measuredHeight * -0.85f) / 2 +
                        statusBarVM.statusHeight.value!! + dt
                val translationX = (binding.root.measuredWidth * 0.85f) / 2 - 8.dp

                val trsX = ObjectAnimator.ofFloat(binding.root, "translationX", 0f, translationX)
                val trsY = ObjectAnimator.ofFloat(binding.root, "translationY", 0f, translationY)
                val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0.15f)
                val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0.15f)

                duration = 800
                playTogether(trsX, trsY, scaleX, scaleY)
                start()
            }
        }
    }

    /**
     * Replaces flStar's children with the layout for the current wordGraph style, then fills them
     * with the selected words.
     */
    private fun showWordGraph() {
        // 显示样式
        val graphStyle = viewModel.wordGraph.value!!
        val layoutGraph = graphLayout.getOrElse(graphStyle - 1) { graphLayout.first() }
        binding.flStar.removeAllViews()
        // Registered before inflation and kept until a layout pass sees children, so the entrance
        // animation runs once, on measured views, and not on the empty pass after removeAllViews.
        binding.flStar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.flStar.childCount > 0) {
                    showExpAnim()
                    binding.flStar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        layoutInflater.inflate(layoutGraph, binding.flStar, true)
        // 显示词语
        showGraphWord()
    }

    /**
     * Each of the first four children starts offset so that its centre (left + 62.5 dp) sits on a
     * fixed anchor and slides back over 1 s. Child 0 with left 200 dp starts 121 − 262.5 = −141.5
     * dp along x. The other anchors are mirrored from the right edge, at heights 292 dp and 170
     * dp.
     */
    private fun showExpAnim() {
        // export children translate in
        val ltrsX = arrayOf(121.dp, binding.flStar.measuredWidth - 121.dp,
            binding.flStar.measuredWidth - 121.dp, 121.dp)
        // The translation is a view animation, so the children's layout positions and later
        // getLocationOnScreen readings stay unchanged.
        val ltrsY = arrayOf(292.dp, 292.dp, 170.dp, 170.dp)
        val ltrsSize = 125f.dp / 2
        binding.flStar.apply {
            forEach { word ->
                val idx = indexOfChild(word)
                if (idx < 4) {
                    val ltrsXp = word.left + ltrsSize
                    val ltrsYp = word.top + ltrsSize
                    val animTo = TranslateAnimation(ltrsX[idx] - ltrsXp, 0f,
                        ltrsY[idx] - ltrsYp, 0f).apply {
                        duration = 1000
                    }
                    word.startAnimation(animTo)
                }
            }
        }
    }

    // 展示词语
    private fun showGraphWord() {
        val wordSelected = viewModel.wordSelected.value
        // Words are paired with child views by index; with three words and five children, children
        // 3 and 4 are hidden. Children that are not WordItemViews are left as they are.
        binding.flStar.forEachIndexed { index, view ->
            val word = wordSelected?.getOrNull(index)
            if (word != null) {
                (view as? WordItemView)?.run {
                    visibility = View.VISIBLE
                    setData(word)
                }
            } else {
                (view as? WordItemView)?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Passes false for attach, leaving the inflated root unattached to the parent.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrZalmefenFragStarGraphBinding.inflate(inflater, viewGroup, false)
}
