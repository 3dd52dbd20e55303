/*
 * Hosts the chat screen's main layout and connects it to the ChatMsgVM looked up through the root
 * activity. It watches optMsg, and for action code 1 opens a ReportOneDialog that carries the
 * current chat room id and the selected message's sender id. It also passes soft-keyboard
 * visibility changes from the root layout into softInputShow.
 */
package com.quanetia.moodtalker.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.chat.databinding.MdrChatFragMainBinding
import com.quanetia.moodtalker.chat.report.ReportOneDialog
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout

class ChatMainFrag : BaseVBindingFrag<MdrChatFragMainBinding>() {

    /**
     * Fetched from rootActivity in the same way as in ChatMenuFrag, so both fragments work against
     * the activity's ChatMsgVM.
     */
    private val viewModel by lazy { rootActivity.getViewModel(ChatMsgVM::class.java) }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        observe(viewModel.optMsg) {
            // 1: report the selected message's sender
            if (it.first == 1) {
                // Either id can be null when no message or chat detail is present;
                // Bundle.putString stores the null as is, and the dialog receives it.
                val userId = it.second?.userId
                val roomId = viewModel.chatDetail.value?.id
                val bundle = Bundle().apply {
                    putString("extras_arg", roomId) // 聊天室ID
                    putString("extras_data", userId) // 用户ID
                }
                ReportOneDialog().apply {
                    arguments = bundle
                }.show(context as FragmentActivity)
            }
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        // The layout reports each keyboard show or hide, and the flag is pushed into the view
        // model for other observers.
        binding.clsMain.setOnInputStateChangedListener(object : SoftInputConstraintLayout.OnSoftInputChangeListener{
            override fun onSoftInputChanged(isVisible: Boolean) {
                // postValue hands the flag to observers on the main thread, so two quick changes
                // before delivery can collapse into the last one.
                viewModel.softInputShow.postValue(isVisible)
            }
        })
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrChatFragMainBinding.inflate(inflater, container, false)
}
