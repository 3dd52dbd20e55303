/*
 * Rebuilds a ParcelableHeader from a Parcel through ParcelableHeader.fromParcel, and makes typed
 * ParcelableHeader arrays for the raw Parcelable.Creator methods to return.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableHeaderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel obj) {
        return this.readFrom(obj);
    }

    public ParcelableHeader[] createArray(int size) {
        return new ParcelableHeader[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public ParcelableHeader readFrom(Parcel obj) {
        return ParcelableHeader.fromParcel(obj);
    }
}
