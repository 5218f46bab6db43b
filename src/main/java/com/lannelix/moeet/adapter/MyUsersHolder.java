/*
 * Caches a row's nested RecyclerView from girls_rv and its title text, each found once by id. The
 * nested list's layout manager and adapter are left to the caller.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MyUsersHolder extends RecyclerView.ViewHolder {

    public RecyclerView girlsList;

    public TextView titleText;

    public MyUsersHolder(View view) {
        super(view);

        girlsList = (RecyclerView) view.findViewById(R.id.girls_rv);
        titleText = (TextView) view.findViewById(R.id.title_tv);
    }
}
