/*
 * Shows one comment and its replies in a bottom-anchored dialog, with the comment itself as the
 * list header. The comment arrives as JSON in the arguments and is put into the fragment-scoped
 * CommentListVM. The dialog then observes that model's events and passes publishes, deletes and
 * changes on to the activity-scoped CommentVM, so the parent screen stays in step. Replies are
 * written in a lazily built ReplyDialog, and list taps lead to liking, replying or a long-press
 * menu. Observers are registered in initData before enterComment is called, so the first events it
 * raises are not missed.
 */
package com.quanetia.moodtalker.moments.reply

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogCommentListBinding
import com.quanetia.moodtalker.moments.detail.CommentListVM
import com.quanetia.moodtalker.moments.detail.CommentVM
import com.quanetia.moodtalker.moments.detail.MomentDetailVM
import com.quanetia.moodtalker.moments.detail.ReplyDialog
import com.quanetia.moodtalker.moments.detail.ReplyOperatePop
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.viewcontroller.wrapHolder
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.utilBindLoading
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.ParentOwnerFactory
import com.quanetia.xindao.route.util.getUserInfo

/**
 * Description:单条评论详情弹窗
 */
class CommentListDialog : BaseFillEdgeVBDialogFrag<MdrMomentsDialogCommentListBinding>() {

    /**
     * 评论页填入的缓存文字，不同组件间共用该缓存文字
     */
    private var textSaved: CharSequence? = null

    /**
     * Shared with the activity; only its metaInfo.momentId is read here, to target new replies.
     */
    private val baseVM by lazy { rootActivity.getViewModel(MomentDetailVM::class.java) }

    /**
     * Shared with the activity; it decides whether commenting is allowed right now and is told
     * about every publish, delete and change made in this dialog.
     */
    private val parentCommentVM by lazy { rootActivity.getViewModel(CommentVM::class.java) }

    val viewModel by lazy { getViewModel(CommentListVM::class.java) }

    /**
     * Header view that shows the comment this dialog is opened for.
     */
    private val detailVC by lazy { CommentHeaderVC(this).wrapHolder() }

    private val mAdapter by lazy { CommentItemAdapter() }

