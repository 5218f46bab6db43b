/*
 * Shows one user's posts in a vertical list that loads more pages on demand, and handles the
 * actions each row raises: liking, following, deleting, pinning, opening details or chat, and
 * opening purchase dialogs for dress and outfit items. onCreateView reads the login values from
 * the "UserInfo" preferences, picks a mode with resolveFragmentType, builds the adapter and sends
 * the first request through the UserPresenter. Results come back through presenter callbacks such
 * as setUserHomeData, showDongTaiList and setDongTaiList, which fill the shared dongTaiList and
 * notify the adapter. setUserIdAndName has to run before the view is created, because the mode and
 * the adapter's extra text are fixed in onCreateView. A separate ShopPresenterImpl loads item
 * details, and its callbacks open DiyPurBuilderUtils.
 */
package com.lannelix.moeet.Fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.ChartActivity;
import com.lannelix.moeet.Activity.ChatActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UsesrHomeBean;
import com.lannelix.moeet.Bean.VipInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.PinDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.ImageDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.UserPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.adapter.RefereshRecyclerViewAdapter;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.ItemToggleListener;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.cache.UserCacheManager;
import com.lannelix.moeet.event.DeleOrMoveUserEvent;
import com.lannelix.moeet.event.DianZanEvent;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for both the user and shop presenter contracts and as the listener for three
 * adapter callback interfaces, so most methods below are callbacks invoked from outside; the empty
 * ones do nothing on this screen.
 */
public class OtherDongTaiFragment extends BaseFragment implements View.OnClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.AppView, MoeetContracts.ShopView, PostActionCallback, ItemClickListener2, ItemToggleListener {
    private View rootView;
    private RefreshLayout refreshLayout;
    /**
     * The 1-based page that was last requested. Load-more increments it before sending the
     * request, and setDongTaiList moves it back when that page comes back empty.
     */
    private int page = 1;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; setDongTaiList uses it to finish the load-more animation in a later
     * message.
     */
    private Handler handler = new Handler();
    /**
     * True for a first load or a reload, false for load-more pages; setDongTaiList reads it to
     * decide whether to redraw the list.
     */
    private boolean isRefresh = true;
    private String token;
    /**
     * Holds "0" when nobody is logged in; the like and follow handlers check for that value before
     * calling Integer.parseInt on it for requests.
     */
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;
    private RecyclerView recyclerView;
    private RefereshRecyclerViewAdapter adapter;
    private ReportDialog dialog;
    /**
     * The list handed to the adapter; every change made here is followed by a notify call so the
     * rows redraw.
     */
    private List<Dongtai> dongTaiList;
    private RelativeLayout emptyLayout;
    private ImageView emptyImageView;
    private String userName;
    /**
     * Id of the user whose posts are shown, with 0 meaning unknown, in which case userName is used
     * instead; setUserHomeData replaces it with the id returned by the server.
     */
    private int userId;
    // 从当前界面跳转到其他界面的状态
    private String fragmentType = "OtherDongTaiActivity";
    /**
     * Set by setQiNiuData and passed to the purchase builder together with dress or outfit
     * details.
     */
    private ImageTokenBean imageToken;
    //商城相关
    private ShopPresenterImpl purchaseHelper;
    private ArrayList<String> imageList = new ArrayList<>();
    //点赞
    private TextView likeTextView;
    //图片上传相关
    private ZYFishProgressView progressView;
    /**
     * uploadToken and imagePath come from setQiNiuData; uploadType, imageName and uploadId are
     * read by onResult when it sends the report after an image upload.
     */
    private String uploadToken;
    private Uri imageUri;
    private String imageName;
    private int uploadType;
    private String imagePath;
    private String uploadId;
    /**
     * Card image URL taken from the home data; when empty, onPositionG shows a toast instead of
     * the image dialog.
     */
    private String showImg;
    /**
     * Assigned only through setUserInfo, which setUserHomeData calls only in the other-user mode;
     * setStringAt, setAliasSucess, setIsBlack and setCannelPingbi all read it, so they depend on
     * that data having arrived.
     */
    private UserInfoBean userInfo;
    private String nickname;
    private AnimatorSet animatorSet;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private Drawable likeDrawable;

