package api.internal;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Runs API calls against connected clients on one handler thread.
 */
public final class ApiManager {
    final Handler handler;

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper);
    }

    /**
     * One API client and the calls waiting for it. All methods run on the owner's handler thread.
     */
    public final class ClientConnection<O extends Api.ApiOptions> {
        final ApiManager owner = ApiManager.this;
        final Api.Client apiClient;
        private final CallTracker tracker = new CallTracker();
        private final Queue<ApiCall> pendingCalls = new LinkedList<>();

        public ClientConnection(Api.Client apiClient) {
            this.apiClient = apiClient;
        }

        /** Runs the call now when the client is connected, otherwise keeps it for later. */
        public void execute(ApiCall call) {
            if (apiClient.isConnected()) {
                run(call);
            } else {
                pendingCalls.add(call);
            }
        }

        private void run(ApiCall call) {
            call.notifyResult(tracker, apiClient.requiresSignIn());
            try {
                call.doExecute(this);
            } catch (DeadObjectException e) {
                // The remote end died: the call fails and the client is disconnected.
                call.finishWithStatus(ApiCall.createStatusFromException(e));
                apiClient.disconnect("DeadObjectException thrown while running ApiCall.");
            }
        }

        /** Every waiting call fails: the connection is gone. */
        void handleDisconnect() {
            while (!pendingCalls.isEmpty()) {
                ApiCall call = pendingCalls.poll();
                tracker.remove(call);
                call.finishWithStatus(new Status(CommonStatusCodes.CONNECTION_SUSPENDED_DURING_CALL, "The connection to the API was lost."));
            }
        }

        /** The result for requestCode arrived: the calls waiting for it run now. */
        void dispatchResult(int requestCode) {
            Iterator<ApiCall> iterator = pendingCalls.iterator();
            while (iterator.hasNext()) {
                ApiCall call = iterator.next();
                if (call.requestCode == requestCode) {
                    iterator.remove();
                    run(call);
                }
            }
        }
    }
}
