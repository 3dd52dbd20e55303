/*
 * Base fragment that ties view setup, DI lookup and page statistics together. Lifecycle callbacks
 * drive the order of work: onAttach schedules initCreate, onViewCreated stores the root and calls
 * initView, and onActivityCreated calls initData. onResume and onPause report page enter and exit
 * through StatisticPageHelper. Subclasses supply layoutId and override the init hooks and
 * onElementRelease.
 */
package com.quanetia.xindao.feature.base.ui.frag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.ui.isValid
import com.quanetia.xindao.entity.StatisticsInfoBean
import com.quanetia.xindao.feature.base.analyse.StatisticPage
import com.quanetia.xindao.feature.base.analyse.StatisticPageHelper
import com.quanetia.xindao.feature.base.ui.KodeinViewElement

abstract class BaseFrag : InjectionFrag(), KodeinViewElement, StatisticPage {

    /**
     * @return 整数标识ID，唯一标识
     *       String 父元素key
     */
    override val contentInfo: Pair<Int, String>? = null

    private var createSavedState: Bundle? = null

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

    /**
     * Each fragment instance gets its own set, handed out as exposedSet and created on first
     * access.
     */
    private val exSet by lazy {
        HashSet<String>()
    }

    override val exposedSet: MutableSet<String> get() = exSet

    override val pageId: Int get() {
        return -1
    }

    override val requestId: String? get() {
        return null
    }

    override val rootActivity: FragmentActivity get() {
        return requireActivity()
    }

    /**
     * Looks up one level. A parent fragment that is a KodeinViewElement wins; otherwise the host
     * activity is cast, which throws if the activity is absent or is not a KodeinViewElement.
     */
    override fun getParentElement(): KodeinViewElement = when {
            parentFragment is KodeinViewElement -> requireParentFragment() as KodeinViewElement

            else -> activity as KodeinViewElement
        }

    open fun onElementRelease() {}

    abstract val layoutId: Int

    var mRootView: View? = null
        private set

    override fun <T : ViewModel> getViewModel(clazz: Class<T>): T = getViewModel(this, clazz)

    open fun initCreate(savedInstanceState: Bundle?) {}

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    open fun initData(view: View, savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the bundle so that initCreate, which runs from the activity lifecycle observer
        // rather than here, can read it.
        createSavedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated comes after onViewCreated in the fragment lifecycle, so mRootView is
        // already set at this point.
        initData(mRootView!!, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initCreate runs when the host activity's lifecycle delivers ON_CREATE to this observer.
        // The observer then removes itself, so it fires at most once per attach.
        requireActivity().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                initCreate(createSavedState)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
        initView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep a destroyed view while the instance itself lives
        // on.
        mRootView = null
    }

    override fun onDestroy() {
        onElementRelease()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // True when the activity is null or finishing, so onElementRelease can run here and then
        // again in onDestroy.
        if (activity?.isFinishing != false) onElementRelease()

        exitPage()
    }

    open fun onArgumentChanged() {
        activity.isValid
    }

    override fun onResume() {
        super.onResume()

        enterPage()
    }

    override fun recordEvent(bean: StatisticsInfoBean, report: Boolean) {
        StatisticPageHelper.logEvent(this, bean, report)
    }
}
