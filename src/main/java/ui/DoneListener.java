package ui;

/** Told when the user closed a message about a finished (or failed) request. */
public interface DoneListener {
    void onDone();
}
