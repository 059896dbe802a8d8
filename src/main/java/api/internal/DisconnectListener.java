/*
 * When sign-out completes, posts a DisconnectLogger to the owning manager's handler, so the
 * disconnect runs on that handler's thread rather than inside the callback.
 */
package api.internal;

import com.google.android.gms.common.internal.BaseGmsClient;

final class DisconnectListener implements BaseGmsClient.SignOutCallbacks {
    final ApiManager.ClientConnection client;

    DisconnectListener(ApiManager.ClientConnection client) {
        this.client = client;
    }

    @Override
    public final void onSignOutComplete() {
        this.client.owner.handler.post(new DisconnectLogger(this));
    }
}
