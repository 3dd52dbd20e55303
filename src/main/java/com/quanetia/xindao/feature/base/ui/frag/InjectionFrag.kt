/*
 * Fragment base that gives each fragment its own DI container extending the nearest parent
 * container. When isKodeinRetained is false, di is a fresh container with the initKodeinModule
 * bindings, and the retained container holds only initRetainedKodeinModule. When it is true, di is
 * the retained container, which holds both.
 */
package com.quanetia.xindao.feature.base.ui.frag

import androidx.fragment.app.Fragment
import com.quanetia.xindao.feature.base.inject.RetainKodeinAware
import com.quanetia.xindao.feature.base.inject.retainedKodein
import com.quanetia.xindao.feature.base.ui.IView
import org.kodein.di.DI
import org.kodein.di.DITrigger
import org.kodein.di.android.x.closestDI
import org.kodein.di.diContext

abstract class InjectionFrag : Fragment(), IView, RetainKodeinAware {

    /**
     * This is read when di or retainKodein is first built, so overrides should return a constant.
     */
    open val isKodeinRetained = false

    override val diContext by lazy {
        diContext<Fragment>(this)
    }

    override val diTrigger: DITrigger?
        get() = super.diTrigger

    open fun initKodeinModule(builder: DI.MainBuilder) = Unit

    open fun initRetainedKodeinModule(builder: DI.MainBuilder) = Unit

    /**
     * 组装父 Kodein
     */
    val parentKodein: DI by closestDI()

    /**
     * 保留的 Kodein，isKodeinRetained 为 true 时同时装载 [initKodeinModule] 的内容
     */
    override val retainKodein by retainedKodein {
        // The true flag lets bindings declared here override bindings inherited from the parent.
        extend(parentKodein, true)
        if (isKodeinRetained) {
            initKodeinModule(this)
        }
        initRetainedKodeinModule(this)
    }

    override val di by lazy {
        if (!isKodeinRetained) {
            val kodein by DI.lazy {
                extend(parentKodein, true)
                initKodeinModule(this)
            }
            kodein
        } else {
            retainKodein
        }
    }

}
