/*
 * Runs a queue of newbie guide overlays tied to a view element's lifecycle. start registers it as
 * an observer, and onStart calls touchGuide. touchGuide caches a Controller for each type whose
 * sticky label is unset. After 600 ms it shows the first pending guide in getAllGuides order,
 * unless guides are disabled, a dialog is open or a guide is already showing. Closing a blocking
 * dialog repeats this check, and onAllGuideEnd fires when nothing is left to show.
 */
package com.quanetia.xindao.feature.base.ui.guide

import android.content.DialogInterface
import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quanetia.storage.appValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.AppSpUtils
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.app.hubert.guide.core.Controller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 新手引导基础类
 */
abstract class BaseGuide(private val ve: KodeinViewElement) : DefaultLifecycleObserver {

    // 创建作用在 Main 线程的协程，用于定时任务操作
    private val coroutineScope by lazy {
        // With SupervisorJob, one failed guide task does not cancel the others. The scope is
        // cancelled in onDestroy and cannot launch again after that.
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    // 使用 Map，存储控制引导层显示的控制器
    val guideControllers: ArrayMap<Int, Controller> by lazy {
        // Keyed by guide type. A type gets an entry only when buildGuide returns non-null.
        ArrayMap()
    }

    // 所有的引导定义类型
    abstract fun getAllGuides(): IntArray

    // 获取引导类型对应的新手标签
    abstract fun getNewbieLabel(type: Int): String

    //根据 type 和 label 创建 Controller
    abstract fun buildGuide(type: Int, label: String): Controller?

    // 是否显示引导层
    abstract fun shouldShowGuide(): Boolean

    // 引导层显示时
    abstract fun onGuideShow(type: Int, label: String)

    // 所有引导完成时
    abstract fun onAllGuideEnd()

    private val onDialogDismissListener by lazy {
        DialogInterface.OnDismissListener {
            // Repeats the whole guide check once the blocking dialog closes, so a guide held back
            // by the dialog still appears.
            touchGuide()
        }
    }

    /**
     * 检查当前窗口是否有 Dialog 没有关闭
     */
    private fun checkDialogShow(): Boolean {
        ve.getChildFragmentManager().fragments.forEach {
            if (it is BaseDialogFragment && it.isAdded) {
                it.addOnDismissListener(onDialogDismissListener)
                return true
            }
        }
        return false
    }

    internal fun getShowController(type: Int): Boolean {
        val label = getNewbieLabel(type)
        // A set app label marks the guide as done, so its controller is dropped and the caller
        // moves on. For example, if type 1's label is true, type 1 is removed and type 2 can show.
        return if (appValue(label, false)) {
            guideControllers.remove(type)
            false
        } else guideControllers[type]?.let {
            it.show()
            onGuideShow(type, label)
            true
        } ?: false
    }

    /**
     * 如果 type位置的新手标签满足条件，添加到 guideControllers，随后开启新手引导队列
     */
    private fun putNewBieGuide(type: Int, showGuide: Boolean = true) {
        if (getAllGuides().contains(type)) {
            val label = getNewbieLabel(type)
            // A set sticky user label skips the type entirely, so no controller is built for it.
            if (stickyUserValue(label, false)) return
            if (guideControllers[type] == null) {
                buildGuide(type, label)?.let { guideControllers[type] = it }
            }
            if (showGuide)
                touchGuide()
        }
    }

    /**
     * A key of -100 refreshes every type in getAllGuides, and any other key refreshes only that
     * type. Either way, the show pass below considers all types.
     */
    private fun touchGuide(key: Int = -100, isTimer: Boolean = false) {
        if (key == -100) {
            getAllGuides().forEach(action = {
                putNewBieGuide(it, false)
            })
        } else {
            putNewBieGuide(key, false)
        }
        coroutineScope.launch {
            delay(600)
            if (!shouldShowGuide()) {
                return@launch
            }
            if (checkDialogShow()) {
                return@launch
            }
            if (isGuideShowing()) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                run loop@{
                    // Shows at most one guide per pass. With types [1, 2, 3] and no controller for
                    // type 1, type 2 is shown and type 3 waits for a later touchGuide call.
                    getAllGuides().forEach {
                        if (getShowController(it)) {
                            return@loop
                        }
                    }
                }
                // This runs after the loop even when a guide was just shown, so onAllGuideEnd
                // fires only if no guide is showing now.
                if (!isGuideShowing()) {
                    onAllGuideEnd()
                }
            }
        }
    }

    /**
     * 将 type 对应的新手标签记为 true
     */
    fun cancelGuide(type: Int) {
        getNewbieLabel(type).run {
            // Writes true only when the stored value, read with a default of false, is not already
            // true.
            if (!AppSpUtils.getSp(this, false)) {
                AppSpUtils.putSp(this, true)
            }
        }
    }

    /**
     * 当前所有引导视图 是否出于显示的状态
     */
    fun isGuideShowing(): Boolean {
        // Only types listed in getAllGuides are checked.
        if (guideControllers.isEmpty()) {
            return false
        }
        getAllGuides().forEach {
            guideControllers[it]?.run {
                if (isShowing) {
                    return true
                }
            }
        }
        return false
    }

    fun start(): BaseGuide {
        ve.lifecycle.addObserver(this)
        return this
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        touchGuide()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        ve.lifecycle.removeObserver(this)
        coroutineScope.cancel()
        // Unregisters the observer, cancels the scope and clears all cached controllers.
        guideControllers.clear()
    }
}
