/*
 * Extension functions find a v_2 for a fragment by walking up its parent chain, then navigate only
 * under set conditions. navigateFromFragment calls findNavController first and acts only when the
 * current destination id equals source. navigateTo works on a v_2 directly and calls h only when
 * the current id differs and F returns false.
 */
package com.quanetia.xindao.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.u_2
import androidx.navigation.c1_2
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.v_2

/**
 * 沿父 Fragment 链向上查找 NavController，找不到时回退到当前 View 上绑定的 NavController
 */
fun Fragment.findNavController(): v_2 {
    var current: Fragment? = this
    while (current != null) {
        // Because let is inline, each return here exits findNavController itself, not just the
        // lambda.
        current?.let { frag ->
            when (frag) {
                is NavHostFragment -> return frag.no()
                is NavControllerOwner -> return frag.navController
                else -> {
                    // For any other fragment, the result of Y() on its parent fragment manager is
                    // also checked, so a sibling host or owner can supply the controller.
                    when (val primary = frag.parentFragmentManager.Y()) {
                        is NavHostFragment -> return primary.no()
                        is NavControllerOwner -> return primary.navController
                    }
                }
            }

            // A fragment with no parent sets current to null, which ends the loop.
            current = frag.parentFragment
        }
    }

    // This fallback runs only when no ancestor matched. The view is null before onCreateView and
    // after the view is destroyed.
    val view = this.view
    if (view != null) {
        return c1_2.this_(view)
    }

    throw IllegalStateException("Fragment $this does not have a NavController set")
}

/**
 * 仅当当前目的地是 [source] 时才执行 [action]
 */
fun Fragment.navigateFromFragment(source: Int, action: Int, params: Bundle? = null) {
    // The lifecycle states are compared by their enum order, so any state below CREATED skips
    // navigation.
    if (lifecycle.no() >= u_2.c_2.CREATED) {
        val finder = findNavController()
        // A null from volatile_() never equals source, so nothing is navigated.
        if (finder.volatile_()?.final_() == source) {
            finder.i(action, params)
        }
    }
}

/**
 * 全局导航，如果当前导航目的地已经是 [dest] 就不处理
 *
 * 否则先尝试回退到 [dest]，回退失败则直接导航到 [dest]
 */
fun v_2.navigateTo(dest: Int, inclusive: Boolean = false) {
    // Since && short-circuits, F runs only when the current id differs from dest, and h runs only
    // if F then returns false.
    if (volatile_()?.final_() != dest && !F(dest, inclusive)) {
        h(dest)
    }
}
