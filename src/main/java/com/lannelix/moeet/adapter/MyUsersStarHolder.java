/*
 * Makes the same lookups as MyUsersHolder: a nested RecyclerView from girls_rv and a title from
 * title_tv, each found once when the holder is created.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MyUsersStarHolder extends RecyclerView.ViewHolder {

    public RecyclerView girlsList;

    public TextView titleText;

    public MyUsersStarHolder(View view) {
        super(view);

        girlsList = (RecyclerView) view.findViewById(R.id.girls_rv);
        titleText = (TextView) view.findViewById(R.id.title_tv);
    }
}
