package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.databinding.MdrRecordFragDetailBinding
import com.quanetia.xindao.entity.speech.SpeechSessionMeta
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

/**
 * The diary's content under RecordDetailAct: header, portrait (inline and floating) and empty
 * fragments share this fragment's SessionDetailVM; the dialogue (question and answer) is the list.
 * Arguments are the activity's extras: extras_arg = healId, extras_style = 1 when opened from a heal.
 */
class RecordDetailFrag : BaseVBindingFrag<MdrRecordFragDetailBinding>() {

    private val viewModel by lazy { getViewModel(SessionDetailVM::class.java) }

    private val adapter = DialogueAdapter()

    private val healId: String
        get() = arguments?.getString("extras_arg").orEmpty()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrRecordFragDetailBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.fragHeader.id, RecordHeaderFrag())
                .replace(binding.fragPortrait.id, RecordPortraitFrag())
                .replace(binding.fragPortraitFloating.id, RecordPortraitFloatFrag())
                .commitAllowingStateLoss()
        }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
        binding.refresh.setOnRefreshListener { loadData() }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.detailList) { list ->
            adapter.setList(list)
            binding.refresh.finishRefresh(true)
            // A diary with no dialogue shows the empty page instead of the list.
            showEmpty(list.isNullOrEmpty())
        }
        loadData()
    }

    private fun loadData() = viewModel.initData(healId, arguments?.getInt("extras_style", 0) ?: 0)

    private fun showEmpty(empty: Boolean) {
        binding.fragEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        if (empty && childFragmentManager.findFragmentById(binding.fragEmpty.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.fragEmpty.id, RecordEmptyFrag())
                .commitAllowingStateLoss()
        }
    }

    /** One question and its answer a row. */
    private class DialogueAdapter :
        BaseQuickAdapter<SpeechSessionMeta, BaseViewHolder>(R.layout.mdr_record_item_dialogue) {
        override fun convert(holder: BaseViewHolder, item: SpeechSessionMeta) {
            val heal = item.healData
            holder.setText(R.id.tv_question, heal?.questionSummary ?: heal?.questionContent ?: item.mindData?.word.orEmpty())
            holder.setText(R.id.tv_answer, heal?.formattedAnswerCache ?: heal?.answerContent.orEmpty())
        }
    }
}
