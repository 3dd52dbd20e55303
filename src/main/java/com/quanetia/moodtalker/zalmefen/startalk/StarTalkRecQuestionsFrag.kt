/*
 * Shows a picker of recommended questions, animated while the question list from StarTalkVM is
 * still arriving. On start it fades in the topic, then reveals the title character by character,
 * while stars blink at the same time. Each emission of the observed question list rebuilds the
 * option rows plus a final "我想自己说..." row, and the first non-empty voice URL queues a spoken
 * prompt. canLoadList and questionViewArr let the title animation and the list load meet in either
 * order. A tap records selectedQuestionIndex and enables the confirm button, which either switches
 * to the TopicEssay step or passes the chosen question text to the view model.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkRecQuestionsBinding
import com.quanetia.moodtalker.zalmefen.widget.TopicOptionView
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.TopicBean
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 推荐问题选择页面
 */
class StarTalkRecQuestionsFrag : BasePlayAudioFrag<MdrZalmefenFragStartalkRecQuestionsBinding>() {

    /**
     * Exposed to the base fragment through the playList override; loadQuestionList offers the
     * voice prompt entries here before calling startAudioPlay.
     */
    private val audioList = LinkedList<SpeechRMindBean>()

    /**
     * 标题动画是否已结束，问题列表加载后可直接展示
     */
    private var canLoadList: Boolean = false

    /**
     * loadQuestionList runs on every questionList emission; this flag keeps the voice prompt from
     * being queued more than once.
     */
    private var voicePlayed = false

    /**
     * 当前选中的问题列表Index
     */
    private var selectedQuestionIndex = -1

    /**
     * Rows in display order: question rows at their list indexes, then the self-topic row last.
     * updateQuestionSelection depends on this order.
     */
    private val questionViewArr = arrayListOf<TopicOptionView>()

    /**
     * 星星闪烁动画
     */
    private fun animateStars(onComplete: () -> Unit) {
        val stars = listOf(binding.tvYellowStar1, binding.tvYellowStar2, binding.tvYellowStar3)
        // 初始全部隐藏
        stars.forEach { it.visibility = View.INVISIBLE }
        // Runs up to 16 cycles. Each cycle shows three stars 200ms apart, pauses 200ms, hides them
        // 200ms apart and pauses 200ms again, so one cycle takes about 1.6s.
        lifecycleScope.launch {
            var i = 0
            while (i < 16) {
                // Checked only at the top of a cycle, so blinking stops between full cycles once
                // questions exist.
                val questionList = viewModel.questionList.value
                if (!questionList.isNullOrEmpty()) {
                    onComplete()
                    break
                }
                // 逐个显示星星
                stars.forEach {
                    it.visibility = View.VISIBLE
                    it.alpha = 0f
                    it.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start()
                    // delay can be called inside forEach because forEach is inline and runs in the
                    // coroutine body.
                    delay(200)
                }
                delay(200)
                // 逐个隐藏星星
                stars.forEach {
                    it.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction {
                            it.visibility = View.INVISIBLE
                        }
                        .start()
                    delay(200)
                }
                delay(200)
                // Also fires onComplete after the second cycle, about 3.2s in, even if no
                // questions have arrived.
                if (i == 1) {
                    onComplete()
                }
                i++
            }
        }
    }

    /**
     * 颜色插值计算
     */
    private fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int {
        // Splits each ARGB channel with shift and mask; the mask also drops sign bits from shr on
        // negative colors.
        val startA = (startColor shr 24) and 0xff
        val startR = (startColor shr 16) and 0xff
        val startG = (startColor shr 8) and 0xff
        val startB = startColor and 0xff

        val endA = (endColor shr 24) and 0xff
        val endR = (endColor shr 16) and 0xff
        val endG = (endColor shr 8) and 0xff
        val endB = endColor and 0xff

        // Each channel is interpolated linearly and truncated by toInt. Example: fraction 0.5 from
        // 0x00000000 to 0xFF77D5C6 gives A 127, R 59, G 106, B 99, which is 0x7F3B6A63.
        return ((startA + (fraction * (endA - startA))).toInt() shl 24) or
                ((startR + (fraction * (endR - startR))).toInt() shl 16) or
                ((startG + (fraction * (endG - startG))).toInt() shl 8) or
                (startB + (fraction * (endB - startB))).toInt()
    }

