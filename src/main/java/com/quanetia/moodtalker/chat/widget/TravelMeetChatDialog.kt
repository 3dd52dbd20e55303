/*
 * Shows a full-screen dialog that replays a list of chat messages over a scene background image,
 * with a fixed header above them. initData parses the "extras_data" argument into a
 * MsgCloudCustomBean and dismisses the dialog at once if the travel meeting or its message list is
 * missing or empty. Otherwise it attaches the header and adapter, loads the background, and fills
 * the list. initView makes the window undimmed and sets taps to close the dialog. MsgAdapter
 * aligns and colors each bubble by comparing the sender with the current user's id.
 */
package com.quanetia.moodtalker.chat.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.chat.R
import com.quanetia.moodtalker.chat.bean.MsgCloudCustomBean
import com.quanetia.moodtalker.chat.bean.TravelMeetContentBean
import chat.binding.DialogTravelMeetBinding
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo
import com.ruffian.library.widget.RTextView
import com.chad.library.adapter.base.BaseQuickAdapter

class TravelMeetChatDialog : BaseVBDialogFrag<DialogTravelMeetBinding>() {

    private val adapter by lazy { MsgAdapter() }
    /**
     * Inflated against rvChat for its layout params but not attached, because the adapter adds it
     * as a header.
     */
    private val headerView by lazy {
        layoutInflater.inflate(R.layout.mdr_chat_item_meet_header, binding.rvChat, false)
    }

    /**
     * The background image is requested at 351dp width, converted to pixels once.
     */
    private val bgSize by lazy {
        getDp(351)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_data")
        // unparsable data is treated as missing
        val bean: MsgCloudCustomBean? = try {
            getCompatJson().fromJson(json, MsgCloudCustomBean::class.java)
        } catch (e: Exception) {
            null
        }
        val travelMeet = bean?.travelMeeting
        val list = travelMeet?.list
        // Returning here skips the header, adapter and image setup, so nothing is bound when there
        // is nothing to show.
        if (travelMeet == null || list.isNullOrEmpty()) {
            safeDismiss()
            return
        }

        headerView.makeFree()
        adapter.addHeaderView(headerView)
        binding.rvChat.adapter = adapter

        binding.ivBack.loadNetImage(travelMeet.sceneBgImg.resizeWidth(bgSize))

        // The JSON is dropped from the arguments after parsing, so a later initData on the same
        // arguments has no JSON to parse.
        arguments?.remove("extras_data")
        adapter.setList(list)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialog?.window?.setDimAmount(0f)

        // Keeps the header visible even when the adapter's list is empty.
        adapter.headerWithEmptyEnable = true
        // swallow clicks on the image so they don't reach the root
        binding.ivBack.setOnClickListener { }
        // Any tap on the content layout that the image does not swallow closes the dialog.
        binding.contentLayout.setOnClickListener { safeDismiss() }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = DialogTravelMeetBinding.inflate(inflater, viewGroup, false)

    class MsgAdapter :
        BaseQuickAdapter<TravelMeetContentBean, BaseViewHolder>(R.layout.mdr_chat_item_meet_msg) {

        // Both corner radii are converted to pixels once per adapter and reused for every bubble.
        private val smallCorner by lazy {
            getDp(4f)
        }
        private val largeCorner by lazy {
            getDp(20f)
        }

        public override fun convert(holder: BaseViewHolder, item: TravelMeetContentBean) {
            holder.getView<RTextView>(R.id.tv_msg_text).apply {
                // If there is no user info, the right side is null, so a message counts as the
                // user's only when its from is also null.
                val isMine = item.from == getUserInfo()?.id
                // The cast requires tv_msg_text's parent to be a FrameLayout. Own messages sit at
                // the end and others at the start.
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = if (isMine) Gravity.END else Gravity.START
                }

                // Own messages get a teal fill with white text, and others get a white fill with
                // dark text.
                helper.setBackgroundColorNormal(if (isMine) "#ff309B9D".safeColor() else "#ffFFFFFF".safeColor())
                // The two cases differ only in whether the small radius is the first or second
                // argument, giving each bubble one tighter corner.
                if (isMine) {
                    helper.setCornerRadius(largeCorner, smallCorner, largeCorner, largeCorner)
                } else {
                    helper.setCornerRadius(smallCorner, largeCorner, largeCorner, largeCorner)
                }
                setTextColor(if (isMine) "#ffFFFFFF".safeColor() else "#ff0D1211".safeColor())
                text = item.content
            }
        }
    }
}
