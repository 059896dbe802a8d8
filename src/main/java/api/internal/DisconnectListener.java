package api.internal;

import common.ServiceClient;

/**
 * Receives sign-out callbacks for one client connection.
 */
final class DisconnectListener implements ServiceClient.SignOutListener {
    final ApiManager.ClientConnection client;

    DisconnectListener(ApiManager.ClientConnection client) {
        this.client = client;
    }

    @Override
    public final void onDisconnected() {
        // Posts the work to the owner's handler rather than acting here, so the disconnect runs on
        // that handler's thread instead of the callback's thread.
        this.client.owner.handler.post(new DisconnectLogger(this));
    }
}
