/* Stand-in for the Bigkoo PickerView 4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Six columns, year, month, day, hours, minutes, seconds (NumberPickers tagged "year", "month", "day", "hour", "min",
 * "second"); the type mask hides the unused ones, which keep the values of the start date. A column's value is the
 * number itself (month 1..12). Years run over the range date (default 1900..2100); at the first and last year of the
 * range the month and day columns are limited to it, and the day column always follows the month's length.
 */
public class TimePickerView extends BasePickerView {

    private final Wheel year;
    private final Wheel month;
    private final Wheel day;
    private final Wheel hour;
    private final Wheel minute;
    private final Wheel second;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : date(1900, 1, 1, 0, 0, 0);
        end = options.endDate != null ? options.endDate : date(2100, 12, 31, 23, 59, 59);
        year = addWheel("year", options.cyclic);
        month = addWheel("month", options.cyclic);
        day = addWheel("day", options.cyclic);
        hour = addWheel("hour", options.cyclic);
        minute = addWheel("min", options.cyclic);
        second = addWheel("second", options.cyclic);
        Wheel[] wheels = {year, month, day, hour, minute, second};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        year.onChange = this::linkMonth;
        month.onChange = this::linkDay;

        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(start)) {
            date = start;
        } else if (date.after(end)) {
            date = end;
        }
        year.setItems(start.get(Calendar.YEAR), numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR), 0));
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        hour.setItems(0, numbers(0, 23, 3));
        hour.setValue(date.get(Calendar.HOUR_OF_DAY));
        minute.setItems(0, numbers(0, 59, 4));
        minute.setValue(date.get(Calendar.MINUTE));
        second.setItems(0, numbers(0, 59, 5));
        second.setValue(date.get(Calendar.SECOND));
    }

    @Override
    protected void returnData(View confirmButton) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = date(year.getValue(), month.getValue(), day.getValue(),
                    hour.getValue(), minute.getValue(), second.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), confirmButton);
        }
    }

    private void linkMonth() {
        int y = year.getValue();
        int first = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int last = y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        month.setItems(first, numbers(first, last, 1));
    }

    private void linkDay() {
        int y = year.getValue();
        int m = month.getValue();
        Calendar c = date(y, m, 1, 0, 0, 0);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = 1;
        if (y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1) {
            first = start.get(Calendar.DAY_OF_MONTH);
        }
        if (y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1) {
            last = Math.min(last, end.get(Calendar.DAY_OF_MONTH));
        }
        day.setItems(first, numbers(first, last, 2));
    }

    /** first..last, each followed by the label of that column. */
    private String[] numbers(int first, int last, int column) {
        String label = mPickerOptions.labels[column] == null ? "" : mPickerOptions.labels[column];
        String[] texts = new String[last - first + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (first + i) + label;
        }
        return texts;
    }

    private static Calendar date(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min, s);
        return c;
    }
}
