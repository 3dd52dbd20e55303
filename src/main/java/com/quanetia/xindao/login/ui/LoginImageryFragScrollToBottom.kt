/*
 * Scrolls the fragment's scroll view to its bottom when invoked.
 */
package com.quanetia.xindao.login.ui

import android.view.View

class LoginImageryFragScrollToBottom(val frag: LoginImageryFrag) : () -> Unit {
    override fun invoke() {
        frag.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
