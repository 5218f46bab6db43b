/*
 * Lets the signed-in user search the people who follow them, then follow, unfollow or specially
 * care about each result. The token and login id come from the "UserInfo" preferences, and a
 * non-empty search asks the follow presenter for "follower" matches. The presenter answers through
 * setGuanZhudata, which refills guanZhuList, the one list the RecyclerView adapter reads. Row
 * buttons pass their row position to the presenter, and the presenter passes it back to
 * setGuanzhu, setUnGuanzhu, setCareSucess or setUnCareSucess. Follow and unfollow flip the local
 * flag before the server replies, while the care flag changes only in the callbacks.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.GuanZhuBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//搜索关注 粉丝
public class SearchFansActivity extends BaseActivity implements MoeetContracts.DesignPriceView {


    private TextView cancelView;
    private EditText searchEditText;
    private LinearLayout searchLayout;
    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView idLabelView;
    private TextView searchIdView;
    private RelativeLayout searchUserLayout;
    private ImageView backView;
    private Handler handler = new Handler();

    private String userToken;
    private String loginId;
    private int selectedIndex = -1;

    private MyRecyclerViewAdapter adapter;
    /**
     * The adapter is given this exact list instance, so it must be changed in place (clear and
     * add) and never reassigned, or the adapter would keep showing the old rows.
     */
    private List<GuanZhuBean> guanZhuList;
    private RecyclerView recommendList;

    /**
     * The listeners below cast the inherited presenter to DesignSharePresenter, which matches the
     * FollowPresenterImpl created by createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fans);
        userToken = SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id falls back to "0", so every later Integer.parseInt(loginId) gets 0
        // rather than failing on a missing key.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // When StringUtils.isEmpty rejects the stored login id, onCreate stops before any view or
        // adapter exists, so the listeners and callbacks below must not be reached in that state.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        initViews();
        guanZhuList = new ArrayList<>();
        // The adapter and the activity share guanZhuList, so the presenter callbacks below can
        // edit rows by position and then only need to notify the adapter.
        adapter = new MyRecyclerViewAdapter(SearchFansActivity.this, guanZhuList);
        LinearLayoutManager llm = new LinearLayoutManager(SearchFansActivity.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recommendList.setLayoutManager(llm);
        recommendList.setAdapter(adapter);
    }

    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.et);
        cancelView = (TextView) findViewById(R.id.search_cannel);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        avatarView = (CircleImageView) findViewById(R.id.avatar_iv);
        searchIdView = (TextView) findViewById(R.id.search_id_tv);
        nickNameView = (TextView) findViewById(R.id.nick_name_tv);
        idLabelView = (TextView) findViewById(R.id.search_tv_id);
        searchUserLayout = (RelativeLayout) findViewById(R.id.search_user);
        backView = (ImageView) findViewById(R.id.search_fanhui_iv);
        recommendList = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        // The cancel text acts as the search button: it sends the parsed login id, the token, the
        // "follower" list type and the raw input, and the results come back in setGuanZhudata.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //编辑栏有字时按输入内容搜索粉丝
                if (searchEditText.getText().toString().length() > 0) {
                    ((MoeetContracts.DesignSharePresenter) presenter).loadFollowsFiltered(Integer.parseInt(loginId), userToken, "follower", searchEditText.getText().toString());
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it also sets RESULT_OK just like
                // the hardware back key.
                onBackPressed();
            }
        });

    }


    /**
     * Clears first and then copies element by element, so a null or empty result still empties the
     * list and the refresh removes the old rows; the raw List cast is needed because the parameter
     * is an untyped List.
     */
    @Override
    public void setGuanZhudata(List list) {
        guanZhuList.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((List) guanZhuList).add(list.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * An inner, non-static class, so its click handlers can reach the activity's presenter,
     * loginId, userToken, resources, startActivity and dialog helpers.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final List<GuanZhuBean> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder only ever returns a GuanZhuViewHolder.
            bindItemView((GuanZhuViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemViewHolder(parent, viewType);
        }

        class GuanZhuViewHolder extends RecyclerView.ViewHolder {

            private ImageView avatarView;
            private TextView nickNameView;
            private TextView contentView;
            private TextView followButton;
            private ImageView careButton;

            /**
             * Looks up each child view of item_guanzhu once per holder, so binding does not repeat
             * findViewById.
             */
            public GuanZhuViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.avatar_iv);
                nickNameView = (TextView) itemView.findViewById(R.id.nick_name_tv);
                contentView = (TextView) itemView.findViewById(R.id.content_tv);
                followButton = (TextView) itemView.findViewById(R.id.guanzhu_tv);
                careButton = (ImageView) itemView.findViewById(R.id.tbguanzhu_iv);

            }

        }

        public MyRecyclerViewAdapter(Context context, List<GuanZhuBean> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * 返回自定义的ViewHolder
         */
        public GuanZhuViewHolder inflateItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_guanzhu, parent, false);
            return new GuanZhuViewHolder(itemView);
        }

        /**
         * Each listener captures the bound position and reads items.get(position) when it is
         * clicked, so it relies on the list not shrinking between binding and the click.
         */
        public void bindItemView(final GuanZhuViewHolder holder, final int position) {
            Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarView);
            // Only isguanzhu == 1 counts as followed; for any other value the care icon is forced
            // off, whatever is_care holds.
            if (items.get(position).getIsguanzhu() == 1) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(getResources().getColor(R.color.gray_text));
                holder.followButton.setBackgroundResource(R.drawable.shape_hui_bian);
                // 如果当前对象已经是特别关注，就点亮特殊关注图标，否则默认是未开启
                if (items.get(position).getIs_care() == 1) {
                    holder.careButton.setImageResource(R.mipmap.guanzhu_list_tebieguanzhu_h);
                } else {
                    holder.careButton.setImageResource(R.mipmap.guanzhu_list_tebieguanzhu_n);
                }
            } else {
                holder.careButton.setImageResource(R.mipmap.guanzhu_list_tebieguanzhu_n);
                holder.followButton.setText("+关注");
                holder.followButton.setTextColor(getResources().getColor(R.color.zise));
                holder.followButton.setBackgroundResource(R.drawable.shape_zise_bian);
            }
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到对方动态界面
                    Intent intent = new Intent(context, OtherDongTaiActivity.class);
                    // The row id is stored as a string and parsed to an int for the "userId"
                    // extra, so a non-numeric id throws here.
                    intent.putExtra("userId", Integer.parseInt(items.get(position).getId()));
                    startActivity(intent);
                }
            });
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A followed row asks for confirmation first. An unfollowed row is marked
                    // followed at once and the follow request is sent. The whole list is then
                    // redrawn so the button changes before setGuanzhu arrives.
                    if (items.get(position).getIsguanzhu() == 1) {
                        showUnfollowDialog("确定不再关注?", position);
                    } else {
                        items.get(position).setIsguanzhu(1);
                        ((MoeetContracts.DesignSharePresenter) presenter).follow(Integer.parseInt(loginId), userToken, Integer.parseInt(items.get(position).getId()), position);
                        notifyDataSetChanged();
                    }
                }
            });
            // 给特殊关注按钮添加点击事件
            holder.careButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //会员判断
                    if (SPUtils.getInstance("UserInfo").getInt("isvip", 0) == 1) {
                        // 当前不是特别关注那就添加，否则弹窗确认取消
                        if (items.get(position).getIs_care() == 0) {
                            ((MoeetContracts.DesignSharePresenter) presenter).care(Integer.parseInt(loginId), userToken, Integer.parseInt(items.get(position).getId()), position);
                        } else {
                            showCancelCareDialog("取消TA的特别关注后\n将不再收到有关TA的提醒", position);
                        }
                    } else {
                        showVipDialog("设置特别关注为Moeet会员\n专属功能");
                    }
                }
            });
            holder.nickNameView.setText(items.get(position).getNick_name());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * The unfollow dialog already cleared the flags before this call, so this only redraws that
     * row; the code argument is ignored.
     */
    @Override
    public void setUnGuanzhu(int position, int code) {
        //关注取消成功，改变adapter数据
        adapter.notifyItemChanged(position);
    }

    /**
     * bindItemView already set isguanzhu to 1 before calling follow, so this only redraws the row,
     * whatever the code value is.
     */
    @Override
    public void setGuanzhu(int position, int code) {
        //原来是未关注的改为已关注，
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setCareSucess(int position, int c) {
        // The care flag is set only here, after the presenter reports success, unlike follow,
        // which is changed before the request.
        guanZhuList.get(position).setIs_care(1);
        adapter.notifyDataSetChanged();
        onShowSaveDialog("已设为特别关注", "TA将收藏到\"特别关注\"列表中\nTA发表动态、上架商品都有特别提醒");
    }

    /**
     * The row keeps its special-care icon until this callback clears the flag, because the cancel
     * dialog itself does not change it.
     */
    @Override
    public void setUnCareSucess(int position, int c) {
        guanZhuList.get(position).setIs_care(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The result is RESULT_OK with an empty extras bundle, so the caller learns nothing about
        // which rows changed and must reload itself if it needs to.
        Bundle intentData = new Bundle();
        setResult(Activity.RESULT_OK, new Intent().putExtras(intentData));
        finish();
    }

    /**
     * The neutral button opens the membership screen and closes the dialog; the negative button
     * only closes it.
     */
    public void showVipDialog(String dialog) {
        final MultiButtonDialog vipdialog = MultiButtonDialog.getInstance(this);
        vipdialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(dialog)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("开通会员")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchFansActivity.this, HuiYuanActivity.class);
                        startActivity(intent);
                        vipdialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vipdialog.dismiss();
                    }
                }).show();
    }

    /**
     * Confirming sends uncare for that row's id and closes the dialog; the local flag is left for
     * setUnCareSucess to clear.
     */
    public void showCancelCareDialog(String msg, int position) {
        final MultiButtonDialog cancCareDialog = MultiButtonDialog.getInstance(context);
        cancCareDialog.setMessageCentered(true)
                .hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(msg)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("再想想")
                .setNeutralText("确定取消")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MoeetContracts.DesignSharePresenter) presenter).uncare(Integer.parseInt(loginId), userToken, Integer.parseInt(guanZhuList.get(position).getId()), position);
                        cancCareDialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancCareDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Confirming sends unfollow, then resets both isguanzhu and is_care before the reply comes
     * back. This keeps a row that is later followed again from showing an old special-care icon.
     */
    public void showUnfollowDialog(String msg, final int position) {
        final MultiButtonDialog unfolldialog = MultiButtonDialog.getInstance(this);
        unfolldialog.setMessageCentered(true)
                .hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(msg)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MoeetContracts.DesignSharePresenter) presenter).unfollow(Integer.parseInt(loginId), userToken, Integer.parseInt(guanZhuList.get(position).getId()), position);
                        guanZhuList.get(position).setIsguanzhu(0);
                        //取消关注后把特别关注的状态置为0
                        guanZhuList.get(position).setIs_care(0);
                        adapter.notifyDataSetChanged();
                        unfolldialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unfolldialog.dismiss();
                    }
                }).show();
    }

}
