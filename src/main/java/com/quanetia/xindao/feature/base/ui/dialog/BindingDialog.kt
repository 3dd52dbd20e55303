package com.quanetia.xindao.feature.base.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * [BaseVBDialogFrag] whose binding comes from [createBinding]; subclasses set the dialog's root up
 * in [onRootViewReady], then wire the views in [onViewReady].
 */
abstract class BindingDialog<VB : ViewBinding> : BaseVBDialogFrag<VB>() {

    abstract fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): VB

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): VB = createBinding(inflater, viewGroup)

    open fun onRootViewReady(view: View, savedInstanceState: Bundle?) {}

    open fun onViewReady(view: View, savedInstanceState: Bundle?) {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        onRootViewReady(view, savedInstanceState)
        onViewReady(view, savedInstanceState)
    }
}
