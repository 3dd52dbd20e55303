/*
 * This fragment shows a survey step that fills a horizontally paged list of review cards from the
 * survey config and plays a staged intro. initView sets the hidden start state, sets up the card
 * list and asks the shared survey view model for the config. When the config arrives, initData
 * chains the steps through end-of-text listeners. The age line types out first, then the title
 * with the status tag highlighted, then the cup animation. Timed delays then bring in the road and
 * animals, then the cards, then the continue button, and finally start automatic card scrolling.
 */
package com.quanetia.moodtalker.questionnaire

import com.chad.library.adapter.base.BaseQuickAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragMarkBinding
import com.quanetia.ui.clickToScale
import com.quanetia.util.dp
import com.quanetia.xindao.entity.EvaluationCardBean
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyMarkFrag : BaseSurveyFrag<MdrQuestionnaireFragMarkBinding>() {

    private val reviewAdapter by lazy { ReviewAdapter() }

    /**
     * Attached to rvCard in initView so scrolling settles on one card; autoScroll also uses it to
     * find the card currently in place.
     */
    private val snapHelper = PagerSnapHelper()

    private var ageText: String = ""

    /**
     * Filled by the statusStr observer and read only when the age text finishes typing, so the
     * title shows whatever tag is held at that moment, or an empty string if none has arrived.
     */
    private var tagText: String = ""


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each non-null config emission refills the cards and runs the whole intro chain again; a
        // null emission is ignored.
        observe(surveyVM.surveyConfig) {
            it ?: return@observe
            // 年龄提示文字
            ageText = it.agePrompt ?: "林间深受朋友的好评"
            // 卡片数据
            it.evaluationCards?.let { cards ->
                reviewAdapter.setList(cards)
            }
            // 开始标题动画
            binding.tvAge.showText(ageText, true)
            binding.tvAge.speedRatio = 1.5f
            // The steps are nested so that each one waits for the previous text to finish: the
            // title starts only after the age line ends, and the cup starts only after the title
            // ends.
            binding.tvAge.textEndListener = SafeTask<Boolean>(this) {
                binding.tvTitle.showText(
                    "我们会帮**$tagText**的你 越来越好".formatDoubleStarBoldText(
                        "#FF9400".safeColor(),
                        false
                    ),
                    true
                )
                binding.tvTitle.speedRatio = 1.5f
                binding.tvTitle.textEndListener = SafeTask<Boolean>(this) {
                    binding.titleLine.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                    binding.pvCup.openAssets("questionnaire/survey_cup_in.pag")
                    // One loop, so the cup plays once and stops.
                    binding.pvCup.setLoops(1)
                    // 2s
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(2000)
                        // 弹出轨迹
                        binding.pvRoad.openAssets("questionnaire/moment_comment_road.pag")
                        binding.pvFox.openAssets("questionnaire/moment_bike_fox.pag")
                        binding.pvBeer.openAssets("questionnaire/moment_bike_bear.pag")
                        binding.pvDeer.openAssets("questionnaire/moment_bike_deer.pag")
                        binding.pvRoad.animate()
                            .alpha(1f)
                            .setDuration(500)
                            .start()
                        binding.pvFox.animate()
                            .alpha(1f)
                            .setDuration(500)
                            .start()
                        binding.pvBeer.animate()
                            .alpha(1f)
                            .setDuration(500)
                            .start()
                        binding.pvDeer.animate()
                            .alpha(1f)
                            .setDuration(500)
                            .start()

                        // 弹出卡片
                        delay(800)
                        // Cards slide back from the off-screen offset set in init to their normal
                        // position.
                        binding.rvCard.animate()
                            .alpha(1f)
                            .translationX(0f)
                            .setDuration(500)
                            .start()
                        // 弹出按钮
                        delay(500)
                        binding.btnContinue.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(360)
                            .start()
                        delay(500)
                        autoScroll()
                    }
                }
            }
        }
        observe(surveyVM.statusStr) {
            tagText = it ?: ""
        }

    }

    /**
     * Every 8 s this moves one card forward and wraps at the end. For example, with 3 cards at
     * position 2, (2 + 1) % 3 = 0, so the list scrolls back to the first card. A tick does nothing
     * when there is at most one card or the layout manager is not linear.
     */
    fun autoScroll() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The loop never breaks on its own; only cancelling the view lifecycle scope ends it.
            while (true) {
                delay(8000)
                val layoutManager = binding.rvCard.layoutManager as? LinearLayoutManager
                val total = reviewAdapter.itemCount
                if (layoutManager != null && total > 1) {
                    val snapView = snapHelper.findSnapView(layoutManager)
                    val currentPos = if (snapView != null) {
                        layoutManager.getPosition(snapView)
                    } else {
                        // If no view is snapped, for example mid-fling, the first visible item is
                        // used as the current position.
                        layoutManager.findFirstVisibleItemPosition()
                    }
                    val nextPos = (currentPos + 1) % total
                    binding.rvCard.smoothScrollToPosition(nextPos)
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 适配导航条
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val params = binding.btnContinue.layoutParams as ViewGroup.MarginLayoutParams
            // Bottom margin is the navigation bar inset, with a floor of 10 dp, plus 38 dp. An
            // inset of 24 dp gives 62 dp, and an inset of 0 gives 48 dp. The insets are returned
            // unconsumed.
            params.bottomMargin = (bottomInset.bottom.coerceAtLeast(10.dp) + 38.dp)
            binding.btnContinue.layoutParams = params
            insets
        }
        // The result arrives later through the surveyConfig observer registered in initData.
        surveyVM.getConfig()
        binding.rvCard.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = reviewAdapter
            // 30 dp of side padding converted to pixels (density 3 gives 90 px). Together with
            // clipToPadding false, this lets neighbouring cards show at the edges.
            val padding = (30 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
        }
        snapHelper.attachToRecyclerView(binding.rvCard)
        // 初始状态
        init()
        binding.btnContinue.setOnClickListener {
            // Taps are ignored until the button's fade-in has reached full opacity, so the button
            // cannot be used while hidden or still animating.
            if (it.alpha == 1f) {
                it.clickToScale()
                it.vibrateEffect()
                xdSafeNavControllerTo(
                    R.id.markFrag, R.id.action_to_mood
                )
            }
        }
        binding.btnContinue.alpha = 0f
        binding.btnContinue.translationY = 60f.dp
    }

    fun init() {
        // 文案动画
        binding.titleLine.alpha = 0f
        // 卡片动画
        binding.rvCard.alpha = 0f
        // Shifted right by one screen width so the list starts fully off-screen until the intro
        // slides it in.
        binding.rvCard.translationX = resources.displayMetrics.widthPixels.toFloat()
        // 按钮动画
        binding.btnContinue.alpha = 0f
        binding.btnContinue.translationY = 60f.dp
        // 对象动画
        binding.pvRoad.alpha = 0f
        binding.pvFox.alpha = 0f
        binding.pvBeer.alpha = 0f
        binding.pvDeer.alpha = 0f
    }

    override val btnConfirm: View?
        get() = null

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrQuestionnaireFragMarkBinding =
        MdrQuestionnaireFragMarkBinding.inflate(inflater, viewGroup, false)

    /**
     * Binds each card's username, title and content into the review item layout.
     */
    inner class ReviewAdapter :
        BaseQuickAdapter<EvaluationCardBean, BaseViewHolder>(R.layout.mdr_questionnaire_item_review) {

        override fun convert(holder: BaseViewHolder, item: EvaluationCardBean) {
            holder.setText(R.id.tv_user_name, item.username)
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_content, item.content)
        }
    }

    override val fitsSystemWindow: Boolean
        get() = false
}
