/*
 * Shows a bottom sheet with a grid of interaction-type buttons; a tap hands that type and its
 * preview prompt to the activity's SpeechVM and closes the sheet. initData builds the list: a
 * fixed group of entries with custom labels comes first, then every other HealInteractionType not
 * filtered out, labelled by its Chinese name. initView attaches the button click handling to the
 * same lazily created adapter. Each entry carries its own prompt text, so the click handler reads
 * the entry and nothing else.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.base.chineseName
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrTestDialogAnalyseBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.safeDismiss

/**
 * 功能：分析交互类型选择弹窗
 * 说明：先列出七种服务端预览类型，再列出其余交互类型。点击后通知 SpeechVM.requestNextAnalyse(type, previewText) 并关闭弹窗。
 */
class TestAnalyseDialog : BaseBottomVBDialogFrag<MdrTestDialogAnalyseBinding>() {

    /**
     * Resolved lazily against rootActivity, so the lookup first happens on a button tap, not when
     * the dialog is created.
     */
    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }
    /**
     * Copied into an ArrayList because the enum's entries list is read-only and initData removes
     * items from it.
     */
    private val allInteractionTypes by lazy { ArrayList(HealInteractionType.entries) }

    /**
     * Defaults chain: name falls back to chineseName(), and previewText is built from name, so
     * AnalyseEntry(EVENT_TIMELINE, "事件脉络图") gets the previewText "给我预览事件脉络图".
     */
    data class AnalyseEntry(
        val type: HealInteractionType,
        val name: String = type.chineseName(),
        val previewText: String = "给我预览$name",
    )

    /**
     * Passing an explicit name also changes previewText, because its default reads name.
     */
    private val serverPreviewEntries = listOf(
        AnalyseEntry(HealInteractionType.EMOTION_COMPONENTS, "情绪饼状图"),
        AnalyseEntry(HealInteractionType.ACTION_EFFECT, "最小目标推进图"),
        AnalyseEntry(HealInteractionType.EVENT_TIMELINE, "事件脉络图"),
        AnalyseEntry(HealInteractionType.THOUGHT_REWRITE, "想法改写"),
        AnalyseEntry(HealInteractionType.CYCLE_PATTERN, "循环模式"),
        AnalyseEntry(HealInteractionType.MINI_CHECKLIST, "小清单"),
        AnalyseEntry(HealInteractionType.MANDALA_BREAKDOWN, "曼陀罗"),
    )

    private val adapter by lazy { InteractionTypeAdapter() }

    /**
     * Sheet takes 85% of screen height, e.g. 2400 px gives 2040 px.
     */
    override val layoutHeight get() = (phoneScreenHeight() * 0.85f).toInt()

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // remove only returns false for a type already absent, so these calls cannot fail.
        allInteractionTypes.remove(HealInteractionType.TEMPERATURE)
        allInteractionTypes.remove(HealInteractionType.QUOTE_CARD)
        allInteractionTypes.remove(HealInteractionType.HIDE_FLOWER)
        allInteractionTypes.remove(HealInteractionType.PSYCHOLOGY_RESULT)
        allInteractionTypes.remove(HealInteractionType.INNER_MONOLOGUE_V2)
        allInteractionTypes.remove(HealInteractionType.STICKER)
        allInteractionTypes.remove(HealInteractionType.HEART_SOUND)
        // Drops the types already in serverPreviewEntries so none appears twice.
        allInteractionTypes.removeAll(serverPreviewEntries.map { it.type }.toSet())
        binding.rvGrid.adapter = adapter
        // Server-preview entries keep their declared order, and the rest follow in enum
        // declaration order.
        adapter.setList(buildList {
            addAll(serverPreviewEntries)
            addAll(allInteractionTypes.map { AnalyseEntry(it) })
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        adapter.addChildClickViewIds(R.id.btnType)
        adapter.setOnItemChildClickListener { _, v, pos ->
            if (v.id == R.id.btnType) {
                // getItemOrNull yields null for an out-of-range position, so a stale tap does
                // nothing.
                adapter.getItemOrNull(pos)?.let {
                    viewModel.requestNextAnalyse(it.type, it.previewText)
                    // Dismissed only after the request has been sent.
                    safeDismiss()
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrTestDialogAnalyseBinding.inflate(inflater, viewGroup, false)

    class InteractionTypeAdapter :
        BaseQuickAdapter<AnalyseEntry, BaseViewHolder>(R.layout.item_interaction_type) {
        override fun convert(holder: BaseViewHolder, item: AnalyseEntry) {
            holder.getView<Button>(R.id.btnType).text = item.name
        }
    }
}
