/*
 * Declares one callback contract in which every method returns void, so a caller passes results
 * into an implementing object and never reads anything back from it. The methods take model beans,
 * lists of beans, success flags and int or String identifiers. Several names are overloaded, and
 * the compile-time type of the argument decides which method runs. Nothing here fixes shared state
 * or a call order, and any concrete class implementing the interface must give a body to every
 * method listed.
 */
package com.lannelix.moeet.baselib.mvpbase;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Interface methods are implicitly public and abstract, and none has a default body, so adding a
 * method here forces every non-abstract implementer to add a matching method before it compiles
 * again.
 */
public interface BaseView {
    /**
     * setData is overloaded on IntergralLevelBean, raw List, InvitationBean, DongTaiXQBean,
     * boolean and ImageTokenBean; a bare null argument does not compile because several reference
     * overloads match, so callers passing null need a cast.
     */
    void setData(IntergralLevelBean data);

    /**
     * The raw List parameter accepts a list of any element type without a check at the call site,
     * so the implementer must cast the elements itself, and a wrong element type only fails when
     * an element is read.
     */
    void setData(List data);

    void setData(InvitationBean data);

    /**
     * Unlike the raw List parameters, this one is typed, so the compiler rejects lists whose
     * elements are not HomeBannerBean.
     */
    void setBannerData(List<HomeBannerBean> dataList);

    /**
     * This is another raw List, so element types are unchecked here as well.
     */
    void setDongTaiList(List list);

    /**
     * setQiNiuData, setImageData and setData(ImageTokenBean) all take an ImageTokenBean but are
     * separate methods, so callers must choose the one the receiving implementation handles.
     */
    void setQiNiuData(ImageTokenBean imagetoken);

    void setTZData(TAOZHUANGDetailBean data);

    void setCreatSucess(boolean is);

    void setIsCreatSucess(boolean is);

    void setIsDeleteSucess(boolean is);

    void setThirdData(ThirdLoginNew data);

    /**
     * setIsLogin and setIsThirdRegiste share the shape (boolean, int, String), so calling one in
     * place of the other still compiles and only the method name tells them apart.
     */
    void setIsLogin(boolean is, int loginType, String token);

    void setBindList(BindListBean bindListBean);

    void setUserInfo(UserInfoBean data);

    void setHTData(List<HTBean> dataList);

    void setSearchHtData(List<HTBean> dataList, String type);

    void setAvatarData(AvatarTokenBean data);

    void setIsChangeUserAvatar(boolean is);

    void setIsChangeUserInfo(boolean is);

    void setBindWxSucess();

    void setCreatHtData(HTBean htBean, String type);

    /**
     * setDetailData and the setCommentDetail overloads pair a bean with an int, and the interface
     * gives that int no fixed meaning beyond what caller and implementer agree on.
     */
    void setDetailData(DressDetailBean dressDetailBean, int superpos);

    void setSucess(int pos);

    void setIsbindMobile(boolean is, BindMoblieBean bindMoblieBean);

    void setIsChangeMobile(boolean is);

    void setSysMessageNotifyData(List<SystemMessageBean> dataList);

    void setIsChangBakSucess(boolean is);

    void setIsChangePasswordSucess(boolean is);

    void setIsBindThird(boolean is, String type);

    void setJifenList(List<JifenListBean> dataList);

    void setNamePlateInfoData(NamePlateInfoBean data);

    void setNotifyLists(List<NotifyListBean> listBeans);

    void setPostLists(List<HuoDongBean.HostListBean> list);

    void setApplyPostLists(List<ApplyHuoDongBean> list);

    void setApplySucess(boolean is);

    void setCancelTopSucess(boolean is, String type);

    void setTopSucess(boolean is);

    void setData(DongTaiXQBean data);

    void setIsSucess(boolean is);

    void setCareNotifydata(List<CareNotifyBean> dataList);

    void setDeletePostSucess(boolean is);

