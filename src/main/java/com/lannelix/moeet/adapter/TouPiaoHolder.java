/*
 * Caches the views of one vote item so a binder can fill them without repeated lookups. The item
 * has a header made of type, time and title texts. It also has three layouts: toupiao1Layout,
 * toupiao2Layout and toupiao3Layout. The fields for two options each have their own option text,
 * percentage text and selection text, and they share a single progress bar and an icon. The second
 * group adds a RecyclerView for option rows, along with participant-count, limit and selection
 * texts that parallel the first group's. Every lookup happens once in the constructor against the
 * view passed in. Any id missing from the inflated layout leaves its field null.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class TouPiaoHolder extends RecyclerView.ViewHolder {
    public TextView typeText;
    public TextView timeText;
    public TextView titleText;
    public RelativeLayout toupiao1Layout;
    public TextView option1Text;
    public TextView option2Text;
    /**
     * There is only one progress bar for both option texts, unlike the per-option bars in the rows
     * of TouPiaoAdapter.
     */
    public ProgressBar progressBar;
    public ImageView vsIcon;
    public TextView option1PrecText;
    public TextView option2PrecText;
    public TextView option1SelectText;
    public TextView isSelect1Text;
    public TextView option2SelectText;
    public TextView renshu1Text;
    public TextView limit1Text;
    public LinearLayout toupiao2Layout;
    /**
     * The holder only finds this list; whoever binds it must set the layout manager and adapter.
     */
    public RecyclerView voteRecycler;
    public TextView renshu2Text;
    public TextView limit2Text;
    public TextView isSelect2Text;
    public LinearLayout toupiao3Layout;


    public TouPiaoHolder(View v) {
        super(v);
        typeText = (TextView) v.findViewById(R.id.type);
        timeText = (TextView)v.findViewById(R.id.time);
        titleText = (TextView)v.findViewById(R.id.title);
        toupiao1Layout = (RelativeLayout)v.findViewById(R.id.toupiao1_rl);

        option1Text=(TextView)v.findViewById(R.id.options1_tv);
        option2Text=(TextView)v.findViewById(R.id.options2_tv);

        // It is found by the progrress id, which the option-row layout also uses, but only within
        // this item's own view.
        progressBar=(ProgressBar)v.findViewById(R.id.progrress);
        vsIcon = (ImageView)v.findViewById(R.id.vs_iv);

        option1PrecText = (TextView)v.findViewById(R.id.option1_prec);
        option2PrecText = (TextView)v.findViewById(R.id.option2_prec);
        option1SelectText = (TextView)v.findViewById(R.id.options1_select);
        isSelect1Text = (TextView)v.findViewById(R.id.isselect1_tv);
        option2SelectText = (TextView)v.findViewById(R.id.options2_select);

        renshu1Text = (TextView)v.findViewById(R.id.renshu_1);
        limit1Text = (TextView)v.findViewById(R.id.limet1_tv);
        toupiao2Layout = (LinearLayout) v.findViewById(R.id.toupiao2_ll);
        voteRecycler = (RecyclerView)v.findViewById(R.id.toupiao_recycler);
        renshu2Text = (TextView)v.findViewById(R.id.renshu_2);
        limit2Text = (TextView)v.findViewById(R.id.limet2_tv);
        isSelect2Text = (TextView)v.findViewById(R.id.isselect2_tv);
        toupiao3Layout = (LinearLayout)v.findViewById(R.id.toupiao3_ll);

    }
}
