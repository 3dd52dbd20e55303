/*
 * Shows first-run guide overlays on the house main fragment and records under a stored flag that
 * each guide has been seen, so it does not appear again. init binds the shared instance to a
 * fragment and observes its lifecycle. onResume and putSpecialGuide both lead to touchGuide.
 * touchGuide waits briefly, gives up if a dialog or another guide is showing, and then shows the
 * first pending guide. onDestroy cancels pending work and drops every reference to the fragment
 * and its views.
 */
package com.quanetia.moodtalker.bratatro

import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quanetia.moodtalker.bratatro.widget.StartGuideLayout
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.app.hubert.guide.core.Controller
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HouseGuide(private var targetFrag: HouseMainFrag?) : DefaultLifecycleObserver {

    /**
     * Overlay for guide type 0. Its dismiss listener clears this field, so the next build creates
     * a fresh overlay.
     */
    private var startGuideView: StartGuideLayout? = null

    /**
     * Main-thread scope for the delayed guide checks. onDestroy cancels it and init replaces it,
     * because a cancelled scope cannot launch new coroutines.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Guide controllers keyed by guide type. An entry is removed once its guide is found already
     * seen or is closed.
     */
    private var guideControllers = ArrayMap<Int, Controller>()

    companion object {

        private lateinit var INSTANCE: HouseGuide

        // Creates an instance with no fragment if init has not run yet. touchGuide then does
        // nothing until a fragment is bound.
        fun getInstance(): HouseGuide {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = HouseGuide(null)
            }
            return INSTANCE
        }

        // Turns a guide type into the key under which its seen flag is stored. Only type 0 has a
        // key.
        private fun getNewbieLabel(type: Int): String {
            return when (type) {
                0 -> "guide@house@startSpeech"
                else -> ""
            }
        }

        // Reuses the existing instance with the new fragment and a fresh scope, then observes the
        // fragment so that onResume and onDestroy reach this object.
        fun init(targetFrag: HouseMainFrag) {
            if (::INSTANCE.isInitialized) {
                INSTANCE.targetFrag = targetFrag
                INSTANCE.coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            } else {
                INSTANCE = HouseGuide(targetFrag)
            }
            targetFrag.lifecycle.addObserver(INSTANCE)
        }
    }

    /**
     * 给定所有的需要处理的状态 看丰富度，目前只处理一个
     */
    private val allGuides = arrayOf(
        // 立即开启聊天
        0
    )


    /**
     * For type 0 it creates the overlay only if none exists and the fragment is attached, because
     * requireActivity throws on a detached fragment.
     */
    private fun buildGuide(type: Int, label: String): Controller? {
        val targetFrag = targetFrag ?: return null
        when (type) {
            0 -> {
                // 创建对应的引导浮层
                if (startGuideView == null && targetFrag.isAdded) {
                    startGuideView = StartGuideLayout(targetFrag.requireActivity()).apply {
                        setDismissListener(object : BaseGuideLayout.OnDismissListener {
                            override fun onDismiss(guideLayout: BaseGuideLayout?) {
                                startGuideView = null
                            }
                        })
                    }
                }
            }
        }
        return null
    }

    /**
     * 弹窗是否 开启
     */
    private fun checkDialogShow(): Boolean {
        // Returns true at the first added BaseDialogFragment. If the fragment or its manager is
        // null, the elvis returns false.
        targetFrag?.parentFragmentManager?.fragments?.forEach {
            if (it is BaseDialogFragment) {
                if (it.isAdded) {
                    return true // 弹窗正在显示
                }
            }
        } ?: return false
        return false
    }

    private fun getShowController(type: Int): Boolean {
        val label = getNewbieLabel(type)
        // A stored true flag means the guide was already seen, so its controller is dropped and
        // nothing is shown.
        if (label.stickyUserValue(false)) {
            // 已经进行了操作
            guideControllers.remove(type)
            return false
        }
        if (type == 0) {
            startGuideView?.apply {
                // Attaches the overlay only if it is not already in a view tree. It points the
                // overlay at btn_start when that view is found, and passes no target otherwise.
                if (parent == null) {
                    val targetOwner = targetFrag?.view?.findViewById<View>(R.id.btn_start)
                    startGuideView?.showGuide(targetFrag?.activity?.window, targetOwner?.let {
                        arrayListOf(targetOwner)
                    })
                }
                // The seen flag is saved whenever the overlay exists, including when it was
                // already attached.
                label.saveStickyUserValue(true)
                return true
            }
        }

        guideControllers[type]?.apply {
            show()
            label.saveStickyUserValue(true)
            return true
        }

        return false
    }

    /**
     * Ignores types missing from allGuides and guides already seen. With touch set to false, the
     * guide is only registered and no attempt is made to show it.
     */
    private fun putNewBieGuide(type: Int, touch: Boolean = true) {
        if (!allGuides.contains(type)) {
            return
        }
        // 如果已经显示过，今后不显示
        val label = getNewbieLabel(type)
        if (label.stickyUserValue(false)) {
            return
        }
        if (guideControllers[type] == null) {
            buildGuide(type, label)?.apply {
                guideControllers[type] = this
            }
        }
        if (touch) touchGuide()
    }

    private fun touchGuide() {
        if (targetFrag == null) {
            return
        }
        // The 300 ms delay runs before the checks. Showing is skipped while a dialog or another
        // guide is visible.
        coroutineScope.launch {
            delay(300)
            if (checkDialogShow()) {
                return@launch // 弹窗显示的时候
            }
            if (isGuideShowing()) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                // Tries guides in array order and stops after the first one that shows, so each
                // call shows at most one guide.
                allGuides.forEach {
                    if (getShowController(it)) {
                        return@withContext
                    }
                }
            }
        }
    }

    /**
     * Marks the guide seen even if it never appeared, then removes its controller, if one exists,
     * and hides it.
     */
    fun closeGuide(type: Int) {
        val label = getNewbieLabel(type)
        if (!label.stickyUserValue(false)) {
            label.saveStickyUserValue(true)
        }
        guideControllers.remove(type)?.apply {
            remove()
        }
    }

    /**
     * An attached overlay counts as showing. Otherwise it checks the stored controllers for the
     * listed types.
     */
    fun isGuideShowing(): Boolean {
        if (startGuideView?.parent != null) {
            return true
        }
        if (guideControllers.isEmpty()) {
            return false
        }
        allGuides.forEach {
            guideControllers[it]?.apply {
                if (isShowing()) {
                    return true
                }
            }
        }
        return false
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Cancels pending checks and clears the fragment, overlay and controllers, so the shared
     * instance keeps no reference to them after the fragment is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        coroutineScope.cancel()
        guideControllers.clear()
        startGuideView = null
        targetFrag?.lifecycle?.removeObserver(this)
        targetFrag = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        touchGuide()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun putSpecialGuide(type: Int) {
        putNewBieGuide(type, true)
    }
}
