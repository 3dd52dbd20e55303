/*
 * Fills the record header with up to three recommended gifts for the session and opens their
 * detail dialog on tap. It observes sessionInfo on the grandparent's SessionDetailVM and puts the
 * gifts into the three image slots in list order. The click handler reads the current value of the
 * same sessionInfo to build the dialog arguments.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.recommend.RecDetailDialog
import com.quanetia.moodtalker.record.databinding.MdrRecordFragHeaderRecBinding
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.event

class RecordRecFrag : BaseVBindingFrag<MdrRecordFragHeaderRecBinding>() {

    private val viewModel by lazy { getGrandparentViewModel(SessionDetailVM::class.java) }

    /**
     * The three slots in display order; the lazy delegate defers reading binding until first use.
     */
    private val itemView by lazy {
        arrayOf(binding.rivFirst, binding.rivSecond, binding.rivThird)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrRecordFragHeaderRecBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Every sessionInfo update re-renders packList, including a null session.
        observe(viewModel.sessionInfo) { showGiftList(it?.packList) }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.flGift.setOnClickListener {
            // Without a healId no dialog opens and no event is sent, while a null egg style id is
            // passed as null.
            val recordId = viewModel.sessionInfo.value?.healId ?: return@setOnClickListener
            val styleId = viewModel.sessionInfo.value?.eggVO?.eggId
            RecDetailDialog().apply {
                arguments = Bundle().apply {
                    putString("extras_arg", recordId)
                    putString("extras_style", styleId)
                }
            }.showByFM(childFragmentManager)
            event("SJXQ0001")
        }
    }

    private fun showGiftList(list: List<RecGiftBean>?) {
        // A null or empty list returns early and leaves the slots as they were, so gifts shown
        // earlier remain.
        if (list.isNullOrEmpty()) return
        // getOrNull drops gifts past the third, and when there are fewer than three gifts the
        // unused slots keep their old content.
        list.forEachIndexed { index, gift ->
            itemView.getOrNull(index)?.showContent(gift)
        }
    }
}