    /**
     * The four int parameters share one type, so passing replyUserID, postID, pos and level in the
     * wrong order compiles silently, and callers must keep this exact order.
     */
    void setReplyPingLun(String comment, int replyUserID, int postID, int pos, int level);

    void setUserHomeData(UsesrHomeBean usesrHomeBean);

    void setCaredata(List<GuanZhuBean> dataList);

    void setGuanZhudata(List<GuanZhuBean> dataList);

    /**
     * The parameter is declared as ArrayList rather than List, so a caller holding another List
     * type must copy it into an ArrayList first; setMyPhotoWalls and setMyPhotos have the same
     * requirement.
     */
    void setMyTuiJianHsList(ArrayList<TuiJianHsBean> list);

    void setIsUpperSucess(boolean is);

    void setIsLowerSucess(boolean is);

    void setImageData(ImageTokenBean imageTokenBean);

    void setMyPhotoWalls(ArrayList<PhotoWallBean> photoWallBeans);

    /**
     * setCommentDetail is overloaded three times, and the overloads differ only in the first
     * parameter's nested CommentBean type from DongTaiXQBean, DANPINDetailBean or
     * TAOZHUANGDetailBean, so a null first argument needs a cast.
     */
    void setCommentDetail(DongTaiXQBean.CommentBean list, int position);

    void setLiuYanList(List<DongTaiXQBean.CommentBean> list);

    void setPingLun(String type, CommentIdBean commentIdBean);

    void setMyPhotos(ArrayList<MyPhotosBean> dataList);

    void setSearchAll(SearchAllBean dataList, String type);

    void setDynamicData(DynamicsBean dataList);

    void setDynamicListData(DynamicsListBean dataList);

    /**
     * setGuanzhu, setUnGuanzhu, setCareSucess and setUnCareSucess report the outcome as an int
     * rather than a boolean, so the int values that count as success are a contract between caller
     * and implementer.
     */
    void setGuanzhu(int sucess, int userid);

    void setUnGuanzhu(int sucess, int userid);

    void setUnGuanzhuTopic(boolean data);

    /**
     * setDianZan and setUnDianZan carry only the post id with no flag, so the call alone signals
     * the outcome.
     */
    void setDianZan(int postid);

    void setUnDianZan(int postid);

    void setUnCareSucess(int sucess, int userid);

    void setCareSucess(int sucess, int userid);

    void setHuoDongPingLunSucess(String type, CommentIdBean bean, String msg);

    /**
     * With a Boolean argument, overload resolution picks this method through unboxing, and a null
     * Boolean throws NullPointerException at the call site before the implementer runs.
     */
    void setData(boolean data);

    void setHuoDongXQData(HuoDongXQBean dataList);

    void setQuitHuoDongSucess(boolean data);

    void setHuoDongHomedata(HuoDongBean dataList);

    void setHuoDongLists(List<HuoDongListBean> dataList);

    void setTopicData(TopicHomeBean topiclist);

    void setGuanzhuTopic(boolean data);

    void setQiniuDomain(QiNiuDomainBean qiNiuDomainBean);

    void setIsPublishSucess(boolean is);

    void setShenHeSucess(boolean is);

    void setChaoZanInfo(List<ChaoZanBean> dataList);

    void setMessageData(List<PrivateLetterBean> dataList);

    void setData(ImageTokenBean imageTokenBean);

    void setMessageReaddata(MessageReadBean messageReadBean);

    void setChengjiuRed(ChengJiuRedBean bean);

    void setNamePlateInfoData2(NamePlateInfoBean bean);

    void setWXpayinfo(WXBuyBean wxBuy);

    void setBoutiqueList(List<DressUpBean> dataList);

    void setTuiJianList(List<DressUpBean> dataList);

    void setDressListData(List<DressUpBean> dataList);

    void setRegisterNew(RegisterNewBean registerNewBean);

    void setSharedSucess(boolean s);

    void setAdress(AdressBean adress);

    void setIsSortAllDress(boolean is);

    void setIsAddSucess(boolean is);

    void setQQpayinfo(QQgoodBean jifenZFBean);

