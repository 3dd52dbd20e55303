/*
 * Base for the app's dialog fragments: it inflates layoutId, calls initView in onViewCreated and
 * initData in onActivityCreated, and forwards cancel and dismiss events to registered listeners.
 * Showing goes through BaseAct's queue or through a guarded FragmentManager show. It is also a
 * Kodein view element whose parent is the enclosing fragment or the activity, and a statistics
 * page whose calls go to StatisticPageHelper.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.xindao.entity.StatisticsInfoBean
import com.quanetia.xindao.feature.base.analyse.StatisticPage
import com.quanetia.xindao.feature.base.analyse.StatisticPageHelper
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.act.BaseAct
import com.quanetia.xindao.general.R

/**
 * @Desc 弹框基类
 *
 * ⚠️ 若存在需要一开始设置的背景将不会生效，可在 [BaseDialogFragment] 子类对应的布局中实现该控件依赖于 [BaseDialogFragment.mRootView]
 */
abstract class BaseDialogFragment : InjectionDialogFrag(), KodeinViewElement, StatisticPage {
    //布局资源ID
    abstract val layoutId: Int

    /**
     * The base only applies the BaseMdrDialog theme; subclasses override this for other themes or
     * window setup.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseMdrDialog)
    }

    //关闭回调
    private var mDlgFraCancelListener: DialogInterface.OnCancelListener? = null
    //自身View
    lateinit var mRootView: View

    /**
     * 创建视图 加载布局
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    /**
     * Called from onViewCreated after mRootView is set, so the view tree is ready here.
     */
    open fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Called from onActivityCreated with mRootView, so it always runs after initView.
     */
    open fun initData(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Cancelling first runs onCancel and the cancel listener; dismissAllowingStateLoss then
     * removes the fragment even if the activity state is already saved.
     */
    fun cancel() {
        dialog?.cancel()
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mDlgFraCancelListener?.onCancel(dialog)
    }

    /**
     * Created on first use; listeners are called in onDismiss in the order they were registered.
     */
    private val dismissListeners by lazy { ArrayList<DialogInterface.OnDismissListener>() }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListeners.listIterator().forEach { listener -> listener.onDismiss(dialog) }
    }

    fun addOnDismissListener(listener: DialogInterface.OnDismissListener) {
        // A listener already in the list, compared by equals, is not added twice.
        if (!dismissListeners.contains(listener)) {
            dismissListeners.add(listener)
        }
    }

    fun removeDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListeners.remove(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners do not outlive this instance and must be registered again on any new one.
        dismissListeners.clear()
    }

    /**
     * 设置关闭监听
     * @param listener OnCancelListener
     */
    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        mDlgFraCancelListener = listener
    }

    /**
     * [isForce] is [now]: shown at once, past BaseAct's dialog queue. [allowStateLoss] still shows
     * it after the activity's state is saved and [showNow] commits at once; both skip the queue.
     */
    @CallSuper
    open fun show(
        rootActivity: FragmentActivity,
        tag: String? = javaClass.name,
        quick: Boolean = false,
        now: Boolean = false,
        allowStateLoss: Boolean = false,
        isForce: Boolean = false,
        showNow: Boolean = false,
    ) {
        // Either flag bypasses BaseAct's queue and the lifecycle check below.
        if (allowStateLoss || showNow) {
            (this as DialogFragment).show(rootActivity, allowStateLoss, showNow)
            return
        }
        if (rootActivity is BaseAct) {
            rootActivity.showSeqDialog(this, quick, tag, now || isForce)
            return
        }
        // Without BaseAct, the dialog is shown only in STARTED or RESUMED; in CREATED or earlier
        // the call is silently dropped.
        if (rootActivity.lifecycle.currentState > Lifecycle.State.CREATED) {
            rootActivity.supportFragmentManager.run {
                show(this, tag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        mRootView = view
        initView(view, savedInstanceState)
    }

    fun showByFM(manager: FragmentManager, tag: String = javaClass.name) {
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the show when it would fail or duplicate: state already saved, manager destroyed,
        // fragment already added, or a fragment with the same non-empty tag present. For example,
        // calling showByFM twice with the default tag finds the first dialog by its class name and
        // returns.
        if (manager.isStateSaved || manager.isDestroyed || isAdded || (!tag.isNullOrEmpty() && manager.findFragmentByTag(
                tag
            ) != null)
        ) {
            return
        }
        super.show(manager, tag)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData(mRootView, savedInstanceState)
    }

    // 转为 Fragment 调用扩展方法，避免解析到自身的成员方法
    override fun <T : ViewModel> getViewModel(clazz: Class<T>): T = (this as Fragment).getViewModel(clazz)

    override fun getParentElement(): KodeinViewElement {
        // If neither the parent fragment nor the activity is a KodeinViewElement, the cast throws
        // ClassCastException.
        return if (parentFragment is KodeinViewElement) requireParentFragment() as KodeinViewElement else activity as KodeinViewElement
    }

    /**
     * Statistics defaults are no content info, a pageId of -1 and no requestId; subclasses
     * override these to report as a real page.
     */
    override val contentInfo: Pair<Int, String>? = null

    override val rootActivity: FragmentActivity
        get() = requireActivity()

    override fun addCommonParams(map: HashMap<String, String>) {
        StatisticPageHelper.putCommonInfo(this, map)
    }
    override fun addContentParams(map: HashMap<String, String>) {
        StatisticPageHelper.putContentInfo(this, map)
    }
    override fun enterPage() {
        StatisticPageHelper.enterPageAndRecord(this)
    }
    override fun exitPage() {
        StatisticPageHelper.recordExitPage(this)
    }

    /**
     * Per-instance set behind exposedSet, created on first access.
     */
    private val exSet: HashSet<String> by lazy { hashSetOf() }

    override fun exposeEvent(bean: StatisticsInfoBean) {
        StatisticPageHelper.exposeOnce(this, bean)
    }

    override val exposedSet: MutableSet<String> get() = exSet

    override fun recordEvent(bean: StatisticsInfoBean, report: Boolean) {
        StatisticPageHelper.logEvent(this, bean, report)
    }

    override val pageId: Int
        get() = -1
    override val requestId: String?
        get() = null

}
