/*
 * Builds a framework MediaSession from a context, tag and session-info Bundle by passing all three
 * straight to its constructor.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionApi29Impl {

    public static MediaSession createFwkMediaSession(Context context,
                                                     String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }
}
