/*
 * Source-only marker for classes and properties that may repeat on one element; P is bounded by
 * ValueHandler<in T>.
 */
package markers.runtime

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class RepeatableMarker<T, P : ValueHandler<in T>>
