package reports;

import java.io.File;

/** A crash report written by the app itself: one file. */
public final class SessionCrashReport implements CrashReport {
    private final File file;

    public SessionCrashReport(File file) {
        this.file = file;
    }

    @Override
    public void remove() {
        file.delete();
    }
}
