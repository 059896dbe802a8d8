/*
 * Runnable that calls dispatchResult on the connection with the request code captured at
 * construction, so the dispatch can be posted.
 */
package api.internal;

final class ResultDispatcher implements Runnable {
    private final ApiManager.ClientConnection client;
    private final int requestCode;

    ResultDispatcher(ApiManager.ClientConnection client, int requestCode) {
        this.client = client;
        this.requestCode = requestCode;
    }

    public final void run() {
        this.client.dispatchResult(this.requestCode);
    }
}
