/*
 * Shows a list of sent posts (PostDetailBean) through TheaterSendAdapter and MentionSendVM, where
 * tapping a row opens a TheaterRoomDialog for that moment. Each value posted on
 * BrataTroEvent.onMomentDeleted is passed to viewModel.onDeleteItem, so the list can drop deleted
 * moments. The refresh control and loading state are bound through utilBindLoading in the same way
 * as in MentionMeFrag. Unlike that fragment, it has no entry target and does not change any read
 * state on tap.
 */
package com.quanetia.moodtalker.moments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragMentionBinding
import com.quanetia.moodtalker.moments.theater.TheaterRoomDialog
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.event.BrataTroEvent

/**
 * 最新发送列表
 */
class MentionSendFrag : BaseVBindingFrag<MdrMomentsFragMentionBinding>() {

    private val viewModel: MentionSendVM by lazy {
        getViewModel(MentionSendVM::class.java)
    }

    private val itemAdapter by lazy {
        TheaterSendAdapter()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMomentsFragMentionBinding =
        MdrMomentsFragMentionBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The observer is registered before the first load in initData, so deletions posted while
        // the list is still loading are forwarded too.
        observeForever(BrataTroEvent.onMomentDeleted) {
            viewModel.onDeleteItem(it)
        }
        utilBindLoading(viewModel, itemAdapter, binding.refresh, { viewModel.initData() })
        viewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rvContent.adapter = itemAdapter
        itemAdapter.addChildClickViewIds(R.id.popView)
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? PostDetailBean ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.popView -> {
                    // Only the moment id is passed, so the dialog opens without a comment target;
                    // a null momentId becomes an empty string.
                    TheaterRoomDialog.newInstance(item.momentId.orEmpty()).showByFM(childFragmentManager)
                }
            }
        }
    }
}
