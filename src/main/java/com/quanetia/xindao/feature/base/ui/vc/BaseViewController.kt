/*
 * Base controller that joins a Kodein container with page statistics: each statistics hook passes
 * this controller to StatisticPageHelper, which does the recording. The container is built lazily
 * by extending the parent element's container and then calling initKodeinModule. A second
 * constructor inflates a layout resource against the parent's root activity before handing the
 * view to the primary one.
 */
package com.quanetia.xindao.feature.base.ui.vc

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.alibaba.android.arouter.facade.template.IProvider
import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.cookielib.inflate
import com.quanetia.xindao.entity.StatisticsInfoBean
import com.quanetia.xindao.feature.base.analyse.StatisticPage
import com.quanetia.xindao.feature.base.analyse.StatisticPageHelper
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDI
import java.util.HashMap

/**
 * Desc: ViewController封装继承Kodein框架
 */
abstract class BaseViewController(
    parent: KodeinViewElement,
    view: View?,
    controllerId: String = "",
) : ViewController(parent, view, controllerId), KodeinViewElement, DIAware, StatisticPage, IProvider {

    /**
     * The layout is inflated before the superclass is built, so parent.rootActivity must already
     * be available at construction time.
     */
    constructor(parent: KodeinViewElement, @LayoutRes layoutResId: Int, controllerId: String = "") : this(
        parent,
        layoutResId.inflate(parent.rootActivity),
        controllerId
    )

    override fun addCommonParams(map: HashMap<String, String>) {
        StatisticPageHelper.putCommonInfo(this, map)
    }

    override fun addContentParams(map: HashMap<String, String>) {
        StatisticPageHelper.putContentInfo(this, map)
    }

    /**
     * This -1, like the null requestId and contentInfo below, is the value a subclass keeps unless
     * it overrides it.
     */
    override val pageId: Int get() = -1

    override fun enterPage() {
        StatisticPageHelper.enterPageAndRecord(this)
    }

    override fun exitPage() {
        StatisticPageHelper.recordExitPage(this)
    }

    override val requestId: String? = null

    override val contentInfo: Pair<Int, String>? = null

    /**
     * Created on first access and then returned on every read of exposedSet, so entries added
     * through it persist for this controller.
     */
    private val exSet by lazy { HashSet<String>() }

    override val exposedSet: MutableSet<String> get() = exSet

    override fun init(context: Context) {}

    open fun initKodeinModule(builder: DI.MainBuilder) {}

    /**
     * The cast fails with a ClassCastException if parent is not a KodeinViewElement.
     */
    override fun getParentElement() = parent as KodeinViewElement

    // Extends the parent element's container, then lets subclasses add their own bindings
    override val di: LazyDI = DI.lazy {
        extend(getParentElement().di)
        initKodeinModule(this)
    }

    override fun recordEvent(bean: StatisticsInfoBean, report: Boolean) {
        StatisticPageHelper.logEvent(this, bean, report)
    }

    override fun exposeEvent(bean: StatisticsInfoBean) {
        StatisticPageHelper.exposeOnce(this, bean)
    }

    /**
     * Merges args into the existing arguments bundle, overwriting keys that are already present
     * rather than replacing the whole bundle.
     */
    open fun updateArgument(args: Bundle) = arguments.putAll(args)
}
