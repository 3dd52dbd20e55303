/*
 * Declares a marker annotation, kept in compiled output but hidden from reflection.
 */
package app.net

/**
 * 标记注解
 *
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class ApiMarker
