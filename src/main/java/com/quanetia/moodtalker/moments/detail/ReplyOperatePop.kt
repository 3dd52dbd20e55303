/*
 * Popup menu of actions on a single comment: the owner sees delete, anyone else sees report, and
 * copy's visibility is not changed here. Each action runs its callback or copies the comment
 * content, then dismisses the popup.
 */
package com.quanetia.moodtalker.moments.detail

import android.view.View
import androidx.fragment.app.Fragment
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.ToastUtils
import com.quanetia.util.clipboardCopy
import com.quanetia.xindao.entity.post.PostCommentBean
import razerdp.basepopup.BasePopupWindow

/**
 *  回复的 弹窗
 */
class ReplyOperatePop(
    parent: Fragment,
    private val isOwner: Boolean,
    private val comment: PostCommentBean,
    private val report: (PostCommentBean) -> Unit,
    private val delete: (PostCommentBean) -> Unit
) : BasePopupWindow(parent) {

    init {
        setContentView(R.layout.mdr_moments_popup_menu)
    }

    /**
     * Looked up lazily, after init has set the content view.
     */
    private val btnReport by lazy { contentView.findViewById<View>(R.id.btn_report) }
    private val btnCopy by lazy { contentView.findViewById<View>(R.id.btn_copy) }
    private val btnDel by lazy { contentView.findViewById<View>(R.id.btn_del) }

    override fun onShowing() {
        super.onShowing()
        btnReport.visibility = if (!isOwner) View.VISIBLE else View.GONE
        btnDel.visibility = if (isOwner) View.VISIBLE else View.GONE
        // Listeners are set again on every showing, replacing the previous ones.
        btnReport.setOnClickListener {
            report.invoke(comment)
            dismiss()
        }
        btnCopy.setOnClickListener {
            // A null content copies an empty string. The toast shows only when the copy reports
            // success, but the popup closes either way.
            if (clipboardCopy(context, comment.content ?: "")) {
                ToastUtils.showToast("复制成功")
            }
            dismiss()
        }
        btnDel.setOnClickListener {
            delete.invoke(comment)
            dismiss()
        }
    }
}
