/*
 * DSL marker: inside nested marked lambdas, outer marked receivers can't be used implicitly.
 */
package lifecycle.viewmodel

@DslMarker
annotation class RuntimeMarker
