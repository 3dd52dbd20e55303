/*
 * Factory giving a fresh, empty LinkedList of strings per call, so callers never share one.
 */
package com.quanetia.moodtalker.bratatro.impress

import java.util.LinkedList

private object LinkedStringListSupplier : () -> LinkedList<String> {
    override fun invoke(): LinkedList<String> {
        return LinkedList()
    }
}
