package com.lannelix.moeet.Weight;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.Bean.AllTagBean;
import com.lannelix.moeet.R;

import java.util.List;

/**
 * A title above a WrapLayout of tag TextViews, inflated from autoline_feedlayout.
 */
public class AutoLinefeedView extends LinearLayout {
    private Context context;
    private WrapLayout wrapLayout;
    private TextView titleView;



    public AutoLinefeedView(Context context) {
        super(context);
        init(context);
    }
    public AutoLinefeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public AutoLinefeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context){
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.autoline_feedlayout, this, true);
        titleView= (TextView) view.findViewById(R.id.title_tv);
        wrapLayout= (WrapLayout) view.findViewById(R.id.wly_lyt_warp);

    }
    /**
     * Tags are appended without removing earlier ones, so calling this twice shows duplicates. A
     * null bean leaves the view unchanged.
     */
    public void setData(AllTagBean.CategoryBean categoryBean){
        if(categoryBean!=null){
            titleView.setText(categoryBean.getName());
            List<AllTagBean.CategoryBean.TagBean> tagBeanList=categoryBean.getTag();
            // An empty or null tag list shows only the title.
            if(tagBeanList!=null&&tagBeanList.size()>0){
                for (int i=0;i<tagBeanList.size();i++){

                    TextView textView=new TextView(getContext());
                    textView.setBackgroundColor(0xff000000);
                    textView.setTextColor(0xffffffff);
                    textView.setText(tagBeanList.get(i).getName());
                    wrapLayout.addView(textView);
                }
            }
        }
    }
}
