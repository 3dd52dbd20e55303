/*
 * Client side of a binder interface that asks a remote service for an identifier string given
 * three string arguments. asInterface returns the in-process implementation when the binder has
 * one and otherwise wraps the binder in OpenIdProxy. queryOpenId writes the three arguments in
 * order after the interface token, sends transaction code 1 and reads back one string.
 */
package identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdInterface extends IInterface {

    public static abstract class OpenIdStub extends Binder implements OpenIdInterface {

        public static OpenIdInterface asInterface(IBinder binder) {
            // A null binder, for example from a failed bind, yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            return (local == null || !(local instanceof OpenIdInterface)) ? new OpenIdProxy(binder) : (OpenIdInterface) local;
        }

        public static class OpenIdProxy implements OpenIdInterface {

            public IBinder remote;

            public OpenIdProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String queryOpenId(String first, String second, String third) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    // Any remote or marshalling error is printed and the method returns null
                    // instead of throwing.
                    e.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }
        }
    }
}
