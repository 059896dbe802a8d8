// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview, CalendarDay on threetenbp LocalDate; that version is not on Maven Central):
// a month grid. A title row with "<" and ">" pages between months (the month-changed listener is
// told), tapping a day selects it (the date-selected listener is told), and decorators add spans
// (e.g. DotSpan) to the days they accept.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

/**
 * A plain View that draws its own grid, unlike the library's class, which is a ViewGroup holding a
 * title bar and a paged month view.
 */
public class MaterialCalendarView extends View {
    private static final int ROWS = 6;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocalDate currentMonth;
    private CalendarDay selectedDate;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private TitleFormatter titleFormatter;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Today's month in the device zone, read through java.util.Calendar so no zone rules are needed.
        java.util.Calendar today = java.util.Calendar.getInstance();
        currentMonth = LocalDate.of(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f * context.getResources().getDisplayMetrics().scaledDensity);
        selectionPaint.setColor(Color.LTGRAY);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            invalidate();
        }
    }

    /** Asks every decorator again, e.g. after the data behind shouldDecorate changed. */
    public void invalidateDecorators() {
        invalidate();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        invalidate();
    }

    private void changeMonth(int delta) {
        currentMonth = currentMonth.plusMonths(delta);
        invalidate();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(currentMonth));
        }
    }

    /** Sunday-first column of the month's first day. */
    private int firstColumn() {
        // Always Sunday-first here, whereas the library takes the first day of the week from the
        // default locale unless told otherwise.
        return currentMonth.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : currentMonth.getDayOfWeek().getValue();
    }

    private float rowHeight() {
        // Title row, weekday row, then six week rows.
        return getHeight() / (float) (ROWS + 2);
    }

    /** Its width from the spec; square cells of a seven-column grid for the title, weekday and week rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * (ROWS + 2) / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        // With no formatter the title is the year and month as numbers, unlike the library's
        // default, which writes the month name and year.
        CharSequence title = titleFormatter != null ? titleFormatter.format(CalendarDay.from(currentMonth))
                : currentMonth.getYear() + "/" + currentMonth.getMonthValue();
        textPaint.setColor(Color.BLACK);
        canvas.drawText("<", cellWidth / 2f, rowHeight * 0.65f, textPaint);
        canvas.drawText(title.toString(), getWidth() / 2f, rowHeight * 0.65f, textPaint);
        canvas.drawText(">", getWidth() - cellWidth / 2f, rowHeight * 0.65f, textPaint);
        String[] weekdays = {"S", "M", "T", "W", "T", "F", "S"};
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i], cellWidth * (i + 0.5f), rowHeight * 1.65f, textPaint);
        }
        int first = firstColumn();
        int days = currentMonth.lengthOfMonth();
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float left = cellWidth * (cell % 7);
            float top = rowHeight * (2 + cell / 7);
            CalendarDay day = CalendarDay.from(currentMonth.withDayOfMonth(d));
            if (day.equals(selectedDate)) {
                canvas.drawCircle(left + cellWidth / 2f, top + rowHeight / 2f, Math.min(cellWidth, rowHeight) / 2.2f, selectionPaint);
            }
            String text = String.valueOf(d);
            int baseline = (int) (top + rowHeight * 0.6f);
            canvas.drawText(text, left + cellWidth / 2f, baseline, textPaint);
            for (DayViewDecorator decorator : decorators) {
                if (!decorator.shouldDecorate(day)) {
                    continue;
                }
                DayViewFacade facade = new DayViewFacade();
                decorator.decorate(facade);
                for (Object span : facade.getSpans()) {
                    // Only LineBackgroundSpan spans are drawn, and any other span a decorator adds
                    // is dropped, while the library applies every span to the day's text.
                    if (span instanceof LineBackgroundSpan) {
                        ((LineBackgroundSpan) span).drawBackground(canvas, textPaint, (int) left, (int) (left + cellWidth),
                                (int) top, baseline, baseline + 4, text, 0, text.length(), 0);
                    }
                }
            }
        }
    }

    /**
     * Months change only by tapping the title corners and swipes do nothing, unlike the library,
     * which also pages between months on a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        if (rowHeight <= 0f || cellWidth <= 0f) {
            return true;
        }
        int row = (int) (event.getY() / rowHeight);
        int column = Math.min((int) (event.getX() / cellWidth), 6);
        if (row == 0) {
            if (column == 0) {
                changeMonth(-1);
            } else if (column == 6) {
                changeMonth(1);
            }
        } else if (row >= 2) {
            int d = (row - 2) * 7 + column - firstColumn() + 1;
            if (d >= 1 && d <= currentMonth.lengthOfMonth()) {
                selectedDate = CalendarDay.from(currentMonth.withDayOfMonth(d));
                invalidate();
                if (dateListener != null) {
                    dateListener.onDateSelected(this, selectedDate, true);
                }
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
