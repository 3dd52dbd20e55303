/*
 * Declares Marker, an interface with no members, so implementing it requires no code.
 */
package marker

interface Marker
