/*
 * Shows a psychology-test result page. The result arrives as JSON in the hosting activity's
 * intent, and its texts are written into views kept INVISIBLE. Two long chains of nested
 * onComplete callbacks then reveal those views. The first chain drops the opening group in, types
 * the topic, then shows the theme, date, character and quick-select words, and finally sets
 * completedFirstStep; the observer registered in onCreate then starts the second chain of curved
 * tag entries, tips, details and the share button. A share child fragment is installed hidden when
 * the view is created. Tapping share or scrolling to the bottom makes it visible, snapshots a view
 * into JPEG bytes and pushes a ShareWebInfo into ShareVM.
 */
package com.quanetia.moodtalker.zalmefen.startalk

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
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkNewResultBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.quanetia.xindao.feature.image.toByteArray

class StarTalkNewDetailFrag : BaseVBindingFrag<MdrZalmefenFragStartalkNewResultBinding>() {

    // 按比例在两个颜色之间插值
    private fun evaluateColor(
        fraction: Float,
        startColor: Int,
        endColor: Int
    ): Int {
        // Each ARGB channel is interpolated linearly and cut to an Int by toInt, so the result
        // never overshoots either end. For fraction 0.5 from fully transparent 0 to opaque white
        // this gives argb(127,127,127,127), so the colour also darkens while it fades in. Only the
        // suspend overloads near the end of the class call it.
        val startA = Color.alpha(startColor)
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)

        val endA = Color.alpha(endColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)

