/*
 * Rebuilds a ParcelableRequest from a Parcel through ParcelableRequest.fromParcel, and makes typed
 * ParcelableRequest arrays for the raw Parcelable.Creator methods to return.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel obj) {
        return this.readFrom(obj);
    }

    public ParcelableRequest[] createArray(int size) {
        return new ParcelableRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public ParcelableRequest readFrom(Parcel obj) {
        return ParcelableRequest.fromParcel(obj);
    }
}
