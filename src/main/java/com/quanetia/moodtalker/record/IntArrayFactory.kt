/*
 * Creates a new two-element int array of zeros on each call.
 */
package com.quanetia.moodtalker.record

private object IntArrayFactory : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(0, 0)
}