    /**
     * Built on first use; textChange keeps the draft in textSaved, so a reply reopened later
     * starts from the unsent text.
     */
    private val replyDialog by lazy {
        ReplyDialog(
            fragment = this,
            textChange = {
                textSaved = it
            },
            comment = { content, _, replyComment ->
                baseVM.metaInfo.takeUnless { it.momentId.isNullOrEmpty() }?.let {
                    // A reply needs the parent comment id; without a parsed detail comment or its
                    // id, nothing is posted.
                    val detailCmt = viewModel.commentDetail.value ?: return@let
                    if (detailCmt.id.isNullOrEmpty()) return@let
                    // No target means a reply to the detail comment itself, sent as type 2 with a
                    // null target; otherwise it is type 3 and carries the child's id, e.g.
                    // (momentId, content, 3, detailId, childId).
                    val postCommentBody = if (replyComment == null) PostCommentBody(
                        it.momentId,
                        content,
                        2,
                        detailCmt.id,
                        null,
                    ) else PostCommentBody(
                        it.momentId,
                        content,
                        3,
                        detailCmt.id,
                        replyComment.id,
                    )
                    viewModel.postComment(postCommentBody)
                }
            }
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_arg")
        // Missing or malformed JSON falls back to null, so commentDetail stays null and the reply
        // callback above returns early.
        val commentBean = try {
            getCompatJson().fromJson(json, PostCommentBean::class.java)
        } catch (e: Exception) {
            null
        }
        viewModel.commentDetail.postValue(commentBean)
        utilBindLoading(viewModel, mAdapter)
        viewModel.run {
            // After a publish the list jumps back to the top, and the parent model gets the detail
            // comment together with the new reply.
            observe(commentEvent) {
                binding.rvComment.scrollToPosition(0)
                parentCommentVM.onChildCmtPublished(commentDetail.value, it)
            }
            observe(delCommentEvent) {
                parentCommentVM.onCommentDel(commentDetail.value, it)
                // When the deleted comment is the detail comment itself, nothing is left to show,
                // so the dialog closes.
                if (it.id == commentDetail.value?.id) {//删除的评论本身
                    dismiss()
                }
            }
            observe(replyComment) {
                if (!parentCommentVM.canComment()) {
                    return@observe
                }
                // A reply aimed at the detail comment opens a plain publish; any other comment
                // opens a reply to that child under the detail comment.
                if (it.id == commentDetail.value?.id) {//操作本条评论
                    replyDialog.publishComment()
                } else {
                    replyDialog.replyComment(commentDetail.value, it)
                }
            }
            observe(scrollToPosition) {//回复评论时候滚动到指定位置
                if (!parentCommentVM.canComment()) {
                    return@observe
                }
                // The 100 ms delay lets the list lay out first; the position is shifted by the
                // header count, so item 3 with one header scrolls to adapter position 4. The reply
                // box opens with the saved draft only when the pair's second value is true.
                safeRunOnMainDelay({
                    binding.rvComment.scrollToPosition(it.first + mAdapter.headerLayoutCount)
                    mAdapter.getItemOrNull(it.first)?.takeIf { _ ->
                        it.second
                    }?.let { cmt ->
                        replyDialog.replyComment(commentDetail.value, cmt, textSaved)
                    }
                }, 100)
            }
            observe(baseCommentChanged) {
                parentCommentVM.commentChanged(it)
            }
        }
        // Called last, so every observer above is already listening when the model starts loading.
        viewModel.enterComment(
            arguments?.getString("extras_data"),
            arguments?.getBoolean("extras_style")
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 设置占位
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).apply {
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            }
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).apply {
                binding.shadowComment.layoutParams = (binding.shadowComment.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = bottom
                }
            }

            insets
        }
        // A tap on the dimmed area around the panel closes the dialog.
        binding.root.setOnClickListener {
            safeDismiss()
        }
        // The empty listener takes clicks on the panel, so they never reach the root's dismiss
        // handler.
        binding.vBack.setOnClickListener { }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Publishing is blocked whenever the parent model reports that commenting is not allowed.
        binding.tvPublishComment.setOnClick {
            if (!parentCommentVM.canComment()) {
                return@setOnClick
            }
            replyDialog.publishComment()
        }
        //评论内容列表
        mAdapter.headerWithEmptyEnable = true
        // With headerWithEmptyEnable set, the header stays visible even when there are no replies.
        mAdapter.addHeaderView(detailVC)
        //初始化并监听
        binding.rvComment.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.iv_like)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item !is PostCommentBean) return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_like -> {
                    // Sends 2 when the item is already liked and 1 when it is not.
                    viewModel.likeComment(item.id, if (item.liked) 2 else 1)
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? PostCommentBean ?: return@setOnItemClickListener
            //回复评论
            if (!parentCommentVM.canComment()) {
                return@setOnItemClickListener
            }
            // Opens a reply to the tapped child, starting from any saved draft.
            replyDialog.replyComment(viewModel.commentDetail.value, item, textSaved)
        }
        //长按事件
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val cmt = adapter.getItem(position) as? PostCommentBean
                ?: return@setOnItemLongClickListener false
            // isSelf compares the comment author's id with the current user's id. The report
            // action builds a PhotoConfig from the comment and shows the dialog from the
            // "/report/dialog" route, logging when that route cannot be found.
            ReplyOperatePop(
                fragment = this,
                isSelf = cmt.user?.id == getUserInfo()?.id,
                targetComment = cmt,
                reportAction = { rCom ->
                    val config = PhotoConfig(
                        rCom.id!!,
                        1,
                        userName = rCom.userName,
                        momentsContent = rCom.content
                    )
                    val provider = ARouter.getInstance().build("/report/dialog").navigation()
                    if (provider == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /report/dialog, target=" + DialogFragmentProvider::class.java.name
                        )
                    }
                    val factory: ParentOwnerFactory = (provider as DialogFragmentProvider?)!!
                    (factory.create(rootActivity) {
                        // The report dialog reads its config under "extras_arg" and its style
                        // under "extras_style".
                        putParcelable("extras_arg", config)
                        putInt("extras_style", 1)
                    } as? BaseDialogFragment)?.show(rootActivity)
                },
                deleteAction = { dCom ->
                    viewModel.delComment(dCom)
                },
            )
                .setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
                .setBackgroundColor(Color.TRANSPARENT)
                .setOffsetY(8.dp).showPopupWindow(view)
            // Returning true consumes the long press, so the normal item click does not also fire.
            return@setOnItemLongClickListener true
        }
    }

    /**
     * The window sits at the bottom and uses the bottom-dialog animation style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setWindowAnimations(R.style.BottomDialogAnim)
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Inflates the layout without attaching it to the parent view.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrMomentsDialogCommentListBinding.inflate(inflater, viewGroup, false)
}
