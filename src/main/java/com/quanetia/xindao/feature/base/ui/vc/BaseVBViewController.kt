/*
 * Builds the controller's content from a view binding: attachContentView asks the subclass's
 * getViewBinding for a binding made with the activity's inflater, stores it, and returns its root,
 * ignoring rootView.
 */
package com.quanetia.xindao.feature.base.ui.vc

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.template.IProvider
import com.quanetia.xindao.feature.base.analyse.StatisticPage
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import org.kodein.di.DIAware

/**
 * Desc: ViewController封装继承Kodein框架
 */
abstract class BaseVBViewController<VB : ViewBinding>(
    parent: KodeinViewElement,
    controllerId: String = "",
) : BaseViewController(parent, null, controllerId), KodeinViewElement, DIAware, StatisticPage, IProvider {

    private lateinit var _binding: VB

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    override fun attachContentView(rootView: View?): View {
        _binding = getViewBinding(activity.layoutInflater)
        return binding.root
    }

    /**
     * Reading this before attachContentView has run throws, because the lateinit field is still
     * unset.
     */
    val binding: VB get() = _binding
}
