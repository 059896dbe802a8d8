/*
 * Base for a call tagged with a request code; subclasses report results, statuses and failures,
 * and run the call against a client connection.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int requestCode;

    public ApiCall(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Builds a status with code 19 and the text "SimpleName: message". A DeadObjectException
     * without a message gives "DeadObjectException: null", since a null string is written as
     * "null".
     */
    static Status createStatusFromException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        StringBuilder sb = new StringBuilder(simpleName.length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString());
    }

    public abstract void notifyResult(CallTracker tracker, boolean flag);

    public abstract void finishWithStatus(Status status);

    public abstract void fail(Exception exception);

    public abstract void doExecute(ApiManager.ClientConnection<?> client) throws DeadObjectException;
}
