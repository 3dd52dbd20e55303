/*
 * Four display states, one of which each LoadingBean holds as state.
 */
package com.quanetia.loading

enum class DisplayState {
    HIDE,
    SHOW,
    ERROR,
    EMPTY
}
