/*
 * Shows the logged-in user's followed accounts in a paged list and lets them follow, unfollow and
 * toggle special care on each entry. onCreateView reads the token and login id from the "UserInfo"
 * preferences store and wires the views. firstLoad, load-more and a successful activity result all
 * call the presenter's loadFollows with the page counter. The presenter answers through
 * setGuanZhudata, setCareSucess and setUnCareSucess, which edit guanZhuList, the list the adapter
 * also holds. Special-care actions need the stored isvip flag to be 1; otherwise a dialog points
 * to the membership screen.
 */
package com.lannelix.moeet.Fragment;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.SearchFansActivity;
import com.lannelix.moeet.Activity.TeBieFansActivity;
import com.lannelix.moeet.Bean.GuanZhuBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view; callbacks this screen has no use for are left empty.
 */
public class GuanZhuFragment extends BaseFragment implements MoeetContracts.DesignPriceView {
    private View rootView;
    /**
     * Same list object the adapter renders, so clearing or appending here changes the adapter's
     * data directly; notifyDataSetChanged must follow each change.
     */
    private List<GuanZhuBean> guanZhuList;
    private RefreshLayout refreshLayout;
    private RelativeLayout specialCareLayout;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter adapter;
    private String token;
    private String loginId;
    private UserInfoBean userInfo;
    /**
     * One-based page index of the last requested page; load-more raises it before the request and
     * setGuanZhudata lowers it again when that page comes back empty.
     */
    private int page = 1;
    /**
     * Used only to defer the end of the refresh and load-more animations to a later message on
     * this handler's looper.
     */
    private Handler handler = new Handler();
    private RelativeLayout loadingLayout;
    /**
     * Used for both the search and the special-care screens; onActivityResult never compares it,
     * so either screen returning OK triggers a reload.
     */
    private static int requestCode = 1908;
    private RelativeLayout searchLayout;

    /**
     * The casts to DesignSharePresenter throughout this class depend on this being the presenter
     * handed back by initPresenter.
     */
    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    @Override
    public void showLoadingDialog(String msg) {

    }

    /**
     * The first argument is used as the index into guanZhuList and the second is never read; the
     * row's flag is set locally and the whole list redrawn.
     */
    @Override
    public void setCareSucess(int bean, int position) {
        guanZhuList.get(bean).setIs_care(1);
        adapter.notifyDataSetChanged();
        onShowSaveDialog("已设为特别关注", "TA将收藏到\"特别关注\"列表中\nTA发表动态、上架商品都有特别提醒");
    }

