/*
 * Returns a new empty LinkedList of BaseDialogFragment on every invoke, as a no-argument function
 * object.
 */
package com.quanetia.xindao.feature.base.ui.act

import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import java.util.LinkedList
import kotlin.jvm.functions.Function0

private object DialogQueueFactory : Function0<LinkedList<BaseDialogFragment>> {

    override fun invoke() = LinkedList<BaseDialogFragment>()
}
