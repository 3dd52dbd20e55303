package eventbus;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Eventbus marker interface.
 */
@m5.b_2
@ParametersAreNonnullByDefault
public interface EventBusMarker {
}
