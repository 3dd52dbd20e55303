/*
 * Shows a bottom sheet whose grid lists a fixed, hand-picked set of interaction types, each button
 * labelled with the type's Chinese name. It reuses the binding and item layout of
 * TestAnalyseDialog. Its adapter takes HealInteractionType values directly rather than
 * AnalyseEntry objects. initData attaches the adapter to rvGrid and gives it the list.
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

/**
 * 功能：本地交互类型列表弹窗
 * 说明：展示 11 种本地交互类型，按钮文字为各类型的中文名。
 */
class TestLocalAnalyseDialog : BaseBottomVBDialogFrag<MdrTestDialogAnalyseBinding>() {

    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }
    /**
     * Built on first use in initData, and the order written here is the order of the buttons on
     * screen.
     */
    private val allInteractionTypes by lazy {
        arrayListOf(
            HealInteractionType.EMOTION_ABC,

            HealInteractionType.TRIANGLE_ANALYSIS,

            HealInteractionType.ANGEL_DEVIL,

            HealInteractionType.EMOTION_ICEBERG,

            HealInteractionType.SIDE_BY_SIDE,

            HealInteractionType.PRAISE_CARD,

            HealInteractionType.FOUR_SQUARE,

            HealInteractionType.INNER_OUTER,

            HealInteractionType.CIRCLE_CONTROL,

            HealInteractionType.BLACK_WHITE,

            HealInteractionType.THREE_STEP_TEXT,
        )
    }

    private val adapter by lazy { InteractionTypeAdapter() }

    /**
     * The adapter is attached to the RecyclerView before it gets its data.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.rvGrid.adapter = adapter
        adapter.setList(allInteractionTypes)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }


    /**
     * Same binding class as TestAnalyseDialog, so both dialogs share the rvGrid layout.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrTestDialogAnalyseBinding.inflate(inflater, viewGroup, false)

    /**
     * Unlike the adapter in TestAnalyseDialog, the label here always comes from chineseName(), so
     * it has no custom names.
     */
    class InteractionTypeAdapter :
        BaseQuickAdapter<HealInteractionType, BaseViewHolder>(R.layout.item_interaction_type) {
        override fun convert(holder: BaseViewHolder, item: HealInteractionType) {
            holder.getView<Button>(R.id.btnType).text = item.chineseName()
        }
    }
}
