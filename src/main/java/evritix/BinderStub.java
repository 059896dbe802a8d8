package evritix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Base for local binder implementations; the binder is its own interface. */
public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
