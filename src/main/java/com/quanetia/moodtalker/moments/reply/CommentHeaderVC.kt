/*
 * Fills the header of a comment-reply screen from the commentDetail of the parent's CommentListVM.
 * The header shows the avatar with a gender background, the nickname with a VIP mark for members,
 * a relative time, the content and the like state. A long press on the content opens
 * ReplyOperatePop, whose two callbacks either open a report dialog found through ARouter or ask
 * the view model to delete the comment. Tapping the like icon asks the view model to like the
 * comment.
 */
package com.quanetia.moodtalker.moments.reply

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.addVipMark
import com.quanetia.moodtalker.moments.databinding.MdrMomentsVcCommentHeaderBinding
import com.quanetia.moodtalker.moments.detail.CommentListVM
import com.quanetia.moodtalker.moments.detail.ReplyOperatePop
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.vc.BaseVBViewController
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.ParentOwnerFactory
import com.quanetia.xindao.route.util.getUserInfo

class CommentHeaderVC(parent: KodeinViewElement) :
    BaseVBViewController<MdrMomentsVcCommentHeaderBinding>(parent) {

    /**
     * Lazy, so the parent is asked for the view model once, on first use, and the observer and
     * both listeners then share that same instance.
     */
    private val viewModel: CommentListVM by lazy { parent.getViewModel(CommentListVM::class.java) }

    override fun onActivityCreated() {
        super.onActivityCreated()
        observe(viewModel.commentDetail) {
            binding.ivAuthorAvatar.loadGenderBg(it?.user?.sex == 1)
            binding.ivAuthorAvatar.loadNetImage(it?.user?.headImg)
            // Members get a span built from the nickname, or an empty string if it is missing,
            // passed to addVipMark with a 24dp size. Everyone else gets the plain nickname, which
            // may be null.
            if (it?.user?.checkMember == true) {
                val fullName = it.user?.nickName ?: ""
                val spanBuilder = SpannableStringBuilder(fullName)
                spanBuilder.addVipMark(activity, 24.dp)
                binding.tvAuthorNickname.text = spanBuilder
            } else {
                binding.tvAuthorNickname.text = it?.user?.nickName
            }
            // The time is set only when createdAt is present, so a missing value leaves the
            // previous text in place.
            if (it?.createdAt != null) {
                binding.tvTime.text = TimeUtils.getRecentTimeShow(it.createdAt)
            }
            binding.tvContent.text = it?.content
            // A null emission leaves the like state unselected and the count hidden.
            binding.tvLike.isSelected = it?.liked == true
            binding.tvLike.text = it?.likeCounter?.toString()
            // Invisible keeps the layout space. For example, a count of 0 or -1 hides it, and a
            // count of 3 shows "3".
            binding.tvLike.isInvisible = it?.likeCounter?.let { count -> count <= 0 } ?: true
            binding.ivLike.isSelected = it?.liked == true
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.tvContent.setOnLongClickListener {
            // Returns false, leaving the long press unconsumed, while no comment has loaded.
            // Otherwise it shows the popup and returns true.
            val commentcom = viewModel.commentDetail.value ?: return@setOnLongClickListener false
            // The parent must be a Fragment for this cast to work. The second argument is whether
            // the comment's author id equals the id from getUserInfo.
            ReplyOperatePop(
                parent as Fragment,
                commentcom.user?.id == getUserInfo()?.id,
                commentcom,
                { rCom ->
                    val config = PhotoConfig(rCom.id!!, 1, userName = rCom.userName, content = rCom.content)
                    // The report callback needs a non-null rCom.id. It puts the id, userName and
                    // content in a PhotoConfig, then builds the dialog from the "/report/dialog"
                    // provider with that config under "extras_arg" and style 1.
                    val provider = ARouter.getInstance().build("/report/dialog").navigation()
                    if (provider == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /report/dialog, target=" + DialogFragmentProvider::class.java.name
                        )
                    }
                    val factory: ParentOwnerFactory = (provider as DialogFragmentProvider?)!!
                    val reportDialog = factory.create(rootActivity) {
                        putParcelable("extras_arg", config)
                        putInt("extras_style", 1)
                    } as? BaseDialogFragment
                    // The created fragment is shown only if it is a BaseDialogFragment, and
                    // anything else is skipped without notice.
                    reportDialog?.show(rootActivity)
                },
                { dCom ->
                    viewModel.delComment(dCom)
                })
                .setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
                .setBackgroundColor(Color.TRANSPARENT)
                .showPopupWindow(binding.tvContent)
            true
        }

        binding.ivLike.setOnClickListener {
            // Nothing changes locally here, so the like views update only when commentDetail emits
            // again.
            viewModel.likeBaseComment()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): MdrMomentsVcCommentHeaderBinding {
        return MdrMomentsVcCommentHeaderBinding.inflate(inflater)
    }
}
