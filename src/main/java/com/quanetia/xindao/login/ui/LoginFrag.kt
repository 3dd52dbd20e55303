/*
 * Base for login screens: after the base view setup, it sets fitsSystemWindows on the root view.
 * When a subclass overrides rootFitsSystemWindows to false, the flag is left untouched rather than
 * cleared.
 */
package com.quanetia.xindao.login.ui

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseNavFrag

abstract class LoginFrag<VB : ViewBinding> : BaseNavFrag<VB>() {

    open val rootFitsSystemWindows: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (rootFitsSystemWindows) {
            view.fitsSystemWindows = true
        }
    }
}
