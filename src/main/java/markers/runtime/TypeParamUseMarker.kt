/*
 * Source-only annotation on type usages, parameterized by any ValueHandler type P.
 */
package markers.runtime

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeParamUseMarker<P : ValueHandler<*>>
