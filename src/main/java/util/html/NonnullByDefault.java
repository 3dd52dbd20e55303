/*
 * Marker type whose annotation makes parameters non-null by default under JSR-305; it declares no
 * members.
 */
package util.html;

import annotation.Marker;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@Marker
public interface NonnullByDefault {
}
