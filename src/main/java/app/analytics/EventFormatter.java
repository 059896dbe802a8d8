package app.analytics;

/**
 * Event-name checks and formatting for the measurement listeners.
 */
final class EventFormatter {

    private EventFormatter() {
    }

    /** Text put under "events" for a tracked event: the event's name. */
    static String formatEvents(String name) {
        return name;
    }

    /**
     * A reportable name starts with a letter and has only letters, digits and underscores; other
     * names (e.g. internal "_"-prefixed ones) are not forwarded.
     */
    static boolean isReportable(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        int first = name.codePointAt(0);
        if (!Character.isLetter(first)) {
            return false;
        }
        for (int i = Character.charCount(first); i < name.length(); ) {
            int cp = name.codePointAt(i);
            if (cp != '_' && !Character.isLetterOrDigit(cp)) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }
}
