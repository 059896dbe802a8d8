/*
 * Disconnects the connection's api client with a reason that names the client's class, e.g.
 * "pkg.FooClient disconnecting because it was signed out."
 */
package api.internal;

final class DisconnectLogger implements Runnable {
    private final DisconnectListener listener;

    DisconnectLogger(DisconnectListener disconnectListener) {
        this.listener = disconnectListener;
    }

    public void run() {
        this.listener.client.apiClient.disconnect(this.listener.client.apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