    void setAlPay(ALBean jifenZFBean);

    void setJinYanData(JinYanBean jinYanBean);

    void setIsThirdRegiste(boolean is, int loginType, String token);

    void setIsResgiter(boolean is);

    void setGroupList(List<GroupBean> beans);

    void setCollection(boolean is, int id);

    /**
     * This callback and the others with no arguments carry no data, so the call itself is the
     * whole signal.
     */
    void setTiXianSucess();

    void setCommentDetail(DANPINDetailBean.CommentBean commentBean, int superpos);

    void setPrivateMessagelist(List<PrivateMessageListBean> privateLetterBeans);

    void setNoticeInfo(NoticeInfoBean bean);

    void setDelCollection(boolean is, int id);

    void setMan(SearchUserBean userBean,String type);

    void setManEM(SearchEMBean searchEMBean);

    void setTzCommentList(List<TAOZHUANGDetailBean.CommentBean> data);

    void setdeleSucess(boolean is);

    /**
     * Unlike most callbacks here, the error arrives as message text rather than a boolean flag.
     */
    void setDeleterr(String errmessage);

    void setRemoveSucess(int pos);

    void setIsDeleted(boolean is, int pos, int lookType);

    void setblackInfo(List<BlackManBean> dataList);

    /**
     * The Al and QQ purchase callbacks pair a payment bean with a type String, while the setpurMB
     * variants below take only the bean.
     */
    void setpurIsSucessAl(ALBean alBean, String type);

    void setpurIsSucessQQ(QQgoodBean jifenZFBean, String type);


    /**
     * Arguments are positional, and buyType and intergral are both int while type and msg are both
     * String, so swapping either pair compiles unnoticed.
     */
    void setpurIsSucess(boolean is, int buyType, String type, int intergral, purgoodBean purgoodBean, JifenZFBean jifenZFBean, String msg);

    void pullBlackSucess(boolean is);

    void setIsBlack(boolean is, int userID);

    void setpurMBIsSucess(purgoodBean purgoodBean);

    void setpurMBIsSucessAl(ALBean alBean);

    void setpurMBIsSucessQQ(QQgoodBean qQgoodBean);

    void setGiveDressSucess(boolean is);

    void setgetVipgoodSucess(boolean is);

    void setmaincarddata(boolean is);

    void setaddcarddata(boolean is);

    void setdelcarddata(boolean is);

    void setcardDesignlist(List<MingPianListBean> dataList);

    void setMyMingPaiData(List<MyMingPaiListBean> dataList);

    void setreplyCommentSucess(boolean is, int type, String msg);

    void setdelCommentSucess(boolean is, int pos);

    void setShopTagSucess(boolean is);

    void setCompleteLabel();

    void setIsSendcode(boolean is);

    void setsetDesignlist(List<UserDesignBean> dataList);

    void setShopUser(List<ShopUserBean> shopUserList);

    void setSignSucess(boolean is, SignBean signBean);

    void setCompleteAnswer();

    void setIsAnswer(IsQuestionBean isQuestionBean);

    void setreportSucess(boolean is);

    void setDressupInfo(DressupinfoBean dressupinfoBean);

    void setShopData(ShopDataBean userInfoBean);

    void setPlazaData(List<PlazaBean> dataList);

    void setUsedOranmentSucess(boolean is);

    void setMedalData(MedalBean bean);

    void setMyShopData(MyShopDataBean myShopDataBean);

    void setUsePropSucess(boolean is, int typeID);

    void setreFoundSucess();


    void setRedPointData(List<DressUpRedPointBean> dataList);

    /**
     * The int comes after the bean here, while setDressList puts its int first, so callers must
     * follow each method's own parameter order.
     */
    void setMyShopList(MyShopPublishListBean publishListBeans, int num);

    void setIsSaveMaster(boolean is, int id);

    void setForbiddenData(Extra_data baseEntity);

    void setAllTag(AllTagBean bean);

    void setIsTuiJianSucess(boolean is, String id, String type);

