/*
 * A fragment that shows a vertically scrolling, paged list of shop users. The rows come from a
 * ShopPresenter, and when type is "BQ" a banner row sits at the top. onCreateView reads the
 * session values from the "UserInfo" preferences, builds the adapter over the shared shopUsers
 * list and calls loadData for page 1. The presenter answers through setShopUser, which appends the
 * rows and refreshes the list, and through setGuanzhu, which marks one row as followed after a
 * follow request. setType and setShopId need to be called before onCreateView, because the first
 * loadData runs there and reads both. Most of the other ShopView callbacks are empty.
 */
package com.lannelix.moeet.Fragment;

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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.HShomeActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Activity.ShopLevActivity;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.ShopUserBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ShopLevelUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.DiyGridviewAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.RefereshEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ShopView that the presenter reports to. It also receives LoginInfoEvent through
 * EventBus, but only while its view exists.
 */
public class DiyHSFragment extends BaseFragment implements MoeetContracts.ShopView, DiyGridviewAdapter.OnItemClickListener {

    private View rootView;
    /**
     * The session values here are cached from the "UserInfo" preferences at creation and re-read
     * on every LoginInfoEvent; loadData and the follow buttons send them with each request.
     */
    private String token;
    /**
     * A loginId of "0" means no one is logged in: it is the default when the key is missing, and
     * the follow buttons send the user to LoginActivity in that case.
     */
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs the
     * fragment; setShopUser uses it to end the refresh and load-more animations.
     */
    private Handler handler = new Handler();

    /**
     * The adapter holds a reference to this same shopUsers list, so adding to or clearing
     * shopUsers changes what the adapter shows; after each change a notify call is still needed.
     */
    private ShopUserAdapter adapter;
    private List<ShopUserBean> shopUsers;
    /**
     * The 1-based page number that is sent with each load. It is raised before a load-more request
     * and lowered again when that page comes back empty.
     */
    private int page = 1;
    private RelativeLayout loadingLayout;

    /**
     * When type is "BQ", loadData uses the alternate endpoint with shopId and a banner row is
     * added at the top; any other value, including null, uses the plain user list.
     */
    private String type;
    /**
     * When shopId is nonzero, user rows use the wide item layout, and openHomeActivity ignores
     * tags whose id equals it; 0 selects the default layout.
     */
    private int shopId;
    /**
     * This text appears in the banner row and is read each time the banner is bound, so it can be
     * set at any time before that.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public BasePresenter initPresenter() {
        // Builds the presenter through createPresenter, which binds a ShopPresenterImpl to this
        // fragment as its view.
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.diy_dress_hs_fragment, container, false);

        // Registration lets onMessageEvent receive login changes; onDestroyView balances it with
        // unregister, so events that arrive while the view is gone are not delivered.
        EventBus.getDefault().register(this);

        // These preferences are read before the first loadData below, which parses loginId as an
        // int and sends the other values with the request.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");


        recyclerView = rootView.findViewById(R.id.platform_recommend_listview);
        refreshLayout = rootView.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = rootView.findViewById(R.id.platform_attention_loading_view_layout);

        // A new empty list is made for each view creation, so a re-created view starts again from
        // zero rows; page, however, is a field and keeps its value.
        shopUsers = new ArrayList<>();
        adapter = new ShopUserAdapter(getContext(), shopUsers);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        // Both pull-to-refresh and load-more are switched off here, so the two listeners below
        // only run if the layout is enabled again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if that page comes back empty,
                // setShopUser lowers it again, so page keeps pointing at the last page that had
                // data.
                page++;
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The rows are cleared before the reload so page 1 does not append to the old
                // rows; because the list is then empty, setShopUser adds the "BQ" banner again.
                page = 1;
                shopUsers.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }
        });

        // The first request, for page 1, runs during onCreateView, so type and shopId must already
        // be set at this point.
        loadData();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Re-reads the session after a login change, so later requests and the checks for your own
        // shop or follow state in the adapter use the new account.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here, matching the register call in onCreateView, so EventBus holds no
        // reference to the fragment after its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingDialog(String descText) {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    /**
     * Picks the endpoint by type. loginId is parsed as an int, so the logged-out value "0" is sent
     * as user 0. Example: if type is "BQ" and shopId is 7, page 2 calls loadShopUserAlt(id, token,
     * 7, 2, …); if type is null, the call is loadShopUser with no shop id.
     */
    private void loadData() {
        if (!StringUtils.isEmpty(type) && type.equals("BQ")) {
            ((MoeetContracts.ShopPresenter) presenter).loadShopUserAlt(Integer.parseInt(loginId), token, shopId, page, equipment, openTime, isTourist);
        } else {
            ((MoeetContracts.ShopPresenter) presenter).loadShopUser(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);
        }
    }

