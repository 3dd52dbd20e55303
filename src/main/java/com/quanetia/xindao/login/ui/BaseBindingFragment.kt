/*
 * Base for view-binding fragments that, after the base onViewCreated runs, makes the root view fit
 * system windows unless a subclass overrides the flag.
 */
package com.quanetia.xindao.login.ui

import android.os.Bundle
import android.view.View
import com.quanetia.xindao.feature.base.ui.frag.BaseFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment<VB>(){

    protected open val rootFitsSystemWindows: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the flag is false, the view's existing setting is left untouched.
        if (rootFitsSystemWindows) {
            view.fitsSystemWindows = true
        }
    }
}
