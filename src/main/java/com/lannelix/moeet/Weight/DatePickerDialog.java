/*
 * A full-screen dialog with five NumberPicker wheels for year, month, day, hour and minute, kept
 * between a start and an end time parsed in the constructor. The chosen Calendar holds the
 * selection. Any wheel change reads all wheels into it with readPickers, then updatePickers clamps
 * it into the range and rewrites every wheel's bounds and value from it. show(String) sets chosen
 * before showing. The confirm button reads the wheels once more, dismisses the dialog and passes
 * chosen, formatted as FORMAT, to the listener. A tap on the main view cancels.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lannelix.moeet.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date (and, when shown, a time) between a start and an end time, both given as
 * "yyyy-MM-dd HH:mm". The choice is handed back as "yyyy-MM-dd HH:mm" when confirmed.
 */
public class DatePickerDialog extends Dialog implements DialogInterface {

    public interface OnDateSelectListener {
        void onDateSelected(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final OnDateSelectListener listener;
    /**
     * start and end stay at the current time when their text is null or cannot be parsed, because
     * parse then leaves them untouched.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * Lies within start and end after updatePickers; readPickers may put it outside until the next
     * clamp.
     */
    private final Calendar chosen = Calendar.getInstance();
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * Applied in setRange, so a change takes effect at the next updatePickers, for example in
     * show(String).
     */
    private boolean loop = true;

    public DatePickerDialog(Activity activity, OnDateSelectListener listener, String startTime, String endTime) {
        super(activity, R.style.AppDiaologThemeBlack);
        this.listener = listener;
        parse(startTime, start);
        parse(endTime, end);
        // An end before the start would leave an empty range, so the end is raised to the start
        // and only that one moment can be picked.
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }

        View contentView = View.inflate(activity, R.layout.app_dialog_date_layout, null);
        yearPicker = (NumberPicker) contentView.findViewById(R.id.year_np);
        monthPicker = (NumberPicker) contentView.findViewById(R.id.month_np);
        dayPicker = (NumberPicker) contentView.findViewById(R.id.day_np);
        hourPicker = (NumberPicker) contentView.findViewById(R.id.hour_np);
        minutePicker = (NumberPicker) contentView.findViewById(R.id.minute_np);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // A single listener serves all wheels. The setValue calls in setRange do not trigger it,
        // because NumberPicker reports only changes made by the user.
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                updatePickers();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        hourPicker.setOnValueChangedListener(onChange);
        minutePicker.setOnValueChangedListener(onChange);

        contentView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks up the wheels' current values, which updatePickers has already kept within
                // range.
                readPickers();
                dismiss();
                if (DatePickerDialog.this.listener != null) {
                    // Locale.CHINA fixes the digits and calendar the formatter uses.
                    DatePickerDialog.this.listener.onDateSelected(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
                }
            }
        });
    }

    private static void parse(String text, Calendar into) {
        if (text == null) {
            return;
        }
        // Tries the full format first, then the date-only one, so text with only a date gives
        // midnight of that day. Text that matches neither leaves the Calendar unchanged.
        String[] formats = {FORMAT, "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                into.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(text.trim()));
                // Seconds and milliseconds are zeroed so comparisons with start and end go by
                // whole minutes.
                into.set(Calendar.SECOND, 0);
                into.set(Calendar.MILLISECOND, 0);
                return;
            } catch (ParseException ignored) {
            }
        }
    }

    /**
     * Whether the wheels run round from their last value to their first.
     */
    public DatePickerDialog setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    /**
     * Whether hours and minutes can be picked too.
     */
    public DatePickerDialog showTime(boolean show) {
        hourPicker.setVisibility(show ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Opens on the given time ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm"), kept within start and end.
     */
    public DatePickerDialog show(String time) {
        // Starting from start means a null or unreadable time opens on the earliest allowed
        // moment.
        chosen.setTimeInMillis(start.getTimeInMillis());
        parse(time, chosen);
        // With the time wheels hidden, the choice is set to midnight. updatePickers then clamps
        // it, so on start's own day it moves to start's time.
        if (hourPicker.getVisibility() != View.VISIBLE) {
            chosen.set(Calendar.HOUR_OF_DAY, 0);
            chosen.set(Calendar.MINUTE, 0);
        }
        updatePickers();
        show();
        return this;
    }

    private void readPickers() {
        int year = yearPicker.getValue();
        // The month wheel runs from 1 to 12, while Calendar months run from 0 to 11.
        int month = monthPicker.getValue() - 1;
        Calendar probe = Calendar.getInstance();
        // clear drops the current time fields, so getActualMaximum depends only on the given year
        // and month.
        probe.clear();
        probe.set(year, month, 1);
        // The day wheel may still hold a day the new month lacks, such as 31 after switching to a
        // 30-day month, so it is cut to the month's last day. The probe also handles February in
        // leap and common years.
        int day = Math.min(dayPicker.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        chosen.clear();
        // Hidden hour and minute wheels still hold values, and they are read here as well.
        chosen.set(year, month, day, hourPicker.getValue(), minutePicker.getValue(), 0);
    }

    /**
     * Clamps the choice into the range, then gives each wheel the values the range allows.
     */
    private void updatePickers() {
        // Clamping first means the edge flags below always describe a moment inside the range.
        if (chosen.before(start)) {
            chosen.setTimeInMillis(start.getTimeInMillis());
        }
        if (chosen.after(end)) {
            chosen.setTimeInMillis(end.getTimeInMillis());
        }
        int year = chosen.get(Calendar.YEAR);
        int month = chosen.get(Calendar.MONTH) + 1;
        int day = chosen.get(Calendar.DAY_OF_MONTH);
        int hour = chosen.get(Calendar.HOUR_OF_DAY);

        setRange(yearPicker, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year);

        // Each finer wheel is narrowed only while every coarser wheel sits on the range's edge. If
        // start is month 3, day 10, the day wheel starts at 10 while month 3 is chosen, but at 1
        // when month 4 is chosen.
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        setRange(monthPicker, startYear ? start.get(Calendar.MONTH) + 1 : 1,
                endYear ? end.get(Calendar.MONTH) + 1 : 12, month);

        boolean startMonth = startYear && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == end.get(Calendar.MONTH) + 1;
        // The day wheel's upper limit is the chosen month's length, unless the range ends in this
        // month.
        setRange(dayPicker, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : chosen.getActualMaximum(Calendar.DAY_OF_MONTH), day);

        boolean startDay = startMonth && day == start.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == end.get(Calendar.DAY_OF_MONTH);
        setRange(hourPicker, startDay ? start.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? end.get(Calendar.HOUR_OF_DAY) : 23, hour);

        boolean startHour = startDay && hour == start.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == end.get(Calendar.HOUR_OF_DAY);
        setRange(minutePicker, startHour ? start.get(Calendar.MINUTE) : 0,
                endHour ? end.get(Calendar.MINUTE) : 59, chosen.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // Raises max to min when the pair is inverted, so the value clamp below still lands on a
        // valid value.
        max = Math.max(min, max);
        // The wheel never holds a minimum above its maximum, not even for a moment.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // Set on every update, so a changed loop flag reaches all wheels.
        picker.setWrapSelectorWheel(loop);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }
}
