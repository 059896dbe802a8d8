/*
 * Client-side AdvertisingIdService that turns each method into one binder transaction on the
 * wrapped IBinder. BinderProxy attaches the interface descriptor and checks the reply for a remote
 * exception. Each method recycles its reply parcel after reading the result.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy
extends BinderProxy
implements AdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean queryBooleanFlag(boolean flag) throws RemoteException {
        Parcel parcel = this.obtainRequestParcel();
        // The request carries one boolean after the interface token, and the result is the single
        // boolean read from the reply.
        ParcelHelper.writeBoolean(parcel, true);
        parcel = this.transactAndReadException(2, parcel);
        flag = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        // The request holds only the interface token, and the reply holds one string.
        Parcel parcel = this.transactAndReadException(1, this.obtainRequestParcel());
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }
}
