/*
 * Shows the IM conversation list and routes user actions on it into a view model obtained from the
 * host activity. App-wide chat events (info updates, conversation changes, deletions) are
 * forwarded to that view model. Its list emissions end the pull-to-refresh, and its scroll
 * requests move the list after a short pause. If the IM SDK is not logged in, a token refresh runs
 * through a routed service, and onIMLogin follows only on success. Row clicks open the chat room
 * or ask to delete the conversation.
 */
package com.quanetia.moodtalker.chat.cvs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.chat.R
import com.quanetia.moodtalker.chat.databinding.MdrChatFragCvsListBinding
import com.quanetia.ui.isAlive
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.event.ChatEvent
import com.quanetia.xindao.route.path.APathChat
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.util.event
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.delay

class CvsListFrag : BaseVBindingFrag<MdrChatFragCvsListBinding>() {

    /**
     * Built from rootActivity rather than this fragment, so its lifetime follows the activity's
     * ViewModel store.
     */
    private val viewModel by lazy { rootActivity.getViewModel(CvsListVM::class.java) }

    private val adapter by lazy { CvsItemAdapter(this) }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MdrChatFragCvsListBinding {
        return MdrChatFragCvsListBinding.inflate(inflater, parent, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // The non-null assertion means a null payload on this event or on chatDeleted throws
        // instead of being ignored.
        observeForever(ChatEvent.updateChatInfo) {
            viewModel.updateChatInfo(it!!)
        }
        observeForever(ChatEvent.imConversation) {
            viewModel.refreshConversation(it)
        }
        observeForever(ChatEvent.chatDeleted) {
            viewModel.onCvsDel(it!!)
        }
        // Each list emission ends the refresh animation, whether it came from the first load or a
        // pull-to-refresh.
        observe(viewModel.list) {
            binding.refresh.finishRefresh()
        }

        observe(viewModel.scroll2Pos) {
            // Waits 300 ms and then scrolls to the requested position; launchWhenCreated holds the
            // block while the lifecycle is below CREATED.
            lifecycleScope.launchWhenCreated {
                delay(300)
                binding.rvCvs.scrollToPosition(it!!)
            }
        }

        // The token refresh is attempted only when the SDK reports a status other than logged in.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            val router = ARouter.getInstance().build("/imsg/feature_router").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /imsg/feature_router, target=" + IIMsgRouter::class.java.name)
            }
            (router as IIMsgRouter?)!!.updateToken(true) { success ->
                if (success == true) {
                    viewModel.onIMLogin()
                }
            }
        }

        utilBindLoading(viewModel, adapter)
        // Every observer above is registered before the first load is requested.
        viewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val recyclerView = binding.rvCvs

        val pool = recyclerView.recycledViewPool
        // Keeps up to 20 recycled holders for view type 0, so fewer rows have to be inflated while
        // scrolling.
        pool.setMaxRecycledViews(0, 20)
        recyclerView.setRecycledViewPool(pool)

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        recyclerView.adapter = adapter

        // Only these two child views reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.cls_back, R.id.btn_menu)

        adapter.setOnItemChildClickListener { adapter, view, position ->

            val item = adapter.getItem(position) as? ChatConversationBean
            // A click on a row that has no bean or no chatInfo only shows a retry toast and does
            // nothing else.
            if (item == null || item.chatInfo == null) {
                ToastUtils.showToast("当前网络状况不佳，请刷新重试")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.cls_back -> {
                    item.unRead = 0 //将该会话的未读数置为0
                    // The unread count is cleared before the jump, so the notifyItemChanged below
                    // redraws the row with zero.
                    APathChat.jumpChatRoom(rootActivity, item)

                    // 刷新该数据，保证未读数清空
                    adapter.notifyItemChanged(position)
                    event("LTY0001")
                }
                R.id.btn_menu -> {
                    // The dialog is built only while the fragment is alive, which avoids showing
                    // it over a finished host.
                    if (isAlive) {

                        // Only the left button, labelled delete, has a handler, and it passes the
                        // row's chatInfo to delConversation.
                        ConfirmDialog(
                            rootActivity,
                            contentStr = getString(R.string.mdr_chat_del_tips),
                            rightTextStr = getString(R.string.cancel),
                            leftTextStr = getString(R.string.mdr_chat_delete) ,
                            onClickLeft = {
                                viewModel.delConversation(item.chatInfo)
                            }
                        ).show()
                    }
                }
            }
        }
        // A pull reloads through initData, and the observer on viewModel.list then stops the
        // spinner.
        binding.refresh.setOnRefreshListener {
            viewModel.initData()
        }
    }

}
