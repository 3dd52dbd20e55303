/*
 * Marks classes; binary retention keeps it in compiled output but hides it from reflection.
 */
package markers.runtime

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ClassMarker
