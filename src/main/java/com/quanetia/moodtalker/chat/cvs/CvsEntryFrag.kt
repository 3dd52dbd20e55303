/*
 * All drawing happens in the list observer: avatars by position from the first four rows, and the
 * badge from the sum over the whole list.
 */
package com.quanetia.moodtalker.chat.cvs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.chat.databinding.MdrChatFragCvsEntryBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadHeader
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.getUserInfo

/**
 * The entry card to the conversations: the avatars of the four latest peers and the unread total;
 * a tap opens /chat/cvsList. It reads the activity's CvsListVM, which it loads once.
 */
class CvsEntryFrag : BaseVBindingFrag<MdrChatFragCvsEntryBinding>() {

    @Route(path = "/chat/cvsEntry")
    class Provider : SimpleFragmentProvider<CvsEntryFrag>(CvsEntryFrag::class.java)

    /**
     * Belongs to the activity, so a list loaded elsewhere in it shows here without a new request.
     */
    private val viewModel by lazy { rootActivity.getViewModel(CvsListVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrChatFragCvsEntryBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.clsEntry.setOnClickListener { navigation("/chat/cvsList") }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.list) { list ->
            val self = getUserInfo()?.id.orEmpty()
            val avatars = arrayOf(binding.civAvatar1, binding.civAvatar2, binding.civAvatar3, binding.civAvatar4)
            avatars.forEachIndexed { i, view ->
                val peer = list?.getOrNull(i)?.chatInfo?.otherUser(self)
                view.isVisible = peer != null
                view.loadHeader(peer?.headImg)
            }
            // Muted conversations add nothing. For example, unread counts 5, 3 (muted) and 120 sum
            // to 125, which shows as 99+.
            val unread = list.orEmpty().sumOf { if (it.silentMsg) 0 else it.unRead }
            binding.tvUnread.isVisible = unread > 0
            binding.tvUnread.text = if (unread > 99) "99+" else unread.toString()
        }
        // Loads only when no list is present yet. The observer above is registered first, so it
        // receives the result.
        if (viewModel.list.value == null) viewModel.initData(false)
    }
}
