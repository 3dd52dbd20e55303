/*
 * Shows the emoji list and forwards taps and back presses to a listener supplied by the host.
 * initData subscribes to the view model's list and then asks it to load, so the posted list
 * reaches the adapter. initView attaches that adapter to the RecyclerView. Back presses are
 * captured while the view exists and handed to the listener instead of the default back behaviour.
 */
package com.quanetia.moodtalker.chat.face

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.chat.R
import com.quanetia.moodtalker.chat.databinding.MdrChatFragFaceBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.resource.kitty.EmojiBean
import com.chad.library.adapter.base.BaseQuickAdapter

class FaceFragment : BaseVBindingFrag<MdrChatFragFaceBinding>() {

    private var rvContent: RecyclerView? = null

    private var listener: OnEmojiClickListener? = null

    private val viewModel by lazy { getViewModel(EmojiVM::class.java) }
    private val adapter by lazy { EmojiAdapter() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each posted list replaces the adapter's whole contents rather than appending to it.
        observe(viewModel.emojiList) {
            adapter.setList(it)
        }
        viewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        rvContent = view.findViewById(R.id.rv_content)
        rvContent?.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            // A non-emoji item still notifies the listener, with a null emoji
            val emoji = adapter.getItem(position) as? EmojiBean
            listener?.onEmojiClick(emoji?.emoji)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // While it is registered it consumes every back press, so with no listener set a back
        // press does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    listener?.onUserBackPress()
                }

            })
    }

    /**
     * The listener may be replaced or cleared with null at any time. Clicks and back presses are
     * dropped while none is set.
     */
    fun setListener(listener: OnEmojiClickListener?) {
        this.listener = listener
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrChatFragFaceBinding {
        return MdrChatFragFaceBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Writes each EmojiBean's emoji string into the single text view of the item layout.
     */
    class EmojiAdapter :
        BaseQuickAdapter<EmojiBean, BaseViewHolder>(R.layout.mdr_chat_item_face) {
        override fun convert(holder: BaseViewHolder, item: EmojiBean) {
            holder.setText(R.id.tv_face, item.emoji)
        }
    }

    /**
     * Host callback for emoji taps, where the emoji may be null, and for the back presses this
     * fragment consumes.
     */
    interface OnEmojiClickListener {
        fun onEmojiClick(emoji: String?)
        fun onUserBackPress()
    }

}
