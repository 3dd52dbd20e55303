/*
 * Gives a dialog fragment a view built from a view binding that the subclass creates, instead of
 * from a layout id.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseVBDialogFrag<VB : ViewBinding> : BaseDialogFragment() {

    /**
     * Filled only in onCreateView, so reading binding earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB

    val binding: VB get() = _binding

    /**
     * Zero because no layout resource is inflated here.
     */
    override val layoutId: Int get() = 0

    abstract fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }
}
