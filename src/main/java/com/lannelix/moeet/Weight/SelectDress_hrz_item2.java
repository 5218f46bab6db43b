/*
 * A clickable tab cell that inflates an image-over-title layout, optionally takes its label from
 * XML, and reports taps to one OnChildClickListener. Container views build these cells and then
 * call setImages, setname and setSelect, and later read isSelected. The selected flag lives on the
 * inner image view, so setSelect is the only way to change what isSelected returns. setImages(0)
 * switches the cell to a subtitle-only form, and a small badge can be toggled on its own with
 * setRedpoint_gift.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.R;

public class SelectDress_hrz_item2 extends LinearLayout implements View.OnClickListener {
    private ImageView image;
    private TextView title, subtitle;
    private RelativeLayout background;
    private ImageView redpoint;
    private Context context;
    private OnChildClickListener listener;
    private String name;
    private String text;
    private Context context2;
    public SelectDress_hrz_item2(Context context) {
        super(context);
        init(context,null,0);
    }

    public SelectDress_hrz_item2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public SelectDress_hrz_item2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs, defStyleAttr);
    }

    /**
     * Reads the optional label from index 1 of the SelectDressitem2 styleable. With attrs null
     * (the one-argument constructor) no label is found, and a label only replaces the layout's
     * title when it is non-empty. The cell is its own click listener, so a tap anywhere on it
     * reaches onClick.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        context2 = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectDressitem2,defStyleAttr,0);
        text = array.getString(1);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_dress_hrzitem_layout2,this,true);
        image =(ImageView) inflate.findViewById(R.id.select_dress_hrzitem);
        redpoint = inflate.findViewById(R.id.redpoint_gift);
        title = (TextView) inflate.findViewById(R.id.select_dress_tv);
        subtitle = (TextView) inflate.findViewById(R.id.select_dress_tv2);
        background = inflate.findViewById(R.id.select_dress_rl);
        if (!StringUtils.isEmpty(text))
            title.setText(text);
        this.setOnClickListener(this);
    }

    /**
     * An id of 0 means no icon: the image and title are hidden and the subtitle shown, and no
     * later call here shows them again. Any other id is loaded as a resource through Glide, using
     * the construction context.
     */
    public void setImages(int id){
        if(id==0){
            image.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            subtitle.setVisibility(View.VISIBLE);
        }else{
            Glide.with(context2).load(id).into(image);
        }
    }

    /**
     * Only shows or hides the badge; selection and text are left alone.
     */
    public void setRedpoint_gift(boolean show){
        if(show) {
            redpoint.setVisibility(View.VISIBLE);
        }else{
            redpoint.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the image selected, then swaps the frame and both text colours between the highlighted
     * style and the grey style.
     */
    public void setSelect(boolean select) {
        image.setSelected(select);
        if (select){
            background.setBackgroundResource(R.drawable.shape_zise_bian_5);
            title.setTextColor(getResources().getColor(R.color.zise));
            subtitle.setTextColor(getResources().getColor(R.color.zise));
        }
        else{
            background.setBackgroundResource(R.drawable.shape_hui_bg);
            title.setTextColor(getResources().getColor(R.color.textUnselectcolor));
            subtitle.setTextColor(getResources().getColor(R.color.textUnselectcolor));
        }
    }

    /**
     * Overridden so that a container sees the state setSelect put on the image, not this layout's
     * own selected flag.
     */
    @Override
    public boolean isSelected() {
        return image.isSelected();
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener !=null)
            listener.onChildClick(this);
    }

    /**
     * Shared with SelectDress_hrz_item3 and the container views; the argument is the tapped cell
     * itself, which containers match by identity.
     */
    public interface OnChildClickListener {
        public void onChildClick(View view);
    }

    public void setname(String name){
        this.name=name;
        title.setText(name);
    }
}
