/*
 * Keeps no messages of its own. Every msgUpdateEvent replaces the adapter's whole list, and the
 * other observers end the pull-down, scroll to the end, or pass the peer's info to the rows.
 */
package com.quanetia.moodtalker.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.chat.databinding.MdrChatFragMessageBinding
import com.quanetia.moodtalker.chat.widget.ChatMsgAdapter
import com.quanetia.moodtalker.chat.widget.ChatMsgListView
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.getUserInfo

/**
 * The chat room's message list (frag_message of mdr_chat_frag_main): ChatMsgVM's messages, oldest
 * first. Pulling down loads the page before the first one; btnMore shows while messages arrive
 * below the visible part and scrolls to them.
 */
class ChatMsgFrag : BaseVBindingFrag<MdrChatFragMessageBinding>() {

    /**
     * Belongs to the activity, so other chat fragments share these messages and events.
     */
    private val viewModel by lazy { rootActivity.getViewModel(ChatMsgVM::class.java) }

    private val msgAdapter by lazy { ChatMsgAdapter() }

    private fun scrollToEnd() {
        if (msgAdapter.itemCount > 0) binding.rvChatMsg.scrollToPosition(msgAdapter.itemCount - 1)
        binding.btnMore.hide()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rvChatMsg.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChatMsg.adapter = msgAdapter
        // Hides btnMore once the list reports its end. A false report leaves the button as it is.
        binding.rvChatMsg.setLoadMoreHandler(object : ChatMsgListView.OnLoadMoreHandler {
            override fun onMessageEnd(isEnd: Boolean) {
                if (isEnd) binding.btnMore.hide()
            }
        })
        binding.refreshMsg.setOnRefreshListener {
            // Passes the first held message as the anchor, or null when none is held yet.
            viewModel.loadChatMessages(viewModel.mDataSource.firstOrNull(), false)
        }
        binding.btnMore.setOnClickListener { scrollToEnd() }
        binding.rvChatMsg.setOnClickListener { viewModel.onBlankClick.postEvent(true) }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.chatDetail) {
            // Rebinds every row only when setUserInfo returns true. The peer is the chat member
            // whose id is not the logged-in one, and an empty id is used when no user is logged
            // in.
            if (msgAdapter.setUserInfo(it?.otherUser(getUserInfo()?.id ?: ""))) msgAdapter.notifyDataSetChanged()
        }
        observe(viewModel.msgUpdateEvent) { (type, list) ->
            val atEnd = binding.rvChatMsg.isListEnd()
            // Copied, so the adapter holds its own list rather than the one from the event.
            msgAdapter.setList(ArrayList(list))
            // 3: appended. Followed when the list was at its end, else btnMore points at them.
            if (type == 3) {
                if (atEnd) scrollToEnd() else binding.btnMore.show()
            }
        }
        observe(viewModel.finishRefresh) { binding.refreshMsg.finishRefresh() }
        observe(viewModel.scrollEnd) { scrollToEnd() }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrChatFragMessageBinding.inflate(inflater, container, false)
}
