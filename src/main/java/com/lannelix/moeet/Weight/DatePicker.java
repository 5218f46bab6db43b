/*
 * A wheel listing 365 days starting today, each labelled with month, day and weekday. setupWheel,
 * called by both constructors, builds a Calendar and its label for each day in the same order, so
 * a wheel index is also an index into days. The change listener turns the new index back into that
 * Calendar and reports its fields.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lannelix.moeet.Weight.kankan.wheel.widget.ArrayWheelAdapter;
import com.lannelix.moeet.Weight.kankan.wheel.widget.OnWheelChangedListener;
import com.lannelix.moeet.Weight.kankan.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of days from today on, shown as "6月12日 周三". Turning it reports the chosen day.
 */
public class DatePicker extends LinearLayout {

    /**
     * Index 0 is today and index 364 is 364 days later.
     */
    private static final int DAYS = 365;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from SUNDAY (1) to SATURDAY
     * (7).
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public interface DateChangeListener {
        /**
         * @param month   1 to 12
         * @param weekDay Calendar.SUNDAY to Calendar.SATURDAY
         */
        void onDateChanged(int year, int month, int day, int weekDay);
    }

    private final List<Calendar> days = new ArrayList<>();
    private WheelView dayWheel;
    private DateChangeListener changeListener;

    public DatePicker(Context context) {
        super(context);
        setupWheel(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWheel(context);
    }

    private void setupWheel(Context context) {
        List<String> labels = new ArrayList<>();
        // Every clone keeps the current time of day; only the day changes.
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            Calendar day = (Calendar) today.clone();
            // add carries over month and year ends, so five days after the 30th of the last month
            // falls in the next year.
            day.add(Calendar.DAY_OF_MONTH, i);
            days.add(day);
            labels.add((day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日 "
                    + WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        dayWheel = new WheelView(context);
        // Zero width with weight 1 lets the wheel take all of the layout's width.
        dayWheel.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dayWheel.setAdapter(new ArrayWheelAdapter(labels, DAYS));
        dayWheel.setVisibleItems(5);
        dayWheel.setCyclic(false);
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (changeListener != null) {
                    // newValue is a wheel index, and days was filled in the same order as the
                    // labels, so this is the day the wheel shows.
                    Calendar day = days.get(newValue);
                    // Calendar's 0-based month is turned into 1 to 12, as the interface promises.
                    changeListener.onDateChanged(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                            day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.DAY_OF_WEEK));
                }
            }
        });
        addView(dayWheel);
    }

    /**
     * Holds one listener at a time; passing null stops the reports.
     */
    public void setOnChangeListener(DateChangeListener listener) {
        changeListener = listener;
    }
}
