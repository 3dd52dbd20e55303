/*
 * Gives an activity its own Kodein container that extends the closest parent DI. If
 * isKodeinRetained() is false, di is a lazily built container with only the initKodeinModule
 * bindings. If it is true, di is retainKodein, which gets both the initKodeinModule and
 * initRetainedKodeinModule bindings. Both paths read isKodeinRetained(), so it must give the same
 * answer on every call.
 */
package com.quanetia.xindao.feature.base.ui.act

import androidx.appcompat.app.AppCompatActivity
import com.quanetia.xindao.feature.base.ui.IView
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.android.closestDI
import org.kodein.di.android.retainedDI
import org.kodein.di.diContext

/**
 * @Desc Kodein注入活动基类
 *
 *
 */
abstract class InjectionAct : AppCompatActivity(), DIAware, IView {

    private var kodeinRetainedFlag: Boolean = false

    val parentKodein: DI by closestDI()

    open fun isKodeinRetained(): Boolean = kodeinRetainedFlag

    open fun initKodeinModule(builder: DI.MainBuilder) {}

    open fun initRetainedKodeinModule(builder: DI.MainBuilder) {}

    override val diContext: DIContext<AppCompatActivity> by lazy {
        diContext<AppCompatActivity>(this)
    }

    override val di: DI by lazy {
        // 未保留时使用独立的延迟 DI，否则复用保留的 DI
        if (!isKodeinRetained()) {
            val kodein by DI.lazy {
                extend(parentKodein)
                initKodeinModule(this)
            }
            kodein
        } else {
            retainKodein
        }
    }

    /**
     * retainedDI keeps this container across configuration changes, so its bindings survive a
     * recreated activity.
     */
    val retainKodein: DI by retainedDI {
        extend(parentKodein)
        if (isKodeinRetained()) {
            initKodeinModule(this)
        }
        initRetainedKodeinModule(this)
    }

}
