/*
 * Pairs a mutable display state with loading and empty configs, both defaulted.
 */
package com.quanetia.loading

data class LoadingBean(
    var state: DisplayState,
    val config: LoadingConfig = LoadingConfig(),
    val emptyConfig: EmptyConfig = EmptyConfig()
)
