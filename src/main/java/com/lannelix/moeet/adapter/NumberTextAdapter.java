/*
 * Shows a list of integers in an AdapterView as one text cell each. A cell's TextView is looked up
 * once at inflation and kept in a holder set as the view's tag, so a recycled cell only gets new
 * text.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannelix.moeet.R;

import java.util.List;

public class NumberTextAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> numbers;

    public NumberTextAdapter(List<Integer> numbers, Context context) {
        // The list is not null-checked; it must be non-null because getCount calls size on it
        // directly.
        this.numbers = numbers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer at that position, e.g. 5 for the list [3, 5] at position 1.
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberTextViewHolder viewHolder = new NumberTextViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
            viewHolder.text = convertView.findViewById(R.id.text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NumberTextViewHolder) convertView.getTag();
        }

        // The number is turned into a String first because TextView.setText(int) would treat it as
        // a string resource id; for the value 7 the cell shows "7".
        viewHolder.text.setText("" + String.valueOf(numbers.get(position)));

        return convertView;
    }

    class NumberTextViewHolder {
        private TextView text;
    }
}
