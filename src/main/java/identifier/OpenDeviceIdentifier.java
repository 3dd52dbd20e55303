/*
 * Binder client for a remote service that returns an identifier string and a tracking-limited
 * flag. The proxy wraps a caller-supplied IBinder, and each method works the same way: it obtains
 * two parcels, writes the same interface token, and sends a synchronous transaction (code 1 for
 * the string, code 2 for the flag). It then reads the reply and recycles both parcels in finally,
 * so they are released even on error.
 */
package identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenDeviceIdentifier extends IInterface {

    String getOaid();

    boolean isOaidTrackingLimited();

    final class OpenDeviceIdentifierProxy implements OpenDeviceIdentifier {

        private IBinder remote;

        public OpenDeviceIdentifierProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final String getOaid() {
            String oaid = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                this.remote.transact(1, data, reply, 0);
                // Rethrows an exception the remote reported, so the string is read only after a
                // successful reply; any failure is printed and null is returned.
                reply.readException();
                oaid = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
            return oaid;
        }

        @Override
        public final IBinder asBinder() {
            return this.remote;
        }

        @Override
        public final boolean isOaidTrackingLimited() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limited = false;
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int means limited; on any failure the result stays false.
                if (reply.readInt() != 0) {
                    limited = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
            return limited;
        }
    }
}
