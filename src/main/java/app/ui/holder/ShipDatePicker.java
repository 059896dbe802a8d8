/*
 * Turns a TextView into a date field: a click opens a DatePickerDialog preset to a given day. The
 * picked day is written into the view as zero-padded year-month-day text and passed, together with
 * a caller-chosen item, to a DateSelectionListener. setDateChangeListener installs the click
 * listener, showDatePicker runs on each click, and applyPickedDate runs on each confirmed pick.
 * The item, listener and start date are captured at install time, so calling setDateChangeListener
 * again on the same view replaces all three.
 */
package app.ui.holder;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ShipDatePicker {
    /**
     * The listener may be null, in which case a pick only changes the view's text.
     */
    public static final void setDateChangeListener(TextView textView, Object obj, DateSelectionListener dateSelectionListener, LocalDate localDate) {
        attachListener(textView, obj, dateSelectionListener, localDate);
    }

    private static final <T> void attachListener(final TextView textView, final T item, final DateSelectionListener<T> dateSelectionListener, final LocalDate localDate) {
        // A View holds a single OnClickListener, so this replaces whatever click handler the view
        // had before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShipDatePicker.showDatePicker(localDate, textView, dateSelectionListener, item, view);
            }
        });
    }

    private static final void showDatePicker(LocalDate localDate, final TextView textView, final DateSelectionListener dateSelectionListener, final Object obj, View view) {
        Intrinsics.checkNotNullParameter(textView, "$this_setDateChangeListener");
        Calendar calendarGet;
        // The date is taken at midnight in the Asia/Tokyo zone, so the calendar fields read below
        // are that zone's year, month and day of the given date.
        if (localDate != null) {
            calendarGet = GregorianCalendar.from(localDate.atStartOfDay(ZoneId.of("Asia/Tokyo")));
        } else {
            calendarGet = null;
        }
        // Without a date the picker opens 60 days ahead.
        Calendar calendar = Calendar.getInstance();
        // Field 6 is Calendar.DAY_OF_YEAR, and add carries across month and year ends.
        calendar.add(6, 60);
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance().apply { ad\u2026lendar.DAY_OF_YEAR, 60) }");
        if (calendarGet != null) {
            calendar = calendarGet;
        }
        // Fields 1, 2 and 5 are YEAR, MONTH (zero-based, as the dialog expects) and DAY_OF_MONTH.
        DatePickerDialog datePickerDialog = new DatePickerDialog(textView.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                ShipDatePicker.applyPickedDate(textView, dateSelectionListener, obj, datePicker, year, month, dayOfMonth);
            }
        }, calendar.get(1), calendar.get(2), calendar.get(5));
        datePickerDialog.show();
    }

    private static final void applyPickedDate(TextView textView, DateSelectionListener dateSelectionListener, Object obj, DatePicker datePicker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(textView, "$this_setDateChangeListener");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The dialog reports months zero-based, so one is added: month 0 and day 5 give text
        // ending in -01-05 and a LocalDate in month 1.
        String str = String.format("%d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}, 3));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        textView.setText(str);
        if (dateSelectionListener != null) {
            // The text is set before the listener runs, so the listener already sees the updated
            // view.
            dateSelectionListener.onDateSelected(obj, LocalDate.of(year, month + 1, dayOfMonth));
        }
    }
}