    /**
     * 主题渐入动画
     */
    private fun fadeInTheme(onComplete: () -> Unit) {
        val themeView = binding.tvTheme
        themeView.alpha = 0f
        themeView.visibility = View.VISIBLE
        // onComplete runs from withEndAction, so the title animation starts only after the 1s
        // theme fade has finished.
        themeView.animate()
            .alpha(1f)
            .setDuration(1000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                onComplete()
            }
            .start()
    }

    /**
     * 加载问题列表
     */
    private fun loadQuestionList(questionList: List<String>?) {
        // A null list counts as empty. The row click handlers capture this non-null copy.
        val realList = questionList ?: emptyList()
        // 首次加载语音
        viewModel.voiceUrl.value?.let { voiceUrl ->
            if (voiceUrl.isNotEmpty() && !voicePlayed) {
                voicePlayed = true
                val voiceContent = viewModel.voiceContent.value ?: ""
                // healId must be set whenever a non-empty voice URL is present, otherwise this
                // throws.
                val kid = viewModel.healId.value!!
                // 首次语音
                audioList.offer(
                    SpeechRMindBean(
                        action = 90,
                        healId = kid,
                        data = voiceContent,
                        link = voiceUrl
                    )
                )
                // done 占位
                audioList.offer(
                    SpeechRMindBean(
                        action = 90,
                        healId = kid,
                        data = "Done"
                    )
                )
                startAudioPlay()
            }
        }
        // Rows are rebuilt in the array, but existing LinearLayout children are reused by
        // position. Only positions with no child yet get a new row.
        questionViewArr.clear()
        questionList?.forEachIndexed { index, s ->
            val questionView =
                (binding.llQuestions.getChildAt(index) as? TopicOptionView) ?: TopicOptionView(
                    requireContext()
                ).apply {
                    val paramsQuestion = LinearLayout.LayoutParams(
                        294.dp,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = 14.dp
                    }
                    binding.llQuestions.addView(this, paramsQuestion)
                    // New rows start hidden at alpha 0 and 8dp lower, ready for
                    // showQuestionsSequentially to fade and slide them in.
                    visibility = View.INVISIBLE
                    alpha = 0f
                    translationY = 8f.dp
                }
            questionView.setTopic(s)
            // A new row stays unseen at alpha 0 until the reveal animation raises its alpha.
            questionView.visibility = View.VISIBLE
            questionView.setOnClick {
                updateQuestionSelection(index, realList)
            }
            questionViewArr.add(questionView)
        }
        // 自己说
        val selfTopic = (binding.llQuestions.getChildAt(questionList?.size ?: 0) as? TopicOptionView) ?: TopicOptionView(
            requireContext()
        ).apply {
            val paramsQuestion = LinearLayout.LayoutParams(
                294.dp,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 14.dp
            }
            binding.llQuestions.addView(this, paramsQuestion)
            visibility = View.INVISIBLE
            alpha = 0f
            translationY = 8f.dp
        }
        selfTopic.setTopic("我想自己说...")
        selfTopic.setOnClick {
            updateQuestionSelection(-1, viewModel.questionList.value ?: emptyList())
        }
        questionViewArr.add(selfTopic)
        // If the title animation has already ended, rows are revealed now. Otherwise
        // startAnimationSequence reveals them when the title finishes.
        if (canLoadList) {
            showQuestionsSequentially()
        }
    }

    /**
     * Only the row whose index equals newIndex is marked selected. With -1 no index matches, so
     * the last row (self topic) is selected separately below.
     */
    private fun updateQuestionSelection(newIndex: Int, questionList: List<String>) {
        questionViewArr.forEachIndexed { index, view ->
            view.onSelectChanged(index == newIndex)
        }
        // 自己说
        if (-1 == newIndex) {
            questionViewArr.lastOrNull()?.onSelectChanged(true)
        }
        // The confirm button's click handler reads this value.
        selectedQuestionIndex = newIndex
        // 启用按钮并恢复透明度
        binding.btnConfirm.apply {
            isEnabled = true
            alpha = 1f // 恢复完全可见
        }
    }

