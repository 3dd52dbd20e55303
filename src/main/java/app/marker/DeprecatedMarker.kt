/*
 * Declares an opt-in annotation; using marked APIs without opting in produces compiler warnings.
 */
package app.marker

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.4")
annotation class DeprecatedMarker
