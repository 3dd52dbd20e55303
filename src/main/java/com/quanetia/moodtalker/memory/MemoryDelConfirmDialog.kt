/*
 * Asks the user to confirm a delete in a plain Dialog. The delete button closes the dialog and
 * then runs the optional onDelete callback; cancel only closes it. On creation it shows the
 * talker's image. It prefers the SYMPATHY_SILENT dynamic action from the user's action list and
 * falls back to the static ppImg when no such URL is found.
 */
package com.quanetia.moodtalker.memory

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogDelConfirmBinding
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid

class MemoryDelConfirmDialog(
    context: Context,
    private val talker: EggModelBean?,
    private val onDelete: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {
    private lateinit var binding: MdrMemoryDialogDelConfirmBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrMemoryDialogDelConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come after binding is assigned above, because showEggImage reads the lateinit
        // binding and would throw if called earlier.
        showEggImage(talker)

        binding.apply {
            //删除
            btnDelete.setOnClickListener {
                dismiss()
                // dismiss runs first, so the callback runs with the dialog already closed; with a
                // null callback, delete behaves like cancel.
                onDelete?.invoke()
            }

            //取消
            btnCancel.setOnClickListener {
                dismiss()
            }
        }


    }

    /**
     * 显示side动态图或头像
     */
    fun showEggImage(egg: EggModelBean?) {
        // A null talker leaves the image view as laid out.
        if (egg == null) return

        // 1. 准备 Fallback 动作的逻辑
        fun loadFallback() {
            binding.ivTalker.loadImageUrl {
                loadImageSilent(egg.ppImg)
            }
        }

        //2. 获取用户动态动作
        getUserActionListByEggUid(egg.eggUid ?: "bear") { userActionList ->
            //3. 从缓存中找动态动作
            val actionUrl = userActionList?.actionDynamic("SYMPATHY_SILENT")
            // 4. 核心判断：要去加载动图，动图无效走兜底
            if (actionUrl.isNullOrEmpty()) {
                //去加载静态图
                loadFallback()
            } else {
                binding.ivTalker.openFromUrl(actionUrl)
            }

        }
    }

}
