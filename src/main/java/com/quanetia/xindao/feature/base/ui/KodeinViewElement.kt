package com.quanetia.xindao.feature.base.ui

import com.quanetia.cookielib.arch.view.ViewElement
import org.kodein.di.DI

/**
 * parentElement is non-null, so every implementation must supply a parent.
 */
interface KodeinViewElement : ViewElement {

    val parentElement: KodeinViewElement

    val di: DI
}
