/*
 * Adapts a NumberPicker to the wheel API. setAdapter turns the adapter's entries into the picker's
 * displayed labels over the index range 0 to count - 1. Value changes are passed to each added
 * OnWheelChangedListener as old and new indexes.
 */
package com.lannelix.moeet.Weight.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinning wheel of entries, built on the platform's NumberPicker. The current item is the
 * entry's index in the adapter.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int visibleItems = 5;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so entries are chosen by
        // scrolling rather than typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : changingListeners) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        int count = adapter.getItemsCount();
        // An empty adapter still gets one blank label, because the range 0 to 0 needs one.
        String[] labels = new String[Math.max(count, 1)];
        for (int i = 0; i < count; i++) {
            labels[i] = adapter.getItem(i);
        }
        if (count == 0) {
            labels[0] = "";
        }
        // Clears the old labels first, so they are never checked against the new range while it
        // changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(0);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
