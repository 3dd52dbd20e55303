/*
 * Shows the header of a session detail screen, filled from the parent screen's
 * `SessionDetailVM.sessionInfo`. Each time that value changes, one observer in `initData` runs the
 * `show*` helpers in a fixed order. Later helpers can hide what earlier ones showed, so
 * `showSumCard` runs after `showInnerVoice` and overrides it. The handwritten-note block plays a
 * staggered entry animation once per fragment instance. Several views are built only to be
 * captured as images: the handlers in `initView` pass them to `saveViewToAlbum`.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.getInnerVoiceBgColor
import com.quanetia.moodtalker.bratatro.getInnerVoiceBottomColor
import com.quanetia.moodtalker.bratatro.getInnerVoiceTagBgRes
import com.quanetia.moodtalker.bratatro.getInsightCardTagBgRes
import com.quanetia.moodtalker.bratatro.insightCardAvatar
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.moodtalker.bratatro.showRatioImage
import com.quanetia.moodtalker.record.databinding.MdrRecordFragDetailHeaderBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.HealingInsightCardBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingNoteMsgBean
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean
import com.quanetia.xindao.entity.speech.InnerVoiceBean
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordHeaderFrag : BaseVBindingFrag<MdrRecordFragDetailHeaderBinding>() {

    /**
     * Resolved lazily from the parent, so the first access must come after the fragment is
     * attached; all reads of `sessionInfo` in this class go through this shared model.
     */
    private val viewModel by lazy { getParentViewModel(SessionDetailVM::class.java) }

    /**
     * Set before the animation coroutine starts, so later emissions of `sessionInfo` rebind the
     * note images without replaying the entry animation.
     */
    private var noteAnimated = false

    /**
     * The three inner-voice tag slots, indexed 0 to 2 by `showInnerTag`.
     */
    private val tagViews by lazy {
        arrayOf(
            binding.tvPop1,
            binding.tvPop2,
            binding.tvPop3,
        )
    }

    /**
     * Suspends between starts so each view begins `80` ms (one gap `50` ms) after the previous
     * one. From `monthView`, `btnSave` starts about `770` ms later. Every target is alpha 1 and
     * zero offset, undoing the start state from `resetNoteAnimate`. Runs in `lifecycleScope`, so
     * the remaining starts are dropped if that scope is cancelled.
     */
    private suspend fun animateNoteContent() {
        binding.monthView.animate().alpha(1f).translationX(0f).setDuration(200).start()
        delay(80)
        binding.dayView.animate().alpha(1f).translationX(0f).setDuration(200).start()
        delay(80)
        binding.weekView.animate().alpha(1f).translationX(0f).setDuration(200).start()
        delay(80)
        binding.timeView.animate().alpha(1f).translationX(0f).setDuration(200).start()
        delay(80)

        binding.topLine.animate().alpha(1f).translationX(0f).setDuration(200).start()
        delay(50)
        binding.eggView.animate().alpha(1f).translationY(0f).setDuration(250).start()
        delay(80)
        binding.titleView.animate().alpha(1f).setDuration(200).start()
        delay(80)
        binding.descView.animate().alpha(1f).setDuration(200).start()
        delay(80)
        binding.bottomLine.animate().alpha(1f).translationX(0f).setDuration(200).start()
        delay(80)

        binding.authorView.animate().alpha(1f).setDuration(250).start()
        delay(80)
        binding.btnSave.animate().alpha(1f).setDuration(200).start()
    }

    /**
     * Does nothing when `detail` or its `heartSound` is null. An empty `dailyTopic` keeps size
     * style 1 and colors the save frame by the egg id; otherwise the frame gets fixed drawables,
     * larger dimensions and size style 3.
     */
    private fun setSaveSuggest(detail: SpeechSessionMetaBean?) {
        detail?.heartSound?.let { inner ->
            if (inner.dailyTopic.isNullOrEmpty()) {
                binding.saveSuggest.setSizeStyle(1)
                binding.saveBottom.setBackgroundColor(detail.eggVO?.eggUid.getInnerVoiceBottomColor())
                binding.flSave.setBackgroundColor(detail.eggVO?.eggUid.getInnerVoiceBgColor())
                return
            }

            // Layout params are changed in place and then assigned back, so the view requests a
            // new layout with the new height.
            binding.flSave.layoutParams = binding.flSave.layoutParams.apply { height = getDp(410) }
            binding.flSave.setBackgroundResource(R.drawable.lifeplan_inner_save_bg)

            binding.saveSuggest.layoutParams =
                binding.saveSuggest.layoutParams.apply { height = getDp(280) }
            binding.saveBottom.setBackgroundResource(R.drawable.lifeplan_inner_bottom)
            binding.saveLogo.layoutParams =
                (binding.saveLogo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = getDp(58)
                    width = getDp(241)
                    bottomMargin = getDp(7)
                }
            binding.saveLogo.setImageResource(R.drawable.lifeplan_inner_logo)
            binding.saveSuggest.setSizeStyle(3)
        }
    }

    /**
     * Always walks three slots, hiding each slot whose tag is null, empty or absent. For example,
     * `tags = ["a", ""]` shows slot 0 and hides slots 1 and 2.
     */
    private fun showInnerTag(tags: List<String>?) {
        for (index in 0 until 3) {
            val item = tags?.getOrNull(index)
            val tv = tagViews.getOrNull(index)
            if (item.isNullOrEmpty()) {
                tv?.visibility = View.GONE
            } else {
                tv?.visibility = View.VISIBLE
                tv?.text = item
                // Posted so the background is picked from the line count after the new text has
                // been laid out, not before.
                tv?.post { tv.setBackgroundResource(getInnerVoiceTagBgRes(tv.lineCount, index)) }
            }
        }
    }

    /**
     * With data, the mood chart is hidden and the summary gets `200` dp bottom padding. `hasChart`
     * picks which inner layout shows: `clsInner` when there is a chart, `istInner` when there is
     * not. Without data, all inner containers are hidden and the padding becomes `150` dp with a
     * chart or 0 without.
     */
    private fun showInnerVoice(innerVoice: InnerVoiceBean?, hasChart: Boolean) {
        innerVoice?.let { inner ->
            binding.innerContainer.show()
            binding.chartMood.gone()
            binding.tvSummary.updatePadding(bottom = getDp(200))
            if (hasChart) {
                binding.istInner.gone()
                binding.clsInner.show()
            } else {
                binding.istInner.show()
                binding.clsInner.gone()
            }
            binding.innerMood.loadImageSilent(inner.mood)
            showInnerTag(inner.emotionsList)
            binding.innerMoodName.text = inner.moodName

            // Read from the current view model value instead of a parameter; the observer calls
            // this while handling that same value.
            val eggId = viewModel.sessionInfo.value.eggVO?.eggUid

            binding.istInner.setData(inner.suggestion, eggId)

            binding.innerIstSuggest.setData(inner.suggestion, eggId)

            val startTimestamp = viewModel.sessionInfo.value.startTimestamp

            // Only `saveSuggest` also receives the session start time; the other three suggestion
            // views get the suggestion and egg id alone.
            binding.saveSuggest.setData(inner.suggestion, eggId, startTimestamp)
            binding.saveInnerIstSuggest.setData(inner.suggestion, eggId)
        }?:run{
            binding.clsInner.gone()
            binding.istInner.gone()
            binding.innerContainer.gone()
            binding.tvSummary.updatePadding(bottom = if (hasChart) getDp(150) else 0)
        }
    }

    /**
     * With a card, the insight section is filled and shown; with null it is hidden.
     */
    private fun showInsightCard(card: HealingInsightCardBean?, eggInfo: EggModelBean?) {
        card?.let { insight ->
            binding.clsInsightcard.visibility = View.VISIBLE
            binding.ivMood.loadImageSilent(insight.mood)

            // Same slot rule as `showInnerTag`: up to three emotions, with missing or empty ones
            // hiding their slot.
            arrayOf(binding.tvInsightcardTag1, binding.tvInsightcardTag2, binding.tvInsightcardTag3)
                .forEachIndexed { index, textView ->
                    val emotion = insight.emotionsList?.getOrNull(index)
                    if (emotion.isNullOrEmpty()) {
                        textView.visibility = View.GONE
                    } else {
                        textView.visibility = View.VISIBLE
                        textView.text = emotion
                        // Background is chosen from the line count and the slot index.
                        textView.setBackgroundResource(getInsightCardTagBgRes(textView.lineCount, index))
                    }
                }

            binding.tvOuterTitle.text = insight.extrinsicTitle
            binding.tvOuter.text = insight.extrinsicContent

            binding.tvInnerTitle.text = insight.intrinsicTitle
            binding.tvInner.text = insight.intrinsicContent

            // Avatar resource is derived from the egg uid; a null `eggInfo` passes null to
            // `insightCardAvatar`.
            binding.ivInsightcardAvatar.setImageResource(eggInfo?.eggUid.insightCardAvatar())

            // `vSave` is the view the `ivDownload` click saves, so it must hold the same insight.
            binding.vSave.setData(insight)
        } ?: let {
            binding.clsInsightcard.visibility = View.GONE
        }
    }

    /**
     * Null data leaves the note views as they were; the caller switches the containers.
     */
    private fun showNoteData(data: HealingNoteMsgBean?) {
        data?.let {
            binding.eggView.loadImageSilent(it.egg)
            binding.monthView.showRatioImage(it.monthData, true)
            binding.dayView.showRatioImage(it.dayData, true)
            binding.weekView.showRatioImage(it.weekData, true)
            binding.timeView.showRatioImage(it.timeData, true)
            binding.titleView.showRatioImage(it.titleData, false)
            binding.descView.showRatioImage(it.descData, false)
            binding.authorView.showRatioImage(it.authorData, true)

            // Views are reset to their hidden start state before the coroutine launches, so they
            // do not flash visible during the `50` ms delay.
            if (!noteAnimated) {
                resetNoteAnimate()
                noteAnimated = true
                lifecycleScope.launch {
                    delay(50)
                    animateNoteContent()
                }
            }
        }
    }

    /**
     * The summary card shows when either the card or a non-empty list exists. Showing it also
     * hides every inner-voice container, overriding `showInnerVoice`.
     */
    private fun showSumCard(
        card: HealingSumCardMsgBean?,
        cardList: List<HealingInteractionMsg>? = null
    ) {
        if (card == null && cardList.isNullOrEmpty()) {
            binding.fvCard.gone()
            return
        }
        binding.fvCard.show()
        binding.clsInner.gone()
        binding.istInner.gone()
        binding.innerContainer.gone()
    }

    /**
     * Start offsets: month and day sit `20` px to the left, week and time `20` px to the right,
     * and the egg `20` px below. The remaining views only start transparent.
     */
    private fun resetNoteAnimate() {
        binding.monthView.alpha = 0f
        binding.monthView.translationX = -20f
        binding.dayView.alpha = 0f
        binding.dayView.translationX = -20f
        binding.weekView.alpha = 0f
        binding.weekView.translationX = 20f
        binding.timeView.alpha = 0f
        binding.timeView.translationX = 20f
        binding.eggView.alpha = 0f
        binding.eggView.translationY = 20f
        binding.authorView.alpha = 0f
        binding.btnSave.alpha = 0f
        binding.topLine.alpha = 0f
        binding.bottomLine.alpha = 0f
        binding.titleView.alpha = 0f
        binding.descView.alpha = 0f
    }

    /**
     * The suggestion views get their menus hidden and size style 1 before the first emission binds
     * data; `setSaveSuggest` may later switch `saveSuggest` to style 3.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.saveSuggest.hideMenu()
        binding.saveSuggest.setSizeStyle(1)
        binding.saveInnerIstSuggest.hideMenu()
        binding.saveInnerIstSuggest.setSizeStyle(1)
        binding.innerIstSuggest.setSizeStyle(1)

        observe(viewModel.sessionInfo) { detailInfo ->
            val hasDiary = detailInfo?.diary

            // The whole header is hidden when opened from the heal flow or when there is no diary
            // text, but binding below still runs.
            binding.root.visibility =
                if (viewModel.fromHeal || hasDiary.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.ivEgg.loadImageSilent(detailInfo?.eggVO?.ppImg)
            binding.tvSummary.text = detailInfo?.diary
            binding.tvDate.text = TimeUtils.date2String(detailInfo?.startTimestamp, "M月d日")

            // True when either list is non-empty; for example, empty `moods` with `moodNumbers =
            // [3]` still counts as having a chart.
            val hasMoodChart =
                !(detailInfo.moods.isNullOrEmpty() && detailInfo.moodNumbers.isNullOrEmpty())

            binding.clsChart.visibility = if (hasMoodChart) View.VISIBLE else View.GONE

            // The same mood data feeds three chart and tag pairs: the main one, the inner-voice
            // one and the one in the save layout.
            if (hasMoodChart) {
                // 评估
                binding.chartMood.updateScore(detailInfo.moods, detailInfo.moodNumbers)
                binding.tagLayout.layoutTag(detailInfo.moods, detailInfo.moodNumbers)

                // inner
                binding.innerChartMood.updateScore(detailInfo.moods, detailInfo.moodNumbers)
                binding.innerTagLayout.layoutTag(detailInfo.moods, detailInfo.moodNumbers)

                binding.saveInnerChartMood.updateScore(detailInfo.moods, detailInfo.moodNumbers)
                binding.saveInnerTagLayout.layoutTag(detailInfo.moods, detailInfo.moodNumbers)

            }

            binding.fragRecommend.visibility =
                if (detailInfo.packList.isNullOrEmpty()) View.GONE else View.VISIBLE

            //时间
            val timeDivision = TimeUtils.timeDivision(detailInfo.startTimestamp)

            binding.innerTitle.text =
                TimeUtils.date2String(detailInfo.startTimestamp, "M月d日 $timeDivision")

            binding.saveInnerTitle.text =
                TimeUtils.date2String(detailInfo.startTimestamp, "M月d日 $timeDivision")

            // A hand card switches to the note layout and triggers the one-time animation;
            // otherwise the older diary layout is shown.
            if (detailInfo.handCard != null) {
                binding.clsOldDiary.gone()
                binding.clsNoteDiary.show()

                showNoteData(detailInfo.handCard)
            } else {
                binding.clsOldDiary.show()
                binding.clsNoteDiary.gone()
            }

            showInsightCard(detailInfo.insightCard, detailInfo.eggVO)

            showInnerVoice(detailInfo.heartSound, hasMoodChart)

            // Passing the list only when non-empty matches the default; either way `showSumCard`
            // decides visibility from both arguments.
            if (!detailInfo.interactionCards.isNullOrEmpty()) {
                showSumCard(detailInfo.cardSummary, detailInfo.interactionCards)
            }else{
                showSumCard(detailInfo.cardSummary)
            }

            // Runs last, so the save frame sizing applies after `showInnerVoice` has bound
            // `saveSuggest`.
            setSaveSuggest(detailInfo)
        }
    }

    /**
     * Each download action saves a different prepared view: `vSave` for the insight card, `flSave`
     * for the inner-voice layout without a chart, `saveInner2` for the one with a chart.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.ivDownload.setOnClickListener {
            saveViewToAlbum(binding.vSave)
        }

        binding.istInner.setOnDownload {
            saveViewToAlbum(binding.flSave)
        }

        binding.innerIstSuggest.setOnDownload {
            saveViewToAlbum(binding.saveInner2)
        }

        // The content snapshot is taken only on the first tap; after that, the cached drawable in
        // `shareContentView` is reused.
        binding.btnSave.setOnClickListener {
            lifecycleScope.launch {
                if(binding.shareContentView.drawable == null) {
                    val t = binding.contentView.drawToBitmap()
                    binding.shareContentView.setImageBitmap(t)
                    if(t.width>0){
                        val params = binding.shareView.layoutParams
                        // Scales the share view to the bitmap's aspect ratio at `302` dp wide,
                        // plus `173` dp. For example, a 600x900 bitmap at density 1 gives
                        // 302*900/600 = 453, plus 173, for 626 px.
                        params.height = (getDp(302f)*t.height/t.width).toInt() + getDp(173)
                        binding.shareView.layoutParams = params
                    }
                    // Gives the new height and image time to lay out before the share view is
                    // captured.
                    delay(200)
                }
                saveViewToAlbum(binding.shareView)
            }
        }
    }


    /**
     * Inflated without attaching, as the fragment framework adds the root view itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordFragDetailHeaderBinding = MdrRecordFragDetailHeaderBinding.inflate(
        inflater, viewGroup, false
    )
}