    @Override
    public void setShopData(ShopDataBean shopDataDingKuanBean) {

    }

    @Override
    public void setMyShopData(MyShopDataBean myShopDataBean) {

    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }


    @Override
    public void onItemClick(int pos) {

    }

    /**
     * Receives one page of users from the presenter and appends it to shopUsers, so the rows
     * accumulate across pages.
     */
    @Override
    public void setShopUser(List shopUserList) {
        // The "BQ" list starts with a banner row
        if (!StringUtils.isEmpty(type) && type.equals("BQ")) {
            // The banner is added only while the list is empty, that is, for the first page or
            // just after a refresh cleared the list. This keeps it at position 0. Example: a first
            // "BQ" page of 10 users gives 11 rows, and page 2 then appends 10 more after them.
            if (shopUsers.size() == 0) {
                ShopUserBean bannerBean = new ShopUserBean();
                bannerBean.setType(type);
                shopUsers.add(bannerBean);
            }
        }
        // A null or empty result adds nothing. On page 1, page stays at 1; on a later page the
        // increment is undone and load-more is switched off. Example: if page 3 is empty, page
        // goes back to 2 and no further pages are requested.
        if (shopUserList != null && shopUserList.size() > 0) {
            shopUsers.addAll(shopUserList);
        } else {
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Both animations are ended whichever gesture started the load; posting to the handler
        // runs this after the current work on the handler's thread has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // A full rebind is needed because rows may have been appended, a banner inserted, or
        // nothing changed at all.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCollection(boolean isSuccessful, int position) {

    }

    @Override
    public void setDelCollection(boolean isSuccessful, int position) {

    }

    @Override
    public void setShopCollections(List shopList) {

    }


    @Override
    public void setIsUpperSucess(boolean isSuccessful) {

    }

    @Override
    public void setIsLowerSucess(boolean isSuccessful) {

    }

    @Override
    public void setIsPublishSucess(boolean isSuccessful) {

    }

    @Override
    public void setIsChangBakSucess(boolean isSuccessful) {

    }

    @Override
    public void setIsdeleGoods(boolean isSuccessful, int postion) {

    }

    @Override
    public void setGuanzhu(int position, int isFollow) {
        // Runs after a follow request succeeds for the row at position. It shows a toast, posts a
        // RefereshEvent so other subscribers can reload, sets is_follow to 1 and rebinds only that
        // row. If position no longer exists, for example because a refresh cleared the list in the
        // meantime, the exception is caught and ignored.
        try {
            ToastUtils.showShort("成功");
            EventBus.getDefault().post(new RefereshEvent(""));
            shopUsers.get(position).setIs_follow(1);
            adapter.notifyItemChanged(position);
        } catch (Exception e) {

        }
    }

    @Override
    public void setUnGuanzhu(int position, int isFollow) {

    }

    @Override
    public void setDressListData(List shopInfoBean) {

    }

    @Override
    public void setData(ImageTokenBean imageToken) {

    }

    @Override
    public void setDetailData(DressDetailBean dressDetailBean, final int type) {

    }

    @Override
    public void setDressLishiData(List dressLishiBean) {

    }

    /**
     * Must be set before onCreateView for the "BQ" request; it also decides the layout of every
     * user row when rows are bound.
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @Override
    public void setRankData(List rankBean) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean otherShopDataBean) {

    }

    /**
     * Must be set before onCreateView, because the first loadData reads it to pick the endpoint,
     * and setShopUser reads it to decide on the banner.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * An inner, non-static class, so it reads the fragment's shopId, title, loginId, token and
     * presenter directly. Each click listener captures the position that was bound and looks the
     * row up in users again when the click happens.
     */
    private class ShopUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<ShopUserBean> users;
        private final Context context;


        public ShopUserAdapter(Context context, List<ShopUserBean> userList) {
            this.context = context;
            this.users = userList;
        }

        // 1: banner row, 2: item layout used when an id is set, 3: default item layout
        @Override
        public int getItemViewType(int position) {
            // A row whose own type is "BQ" is the banner (1). Other rows become 2 when shopId is
            // nonzero and 3 otherwise. Example: with shopId 5, a user row returns 2; with shopId 0
            // it returns 3. The empty-list check only guards get; with no rows, no view type is
            // requested.
            if (users != null && users.size() > 0) {
                if (users.get(position).getType() != null && users.get(position).getType().equals("BQ")) {
                    return 1;
                } else {
                    if (shopId != 0) {
                        return 2;
                    } else {
                        return 3;
                    }
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 inflates the banner, 2 the wide user layout, and any other value,
            // including 3, the default user layout.
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_bq_banner, parent, false);
                return new BannerViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_diy_hs2, parent, false);
                return new ShopUserWideViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_diy_hs, parent, false);
                return new ShopUserViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binds the banner: the title comes from setTitle, and the back button finishes the
            // host activity.
            if (holder instanceof BannerViewHolder) {
                ((BannerViewHolder) holder).titleView.setText(title);
                ((BannerViewHolder) holder).backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
            } else if (holder instanceof ShopUserWideViewHolder) {
                // The gender value "1" selects the man icon; any other value, including null or
                // empty, selects the woman icon.
                if (!StringUtils.isEmpty(users.get(position).getGender()) && users.get(position).getGender().equals("1")) {
                    ((ShopUserWideViewHolder) holder).genderIcon.setImageResource(R.mipmap.gender_man);
                } else {
                    ((ShopUserWideViewHolder) holder).genderIcon.setImageResource(R.mipmap.gender_woman);
                }
                // Shows up to three tag chips. One tag shows tag1, two show tag1 and tag2, and
                // three or more show the first three, with any extra tags ignored. Each branch
                // sets all three visibilities because holders are recycled: a holder that showed
                // three tags must hide two of them when it is rebound to a row with one tag.
                if (users.get(position).getTag_arr() != null &&
                        users.get(position).getTag_arr().size() > 0) {
                    if (users.get(position).getTag_arr().size() == 1) {
                        ((ShopUserWideViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                        ((ShopUserWideViewHolder) holder).tag2.setVisibility(View.GONE);
                        ((ShopUserWideViewHolder) holder).tag3.setVisibility(View.GONE);
                        ((ShopUserWideViewHolder) holder).tag1.setText(((HTBean) users.get(position).getTag_arr().get(0)).getName());
                        ((ShopUserWideViewHolder) holder).tag1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tag id is stored as a string and parsed to an int;
                                // openHomeActivity also receives the tag index, so it can read
                                // that tag's name.
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(0)).getId());
                                openHomeActivity(id, position, 0);

                            }
                        });
                    } else if (users.get(position).getTag_arr().size() == 2) {
                        ((ShopUserWideViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                        ((ShopUserWideViewHolder) holder).tag2.setVisibility(View.VISIBLE);
                        ((ShopUserWideViewHolder) holder).tag3.setVisibility(View.GONE);

                        ((ShopUserWideViewHolder) holder).tag1.setText(((HTBean) users.get(position).getTag_arr().get(0)).getName());
                        ((ShopUserWideViewHolder) holder).tag2.setText(((HTBean) users.get(position).getTag_arr().get(1)).getName());

                        ((ShopUserWideViewHolder) holder).tag1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(0)).getId());
                                openHomeActivity(id, position, 0);
                            }
                        });

                        ((ShopUserWideViewHolder) holder).tag2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(1)).getId());
                                openHomeActivity(id, position, 1);
                            }
                        });

                    } else {
                        ((ShopUserWideViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                        ((ShopUserWideViewHolder) holder).tag2.setVisibility(View.VISIBLE);
                        ((ShopUserWideViewHolder) holder).tag3.setVisibility(View.VISIBLE);

                        ((ShopUserWideViewHolder) holder).tag1.setText(((HTBean) users.get(position).getTag_arr().get(0)).getName());
                        ((ShopUserWideViewHolder) holder).tag2.setText(((HTBean) users.get(position).getTag_arr().get(1)).getName());
                        ((ShopUserWideViewHolder) holder).tag3.setText(((HTBean) users.get(position).getTag_arr().get(2)).getName());

                        ((ShopUserWideViewHolder) holder).tag1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(0)).getId());
                                openHomeActivity(id, position, 0);
                            }
                        });

                        ((ShopUserWideViewHolder) holder).tag2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(1)).getId());
                                openHomeActivity(id, position, 1);

                            }
                        });
                        ((ShopUserWideViewHolder) holder).tag3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(2)).getId());
                                openHomeActivity(id, position, 2);
                            }
                        });
                    }

                } else {
                    ((ShopUserWideViewHolder) holder).tag1.setVisibility(View.GONE);
                    ((ShopUserWideViewHolder) holder).tag2.setVisibility(View.GONE);
                    ((ShopUserWideViewHolder) holder).tag3.setVisibility(View.GONE);
                }


                // The wide layout loads a background only when the URL is non-empty; when it is
                // empty, the ImageView is left as it was.
                if (!StringUtils.isEmpty(users.get(position).getBackground())) {
                    Glide.with(context).load(users.get(position).getBackground()).into(((ShopUserWideViewHolder) holder).background);
                }
                Glide.with(context).load(users.get(position).getAvatar()).into(((ShopUserWideViewHolder) holder).avatar2);

                ((ShopUserWideViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Compares the logged-in id with the row's user id. Your own shop opens
                        // MyShopActivity, and anyone else's opens OtherShopActivity with that user
                        // id as the "UserId" extra.
                        if (loginId.equals(users.get(position).getUser_id())) {
                            Intent intent = new Intent(context, MyShopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, OtherShopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("UserId", users.get(position).getUser_id());
                            context.startActivity(intent);
                        }
                    }
                });

                // ShopLevelUtils sets the level icon from the row's shop level value.
                ShopLevelUtils.setShopLevel(((ShopUserWideViewHolder) holder).shopLevelIcon, users.get(position).getShop_level());

                ((ShopUserWideViewHolder) holder).nickName.setText(users.get(position).getNick_name());
                ((ShopUserWideViewHolder) holder).followButton.setVisibility(View.VISIBLE);
                // The button is made VISIBLE first because holders are recycled. A row that is not
                // followed and is not your own gets the follow label on the purple background.
                // Every other row gets the followed label on the grey background, and your own row
                // hides the button with INVISIBLE, which keeps its space in the layout.
                if (users.get(position).getIs_follow() == 0 && !users.get(position).getUser_id().equals(loginId)) {
                    ((ShopUserWideViewHolder) holder).followButton.setText("+  关注");
                    ((ShopUserWideViewHolder) holder).followButton.setBackgroundResource(R.drawable.shape_zise_bg_100);
                } else {
                    ((ShopUserWideViewHolder) holder).followButton.setText("已关注");
                    ((ShopUserWideViewHolder) holder).followButton.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
                    if (users.get(position).getUser_id().equals(loginId)) {
                        ((ShopUserWideViewHolder) holder).followButton.setVisibility(View.INVISIBLE);
                    }
                }
                ((ShopUserWideViewHolder) holder).followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-out users ("0") are sent to LoginActivity. Otherwise a follow
                        // request is sent only for a row that is not followed and not your own;
                        // the presenter reports the result to setGuanzhu with the same position.
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (users.get(position).getIs_follow() == 0 && !users.get(position).getUser_id().equals(loginId)) {
                                ((MoeetContracts.ShopPresenter) presenter).followUser(Integer.parseInt(loginId), token, Integer.parseInt(users.get(position).getUser_id()), position);
                            }
                        }
                    }
                });

                ((ShopUserWideViewHolder) holder).shopLevelIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The level icon opens ShopLevActivity whichever row it belongs to.
                        Intent intent = new Intent(context, ShopLevActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

                ((ShopUserWideViewHolder) holder).content.setVisibility(View.GONE);

            } else {
                // The default layout repeats the gender and tag logic of the wide branch,
                // including resetting all three tag visibilities for recycled holders.
                if (!StringUtils.isEmpty(users.get(position).getGender()) && users.get(position).getGender().equals("1")) {
                    ((ShopUserViewHolder) holder).genderIcon.setImageResource(R.mipmap.gender_man);
                } else {
                    ((ShopUserViewHolder) holder).genderIcon.setImageResource(R.mipmap.gender_woman);
                }
                if (users.get(position).getTag_arr() != null &&
                        users.get(position).getTag_arr().size() > 0) {
                    if (users.get(position).getTag_arr().size() == 1) {
                        ((ShopUserViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                        ((ShopUserViewHolder) holder).tag2.setVisibility(View.GONE);
                        ((ShopUserViewHolder) holder).tag3.setVisibility(View.GONE);
                        ((ShopUserViewHolder) holder).tag1.setText(((HTBean) users.get(position).getTag_arr().get(0)).getName());
                        ((ShopUserViewHolder) holder).tag1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The same as the wide layout: the first tag's id is parsed and
                                // opened with tag index 0.
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(0)).getId());
                                openHomeActivity(id, position, 0);
                            }
                        });
                    } else if (users.get(position).getTag_arr().size() == 2) {
                        ((ShopUserViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                        ((ShopUserViewHolder) holder).tag2.setVisibility(View.VISIBLE);
                        ((ShopUserViewHolder) holder).tag3.setVisibility(View.GONE);

                        ((ShopUserViewHolder) holder).tag1.setText(((HTBean) users.get(position).getTag_arr().get(0)).getName());
                        ((ShopUserViewHolder) holder).tag2.setText(((HTBean) users.get(position).getTag_arr().get(1)).getName());

                        ((ShopUserViewHolder) holder).tag1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(0)).getId());
                                openHomeActivity(id, position, 0);
                            }
                        });

                        ((ShopUserViewHolder) holder).tag2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(1)).getId());
                                openHomeActivity(id, position, 1);
                            }
                        });

                    } else {

                        ((ShopUserViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                        ((ShopUserViewHolder) holder).tag2.setVisibility(View.VISIBLE);
                        ((ShopUserViewHolder) holder).tag3.setVisibility(View.VISIBLE);

                        ((ShopUserViewHolder) holder).tag1.setText(((HTBean) users.get(position).getTag_arr().get(0)).getName());
                        ((ShopUserViewHolder) holder).tag2.setText(((HTBean) users.get(position).getTag_arr().get(1)).getName());
                        ((ShopUserViewHolder) holder).tag3.setText(((HTBean) users.get(position).getTag_arr().get(2)).getName());

                        ((ShopUserViewHolder) holder).tag1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(0)).getId());
                                openHomeActivity(id, position, 0);
                            }
                        });

                        ((ShopUserViewHolder) holder).tag2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(1)).getId());
                                openHomeActivity(id, position, 1);
                            }
                        });
                        ((ShopUserViewHolder) holder).tag3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = Integer.parseInt(((HTBean) users.get(position).getTag_arr().get(2)).getId());
                                openHomeActivity(id, position, 2);
                            }
                        });
                    }

                } else {
                    ((ShopUserViewHolder) holder).tag1.setVisibility(View.GONE);
                    ((ShopUserViewHolder) holder).tag2.setVisibility(View.GONE);
                    ((ShopUserViewHolder) holder).tag3.setVisibility(View.GONE);
                }

                // Unlike the wide layout, the default layout always passes the background to
                // Glide, even when it is empty.
                Glide.with(context).load(users.get(position).getBackground()).into(((ShopUserViewHolder) holder).background);

                Glide.with(context).load(users.get(position).getAvatar()).into(((ShopUserViewHolder) holder).avatar);

                ((ShopUserViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same target choice as the wide layout: your own shop, or another
                        // user's shop opened with that user's id.
                        if (loginId.equals(users.get(position).getUser_id())) {
                            Intent intent = new Intent(context, MyShopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, OtherShopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("UserId", users.get(position).getUser_id());
                            context.startActivity(intent);
                        }
                    }
                });

                // The same level icon mapping as in the wide layout.
                ShopLevelUtils.setShopLevel(((ShopUserViewHolder) holder).shopLevelIcon, users.get(position).getShop_level());

                ((ShopUserViewHolder) holder).nickName.setText(users.get(position).getNick_name());
                ((ShopUserViewHolder) holder).content.setText("关注 " + users.get(position).getFollower() + " • 创作 " + users.get(position).getGoods_count());
                ((ShopUserViewHolder) holder).followButton.setVisibility(View.VISIBLE);
                // The same three follow states as in the wide layout, with visibility reset first
                // for recycled holders.
                if (users.get(position).getIs_follow() == 0 && !users.get(position).getUser_id().equals(loginId)) {
                    ((ShopUserViewHolder) holder).followButton.setText("+  关注");
                    ((ShopUserViewHolder) holder).followButton.setBackgroundResource(R.drawable.shape_zise_bg_100);
                } else {
                    ((ShopUserViewHolder) holder).followButton.setText("已关注");
                    ((ShopUserViewHolder) holder).followButton.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
                    if (users.get(position).getUser_id().equals(loginId)) {
                        ((ShopUserViewHolder) holder).followButton.setVisibility(View.INVISIBLE);
                    }
                }
                ((ShopUserViewHolder) holder).followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same login check and follow request as in the wide layout, so
                        // setGuanzhu later updates this row by its position.
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (users.get(position).getIs_follow() == 0 && !users.get(position).getUser_id().equals(loginId)) {
                                ((MoeetContracts.ShopPresenter) presenter).followUser(Integer.parseInt(loginId), token, Integer.parseInt(users.get(position).getUser_id()), position);
                            }
                        }
                    }
                });

                ((ShopUserViewHolder) holder).shopLevelIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens ShopLevActivity, as the wide layout does.
                        Intent intent = new Intent(context, ShopLevActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }

        /**
         * Opens HShomeActivity for a tag, passing its id and the name of tag number position2 of
         * the row. Nothing is opened when the tag id equals shopId. Example: with shopId 7,
         * tapping a tag with id 7 does nothing, while id 9 opens that tag's screen. It starts the
         * activity through the fragment rather than the context, so no new-task flag is set.
         */
        private void openHomeActivity(int id, int position, int position2) {
            if (shopId != id) {
                startActivity(new Intent(context, HShomeActivity.class)
                        .putExtra("id", id)
                        .putExtra("name", ((HTBean) users.get(position).getTag_arr().get(position2)).getName())
                );
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the banner row when there is one, so for "BQ" lists the user rows
            // start at position 1.
            return users.size();
        }

        /**
         * The holder for the default item layout, used for view type 3 and any other non-banner
         * type.
         */
        class ShopUserViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatar;
            private ImageView background;
            private TextView nickName;
            private TextView content;
            private TextView followButton;
            private RelativeLayout container;
            private ImageView genderIcon;
            private ImageView shopLevelIcon;
            private TextView tag1;
            private TextView tag2;
            private TextView tag3;


            public ShopUserViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.avatar_iv);
                nickName = itemView.findViewById(R.id.nick_name_tv);
                content = itemView.findViewById(R.id.content_tv);
                background = itemView.findViewById(R.id.background_iv);
                followButton = itemView.findViewById(R.id.guanzhu_tv);
                genderIcon = itemView.findViewById(R.id.gender_iv);
                shopLevelIcon = itemView.findViewById(R.id.ShopLev_iv);
                tag1 = itemView.findViewById(R.id.text1);
                tag2 = itemView.findViewById(R.id.text2);
                tag3 = itemView.findViewById(R.id.text3);
                container = itemView.findViewById(R.id.rl);
            }
        }

        /**
         * The holder for the wide item layout, used for view type 2; it looks up the same view ids
         * as the default holder in a different layout.
         */
        class ShopUserWideViewHolder extends RecyclerView.ViewHolder {
            private TextView nickName;
            private TextView content;
            private ImageView background;
            private TextView followButton;
            private ImageView avatar2;
            private ImageView genderIcon;
            private ImageView shopLevelIcon;
            private TextView tag1;
            private TextView tag2;
            private TextView tag3;
            private RelativeLayout container;


            public ShopUserWideViewHolder(View itemView) {
                super(itemView);
                avatar2 = itemView.findViewById(R.id.avatar_iv);
                nickName = itemView.findViewById(R.id.nick_name_tv);
                content = itemView.findViewById(R.id.content_tv);
                background = itemView.findViewById(R.id.background_iv);
                followButton = itemView.findViewById(R.id.guanzhu_tv);
                genderIcon = itemView.findViewById(R.id.gender_iv);
                shopLevelIcon = itemView.findViewById(R.id.ShopLev_iv);
                tag1 = itemView.findViewById(R.id.text1);
                tag2 = itemView.findViewById(R.id.text2);
                tag3 = itemView.findViewById(R.id.text3);
                container = itemView.findViewById(R.id.rl);
            }
        }

        /**
         * The holder for the banner row, with only a back button and a title.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            private ImageView backButton;
            private TextView titleView;

            public BannerViewHolder(View itemView) {
                super(itemView);
                backButton = itemView.findViewById(R.id.fanhui_iv);
                titleView = itemView.findViewById(R.id.title);
            }
        }

    }
}