    @Override
    public void setUnCareSucess(int bean, int position) {
        // Mirrors setCareSucess: only the first argument is read, as an index, and is_care is
        // reset to 0 without a confirmation dialog.
        guanZhuList.get(bean).setIs_care(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends each element of a raw list, so the presenter must deliver GuanZhuBean items or later
     * getters will fail with a ClassCastException.
     */
    @Override
    public void setGuanZhudata(List bean) {
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                ((List) guanZhuList).add(bean.get(i));
            }
        } else {
            // An empty page after the first means the end was reached: e.g. page 3 returns
            // nothing, page goes back to 2 and load-more is turned off until a reset turns it back
            // on. An empty first page leaves page at 1.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Both finish calls run whichever action started the request; finishing one that is not
        // running is harmless to the other.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // The loading layout doubles as the empty state: it stays visible whenever no rows have
        // arrived.
        if (guanZhuList.size() > 0)
            loadingLayout.setVisibility(View.INVISIBLE);
        else
            loadingLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void setFansdata(List bean) {

    }

    @Override
    public void setGuanzhu(int bean, int position) {
    }

    @Override
    public void setUnGuanzhu(int bean, int position) {
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    protected void firstLoad() {
        // Needs loginId and token to have been read in onCreateView; a stored login id that is not
        // numeric makes parseInt throw NumberFormatException.
        super.firstLoad();
        ((MoeetContracts.DesignSharePresenter) presenter).loadFollows(Integer.parseInt(loginId), token, page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_guanzhu_fragment, container, false);
        // Paired with the unregister in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Falls back to "0" when no login id is stored, keeping the later parseInt calls from
        // failing on a missing value.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        userInfo = new UserInfoBean();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.platform_recommend_listview);
        specialCareLayout = (RelativeLayout) rootView.findViewById(R.id.tebieguanzhu_rl);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.platform_attention_loading_view_layout);
        guanZhuList = new ArrayList<>();
        // The adapter keeps a reference to guanZhuList rather than its own copy.
        adapter = new MyRecyclerViewAdapter(getContext(), guanZhuList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The pull gesture is off, so the refresh listener below runs only if a refresh is started
        // some other way.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page, clearing rows and redrawing before the request keeps stale
                // rows from staying on screen; load-more is re-enabled because an earlier empty
                // page may have switched it off.
                page = 1;
                guanZhuList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignSharePresenter) presenter).loadFollows(Integer.parseInt(loginId), token, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The increment happens before the response, so an empty answer relies on
                // setGuanZhudata to undo it.
                page++;
                ((MoeetContracts.DesignSharePresenter) presenter).loadFollows(Integer.parseInt(loginId), token, page);

            }

        });
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_rl);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchFansActivity.class);
                startActivityForResult(intent, requestCode);
            }
        });
        specialCareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing isvip value reads as 0, so users without the flag are treated as
                // non-members and get the membership prompt.
                if (SPUtils.getInstance("UserInfo").getInt("isvip", 0) == 1) {
                    Intent intent = new Intent(getContext(), TeBieFansActivity.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    showVipDialog("设置特别关注为Moeet会员\n专属功能");
                }
            }
        });
        return rootView;
    }

    /**
     * Only rereads the credentials; rows already loaded stay until the next reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCodeOther, int resultCode, Intent data) {
        // Any returning screen with RESULT_OK causes the same reset as a refresh: page 1, cleared
        // rows, load-more on, then a new request.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            guanZhuList.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(true);
            ((MoeetContracts.DesignSharePresenter) presenter).loadFollows(Integer.parseInt(loginId), token, page);
        }
        super.onActivityResult(requestCodeOther, resultCode, data);
    }

    /**
     * Renders the shared list one row per entry using a single row layout.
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
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // This cast holds because createItemViewHolder only ever builds ItemViewHolder
            // instances.
            bindItemViewHolder((GuanZhuFragment.MyRecyclerViewAdapter.ItemViewHolder) holder, position);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nickNameView;
            private TextView  contentView;
            private TextView guanzhuView;
            private ImageView specialCareView;

            public ItemViewHolder(View view) {
                super(view);
                avatarView = (ImageView) view.findViewById(R.id.avatar_iv);
                nickNameView = (TextView) view.findViewById(R.id.nick_name_tv);
                contentView = (TextView) view.findViewById(R.id.content_tv);
                guanzhuView = (TextView) view.findViewById(R.id.guanzhu_tv);
                specialCareView = (ImageView) view.findViewById(R.id.tbguanzhu_iv);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public MyRecyclerViewAdapter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_guanzhu, parent, false);
            return new MyRecyclerViewAdapter.ItemViewHolder(view);
        }

        /**
         * Sets the avatar, the follow button style and the special-care icon from the row's flags,
         * then attaches new click listeners so each one acts on this binding's position.
         */
        public void bindItemViewHolder(MyRecyclerViewAdapter.ItemViewHolder holder, final int position) {
            final int pos = position;
            Glide.with(context).load(items.get(pos).getAvatar())
                    .into(holder.avatarView);
            // The special-care icon is highlighted only when the row is followed and is_care is 1;
            // an unfollowed row always shows the plain icon whatever is_care holds.
            if (items.get(pos).getIsguanzhu() == 1) {
                holder.guanzhuView.setText("已关注");
                holder.guanzhuView.setTextColor(getResources().getColor(R.color.gray_text));
                holder.guanzhuView.setBackgroundResource(R.drawable.shape_hui_bian);
                if (items.get(pos).getIs_care() == 1) {
                    holder.specialCareView.setImageResource(R.mipmap.guanzhu_list_tebieguanzhu_h);
                } else {
                    holder.specialCareView.setImageResource(R.mipmap.guanzhu_list_tebieguanzhu_n);
                }

            } else {
                holder.specialCareView.setImageResource(R.mipmap.guanzhu_list_tebieguanzhu_n);
                holder.guanzhuView.setText("+关注");
                holder.guanzhuView.setTextColor(getResources().getColor(R.color.zise));
                holder.guanzhuView.setBackgroundResource(R.drawable.shape_zise_bian);
            }
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), OtherDongTaiActivity.class);
                    // user_id arrives as a string and is parsed to the int the target screen
                    // expects in the "userId" extra.
                    intent.putExtra("userId", Integer.parseInt(items.get(position).getUser_id()));
                    startActivity(intent);
                }
            });
            holder.guanzhuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unfollowing goes through a confirmation dialog, while following is sent at
                    // once.
                    if (items.get(pos).getIsguanzhu() == 1) {
                        showUnfollowDialog("确定不再关注?", pos);
                    } else {
                        // The row is marked followed before the request is sent; setGuanzhu, the
                        // presenter's answer, does nothing, so this local flag is what the row
                        // shows.
                        items.get(pos).setIsguanzhu(1);
                        ((MoeetContracts.DesignSharePresenter) presenter).follow(Integer.parseInt(loginId), token, Integer.parseInt(items.get(pos).getUser_id()), pos);
                        notifyDataSetChanged();

                    }
                }
            });
            holder.specialCareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Members with is_care 0 send a care request and see the change only when
                    // setCareSucess runs; members with is_care 1 are asked to confirm first.
                    if (SPUtils.getInstance("UserInfo").getInt("isvip", 0) == 1) {
                        if (items.get(pos).getIs_care() == 0) {
                            ((MoeetContracts.DesignSharePresenter) presenter).care(Integer.parseInt(loginId), token, Integer.parseInt(items.get(pos).getUser_id()), pos);
                        } else {
                            showCancelSpecialCareDialog("取消TA的特别关注后\n将不再收到有关TA的提醒", pos);
                        }
                    } else {
                        showVipDialog("设置特别关注为Moeet会员\n专属功能");
                    }

                }
            });
            // The alias is preferred over the nickname. The nickname is shown when
            // StringUtils.isEmpty reports the alias as matching its check.
            if (StringUtils.isEmpty(items.get(position).getAlias())) {
                holder.nickNameView.setText(items.get(position).getNick_name());
            } else {
                holder.nickNameView.setText(items.get(position).getAlias());
            }
        }

    }

    /**
     * Confirming sends the unfollow request and clears both follow and special-care flags locally
     * at once, so the row redraws as unfollowed before any answer arrives.
     */
    public void showUnfollowDialog(String message, final int pos) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MoeetContracts.DesignSharePresenter) presenter).unfollow(Integer.parseInt(loginId), token, Integer.parseInt(guanZhuList.get(pos).getUser_id()), pos);
                        // is_care is cleared together with isguanzhu because the bind code shows
                        // the special-care state only for followed rows.
                        guanZhuList.get(pos).setIsguanzhu(0);
                        guanZhuList.get(pos).setIs_care(0);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Unlike unfollowing, confirming here changes no local flag; the row updates only when
     * setUnCareSucess reports back.
     */
    public void showCancelSpecialCareDialog(String message, final int pos) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("再想想")
                .setNeutralText("确定取消")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MoeetContracts.DesignSharePresenter) presenter).uncare(Integer.parseInt(loginId), token, Integer.parseInt(guanZhuList.get(pos).getUser_id()), pos);
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The neutral button opens the membership screen and closes the dialog; the negative button
     * only closes it.
     */
    public void showVipDialog(String message) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(getContext());
        dialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("开通会员")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), HuiYuanActivity.class);
                        // The screen is started from the Context rather than the fragment, so no
                        // result comes back to onActivityResult.
                        getContext().startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
