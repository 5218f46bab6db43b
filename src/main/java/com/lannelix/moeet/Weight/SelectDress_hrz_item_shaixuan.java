/*
 * A filter tab cell built like SelectDress_hrz_item2, except that it can take both its label and
 * its icon from XML and sets icons straight from resources rather than through Glide. The selected
 * flag lives on the image view, so setSelect and isSelected work through it. Besides the normal
 * icon-and-title form, setImages(0) and setname2 switch the cell to a subtitle-only form. getname
 * reads whatever text the title view holds.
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
import com.lannelix.moeet.R;

public class SelectDress_hrz_item_shaixuan extends LinearLayout implements View.OnClickListener {
    private ImageView image;
    private TextView title, subtitle;
    private RelativeLayout background;
    private Context context;
    private OnChildClickListener listener;
    private String name;
    private String text;
    private Context context2;
    private int resId;
    public SelectDress_hrz_item_shaixuan(Context context) {
        super(context);
        init(context,null,0);
    }

    public SelectDress_hrz_item_shaixuan(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public SelectDress_hrz_item_shaixuan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs, defStyleAttr);
    }

    /**
     * Index 0 of the SelectDressitem2 styleable is read as the icon resource and index 1 as the
     * label. A missing icon gives 0 and leaves the layout's own image in place, and an empty label
     * leaves the layout's title.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        context2 = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectDressitem2,defStyleAttr,0);
        text = array.getString(1);
        resId = array.getResourceId(0,0);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_dress_hrzitem_layout_shaixuan,this,true);
        image =(ImageView) inflate.findViewById(R.id.select_dress_hrzitem);
        title = (TextView) inflate.findViewById(R.id.select_dress_tv);
        subtitle = (TextView) inflate.findViewById(R.id.select_dress_tv2);
        background = inflate.findViewById(R.id.select_dress_rl);
        if (!StringUtils.isEmpty(text))
            title.setText(text);
        if(resId!=0){
            image.setImageResource(resId);
        }
        this.setOnClickListener(this);
    }

    /**
     * Zero hides the icon and the title and shows the subtitle; nothing in this class switches
     * back to the icon form afterwards.
     */
    public void setImages(int id){
        if(id==0){
            image.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            subtitle.setVisibility(View.VISIBLE);
        }else{
            image.setImageResource(id);
        }
    }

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
     * Separate from SelectDress_hrz_item2's interface, so a container that implements only that
     * one cannot be passed to setListener here.
     */
    public interface OnChildClickListener {
        public void onChildClick(View view);
    }

    public void setname(String name){
        this.name=name;
        title.setText(name);
    }
    /**
     * Returns the title view's current text, not the name field, so a label from XML or from
     * setname is what comes back. After setname2 the title is hidden but still returns its earlier
     * text.
     */
    public String getname(){
        return title.getText().toString();
    }
    /**
     * Puts the text in the subtitle and hides the icon and the title: the same switch as
     * setImages(0), but with a label.
     */
    public void setname2(String name){
        this.name=name;
        image.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(name);
    }
}
