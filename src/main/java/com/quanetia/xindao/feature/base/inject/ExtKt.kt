/*
 * Gives a fragment a lazily built DI container that is stored in a tagged child fragment, so the
 * container is looked up there before a new one is built.
 */
package com.quanetia.xindao.feature.base.inject

import androidx.fragment.app.Fragment
import org.kodein.di.DI

private const val diRetainedFragmentTag = "com.quanetia.xindao.feature.base.inject.RetainedKodeinFragment"

/**
 * 返回一个在Activity重建后，依然存储的Kodein
 */
fun Fragment.retainedKodein(
    allowSilentOverride: Boolean = false,
    init: DI.MainBuilder.() -> Unit
): Lazy<DI> {
    return lazy {
        val existingKodein =
            (childFragmentManager.findFragmentByTag(diRetainedFragmentTag) as? RetainedKodeinFragment)?.kodein
        if (existingKodein != null) {
            return@lazy existingKodein
        }

        val newKodein = DI(allowSilentOverride, init)

        RetainedKodeinFragment().apply {
            this.kodein = newKodein
        }.let {
            // commit() runs later, so the container is returned before the holder fragment is
            // attached.
            childFragmentManager.beginTransaction().add(it, diRetainedFragmentTag).commit()
        }

        newKodein
    }
}
