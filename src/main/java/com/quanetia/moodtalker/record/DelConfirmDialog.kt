/*
 * Confirmation dialog for a delete action. It loads a talker animation, shows the extra
 * description only when type is 1, and runs the optional onDelete callback when delete is pressed;
 * cancel only dismisses.
 */
package com.quanetia.moodtalker.record

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanetia.moodtalker.record.databinding.MdrRecordDialogDelConfirmBinding
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid

class DelConfirmDialog(
    context: Context,
    private val talker: EggModelBean?,
    private val type: Int = 0,
    private val onDelete: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrRecordDialogDelConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrRecordDialogDelConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvDesc.visibility = if (type == 1) View.VISIBLE else View.GONE
        // The action list is looked up by the talker's eggUid, falling back to "bear" when talker
        // or its eggUid is null, and the SYMPATHY_SILENT entry is loaded into ivTalker.
        getUserActionListByEggUid(
            talker?.eggUid ?: "bear"
        ) { list ->
            binding.ivTalker.openFromUrl(list?.actionDynamic("SYMPATHY_SILENT"))

        }
        binding.btnDelete.setOnClickListener {
            // dismiss runs before onDelete, so the dialog is already closing when the caller's
            // delete logic starts.
            dismiss()
            onDelete?.invoke()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
