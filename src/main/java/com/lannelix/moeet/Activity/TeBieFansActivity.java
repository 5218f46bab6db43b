/*
 * Lists the users returned by the presenter's getCareList and lets the user cancel following each
 * one. onCreate reads the token and login id, sets up a vertical RecyclerView over guanZhuList and
 * asks FollowPresenterImpl for the list, which it fills through setCaredata. Tapping a row's
 * follow icon opens a confirmation dialog whose confirm button sends uncare for that user and
 * drops the row. Tapping an avatar opens OtherDongTaiActivity for that user. Leaving through the
 * title bar or the back key returns RESULT_OK with an empty bundle.
 */
package com.lannelix.moeet.Activity;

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
import com.lannelix.moeet.Bean.GuanZhuBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;

import java.util.ArrayList;
import java.util.List;

public class TeBieFansActivity extends CustomTitleBarActivity implements
        MoeetContracts.DesignPriceView
{
    private RecyclerView recyclerView;
    private String userToken, loginId;
    /**
     * The same list object is the adapter's items, so clearing or removing here changes what the
     * adapter shows after the next notify call.
     */
    private List<GuanZhuBean> guanZhuList;
    private MyRecyclerViewAdapter adapter;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Called through initPresenter; later calls cast the stored presenter back to this contract.
     */
    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebie_fans);
        userToken = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("特别关注");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeBieFansActivity.this.onBackPressed();
            }
        });

        // loginId defaults to "0", so this return happens only when an empty string is stored, and
        // then neither the list nor the request is set up.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }

        findRecyclerView();
        guanZhuList = new ArrayList<>();
        adapter = new MyRecyclerViewAdapter(this, guanZhuList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        MoeetContracts.DesignSharePresenter present = (MoeetContracts.DesignSharePresenter) TeBieFansActivity.this.presenter;
        // Requests the list once; the results arrive in setCaredata.
        present.getCareList(Integer.parseInt(loginId), userToken);

    }

    private void findRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
    }

    @Override
    public void onBackPressed() {
        // The result carries no data, so only its RESULT_OK code reaches the caller; the title
        // bar's back image also ends up here.
        Bundle bundle = new Bundle();
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        this.finish();
    }

    @Override
    public void setCaredata(List list) {
        // The whole list is replaced: it is cleared first, so a null or empty result shows an
        // empty list.
        guanZhuList.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((List) guanZhuList).add(list.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setUnCareSucess(int position, int status) {

    }

    /**
     * Both follow callbacks redraw only the affected row, and the status value is not used.
     */
    @Override
    public void setUnGuanzhu(int position, int status) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setGuanzhu(int position, int status) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Confirmation for cancelling one row's follow, where position is the row index captured when
     * the row was bound.
     */
    public void showCancelDialog(String contentString, final int position) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(TeBieFansActivity.this);
        dialog.setMessageCentered(true).
                hideTitle().
                setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor)).
                setMessageText(contentString).
                setAnimDuration(700).
                setBackKeyCancelable(true).
                setTouchOutsideCancelable(true).
                setNegativeText("再想想").
                setNeutralText("确定取消").
                setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoeetContracts.DesignSharePresenter presenter = (MoeetContracts.DesignSharePresenter) TeBieFansActivity.this.presenter;
                        // The user id is read before the row is removed, because removal shifts
                        // later rows down; e.g. removing position 1 of 3 moves the old row 2 to
                        // position 1.
                        presenter.uncare(Integer.parseInt(loginId), userToken,
                                Integer.parseInt(guanZhuList.get(position).getUser_id())
                                , position);
                        // The row is removed locally right away, without waiting for the uncare
                        // result.
                        guanZhuList.remove(position);
                        // A full rebind gives every remaining row click handlers with its new
                        // position, which a single-item removal notice would not.
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Adapter over the activity's list; each bound row sets the avatar and nickname and adds two
     * click handlers that capture the bound position.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final List<GuanZhuBean> items;

        public MyRecyclerViewAdapter(Context context, List<GuanZhuBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGuanZhuHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GuanZhuViewHolder) holder, position);
        }

        public GuanZhuViewHolder createGuanZhuHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_tebie_guanzhu, parent, false);
            GuanZhuViewHolder viewHolder = new GuanZhuViewHolder(view);
            return viewHolder;
        }

        public void bindItem(GuanZhuViewHolder holder, final int position) {
            Glide.with(context).load(items.get(position).getAvatar())
                    .into(holder.avatarImage);
            holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherDongTaiActivity.class);
                    // The user id is stored as a string and parsed to an int for the userId extra.
                    intent.putExtra("userId", Integer.parseInt(items.get(position).getUser_id()));
                    TeBieFansActivity.this.startActivity(intent);
                }
            });

            holder.followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is passed on; after a removal, notifyDataSetChanged
                    // rebinds the rows so the captured positions line up again.
                    showCancelDialog("取消TA的特别关注后\n将不再收到有关TA的提醒",position);
                }
            });
            holder.nickNameText.setText(items.get(position).getNick_name());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class GuanZhuViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarImage;
            private TextView nickNameText;
            private TextView contentText;
            private ImageView followImage;

            public GuanZhuViewHolder(View itemView) {
                super(itemView);
                avatarImage = (ImageView) itemView.findViewById(R.id.avatar_iv);
                nickNameText = (TextView) itemView.findViewById(R.id.nick_name_tv);
                contentText = (TextView) itemView.findViewById(R.id.content_tv);
                followImage = (ImageView) itemView.findViewById(R.id.tbguanzhu_iv);
            }
        }
    }

}
