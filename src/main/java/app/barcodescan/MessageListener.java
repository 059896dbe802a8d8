/*
 * A single callback that receives a message string to show.
 */
package app.barcodescan;

public interface MessageListener {
    public void showMessage(String msg);
}
