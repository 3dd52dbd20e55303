/*
 * Each player state carries a distinct power-of-two code, from 2 for IDLE up to 1024 for END, so
 * codes can be OR-ed into bit masks.
 */
package com.quanetia.exoplayer.core

sealed class PlayerState(val code: Int) {
    object IDLE : PlayerState(1 shl 1)
    object INITIALIZED : PlayerState(1 shl 2)
    object PREPARING : PlayerState(1 shl 3)
    object PREPARED : PlayerState(1 shl 4)
    object STARTED : PlayerState(1 shl 5)
    object PAUSED : PlayerState(1 shl 6)
    object STOPPED : PlayerState(1 shl 7)
    object COMPLETED : PlayerState(1 shl 8)
    object ERROR : PlayerState(1 shl 9)
    object END : PlayerState(1 shl 10)
}
