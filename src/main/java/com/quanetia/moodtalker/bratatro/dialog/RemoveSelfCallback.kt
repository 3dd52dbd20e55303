/*
 * Callback passed to removeSelf; it adds nothing to the fragment transaction.
 */
package com.quanetia.moodtalker.bratatro.dialog

import androidx.fragment.app.FragmentTransaction

object RemoveSelfCallback : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
    }
}
