/*
 * Runs after a result to optionally clear vm's current value, then advances vm.stateData based on
 * target and flagData.
 */
package com.quanetia.moodtalker.zalmefen.rmind

internal class StateUpdateCallback(
    private val keepCurrent: Boolean,
    private val vm: RMindVM,
    private val target: Int?,
) : Function1<Any?, Unit> {

    // Moves stateData from 3 to 4 (or raises flagData first) and from 5 to 6.
    override fun invoke(p1: Any?) {
        if (!keepCurrent) {
            vm.setCurrent(null)
        }

        if (target != null && vm.stateData.value == 3) {
            // A null or 0 flag becomes 1 and state stays 3; only a later call with a nonzero flag
            // moves it to 4.
            if ((vm.flagData.value ?: 0) == 0) {
                vm.flagData.update(1)
            } else {
                vm.stateData.update(4)
            }
            return
        }

        if (vm.stateData.value == 5) {
            vm.stateData.update(6)
        }
    }
}
