/*
 * Gives a dialog fragment its own Kodein container that extends the nearest parent container with
 * overriding allowed. Subclasses add bindings through the two module hooks. isKodeinRetained
 * decides whether di is a fresh container or the one built by retainedKodein.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import androidx.fragment.app.DialogFragment
import com.quanetia.xindao.feature.base.inject.retainedKodein
import com.quanetia.xindao.feature.base.ui.IView
import com.quanetia.xindao.feature.base.inject.RetainKodeinAware
import org.kodein.di.DI
import org.kodein.di.DIContext
import org.kodein.di.diContext
import org.kodein.di.android.x.closestDI

/**
 * Description: 支持依赖注入的 [DialogFragment]
 *
 */
abstract class InjectionDialogFrag : DialogFragment(), IView, RetainKodeinAware {

    open val isKodeinRetained: Boolean = false

    override val diContext: DIContext<DialogFragment> by lazy { diContext<DialogFragment>(this) }

    val parentKodein: DI by closestDI()

    /**
     * When not retained, the initKodeinModule bindings go into a container built on first access.
     * When retained, retainKodein registers them instead, so each hook's bindings land in exactly
     * one container.
     */
    override val di: DI by lazy {
        if (!isKodeinRetained) {
            val kodein by DI.lazy {
                extend(parentKodein, true)
                initKodeinModule(this)
            }
            kodein
        } else retainKodein
    }

    override val retainKodein: DI by retainedKodein {
        extend(parentKodein, true)
        if (isKodeinRetained) {
            initKodeinModule(this)
        }
        initRetainedKodeinModule(this)
    }

    open fun initKodeinModule(builder: DI.MainBuilder) {}

    open fun initRetainedKodeinModule(builder: DI.MainBuilder) {}
}
