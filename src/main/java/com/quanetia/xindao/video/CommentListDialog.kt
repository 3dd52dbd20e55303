/*
 * Shows the comment list for the current article in a full-screen dialog and lets the user like,
 * reply to, report or delete comments. State comes from two view models looked up through
 * rootActivity: ArticleDetailVM supplies the article id and info, and CommentListVM holds the
 * visible list, the folded short comments and the results of posting. Observers in initData tie
 * them together: a new article id binds and, if needed, loads the list, and a fold-list change
 * updates the footer. Expanding the folded comments appends them to the list, and each post result
 * tagged "ArticleList" is passed to the shared reply dialog.
 */
package com.quanetia.xindao.video

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.ui.setOnClick
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.PostcardComment
import com.quanetia.xindao.entity.countStr
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.ParentOwnerFactory
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.video.databinding.MdrVideoDialogCommentListBinding
import com.quanetia.xindao.video.reply.ReplyOperateDialog
import com.quanetia.xindao.video.reply.VideoReplyDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频评论弹窗
 */
class CommentListDialog : BaseFillEdgeVBDialogFrag<MdrVideoDialogCommentListBinding>() {

    /**
     * Registers this dialog under a route path so it can be created through
     * SimpleDialogFragmentProvider.
     */
    @Route(path = "/article/comment_page")
    class Provider : SimpleDialogFragmentProvider<CommentListDialog>(CommentListDialog::class.java)

    /**
     * Both are looked up on rootActivity rather than this fragment, so the list may already be
     * filled when the dialog opens; initData only loads when it is empty.
     */
    private val articleVM by lazy { rootActivity.getViewModel(ArticleDetailVM::class.java) }
    private val viewModel by lazy { rootActivity.getViewModel(CommentListVM::class.java) }

    private val mAdapter by lazy { CommentAdapter() }

    /**
     * Draft text reported back by the reply dialog, so tapping a comment later reopens the reply
     * box with the unsent text; the long-press reply passes null instead.
     */
    private var textSaved: CharSequence? = null

    /**
     * Built once and reused for every reply. In the send callback, a null reply means a comment on
     * the article (type 1, keyed by article id), and otherwise a reply to that comment (type 2,
     * keyed by the comment's id).
     */
    private val replyDialog by lazy {
        VideoReplyDialog(rootActivity, { textSaved = it }) { content, reply ->
            val body = if (reply == null) {
                // Requires articleId to hold a value by the time a top-level comment is sent.
                CommentBody(articleVM.articleId.value!!, 1, content)
            } else {
                CommentBody(reply.id!!, 2, content)
            }
            // The "ArticleList" tag is what the commentResult observer matches, so only results of
            // posts made here reach replyDialog.
            viewModel.postComment("ArticleList", body) {
                articleVM.articleInfo.modify {
                    // On success the article's reply counter goes up by one, for example 5 becomes
                    // 6.
                    it?.replyCounter = it?.replyCounter?.plus(1) ?: 0
                }
                articleVM.articleId.rePost()
            }
        }
    }

