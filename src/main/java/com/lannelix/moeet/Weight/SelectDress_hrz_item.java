/*
 * Shows one bar entry with an icon and an optional red dot, keeps its selected state on the icon
 * view, and forwards taps on the whole entry to a single ChildClickListener.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelix.moeet.R;

public class SelectDress_hrz_item extends LinearLayout implements View.OnClickListener {
    private ImageView itemImage;
    private Context context;
    private ChildClickListener listener;
    private ImageView redPointImage;

    public SelectDress_hrz_item(Context context) {
        super(context);
        initView(context);
    }

    public SelectDress_hrz_item(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectDress_hrz_item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.select_dress_hrzitem_layout, this, true);
        itemImage = view.findViewById(R.id.select_dress_hrzitem);
        redPointImage = view.findViewById(R.id.redpoint_iv);
        // The whole entry is clickable, and onClick passes this entry rather than the tapped
        // child, so the parent can compare it against its own list.
        this.setOnClickListener(this);
    }

    public void setImages(int id) {
        itemImage.setImageResource(id);
    }

    public void setSelect(boolean isSelect) {
        itemImage.setSelected(isSelect);
    }

    /**
     * Reads the icon's flag, so it reports what setSelect last set rather than the layout's own
     * selected state.
     */
    @Override
    public boolean isSelected() {
        return itemImage.isSelected();
    }

    public void setListener(ChildClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface ChildClickListener {
        public void onChildClick(View view);
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onChildClick(this);
    }

    /**
     * Nothing in this class hides the dot again.
     */
    public void showRedPoint() {
        redPointImage.setVisibility(VISIBLE);
    }

    /**
     * Only hides the entry; passing true leaves its current visibility as it is.
     */
    public void setVisible(boolean visible) {
        if (!visible){
            setVisibility(GONE);
        }
    }
}
