/*
 * Dialog fragment provider that builds each instance reflectively from the given class and
 * attaches the prepared Bundle.
 */
package com.quanetia.xindao.route.router.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

abstract class SimpleDialogFragmentProvider<T : DialogFragment>(
    private val clazz: Class<T>
) : DialogFragmentProvider() {

    override fun instance(parent: LifecycleOwner, args: Bundle): DialogFragment =
        clazz.newInstance().apply {
            arguments = args
        }
}
