/*
 * Empty BaseMarker subtype; LinkedMarker, and through it DeepMarker and OtherMarker, extend it.
 */
package app.marker2

interface ExtendedMarker : BaseMarker
