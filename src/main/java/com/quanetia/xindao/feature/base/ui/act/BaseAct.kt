/*
 * Builds an activity's screen from a layout id, then runs initView and initData, and reports
 * resume, pause, enter and exit to the statistics router and StatisticPageHelper. When the
 * launching intent carries a zoom point, the content is wrapped in a CircleExplodeLayout that
 * plays an opening animation and a closing one before finish completes. It also keeps an optional
 * dialog queue. showSeqDialog either shows a dialog at once through showDialogNow, or queues it
 * while another dialog is visible or dialogLock is held. Each dismissal fires popNextDialog, which
 * feeds the next queued dialog back into showSeqDialog, and cancelDialog dismisses a dialog or
 * flags it so it is skipped.
 */
package com.quanetia.xindao.feature.base.ui.act

import android.app.ComponentCaller
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.StatisticsInfoBean
import com.quanetia.xindao.feature.base.Reflector
import com.quanetia.xindao.feature.base.analyse.StatisticPage
import com.quanetia.xindao.feature.base.analyse.StatisticPageHelper
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.base.widget.CircleExplodeLayout
import com.quanetia.xindao.route.router.FeatureStatisticsRouter
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.screenshot.ScreenShotHelper
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

/**
 * ## Activity基类
 *
 * - onCreate
 * 1. 调用[initView], 初始化布局
 * 2. 调用[initData], 初始化数据
 *
 * - ### 顺序弹框
 * 当需要顺序弹框时, 比如优先弹出A, A结束后B才开始显示, 则需要将[seqDialog]设置为true,
 * 然后使用[showSeqDialog]方法展示弹框即可. `seqDialog`模式下, 若当前有弹框正在显示,
 * 新的弹框不会立即显示, 而是会被缓存, 直到当前显示的弹框消失后, 才会显示下一个.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseAct : InjectionAct(), KodeinViewElement, StatisticPage {

    /**
     * Both keys are stored in each dialog's arguments bundle, so the tag and the cancel flag stay
     * with the dialog while it waits in the queue.
     */
    companion object {

        /**
         * 弹框的tag, 作为[BaseDialogFragment.getArguments]中的key
         */
        private const val SHOW_TAG = "BaseAct@DialogFrag"

        /**
         * 标记弹框已取消, 不再显示,
         * 作为[BaseDialogFragment.getArguments]中的key
         */
        private const val FLAG_REMOVE = "DialogFrag@remove"
    }

    /**
     * attachContentView inflates this layout either directly or into the explode layout.
     */
    abstract fun getLayoutId(): Int

    override val contentInfo: Pair<Int, String>? = null

    /** 是否按顺序显示弹框 */
    open val seqDialog = false

    /**
     * 是否需要截屏提示
     */
    open var shouldScreenShotTips: Boolean = false

    /**
     * Backs exposedSet; it is created on first access and kept for the activity's lifetime.
     */
    private val exSet by lazy { HashSet<String>() }

    /**
     * 是否从[Bundle]恢复
     */
    var fromSavedState: Boolean = false
        /**
         * Only onCreate assigns this, from whether a saved-state bundle was passed in.
         */
        private set

    /**
     * The value is read once and cached, so it stays non-null after onCreate removes the extra and
     * after onNewIntent replaces the intent; finish relies on this.
     */
    private val zoomInfo: PointF? by lazy {
        // API 33 and up use the typed getParcelableExtra; older versions use the untyped,
        // deprecated overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("extras_zoom", PointF::class.java)
        } else {
            intent?.getParcelableExtra("extras_zoom")
        }
    }

    /**
     * Set only on the zoom path, so startLoad in onCreate and the closing animation in finish are
     * skipped otherwise.
     */
    private var explodeView: CircleExplodeLayout? = null
    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * With a parent, the layout is inflated into it (attachToRoot true) and the parent becomes the
     * content view; without one, the layout id is set directly.
     */
    open fun attachContentView(parentView: ViewGroup? = null) {
        if (parentView != null) {
            LayoutInflater.from(this)
                .inflate(getLayoutId(), parentView, true)
            setContentView(parentView)
        } else {
            setContentView(getLayoutId())
        }
    }

    open fun initView() {}

    open fun initData() {}

    open fun onElementRelease() {}

    open fun onNewIntentLoaded() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        fromSavedState = savedInstanceState != null
        if (zoomInfo != null) {
            intent?.removeExtra("extras_zoom")
            // Zero for both resources turns off the default window transition for this launch.
            overridePendingTransition(0, 0)
            super.onCreate(savedInstanceState)
            CircleExplodeLayout(this).apply {
                // -1 is MATCH_PARENT for both width and height.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }.also {
                explodeView = it
                attachContentView(it)
            }
            // Each new bitmap reference that still holds a bitmap becomes the background of the
            // content view; a cleared or null reference changes nothing.
            observe(this, BBMExchangeData.latestBitmapStore) { ref ->
                ref?.get()?.let { bitmap ->
                    val decorView = window?.peekDecorView()
                    decorView?.findViewById<View>(android.R.id.content)?.run {
                        background = BitmapDrawable(this@BaseAct.resources, bitmap)
                    }
                }
            }
        } else {
            super.onCreate(savedInstanceState)
            attachContentView()
        }
        // Both hooks run after the content view is attached, initView before initData, on both
        // paths.
        initView()
        initData()
        // The opening animation starts only after the views and data are set up; explodeView is
        // null on the normal path.
        explodeView?.startLoad(zoomInfo)
    }

    @Suppress("DEPRECATION")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one before the hook runs, so onNewIntentLoaded reads the
        // new extras.
        this.intent = intent
        onNewIntentLoaded()
    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        // The parent forwards to onNewIntent(intent), which sets the intent and calls
        // onNewIntentLoaded once.
        super.onNewIntent(intent, caller)
    }

    override fun onStart() {
        super.onStart()
        if (shouldScreenShotTips) {
            startScreenShotListen()
        }
    }

    override fun onResume() {
        super.onResume()
        // The router is looked up on every resume; when it is missing the error is logged and the
        // safe call skips the notification.
        val router = ARouter.getInstance().build("/feature_statistics/router").navigation()
        if (router == null) {
            Log.e(
                "aRoute",
                "route not found: /feature_statistics/router, target=${FeatureStatisticsRouter::class.java.name}"
            )
        }
        (router as FeatureStatisticsRouter?)?.onActivityResume(this)
        enterPage()
    }

    override fun onPause() {
        super.onPause()
        // onElementRelease runs here when finishing and again in onDestroy, so implementations
        // must tolerate being called twice.
        if (isFinishing) {
            onElementRelease()
        }
        val router = ARouter.getInstance().build("/feature_statistics/router").navigation()
        if (router == null) {
            Log.e(
                "aRoute",
                "route not found: /feature_statistics/router, target=${FeatureStatisticsRouter::class.java.name}"
            )
        }
        (router as FeatureStatisticsRouter?)?.onActivityPause(this)
    }

    override fun finish() {
        // Only the first finish call proceeds; later calls return at once. The deferred
        // super.finish below calls the base class directly, so this guard does not block it.
        if (finishAnim.getAndSet(true)) {
            return
        }
        if (zoomInfo != null) {
            explodeView?.isEnabled = false
            // startLoad with false plays the closing animation and returns its length in ms. A
            // missing view gives 0, so the activity finishes with no delay and the alpha_out
            // animation; a duration of 300 waits 300 ms and then uses no exit animation.
            val duration = explodeView?.startLoad(zoomInfo, false) ?: 0L
            lifecycleScope.launchWhenCreated {
                delay(duration)
                super.finish()
                @Suppress("DEPRECATION")
                overridePendingTransition(
                    0,
                    if (duration > 0L) 0 else com.quanetia.xindao.general.R.anim.alpha_out
                )
            }
        } else {
            super.finish()
        }
    }

    /**
     * It is declared below finish, but it is initialized when the object is constructed, so finish
     * can always use it.
     */
    private val finishAnim = AtomicBoolean()

    override fun onDestroy() {
        // Subclass resources are released before the base teardown; the input method cleanup runs
        // last.
        onElementRelease()
        super.onDestroy()
        fixInputMethodManager()
    }

    override fun onStop() {
        super.onStop()
        exitPage()
        if (shouldScreenShotTips) {
            screenShotHelper?.stopListen()
        }
    }

    /**
     * 通过反射释放输入法对当前窗口的引用
     */
    private fun fixInputMethodManager() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        // The hidden windowDismissed method is called by name with this window's token, then
        // startGettingWindowFocus with a null View.
        Reflector.invokeMethodExceptionSafe(
            imm,
            "windowDismissed",
            Reflector.TypedObject(window.decorView.windowToken, IBinder::class.java)
        )
        Reflector.invokeMethodExceptionSafe(
            imm,
            "startGettingWindowFocus",
            Reflector.TypedObject(null, View::class.java)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        // Both multi-window callbacks forward the flag to the same view model method.
        onMultiWindow(isInMultiWindowMode)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        onMultiWindow(isInMultiWindowMode)
    }

    private fun onMultiWindow(isInMultiWindowMode: Boolean) {
        // The view model is scoped to this activity through rootActivity.
        getViewModel(StatusListenerVM::class.java).onMultiWindowMode(isInMultiWindowMode)
    }

    /** 弹框队列 */
    internal val dialogQueue by lazy { LinkedList<BaseDialogFragment>() }

    /**
     * 标记是否正在显示弹框
     */
    internal val dialogLock by lazy { AtomicBoolean() }

    /**
     * 弹出下一个弹框
     */
    internal val popNextDialog by lazy {
        // 【序列弹框】下一个弹框展现
        DialogInterface.OnDismissListener {
            // A single lazily created listener instance is attached to every sequential dialog.
            Logger.e("showSeqDialog", "dialogQueue.size=${dialogQueue.size}")
            lifecycleScope.launchWhenCreated {
                // 弹框消失后，停顿300ms再显示下一个
                delay(300)
                // After the 300 ms pause the head of the queue is taken; an empty queue ends the
                // chain.
                val dialog = dialogQueue.removeFirstOrNull()
                if (dialog != null) {
                    Logger.e("showSeqDialog", "removeFirstOrNull=${dialog::class.java.name}")
                    val tag = dialog.arguments?.getString(SHOW_TAG) ?: dialog::class.java.name
                    // The dialog goes back through showSeqDialog with quick and now false. If the
                    // lock is held or another dialog is visible, it is queued again at the tail.
                    showSeqDialog(dialog, tag = tag)
                }
            }
        }
    }

    /**
     * 检查是否有弹框正在显示
     */
    private fun checkShowDialog(): Boolean {
        // Only the first visible BaseDialogFragment is checked; popNextDialog is attached to it so
        // its dismissal drains the queue.
        supportFragmentManager.fragments.forEach { frag ->
            if (frag is BaseDialogFragment && frag.isVisible) {
                frag.addOnDismissListener(popNextDialog) // 等待弹框结束
                return true
            }
        }
        return false
    }

    /** 按顺序显示弹框 */
    @Synchronized
    fun showSeqDialog(
        dialog: BaseDialogFragment,
        quick: Boolean = false,
        tag: String?,
        now: Boolean = false
    ) {
        // putString returns Unit, so the elvis branch runs only when arguments is null; in that
        // case a new bundle holding the tag is attached.
        dialog.arguments?.putString(SHOW_TAG, tag) ?: Bundle().apply {
            putString(SHOW_TAG, tag)
            dialog.arguments = this
        }
        if (seqDialog) {
            Logger.e(
                "showSeqDialog",
                "dialogLock=${dialogLock.get()} isVisible:${checkShowDialog()} tag=$tag"
            )
            // && binds tighter than ||, so now forces an immediate show. Otherwise the dialog
            // shows only when the lock is free and no dialog is visible.
            if (now || !dialogLock.get() && !checkShowDialog()) {
                showDialogNow(dialog)
            } else {
                // 如果队列中存在相同tag的Dialog，将原Dialog移除
                dialogQueue.find { (it.arguments?.get(SHOW_TAG)) == tag }?.let {
                    // At most one queued dialog per tag is kept; the older one is dropped in favor
                    // of the new one.
                    dialogQueue.remove(it)
                }
                // 如果quick == true, 优先展示
                if (quick) {
                    // 在队首插入一个弹框
                    dialogQueue.addFirst(dialog)
                } else {
                    dialogQueue.addLast(dialog)
                }
                Logger.e("showSeqDialog", "addDialog=${dialogQueue.size}")
            }
        } else {
            // Without seqDialog, dialogs are still shown through showDialogNow, but no dismissal
            // chaining is attached.
            showDialogNow(dialog)
        }

    }

    /**
     * 立即显示
     */
    private fun showDialogNow(dialog: BaseDialogFragment) {
        // 若已经被取消则不执行显示
        dialogLock.set(true)
        // The lock is set before this block, which waits for STARTED, so showSeqDialog calls made
        // meanwhile are queued.
        lifecycleScope.launchWhenStarted {
            // The cancel flag is checked at show time, so cancelDialog still stops a dialog that
            // is already waiting here.
            if (dialog.arguments?.getInt(FLAG_REMOVE) == 1) {
                dialogLock.set(false)
                return@launchWhenStarted
            }
            val tag = dialog.arguments?.getString(SHOW_TAG) ?: dialog::class.java.name
            Logger.e("showSeqDialog", "showDialogNow=${dialogLock.get()} seqDialog:$seqDialog")
            if (seqDialog) {
                dialog.addOnDismissListener(popNextDialog)
            }
            dialog.show(supportFragmentManager, tag)
            // 显示后保持锁定600ms
            delay(600)
            // The lock is held for 600 ms after show; dialogs requested in that window go to the
            // queue.
            dialogLock.set(false)
        }
    }

    /**
     * 取消显示
     */
    fun cancelDialog(dialog: BaseDialogFragment?) {
        // A dialog that is already added is dismissed, which fires popNextDialog if it was
        // attached.
        if (dialog?.isAdded == true) {
            dialog.dismissAllowingStateLoss()
            return
        } else {
            // For a dialog that is not added, the flag is set so showDialogNow skips it. A null
            // dialog only builds an unused bundle.
            dialog?.arguments?.putInt(FLAG_REMOVE, 1)
                ?: Bundle().apply {
                    putInt(FLAG_REMOVE, 1)
                    dialog?.arguments = this@apply
                }
        }
        dialog?.let {
            // Removing the dialog from the queue stops popNextDialog from picking it up later.
            dialogQueue.remove(it)
        }
    }

    private fun startScreenShotListen() {
        // The helper is created once and reused; its listener is set again on each onStart.
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper.newInstance(this)
        }
        screenShotHelper?.setListener {
            val userInfo = getUserInfo()
            // The toast ends with the current user's uuid, or "null" when there is no user info.
            ToastUtils.showToast("内容由AI生成，请勿非法传播\n${userInfo?.uuid}")
        }
        screenShotHelper?.startListen()
    }

    /**
     * The activity is its own parent element, and both fragment managers are
     * supportFragmentManager.
     */
    override fun getParentElement(): KodeinViewElement = this
    override val rootActivity: FragmentActivity
        get() = this
    override fun getParentFragmentManager(): FragmentManager = supportFragmentManager
    override fun getChildFragmentManager(): FragmentManager = supportFragmentManager

    override val requestId: String?
        get() = null

    override fun <T : ViewModel> getViewModel(clazz: Class<T>): T = rootActivity.getViewModel(clazz)

    /**
     * Every statistics member below delegates to StatisticPageHelper, passing this page.
     */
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

    override fun exposeEvent(bean: StatisticsInfoBean) {
        StatisticPageHelper.exposeOnce(this, bean)
    }

    override val exposedSet: MutableSet<String>
        get() = exSet

    override fun recordEvent(bean: StatisticsInfoBean, report: Boolean) {
        StatisticPageHelper.logEvent(this, bean, report)
    }

    /**
     * The default page id is -1.
     */
    override val pageId: Int
        get() = -1
}
