/*
 * Iterable and nullable-array extension helpers; the array ones build a fresh ArrayList and return
 * a new array, leaving the receiver unchanged.
 */
package app.collection

fun <T> Iterable<T>.firstIndexed(predicate: (T) -> Boolean): Pair<Int, T>? {
    for ((index, item) in withIndex()) {
        if (predicate(item)) return Pair(index, item)
    }
    return null
}

inline fun <reified T> Array<T>?.withElement(element: T): Array<T> {
    return ArrayList<T>().also { list ->
        if (this != null) {
            list.addAll(this)
        }
        list.add(element)
    }.toTypedArray()
}

inline fun <reified T> Array<T>?.withoutElement(element: T): Array<T> {
    return ArrayList<T>().also { list ->
        if (this != null) {
            list.addAll(this)
            // Only the first equal element is removed, so [a, b, a] without a gives [b, a].
            list.remove(element)
        }
    }.toTypedArray()
}

// Ignores the receiver and always returns a new empty array.
inline fun <reified T> Array<T>?.emptyArray(): Array<T> {
    return kotlin.emptyArray()
}
