/*
 * Opens a report dialog for a comment. It builds a PhotoConfig from the comment, looks up a dialog
 * provider through the ARouter route, creates the dialog with ReportDialogArgs filling its
 * arguments, and shows it on the dialog's parentOwner. If the created fragment is not a
 * BaseDialogFragment, nothing is shown.
 */
package com.quanetia.moodtalker.moments.reply

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.ParentOwnerFactory

private class ReportCommentAction(
    private val dialog: CommentListDialog
) : (PostCommentBean) -> Unit {

    override fun invoke(rCom: PostCommentBean) {
        dialog.run {
            // The comment id is force-unwrapped, so a comment without an id throws here.
            val config = PhotoConfig(rCom.id!!, 1, name = rCom.userName, content = rCom.content)
            val path = "/report/dialog"
            // An empty route path resolves to no provider
            val factory: ParentOwnerFactory? = if (path.isEmpty()) {
                null
            } else {
                ARouter.getInstance().build(path).navigation() as DialogFragmentProvider
            }
            (factory!!.create(parentOwner, ReportDialogArgs(config)) as? BaseDialogFragment)
                ?.show(parentOwner)
        }
    }
}
