/*
 * Adds the presenter lifecycle to an AppCompatActivity: initPresenter is called in onCreate, and
 * the presenter is detached in onDestroy. The one progress dialog is closed on pause, on destroy
 * or on request. A few callbacks have shared behaviour: the upload token is stored, recommendation
 * and purchase results are shown in dialogs, a maintenance notice is shown, and logout sends the
 * user to LoginActivity. Most other BaseView callbacks are empty so that a subclass overrides only
 * the ones its presenter calls.
 */
package com.lannelix.moeet.baselib.mvpbase.baseImpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Activity.GuanZhuActivity;
import com.lannelix.moeet.Activity.JifenShopActivity;
import com.lannelix.moeet.Activity.LoginActivity;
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
import com.lannelix.moeet.Utils.PlatformLoginUtils;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PurchaseResultDialog;
import com.lannelix.moeet.Weight.PurchaseSuccessDialog2;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.BaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for every screen that implements BaseView, as BaseFragment is for fragments. It
 * gives empty defaults for the view callbacks, so a subclass overrides only the ones its presenter
 * calls. It also adds the shared dialogs, a loading indicator and logout handling.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Set in onCreate and still null before super.onCreate has run. Subclasses cast it to the
     * interface they need.
     */
    protected P presenter;
    /**
     * This activity itself, set when the object is made, so it is never null and can be passed
     * wherever a Context or an Activity is needed.
     */
    public Activity context = this;
    /**
     * These are filled by setData(ImageTokenBean) and stay null until that callback gets a
     * non-null bean.
     */
    public String qiniuToken,path;
    public ImageTokenBean qiniuTokenBean;
    /**
     * This holds the most recent progress dialog. showLoadingDialog overwrites it, so a dialog
     * shown earlier and still open is no longer reachable from here.
     */
    private ZYFishProgressView ProgressView;
    /**
     * This is called from onCreate, before the subclass's own onCreate code runs.
     */
    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created right after the platform onCreate, so a subclass can use it as
        // soon as its own super.onCreate call returns, as GroupDetailsActivity does.
        presenter = initPresenter();
    }

    @Override
    protected void onPause() {
        // The progress dialog is closed before pausing, so it does not outlive the visible screen.
        if (ProgressView != null && ProgressView.isShowing()) {
            // The dialog is not shown again on resume. A request that finishes later calls
            // dismissLoadingDialog, which then finds it not showing and does nothing.
            ProgressView.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // closed here as well.
        if (ProgressView != null && ProgressView.isShowing()) {
            ProgressView.dismiss();
        }
        // The null check covers an initPresenter that returns null; in that case there is nothing
        // to detach.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }


    @Override
    public void dismissLoadingDialog() {
        // The isShowing check avoids dismissing a dialog that is not shown, including when the
        // user already closed it.
        if (ProgressView != null && ProgressView.isShowing()) {
            ProgressView.dismiss();
        }
    }

    @Override
    public void setData(ImageTokenBean bean) {
        // A null bean leaves the previous token and path in place.
        if (bean != null) {
            // The whole bean is kept along with its path and token, for subclasses that read the
            // fields directly.
            qiniuTokenBean = bean;
            path = bean.getPath();
            qiniuToken = bean.getToken();
        }
    }

    /**
     * This and the other empty bodies are deliberate defaults. A result delivered to a screen that
     * does not override its callback is dropped without any sign, so a new screen must override
     * the callbacks its presenter uses.
     */
    @Override
    public void setBindWxSucess() {

    }

    @Override
    public void setIsSave(boolean b, DesignIdBean bean) {

    }

    @Override
    public void setHuoDongHomedata(HuoDongBean data) {

    }

    @Override
    public void setMessageReaddata(MessageReadBean data) {

    }

    @Override
    public void setCaredata(List<GuanZhuBean> data){

    }

    @Override
    public void setGuanzhu(int pos,int uid) {

    }

    @Override
    public void setUnGuanzhu(int pos,int uid) {

    }

    @Override
    public void setFansdata(List<FansBean> data){

    }

    @Override
    public void setIsdeleGoods(boolean isSucess, int uid) {

    }

    @Override
    public void setAdress(AdressBean data){

    }

    /**
     * One of several setData overloads. Java picks the overload by the argument's static type when
     * the call is compiled, so a presenter passing an InvitationBean reaches this method and not
     * setData(ImageTokenBean).
     */
    @Override
    public void setData(InvitationBean data){

    }
    @Override
    public void setDeleterr(String msg){

    }
    @Override
    public void setCannelPingbi(){

    }

    @Override
    public void setblackInfo(List<BlackManBean> beanList){

    }

    /**
     * On failure, code "30520" gets a two-button dialog that offers a jump to JifenShopActivity.
     * Any other failure, including an empty code, shows a plain message dialog.
     */
    @Override
    public void setIsTuiJianSucess(boolean isSucess,String msg,String code){
        if(isSucess){
            // On success the message and code are ignored and the fixed text is shown.
            onShowSaveDialog("推荐成功","被推荐的装扮次日会在 商店页面-今日推荐 进行展示");
        }else{
            // StringUtils.isEmpty is checked first so that code.equals is never called on an empty
            // or missing code.
            if(!StringUtils.isEmpty(code)&&code.equals("30520")){
                // This local is captured by the listeners below, so they dismiss the same dialog
                // instance that gets shown.
                MultiButtonDialog dialogBuilder = MultiButtonDialog.getInstance(context);
                dialogBuilder.setMessageCentered(true)
                        .setTitleText("推荐失败")
                        .setMessageText(msg)
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true)
                        .setNegativeText("不用了")
                        .setNeutralText("去购买")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {dialogBuilder.dismiss();}
                        })
                        .setNeutralListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                                Intent intent=new Intent(context, JifenShopActivity.class);
                                context.startActivity(intent);
                            }
                        })
                        .show();
            }
        else{
                onShowSaveDialog("推荐失败",msg);
            }
        }
    }
    @Override
    public void setIsPurSucess(boolean isPurSucess,String msg,int flag,String title){
        // The flag argument is ignored here. Only success, message and title reach the dialog.
        onShowDialog2(isPurSucess,msg,title);
    }
    public void onShowDialog2(boolean isPurSucess,String msg,String title){
        // A new PurchaseResultDialog is built on every call, and either cancel option closes it.
        new PurchaseResultDialog(context, R.style.AppDiaologThemeBlack)
                .setDialogType(700)
                .setCancelableByUser(true)
                .setOutsideTouchCancelable(true)
                .setMessage(msg)
                .showPurchaseResult(isPurSucess,title)
                .show();
    }
    /**
     * An empty title hides the title area instead of showing a blank one.
     */
    public void onShowSaveDialog(String title,String msg){
        // Used by setIsTuiJianSucess for success and for a plain failure. Its single "知道了" button
        // only closes the dialog.
        MultiButtonDialog dialogBuilder = MultiButtonDialog.getInstance(context);
        if(!StringUtils.isEmpty(title)){
            dialogBuilder.setTitleText(title);
        }else{
            dialogBuilder.hideTitle();
        }
        dialogBuilder.setMessageCentered(true)
                .setMessageText(msg)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("知道了")
                .setSingleButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {dialogBuilder.dismiss();}
                })
                .show();
    }
    @Override
    public void showLoadingDialog(String msg) {
        // This replaces the stored reference. Call dismissLoadingDialog before showing a new one
        // if the old one must close.
        ProgressView = ZYFishProgressView.show(context, msg, false, null);
    }

    /**
     * Only flag 1 shows a dialog. Any other value does nothing.
     */
    @Override
    public void setIsPurFailFor(int flag) {
        if(flag==1){
            final PurchaseSuccessDialog2 dialog=new PurchaseSuccessDialog2(context, R.style.AppDiaologTheme);
            dialog.setLogClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, JifenShopActivity.class);
                    // This starts the activity from this screen itself, which is the same object
                    // as context.
                    startActivity(intent);
                }
            })
                    .show();
        }
    }

    @Override
    public void goStop(String msg) {
        // goStop may be called off the main thread, so building the dialog is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or missing message falls back to a fixed maintenance text.
                String text = StringUtils.isEmpty(msg) ? "系统正在维护中" : msg;
                // If called on the main thread, runOnUiThread runs this at once; from any other
                // thread it is queued to the main thread.
                MultiButtonDialog dialogBuilder = MultiButtonDialog.getInstance(context);
                dialogBuilder.hideTitle()
                        .setMessageCentered(true)
                        .setMessageText(text)
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true)
                        .setPositiveText("知道了")
                        .setSingleButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                            }
                        })
                        .show();

            }
        });

    }

    @Override
    public void goTologin() {
        try {
            // If a chat session exists, it is logged out first, and the login screen opens only
            // after logout succeeds. If logout fails, onError does nothing and the user stays on
            // this screen.
            if (EMClient.getInstance().isLoggedInBefore()) {
                AppManager.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // The success callback may come from a non-UI thread, so navigation is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The platform login is cleared first, then the local database
                                // file is removed, then LoginActivity is opened.
                                PlatformLoginUtils.logout();
                                // The database file path is built from the package name. It is
                                // removed before the login screen opens.
                                FileUtils.deleteFile(new File("/data/data/" + context.getPackageName() + "/databases/null_demo.db"));
                                startActivity(new Intent(context, LoginActivity.class));
                            }
                        });

                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            } else {
                // With no prior chat login, the login screen opens right away.
                startActivity(new Intent(context, LoginActivity.class));
                // In this branch LoginActivity is started before the platform logout, the reverse
                // of the order after a chat logout, and no database file is removed.
                PlatformLoginUtils.logout();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void gotoDelGuanZhus() {
        // The limit of 1000 appears only in this message text. Nothing here enforces it.
        MultiButtonDialog dialogBuilder = MultiButtonDialog.getInstance(context);
        // Unlike the neutral button, the negative button closes the dialog; the neutral one only
        // opens GuanZhuActivity.
        dialogBuilder.setMessageCentered(true)
                .setTitleText("提示")
                .setMessageText("您的关注已经达到1000\n请先取消一些关注")

                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("知道了")
                .setNeutralText("去取消")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "type" extra with value "guanzhu" tells GuanZhuActivity which list
                        // to open.
                        Intent intent= new Intent(context, GuanZhuActivity.class);
                        intent.putExtra("type","guanzhu");
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void setcode(String code){

    }

    @Override
    public void setIsChangBakSucess(boolean isSucess) {

    }

    @Override
    public void setSignSucess(boolean isSucess, SignBean data){

    }

    @Override
    public void setChangeAdress(boolean isSucess,String area,String name,String phone,String adress){

    }

    @Override
    public void setDressupInfo(DressupinfoBean bean) {

    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean bean) {

    }

    @Override
    public void pullBlackSucess(boolean isSucess){

    }

    @Override
    public void setClearSucess(boolean isSucess) {

    }

    @Override
    public void setNoticeInfo(NoticeInfoBean bean) {

    }

    @Override
    public void setMyMingPaiData(List<MyMingPaiListBean> list) {

    }

    @Override
    public void setIsChangeMobile(boolean isSucess){

    }

    @Override
    public void setWXpayinfo(WXBuyBean data) {

    }

    @Override
    public void setTopicData(TopicHomeBean data) {

    }

    @Override
    public void setBindList(BindListBean data) {

    }

    @Override
    public void setpurIsSucess(boolean isPurSucess, int flag, String msg, int flag2, purgoodBean good, JifenZFBean alBean, String uid) {

    }

    /**
     * GroupDetailsActivity overrides this to show the saved group description when the update
     * succeeds.
     */
    @Override
    public void setEditIsSucess(boolean isSucess){

    }

    @Override
    public void setIsSucess(boolean isSucess){

    }

    @Override
    public void setUnbindSucess(boolean isSucess){

    }

    @Override
    public void setIsChangePasswordSucess(boolean isPurSucess){

    }

    /**
     * The boolean overload of setData. It is unrelated to the bean overloads and is matched only
     * by a boolean argument.
     */
    @Override
    public void setData(boolean bean) {

    }

    @Override
    public void setHTData(List<HTBean> list) {

    }

    @Override
    public void setSearchHtData(List<HTBean> list, String str) {

    }

    @Override
    public void setJifenList(List<JifenListBean> list) {

    }

    @Override
    public void setNotifyLists(List<NotifyListBean> list) {

    }

    @Override
    public void setCreatHtData(HTBean bean, String data) {

    }

    @Override
    public void setCollection(boolean isSucess, int pos){

    }

    /**
     * GroupDetailsActivity overrides this to close its report dialog when the report succeeds.
     */
    @Override
    public void setreportSucess(boolean isSucess){

    }

    @Override
    public void setGiveDressSucess(boolean isSucess){

    }

    @Override
    public void setShoucang(int pos){

    }

    @Override
    public void setUnShoucang(int pos){

    }

    @Override
    public void setDelCollection(boolean isSucess, int pos){

    }

    @Override
    public void setaddcarddata(boolean success){

    }

    @Override
    public void setCareSucess(int pos,int uid) {

    }

    @Override
    public void setTiXianSucess() {

    }

    @Override
    public void setDianZan(int uid) {

    }

    @Override
    public void setUnDianZan(int uid) {

    }

    @Override
    public void setUsePropSucess(boolean isSucess, int type){

    }

    @Override
    public void setCancelTopSucess(boolean isSucess, String msg){

    }

    @Override
    public void setIsTopSucess(boolean isSucess, String msg){

    }

    @Override
    public void setDynamicListData(DynamicsListBean data){

    }

    @Override
    public void setUnCareSucess(int pos,int uid) {

    }

    @Override
    public void setRemoveSucess(int uid) {

    }

    @Override
    public void setQQpayinfo(QQgoodBean qQgoodBean) {

    }

    @Override
    public void setUnGuanzhuTopic(boolean isSucess) {

    }

    @Override
    public void setSucess(int pos){

    }

    @Override
    public void setForbiddenData(Extra_data data){

    }

    @Override
    public void setcardDesignlist(List<MingPianListBean> list){

    }

    @Override
    public void setVipInfo(VipInfoBean data){

    }

    @Override
    public void setMyTuiJianHsList(ArrayList<TuiJianHsBean> data){

    }

    @Override
    public void setShopCommentSucess(){
    }
    @Override
    public void setTuiJianList(List<DressUpBean> data){

    }

    @Override
    public void setUsedOranmentSucess(boolean isSucess){

    }

    @Override
    public void setAlPay(ALBean data){

    }

    @Override
    public void setShopTzCollections(List<DressUpBean> list){

    }

    @Override
    public void setAllTag(AllTagBean data){

    }

    @Override
    public void setaddUserLike(boolean isSucess, String msg) {

    }

    @Override
    public void setShopDress(int pos,ShopDressBean dressBean){

    }
    @Override
    public void setShopTagSucess(boolean isPurSucess){

    }

    @Override
    public void setreFoundSucess(){

    }

    @Override
    public void setMyPhotos(ArrayList<MyPhotosBean> data){

    }

    @Override
    public void setDelReplySucess(boolean isSucess, int pos, String msg){

    }

    @Override
    public void setDressListData(List<DressUpBean> list){

    }
    @Override
    public void setdelCommentSucess(boolean isSucess, int pos){

    }

    @Override
    public void setGroupList(List<GroupBean> data){

    }

    /**
     * GroupDetailsActivity overrides this to close the group's screens after a successful
     * dissolve.
     */
    @Override
    public void setdeleSucess(boolean isSucess){

    }

    @Override
    public void setVoteSelectSucess(boolean isPurSucess){

    }

    @Override
    public void setMessageData(List<PrivateLetterBean> list){

    }

    @Override
    public void setShopUser(List<ShopUserBean> data){

    }

    @Override
    public void setBoutiqueList(List<DressUpBean> list){

    }

    /**
     * Distinct from setIsdeleDress(boolean, int, int) further down. Overriding the one with the
     * other signature leaves this empty default in place.
     */
    @Override
    public void setIsdelDress(boolean isSucess, int pos){

    }

    @Override
    public void setPingLun(String msg, CommentIdBean bean){

    }
    @Override
    public void setHuoDongPingLunSucess(String id,CommentIdBean bean,String msg){

    }
    /**
     * One of three setCommentDetail overloads, each taking a different comment bean type. The
     * overload chosen depends on the bean type the presenter passes.
     */
    @Override
    public void setCommentDetail(TAOZHUANGDetailBean.CommentBean bean, int pos){

    }

    @Override
    public void setChengjiuRed(ChengJiuRedBean data) {

    }

    /**
     * Unlike setData(ImageTokenBean), this default stores nothing, so qiniuToken and path stay
     * unchanged. A screen that receives its token here must keep it itself, as
     * GroupDetailsActivity does in its own fields.
     */
    @Override
    public void setQiNiuData(ImageTokenBean bean) {

    }

    @Override
    public void setgetVipgoodSucess(boolean isSucess){

    }

    @Override
    public void setGuanzhuTopic(boolean isSucess) {

    }

    @Override
    public void setChaoZanInfo(List<ChaoZanBean> list){

    }

    @Override
    public void setPostLists(List<HuoDongBean.HostListBean> data){

    }

    @Override
    public void setApplySucess(boolean isSucess) {

    }

    @Override
    public void setShenHeSucess(boolean isSucess) {

    }

    @Override
    public void setMedalData(MedalBean data) {

    }

    @Override
    public void setIsUpperSucess(boolean isSucess) {

    }

    @Override
    public void setShopCommentOpen(int status){

    }

    @Override
    public void setIsdeleAllDress(boolean isSucess) {

    }

    @Override
    public void setMyPhotoWalls(ArrayList<PhotoWallBean> data) {

    }

    @Override
    public void setIsDeleteSucess(boolean isSucess) {

    }

    @Override
    public void setIsAnswer(IsQuestionBean bean) {

    }

    @Override
    public void setRegisterNew(RegisterNewBean bean) {

    }

    @Override
    public void setCompleteLabel() {

    }

    @Override
    public void setDressLishiData(List<DressLishiBean> list) {

    }

    @Override
    public void setRedPointData(List<DressUpRedPointBean> data) {

    }

    @Override
    public void setDressGiftList(GiftAllBean data) {

    }

    @Override
    public void setJIfenData(List<JifenGoodBean> list) {

    }

    @Override
    public void setPrivateMessagelist(List<PrivateMessageListBean> list) {

    }

    @Override
    public void setShopData(ShopDataBean data) {
    }

    @Override
    public void setUserHomeData(UsesrHomeBean data) {

    }

    @Override
    public void setCompleteAnswer() {

    }

    @Override
    public void setSearchAll(SearchAllBean data, String content) {

    }

    @Override
    public void setMyChengJiuData(List<ChengJiuBean> list) {

    }

    @Override
    public void setMyAssetData(AssetBean data) {

    }

    @Override
    public void setTZData(TAOZHUANGDetailBean bean) {

    }
    @Override
    public void setTzCommentList(List<TAOZHUANGDetailBean.CommentBean> list){

    }
    @Override
    public void setBannerData(List<HomeBannerBean> list) {

    }

    @Override
    public void setTzDetailData(TZDetails tzDetails, int pos){

    }
    @Override
    public void setTzDpData(DANPINDetailBean bean) {

    }

    @Override
    public void setTzDpCommentList(List<DANPINDetailBean.CommentBean> list) {
    }
    @Override
    public void setCommentDetail(DANPINDetailBean.CommentBean bean, int pos) {

    }
    @Override
    public void setreplyCommentSucess(boolean isSucess, int uid, String comment) {

    }

    @Override
    public void setIsCreatSucess(boolean isSucess) {

    }

    @Override
    public void setShopTz(List<DressUpBean> list) {

    }

    @Override
    public void setPlazaData(List<PlazaBean> list) {

    }

    @Override
    public void setTopSucess(boolean isSucess) {

    }

    @Override
    public void setDetailData(DressDetailBean bean,int type) {

    }

    @Override
    public void setIsCancle(boolean isSucess, int type) {

    }

    @Override
    public void setThirdData(ThirdLoginNew syhtoken) {

    }

    @Override
    public void setIsLogin(boolean isSucess, int state, String msg) {

    }

    @Override
    public void setIsSortAllDress(boolean isSucess) {

    }

    @Override
    public void setIsdeleDress(boolean isSucess, int pos, int uid) {

    }

    @Override
    public void setIsThirdRegiste(boolean isSucess, int state, String msg) {

    }

    @Override
    public void setDongTaiList(List data) {

    }

    @Override
    public void setIsgetDress(boolean isSucess, int pos, int uid, String state) {

    }

    @Override
    public void setShopCollections(List<CollectinoShopListBean> list) {

    }

    @Override
    public void setIsResgiter(boolean isSucess) {

    }

    @Override
    public void setReplyPingLun(String msg, int s_id, int c_id, int addressees_id, int huodong_id) {

    }
    @Override
    public void setCommentData(List<DongTaiXQBean.CommentBean> list){

    }
    @Override
    public void setLiuYanList(List<DongTaiXQBean.CommentBean> list){

    }
    @Override
    public void setDynamicData(DynamicsBean bean) {

    }

    @Override
    public void setIsNew(RemindBean bean, String type) {

    }

    @Override
    public void setMan(SearchUserBean data, String content) {

    }

    @Override
    public void setIsbindMobile(boolean isSucess, BindMoblieBean bean) {

    }

    @Override
    public void setIsPublishSucess(boolean isSucess) {

    }


    @Override
    public void setDeletePostSucess(boolean isSucess) {

    }

    @Override
    public void setApplyPostLists(List<ApplyHuoDongBean> data) {

    }

    @Override
    public void setQuitHuoDongSucess(boolean isSucess) {

    }

    @Override
    public void setData(DongTaiXQBean data) {

    }

    @Override
    public void setHuoDongXQData(HuoDongXQBean data) {

    }

    @Override
    public void setLiBaoXiangQing(List<LiBaoXiangQingBean> list) {

    }

    @Override
    public void getLiBaoSucess() {

    }

    /**
     * Another token callback that stores nothing by default. Only setData(ImageTokenBean) fills
     * the shared token fields.
     */
    @Override
    public void setAvatarData(AvatarTokenBean data) {

    }

    /**
     * Gets the same ImageTokenBean type as setData and setQiNiuData, but as a separate callback
     * with an empty default.
     */
    @Override
    public void setImageData(ImageTokenBean data) {

    }

    @Override
    public void setMyShopData(MyShopDataBean data) {

    }

    @Override
    public void setData(IntergralLevelBean data) {

    }

    @Override
    public void setRankData(List<GoodRankBean> data) {

    }

    @Override
    public void setUsedSucess(boolean isSucess) {

    }

    @Override
    public void setIsSendcode(boolean isSucess) {

    }

    @Override
    public void setNamePlateInfoData(NamePlateInfoBean data) {

    }

    @Override
    public void setDressList(int pos,List<UserPictureBodyBean> data) {

    }
    @Override
    public void setSharedSucess(boolean isSucess){

    }

    @Override
    public void setAliasSucess(boolean isSucess,String alias){

    }

    @Override
    public void setNamePlateInfoData2(NamePlateInfoBean data) {

    }

    @Override
    public void setCreatSucess(boolean isSucess) {

    }

    @Override
    public void setHuoDongLists(List<HuoDongListBean> data) {

    }

    @Override
    public void setIsBlack(boolean isSucess,int pos) {

    }

    @Override
    public void isCheckCode(boolean isSucess, String code, String msg) {

    }

    @Override
    public void setCareNotifydata(List<CareNotifyBean> list) {

    }

    @Override
    public void setCommentDetail(DongTaiXQBean.CommentBean bean, int pos) {

    }

    /**
     * Receives a raw List. A list passed with static type List comes here, not to a typed callback
     * such as setMessageNotifyData.
     */
    @Override
    public void setData(List list) {

    }

    @Override
    public void setGuanZhudata(List<GuanZhuBean> data) {

    }

    @Override
    public void setIsAddSucess(boolean isSucess) {

    }

    @Override
    public void setIsBind(boolean isSucess, int state, String msg) {

    }

    @Override
    public void setIsBindThird(boolean isSucess, String msg) {

    }

    /**
     * GroupDetailsActivity overrides this to confirm a new group avatar and post a
     * GroupNameChangeEvent.
     */
    @Override
    public void setIsChangeUserAvatar(boolean isSucess) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isSucess) {

    }

    @Override
    public void setIsDeleted(boolean isSucess, int pos, int uid) {

    }

    @Override
    public void setIsLowerSucess(boolean isSucess) {

    }

    @Override
    public void setIsReceiver(boolean isSucess, int pos) {

    }

    @Override
    public void setIsSaveMaster(boolean isSucess, int type) {

    }

    @Override
    public void setJinYanData(JinYanBean data) {

    }

    @Override
    public void setManEM(SearchEMBean data) {

    }

    /**
     * Typed to MessageNotifyBean, unlike the raw-List overloads of similar callbacks.
     */
    @Override
    public void setMessageNotifyData(List<MessageNotifyBean> list) {

    }

    @Override
    public void setMyProps(List<propsBean> list) {

    }

    @Override
    public void setMyShopList(MyShopPublishListBean data, int type) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean data) {

    }

    @Override
    public void setSingInList(List<SignInBean> list) {

    }

    @Override
    public void setSysMessageNotifyData(List<SystemMessageBean> list) {

    }

    @Override
    public void setUserInfo(UserInfoBean data) {

    }

    @Override
    public void setdelcarddata(boolean success) {

    }

    @Override
    public void setmaincarddata(boolean success) {

    }

    /**
     * Gets whether a newer version exists along with its APPVersionBean. By default nothing is
     * shown.
     */
    @Override
    public void setnewVersion(boolean isNew, APPVersionBean bean) {

    }

    @Override
    public void setpurIsSucessAl(ALBean data, String msg) {

    }

    @Override
    public void setpurIsSucessQQ(QQgoodBean data, String msg) {

    }

    @Override
    public void setpurMBIsSucess(purgoodBean good) {

    }

    @Override
    public void setpurMBIsSucessAl(ALBean data) {

    }

    @Override
    public void setpurMBIsSucessQQ(QQgoodBean data) {

    }

    @Override
    public void setsetDesignlist(List<UserDesignBean> list) {

    }

}
