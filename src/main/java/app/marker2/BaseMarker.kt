/*
 * Memberless interface with no supertype; every other marker interface here descends from it.
 */
package app.marker2

interface BaseMarker
