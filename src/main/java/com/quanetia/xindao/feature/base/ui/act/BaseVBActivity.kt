/*
 * Base activity whose screen comes from a view binding built by subclasses rather than from a
 * layout resource; initView creates the binding and sets its root as the content.
 */
package com.quanetia.xindao.feature.base.ui.act

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseVBActivity<VB : ViewBinding> : BaseAct() {

    private lateinit var _binding: VB

    /**
     * Reading this before initView has run throws, because _binding is lateinit.
     */
    protected val binding: VB
        get() = _binding

    protected abstract fun createBinding(parent: ViewGroup?): VB

    /**
     * Zero means no layout resource is used.
     */
    override fun getLayoutId(): Int = 0

    override open fun initView(group: ViewGroup?) {
        _binding = createBinding(group)
        setContentView(binding.root)
    }
}
