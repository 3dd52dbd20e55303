/*
 * Empty subtype of SideMarker, so any implementer is also a BaseMarker.
 */
package app.marker2

interface DeepSideMarker : SideMarker
