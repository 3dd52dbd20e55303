/*
 * Function object that creates a new empty HashMap of Int to Int on each call.
 */
package com.quanetia.moodtalker.bratatro.edit

private object IntIntMapFactory : () -> HashMap<Int, Int> {
    override fun invoke() = hashMapOf<Int, Int>()
}
