/*
 * Wraps the connection's handleDisconnect in a Runnable so it can be posted and run later.
 */
package api.internal;

final class DisconnectTask implements Runnable {
    private final ApiManager.ClientConnection client;

    DisconnectTask(ApiManager.ClientConnection client) {
        this.client = client;
    }

    public final void run() {
        this.client.handleDisconnect();
    }
}
