/*
 * Empty BaseMarker subtype on a branch apart from ExtendedMarker; DeepSideMarker extends it.
 */
package app.marker2

interface SideMarker : BaseMarker
