/*
 * Fragment base that builds its view from a ViewBinding supplied by the subclass instead of a
 * layout resource.
 */
package com.quanetia.xindao.feature.base.ui.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseVBindingFrag<VB : ViewBinding> : BaseFrag() {

    private lateinit var _binding: VB

    /**
     * Reading binding before onCreateView throws, because the lateinit field is still unset.
     */
    val binding get() = _binding

    override val layoutId: Int
        get() = 0

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }
}
