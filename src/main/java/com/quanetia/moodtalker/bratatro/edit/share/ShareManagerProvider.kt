/*
 * Each invocation builds a new ShareManager, so no instance is cached or reused.
 */
package com.quanetia.moodtalker.bratatro.edit.share

import com.quanetia.xindao.vip.share.ShareManager

object ShareManagerProvider : () -> ShareManager {
    override fun invoke(): ShareManager = ShareManager()
}
