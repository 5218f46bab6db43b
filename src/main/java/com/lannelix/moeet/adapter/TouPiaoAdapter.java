/*
 * Shows the options of one vote as rows of item_toupiao_content. Each row's look depends on two
 * things: whether the user picked that option (is_selected equal to 1) and whether results are
 * shown (showResult, fixed when the adapter is built). In result mode, a row shows its percentage
 * on a progress bar and as text. Otherwise, a row shows only the option text, and tapping that
 * text reports the vote id and option id to the listener set through setTouPiaoClick.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.R;

import java.util.List;

public class TouPiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    //选项集合Options
    private final List<DynamicsBean.VoteBean.OptionBean> options;
    private String subtitle;
    private ItemStateListener itemClickListener;
    private ItemTextListener touPiaoClickListener;
    /**
     * Set once in the constructor; switching between result mode and voting mode means building a
     * new adapter.
     */
    private final boolean showResult;
    private final String voteKey;


    public TouPiaoAdapter(Context context, List<DynamicsBean.VoteBean.OptionBean> options, String subtitle, String voteKey, boolean showResult) {
        this.options = options;
        this.showResult = showResult;
        this.subtitle = subtitle;
        this.context = context;
        this.voteKey = voteKey;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not checked.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_toupiao_content, parent, false);
        return new MyHolder(contentView);
    }

    /**
     * In result mode, the percentage string is parsed as a float and cut to an int for both bars,
     * while the text keeps the raw string. For example, "66.7" sets progress 66 and shows "66.7".
     * A percentage that is not numeric throws NumberFormatException. Outside result mode, both
     * bars are reset to 0, because holders are recycled.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (options.size() > 0) {
            // The selected option swaps which of the two bars is visible and turns its text and
            // percentage zise. Unselected rows get the a7f8393 color and hide the check icon. Both
            // branches set every one of these views, so a recycled holder never keeps the previous
            // row's state.
            if (options.get(position).getIs_selected()==1){                  //设置按钮选中状态
                ((MyHolder)holder).optionProgress1.setVisibility(View.GONE);
                ((MyHolder)holder).optionProgress2.setVisibility(View.VISIBLE);
                ((MyHolder) holder).contentText.setTextColor(context.getResources().getColor(R.color.zise));
                ((MyHolder) holder).percentText.setTextColor(context.getResources().getColor(R.color.zise));
                ((MyHolder) holder).selectIcon.setVisibility(View.VISIBLE);
            }else{                                                        //设置按钮未选中状态
                ((MyHolder)holder).optionProgress1.setVisibility(View.VISIBLE);
                ((MyHolder)holder).optionProgress2.setVisibility(View.GONE);
                ((MyHolder) holder).contentText.setTextColor(context.getResources().getColor(R.color.a7f8393));
                ((MyHolder) holder).percentText.setTextColor(context.getResources().getColor(R.color.a7f8393));
                ((MyHolder) holder).selectIcon.setVisibility(View.GONE);
            }
            //有投票结果
            if (showResult) {                                               //已经投过票,显示百分比和内容
                //已经投过票(进度可见，结果可见，内容可见)
                    ((MyHolder) holder).optionProgress1.setProgress((int)Float.parseFloat(options.get(position).getPercentage()));
                    ((MyHolder) holder).optionProgress2.setProgress((int)Float.parseFloat(options.get(position).getPercentage()));
                    ((MyHolder) holder).contentOutText.setVisibility(View.GONE);
                    ((MyHolder) holder).contentText.setText(options.get(position).getDesc());
                    ((MyHolder) holder).percentText.setVisibility(View.VISIBLE);
                    ((MyHolder) holder).percentText.setText(options.get(position).getPercentage());

            } else {                                                        //未投过票,隐藏百分比和内容
                //未投过票(进度隐藏，结果内容隐藏)
                ((MyHolder) holder).optionProgress1.setProgress(0);
                ((MyHolder) holder).optionProgress2.setProgress(0);
                ((MyHolder) holder).percentText.setVisibility(View.GONE);
                ((MyHolder) holder).contentOutText.setVisibility(View.VISIBLE);
                ((MyHolder) holder).contentOutText.setText(options.get(position).getDesc());
            }

            //设置点击事件，用闭包形式获取position
            ((MyHolder)holder).contentOutText.setOnClickListener(new View.OnClickListener() {
                // The listener is attached on every bind, but the percentage branch hides
                // contentOutText, so taps are reported only when results are not shown.
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so it can be set after binding.
                    // While it is null, taps do nothing.
                    if (touPiaoClickListener!=null) {
                            // The vote id is stored as a string and must parse as an int. The
                            // option's position comes from the bind that attached this listener.
                            touPiaoClickListener.onTextChanged(Integer.parseInt(options.get(position).getVote_id()),options.get(position).getId());

                        }
                }
            });

        }

    }

    /**
     * 获取选项数目，来确定item数目
     */
    @Override
    public int getItemCount() {
        // The row count always equals the option count, so an empty list shows no rows.
        return options.size();
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(ItemStateListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Registers the callback that receives the vote id and option id when the text of an option
     * that is not yet shown with results is tapped.
     */
    public void setTouPiaoClick(ItemTextListener listener) {
        this.touPiaoClickListener = listener;

    }


    /**
     * The holder is an inner class and holds every view onBindViewHolder switches between: two
     * progress bars, two text views for the option and the check icon.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        //选项名称
        public TextView contentText;
        //投票比例
        public TextView percentText;
        //选项进度
        public ProgressBar optionProgress1;
        /**
         * The second bar is shown only for the option the user picked; the first is shown for the
         * others. Both receive the same progress value.
         */
        public ProgressBar optionProgress2;
        //选中
        public ImageView selectIcon;
        //文字
        public TextView contentOutText;


        public MyHolder(View v) {
            super(v);
            optionProgress1 = (ProgressBar) v.findViewById(R.id.progrress);
            optionProgress2 = (ProgressBar) v.findViewById(R.id.progrress2);
            contentText = (TextView) v.findViewById(R.id.content);
            selectIcon = (ImageView) v.findViewById(R.id.select_iv);
            percentText = (TextView) v.findViewById(R.id.prec);
            contentOutText = (TextView) v.findViewById(R.id.content_out);
        }
    }


}
