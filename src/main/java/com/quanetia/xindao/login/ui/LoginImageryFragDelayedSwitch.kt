/*
 * Waits 400 ms, then smoothly pages to position and syncs the indicator.
 */
package com.quanetia.xindao.login.ui

import kotlinx.coroutines.delay

/**
 * 延迟切换
 */
suspend fun LoginImageryFrag.delayedSwitch(position: Int) {
    delay(400)
    binding.viewPager.setCurrentItem(position, true)
    updateIndicator(position)
}
