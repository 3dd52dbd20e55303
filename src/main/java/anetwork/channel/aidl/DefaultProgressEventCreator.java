/*
 * Rebuilds a DefaultProgressEvent from a Parcel through DefaultProgressEvent.fromParcel, and makes
 * typed DefaultProgressEvent arrays that the raw Parcelable.Creator methods return as Object.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultProgressEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel obj) {
        return this.readFrom(obj);
    }

    public DefaultProgressEvent[] createArray(int size) {
        return new DefaultProgressEvent[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public DefaultProgressEvent readFrom(Parcel obj) {
        return DefaultProgressEvent.fromParcel(obj);
    }
}
