/*
 * A tag-style compound view that inflates its layout into itself and switches among five visual
 * presets by changing which child views are visible and what colours they use. setSelect maps true
 * and false onto presets 2 and 4. A tap anywhere on the view passes the bound HTBean to an
 * OnDelListener, but only after both setData and setDelListener have supplied non-null values. It
 * must be created with an Activity context.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.R;

public class HuatiTextView extends LinearLayout {

    private TextView jingTv,contentTv,jingTv2;
    private ImageView addIcon;
    private TextView cancelTv;
    private Activity activity;
    private View itemView;
    private LinearLayout container;
    private HTBean data;
    private OnDelListener delListener;

    public HuatiTextView(Context context) {
        super(context);
        init(context);
    }

    public HuatiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HuatiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The cast throws ClassCastException if the view is built with any other context, such as
        // the application context.
        activity  = (Activity) context;
        // With attachToRoot true, inflate returns this view itself, so itemView is the
        // HuatiTextView and the click listener below covers its whole area.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_huati_text,this,true);
        addIcon = itemView.findViewById(R.id.tianjia_iv);
        container = itemView.findViewById(R.id.ll);
        jingTv = itemView.findViewById(R.id.jing_tv);
        jingTv2 = itemView.findViewById(R.id.jing_tv2);
        contentTv = itemView.findViewById(R.id.content_tv);
        cancelTv = itemView.findViewById(R.id.cancel_tv);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data!=null&&delListener != null){
                    delListener.onDelete(data);
                }
            }
        });
    }

    /**
     * Any style other than 1 to 5 changes nothing. Styles 1 and 3 don't set the container
     * background, so they keep whatever background an earlier call left. Style 5 swaps the add
     * icon's image, and a later style 1 does not restore it.
     */
    public void setStyle(int style){
        if (style == 1){
            addIcon.setVisibility(View.VISIBLE);
            jingTv.setVisibility(View.GONE);
            jingTv2.setVisibility(View.GONE);
            cancelTv.setVisibility(View.GONE);
            contentTv.setTextColor(getResources().getColor(R.color.zise));
        }else if (style == 2){
            addIcon.setVisibility(View.GONE);
            jingTv.setVisibility(View.VISIBLE);
            jingTv2.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.GONE);
            contentTv.setTextColor(getResources().getColor(R.color.zise));
            jingTv.setTextColor(getResources().getColor(R.color.zise));
            jingTv2.setTextColor(getResources().getColor(R.color.zise));
            container.setBackgroundResource(R.drawable.shape_f4f0fe_bg_100);
        }  else if (style == 3){
            addIcon.setVisibility(View.GONE);
            jingTv.setVisibility(View.VISIBLE);
            jingTv2.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
            contentTv.setTextColor(getResources().getColor(R.color.zise));
            jingTv.setTextColor(getResources().getColor(R.color.zise));
            jingTv2.setTextColor(getResources().getColor(R.color.zise));
        }
        else if (style == 4){
            addIcon.setVisibility(View.GONE);
            jingTv.setVisibility(View.VISIBLE);
            jingTv2.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.GONE);
            contentTv.setTextColor(getResources().getColor(R.color.black));
            jingTv.setTextColor(getResources().getColor(R.color.black));
            jingTv2.setTextColor(getResources().getColor(R.color.black));
            container.setBackgroundResource(R.drawable.shape_f6f8fa_bg_100);
        }
        else if (style == 5){
            addIcon.setVisibility(View.VISIBLE);
            addIcon.setImageResource(R.mipmap.diysd_gerenzhuye_tianjiabiaoqian);
            jingTv.setVisibility(View.GONE);
            jingTv2.setVisibility(View.GONE);
            cancelTv.setVisibility(View.GONE);
            contentTv.setTextColor(getResources().getColor(R.color.black));
            jingTv.setTextColor(getResources().getColor(R.color.black));
            jingTv2.setTextColor(getResources().getColor(R.color.black));
            container.setBackgroundResource(R.drawable.shape_f6f8fa_bg_100);
        }
    }

    /**
     * Null or empty text is ignored and the previous text stays, so this method cannot clear the
     * label.
     */
    public void setContent(String content){
        if (!StringUtils.isEmpty(content)){
            contentTv.setText(content);
        }
    }

    /**
     * Both outcomes show the two jing labels and hide the add icon and cancel text; true uses the
     * coloured style 2 and false the black style 4.
     */
    public void setSelect(boolean isSelect){
        if (isSelect){
            setStyle(2);
        }else {
            setStyle(4);
        }
    }

    public void setDelListener(OnDelListener delListener) {
        this.delListener = delListener;
    }

    /**
     * A null bean is ignored, so once set, the bean cannot be cleared and taps keep reporting the
     * last one.
     */
    public void setData(HTBean data) {
        if (data != null){
            this.data = data;
        }
    }

    /**
     * Called from the view's click handler with the currently bound bean.
     */
    public interface OnDelListener{
        void onDelete(HTBean bean);
    }
}
