/*
 * Shows a full-width bottom dialog of actions for one comment, with its author and text. Tapping
 * Report, Reply or Delete passes the comment to the matching constructor callback and closes the
 * dialog, and Cancel only closes it.
 */
package com.quanetia.xindao.video.reply

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.video.databinding.ReplyOperateDialogBinding
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.PostcardComment
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.video.R

class ReplyOperateDialog(
    context: Context,
    private val comment: PostcardComment,
    private val report: (PostcardComment) -> Unit,
    private val reply: (PostcardComment) -> Unit,
    private val delete: (PostcardComment) -> Unit,
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Assigned in onCreate, so reading it before the dialog is created throws.
     */
    private lateinit var binding: ReplyOperateDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is null when the dialog has no window, and then this setup is skipped.
        window?.run {
            setWindowAnimations(R.style.BottomDialogAnim)
            setGravity(Gravity.BOTTOM)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        binding = ReplyOperateDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.run {
            tvContentUser.text = comment.userName
            tvContentText.text = comment.content
            // Delete shows only for the signed-in user's own comment and Reply for everyone
            // else's. If getUserInfo() returns null, the right side is null and Delete shows only
            // when userUuid is null too.
            if (comment.userUuid ==  getUserInfo()?.uuid){
                tvDelete.visibility = View.VISIBLE
                tvReply.visibility = View.GONE
            }else{
                tvDelete.visibility = View.GONE
                tvReply.visibility = View.VISIBLE
            }
            tvCancel.setOnClick { this@ReplyOperateDialog.dismiss() }
            // The callback runs before dismiss, so it sees the dialog still showing.
            tvDelete.setOnClick { delete(comment);dismiss() }
            tvReply.setOnClick { reply(comment);dismiss() }
            tvReport.setOnClick { report(comment);dismiss() }
        }
    }
}
