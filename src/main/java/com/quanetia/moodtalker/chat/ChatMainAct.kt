/*
 * Hosts a chat room opened through the /chat/room route, reading the conversation from a JSON
 * string extra and seeding the shared ChatMsgVM with it. chat() parses that extra and publishes
 * chatData and chatDetail, then triggers the read report and the message and detail loads. The
 * activity finishes if no chat info results. ViewModel events toggle a settings fragment over the
 * chat, and a chat-deleted event closes the room when its id matches.
 */
package com.quanetia.moodtalker.chat

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.chat.bean.ChatInfoBean
import com.quanetia.ui.lightSystemBar
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.route.event.ChatEvent

/**
 * @description 聊天界面
 *
 */
@Route(path = "/chat/room")
class ChatMainAct : BaseEdgeAct() {

    private val viewModel by lazy {
        getViewModel(ChatMsgVM::class.java)
    }

    private var mChatInfo: ChatInfoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.mdr_chat_act_main
    }

    private fun chat(intent: Intent?) {
        intent ?: return
        val chatInfoStr = intent.extras?.getString("chat_info")
        // Any exception while parsing is turned into null instead of crashing the screen.
        val chatInfo = try {
            compatJson.fromJson(chatInfoStr, ChatConversationBean::class.java)
        } catch (e: Exception) {
            null
        }
        intent.extras?.let {
            if (chatInfo != null) {
                mChatInfo = ChatInfoBean().also { chatInfoBean ->
                    chatInfoBean.id = chatInfo.id
                    // Uses the conversation's own name first, then the name in its nested
                    // chatInfo.
                    chatInfoBean.chatName = (chatInfo.name ?: chatInfo.chatInfo?.name)
                    chatInfoBean.type = chatInfo.type
                    chatInfoBean.chatType = 1
                }
                viewModel.chatData.postValue(mChatInfo)
                chatInfo.chatInfo ?.let { viewModel.chatDetail.postValue(it) }
            }
        }
        // mChatInfo is set only after a successful parse, so an activity first opened without
        // valid data finishes here before any loading starts.
        if (mChatInfo == null) {
            finish()
            return
        }
        viewModel.c2cReadReport(chatInfo?.id)
        viewModel.loadChatMessages(null,true)
        viewModel.loadChatDetail(chatInfo?.chatInfo?.id)
    }

    private fun showSettingCover(show: Boolean?) {
        val coverFragId = R.id.frag_cover
        val frag = supportFragmentManager.findFragmentById(coverFragId)
        // A null show counts as hide. The fragment is added only when absent and removed only when
        // present, so a repeated event changes nothing.
        if (show == true && frag == null) {
            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                replace(coverFragId, ChatSettingFrag())
                commitAllowingStateLoss()
            }
        } else if (show != true && frag != null) {
            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                remove(frag)
                commitAllowingStateLoss()
            }
        }
    }

    override fun initData() {
        super.initData()
        chat(intent)
        observe(viewModel.showSetting) {
            showSettingCover(it)
        }
        // Finishes only when the deleted chat's id equals the id of the loaded chat detail.
        observeForever(ChatEvent.chatDeleted) {
            if (viewModel.chatDetail.value?.id == it) {
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        window?.lightSystemBar(false, false)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        val b = newIntent.extras
        // The new extras are merged into the current intent so later reads of intent see the new
        // chat, and then the room reloads from newIntent.
        if (b != null) this.intent?.putExtras(b)
        chat(newIntent)
    }
}
