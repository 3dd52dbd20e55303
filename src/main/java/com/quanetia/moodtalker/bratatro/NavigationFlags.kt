package com.quanetia.moodtalker.bratatro

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard

/**
 * Navigation options that open the target in a new task and clear the existing one.
 */
internal object NavigationFlags : (Postcard) -> Unit {
    override fun invoke(navigation: Postcard) {
        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags must stay combined.
        navigation.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
