/*
 * Shows a vertical ranking of users for one period (day, week or month), fetched through the shop
 * presenter. onCreateView reads the session fields from the "UserInfo" preferences, binds the
 * adapter to rankList and requests data once for the current period. The presenter answers through
 * setRankData, which refills rankList in place. The adapter and openUserProfile read that same
 * list, so a row position maps directly to a list entry. A LoginInfoEvent refreshes the stored
 * credentials for later requests but does not reload the list.
 */
package com.lannelix.moeet.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.GoodRankBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 */
public class BangDanDiyFragment2 extends BaseFragment implements MoeetContracts.ShopView {
    /**
     * Session values read from the "UserInfo" preferences; each rank request passes them on
     * unchanged, and LoginInfoEvent refreshes them.
     */
    private String token;
    private String openTime;
    private String equipment;
    private String loginId;
    private String isTourist;
    private RecyclerView recyclerView;
    private RankAdapter adapter;
    /**
     * The same list instance is handed to RankAdapter, so setRankData changes it in place rather
     * than replacing it.
     */
    private List<GoodRankBean> rankList;
    //1日排行 2周排行 3月排行
    private int period = 1;
    private View rootView;

    @Override
    public BasePresenter initPresenter() {
        // loadRankData casts this presenter to MoeetContracts.ShopPresenter, so createPresenter
        // must keep returning that type.
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.diy_bangdan_fragment, container, false);
        // The unregister call in onDestroyView balances this registration, and EventBus throws if
        // the same subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id falls back to "0", which loadRankData parses to user 0; a non-numeric
        // stored value makes Integer.parseInt throw there.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        recyclerView = rootView.findViewById(R.id.recyclerview);
        rankList = new ArrayList<>();
        adapter = new RankAdapter(getContext(), rankList);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        //设置布局管理器
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // This is the class's only fetch, so setPeriod has to be called before the view is created
        // for its value to be used.
        loadRankData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void loadRankData() {
        // Period 1, 2 and 3 map to "day", "week" and "month"; any other value sends no request,
        // and the list stays empty.
        if (period == 1) {
            ((MoeetContracts.ShopPresenter) presenter).loadRankByType(Integer.parseInt(loginId), token, "day", equipment, openTime, isTourist);
        } else if (period == 2) {
            ((MoeetContracts.ShopPresenter) presenter).loadRankByType(Integer.parseInt(loginId), token, "week", equipment, openTime, isTourist);
        } else if (period == 3) {
            ((MoeetContracts.ShopPresenter) presenter).loadRankByType(Integer.parseInt(loginId), token, "month", equipment, openTime, isTourist);
        }
    }

    /**
     * Runs on the main thread and only rereads the credentials, so the rows on screen stay as they
     * were until another fetch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void showLoadingDialog(String dailog) {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void setRankData(List mData) {
        // A null or empty result leaves the previous rows on screen instead of clearing them.
        if (mData != null && mData.size() > 0) {
            rankList.clear();
            rankList.addAll(mData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the value; loadRankData runs from onCreateView, so a change made after that does
     * not reach this view.
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    private class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final List<GoodRankBean> items;

        public RankAdapter(Context context, List<GoodRankBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bangdan3, parent
                    , false);
            return new RankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The alias is shown when it is non-empty; otherwise the nickname is shown.
            if (StringUtils.isEmpty(items.get(position).getAlias())) {
                ((RankViewHolder) holder).nameView.setText(items.get(position).getNick_name());
            } else {
                ((RankViewHolder) holder).nameView.setText(items.get(position).getAlias());
            }
            ((RankViewHolder) holder).likeCountView.setText(items.get(position).getNumber() + "个超赞");
            // An empty URL clears the image with resource 0, so a holder bound again does not keep
            // an earlier tag or frame image.
            if (StringUtils.isEmpty(items.get(position).getHead_tag())) {
                ((RankViewHolder) holder).logoView.setImageResource(0);
            } else {
                Glide.with(context).load(items.get(position).getHead_tag())
                        .into(((RankViewHolder) holder).logoView);
            }
            if (StringUtils.isEmpty(items.get(position).getHead_ornament())) {
                ((RankViewHolder) holder).frameView.setImageResource(0);
            } else {
                Glide.with(context).load(items.get(position).getHead_ornament())
                        .into(((RankViewHolder) holder).frameView);
            }
            // Positions 0 to 2 show a medal image and hide the number. From position 3 onward the
            // number is shown: position 3 displays "4". The number text is set on every row, even
            // when it is hidden.
            if (position == 0) {
                ((RankViewHolder) holder).rankNumberView.setVisibility(View.GONE);
                ((RankViewHolder) holder).rankBadgeView.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).rankBadgeView.setImageResource(R.mipmap.paihangbang_ic_bang1);
            } else if (position == 1) {
                ((RankViewHolder) holder).rankNumberView.setVisibility(View.GONE);
                ((RankViewHolder) holder).rankBadgeView.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).rankBadgeView.setImageResource(R.mipmap.paihangbang_ic_bang2);
            } else if (position == 2) {
                ((RankViewHolder) holder).rankNumberView.setVisibility(View.GONE);
                ((RankViewHolder) holder).rankBadgeView.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).rankBadgeView.setImageResource(R.mipmap.paihangbang_ic_bang3);
            } else {
                ((RankViewHolder) holder).rankNumberView.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).rankBadgeView.setVisibility(View.GONE);
            }
            ((RankViewHolder) holder).rankNumberView.setText("" + (position + 1));
            Glide.with(context).load(items.get(position).getAvatar())
                    .into(((RankViewHolder) holder).avatarView);
            ((RankViewHolder) holder).payView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three listeners capture the position at bind time, so a click opens the
                    // entry that sat at that index when the row was bound.
                    openUserProfile(position);
                }
            });
            ((RankViewHolder) holder).avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(position);
                }
            });
            ((RankViewHolder) holder).nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView reuses a
            // holder only for the same position.
            return position;
        }

        /**
         * Holds the views of one item_bangdan3 row, looked up once when the holder is created.
         */
        class RankViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nameView;
            private TextView likeCountView;
            private TextView payView;
            private TextView rankNumberView;
            private ImageView rankBadgeView;
            private ImageView logoView;
            private ImageView frameView;

            public RankViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.select_dress_hrzitem);
                nameView = (TextView) itemView.findViewById(R.id.name_tv);
                likeCountView = (TextView) itemView.findViewById(R.id.nm_tv);
                payView = (TextView) itemView.findViewById(R.id.pay_tv);
                rankNumberView = (TextView) itemView.findViewById(R.id.serial_tv);
                rankBadgeView = (ImageView) itemView.findViewById(R.id.serial_iv);
                logoView = itemView.findViewById(R.id.logo_iv);
                frameView = itemView.findViewById(R.id.xiangkuang_iv);
            }
        }
    }

    public void openUserProfile(int position) {
        // A click is ignored while the list is empty. The user id string must parse as an int,
        // because it is passed under "userId" to OtherDongTaiActivity.
        if (rankList.size() > 0) {
            //进入个人页面
            String user_id = rankList.get(position).getUser_id();
            Intent intent = new Intent(context
                    , OtherDongTaiActivity.class);
            intent.putExtra("userId", Integer.parseInt(user_id));
            context.startActivity(intent);
        }
    }
}
