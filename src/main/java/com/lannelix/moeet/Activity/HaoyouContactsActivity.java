/*
 * Lets the user pick one person from a list of GuanZhuBean rows and hands that row's user id back
 * to the calling screen as the activity result. onCreate wires a vertical RecyclerView to an
 * adapter that shares the guanZhuList instance with the activity, then asks FollowPresenterImpl
 * for page 1 of the list. Of the MoeetContracts.DesignPriceView callbacks, setGuanZhudata appends
 * a page of rows and ends the refresh layout's spinners, and setblackInfo caches each BlackManBean
 * entry and rebuilds the local contact list. Paging follows pageIndex and load-more, while text in
 * the search box switches to one filtered request, so every path that changes what is listed
 * clears the shared list first. Tapping a row sets RESULT_OK with the id under "newmembers" and
 * finishes.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.AdressBean;
import com.lannelix.moeet.Bean.AllTagBean;
import com.lannelix.moeet.Bean.ApplyHuoDongBean;
import com.lannelix.moeet.Bean.AssetBean;
import com.lannelix.moeet.Bean.AvatarTokenBean;
import com.lannelix.moeet.Bean.BindListBean;
import com.lannelix.moeet.Bean.BindMoblieBean;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.Bean.CareNotifyBean;
import com.lannelix.moeet.Bean.ChaoZanBean;
import com.lannelix.moeet.Bean.ChengJiuBean;
import com.lannelix.moeet.Bean.ChengJiuRedBean;
import com.lannelix.moeet.Bean.CollectinoShopListBean;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.DesignIdBean;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressLishiBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.DressUpRedPointBean;
import com.lannelix.moeet.Bean.DressupinfoBean;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.Extra_data;
import com.lannelix.moeet.Bean.FansBean;
import com.lannelix.moeet.Bean.GiftAllBean;
import com.lannelix.moeet.Bean.GoodRankBean;
import com.lannelix.moeet.Bean.GroupBean;
import com.lannelix.moeet.Bean.GuanZhuBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.HuoDongBean;
import com.lannelix.moeet.Bean.HuoDongListBean;
import com.lannelix.moeet.Bean.HuoDongXQBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.IntergralLevelBean;
import com.lannelix.moeet.Bean.InvitationBean;
import com.lannelix.moeet.Bean.IsQuestionBean;
import com.lannelix.moeet.Bean.JifenGoodBean;
import com.lannelix.moeet.Bean.JifenListBean;
import com.lannelix.moeet.Bean.JifenZFBean;
import com.lannelix.moeet.Bean.JinYanBean;
import com.lannelix.moeet.Bean.LiBaoXiangQingBean;
import com.lannelix.moeet.Bean.MedalBean;
import com.lannelix.moeet.Bean.MessageNotifyBean;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.Bean.MingPianListBean;
import com.lannelix.moeet.Bean.MyMingPaiListBean;
import com.lannelix.moeet.Bean.MyPhotosBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.MyShopPublishListBean;
import com.lannelix.moeet.Bean.NamePlateInfoBean;
import com.lannelix.moeet.Bean.NoticeInfoBean;
import com.lannelix.moeet.Bean.NotifyListBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.PhotoWallBean;
import com.lannelix.moeet.Bean.PlazaBean;
import com.lannelix.moeet.Bean.PrivateLetterBean;
import com.lannelix.moeet.Bean.PrivateMessageListBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.RegisterNewBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.Bean.SearchEMBean;
import com.lannelix.moeet.Bean.SearchUserBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.ShopDressBean;
import com.lannelix.moeet.Bean.ShopUserBean;
import com.lannelix.moeet.Bean.SignBean;
import com.lannelix.moeet.Bean.SignInBean;
import com.lannelix.moeet.Bean.SystemMessageBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.ThirdLoginNew;
import com.lannelix.moeet.Bean.TopicHomeBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.Bean.UserDesignBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Bean.UsesrHomeBean;
import com.lannelix.moeet.Bean.VipInfoBean;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.Bean.propsBean;
import com.lannelix.moeet.Bean.purgoodBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.cache.UserCacheManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the whole DesignPriceView contract so the activity itself can be handed to the
 * presenter. The token and login id are read from the "UserInfo" preferences once in onCreate, so
 * a change to them only takes effect when the screen is opened again.
 */
