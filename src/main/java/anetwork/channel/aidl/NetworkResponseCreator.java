/*
 * Rebuilds a NetworkResponse from a Parcel through NetworkResponse.fromParcel, and makes typed
 * NetworkResponse arrays for the raw Parcelable.Creator methods to return.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel obj) {
        return this.readFrom(obj);
    }

    public NetworkResponse[] createArray(int size) {
        return new NetworkResponse[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public NetworkResponse readFrom(Parcel obj) {
        return NetworkResponse.fromParcel(obj);
    }
}
