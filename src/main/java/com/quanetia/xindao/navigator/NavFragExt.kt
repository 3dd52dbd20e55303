/*
 * Helpers around Jetpack Navigation. backToDest pops back to a destination, or navigates there if
 * it is not on the stack. xdNavController walks up the fragment tree to find a NavController.
 * xdSafeNavControllerTo navigates only from an expected source.
 */
package com.quanetia.xindao.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/**
 * 返回到指定目标 [dest]，和 [popBackStack] 不同的是会检查当前目标，当前目标已经是目标目标的话不会重复跳转。
 */
fun NavController.backToDest(dest: Int, inclusive: Boolean = false) {
    // Already at dest, so nothing is popped or pushed a second time.
    currentDestination?.takeIf { dest == it.id }?.let { return }

    // popBackStack returns false when dest is not on the back stack, so navigate adds it instead.
    if (!popBackStack(dest, inclusive)) {
        navigate(dest)
    }
}

/**
 * 获取 [NavHostFragment.getNavController]
 */
fun Fragment.xdNavController(): NavController {
    var current: Fragment? = this
    while (current != null) {
        if (current is NavHostFragment) {
            return current.navController
        }
        // At each level both host types are accepted, first on the fragment itself, then on its
        // manager's primary navigation fragment.
        if (current is MdrNavHostFragment) {
            return current.navController
        }
        val primaryNavFragment: Fragment? = current.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navController
        }
        if (primaryNavFragment is MdrNavHostFragment) {
            return primaryNavFragment.navController
        }
        current = current.parentFragment
    }
    return view?.let { Navigation.findNavController(it) } ?: throw IllegalStateException("Fragment $this does not have" + " a NavController set")
}

/**
 * 安全跳转：仅当当前目标是 [source] 时才执行 [action]
 */
fun Fragment.xdSafeNavControllerTo(source: Int, action: Int, params: Bundle? = null) {
    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
        xdNavController().run {
            // If currentDestination's id differs from source, for example after an earlier
            // navigation already moved away, the action is dropped.
            currentDestination?.takeIf { source == it.id }?.let {
                navigate(action, params)
            }
        }
    }
}
