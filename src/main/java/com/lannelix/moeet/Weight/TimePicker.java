/*
 * A two-wheel time picker with the wheels side by side in equal halves: an hour wheel of 24
 * entries and a minute wheel of 6 entries in steps of ten. Both wheels are built once, from the
 * current time, when the view is created. A wheel change writes into a Calendar and then calls the
 * OnTimeChangeListener with hour and minute read from the item lists at the wheels' current
 * positions.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lannelix.moeet.Weight.kankan.wheel.widget.ArrayWheelAdapter;
import com.lannelix.moeet.Weight.kankan.wheel.widget.OnWheelChangedListener;
import com.lannelix.moeet.Weight.kankan.wheel.widget.TimeWheelItem;
import com.lannelix.moeet.Weight.kankan.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends LinearLayout {

    private OnTimeChangeListener changeListener;

    private WheelView hourWheel;
    private WheelView minuteWheel;

    private ArrayList<TimeWheelItem> hourItems;
    private ArrayList<TimeWheelItem> minuteItems;
    private TimeWheelItem currentItem;

    private final int baseValue = 0;

    public interface OnTimeChangeListener {
        void onTimeChanged(int hour, int minute);
    }

    private Calendar calendar = Calendar.getInstance();

    public TimePicker(Context context) {
        super(context);
        setupWheels(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWheels(context);
    }

    private void setupWheels(Context context) {
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Rounded down to a multiple of ten, so 47 becomes 40.
        final int minute = calendar.get(Calendar.MINUTE) / 10 * 10;

        hourItems = new ArrayList<>();
        minuteItems = new ArrayList<>();

        // The hour passed to each TimeWheelItem starts at the current hour and counts up by one,
        // so at 15:00 the values run from 15 to 38. The minute values run from the rounded minute
        // in steps of ten.
        for (int i = 0; i < 24; i++) {
            currentItem = new TimeWheelItem(hour + i,-1,true);
            hourItems.add(currentItem);
        }
        for (int i = 0; i < 60; i += 10) {
            currentItem = new TimeWheelItem(-1,minute + i,false);
            minuteItems.add(currentItem);
        }

        hourWheel = new WheelView(context);
        // Zero width with weight 1 on both wheels splits the row's width evenly between them.
        LayoutParams wl = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        wl.setMargins(0,0,0,0);
        hourWheel.setLayoutParams(wl);
        hourWheel.setAdapter(new ArrayWheelAdapter(hourItems,24));
        // Five rows are visible, and the wheel does not wrap from its last entry back to its
        // first.
        hourWheel.setVisibleItems(5);
        hourWheel.setCyclic(false);
        hourWheel.addChangingListener(hourChangedListener);
        addView(hourWheel);

        minuteWheel = new WheelView(context);
        LayoutParams wm = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        minuteWheel.setLayoutParams(wm);
        minuteWheel.setAdapter(new ArrayWheelAdapter(minuteItems,60));
        minuteWheel.setVisibleItems(5);
        minuteWheel.setCyclic(false);
        minuteWheel.addChangingListener(minuteChangedListener);
        addView(minuteWheel);
    }

    public void setOnChangeListener(OnTimeChangeListener listener) {
        changeListener = listener;
    }

    private OnWheelChangedListener hourChangedListener =new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The wheel's new value goes into the calendar field as given, while the listener
            // receives hour and minute read from the item lists.
            calendar.set(Calendar.HOUR_OF_DAY, newValue);
            notifyChange();
        }
    };
    private OnWheelChangedListener minuteChangedListener =new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            calendar.set(Calendar.MINUTE, newValue);
            notifyChange();
        }
    };
    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onTimeChanged(getHourOfDay(), getMinute());
        }
    }

    public int getHourOfDay() {
        // Uses the wheel's current position as an index into hourItems, so the result is that
        // item's hour, not the position itself.
        return hourItems.get(hourWheel.getCurrentItem()).getHour();
    }

    public int getMinute() {
        return minuteItems.get(minuteWheel.getCurrentItem()).getMinute();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
