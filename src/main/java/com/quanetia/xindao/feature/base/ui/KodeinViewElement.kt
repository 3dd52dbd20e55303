/*
 * A ViewElement that exposes a Kodein DI container and a same-kind parent.
 */
package com.quanetia.xindao.feature.base.ui

import com.quanetia.cookielib.arch.view.ViewElement
import org.kodein.di.DI

interface KodeinViewElement : ViewElement {

    override fun getParentElement(): KodeinViewElement

    val di: DI
}
