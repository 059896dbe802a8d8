package presenter.calendar;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * The purchase calendar: loads a month's purchases and hands out a day's items.
 */
public interface CalendarPresenter {
    /** Loads the month last asked for, or the current month. */
    void reload();

    void loadMonth(YearMonth month);

    /** Shows the items bought on date, when the loaded month has any. */
    void selectDate(LocalDate date);

    /** Loads the month of date again and shows that day's items. */
    void loadCalendar(LocalDate date);

    void onDestroy();
}
