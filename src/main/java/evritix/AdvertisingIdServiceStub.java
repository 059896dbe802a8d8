/*
 * Turns a raw IBinder into an AdvertisingIdService for callers.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub
extends BinderStub
implements AdvertisingIdService {
    /**
     * Returns null for a null binder. If the binder lives in this process and implements the
     * interface, the local object itself is returned. Otherwise the binder is wrapped in a proxy
     * that makes binder transactions.
     */
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService)localInterface;
        }
        return new AdvertisingIdServiceProxy(binder);
    }
}
