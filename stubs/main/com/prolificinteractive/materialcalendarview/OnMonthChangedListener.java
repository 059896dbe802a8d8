// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview, CalendarDay on threetenbp LocalDate; that version is not on Maven Central):
// told when the shown month changes.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
