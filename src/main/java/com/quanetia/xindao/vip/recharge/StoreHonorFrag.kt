/*
 * Fills a store-rating panel from the storeMeta value of a RechargeVM obtained from the host
 * activity. The panel has a user-count line, a score line and a list of comments. Each new
 * storeMeta value rebuilds both texts and replaces the adapter's list. A null value falls back to
 * the default count and score.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.xindao.entity.vip.StoreCommentBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragStoreHonorBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class StoreHonorFrag : BaseVBindingFrag<MdrVipFragStoreHonorBinding>() {

    /**
     * Obtained through rootActivity rather than from this fragment, so the view model it observes
     * is reached through the host activity.
     */
    private val viewModel by lazy { rootActivity.getViewModel(RechargeVM::class.java) }

    private val commentAdapter by lazy { CommentAdapter() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.storeMeta) {
            val userNum = it?.userNum ?: "100000+"
            val s = "林间全网用户超 $userNum"
            val spannableString = SpannableString(s)
            // Index 8 is the length of the fixed prefix, including its trailing space, so the
            // colour starts at the count. With the default "100000+", it covers indices 8 to 15.
            spannableString.setSpan(
                ForegroundColorSpan(0xFF309B9D.toInt()),
                8, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvNum.text = spannableString

            val span = SpannableStringBuilder()
            val score = it?.score ?: "5.0"
            span.apply {
                append("应用商店 ")
                append(score)
                // The span is set right after the score is appended, so length - score.length is
                // where the score begins. With "5.0", it covers indices 5 to 8, and the text
                // appended next falls outside it because the span is exclusive at both ends.
                setSpan(
                    ForegroundColorSpan(0xFF309B9D.toInt()),
                    length - score.length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(" 分好评！")
            }

            binding.tvScore.text = span
            commentAdapter.setList(it?.appraise)

        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rvComment.adapter = commentAdapter
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrVipFragStoreHonorBinding.inflate(inflater, viewGroup, false)

    class CommentAdapter :
        BaseQuickAdapter<StoreCommentBean, BaseViewHolder>(R.layout.mdr_vip_item_comment) {
        override fun convert(holder: BaseViewHolder, item: StoreCommentBean) {
            holder.getView<TextView>(R.id.tv_content).text = item.content
            // The nickname is shown after a fixed dash prefix; a null nickName is inserted by
            // string interpolation rather than skipped.
            holder.getView<TextView>(R.id.tv_nickname).text = "——${item.nickName}"
        }
    }
}
