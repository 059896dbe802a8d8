/*
 * Base for binder proxies. obtainRequestParcel starts a request parcel carrying the interface
 * descriptor, and transactAndReadException sends it and returns the reply. Subclasses write their
 * arguments between these two calls and must recycle the returned reply.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base for proxies that call a remote binder using an interface token. */
public class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The descriptor goes first so the remote side can check that the caller targets its
        // interface.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final Parcel transactAndReadException(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a blocking call that waits for the reply.
            this.binder.transact(code, parcel, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, before any result
            // is read.
            reply.readException();
            return reply;
        } catch (RuntimeException runtimeException) {
            reply.recycle();
            throw runtimeException;
        } finally {
            // The request parcel is recycled on every path, so callers must not touch it after
            // this call.
            parcel.recycle();
        }
    }
}
