/*
 * Empty BaseMarker with a nested InnerMarker, which extends BaseMarker rather than NestingMarker.
 */
package app.marker2

interface NestingMarker : BaseMarker {

    interface InnerMarker : BaseMarker
}
