/*
 * Shows up to three discarded memories in a dialog that the user cannot cancel. initData reads
 * them from a JSON argument and dismisses at once if there are none. It then binds each memory to
 * one of three item views and schedules each view's disappear animation in turn. Once resumed, the
 * dialog fades in the side images and dismisses itself three seconds later.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogDiscardBinding
import com.quanetia.util.dp
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.delay

@StabilityInferred(parameters = 0)
class MemoryDiscardDialog : BaseVBDialogFrag<MdrMemoryDialogDiscardBinding>() {

    /**
     * Filled from the arguments. Items past the third are never shown, because only three item
     * views exist.
     */
    var memoryList: ArrayList<MemoryMetaBean> = arrayListOf()

    /**
     * Lazy, so binding is touched only after the view exists. The array index matches the
     * memoryList index used in animateAppear.
     */
    private val memoryItemViews by lazy {
        arrayOf(
            binding.pm1,
            binding.pm2,
            binding.pm3,
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrMemoryDialogDiscardBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_data")
        val list: List<MemoryMetaBean>? =
            fromJson(json, object : GsonTypeToken<List<MemoryMetaBean>>() {}.type)
        // Null, unparsable or empty data dismisses the dialog before any views are bound or
        // animated.
        if (list.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        memoryList.addAll(list)
        animateAppear()
        // The block runs only while the fragment is at least resumed. The 3000 ms delay comes
        // after the 300 ms side-image animations, so the dialog closes about three seconds after
        // resume.
        lifecycleScope.launchWhenResumed {
            binding.ivLeft.animate().setDuration(300).alpha(1f).translationX(0f).start()
            binding.ivRight.animate().setDuration(300).alpha(1f).translationX(0f).start()
            delay(3000)
            safeDismiss()
        }
    }


    private fun animateAppear() {
        // A single memory is moved towards the center
        if (memoryList.size < 2) {
            // Empty lists were dismissed earlier, so this runs only for exactly one memory.
            val first = memoryItemViews[0]
            val params = first.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 90.dp
            params.leftMargin = 106.dp
            first.layoutParams = params
        }
        memoryItemViews.forEachIndexed { i, view ->
            val data = memoryList.getOrNull(i)
            if (data != null) {
                view.setData(data, i)
                // Item i disappears at i*300+2000 ms: 2000, 2300 and 2600 ms. All of these fall
                // before the 3000 ms dismissal.
                safeRunOnMainDelay(
                    {
                        view.showDisappearAnim()
                    },
                    i * 300 + 2000
                )
            } else {
                // With two memories, for example, pm3 is hidden.
                view.hide()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Together with the dialog flags below, this blocks back presses and outside touches, so
        // only the timer closes the dialog.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
