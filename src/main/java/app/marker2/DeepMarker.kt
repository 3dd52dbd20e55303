/*
 * Empty subtype of LinkedMarker, so it is also an ExtendedMarker and a BaseMarker.
 */
package app.marker2

interface DeepMarker : LinkedMarker
