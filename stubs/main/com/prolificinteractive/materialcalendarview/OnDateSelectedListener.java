// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview, CalendarDay on threetenbp LocalDate; that version is not on Maven Central):
// told when the user taps a day.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
