/*
 * Lists and deletes crash report files taken from the two directory listings of a
 * CrashReportStore.ReportDirectories source. findReports wraps each session file in a
 * SessionCrashReport and each native file in a NativeCrashReport, logging as it goes. The delete
 * methods hand report objects back to their own remove. Each call reads the directories again, so
 * results reflect the files present at that moment.
 */
package crash;

import diagnostics.DiagnosticLogger;
import reports.CrashReport;
import reports.NativeCrashReport;
import reports.SessionCrashReport;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/** Gets list of available crash reports. */
public class CrashReportFinder {

    private final CrashReportStore.ReportDirectories reportSource;

    public CrashReportFinder(CrashReportStore.ReportDirectories reportSource) {
        this.reportSource = reportSource;
    }

    /**
     * True if either listing holds at least one file; a null listing counts as empty.
     */
    public boolean hasReports() {
        File[] reports = reportSource.getReportFiles();
        File[] nativeReports = reportSource.getNativeReportFiles();
        return (reports != null && reports.length > 0)
                || (nativeReports != null && nativeReports.length > 0);
    }

    public void deleteReport(CrashReport unsentReport) {
        unsentReport.remove();
    }

    /**
     * Removes reports one at a time in list order; an empty list does nothing.
     */
    public void deleteReports(List<CrashReport> activeReports) {
        for (CrashReport report : activeReports) {
            deleteReport(report);
        }
    }

    public List<CrashReport> findReports() {
        DiagnosticLogger.getInstance().log("Checking for crash reports...");

        File[] reports = reportSource.getReportFiles();
        File[] nativeReports = reportSource.getNativeReportFiles();

        // Session reports are added before native ones, so callers see them in that order.
        List<CrashReport> allReports = new LinkedList<>();

        if (reports != null) {
            for (File report : reports) {
                DiagnosticLogger.getInstance().log("Found crash report " + report.getPath());
                allReports.add(new SessionCrashReport(report));
            }
        }

        if (nativeReports != null) {
            for (File ndkReport : nativeReports) {
                allReports.add(new NativeCrashReport(ndkReport));
            }
        }

        if (allReports.isEmpty()) {
            DiagnosticLogger.getInstance().log("No reports found.");
        }

        return allReports;
    }
}
