// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview, CalendarDay on threetenbp LocalDate; that version is not on Maven Central):
// collects the spans a decorator adds to a day's label.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public final class DayViewFacade {
    private final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }

    List<Object> getSpans() {
        return spans;
    }
}