        return Color.argb(
            (startA + fraction * (endA - startA)).toInt(),
            (startR + fraction * (endR - startR)).toInt(),
            (startG + fraction * (endG - startG)).toInt(),
            (startB + fraction * (endB - startB)).toInt()
        )
    }

    /**
     * Assigned in initData only after the intent JSON parses. startAnimationSequence reads it, so
     * it must run after that assignment or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var starResult: TalkHealPsychologyTestMsgBody
    /**
     * Created on first access through the base class's getViewModel. showSharePanel is its only
     * user here, handing it the picture-carrying share info.
     */
    private val shareViewModel: ShareVM by lazy {
        getViewModel(ShareVM::class.java)
    }
    /**
     * Starting vertical translation in pixels for the opening group. initializeViews parks those
     * views 950 px above their layout spot, and showFinalAnimation slides them back to 0.
     */
    private var offsetY: Float = -950f
    /**
     * Set to true by showSharePanel and never reset here. Once it is true, later calls hide
     * tvShare while the panel is shown.
     */
    private var isSharePanelShowing: Boolean = false
    /**
     * Bridge between the two animation chains. startAnimationSequence sets it to Unit at the end
     * of the first chain, and the observer added in onCreate then starts
     * continueYellowPotAnimations.
     */
    private val completedFirstStep = MutableLiveData<Unit>()

    /**
     * Lazy, so the same ShareLayoutFrag instance is handed to the transaction each time
     * initSharePanel runs.
     */
    private val shareFrag: ShareLayoutFrag by lazy { ShareLayoutFrag() }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrZalmefenFragStartalkNewResultBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner, so the callback runs only while the
        // fragment is at least started, and the observer goes away when the fragment is destroyed.
        // The emitted Unit carries no data.
        completedFirstStep.observe(this) { step ->
            // 当第一个条件满足时的处理
            continueYellowPotAnimations()
        }
    }

    //初始化分享面板
    private fun initSharePanel() {

        // Initial arguments for ShareLayoutFrag: a text-only ShareWebInfo of type 3 under
        // share_info, and an empty share_title. showSharePanel later sends a type 2 picture share
        // through ShareVM instead of changing these arguments.
        val bundle = Bundle().apply {
            putParcelable(
                "share_info", ShareWebInfo(
                    title = "惊了！超准的AI读心测试！",
                    content = "一下说中了我的想法",
                    shareUrl = null,
                    type = 3,
                )
            )
            putString("share_title", "")
        }
        shareFrag.arguments = bundle

        // commitAllowingStateLoss lets the transaction go through even after state has been saved.
        // The container is hidden right after, so the share UI stays off screen until
        // showSharePanel makes it visible.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.frag_share, shareFrag)
            commitAllowingStateLoss()
        }
        binding.fragShare.visibility = View.GONE
    }

    /**
     * 显示分享面板并更新分享信息
     */
    private fun showSharePanel() {
        // The coroutine runs in lifecycleScope, so it is cancelled together with the fragment. The
        // view changes run on Main, while the JPEG encoding and the view-model update run on IO.
        lifecycleScope.launch {
            var shareImage: Bitmap? = null
            // withContext returns its block's last expression, which is the result of
            // tvShareQrBackground.apply. So sharePanel is that view, not the frag_share container.
            val sharePanel = withContext(Dispatchers.Main) {
                // From the second call on the flag is already true, so the share button is hidden
                // while the panel shows.
                if (isSharePanelShowing) {
                    binding.tvShare.visibility = View.GONE
                }
                binding.fragShare.apply {
                    // Only alpha is animated to 1, starting from whatever alpha the view already
                    // has. Setting VISIBLE first makes the fade actually show.
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                }
                binding.tvShareQrBackground.apply {
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                }
            }
            // The snapshot is taken right after the two 300 ms fades start; it does not wait for
            // them to end.
            shareImage = sharePanel.drawToBitmap()
            withContext(Dispatchers.IO) {
                // The JPEG bytes become picFile of a type 2 ShareWebInfo, which is passed to
                // ShareVM.updateShareInfo.
                val byteArrayImage = shareImage?.toByteArray(Bitmap.CompressFormat.JPEG)
                val shareWebInfo = ShareWebInfo(
                    title = "林间聊愈室APP",
                    content = "你的AI心灵伙伴",
                    shareUrl = null,
                    picFile = byteArrayImage,
                    type = 2
                )
                shareViewModel.updateShareInfo(shareWebInfo)
            }
        }
        // Runs as soon as launch returns, without waiting for the coroutine body. A second quick
        // click therefore already sees true.
        isSharePanelShowing = true
    }

    // 统一处理 分享 点击
    private fun handleShareClick() {
        // Both the share button and the scroll listener come through here, so each call takes a
        // fresh snapshot and updates ShareVM again.
        showSharePanel()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initSharePanel()
        binding.tvShare.setOnClickListener {
            handleShareClick()
        }

        // Called on every scroll change. While the viewport's bottom is at or past the last
        // child's bottom, each further event at the end runs the share path again.
        binding.flNewResult.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                val contentHeight =
                    v.getChildAt(v.childCount - 1).bottom // 获取NestedScrollView内部内容的高度
                val scrollViewHeight = v.height // 获取NestedScrollView的高度
                val scrollY = v.scrollY // 获取当前滚动到的位置

                // 计算滚动到底部的距离
                val distanceToBottom = contentHeight - (scrollY + scrollViewHeight)

                // 判断是否滚动到底部
                if (distanceToBottom <= 0) {
                    // Example: last child bottom at 3000 px, view height 1800 px and scrollY 1200
                    // give 3000 - (1200 + 1800) = 0, so the panel is shown. scrollY 1100 gives
                    // 100, and nothing happens.
                    handleShareClick()
                }
            })
    }

    override fun initData(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.initData(view, savedInstanceState)
        // The result is read from the hosting activity's intent extra extras_data as JSON. Any
        // exception thrown while parsing is turned into null.
        val data = activity?.intent?.getStringExtra("extras_data")
        val source = try {
            getCompatJson().fromJson(data, TalkHealPsychologyTestMsgBody::class.java)
        } catch (e: Exception) {
            null
        }
        // Without a result the activity is backed out. The method returns before starResult is set
        // and before any animation starts.
        if (source == null) {
            activity?.safeBackPressed()
            return
        }
        starResult = source
        // The avatar here and the nickname further down both come from getUserInfo; a null user
        // leaves headImg null.
        val headImg = getUserInfo()?.fullImg
        binding.resultHead.loadImageSilent(headImg)
        val topic = source.storyCollation
        val starResult1 = source.starResult1
        val theme = starResult1?.statusDesignation
        val shortText = starResult1?.subconsciousness
        val tag1 = starResult1?.clause1
        val tag2 = starResult1?.clause2
        val tag3 = starResult1?.clause3
        val quickSelectedTags = source.chooseWords

        val starResult2 = source.starResult2
        val subconsciousTip1Text = starResult2?.consciousTitle
        val subconsciousTabText1 = starResult2?.consciousContent
        val subconsciousTip2Text = starResult2?.situationTitle
        val subconsciousText = starResult2?.situationContent
        val subconsciousFitText = starResult2?.suitable
        val subconsciousUnFitText = starResult2?.fear
        // 主题
        theme?.let {
            // Each non-null text is written now but kept INVISIBLE, so it still takes its layout
            // space; the animation helpers later switch it to VISIBLE. A null value skips its
            // block and leaves that view as the layout defines it.
            binding.tvTheme.text = it
            binding.tvTheme.visibility = View.INVISIBLE
        }
        // 简短文本
        shortText?.let {
            binding.tvDescribe.text = it
            binding.tvDescribe.visibility = View.INVISIBLE
        }
        //日期
        binding.tvDate.text = TimeUtils.date2String(source.recordDate, "——M月d日")
        // 标签1
        tag1?.let {
            // The three tags are revealed by the second chain, where each slides in on a curve
            // together with its pot view.
            binding.tvYellowPotText1.text = it
            binding.tvYellowPotText1.visibility = View.INVISIBLE
        }
        // 标签2
        tag2?.let {
            binding.tvYellowPotText2.text = it
            binding.tvYellowPotText2.visibility = View.INVISIBLE
        }
        // 标签3
        tag3?.let {
            binding.tvYellowPotText3.text = it
            binding.tvYellowPotText3.visibility = View.INVISIBLE
        }

        // 快选词
        quickSelectedTags?.forEachIndexed { index, tag ->
            when (index) {
                0 -> {
                    // Only indexes 0 to 3 are written, so a fifth word or later is ignored. With
                    // fewer than four words, the remaining views keep their layout text. These
                    // views are not set INVISIBLE here; the first chain fades each one to a low
                    // alpha.
                    binding.tvSelectWord1.text = tag
                }

                1 -> {
                    binding.tvSelectWord2.text = tag
                }

                2 -> {
                    binding.tvSelectWord3.text = tag
                }

                3 -> {
                    binding.tvSelectWord4.text = tag
                }
            }
        }
        subconsciousTip1Text?.let {
            binding.tvSubconsciousTip1.text = it
            binding.tvSubconsciousTip1.visibility = View.INVISIBLE
        }

        // A missing user gives an empty nickname, so the line shows only the fixed suffix.
        val nickName = getUserInfo()?.nickName ?: ""
        setTwoColorText(binding.tvSubconscious, nickName)

        subconsciousTip2Text?.let {
            binding.tvSubconsciousTip2.text = it
            binding.tvSubconsciousTip2.visibility = View.INVISIBLE
        }

        subconsciousTabText1?.let {
            binding.tvSubconsciousDetail1.text = it
            binding.tvSubconsciousDetail1.visibility = View.INVISIBLE
        }

        subconsciousText?.let {
            binding.tvSubconsciousDetail2.text = it
            binding.tvSubconsciousDetail2.visibility = View.INVISIBLE
        }

        subconsciousFitText?.let {
            binding.tvSubconsciousFitText.text = it
            binding.tvSubconsciousFitText.visibility = View.INVISIBLE
        }

        subconsciousUnFitText?.let {
            binding.tvSubconsciousUnfitText.text = it
            binding.tvSubconsciousUnfitText.visibility = View.INVISIBLE
        }

        // Starts the first chain only after every field is filled. topic, taken from
        // storyCollation, is typed out with the connectWords set in bold.
        startAnimationSequence(topic)
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.initView(view, savedInstanceState)
        // Each inset dispatch recomputes the share button's top margin and the share container's
        // bottom padding. The insets are returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val sysBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // 顶部外边距取状态栏高度
            val topPadding = sysBarInsets.top
            // 应用到分享按钮
            val params = binding.tvShare.layoutParams as ViewGroup.MarginLayoutParams
            // Using the status bar height as the top margin keeps the share button below the
            // status bar.
            params.topMargin = topPadding
            binding.tvShare.layoutParams = params

            // 处理底部导航栏
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 底部内边距（导航栏高度 - 20dp，不小于0）
            val bottomPadding =
                (imeInsets.bottom - 20.getDp()).coerceAtLeast(0)

            // Example: a 126 px navigation bar with 20.getDp() equal to 55 px gives 71 px of
            // bottom padding. A 40 px bar gives -15, which is clamped to 0. The other three
            // paddings are kept as they are.
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                bottomPadding
            )
            windowInsets
        }
    }

    private fun startAnimationSequence(topic: String?) {
        // connectWords are the words set in bold in the typed topic; null means none are bold.
        val highlightWords = starResult.connectWords
        // 先执行第一个动画
        initializeViews()
        // A null topic is shown as empty text, so the chain still reaches the
        // completedFirstStep update and the second sequence starts.
        showSubconsciousViews {
            // 在第一个动画完成后执行高亮动画
            (topic ?: "").let {
                // First chain so far: the five opening views fade in while still 950 px up, then
                // the topic is typed into tvSubconsciousDetail. Each later step starts from the
                // previous step's onComplete.
                showHighlightTextOneByOne(
                    textView = binding.tvSubconsciousDetail,
                    content = it,
                    words = highlightWords
                ) {
                    // 执行后续动画
                    showFinalAnimation {
                        // showFinalAnimation calls its callback right after starting its 800 ms
                        // slide. The theme views therefore begin fading in while the opening group
                        // is still moving.
                        showThemeViews {
                            showQuotesImage {
                                showDescribeOneByOne {
                                    showDateOneByOne {
                                        showCharacterViews {
                                            showUniversityViews {
                                                // The quick-select words appear in the order 1, 4,
                                                // 2, 3, each fading to its own low alpha.
                                                showSelectWordOneViews {
                                                    showSelectWordFourViews {
                                                        showSelectWordTwoViews {
                                                            // The last step sets completedFirstStep on the main
                                                            // thread, which hands control to
                                                            // continueYellowPotAnimations through the observer.
                                                            showSelectWordThreeViews {
                                                                // 第一个动画走完，通知可以开始潜意识下内容动画
                                                                completedFirstStep.value = Unit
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

    // 初始化视图状态
    private fun initializeViews() {
        // 设置所有需要动画的View为VISIBLE和透明
        val views = listOf(
            binding.tvEmoji,
            binding.tvSubconscious,
            binding.tvMist2,
            binding.tvSubconsciousUp,
            binding.tvSubconsciousDown
        )
        // Each view becomes visible but transparent, moved up by offsetY. tvSubconsciousDetail is
        // only moved, because showHighlightTextOneByOne hides its characters with a transparent
        // span instead of alpha.
        views.forEach { view ->
            view.visibility = View.VISIBLE
            view.translationY = offsetY
            view.alpha = 0f
        }
        binding.tvSubconsciousDetail.translationY = offsetY
    }

    // 执行与第一步，截然相反的动画
    private fun showFinalAnimation(onComplete: () -> Unit) {
        // 设置初始状态
        binding.tvSubconsciousDown.visibility = View.VISIBLE
        // tvSubconsciousDown was already faded in by showSubconsciousViews. Resetting it to
        // transparent and 950 px up makes it fade in again during the slide.
        binding.tvSubconsciousDown.alpha = 0f
        binding.tvSubconsciousDown.translationY = offsetY

        // 创建动画
        val views = listOf(
            binding.tvEmoji,
            binding.tvSubconscious,
            binding.tvMist2,
            binding.tvSubconsciousUp,
            binding.tvSubconsciousDetail,
            binding.tvSubconsciousDown  // 添加到动画队列
        )

        // ViewPropertyAnimator moves every view from its current translation to 0 and its alpha to
        // 1 over 800 ms, all at the same time. For views already at alpha 1, only the slide is
        // visible.
        views.forEach { view ->
            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(800)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
        // Called as soon as the animations start, not when they end.
        onComplete()
    }

    // 动画执行顺序
    private fun showSubconsciousViews(onComplete: () -> Unit) {
        val views = listOf(
            binding.tvEmoji,
            binding.tvSubconscious,
            binding.tvMist2,
            binding.tvSubconsciousUp,
            binding.tvSubconsciousDown
        )
        // With only views and onComplete given, Kotlin picks the fade-only overload, because it
        // leaves fewer default parameters unfilled. Five views at the defaults take about 5 × 800
        // + 4 × 200 = 4800 ms.
        showViewsSequentially(
            views = views,
            onComplete = onComplete
        )
    }

    // 显示第一个黄色香炉
    private fun showYellowPotTextOneViews(onComplete: () -> Unit) {
        val views = listOf(
            binding.tvYellowPotText1,
            binding.tvYellowPot1
        )
        // Passing direction selects the curved overload. With distance 100 and curveHeight 18, the
        // view enters from 100 px to the left, and since the control point sits 18 px up, the
        // quadratic arc rises at most 9 px above the line.
        showViewsSequentially(
            views = views,
            duration = 1200L,
            direction = CurveDirection.LEFT_TO_RIGHT,
            distance = 100f,
            curveHeight = 18f,
            onComplete = onComplete
        )
    }

    // 显示第二个黄色香炉
    private fun showYellowPotTextTwoViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvYellowPotText2, binding.tvYellowPot2),
            duration = 1200L,
            direction = CurveDirection.LEFT_TO_RIGHT,
            distance = 100f,
            curveHeight = 18f,
            onComplete = onComplete
        )
    }

    // 显示第三个黄色香炉
    private fun showYellowPotTextThreeViews(onComplete: () -> Unit) {
        // RIGHT_TO_LEFT mirrors the path, so this tag enters from 100 px to the right of its spot.
        showViewsSequentially(
            views = listOf(binding.tvYellowPotText3, binding.tvYellowPot3),
            duration = 1200L,
            direction = CurveDirection.RIGHT_TO_LEFT,
            distance = 100f,
            curveHeight = 18f,
            onComplete = onComplete
        )
    }

    /**
     * The fade-only helpers from here to showShareViews show a star or image and then its text,
     * one after the other: 800 ms each with 200 ms between.
     */
    private fun showSubconsciousTipOneViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvWhiteStar3, binding.tvSubconsciousTip1),
            onComplete = onComplete
        )
    }

    private fun showSubconsciousDetailOneViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvSubconsciousDetail1),
            onComplete = onComplete
        )
    }

    private fun showSubconsciousTipTwoViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvWhiteStar4, binding.tvSubconsciousTip2),
            onComplete = onComplete
        )
    }

    private fun showSubconsciousDetailTwoViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvSubconsciousDetail2),
            onComplete = onComplete
        )
    }

    private fun showSubconsciousFitViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvSubconsciousFitImage, binding.tvSubconsciousFitText),
            onComplete = onComplete
        )
    }

    private fun showSubconsciousUnFitViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvSubconsciousUnfitImage, binding.tvSubconsciousUnfitText),
            onComplete = onComplete
        )
    }

    /**
     * tvShare is faded in as the last step of the second chain, and its callback does nothing.
     */
    private fun showShareViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvShare),
            onComplete = onComplete
        )
    }

    // 黄色香炉动画
    private fun continueYellowPotAnimations() {
        // 一个一个出现
        //先显示第二个

        showYellowPotTextTwoViews {
            // Reached after tag 2 has finished. The chain goes on with tag 1, tag 3, both tips and
            // details, fit, unfit and finally the share button, each started from the previous
            // callback.
            showYellowPotTextOneViews {
                showYellowPotTextThreeViews {
                    // 接着继续下面的动画
                    showSubconsciousTipOneViews {
                        showSubconsciousDetailOneViews {
                            showSubconsciousTipTwoViews {
                                showSubconsciousDetailTwoViews {
                                    showSubconsciousFitViews {
                                        showSubconsciousUnFitViews {
                                            showShareViews {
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

    // 逐字显示动画
    private fun showTextOneByOne(
        textView: TextView,
        @ColorRes colorRes: Int = R.color.color_77D5C6,
        onComplete: () -> Unit
    ) {
        // 保存原始文本
        val originalText = textView.text.toString()
        // colorRes is resolved with requireContext, so this must run while the fragment is
        // attached. The default is color_77D5C6, but every caller here passes color_FFFFFF.
        val color = ContextCompat.getColor(requireContext(), colorRes)

        // 设置 TextView 可见并将文字设为透明
        textView.text = originalText
        textView.visibility = View.VISIBLE
        // A base text colour of 0 is fully transparent, so characters outside the span stay
        // invisible until the span reaches them.
        textView.setTextColor(0) // 设置透明色

        // 创建 SpannableString 用于颜色变化
        val spannableString = SpannableString(originalText)

        // The same ForegroundColorSpan object is set again on each step, which only moves its
        // range. The coloured part thus grows from [0,1) to the whole text, one character every
        // 100 ms. A 12-character text takes about 1.2 s, and an empty text calls onComplete at
        // once.
        lifecycleScope.launch {
            // 创建颜色跨度
            val colorSpan = ForegroundColorSpan(color)

            // 逐字显示动画
            originalText.forEachIndexed { index, _ ->
                spannableString.setSpan(
                    colorSpan,
                    0,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 对已显示的字符设置颜色
                textView.text = spannableString // 更新文本
                delay(100) // 逐字显示间隔
            }
            onComplete.invoke() // 动画完成后调用
        }
    }

    // 逐字显示文本，并加粗其中的关键词
    private fun showHighlightTextOneByOne(
        textView: TextView,
        content: String,
        words: List<String>?,
        onComplete: () -> Unit
    ) {
        // A base transparent span over the full length hides every character while the text still
        // takes its final layout.
        val spannableString = SpannableStringBuilder(content)

        // 设置整体文本颜色为透明
        spannableString.setSpan(
            ForegroundColorSpan(Color.TRANSPARENT),
            0,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 用于记录高亮的字符索引
        val highlightedIndices = mutableMapOf<Int, Boolean>()

        // 设置加粗效果
        words?.forEach { word ->
            var index = content.indexOf(word)
            // Every occurrence is found, and the search restarts at index + 1, so overlapping
            // matches count too. Example: content abcab with words [ab] marks indices 0, 1, 3 and
            // 4 and bolds [0,2) and [3,5).
            while (index >= 0) {
                // 标记词语范围内的字符为true
                for (i in index until (index + word.length)) {
                    highlightedIndices[i] = true
                }

                // 设置加粗效果
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                index = content.indexOf(word, index + 1)
            }
        }

        textView.text = spannableString
        textView.visibility = View.VISIBLE

        // Every 100 ms one more character gets its own colour span on top of the transparent base:
        // white for marked characters, black for the rest. The builder is assigned to the TextView
        // again after each change.
        lifecycleScope.launch {
            // 逐字显示动画
            content.forEachIndexed { index, _ ->
                // 为当前字符设置颜色 - 默认为黑色
                val currentCharColor = when (highlightedIndices[index]) {
                    // 词语内的字符设为白色
                    true -> Color.WHITE
                    // 词语外的字符保持黑色
                    else -> Color.BLACK
                }

                // Spans are never removed, so each character ends up with both the transparent
                // span and its own colour span.
                spannableString.setSpan(
                    ForegroundColorSpan(currentCharColor),
                    index,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                textView.text = spannableString
                delay(100)
            }
            onComplete.invoke()
        }
    }

    /**
     * Picks the side the curved path in the second showViewsSequentially overload starts from. The
     * callers in this class pass only LEFT_TO_RIGHT and RIGHT_TO_LEFT.
     */
    enum class CurveDirection {
        LEFT_TO_RIGHT, // 从左到右的弧线
        RIGHT_TO_LEFT, // 从右到左的弧线
        TOP_TO_BOTTOM, // 从上到下的弧线
        BOTTOM_TO_TOP  // 从下到上的弧线
    }

    /**
     * 依次淡入显示一组View
     *
     * @param views           需要依次显示的View列表
     * @param duration        每个View动画的时长（毫秒）
     * @param delay           View之间动画的延迟（毫秒）
     * @param targetAlpha     目标透明度（0-1）
     * @param onComplete      所有View动画完成后的回调
     */
    private fun showViewsSequentially(
        views: List<View>,
        duration: Long = 800,
        delay: Long = 200,
        targetAlpha: Float = 1f,
        onComplete: () -> Unit
    ) {
        // 初始化View
        views.forEach { view ->
            view.visibility = View.VISIBLE
            // All views are shown transparent at once, before the coroutine starts. Later views
            // are therefore invisible but already take space while the earlier ones fade.
            view.alpha = 0f
        }

        // The fade is driven by reading the clock every 16 ms rather than by an Animator. The
        // interpolated value is cos((t + 1)π)/2 + 0.5, for example 0.5 at t = 0.5. Total time is
        // about n × duration + (n − 1) × delay; two views at the defaults take about 1800 ms.
        lifecycleScope.launch {
            views.forEachIndexed { index, view ->
                val startTime = System.currentTimeMillis()

                // 当前View的淡入动画
                while (System.currentTimeMillis() - startTime < duration) {
                    val elapsed = System.currentTimeMillis() - startTime
                    val fraction = elapsed.toFloat() / duration

                    val interpolated = AccelerateDecelerateInterpolator().getInterpolation(fraction)

                    view.alpha = interpolated * targetAlpha
                    // The parameter delay is a Long, yet delay(16) still resolves to the coroutine
                    // delay function, because a Long cannot be invoked; delay(delay) passes the
                    // parameter.
                    delay(16) // 约60fps
                }

                // 确保最终状态准确
                view.alpha = targetAlpha

                // 如果不是最后一个View，添加延迟
                if (index < views.size - 1) {
                    delay(delay)
                }
            }

            // 所有View动画完成后的回调
            onComplete.invoke()
        }
    }

    /**
     * 平滑显示一组View（带弧线动画效果）
     *
     * @param views           需要依次显示的View列表
     * @param duration        每个View动画的时长（毫秒）
     * @param delay           View之间动画的延迟（毫秒）
     * @param targetAlpha     目标透明度（0-1）
     * @param direction       弧线动画方向
     * @param distance        动画距离（像素）
     * @param curveHeight     弧线高度（像素）
     * @param onComplete      所有View动画完成后的回调
     */
    private fun showViewsSequentially(
        views: List<View>,
        duration: Long = 800,
        delay: Long = 200,
        targetAlpha: Float = 1f,
        direction: CurveDirection = CurveDirection.LEFT_TO_RIGHT,
        distance: Float = 100f,
        curveHeight: Float = 100f,
        onComplete: () -> Unit
    ) {
        // 创建路径
        val path = Path().apply {
            // The quadratic path always ends at (0,0), the view's layout position, and starts
            // distance px away on the chosen side. curveHeight offsets the control point across
            // the direction of travel, so the largest sideways deviation is curveHeight / 2.
            when (direction) {
                CurveDirection.LEFT_TO_RIGHT -> {
                    moveTo(-distance, 0f)
                    quadTo(-distance / 2, -curveHeight, 0f, 0f)
                }

                CurveDirection.RIGHT_TO_LEFT -> {
                    moveTo(distance, 0f)
                    quadTo(distance / 2, -curveHeight, 0f, 0f)
                }

                CurveDirection.TOP_TO_BOTTOM -> {
                    moveTo(0f, -distance)
                    quadTo(curveHeight, -distance / 2, 0f, 0f)
                }

                CurveDirection.BOTTOM_TO_TOP -> {
                    moveTo(0f, distance)
                    quadTo(curveHeight, distance / 2, 0f, 0f)
                }
            }
        }

        // 创建路径测量工具
        val pathMeasure = PathMeasure(path, false)
        // Output buffer reused by getPosTan: index 0 holds x and index 1 holds y of the current
        // point on the path.
        val point = FloatArray(2)

        lifecycleScope.launch {
            // Unlike the fade overload, each view is made visible and moved to the path start only
            // when its turn comes, so later views keep their earlier state until then.
            views.forEachIndexed { index, view ->
                // 初始化View
                view.visibility = View.VISIBLE
                when (direction) {
                    CurveDirection.LEFT_TO_RIGHT -> view.translationX = -distance
                    CurveDirection.RIGHT_TO_LEFT -> view.translationX = distance
                    CurveDirection.TOP_TO_BOTTOM -> view.translationY = -distance
                    CurveDirection.BOTTOM_TO_TOP -> view.translationY = distance
                }
                view.alpha = 0f

                val startTime = System.currentTimeMillis()
                // The same length applies to every view. getPosTan at pathLength × interpolated
                // maps eased time to a point, so 0.5 lands halfway along the arc length.
                val pathLength = pathMeasure.length

                // 当前View的动画
                while (System.currentTimeMillis() - startTime < duration) {
                    val elapsed = System.currentTimeMillis() - startTime
                    val fraction = elapsed.toFloat() / duration

                    // 使用AccelerateDecelerateInterpolator
                    val interpolated = AccelerateDecelerateInterpolator().getInterpolation(fraction)

                    // 获取路径上的点
                    pathMeasure.getPosTan(pathLength * interpolated, point, null)

                    when (direction) {
                        CurveDirection.LEFT_TO_RIGHT, CurveDirection.RIGHT_TO_LEFT -> {
                            view.translationX = point[0]
                            view.translationY = point[1]
                        }

                        CurveDirection.TOP_TO_BOTTOM, CurveDirection.BOTTOM_TO_TOP -> {
                            view.translationY = point[1]
                            view.translationX = point[0]
                        }
                    }

                    view.alpha = interpolated * targetAlpha
                    delay(16) // 约60fps
                }

                // 确保最终状态准确
                view.translationX = 0f
                view.translationY = 0f
                view.alpha = targetAlpha

                // 如果不是最后一个View，添加延迟
                if (index < views.size - 1) {
                    delay(delay)
                }
            }

            // 所有View动画完成后的回调
            onComplete.invoke()
        }
    }

    private fun showSelectWordFourViews(onComplete: () -> Unit) {
        // 创建一个列表来管理View显示顺序
        val views = listOf(
            binding.tvSelectWord4
        )
        // Uses the fade-only overload with targetAlpha 0.14, so the word stays faint. The four
        // quick-select helpers use 0.16, 0.14, 0.12 and 0.1 for words 1, 4, 2 and 3.
        showViewsSequentially(
            views = views,
            targetAlpha = 0.14f,
            onComplete = { onComplete() }
        )
    }

    private fun showSelectWordTwoViews(onComplete: () -> Unit) {
        // 创建一个列表来管理View显示顺序
        val views = listOf(
            binding.tvSelectWord2
        )
        showViewsSequentially(
            views = views,
            targetAlpha = 0.12f,
            onComplete = { onComplete() }
        )
    }

    private fun showSelectWordOneViews(onComplete: () -> Unit) {
        // 创建一个列表来管理View显示顺序
        val views = listOf(
            binding.tvSelectWord1
        )
        showViewsSequentially(
            views = views,
            targetAlpha = 0.16f,
            onComplete = { onComplete() }
        )
    }

    private fun showSelectWordThreeViews(onComplete: () -> Unit) {
        // 创建一个列表来管理View显示顺序
        val views = listOf(
            binding.tvSelectWord3
        )
        showViewsSequentially(
            views = views,
            targetAlpha = 0.1f,
            onComplete = { onComplete() }
        )
    }

    /**
     * 平滑显示View（淡入效果）
     *
     * @param view        需要显示的View
     * @param duration    动画时长（毫秒）
     * @param onComplete  动画完成后的回调
     */
    private fun showViewWithFade(
        view: View,
        duration: Long = 200,
        onComplete: () -> Unit
    ) {
        // 初始化View
        view.visibility = View.VISIBLE
        view.alpha = 0f

        // The same clock-driven fade as showViewsSequentially, for a single view and fixed to
        // alpha 1. showQuotesImage uses the 200 ms default.
        lifecycleScope.launch {
            val startTime = System.currentTimeMillis()

            // 淡入动画
            while (System.currentTimeMillis() - startTime < duration) {
                val elapsed = System.currentTimeMillis() - startTime
                val fraction = elapsed.toFloat() / duration

                // 使用AccelerateDecelerateInterpolator
                val interpolated = AccelerateDecelerateInterpolator().getInterpolation(fraction)

                // 更新透明度
                view.alpha = interpolated

                delay(16) // 约60fps
            }

            // 确保最终状态准确
            view.alpha = 1f

            onComplete.invoke()
        }
    }

    // 组合动画
    private fun showDescribeOneByOne(onComplete: () -> Unit) {
        // Describe TextView
        showTextOneByOne(
            textView = binding.tvDescribe,
            colorRes = R.color.color_FFFFFF,
            onComplete = onComplete
        )
    }

    /**
     * Example: nickname Ann gives Ann的潜意识世界, 9 characters long; [0,3) gets color_77D5C6 and [3,9)
     * gets white.
     */
    private fun setTwoColorText(textView: TextView, _text: String) {
        val nickName = _text
        val fullText = "${nickName}的潜意识世界"

        val spannableString = SpannableString(fullText)

        // 设置昵称部分为青绿色
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_77D5C6
                )
            ),
            0, // 起始位置
            nickName.length, // 结束位置
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置其余部分为白色
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            nickName.length, // 起始位置
            fullText.length, // 结束位置
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
    }

    private fun showDateOneByOne(onComplete: () -> Unit) {
        // Date TextView
        showTextOneByOne(
            textView = binding.tvDate,
            colorRes = R.color.color_FFFFFF,
            onComplete = onComplete
        )
    }

    private fun showCharacterViews(onComplete: () -> Unit) {
        // Fades tvCharacter in first, then the avatar loaded in initData.
        showViewsSequentially(
            views = listOf(binding.tvCharacter, binding.resultHead),
            onComplete = onComplete
        )
    }

    private fun showUniversityViews(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.tvUniversity),
            onComplete = onComplete
        )
    }

    private fun showTitleTextOneByOne(onComplete: () -> Unit) {
        // SubconsciousDetail TextView
        showTextOneByOne(
            textView = binding.tvSubconsciousDetail,
            colorRes = R.color.color_FFFFFF,
            onComplete = onComplete
        )
    }

    private fun showQuotesImage(onComplete: () -> Unit) {
        showViewWithFade(
            binding.tvWhiteQuotes,
            onComplete = onComplete
        )
    }

    private fun showThemeViews(onComplete: () -> Unit) {
        // The four views fade in one after another, taking about 4 × 800 + 3 × 200 = 3800 ms
        // before the quotes image starts.
        showViewsSequentially(
            views = listOf(
                binding.tvWhiteStar1,
                binding.tvTheme,
                binding.tvMist1,
                binding.tvWhiteStar2
            ),
            onComplete = onComplete
        )
    }

    // 带关键字高亮的文字显示逻辑
    /**
     * 逐个字符显示文字的方法
     *
     * @param content 内容
     * @param onComplete 完成回调
     * @param keywordPositions 关键词位置
     * @param spannableBuilder 可绘制的构建器
     * @param textView 文本视图
     */
    private suspend fun showHighlightTextOneByOne(content: String, onComplete: () -> Unit, keywordPositions: MutableMap<Int,Boolean>, spannableBuilder: SpannableStringBuilder, textView: TextView) {
        // Runs on Main. A new 200 ms ValueAnimator starts for each character, 15 ms after the
        // previous one, so many run at once. onComplete is called right after the last animator
        // starts, not when it ends; with 20 characters it runs at about 300 ms, while the last
        // fade finishes near 485 ms.
        withContext(Dispatchers.Main) {
            // 逐个显示文字
            for (i in content.indices) {

                // 使用 ValueAnimator 实现逐个字符显示
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200 // 每个字符动画持续时间
                    interpolator = AccelerateDecelerateInterpolator()

                    addUpdateListener { animation ->
                        val fraction = animation.animatedValue as Float

                        // 创建颜色渐变效果
                        val startColor = Color.TRANSPARENT // 起始颜色为透明
                        // Positions marked true in keywordPositions fade toward the keyword
                        // colour, and all others toward white. Every animation frame adds another
                        // span rather than replacing the earlier one.
                        val endColor = if (keywordPositions[i] == true) {
                            Color.parseColor("#77D5C6") // 关键字高亮颜色
                        } else {
                            Color.parseColor("#FFFFFF") // 普通字符颜色
                        }

                        // 颜色插值
                        val interpolatedColor = evaluateColor(fraction, startColor, endColor)

                        // 更新 spannableBuilder 中当前字符的颜色
                        spannableBuilder.setSpan(
                            ForegroundColorSpan(interpolatedColor),
                            i,
                            i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 更新 TextView
                        textView.text = spannableBuilder
                    }
                }

                // 启动动画
                animator.start()
                // 每个字符之间稍微延迟一下，使动画更连贯
                delay(15) // 调整这个值来控制动画速度
            }
            onComplete()
        }
    }

    private suspend fun showTextOneByOne(fullText: String ,onComplete: () -> Unit, textColor: Int, spannableString: SpannableString, textView: TextView) {
        // 500 ms per character, each starting 30 ms after the previous one. Example: 10 characters
        // start at 0, 30, … 270 ms; onComplete runs at about 300 ms, and the last character
        // finishes near 770 ms.
        withContext(Dispatchers.Main) {
            // 逐个显示文字
            for (i in fullText.indices) {

                // 使用 ValueAnimator 实现逐个字符显示
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 500 // 每个字符动画持续时间
                    interpolator = AccelerateDecelerateInterpolator()

                    addUpdateListener { animation ->
                        val fraction = animation.animatedValue as Float

                        val alpha = fraction
                        // Starting from 0x00000000 also moves RGB up from 0. At fraction 0.25
                        // toward opaque white, for example, the colour is argb(63,63,63,63).
                        val colorWithAlpha = evaluateColor(alpha, 0x00000000, textColor)

                        // 更新当前字符的颜色
                        spannableString.setSpan(
                            ForegroundColorSpan(colorWithAlpha),
                            i,
                            i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 更新 TextView
                        textView.text = spannableString
                    }
                }

                // 启动动画
                animator.start()

                // 每个字符之间稍微延迟一下，使动画更连贯
                delay(30) // 调整这个值来控制动画速度
            }
            onComplete()
        }
    }

    /**
     * 显示带淡入效果的视图
     */
    private suspend fun showViewWithFade(duration: Long, onComplete: () -> Unit, view: View) {
        // Visibility is not changed here, so a GONE or INVISIBLE view stays hidden while its alpha
        // runs from 0 to 1.
        withContext(Dispatchers.Main) {
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    view.alpha = fraction
                }
            }

            animator.start()
            // 不等待动画结束即执行回调
            onComplete() // 执行回调
        }
    }

    /**
     * 逐个显示视图
     */
    private suspend fun showViewsSequentially(views: List<View>, targetAlpha: Float, duration: Long, delay: Long, onComplete: () -> Unit) {
        // Each view's alpha is animated from its current value to targetAlpha with
        // ViewPropertyAnimator. The loop waits only delay ms between starts, so onComplete runs
        // about views.size × delay after the call, while the last fade may still be running.
        withContext(Dispatchers.Main) {
            for (view in views) {
                view.animate()
                    .alpha(targetAlpha)
                    .setDuration(duration)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()

                delay(delay)
            }

            // 调用完成回调
            onComplete()
        }
    }

}
