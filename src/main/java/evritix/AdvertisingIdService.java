/*
 * Binder interface with two remote calls, a boolean query and a string identifier fetch; both can
 * throw RemoteException.
 */
package evritix;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService
extends IInterface {
    public boolean queryBooleanFlag(boolean flag) throws RemoteException;

    public String getAdvertisingId() throws RemoteException;
}
