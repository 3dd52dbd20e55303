/*
 * Empty ExtendedMarker subtype that both DeepMarker and OtherMarker extend.
 */
package app.marker2

interface LinkedMarker : ExtendedMarker
