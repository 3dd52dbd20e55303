/*
 * Supplies a new DefaultFloatHolder on each call, never a shared instance.
 */
package com.quanetia.moodtalker.record

internal object DefaultFloatHolderProvider : () -> DefaultFloatHolder {
    override fun invoke() = DefaultFloatHolder()
}