    private fun showQuestionsSequentially() {
        binding.scrollQuestions.visibility = View.VISIBLE
        // 收集按钮视图
        val buttonViews = arrayListOf<View>()
        buttonViews.addAll(questionViewArr)
        buttonViews.add(binding.btnConfirm)

        // Rows and then the confirm button appear 100ms apart. Each one fades to alpha 1 and
        // slides back to translationY 0 over 500ms.
        lifecycleScope.launch {
            for (view in buttonViews) {
                delay(100)
                view.visibility = View.VISIBLE
                view.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(500)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }
        // 未选择前禁用按钮并半透明
        binding.btnConfirm.apply {
            // Set right away, before the first delayed reveal. The button stays disabled until
            // updateQuestionSelection enables it.
            isEnabled = false
            alpha = 0.5f
        }
    }

    /**
     * 逐字显示动画（带颜色渐变）
     */
    private fun showTextOneByOne(
        textView: TextView,
        @ColorRes colorRes: Int = R.color.color_77D5C6,
        onComplete: () -> Unit
    ) {
        // requireContext would throw if the fragment were not attached, so the method returns
        // early.
        if (!isAdded) return

        val text = textView.text.toString()
        val endColor = ContextCompat.getColor(requireContext(), colorRes)

        // 设置初始透明
        textView.text = text
        textView.visibility = View.VISIBLE
        // With the base color transparent, each character shows only once its own color span is
        // applied.
        textView.setTextColor(Color.TRANSPARENT)

        // 创建可修改的Spannable文本
        val spannable = android.text.SpannableString(text)
        // 协程版逐字显示
        lifecycleScope.launch {
            // Each character gets its own 500ms animator, started 30ms after the previous one. For
            // the 13-character title, onComplete fires at about 390ms while the last characters
            // are still fading in.
            for (i in text.indices) {
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val fraction = it.animatedValue as Float
                        val currentColor = evaluateColor(fraction, Color.TRANSPARENT, endColor)
                        spannable.setSpan(
                            ForegroundColorSpan(currentColor),
                            i, i + 1,
                            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The text is assigned again so the changed span is drawn.
                        textView.text = spannable
                    }
                }
                animator.start()
                delay(30)
            }
            onComplete()
        }
    }

    /**
     * 标题逐字显示动画
     */
    private fun showTitleTextOneByOne(onComplete: () -> Unit) {
        showTextOneByOne(binding.tvTitle, R.color.color_FFFFFF, onComplete)
    }

    /**
     * Theme fade, then title reveal, then the list reveal or the canLoadList flag run in sequence.
     * animateStars starts at the same time and runs independently.
     */
    private fun startAnimationSequence() {
        // 主题渐入动画
        fadeInTheme {
            // 问题标题逐行渐入
            showTitleTextOneByOne {
                // 问题列表尚未加载则标记，加载完成后再展示
                if (questionViewArr.isNotEmpty()) {
                    showQuestionsSequentially()
                } else {
                    canLoadList = true
                }
            }
        }
        // 星星闪烁动画
        animateStars {
        }
    }

    /**
     * Obtained through rootActivity rather than this fragment.
     */
    override val viewModel: StarTalkVM by lazy {
        getViewModel(rootActivity, StarTalkVM::class.java)
    }

    override val playList: LinkedList<SpeechRMindBean>
        get() = audioList

    /**
     * The title text must be set before startAnimationSequence, because showTextOneByOne reads the
     * TextView's current text.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        (viewModel.topicSelected.value as? TopicBean?).let {
            binding.tvTheme.text = it?.topic
            binding.tvTheme.visibility = View.VISIBLE
        }
        binding.tvTitle.text = "此刻，你想探索什么问题呢？"
        observe(viewModel.questionList) { questionList ->
            loadQuestionList(questionList)
        }
        binding.btnConfirm.setOnClickListener {
            // -1 switches to the TopicEssay step, and 0..3 sends that question's text to
            // toWordEssay. Any other index does nothing.
            when (selectedQuestionIndex) {
                // 自己说
                -1 -> {
                    System.out.println("devuser:选择了 我想自己说")
                    viewModel.gameStep.postValue(GameStep.TopicEssay)
                }
                // 其他问题
                in 0..3 -> {
                    viewModel.questionList.value?.let { questionList ->
                        if (questionList.isNotEmpty()) {
                            System.out.println("devuser:选择了 其他问题")
                            viewModel.toWordEssay(questionList[selectedQuestionIndex])
                        }
                    }
                }
            }
        }
        startAnimationSequence()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The bottom margin is max(navigation inset, 20dp) + 62dp. A 48dp inset gives 110dp; no
        // navigation bar gives 82dp. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val params = binding.btnConfirm.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomHeight.coerceAtLeast(20.dp) + 62.dp
            binding.btnConfirm.layoutParams = params
            insets
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrZalmefenFragStartalkRecQuestionsBinding {
        // attachToParent is false because the fragment framework adds the root view itself.
        return MdrZalmefenFragStartalkRecQuestionsBinding.inflate(inflater, container, false)
    }
}
