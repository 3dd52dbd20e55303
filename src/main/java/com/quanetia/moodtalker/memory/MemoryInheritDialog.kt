/*
 * Shows a dialog that cannot be cancelled, records that the user has seen the memory-inherit
 * notice, plays two PAG animations one after the other, and then sends the user to a follow-up
 * dialog. initData marks the notice as read, both in the shared user config and with the server,
 * and then starts a coroutine for the animations. That coroutine sets isLastPagShow when it
 * finishes. The click listener from initView checks this flag, so taps only work once the second
 * animation has started.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogInheritBinding
import com.quanetia.storage.saveUserValue
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.key.KeyMemory
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.routeHttp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class MemoryInheritDialog : BaseFillVBDialogFrag<MdrMemoryDialogInheritBinding>() {

    private val userConf: Store<UserConfigBean> by getAppKodein().instance(tag = "user@config")

    /**
     * Only the coroutine in initData sets this, once the second animation opens. Until then, taps
     * on the root view return at once and do nothing.
     */
    private var isLastPagShow = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // 主动上报已读了
        userConf.modify {
            // The ?. leaves the stored config unchanged when memoryInheritV2 is null, so no read
            // mark is saved locally in that case.
            memoryInheritV2?.userNoticed = 1
        }
        // The server request runs alongside the local update, and neither one waits for the other.
        routeHttp({
            memoryService.memoryInheritRead()
        })

        // The coroutine is tied to this fragment's lifecycleScope. If the fragment is destroyed
        // during the delay, the second animation never opens and isLastPagShow stays false.
        lifecycleScope.launch {
            binding.ivLeft.animate().alpha(1f).translationX(0f).setDuration(300).start()
            binding.ivRight.animate().alpha(1f).translationX(0f).setDuration(300).start()

            binding.pavDesc.setLoops(1)
            binding.pavDesc.openAssets("memory/memory_inherit_1.pag")

            // The switch comes after a fixed 4800 ms. It does not wait for the first animation to
            // report that it has ended.
            delay(4800)

            binding.pavDesc.setLoops(0)
            binding.pavDesc.openAssets("memory/memory_inherit_2.pag")
            isLastPagShow = true
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both the fragment flag and the underlying Dialog are set, so neither the back key nor a
        // touch outside can close it.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.root.setOnClickListener {
            if (!isLastPagShow) {
                return@setOnClickListener
            }
            // A null config or a null memoryInheritV2 fails this check, so the user goes to the
            // in-progress dialog.
            if (userConf.value?.memoryInheritV2?.inheritFinished == 1) {
                val dialog = MemoryInheritSucDialog()
                dialog.showByFM(parentFragmentManager)
            } else {
                KeyMemory.needInheritNotice.saveUserValue(true)

                val dialog = MemoryInheritingDialog()
                dialog.showByFM(parentFragmentManager)
            }
            // This dialog closes only after the next one is shown on the parent fragment manager,
            // so the next dialog stays on screen once this one is gone.
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMemoryDialogInheritBinding {
        return MdrMemoryDialogInheritBinding.inflate(inflater, viewGroup, false)
    }
}
