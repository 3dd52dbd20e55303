package com.quanetia.xindao.feature.base.inject

import androidx.fragment.app.Fragment
import org.kodein.di.k_2

private const val diRetainedFragmentTag = "com.quanetia.xindao.feature.base.inject.RetainedKodeinFragment"

/**
 * A lazy delegate providing a DI container that is kept in a headless child fragment,
 * so an existing container is reused instead of being built again.
 * Use it like
 * ```kotlin
 * private val di by retainKodein {
 *     import(myModule)
 * }
 * ```
 */
fun Fragment.retainKodein(
    allowSilentOverride: Boolean = false,
    init: k_2.h_2.() -> Unit,
) = lazy {
    // A retained fragment with a null kodein falls through and a new container is built and added
    // under the same tag.
    val retained = childFragmentManager.findFragmentByTag(diRetainedFragmentTag) as? RetainedKodeinFragment
    retained?.kodein?.let { return@lazy it }

    val newKodein = k_2.C2.new_(allowSilentOverride, init)

    // The transaction is committed asynchronously, so a second lookup before it runs finds nothing
    // and builds another container.
    childFragmentManager.beginTransaction().add(
        RetainedKodeinFragment().apply { kodein = newKodein },
        diRetainedFragmentTag,
    ).catch_()

    return@lazy newKodein
}
