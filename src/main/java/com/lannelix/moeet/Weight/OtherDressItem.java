/*
 * A clickable image item that inflates a layout with one ImageView into itself. Selection is
 * stored on that inner image, and isSelected is overridden to read it from there. A click anywhere
 * on the item passes the item itself to its OnItemClickListener.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelix.moeet.R;

public class OtherDressItem extends LinearLayout implements View.OnClickListener {
    private Context context;
    private OnItemClickListener listener;
    private ImageView image;

    public OtherDressItem(Context context) {
        super(context);
        init(context);
    }

    public OtherDressItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtherDressItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View itemView = LayoutInflater.from(context).inflate(R.layout.other_dress_hrzitem_layout, this, true);
        image = itemView.findViewById(R.id.select_dress_hrzitem);
        // The item is its own click handler, so a tap on any part of it goes to onClick below.
        setOnClickListener(this);
    }

    public void setImages(int image) {
        this.image.setImageResource(image);
    }

    /**
     * The flag is set on the inner image, where a state-list drawable can show it, and not on this
     * layout.
     */
    public void setSelect(boolean isSelect) {
        this.image.setSelected(isSelect);
    }

    @Override
    public boolean isSelected() {
        return image.isSelected();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onItemClick(this);
    }

    /**
     * This only hides the item; passing true does not make a hidden item visible again.
     */
    public void setVisible(boolean isVisible) {
        if (!isVisible)
            setVisibility(GONE);
    }

    public ImageView getImage() {
        return image;
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }
}
