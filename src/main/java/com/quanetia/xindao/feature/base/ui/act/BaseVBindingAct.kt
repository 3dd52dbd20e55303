package com.quanetia.xindao.feature.base.ui.act

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 使用 [ViewBinding] 的 [BaseAct]
 */
abstract class BaseVBindingAct<VB : ViewBinding> : BaseAct() {

    private lateinit var _binding: VB

    /**
     * 使用 viewBinding 的 root view
     */
    override fun attachContentView(parentView: ViewGroup?) {
        // _binding is lateinit. Reading binding before this runs throws
        // UninitializedPropertyAccessException.
        _binding = getViewBinding(parentView)
        setContentView(binding.root)
    }

    /**
     * 获取 viewBinding
     * @param parentView contentView’s parent view
     */
    abstract fun getViewBinding(parentView: ViewGroup?): VB

    val binding: VB
        get() = _binding

    override fun getLayoutId(): Int = 0
}
