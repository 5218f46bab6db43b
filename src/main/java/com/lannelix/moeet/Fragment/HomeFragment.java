/*
 * A fragment with no presenter: initPresenter returns null, and every view callback it overrides
 * has an empty body. Login, registration, follow, upload-token, payment and version results
 * delivered to it are therefore ignored.
 */
package com.lannelix.moeet.Fragment;

import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;

import java.util.List;

public class HomeFragment extends BaseFragment{
    /**
     * No presenter is supplied, so nothing in this fragment issues requests.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    /**
     * The invite-code check result and both strings are dropped.
     */
    @Override
    public void isCheckCode(boolean istrue, String invatecode, String uid) {

    }

    @Override
    public void setCannelPingbi() {

    }

    @Override
    public void setData(boolean isTourst) {

    }

    @Override
    public void setDongTaiList(List dongTaiList) {

    }

    @Override
    public void setGuanzhu(int isguanzhu, int position) {

    }

    @Override
    public void setIsBind(boolean isbind, int id, String info) {

    }

    @Override
    public void setIsBlack(boolean isBlack, int isFollowUser) {

    }

    @Override
    public void setIsChangeUserInfo(boolean istrue) {

    }

    @Override
    public void setIsLogin(boolean isboor, int userid, String info) {

    }

    @Override
    public void setIsResgiter(boolean isRegier) {

    }

    @Override
    public void setIsSendcode(boolean isboor) {

    }

    @Override
    public void setIsThirdRegiste(boolean isRegier, int userid, String info) {

    }

    /**
     * Upload token and domain replies are ignored here, so nothing is stored for later uploads.
     */
    @Override
    public void setQiNiuData(ImageTokenBean bean) {

    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean bean) {

    }

    @Override
    public void setSharedSucess(boolean issucess) {

    }

    @Override
    public void setUnGuanzhu(int isUnguanzhu, int position) {

    }

    @Override
    public void setUserInfo(UserInfoBean bean) {

    }

    /**
     * Payment details are ignored, so no payment flow starts from this fragment.
     */
    @Override
    public void setWXpayinfo(WXBuyBean bean) {

    }

    @Override
    public void setaddUserLike(boolean istrue, String info) {

    }

    @Override
    public void setcode(String code) {

    }

    /**
     * The version check result is ignored, so no update prompt comes from here.
     */
    @Override
    public void setnewVersion(boolean newVersion, APPVersionBean bean) {

    }

}
