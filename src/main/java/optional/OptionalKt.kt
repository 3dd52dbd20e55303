/*
 * Kotlin extensions on java.util.Optional that turn its present or empty state into a default
 * value, null, or a zero-or-one element list, set, sequence or collection. All but orNull check
 * isPresent before calling get(), so get() is never reached on an empty Optional.
 */
package optional

import java.util.Optional

@SinceKotlin("1.8")
inline fun <T> Optional<out T>.getOrElse(defaultValue: () -> T): T {
    return if (isPresent) get() else defaultValue()
}

@SinceKotlin("1.8")
fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // Adds at most one element and returns the same destination, so calls can be chained.
    if (isPresent) destination.add(get())
    return destination
}

@SinceKotlin("1.8")
fun <T : Any> Optional<T>.orNull(): T? {
    // orElse(null) yields the value or null.
    return orElse(null)
}

@SinceKotlin("1.8")
fun <T : Any> Optional<out T>.toList(): List<T> {
    return if (isPresent) listOf(get()) else emptyList()
}

@SinceKotlin("1.8")
fun <T> Optional<out T>.getOrDefault(defaultValue: T): T {
    return if (isPresent) get() else defaultValue
}

@SinceKotlin("1.8")
fun <T : Any> Optional<out T>.asSequence(): Sequence<T> {
    return if (isPresent) sequenceOf(get()) else emptySequence()
}

@SinceKotlin("1.8")
fun <T : Any> Optional<out T>.toSet(): Set<T> {
    return if (isPresent) setOf(get()) else emptySet()
}
