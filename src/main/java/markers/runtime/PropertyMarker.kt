/*
 * Marks properties; source retention drops it at compilation, so only source tools see it.
 */
package markers.runtime

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyMarker
