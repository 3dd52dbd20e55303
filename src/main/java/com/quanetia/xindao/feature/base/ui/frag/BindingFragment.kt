package com.quanetia.xindao.feature.base.ui.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * [BaseVBindingFrag] whose binding comes from [createBinding]; subclasses set their views up in
 * [onViewInit], then wire them in [onViewReady].
 */
abstract class BindingFragment<VB : ViewBinding> : BaseVBindingFrag<VB>() {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    open fun onViewInit(view: View, savedInstanceState: Bundle?) {}

    open fun onViewReady(view: View, savedInstanceState: Bundle?) {}

    /** Runs once the host activity is created, with the fragment's saved state. */
    open fun onStateRestore(savedInstanceState: Bundle?) {}

    /** Runs when the fragment is released (its activity finishing, or destroyed). */
    open fun onReleaseResources() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        onViewInit(view, savedInstanceState)
        onViewReady(view, savedInstanceState)
    }

    override fun initCreate(savedInstanceState: Bundle?) = onStateRestore(savedInstanceState)

    override fun onElementRelease() = onReleaseResources()
}

/** The same fragment base under the name some screens import. */
typealias BaseFragment<VB> = BindingFragment<VB>
