/*
 * Presents a list of suggested questions for the topic held in RMindVM, plays an optional voice
 * clip, and routes the user's pick onward. initData sets the texts, observes questionList and
 * starts the intro. In the intro the theme fades in and then the title is revealed character by
 * character, while the stars blink alongside. The question views are revealed only after both the
 * title has finished and a list has arrived. Whichever of those two happens second triggers the
 * reveal, using canLoadList and questionViewArr as the shared handshake. Tapping an option records
 * selectedQuestionIndex and enables the confirm button, which acts on that index.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindRecQuestionsBinding
import com.quanetia.moodtalker.zalmefen.widget.TopicOptionView
import com.quanetia.ui.setOnClick
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RMindRecQuestionsFrag : BasePlayAudioFrag<MdrZalmefenFragRmindRecQuestionsBinding>() {

    /**
     * Resolved lazily with rootActivity on first access, so the question list, voice and step
     * values are read from that RMindVM instance.
     */
    override val viewModel by lazy { getViewModel<RMindVM>(rootActivity) }

    /**
     * Set when the title animation ends before any option views exist; loadQuestionList then
     * starts the reveal itself instead of waiting.
     */
    private var canLoadList = false
    /**
     * Guards the voice clip so it is queued only once, even though the questionList observer can
     * fire repeatedly.
     */
    private var voicePlayed = false

    private val audioList = LinkedList<SpeechRMindBean>()
    /**
     * Backed by audioList, which loadQuestionList fills before calling startAudioPlay.
     */
    override val playList: LinkedList<SpeechRMindBean> get() = audioList
    
    // 当前选中的问题索引（-1表示"我想自己说..."）
    private var selectedQuestionIndex: Int = -1
    
    /**
     * Option views in display order: one per question, then the "我想自己说..." view last. It is
     * cleared and rebuilt on every list emission, and updateQuestionSelection relies on that last
     * position.
     */
    private val questionViewArr = arrayListOf<TopicOptionView>()


    /**
     * 星星闪烁动画
     */
    private fun animateStars(onComplete: () -> Unit) {
        // 星星动画：依次显隐，最多16轮
        val stars = listOf(
            binding.tvYellowStar1,
            binding.tvYellowStar2,
            binding.tvYellowStar3
        )

        // 初始化状态
        stars.forEach {
            it.visibility = View.INVISIBLE
        }

        // Each round fades the three stars in 200ms apart, waits 200ms, fades them out 200ms apart
        // and waits 200ms again, about 1600ms per round. That caps the loop near 25.6s. It stops
        // early as soon as questionList holds at least one entry.
        lifecycleScope.launch {
            repeat(16) { index ->
                if (!viewModel.questionList.value.isNullOrEmpty()) {
                    onComplete()
                    return@launch
                }
                // 遍历所有星星
                stars.forEach { star ->
                    // 渐显
                    star.visibility = View.VISIBLE
                    star.alpha = 0f
                    star.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start()
                    delay(200)
                }
                delay(200)
                stars.forEach { star ->
                    // 渐隐消失
                    star.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction {
                            star.visibility = View.INVISIBLE
                        }
                        .start()
                    delay(200)
                }
                delay(200)
                // onComplete also fires once after the second round, roughly 3.2s in, whether or
                // not questions have arrived.
                if (index == 1) {
                    onComplete()
                }
            }
        }
    }

    /**
     * 颜色插值函数
     */
    private fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int {
        val startA = android.graphics.Color.alpha(startColor)
        val startR = android.graphics.Color.red(startColor)
        val startG = android.graphics.Color.green(startColor)
        val startB = android.graphics.Color.blue(startColor)

        val endA = android.graphics.Color.alpha(endColor)
        val endR = android.graphics.Color.red(endColor)
        val endG = android.graphics.Color.green(endColor)
        val endB = android.graphics.Color.blue(endColor)

        // Each channel is interpolated linearly and truncated. For example, fraction 0.5 from
        // alpha 0 to 255 gives 127 (127.5 truncated).
        val a = (startA + (endA - startA) * fraction).toInt()
        val r = (startR + (endR - startR) * fraction).toInt()
        val g = (startG + (endG - startG) * fraction).toInt()
        val b = (startB + (endB - startB) * fraction).toInt()
        return android.graphics.Color.argb(a, r, g, b)
    }

    /**
     * 显示tvTheme并渐显
     */
    private fun fadeInTheme(onComplete: () -> Unit) {
        val tvTheme = binding.tvTheme
        tvTheme.alpha = 0f
        tvTheme.visibility = View.VISIBLE

        // 渐变动效
        tvTheme.animate()
            .alpha(1f)
            .setDuration(1000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                onComplete()
            }
            .start()
    }

    private fun loadQuestionList(list: List<String>?) {
        val newList = list ?: listOf()
        var url = viewModel.voiceUrl.value
        // A blank or missing voiceUrl skips audio entirely.
        if (!url.isNullOrEmpty() && !voicePlayed) {
            voicePlayed = true
            val content = viewModel.voiceContent.value
            // healId must be set whenever a voice URL is present; otherwise this throws.
            val healId = viewModel.healId.value!!
            audioList.offer(
                SpeechRMindBean(
                    90, data = content ?: "", link = url,
                    healId = healId,
                )
            )
            // A second entry with data "Done" and no link is queued directly after the spoken
            // clip.
            audioList.offer(
                SpeechRMindBean(
                    90, data = "Done",
                    healId = healId
                )
            )
            startAudioPlay()
        }

        questionViewArr.clear()
        list?.forEachIndexed { index, questionText ->
            val questionView = binding.llQuestions.getChildAt(index) as? TopicOptionView ?: run {
                val view = TopicOptionView(requireContext())
                val layoutParams = android.widget.LinearLayout.LayoutParams(
                    getDp(294),
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = getDp(14) // 添加顶部边距
                }
                binding.llQuestions.addView(view, layoutParams)
                view.visibility = View.INVISIBLE
                view.alpha = 0f
                view.translationY = getDp(8f)
                view
            }
            // 设置问题文本
            questionView.setTopic(questionText)
            // Set visible while alpha may still be 0, so a new view stays unseen until the reveal
            // animation raises its alpha.
            questionView.visibility = View.VISIBLE
            // 设置点击事件
            questionView.setOnClick {
                // The click captures this view's index, so selecting it highlights the matching
                // entry in questionViewArr.
                updateQuestionSelection(index, newList)
            }
            questionViewArr.add(questionView)
        }

        // The extra option sits right after the questions. With 3 questions it is child 3; with a
        // null list it is child 0 and is the only option.
        val moreIndex = list?.size ?: 0
        val moreQuestionView = binding.llQuestions.getChildAt(moreIndex) as? TopicOptionView ?: run {
            val view = TopicOptionView(requireContext())
            val layoutParams = android.widget.LinearLayout.LayoutParams(
                getDp(294),
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDp(14) // 添加顶部边距
            }
            binding.llQuestions.addView(view, layoutParams)
            view.visibility = View.INVISIBLE
            view.alpha = 0f
            view.translationY = getDp(8f)
            view
        }
        moreQuestionView.setTopic("我想自己说...")
        moreQuestionView.setOnClick {
            // Reads the list at click time rather than capturing it.
            val list = viewModel.questionList.value ?: listOf()
            updateQuestionSelection(-1, list)
        }
        questionViewArr.add(moreQuestionView)

        // Only runs if the title has already finished; otherwise startAnimationSequence performs
        // the reveal when it does.
        if (canLoadList) {
            showQuestionsSequentially()
        }
    }

    /**
     * 依次显示问题视图
     */
    private fun showQuestionsSequentially() {
        binding.scrollQuestions.visibility = View.VISIBLE

        // 依次显示每个问题和确认按钮，间隔100ms
        val views = ArrayList<View>()
        views.addAll(questionViewArr)
        views.add(binding.btnConfirm)
        // Each view starts 100ms after the previous one and slides up from its offset while fading
        // in over 500ms. With 3 questions, the extra option and the button, the last animation
        // starts at about 500ms.
        lifecycleScope.launch {
            views.forEach { questionView ->
                delay(100)
                questionView.visibility = View.VISIBLE
                questionView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(500)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }
        
        // 确认按钮在选中问题前不可用
        binding.btnConfirm.apply {
            // Disabled and half-transparent until updateQuestionSelection runs.
            isEnabled = false
            alpha = 0.5f
        }
    }

    /**
     * 逐字显示文本并应用颜色渐变
     */
    private fun showTextOneByOne(
        textView: TextView,
        @ColorRes colorResId: Int = R.color.color_77D5C6,
        onComplete: () -> Unit
    ) {
        // Skipped when the fragment is detached, because requireContext below would throw.
        if (!isAdded) {
            return
        }
        val text = textView.text.toString()
        val endColor = ContextCompat.getColor(requireContext(), colorResId)

        // 准备逐字显示
        textView.text = text
        textView.visibility = View.VISIBLE
        // A transparent base colour hides every character that has no span yet.
        textView.setTextColor(0x00000000) // 初始透明

        val spannableString = android.text.SpannableString(text)

        lifecycleScope.launch {
            // Each character gets its own 500ms fade from transparent to endColor, started 30ms
            // after the previous one. Later characters therefore begin before earlier ones finish.
            text.forEachIndexed { index, _ ->
                // 逐字gradient动画，从透明开始
                val animator = android.animation.ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 500
                animator.interpolator = AccelerateDecelerateInterpolator()
                
                animator.addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    // Each update adds a span covering only this character and reassigns the text
                    // so the new colour is drawn.
                    val color = evaluateColor(fraction, 0x00000000, endColor)
                    spannableString.setSpan(
                        android.text.style.ForegroundColorSpan(color),
                        index,
                        index + 1,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableString
                }
                
                animator.start()
                // 每隔30ms显示下一个字符
                delay(30)
            }
            // Runs about 30ms after the last character's animator starts, while that fade still
            // has most of its 500ms left.
            onComplete()
        }
    }

    private fun showTitleTextOneByOne(onComplete: () -> Unit) {
        showTextOneByOne(binding.tvTitle, R.color.color_FFFFFF, onComplete)
    }

    private fun startAnimationSequence() {
        fadeInTheme {
            showTitleTextOneByOne {
                // An empty questionViewArr means no list has been loaded yet, so canLoadList hands
                // the reveal over to loadQuestionList.
                if (questionViewArr.isEmpty()) {
                    canLoadList = true
                } else {
                    showQuestionsSequentially()
                }
            }
        }
        // The stars run in parallel with the theme and title chain; their completion callback does
        // nothing here.
        animateStars {

        }
    }

    /**
     * 更新问题选中状态
     */
    private fun updateQuestionSelection(newIndex: Int, questionList: List<String>) {
        // Only the view at newIndex is selected, and all others are cleared. With -1 no index
        // matches, so every view is cleared first.
        questionViewArr.forEachIndexed { index, topicOptionView ->
            topicOptionView.onSelectChanged(index == newIndex)
        }
        // -1 stands for the extra option, which is always the last view in questionViewArr.
        if (-1 == newIndex) {
            val list2 = questionViewArr.lastOrNull()
            list2?.onSelectChanged(true)
        }

        selectedQuestionIndex = newIndex

        // 更新按钮状态（点击后立刻高亮）
        binding.btnConfirm.apply {
            isEnabled = true
            alpha = 1f
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Applies the mute setting stored in the view model before any audio is queued.
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        val topicTitle = viewModel.topicSelected.value
        binding.tvTheme.text = topicTitle?.topic
        binding.tvTheme.visibility = View.VISIBLE
        binding.tvTitle.text = "此刻，你想探索什么问题呢？"
        // 订阅问题列表数据
        observe(viewModel.questionList) { list ->
            loadQuestionList(list)
        }

        // 设置确认按钮点击事件
        binding.btnConfirm.setOnClickListener {
            // 处理确认按钮点击
            when (selectedQuestionIndex) {
                -1 -> {
                    // 选择了"我想自己说..."
                    System.out.println("devlog:选择了 我想自己说")
                    // Moves the flow to step 10 of readMindStep; what that step shows is decided
                    // by its observers.
                    viewModel.readMindStep.postValue(10)
                }

                in 0..3 -> {
                    // 选择了列表中的问题
                    val list = viewModel.questionList.value
                    if (!list.isNullOrEmpty()) {
                        System.out.println("devlog:选择了 其他问题")
                        viewModel.toWordEssay(list[selectedQuestionIndex])
                    }
                }
            }
        }

        // Started after the observer is registered, so the list and the title animation can finish
        // in either order.
        startAnimationSequence()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->// 获取导航栏的insets
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 调整按钮的底部Margin使其不被遮挡
            val navigationBarHeight = getDp(62) + systemBars.bottom.coerceAtLeast(getDp(20))
            binding.btnConfirm.updateLayoutParams<android.view.ViewGroup.MarginLayoutParams> {
                bottomMargin = navigationBarHeight
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    /**
     * Inflated with attachToRoot false, leaving attachment to the fragment.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrZalmefenFragRmindRecQuestionsBinding.inflate(inflater, container, false)

}
