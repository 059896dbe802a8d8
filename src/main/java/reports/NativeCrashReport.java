package reports;

import java.io.File;

/** A native (NDK) crash report: a folder of files, removed with its contents. */
public final class NativeCrashReport implements CrashReport {
    private final File folder;

    public NativeCrashReport(File folder) {
        this.folder = folder;
    }

    @Override
    public void remove() {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
    }
}
