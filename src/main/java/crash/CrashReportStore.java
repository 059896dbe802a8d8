package crash;

import java.io.File;

/**
 * Where crash reports are kept on disk.
 */
public final class CrashReportStore {
    private CrashReportStore() {
    }

    /** The report files a finder looks at; either listing may be null when its folder is missing. */
    public interface ReportDirectories {
        File[] getReportFiles();

        File[] getNativeReportFiles();
    }
}