    void setShopCollections(List<CollectinoShopListBean> dataList);

    void setIsReceiver(boolean is, int id);

    void setUsedSucess(boolean is);

    void setDressList(int num, List<UserPictureBodyBean> dataList);

    void setMyAssetData(AssetBean assetBean);

    void setJIfenData(List<JifenGoodBean> dataList);

    void setDressGiftList(GiftAllBean dataList);

    void setVipInfo(VipInfoBean vipInfoBean);

    void setIsTopSucess(boolean is, String isTop);

    void setAliasSucess(boolean is, String alias);

    void setCommentData(List<DongTaiXQBean.CommentBean> dataList);

    void setOtherShopData(OtherShopDataBean otherShopDataBean);

    void setUnbindSucess(boolean is);

    void setCommentDetail(TAOZHUANGDetailBean.CommentBean commentBean, int superpos);

    /**
     * Nothing in the interface pairs showLoadingDialog with dismissLoadingDialog, so the caller
     * must issue the dismiss on every path, including failure paths.
     */
    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void setCannelPingbi();

    void setDressLishiData(List<DressLishiBean> dataList);

    void setTzDetailData(TZDetails dataList, int payInfo);

    void setTzDpData(DANPINDetailBean tzDpDetailBean);

    void setTzDpCommentList(List<DANPINDetailBean.CommentBean> dataList);

    void setMyProps(List<propsBean> list);

    void setIsdelDress(boolean is, int pos);

    void setMyChengJiuData(List<ChengJiuBean> dataList);

    void setIsgetDress(boolean is, int pos, int type, String msg);

    void setIsdeleDress(boolean is, int pos, int type);

    void setIsdeleGoods(boolean is, int pos);

    void setIsSave(boolean is, DesignIdBean designIdBean);

    void setIsdeleAllDress(boolean is);

    void setRankData(List<GoodRankBean> dataList);

    void setIsPurFailFor(int type);

    void setFansdata(List<FansBean> dataList);

    void setcode(String code);

    void setnewVersion(boolean is, APPVersionBean appVersionBean);

    void setSingInList(List<SignInBean> signInBeans);

    void setClearSucess(boolean is);

    /**
     * goStop takes a message String, while goTologin and gotoDelGuanZhus take no arguments at all.
     */
    void goStop(String msg);

    void gotoDelGuanZhus();

    void setIsPurSucess(boolean is, String code, int num, String message);

    void goTologin();

    void setLiBaoXiangQing(List<LiBaoXiangQingBean> liBaoXiangQingBeans);

    /**
     * Four Strings follow the flag, so mixing up their order compiles silently and callers must
     * keep this exact order.
     */
    void setChangeAdress(boolean is, String s, String s1, String s2, String trim);

    void getLiBaoSucess();


    /**
     * The flag, int id and message are positional; setreplyCommentSucess uses a similar boolean,
     * int and String order.
     */
    void setDelReplySucess(boolean is, int PingLunID, String msg);

    void setShopCommentSucess();

    void setShopCommentOpen(int forbidSpeak);

    void setShopDress(int pos, ShopDressBean rowsBeans);

    void setIsBind(boolean is, int bindType, String type);

    void setShopTz(List<DressUpBean> dataList);

    void setShoucang(int postID);

    void setUnShoucang(int postID);

    void setShopTzCollections(List<DressUpBean> dataList);

    /**
     * Despite its "is" prefix, this method returns void, so it is a callback that receives a
     * result and not a query.
     */
    void isCheckCode(boolean is, String type, String msg);

    void setIsNew(RemindBean beans, String type);

    void setMessageNotifyData(List<MessageNotifyBean> dataList);

    void setEditIsSucess(boolean is);

    void setIsCancle(boolean is, int pos);

    void setVoteSelectSucess(boolean is);

    /**
     * The user id arrives as a String here, while setGuanzhu and setIsBlack take user ids as int,
     * so callers must convert to match each method.
     */
    void setaddUserLike(boolean is, String userID);

}