    @Override
    public BasePresenter initPresenter() {
        // Returns a UserPresenter, which is what makes the casts of presenter to UserPresenter
        // throughout this class hold.
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.other_fragment, container, false);
        // Registering lets the @Subscribe methods below receive events on the main thread.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The "0" default keeps the later Integer.parseInt calls valid for a logged-out user and
        // marks that state.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        nickname = SPUtils.getInstance("UserInfo").getString("nickname");
        recyclerView = rootView.findViewById(R.id.platform_recommend_listview);
        emptyImageView = rootView.findViewById(R.id.kongbai_iv2);
        emptyLayout = rootView.findViewById(R.id.platform_attention_loading_view_layout2);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.platform_recommend_refreshlayout);
        dongTaiList = new ArrayList<>();
        // Has to run before the adapter is built, because the adapter receives fragmentType in its
        // constructor.
        resolveFragmentType();
        adapter = new RefereshRecyclerViewAdapter(context, dongTaiList, loginId, fragmentType);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemGuanZhuClickListener(this);
        adapter.setOnItemMoreClickListener(this);
        adapter.setExtraText(userName);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The first request is sent after the adapter is attached, so the callbacks can redraw
        // rows as soon as data returns.
        loadDongTaiData();
        // Pull-to-refresh is off; only load-more paging is available from the layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1 has loaded, the first load-more requests page 2; if that
                // page is empty, setDongTaiList puts page back to 1 and turns load-more off.
                page++;
                isRefresh = false;
                // In the other-user mode pages are fetched by userId; in own mode the logged-in
                // user's own list is paged.
                if (fragmentType.equals("OtherDongTaiActivity")) {
                    ((UserPresenter) presenter).loadDongTaiListPaged(Integer.parseInt(loginId), token, userId, page);
                } else {
                    ((UserPresenter) presenter).loadDongTaiList(Integer.parseInt(loginId), token, page);
                }
            }
        });
        ((UserPresenter) presenter).loadQiNiuToken(Integer.parseInt(loginId), token);
        // A second presenter for item details, kept apart from the base presenter; its answers
        // arrive in setDetailData and setTzDetailData.
        purchaseHelper = new ShopPresenterImpl(this);
        float dimension = context.getResources().getDimension(R.dimen.dp_54);
        likeDrawable = context.getResources().getDrawable(R.mipmap.trzy_ic_zan_h);
        // setBounds gives the drawable a square size of dp_54 on each side, which a drawable needs
        // before it can be drawn outside a view's own layout.
        likeDrawable.setBounds(0, 0, (int) dimension, (int) dimension);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleOrMoveUserEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {

    }

    /**
     * Restarts paging from page 1 with an empty list and load-more turned back on, then sends the
     * same first request as onCreateView.
     */
    public void reloadData() {
        page = 1;
        dongTaiList.clear();
        adapter.notifyDataSetChanged();
        isRefresh = true;
        refreshLayout.setEnableLoadMore(true);
        loadDongTaiData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 判断当前是从哪个界面进行跳转
     */
    private void resolveFragmentType() {
        try {
            // Own mode is chosen when userId equals the login id or, failing that, when userName
            // matches the stored nickname. Example: loginId "57" with userId 57 gives
            // "MyFragment"; userId 0 with a userName equal to nickname also gives "MyFragment".
            // With userId 0 the parse is skipped by short-circuit; if loginId cannot be parsed,
            // the exception is caught and fragmentType keeps its earlier value.
            if ((userId != 0 && userId == Integer.parseInt(loginId)) || (!StringUtils.isEmpty(userName) && userName.equals(nickname))) {
                fragmentType = "MyFragment";
            } else {
                fragmentType = "OtherDongTaiActivity";
            }
        } catch (Exception e) {
        }
    }

    private void loadDongTaiData() {
        // In the other-user mode this asks for the profile, by id when known and by name
        // otherwise, and sends nothing when both are missing; in own mode it requests the current
        // page of the user's own posts.
        if (fragmentType.equals("OtherDongTaiActivity")) {
            if (userId != 0) {
                ((UserPresenter) presenter).loadUserHome(Integer.parseInt(loginId), token, userId, equipment, openTime, isTourist);
            } else {
                if (!StringUtils.isEmpty(userName)) {
                    ((UserPresenter) presenter).loadUserHomeDetail(Integer.parseInt(loginId), token, userName, equipment, openTime, isTourist);
                }
            }
        } else {
            ((UserPresenter) presenter).loadDongTaiList(Integer.parseInt(loginId), token, page);
        }

    }

    @Override
    public void onPositionB(int position) {
        try {
            // Opens the detail screen for the tapped post; any exception, such as a position
            // outside the list, is caught and nothing opens.
            Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
            intent.putExtra("id", dongTaiList.get(position).getId());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void setIsSendcode(boolean isSucess) {

    }

    @Override
    public void setIsLogin(boolean z, int p, String s) {

    }

    @Override
    public void setIsResgiter(boolean isSucess) {

    }

    @Override
    public void setIsThirdRegiste(boolean isSucess, int type, String message) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isSucess) {

    }

    @Override
    public void setIsBind(boolean isSucess, int type, String message) {

    }

    @Override
    public void setcode(String code) {

    }

    @Override
    public void setnewVersion(boolean isSucess, APPVersionBean bean) {

    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean bean) {

    }

    @Override
    public void setVipInfo(VipInfoBean bean) {

    }

    @Override
    public void onUserInfo(UserInfoBean bean) {

    }

    @Override
    public void setUserHomeData(UsesrHomeBean bean) {
        // Copies the profile fields into a UserInfoBean; is_vip arrives as a string and is parsed
        // to an int, so a non-numeric value would throw here.
        if (bean != null) {
            UserInfoBean u = new UserInfoBean();
            u.setAvatar(bean.getAvatar());
            u.setGender(bean.getGender());
            u.setNick_name(bean.getNick_name());
            u.setFans(bean.getFans());
            u.setFollow(bean.getFollower());
            u.setUnique_id(bean.getUnique_id());
            u.setDesign_img(bean.getDesign_img());
            u.setId(bean.getId());
            u.setIs_follow(bean.getIs_follow());
            u.setFollower(bean.getFollower());
            u.setLiked(bean.getLiked());
            u.setIntroduce(bean.getIntroduce());
            u.setSource(bean.getSource());
            u.setHead_tag(bean.getHead_tag());
            u.setIs_shop(bean.getIs_shop());
            u.setIs_friends(bean.getIs_friends());
            u.setIs_vip(Integer.parseInt(bean.getIs_vip()));
            u.setIs_black(bean.getIs_black());
            u.setIs_shield(bean.getIs_shield());
            u.setIs_forbid(bean.getIs_forbid());
            u.setIs_locked(bean.getIs_locked());
            u.setAlias(bean.getAlias());
            u.setLevel(bean.getLevel());
            u.setIs_reject_friends(bean.getIs_reject_friends());
            u.setNameplate(bean.getNameplate());
            // Replaces userId with the server's id, which later load-more requests in the
            // other-user mode use.
            userId = Integer.parseInt(bean.getId());
            showImg = bean.getShow_img();
            // The profile is stored only when the shown user is someone else.
            if (!fragmentType.equals("MyFragment")) {
                setUserInfo(u);
            }
        } else {
            // No profile data: paging is turned off and the empty-page image is shown.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.kongbaiye_kongkong).into(emptyImageView);
        }
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onStateAction(boolean actionType, String id, String name, int type) {

    }

    @Override
    public void onPairAction(String id, String name) {

    }

    @Override
    public void setIsPurSucess(boolean isSucess, String code, int isYubei, String flag) {
        // Forwards the purchase outcome to the dialog helper inherited from BaseFragment.
        onShowDialog2(isSucess, code, flag);
    }

    @Override
    public void onDetailAction(boolean actionType, String id, String type, String name, String ziduan, String lvUrl, int code) {

    }

    @Override
    public void onPositionC(int dressId) {
        // Requests details for the tapped dress item; the answer arrives in setDetailData.
        purchaseHelper.loadDressDetail(Integer.parseInt(loginId), token, dressId, 0, equipment, openTime, isTourist);
    }

    @Override
    public void setDetailData(DressDetailBean bean, int code) {
        if (bean != null) {
            // Opens the purchase builder with the dress bean and no outfit bean.
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, purchaseHelper, getActivity(), code, bean, imageToken, null);
        }
    }

    @Override
    public void onImageAction(ImageView imageView, int position, String dynamicId, int isLiked, int id, TextView like) {
        //判断当前是否是登陆状态，提示用户进行登录操作
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        // The icon, count and list entry change immediately, without waiting for the server's
        // answer; id is both the row index into dongTaiList and an argument to the request.
        // Example: a liked value of "12" is shown and stored as "13".
        if (isLiked == 0) {
            //进行点赞操作
            ((UserPresenter) presenter).likeDongTai(Integer.parseInt(loginId), token, 1, Integer.parseInt(dynamicId), id);
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
            like.setText((Integer.parseInt(dongTaiList.get(id).getLiked()) + 1) + "");
            dongTaiList.get(id).setIs_liked(1);
            dongTaiList.get(id).setLiked((Integer.parseInt(dongTaiList.get(id).getLiked()) + 1) + "");
            // Posting DianZanEvent lets any subscriber keep its own copy of this post's like state
            // in step.
            EventBus.getDefault().post(new DianZanEvent(dynamicId, true));
        } else {
            //取消点赞操作
            like.setText((Integer.parseInt(dongTaiList.get(id).getLiked()) - 1) + "");
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
            ((UserPresenter) presenter).unlikeDongTai(Integer.parseInt(loginId), token, 1, Integer.parseInt(dynamicId), id);
            dongTaiList.get(id).setIs_liked(0);
            dongTaiList.get(id).setLiked((Integer.parseInt(dongTaiList.get(id).getLiked()) - 1) + "");
            EventBus.getDefault().post(new DianZanEvent(dynamicId, false));
        }
    }

    @Override
    public void onViewAction(View view, int type, String id, boolean ischeck) {
        // A checked view asks for dress details and an unchecked one for outfit details; they
        // answer through setDetailData and setTzDetailData.
        if (ischeck) {
            purchaseHelper.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(id), 0, equipment, openTime, isTourist);
        } else {
            purchaseHelper.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(id), 0, equipment, openTime, isTourist);
        }
    }

    @Override
    public void setTzDetailData(TZDetails bean, int code) {
        // After the base class handles the result, the purchase builder opens with the outfit bean
        // and no dress bean.
        super.setTzDetailData(bean, code);
        if (bean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, purchaseHelper, getActivity(), code, null, imageToken, bean);
        }
    }

    @Override
    public void onPositionD(int clickedUserId) {
        // A new user screen opens only for a different user, so tapping the shown user does not
        // open the same screen again.
        if (clickedUserId != userId) {
            Intent intent = new Intent(context, OtherDongTaiActivity.class);
            intent.putExtra("userId", clickedUserId);
            startActivity(intent);
        }
    }

    @Override
    public void setTextViewAt(int position, TextView textView) {
        // The TextView is kept so setaddUserLike can raise its count once the server answers.
        likeTextView = textView;
        ((UserPresenter) presenter).addUserLike(Integer.parseInt(loginId), token, position);
    }

    @Override
    public void onPositionE(int followUserId) {
        //判断当前是否是登陆状态，提示用户进行登录操作
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        ((UserPresenter) presenter).followUser(Integer.parseInt(loginId), token, followUserId, 0);
    }

    /**
     * The answer arrives in setUnGuanzhu, which broadcasts the change.
     */
    @Override
    public void onPositionF(int followUserId) {
        ((UserPresenter) presenter).unfollowUser(Integer.parseInt(loginId), token, followUserId, 0);
    }

    @Override
    public void onPositionG(int position) {
        // An empty or null card URL shows a toast; otherwise the card image opens in a dialog that
        // the back key or an outside touch can close.
        if (StringUtils.isEmpty(showImg)) {
            ToastUtils.showShort("该用户暂无名片");
        } else {
            ImageDialog dialog = new ImageDialog(context, R.style.AppDiaologTheme);
            dialog.setPlaceholderColor(700).setBackKeyCancelable(true).setTouchOutsideCancelable(true)
                    .setImageUrl(showImg).show();
        }
    }

    @Override
    public void setStringAt(int position, String username) {
        //好友直接跳转到聊天界面
        if (userInfo.getIs_friends() == 1) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("userId", position + "");
            intent.putExtra("IsReceiver", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, ChartActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("id", position + "");
            startActivity(intent);
        }
    }

    @Override
    public void onPositionH(int position) {
        //向下滑动列表
        recyclerView.smoothScrollBy(0, ScreenUtils.getScreenHeight());
    }

    @Override
    public void onPositionI(int position) {

    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // A null bean is ignored, so earlier profile data stays in place.
        if (bean != null) {
            userInfo = bean;
        }
    }

    @Override
    public void isCheckCode(boolean code, String oPenId, String flag) {

    }

    @Override
    public void setAliasSucess(boolean isSuccess, String content) {
        // Row 0 is redrawn to show the new alias, which is also saved in UserCacheManager under
        // userId together with the nickname, avatar and unique id.
        if (isSuccess) {
            userInfo.setAlias(content);
            adapter.notifyItemChanged(0);
            //更改UserCache
            UserCacheManager.save(String.valueOf(userId), userInfo.getNick_name(), userInfo.getAvatar(), userInfo.getUnique_id(), userInfo.getAlias());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; for request 80 the returned intent goes to
        // DiyPurBuilderUtils, and every other code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 81:
                    break;
                case 80:
                    if (data != null) {
                        DiyPurBuilderUtils.setUriData(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setDongTaiList(List list) {
        // Each received item is appended, so pages pile up in request order.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                dongTaiList.add((Dongtai) list.get(i));
            }
        } else {
            // An empty page beyond the first moves page back to the last page that had data and
            // turns load-more off. Example: an empty page 3 leaves page at 2. An empty first page
            // leaves page at 1 and load-more as it was.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // On a first load or reload the list is only redrawn here in "MyFragment" mode; in the
        // other mode the first page is shown by showDongTaiList, which replaces the list and sets
        // page to 1.
        if (isRefresh) {
            if (fragmentType.equals("MyFragment")) {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        // Finishing in a posted message lets it run after this callback returns; both the
        // load-more and refresh indicators are stopped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // The empty view is shown only in own mode; in the other-user mode showDongTaiList decides
        // it.
        if (dongTaiList.size() == 0 && fragmentType.equals("MyFragment")) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(boolean isFirst) {

    }

    @Override
    public void setUnGuanzhu(int type, int userId) {
        // Broadcasts the unfollow with the user id as a string so subscribers can update their
        // follow state.
        EventBus.getDefault().post(new GuanZhuEvent(userId + "", false));
    }

    @Override
    public void setGuanzhu(int type, int userId) {
        // Same broadcast as setUnGuanzhu, with true for a new follow.
        EventBus.getDefault().post(new GuanZhuEvent(userId + "", true));
    }

    @Override
    public void setaddUserLike(boolean isSucess, String content) {
        if (isSucess) {
            if (likeTextView != null) {
                // The new count comes from the number shown in the TextView plus one, so the text
                // has to hold a plain integer.
                int number = Integer.parseInt(likeTextView.getText().toString());
                likeTextView.setText((number + 1) + "");
                playLikeAnimation(likeTextView);
            }
        } else {
            ToastUtils.showShort(content);
        }
    }

    private void playLikeAnimation(View view) {
        // Both axes shrink back to normal size together over 300 ms, starting from 1.2 on X and
        // 1.1 on Y; each call builds a new set and replaces the fields.
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleYAnimator, scaleXAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    public void setSharedSucess(boolean isSucess) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean bean) {
        // A null bean leaves the earlier token and path in place.
        if (bean != null) {
            imageToken = bean;
            imagePath = bean.getPath();
            uploadToken = bean.getToken();
        }
    }

    @Override
    public void setIsBlack(boolean isSucess, int type) {
        // The profile's blacklist flag is set to 1 on success and to 0 otherwise.
        if (isSucess) {
            userInfo.setIs_black(1);
        } else {
            userInfo.setIs_black(0);
        }
    }

    @Override
    public void setCannelPingbi() {
        //设置屏蔽标志
        userInfo.setIs_shield(0);

    }

    @Override
    public void onItemPrimary(View view, int position) {
        // Flips the follow state of the post's author right away and sends the matching request,
        // with the row index as the last argument; the view has to be a TextView. After a follow,
        // the button is hidden.
        if (dongTaiList.get(position).getIs_follow() == 1) {
            dongTaiList.get(position).setIs_follow(0);
            ((TextView) view).setText("关注");
            ((UserPresenter) presenter).unfollowUser(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getUser_id()), position);
        } else {
            dongTaiList.get(position).setIs_follow(1);
            ((TextView) view).setText("已关注");
            view.setVisibility(View.GONE);
            ((UserPresenter) presenter).followUser(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getUser_id()), position);
        }
    }

    @Override
    public void onItemSecondary(View view, int position) {
        //弹出确认删除的Dialog
        showDeleteDialog("是否删除当前动态?", position);
    }

    /**
     * Deletes only after the user confirms, and the row disappears without waiting for the
     * server's answer.
     */
    public void showDeleteDialog(String text, int position) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(text)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("删除")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除当前动态
                        ((UserPresenter) presenter).sendSilentRequest(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getId()));
                        // Removal comes after the request so the id is read from the row being
                        // deleted; removing first would shift the next row into this position.
                        dongTaiList.remove(position);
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
     * Offers membership; the confirm button opens HuiYuanActivity and closes the dialog.
     */
    public void showVipDialog(String text) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(text)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("开通会员")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HuiYuanActivity.class);
                        context.startActivity(intent);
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

    @Override
    public void onItemToggle(View view, int position, boolean is_top, boolean isvip) {
        // Builds a small menu whose first button either pins the post or unpins it, depending on
        // is_top.
        final PinDialog pinDialog = new PinDialog(context, R.style.AppDiaologTheme);
        if (is_top) {
            pinDialog.setTopText("取消置顶");
        } else {
            pinDialog.setTopText("置顶");
        }
        pinDialog.setCancelable2(true).setTopListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
                // Unpinning is always allowed; pinning needs isvip, and without it a membership
                // prompt is shown instead.
                if (is_top) {
                    //取消置顶动作
                    ((UserPresenter) presenter).cancelTop(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getId()));
                } else {
                    if (isvip) {
                        //置顶动作
                        ((UserPresenter) presenter).setTop(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getId()));
                    } else {
                        //告知用户开通VIP 可以使用置顶功能
                        showVipDialog("动态置顶功能为Moeet会员\n专属功能");
                    }
                }

            }
        }).setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
                // Deleting from this menu goes through the same confirmation dialog as
                // onItemSecondary.
                onItemSecondary(v, position);
            }
        });
        pinDialog.show();
    }

    @Override
    public void setTopSucess(boolean isSucess) {
        // Whatever isSucess holds, the own-post list is reloaded from page 1, so the rows show the
        // pin state the server now returns.
        page = 1;
        dongTaiList.clear();
        adapter.notifyDataSetChanged();
        isRefresh = true;
        refreshLayout.setEnableLoadMore(true);
        ((UserPresenter) presenter).loadDongTaiList(Integer.parseInt(loginId), token, page);
    }

    @Override
    public void onResult(boolean isSuccess, String result) {
        // The progress view is closed before the outcome is handled, so it closes whether the
        // upload succeeded or failed.
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        if (isSuccess) {
            ((UserPresenter) presenter).reportUser(Integer.parseInt(loginId), token, uploadType, imageName, userId, uploadId, 0);
            dialog.dismiss();
            imageUri = null;
        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }

    /**
     * Has to be called before onCreateView, which reads both values to pick the mode and label the
     * adapter.
     */
    public void setUserIdAndName(int id, String username) {
        userId = id;
        userName = username;
    }

    public void showDongTaiList(List<Dongtai> datas) {
        // Replaces the whole list with the given first page and restarts paging at page 1.
        page = 1;
        dongTaiList.clear();
        dongTaiList.addAll(datas);
        adapter.notifyDataSetChanged();
        // No posts: paging is turned off and the empty-page image is shown; otherwise load-more is
        // turned on and the empty view is hidden.
        if (dongTaiList.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.kongbaiye_kongkong).into(emptyImageView);
        } else {
            refreshLayout.setEnableLoadMore(true);
            emptyLayout.setVisibility(View.GONE);
        }

    }
}
