/*
 * Popup menu for one reply comment: it shows report or delete depending on isOwner, passes clicks
 * to the matching callback or the clipboard, then closes itself.
 */
package com.quanetia.moodtalker.moments.post

import android.view.View
import androidx.fragment.app.Fragment
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.ToastUtils
import com.quanetia.util.copyToClipboard
import com.quanetia.xindao.entity.post.PostCommentBean
import razerdp.basepopup.BasePopupWindow

class ReplyOperatePop(
    parent: Fragment,
    private val isOwner: Boolean,
    private val comment: PostCommentBean,
    private val report: (PostCommentBean) -> Unit,
    private val delete: (PostCommentBean) -> Unit,
) : BasePopupWindow(parent) {

    /**
     * The lookups are lazy and search contentView on first use, so they need the layout from
     * onCreateContentView to exist before they are touched.
     */
    private val btnReport by lazy { contentView.findViewById<View>(R.id.btn_report) }
    private val btnCopy by lazy { contentView.findViewById<View>(R.id.btn_copy) }
    private val btnDel by lazy { contentView.findViewById<View>(R.id.btn_del) }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.mdr_moments_popup_menu)
    }

    override fun z() {
        super.z()
        // Owners may delete their reply, everyone else may report it
        btnReport.visibility = if (isOwner) View.GONE else View.VISIBLE
        btnDel.visibility = if (isOwner) View.VISIBLE else View.GONE
        btnReport.setOnClickListener { report(comment); dismiss() }
        // Null content is copied as an empty string, and the popup closes whether or not the copy
        // succeeds; only the toast depends on the result.
        btnCopy.setOnClickListener { if (context.copyToClipboard(comment.content.orEmpty())) ToastUtils.show("复制成功"); dismiss() }
        btnDel.setOnClickListener { delete(comment); dismiss() }
    }
}
