/*
 * Annotation on type usages, kept in compiled output but not visible to reflection.
 */
package markers.runtime

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeUseMarker
