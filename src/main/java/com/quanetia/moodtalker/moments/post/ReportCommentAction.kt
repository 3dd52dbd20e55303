/*
 * Opens a report dialog for a comment by wrapping its id, author name and content in a type-1
 * PhotoConfig and showing a router-built dialog.
 */
package com.quanetia.moodtalker.moments.post

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.ParentOwnerFactory

internal class ReportCommentAction(private val frag: PostDetailFrag) : Function1<PostCommentBean, Unit> {
    override fun invoke(rCom: PostCommentBean) {
        onReportClick(rCom)
    }

    private fun onReportClick(rCom: PostCommentBean) {
        val config = PhotoConfig(
            id = rCom.id,
            type = 1,
            userName = rCom.userName,
            content = rCom.content
        )

        // Resolve the report dialog provider through the router
        val path = "/report/dialog"
        val factory: ParentOwnerFactory? = if (path.isEmpty()) {
            null
        } else {
            // The cast throws if the route resolves to anything other than a
            // DialogFragmentProvider.
            ARouter.getInstance().build(path).navigation() as DialogFragmentProvider
        }
        // A result that is not a BaseDialogFragment becomes null through the safe cast, so no
        // dialog is shown.
        val dialog = factory!!.create(frag.parentOwner(), ReportArgs(config)) as? BaseDialogFragment
        dialog?.show(frag.parentOwner())
    }
}
