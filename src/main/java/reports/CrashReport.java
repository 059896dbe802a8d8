package reports;

/** A crash report kept on disk until it is sent. */
public interface CrashReport {
    /** Deletes the report from disk. */
    void remove();
}