    /**
     * Footer telling how many short comments are folded, for example a fold list of 3 gives
     * "还有3条简短评论". A tap sets showFoldList, waits 160 ms, then scrolls the list 160 dp down over
     * 600 ms so the appended items come into view.
     */
    private fun createFoldTipFooter(size: Int) = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(50))
        gravity = Gravity.CENTER
        text = "还有${size}条简短评论"
        textSize = 14f
        setTextColor(0xFFFFFFFF.toInt())
        setOnClick {
            viewModel.showFoldList.postValue(true)
            lifecycleScope.launch {
                delay(160)
                withContext(Dispatchers.Main) {
                    binding.rvComment?.smoothScrollBy(0, getDp(160), null, 600)
                }
            }
        }
    }

    private fun updateFoldCommentFooter() {
        // No footer while there is nothing folded or the folded items are already expanded. The
        // hasFooterLayout checks keep repeated observer calls from adding a second footer or
        // removing one that isn't there.
        if (viewModel.foldList.value.isNullOrEmpty() || viewModel.showFoldList.value == true) {
            if (mAdapter.hasFooterLayout()) {
                mAdapter.removeAllFooterView()
            }
        } else if (!mAdapter.hasFooterLayout()) {
            mAdapter.addFooterView(createFoldTipFooter(viewModel.foldList.value?.size ?: 0))
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        utilBindLoading(viewModel, mAdapter, binding.refreshComment, null, null, null, false)

        observe(viewModel.foldList) {
            updateFoldCommentFooter()
        }

        observe(viewModel.showFoldList) {
            // Only the expand signal acts: the folded items are appended in place to the end of
            // the main list. The footer check that follows then removes the footer, since
            // showFoldList is now true.
            if (it) {
                val foldList = viewModel.foldList.value ?: emptyList()
                viewModel.list.modify {
                    (this as MutableList<PostcardComment>).addAll(foldList)
                }
                updateFoldCommentFooter()
            }
        }

        observe(viewModel.commentEvent) {
            // After a comment event the list jumps back to the top, where the newest entry is
            // expected.
            binding.rvComment.scrollToPosition(0)
        }

        observe(articleVM.articleId) {
            // Every emitted id rebinds the view model, but data is only requested when the list is
            // empty, so a list that is already loaded is kept.
            viewModel.bindArticle(it!!)
            if (viewModel.list.value.isNullOrEmpty()) {
                viewModel.initData()
            }
        }

        observe(viewModel.commentResult) { (id, isSuccess) ->
            if (id == "ArticleList") {
                replyDialog.commentResult(isSuccess)
            }
        }

        // The input bar avatar shows the signed-in user, with a background chosen by whether their
        // sex is 1.
        binding.ivAvatar.loadGenderBg(getUserInfo()?.sex == 1)
        binding.ivAvatar.loadImageSilent(getUserInfo()?.headImg)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Moves the bottom shadow above the navigation bar by its inset height. The insets are
        // returned unchanged so that other listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBarsInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.shadowComment.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = navigationBarsInsets.bottom
            }
            insets
        }

        binding.tvPublishComment.setOnClickListener {
            PublishCommentDialog().show(rootActivity)
        }
        binding.clsComment.setOnClickListener {
            safeDismiss()
        }
        binding.ivClose.setOnClickListener {
            safeDismiss()
        }
        binding.vBack.setOnClickListener {
            //吞掉视频列表的点击事件
        }

        binding.rvComment.adapter = mAdapter

        // Only the like area raises child clicks. An already-liked comment sends state 2 and an
        // unliked one sends state 1.
        mAdapter.addChildClickViewIds(R.id.ll_like)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.getItem(position) as? PostcardComment)?.let {
                if (view.id == R.id.ll_like) {
                    val state = if (it.isLike()) 2 else 1
                    viewModel.likeComment(it.id, state)
                }
            }
        }
        // A plain tap replies to that comment and restores any saved draft.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? PostcardComment)?.let {
                replyDialog.replyComment(it, textSaved)
            }
        }
        // The operate dialog gets three actions: report, reply (without the draft) and delete.
        // Returning true consumes the long press so the item click does not fire as well.
        mAdapter.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as PostcardComment
            ReplyOperateDialog(rootActivity, item, {
                val config = PhotoConfig(
                    id = it.id!!,
                    type = 9,
                    user = it.userName,
                    content = it.content
                )
                // The report dialog is found by route path and built through
                // DialogFragmentProvider, with the PhotoConfig and style 5 put into its arguments.
                // It is shown only if the created fragment is a BaseDialogFragment.
                val provider = ARouter.getInstance().build("/report/dialog").navigation()
                if (provider == null) {
                    Log.e("aRoute", "route not found: /report/dialog, target=${DialogFragmentProvider::class.java.name}")
                }
                val factory = (provider as DialogFragmentProvider?)!!
                (factory.create(rootActivity) {
                    putParcelable("extras_arg", config)
                    putInt("extras_style", 5)
                } as? BaseDialogFragment)?.show(rootActivity)
            }, {
                replyDialog.replyComment(it, null)
            }, {
                viewModel.delComment(it)
            }).show()
            true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let {
                // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, and
                // the window slides in with the bottom-dialog animation.
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                it.setWindowAnimations(R.style.BottomDialogAnim)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): MdrVideoDialogCommentListBinding =
        MdrVideoDialogCommentListBinding.inflate(inflater, root, false)

    /**
     * Binds each PostcardComment to one item row. LoadMoreModule gives the adapter its load-more
     * support.
     */
    inner class CommentAdapter : BaseQuickAdapter<PostcardComment, BaseViewHolder>(
        R.layout.mdr_video_item_comment
    ), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: PostcardComment) {
            val header = holder.getView<ImageView>(R.id.iv_item_header)
            header.loadGenderBg(getUserInfo()?.sex == 1)
            header.loadImageSilent(item.headImg)
            holder.getView<View>(R.id.iv_item_vip).visibility =
                if (item.checkMember) View.VISIBLE else View.GONE
            val contentSpan = SpannableStringBuilder()
            // When a comment answers someone, the text gets the prefix "回复name：". The grey colour
            // and the sans-serif font span only from the saved start to the end of that prefix,
            // for example 0..4 for a one-character name. They are exclusive, so the content
            // appended after them stays unstyled.
            if (!item.sourceUserName.isNullOrEmpty()) {
                // 记录当前长度
                val length = contentSpan.length
                // 回复某某：
                contentSpan.append("回复")
                contentSpan.append(item.sourceUserName)
                contentSpan.append("：")
                // 回复前缀显示为灰色
                val emojiSpan = ForegroundColorSpan(Color.parseColor("#ffaaaaaa"))
                contentSpan.setSpan(emojiSpan, length, contentSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 回复前缀使用 sans-serif 字体
                contentSpan.setSpan(TypefaceSpan("sans-serif"), length, contentSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            contentSpan.append(item.content)
            holder.setText(R.id.tv_first_name, item.userName)
                .setText(R.id.tv_comment_content, contentSpan)
                .getViewOrNull<TextView>(R.id.tv_like)?.let {
                    // The like count is shown through countStr, and selection follows the liked
                    // state so the label can be styled to match.
                    it.text = item.likeCounter.countStr()
                    it.isSelected = item.isLike()
                }
            holder.setText(R.id.tv_time, TimeUtils.getRecentTimeShow(item.createdAt, false))
            val likeIV = holder.getView<AssetsSVGAImageView>(R.id.iv_like)
            // A liked item with its change flag set plays the like animation once and clears the
            // flag. Later rebinds of the same item then show the static liked icon instead of
            // replaying it.
            if (item.isLike()) {
                if (item.change) {
                    item.change = false
                    likeContentAnim(likeIV)
                } else {
                    likeIV.setImageResource(R.drawable.ic_video_liked)
                }
            } else {
                likeIV.setImageResource(R.drawable.ic_video_like)
            }
        }

        private fun likeContentAnim(view: AssetsSVGAImageView) {
            view.openAssets("video/like_comment.svga")
        }
    }
}
