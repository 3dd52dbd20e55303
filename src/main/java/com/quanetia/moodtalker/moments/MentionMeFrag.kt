/*
 * Shows a paged list of reply and mention items from MentionMeVM, where tapping a row opens a
 * TheaterRoomDialog for that moment and comment. Before the first load, the fragment copies an
 * optional entry moment id and entry comment id from its arguments into the view model, and the
 * adapter clears that pair once a matching row has been bound. Each row shows the sender's avatar,
 * a relative time, a reply or mention label and a moment preview picked by content type. Read
 * state lives in each item's readFlag and is flipped locally when the row is tapped.
 */
package com.quanetia.moodtalker.moments

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragMentionBinding
import com.quanetia.moodtalker.moments.theater.TheaterEntryAvatarView
import com.quanetia.moodtalker.moments.theater.TheaterRoomDialog
import com.quanetia.util.getDp
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 最新回复列表
 */
class MentionMeFrag : BaseVBindingFrag<MdrMomentsFragMentionBinding>() {

    private val viewModel: MentionMeVM by lazy {
        getViewModel(MentionMeVM::class.java)
    }

    private val itemAdapter by lazy {
        ItemAdapter()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMomentsFragMentionBinding =
        MdrMomentsFragMentionBinding.inflate(inflater, viewGroup, false)

    /**
     * Read from the arguments on every access, so it is null when the fragment was created without
     * "extras_data"; the adapter compares it against commentVO.id.
     */
    private val entryComment
        get() = arguments?.getString("extras_data")

    /**
     * Same as entryComment but read from the "extras_arg" key and compared against
     * momentVO.momentId.
     */
    private val entryMoment
        get() = arguments?.getString("extras_arg")

    /**
     * The refresh control is bound to viewModel.initData(), so pulling to refresh reloads from the
     * first page.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.rvContent.adapter = itemAdapter
        utilBindLoading(viewModel, itemAdapter, binding.refresh, { viewModel.initData() })
        // The entry ids must reach the view model before initData() starts the load, because
        // convert() compares each bound row against them.
        viewModel.entryMoment = entryMoment
        viewModel.entryComment = entryComment
        viewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        itemAdapter.addChildClickViewIds(R.id.popView)
        // Only popView is registered as a child click target, so taps on other child views never
        // reach this listener.
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? ReplyMeListItem ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.popView -> {
                    TheaterRoomDialog.newInstance(item.momentVO?.momentId.orEmpty(), item.commentVO?.id).showByFM(childFragmentManager)
                    // Marks the item read in memory only; readFlag 0 means unread, and any other
                    // value is left as it is.
                    if (item.readFlag == 0) {
                        item.readFlag = 1
                        try {
                            // headerLayoutCount is added so the changed row is addressed by its
                            // RecyclerView position, which counts header views.
                            itemAdapter.notifyItemChanged(position + adapter.headerLayoutCount)
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Binds ReplyMeListItem rows into mdr_theater_adapter_item; LoadMoreModule adds the library's
     * load-more support used for paging.
     */
    inner class ItemAdapter : BaseQuickAdapter<ReplyMeListItem, BaseViewHolder>(R.layout.mdr_theater_adapter_item),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ReplyMeListItem) {
            val messageLabel = holder.getView<TextView>(R.id.messageLabel)
            val avatarView = holder.getView<TheaterEntryAvatarView>(R.id.avatarView)
            val unreadLabel = holder.getView<TextView>(R.id.unreadLabel)
            val picImageView = holder.getView<ImageView>(R.id.picImageView)
            val timeView = holder.getView<TextView>(R.id.timeView)
            val popView = holder.getView<View>(R.id.popView)
            val vAttach = holder.getView<View>(R.id.vAttach)
            val ivPic = holder.getView<ImageView>(R.id.ivPic)
            val tvMoment = holder.getView<TextView>(R.id.tvMoment)
            val ivVoice = holder.getView<View>(R.id.ivVoice)
            popView?.setBackgroundResource(R.drawable.theater_send_item_bg)

            avatarView.setData(item.eggVO?.eggUid.orEmpty(), item.eggNewAvatar)
            timeView.text = TimeUtils.getRecentTimeShow(item.publishTimestamp, false)

            // Rows are recycled, so each visibility and the end padding are reset on every bind
            // instead of relying on the state left by a previous item.
            unreadLabel.gone()
            picImageView.hide()
            vAttach.show()
            // vAttach is shown for every row, and popView's end padding is always set to 84dp
            // while its start, top and bottom keep their current values.
            val paddingEnd = getDp(84)
            popView.setPaddingRelative(popView.paddingStart, popView.paddingTop, paddingEnd, popView.paddingBottom)
            val momentVO = item.momentVO
            // run lets each preview branch return@run early, so only the first matching case
            // applies, in this order: picture, then voice, then plain text.
            run {
                if (momentVO != null && momentVO.contentType == 2) {
                    // A picture moment with no usable first path, for example contentType 2 with
                    // an empty pictures list, falls through to the plain text branch.
                    if (!momentVO.pictures?.firstOrNull()?.path.isNullOrEmpty()) {
                        tvMoment.hide()
                        ivVoice.hide()
                        ivPic.show()
                        // The first picture's path goes through resizeWidth(354) before it is
                        // loaded.
                        ivPic.loadImageSilent(momentVO.pictures?.firstOrNull()?.path.resizeWidth(354))
                        return@run
                    }
                }
                // A voice moment shows its text together with the voice icon; if voiceUrl is null
                // or empty, the item is shown as plain text.
                if (momentVO != null && momentVO.contentType == 3) {
                    if (!momentVO.voice?.voiceUrl.isNullOrEmpty()) {
                        ivPic.hide()
                        tvMoment.show()
                        tvMoment.text = momentVO.content
                        ivVoice.show()
                        return@run
                    }
                }
                // Fallback for any other content type, or for a null momentVO, in which case
                // tvMoment is shown with no text.
                ivPic.hide()
                ivVoice.hide()
                tvMoment.show()
                tvMoment.text = momentVO?.content
            }
            // Type 2 items get a reply prefix with the replied-to nickname, using "你" when that
            // nickname is missing; every other type shows the fixed mention label.
            if (item.type == 2) {
                val text = SpannableStringBuilder()
                text.append("回复")
                if (!item.commentVO?.beReplyUserNickname.isNullOrEmpty()) {
                    text.append(item.commentVO?.beReplyUserNickname)
                } else {
                    text.append("你")
                }
                text.append("：")
                // Both spans are set before the comment content is appended and are exclusive at
                // both ends, so only the prefix is styled; for nickname "Ann" the prefix "回复Ann："
                // is 6 chars and the plain content starts at index 6.
                text.setSpan(ForegroundColorSpan(0xFF0D1211.toInt()), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.append(item.commentVO?.content.orEmpty())
                messageLabel.text = text
            } else {
                messageLabel.text = "提到了你"
            }

            // The entry target is cleared once its item has been bound
            if (viewModel.entryMoment == item.momentVO?.momentId && viewModel.entryComment == item.commentVO?.id) {
                // Both ids must match; nothing in this fragment sets them again, so the match can
                // happen only once per entry.
                viewModel.entryMoment = null
                viewModel.entryComment = null
            }
        }
    }
}
