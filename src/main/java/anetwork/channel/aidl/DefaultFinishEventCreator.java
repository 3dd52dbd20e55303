/*
 * Rebuilds a DefaultFinishEvent from a Parcel through DefaultFinishEvent.fromParcel, and makes
 * typed DefaultFinishEvent arrays for the raw Parcelable.Creator methods to return.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultFinishEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel obj) {
        return this.readFrom(obj);
    }

    public DefaultFinishEvent[] createArray(int size) {
        return new DefaultFinishEvent[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public DefaultFinishEvent readFrom(Parcel obj) {
        return DefaultFinishEvent.fromParcel(obj);
    }
}
