/*
 * A text-only tab cell that inflates a framed title and reports taps through
 * SelectDress_hrz_item2's OnChildClickListener, so one container can handle both kinds of cell.
 * Selection is stored on the background view: setSelect sets it and restyles the frame and the
 * title colour, and isSelected reads it back. The attributes passed to the XML constructors are
 * never read.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class SelectDress_hrz_item3 extends LinearLayout implements View.OnClickListener {
    private ImageView image;
    private TextView title;
    private RelativeLayout background;
    private Context context;
    private SelectDress_hrz_item2.OnChildClickListener listener;
    private String name;

    public SelectDress_hrz_item3(Context context) {
        super(context);
        init(context);
    }

    public SelectDress_hrz_item3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectDress_hrz_item3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the title and the frame are looked up. The cell listens for its own clicks, so a tap
     * anywhere on it forwards this cell to the listener, when one is set.
     */
    private void init(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_dress_hrzitem_layout3, this, true);
        title = inflate.findViewById(R.id.select_dress_tv);
        background = inflate.findViewById(R.id.select_dress_rl);
        this.setOnClickListener(this);
    }

    /**
     * Stores selection on the frame before restyling it, which keeps isSelected in step with the
     * look.
     */
    public void setSelect(boolean select) {
        background.setSelected(select);
        if (select){
            background.setBackgroundResource(R.drawable.shape_zise_bian_5);
            title.setTextColor(getResources().getColor(R.color.zise));
        }
        else{
            background.setBackgroundResource(R.drawable.shape_hui_bg);
            title.setTextColor(getResources().getColor(R.color.textUnselectcolor));
        }
    }

    /**
     * Reads the background's flag rather than this view's own, because that is where setSelect
     * stores it.
     */
    @Override
    public boolean isSelected() {
        return background.isSelected();
    }

    public void setListener(SelectDress_hrz_item2.OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener !=null)
            listener.onChildClick(this);
    }


    public void setname(String name){
        this.name=name;
        title.setText(name);
    }
}