public class HaoyouContactsActivity extends EaseBaseActivity implements MoeetContracts.DesignPriceView {

    private ArrayList<String> selectedUsernames;
    /**
     * Local contacts built by getContactList. setblackInfo keeps this same list object and refills
     * it in place rather than assigning a new one.
     */
    private List<EaseUser> contacts;
    /**
     * loginId must hold a decimal integer string, because every presenter request parses it with
     * Integer.parseInt. It falls back to "0" when the key is absent from the preferences.
     */
    private String token,loginId,toUserId;
    private FollowPresenterImpl friendListPresenter;
    /**
     * One-based page number of the unfiltered list. It is raised before each load-more request and
     * reset to 1 on a refresh or on any search edit. setGuanZhudata steps it back when a later
     * page comes back empty.
     */
    private int pageIndex = 1;
    private RefreshLayout refreshLayout;
    /**
     * Created during construction, which runs on the main thread, so runnables posted to it run on
     * the UI thread's queue.
     */
    private Handler handler = new Handler();
    /**
     * Rows shown by the list. The adapter holds this exact instance, so the activity only mutates
     * it in place and must call notifyDataSetChanged after every change.
     */
    private List<GuanZhuBean> guanZhuList;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter adapter;
    private EditText searchEditText;
    private LinearLayout hintLayout;
    /**
     * Its visibility is set after each result arrives: visible when guanZhuList is empty and
     * invisible when it has rows.
     */
    private RelativeLayout loadingView;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout must contain every view id looked up below, because findViewById returns null
        // for a missing id and the listener setup would then throw.
        setContentView(R.layout.activity_group_pick_contacts);

