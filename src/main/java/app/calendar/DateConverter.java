/*
 * Converts a calendar widget day to a LocalDate by copying year, month and day; the month must
 * already be 1 to 12.
 */
package app.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.time.LocalDate;

public final class DateConverter {

    public static final LocalDate toLocalDate(CalendarDay day) {
        return createLocalDate(day);
    }

    private static final LocalDate createLocalDate(CalendarDay day) {
        return LocalDate.of(day.getYear(), day.getMonth(), day.getDay());
    }

}
