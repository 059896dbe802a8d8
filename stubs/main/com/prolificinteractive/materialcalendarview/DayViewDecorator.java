// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview, CalendarDay on threetenbp LocalDate; that version is not on Maven Central):
// decides which days get decorated and adds the decoration.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