        toUserId = getIntent().getStringExtra("userId");
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        selectedUsernames = new ArrayList<String>();
        // This snapshot of local contacts is taken once here and changes again only when
        // setblackInfo rebuilds it.
        contacts = getContactList();
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        hintLayout = (LinearLayout) findViewById(R.id.hint_ll);
        refreshLayout = (RefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        loadingView =  (RelativeLayout) findViewById(R.id.platform_attention_loading_view_layout);
        searchEditText = (EditText) findViewById(R.id.et);

        guanZhuList = new ArrayList<>();
        // The adapter and the activity both hold guanZhuList, which is why the list is cleared and
        // filled in place and never reassigned.
        adapter = new MyRecyclerViewAdapter(this, guanZhuList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Set the orientation with setOrientation()
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);  // use the layout for the recycler view
        recyclerView.setAdapter(adapter);

        friendListPresenter = new FollowPresenterImpl(this);
        // This first request for page 1 is sent before any user input, using the stored login id
        // and token.
        friendListPresenter.loadFollows(Integer.parseInt(loginId),token,pageIndex);

        // setEnableRefresh(false) is called once at setup; the setEnableLoadMore(true) calls later
        // only re-enable load-more after it was turned off at the end of the data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops the requests still on their way, clears the list and
                // notifies the adapter before the new request, so the old rows never sit next to
                // the reloaded page 1. It also re-enables load-more, which setGuanZhudata turns off
                // at the end of the data.
                pageIndex = 1;
                friendListPresenter.unDisposable();
                guanZhuList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                friendListPresenter.loadFollows(Integer.parseInt(loginId), token, pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // While the search box has text, the list holds one filtered result set that has
                // no paging, so no request is sent and the spinner is ended at once. With an empty
                // box the next page is requested: if pageIndex is 2, it becomes 3 and page 3 is
                // fetched.
                if(searchEditText.getText().toString().length()==0){
                    pageIndex++;
                    friendListPresenter.loadFollows(Integer.parseInt(loginId), token, pageIndex);
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Tapping the hint hides it and moves focus and the soft keyboard into the search box, so
        // the hint works as a placeholder lying over the field.
        hintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintLayout.setVisibility(View.INVISIBLE);
                searchEditText.requestFocus();
                KeyboardUtils.showSoftInput(searchEditText);

            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the search text drops the requests still on their way and restarts
                // from page 1 with an empty list and load-more enabled again, because results from
                // the previous query or page must not mix with the new ones.
                pageIndex = 1;
                friendListPresenter.unDisposable();
                guanZhuList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                // Non-empty text asks for the list filtered by the full current text, with the
                // "follower" type and no page number. Emptying the box shows the hint again, drops
                // focus and the keyboard, and reloads page 1 unfiltered.
                if(s.length()>0) {
                    hintLayout.setVisibility(View.INVISIBLE);
                    // afterTextChanged fires on every edit, so typing "ab" sends one filtered
                    // request for "a" and then another for "ab". unDisposable and the list clear
                    // run before each request, and results land in the same cleared list.
                    friendListPresenter.loadFollowsFiltered(Integer.parseInt(loginId), token, "follower",searchEditText.getText().toString());
                }else{
                    hintLayout.setVisibility(View.VISIBLE);
                    searchEditText.clearFocus();
                    KeyboardUtils.hideSoftInput(searchEditText);
                    friendListPresenter.loadFollows(Integer.parseInt(loginId), token, pageIndex);
                }
            }
        });
    }

    /**
     * Passes the word straight to EaseBaseActivity's handler without adding any behaviour here.
     */
    @Override
    public void doSomething(String word) {
        super.doSomething(word);
    }

    /**
     * 获取好友列表（不含黑名单用户）
     *
     * @return
     */
    private List<EaseUser> getContactList() {
        // Builds a fresh list on every call, so setblackInfo can copy the result into the existing
        // contacts list without sharing AppManager's map values.
        List<EaseUser> contacts = new ArrayList<EaseUser>();
        // Usernames on the Hyphenate client's blacklist. Every contact whose username appears here
        // is left out of the result.
        List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
        Collection<EaseUser> easeUsers = AppManager.getInstance().getContactList().values();
        // Iterates the values of AppManager's contact map in whatever order the map gives. The
        // sort below sets the final order.
        for (EaseUser user : easeUsers) {
            // skip the placeholder entries and blacklisted users
            if(!user.getUsername().equals("item_new_friends")&!user.getUsername().equals("item_groups")
                    &!user.getUsername().equals("item_chatroom")&!user.getUsername().equals("item_robots")){
                // The blacklist is checked only for users that passed the reserved-name filter.
                // contains compares usernames with equals.
                if (!blackList.contains(user.getUsername()))
                    contacts.add(user);
            }
        }

        // sorting
        Collections.sort(contacts, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                return compareContacts(lhs, rhs);
            }

            /**
             * orders by initial letter with "#" last, then by nickname
             */
            private int compareContacts(EaseUser lhs, EaseUser rhs) {
                // For example, initials "B" and "A" put "A" first, and "#" against "Z" returns 1,
                // so "#" sorts after every letter. Two users with initial "M" are ordered by
                // nickname, so "Mia" comes before "Milo". Two "#" users also fall through to the
                // nickname comparison.
                if(lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                } else {
                    if("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }

                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
        // Returns the filtered, sorted list. It is empty when AppManager holds no contacts or
        // every contact was filtered out.
        return contacts;
    }

    /**
     * Of the presenter callbacks below, only setblackInfo and setGuanZhudata have bodies. The
     * empty overrides make every other result reported to this view a no-op on this screen.
     */
    @Override
    public void goTologin() {

    }

    @Override
    public void setSearchAll(SearchAllBean value, String msg) {

    }

    @Override
    public void setNamePlateInfoData(NamePlateInfoBean value) {

    }

    @Override
    public void setNamePlateInfoData2(NamePlateInfoBean value) {

    }

    @Override
    public void setPingLun(String msg, CommentIdBean datas) {

    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean datas) {

    }

    @Override
    public void setNoticeInfo(NoticeInfoBean datas) {

    }

    @Override
    public void setChangeAdress(boolean datas, String prinice ,String city,String area,String info) {

    }

    @Override
    public void setAdress(AdressBean datas) {

    }

    @Override
    public void setSignSucess(boolean datas, SignBean sign) {

    }

    @Override
    public void setCannelPingbi() {

    }


    @Override
    public void setGroupList(List<GroupBean> groupBean) {

    }

    @Override
    public void setCreatSucess(boolean sucess) {

    }

    @Override
    public void setData(IntergralLevelBean datas) {

    }

    @Override
    public void setAliasSucess(boolean datas, String info) {

    }

    @Override
    public void setBindList(BindListBean datas) {

    }

    @Override
    public void setJifenList(List<JifenListBean> datas) {

    }

    @Override
    public void setRemoveSucess(int msg) {

    }

    @Override
    public void setPrivateMessagelist(List<PrivateMessageListBean> datas) {

    }

    @Override
    public void setData(ImageTokenBean datas) {

    }

    @Override
    public void setMessageNotifyData(List<MessageNotifyBean> datas) {

    }

    @Override
    public void setCareNotifydata(List<CareNotifyBean> datas) {

    }

    @Override
    public void setBindWxSucess() {

    }

    @Override
    public void setUserInfo(UserInfoBean user) {

    }

    @Override
    public void setImageData(ImageTokenBean imageTokenBean) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean imageTokenBean) {

    }

    @Override
    public void setChaoZanInfo(List<ChaoZanBean> images) {

    }

    @Override
    public void setData(InvitationBean data) {

    }

    @Override
    public void setLiuYanList(List<DongTaiXQBean.CommentBean> data) {

    }

    @Override
    public void setAllTag(AllTagBean datas) {

    }

    @Override
    public void setJinYanData(JinYanBean object) {

    }

    @Override
    public void setFansdata(List<FansBean> datas) {

    }

    @Override
    public void setReplyPingLun(String msg, int dianzan, int guanzhu, int pinglunCount, int position) {

    }

    @Override
    public void setGuanzhu(int msg, int position) {

    }

    /**
     * Loading feedback on this screen comes from the refresh layout and loadingView, so this
     * dialog hook and showLoadingDialog both do nothing.
     */
    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void setShopCollections(final List<CollectinoShopListBean> datas) {

    }

    @Override
    public void setIsTopSucess(boolean datas, String msg) {

    }

    @Override
    public void setIsTuiJianSucess(boolean datas, String msg , String dressUrl) {

    }

    @Override
    public void setDynamicListData(DynamicsListBean datas) {

    }

    @Override
    public void setBannerData(List<HomeBannerBean> data) {

    }

    @Override
    public void setDongTaiList(List data) {

    }

    @Override
    public void setdeleSucess(boolean bool) {

    }

    @Override
    public void setreportSucess(boolean bool) {

    }

    @Override
    public void setIsCancle(boolean datas, int code) {

    }

    @Override
    public void setIsSucess(boolean datas) {

    }

    @Override
    public void setMyChengJiuData(List<ChengJiuBean> datas) {

    }

    @Override
    public void setIsNew(RemindBean datas, String msg) {

    }

    @Override
    public void setDelCollection(boolean datas, int code) {

    }

    @Override
    public void setCollection(boolean datas, int code) {

    }

    @Override
    public void setIsAddSucess(boolean datas) {

    }

    @Override
    public void setCompleteAnswer() {

    }

    @Override
    public void setDelReplySucess(boolean datas, int code, String info) {
    }

    @Override
    public void setMyProps(List<propsBean> datas) {

    }

    @Override
    public void setIsbindMobile(boolean datas, BindMoblieBean info) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void setVoteSelectSucess(boolean datas) {

    }

    @Override
    public void pullBlackSucess(boolean datas) {

    }

    @Override
    public void setUserHomeData(UsesrHomeBean datas) {

    }

    @Override
    public void setDressList(int code, List<UserPictureBodyBean> data) {

    }

    @Override
    public void setShoucang(int code) {

    }

    @Override
    public void setUnShoucang(int code) {

    }

    @Override
    public void setUnGuanzhuTopic(boolean datas) {
    }

    @Override
    public void setDianZan(int code) {

    }

    @Override
    public void setIsUpperSucess(boolean datas) {

    }

    @Override
    public void setUnDianZan(int code) {

    }

    @Override
    public void setIsLowerSucess(boolean datas) {

    }

    @Override
    public void setData(boolean bool) {
    }

    @Override
    public void setCommentData(List<DongTaiXQBean.CommentBean> commentBeen) {
    }

    @Override
    public void setreplyCommentSucess(boolean datas, int id, String comment) {
    }

    @Override
    public void setHTData(List<HTBean> data) {
    }

    @Override
    public void setCreatHtData(HTBean data, String msg) {
    }

    @Override
    public void setIsLogin(boolean datas, int code, String msg) {
    }


    @Override
    public void setData(DongTaiXQBean datas) {
    }

    @Override
    public void setIsChangeMobile(boolean datas) {
    }

    @Override
    public void setIsChangeUserInfo(boolean bool) {
    }

    @Override
    public void setIsChangeUserAvatar(boolean bool) {

    }

    @Override
    public void setIsChangePasswordSucess(boolean bool) {

    }

    @Override
    public void setIsChangBakSucess(boolean bool) {

    }

    @Override
    public void setNotifyLists(List<NotifyListBean> isrequest) {
    }

    @Override
    public void setPostLists(List<HuoDongBean.HostListBean> isrequest) {
    }


    @Override
    public void setMyPhotos(ArrayList<MyPhotosBean> isrequest) {
    }

    @Override
    public void setMyPhotoWalls(ArrayList<PhotoWallBean> isrequest) {
    }

    @Override
    public void goStop(String datas) {

    }

    @Override
    public void setSharedSucess(boolean datas) {

    }

    @Override
    public void getLiBaoSucess() {

    }

    @Override
    public void setEditIsSucess(boolean bool) {

    }

    @Override
    public void setIsPublishSucess(boolean bool) {

    }

    @Override
    public void setShopUser(List<ShopUserBean> bool) {

    }

    @Override
    public void setBoutiqueList(List<DressUpBean> bean) {

    }

    @Override
    public void setRedPointData(List<DressUpRedPointBean> bean) {
    }

    @Override
    public void setDressListData(List<DressUpBean> bean) {
    }

    @Override
    public void setTuiJianList(List<DressUpBean> beans) {
    }

    @Override
    public void setApplySucess(boolean datas) {
    }

    @Override
    public void setSingInList(List<SignInBean> datas) {
    }

    @Override
    public void setMyTuiJianHsList(ArrayList<TuiJianHsBean> beans) { }

    @Override
    public void setTopicData(TopicHomeBean estateAddressBeen) {
    }

    @Override
    public void setVipInfo(VipInfoBean bean) {
    }

    @Override
    public void gotoDelGuanZhus() {
    }

    @Override
    public void setMyAssetData(AssetBean bean) {
    }

    @Override
    public void setQuitHuoDongSucess(boolean bool) {
    }

    @Override
    public void setApplyPostLists(List<ApplyHuoDongBean> value) {
    }

    @Override
    public void setHuoDongLists(List<HuoDongListBean> value) {

    }

    @Override
    public void setHuoDongHomedata(HuoDongBean bean) {

    }

    @Override
    public void setHuoDongXQData(HuoDongXQBean bean) {

    }

    @Override
    public void setHuoDongPingLunSucess(String data, CommentIdBean infoPing, String value) {

    }

    @Override
    public void setGuanzhuTopic(boolean datas) { }

    @Override
    public void setShopTz(List<DressUpBean> beans) {}

    @Override
    public void setTzDetailData(TZDetails bean, int code) {

    }

    @Override
    public void setDressGiftList(GiftAllBean bean) {

    }

    @Override
    public void setGiveDressSucess(boolean bool) {

    }

    @Override
    public void setMyShopList(MyShopPublishListBean bean, int code) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean bean) {
    }

    @Override
    public void setForbiddenData(Extra_data object) {

    }

    @Override
    public void setTZData(TAOZHUANGDetailBean bean) {

    }

    /**
     * Although this callback also receives a List<GuanZhuBean>, rows are added to the shared list
     * only in setGuanZhudata, so data passed here is not shown.
     */
    @Override
    public void setCaredata(List<GuanZhuBean> caredata) {

    }

    @Override
    public void setDressLishiData(List<DressLishiBean> beans) {
    }

    @Override
    public void setDressupInfo(DressupinfoBean datas) {

    }

    @Override
    public void setSearchHtData(List<HTBean> data, String msg) {

    }


    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int type) {

    }

    @Override
    public void setIsdeleDress(boolean bool, int msg, int code) {

    }

    @Override
    public void setIsCreatSucess(boolean sucess) {

    }

    @Override
    public void setTopSucess(boolean bool) {

    }

    @Override
    public void setIsPurSucess(boolean bool, String value, int dresid, String dressname) {

    }

    @Override
    public void setPlazaData(List<PlazaBean> data) {

    }

    @Override
    public void setCareSucess(int msg, int position) {

    }

    @Override
    public void setUnCareSucess(int msg, int position) {

    }

    @Override
    public void setTiXianSucess() {

    }

    @Override
    public void setDynamicData(DynamicsBean attacheBean) {

    }

    @Override
    public void setMedalData(MedalBean bean) {

    }

    @Override
    public void setIsAnswer(IsQuestionBean value) {

    }

    @Override
    public void setTzCommentList(List<TAOZHUANGDetailBean.CommentBean> dtCommentListBeans) {

    }

    @Override
    public void setIsDeleted(boolean bool, int msg, int code) {

    }

    @Override
    public void setMyShopData(MyShopDataBean bean) {

    }

    @Override
    public void setsetDesignlist(List<UserDesignBean> beans) {

    }
    @Override
    public void setDeletePostSucess(boolean bool) {

    }

    @Override
    public void setCommentDetail(DongTaiXQBean.CommentBean commentBean, int code) {

    }

    @Override
    public void setCommentDetail(DANPINDetailBean.CommentBean commentBean, int code) {

    }

    @Override
    public void setCommentDetail(TAOZHUANGDetailBean.CommentBean commentBean, int code) {

    }

    @Override
    public void setAvatarData(AvatarTokenBean imageTokenBean) {

    }

    @Override
    public void setTzDpCommentList(List<DANPINDetailBean.CommentBean> dpCommentListBeans) {

    }

    @Override
    public void setTzDpData(DANPINDetailBean bean) {

    }

    @Override
    public void setCompleteLabel() {

    }

    @Override
    public void setIsThirdRegiste(boolean isRegister, int id, String starCount) {

    }

    @Override
    public void setIsBindThird(boolean isBind, String userinfo) {

    }

    @Override
    public void setRegisterNew(RegisterNewBean bean) {
    }

    @Override
    public void setThirdData(ThirdLoginNew thirdLogin) {

    }

    @Override
    public void setIsBlack(boolean datas, int code) {
    }

    @Override
    public void setAlPay(ALBean bean) {

    }

    @Override
    public void setQQpayinfo(QQgoodBean wXBuyBean) {

    }

    @Override
    public void setWXpayinfo(WXBuyBean wXBuyBean) {

    }

    @Override
    public void setpurIsSucessAl(ALBean aLbeen, String s) {
    }

    @Override
    public void setMessageData(List<PrivateLetterBean> privateLetterBeans) {

    }

    @Override
    public void setpurMBIsSucess(purgoodBean bean) {

    }

    @Override
    public void setpurMBIsSucessAl(ALBean bean) {

    }

    @Override
    public void setpurMBIsSucessQQ(QQgoodBean bean) {

    }

    @Override
    public void setpurIsSucessQQ(QQgoodBean bean, String source) {

    }

    @Override
    public void setUsePropSucess(boolean datas, int msg) {

    }

    @Override
    public void setIsPurFailFor(int code) {
    }

    @Override
    public void setDeleterr(String info) {
    }

    @Override
    public void setShopData(ShopDataBean shopDataBean) {
    }

    @Override
    public void setShopTagSucess(boolean datas) {
    }

    @Override
    public void setdelCommentSucess(boolean datas, int code) {

    }

    @Override
    public void setmaincarddata(boolean value) {

    }
    @Override
    public void setdelcarddata(boolean value) {

    }
    @Override
    public void setaddcarddata(boolean value) {

    }

    @Override
    public void setcardDesignlist(List<MingPianListBean> bean) {
    }

    @Override
    public void setMyMingPaiData(List<MyMingPaiListBean> beans) {
    }

    @Override
    public void setShopDress(int datas, ShopDressBean shopDressBean) {

    }

    @Override
    public void setIsReceiver(boolean bool, int msg) {
    }

    @Override
    public void setaddUserLike(boolean bool,String s) {
    }

    @Override
    public void setSucess(int msg) {
    }

    @Override
    public void setIsDeleteSucess(boolean bool) {
    }

    @Override
    public void setUsedOranmentSucess(boolean value) {
    }

    @Override
    public void setMan(SearchUserBean searchUserBean, String t_id) {

    }

    @Override
    public void setManEM(SearchEMBean searchUserBean) {

    }

    @Override
    public void setreFoundSucess() {
    }

    @Override
    public void setIsResgiter(boolean value) {
    }

    @Override
    public void setIsSendcode(boolean value) {
    }

    @Override
    public void setIsSortAllDress(boolean value) {
    }

    @Override
    public void setIsdeleAllDress(boolean value) {
    }

    @Override
    public void setUsedSucess(boolean value) {
    }

    @Override
    public void isCheckCode(boolean value, String info, String phone) {

    }

    @Override
    public void setIsSave(boolean value, DesignIdBean info) {

    }

    @Override
    public void setgetVipgoodSucess(boolean value) {
    }

    @Override
    public void setIsgetDress(boolean datas, int code , int royaltyFreeGoodsId,String goods) {
    }

    @Override
    public void setRankData(List<GoodRankBean> goodRankBeans) {

    }

    @Override
    public void setIsSaveMaster(boolean datas, int msg) {

    }

    @Override
    public void setCancelTopSucess(boolean datas, String msg) {
    }

    @Override
    public void setChengjiuRed(ChengJiuRedBean bean) {
    }

    @Override
    public void setClearSucess(boolean bool) {
    }

    @Override
    public void setData(List datas) {
    }

    @Override
    public void setIsBind(boolean datas, int code, String msg) {
    }

    @Override
    public void setIsdelDress(boolean bool, int code) {
    }

    @Override
    public void setIsdeleGoods(boolean bool, int code) {
    }

    @Override
    public void setJIfenData(List<JifenGoodBean> datas) {
    }

    @Override
    public void setLiBaoXiangQing(List<LiBaoXiangQingBean> datas) {
    }

    @Override
    public void setMessageReaddata(MessageReadBean bean) {
    }

    @Override
    public void setShenHeSucess(boolean bool) {
    }

    @Override
    public void setShopCommentOpen(int code) {
    }

    @Override
    public void setShopCommentSucess() {
    }

    @Override
    public void setShopTzCollections(List<DressUpBean> beans) {
    }

    @Override
    public void setSysMessageNotifyData(List<SystemMessageBean> datas) {
    }

    @Override
    public void setUnGuanzhu(int msg, int position) {
    }

    @Override
    public void setUnbindSucess(boolean bool) {
    }

    @Override
    public void setnewVersion(boolean value, APPVersionBean bean) {
    }

    @Override
    public void setpurIsSucess(boolean bool, int code, String msg, int id, purgoodBean bean, JifenZFBean jifenBean, String source) {
    }

    @Override
    public void setblackInfo(List<BlackManBean> blackManBeans) {
        // A null list returns before the contact list is rebuilt. An empty list skips the caching
        // loop but still rebuilds the contacts.
        if(blackManBeans == null){
            return;
        }
        if(blackManBeans.size()>0) {
            for (int i = 0; i < blackManBeans.size(); i++) {
                // Saves each entry's user id, nickname, avatar, unique id and alias through
                // UserCacheManager, with one call per entry.
                UserCacheManager.save(blackManBeans.get(i).getUser_id(),blackManBeans.get(i).getNick_name(),blackManBeans.get(i).getAvatar(),
                        blackManBeans.get(i).getUnique_id(), blackManBeans.get(i).getAlias());
            }
        }
        // contacts is cleared and refilled rather than replaced, so the same list object stays in
        // use. getContactList rereads both the blacklist and the contact map. contacts is null
        // only if this runs before onCreate has set it.
        if(contacts!=null){
            contacts.clear();
            contacts.addAll(getContactList());
        }

    }

    @Override
    public void setGuanZhudata(List<GuanZhuBean> bean) {
        // A non-empty page is appended after the rows already shown, so pages build up in request
        // order. While a search is active, the single filtered result is appended to the list that
        // afterTextChanged cleared.
        if(bean!=null&&bean.size()>0){
            for(int i=0;i<bean.size();i++){
                guanZhuList.add(bean.get(i));
            }
        }else{
            // An empty or null page after page 1 means the end was reached, so the page index
            // steps back to the last page that had data and load-more is switched off with
            // setEnableLoadMore(false). On page 1 an empty result leaves the index at 1, so a
            // later refresh still starts from the first page.
            if(pageIndex>1) { //没有数据还原页码
                // For example, rows came from pages 1 and 2, load-more asked for page 3 and it
                // came back empty. pageIndex returns to 2, and load-more stays off until a refresh
                // or a search edit calls setEnableLoadMore(true) again.
                pageIndex = pageIndex - 1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Notifies after both branches, so the adapter's view of the shared list is refreshed even
        // when the page was empty.
        adapter.notifyDataSetChanged();
        // The finish calls on the refresh layout are posted to the handler instead of run here, so
        // they take effect after the adapter change has been queued. Both finishLoadMore() and
        // finishRefresh() are called because this one callback ends both a pull-to-refresh and a
        // load-more.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // The list is checked after this page was applied. A search with no matches, for instance,
        // leaves loadingView visible.
        if(guanZhuList.size()>0){
            loadingView.setVisibility(View.INVISIBLE);
        }else{
            loadingView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setcode(String data) {

    }

    /**
     * A non-static inner adapter, so a row tap can call the activity's setResult and finish. It
     * keeps the list passed in, which onCreate sets to the activity's guanZhuList, so its item
     * count follows every in-place change.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        private final List<GuanZhuBean> guanZhuList;
        private final Context context;

        public MyRecyclerViewAdapter(Context context, List<GuanZhuBean> guanZhuList){

            this.context = context;
            this.guanZhuList = guanZhuList;

        }

        @Override
        public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View view = layoutInflater.inflate(R.layout.item_select_haoyou, parent, false);
            return new FriendViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final FriendViewHolder friendViewHolder = (FriendViewHolder)holder;
            // Glide's load is tied to context, which here is the activity that created the
            // adapter.
            Glide.with(context).load(guanZhuList.get(position).getAvatar()).into(friendViewHolder.avatarView);
            // The item layout's follow text and icon are hidden here, since on this screen a row
            // only selects a user.
            friendViewHolder.tbGuanZhuIcon.setVisibility(View.GONE);
            friendViewHolder.guanZhuView.setVisibility(View.GONE);
            // The alias is shown when StringUtils.isEmpty reports it as present; otherwise the
            // nickname is shown instead.
            if(StringUtils.isEmpty(guanZhuList.get(position).getAlias())) {
                friendViewHolder.nickNameView.setText(guanZhuList.get(position).getNick_name());
            }else{
                friendViewHolder.nickNameView.setText(guanZhuList.get(position).getAlias());
            }
            // The second line shows the unique id with an "ID: " prefix. It is not the user id
            // that a tap returns.
            friendViewHolder.contentView.setText("ID: " + guanZhuList.get(position).getUnique_id());
            friendViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap returns the row's user id under "newmembers", read at the position
                    // captured when the row was bound. That position stays correct only because
                    // every change to the list is followed by notifyDataSetChanged, which rebinds
                    // the rows.
                    setResult(RESULT_OK, new Intent()
                            .putExtra("newmembers",
                                    guanZhuList.get(position).getUser_id()));
                    // Finishing right after setResult delivers a single selection to the caller,
                    // so only one user can be picked per visit.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so the count is zero right after a refresh or a search edit
            // clears it.
            return guanZhuList.size();
        }

        /**
         * Holds each row's views, looked up once when the row is inflated so that rebinding does
         * not search the layout again.
         */
        class FriendViewHolder extends RecyclerView.ViewHolder {

            private ImageView avatarView;
            private TextView nickNameView;
            private TextView contentView;
            private TextView guanZhuView;
            private ImageView tbGuanZhuIcon;
            private RelativeLayout itemLayout;

            public FriendViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.avatar_iv);
                nickNameView = (TextView)itemView.findViewById(R.id.nick_name_tv);
                contentView = (TextView) itemView.findViewById(R.id.content_tv);
                guanZhuView = (TextView)itemView.findViewById(R.id.guanzhu_tv);
                tbGuanZhuIcon = (ImageView)itemView.findViewById(R.id.tbguanzhu_iv);
                itemLayout = (RelativeLayout)itemView.findViewById(R.id.main_rl);
            }
        }

    }

    /**
     * 返回
     *
     * @param view
     */
    @Override
    public void back(View view) {
        // EaseBaseActivity's back action. It finishes without calling setResult, so the caller
        // receives RESULT_CANCELED and no user id.
        finish();
    }


}
