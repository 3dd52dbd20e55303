/*
 * Fragment provider that creates instances reflectively from the given class and attaches the
 * prepared Bundle.
 */
package com.quanetia.xindao.route.router.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

abstract class SimpleFragmentProvider<T : Fragment>(
    private val clazz: Class<T>
) : FragmentProvider() {

    override fun instance(parent: LifecycleOwner, args: Bundle): Fragment {
        // Reflection needs a public no-argument constructor; the parent argument is ignored.
        return clazz.newInstance().apply {
            arguments = args
        }
    }
}
