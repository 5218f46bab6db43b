/*
 * Fetches one user's profile from the server when UserCacheManager has no fresh entry for that id,
 * saves the first returned user to that cache and passes it to the caller. getUserAvatar stores
 * the callback in a field and starts an RxJava request on the io scheduler whose result reaches
 * setblackInfo on the main thread. A fresh cache entry means no request and no callback at all, so
 * callers must read the cache themselves in that case.
 */
package com.lannelix.moeet.Utils;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.cache.UserCacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EMUserUtils {
    private UserCallback userCallback;

    public void getUserAvatar(String loginid, UserCallback callback) {
            String token = SPUtils.getInstance("UserInfo").getString("token");
            // myloginid defaults to "0" and goes through Integer.parseInt, so a non-numeric stored
            // value throws before the request; the requested id is sent in brackets, as "[7]".
            String myloginid = SPUtils.getInstance("UserInfo").getString("loginid", "0");
            userCallback = callback;
            if (UserCacheManager.notExistedOrExpired(loginid)) {
                ApiManager.getService().getMultipleUsers(Integer.parseInt(myloginid), token, "[" + loginid + "]")
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                            }
                        })
                        .map(new Function<BaseBean, Object>() {
                            @Override
                            public Object apply(BaseBean response) throws Exception {
                                Log.d("TAG", String.valueOf(response.getMessage()));
                                // Code "200" yields the data and any other code the message, so
                                // only a List reaching the subscriber counts as success; "401"
                                // also calls goTologin.
                                if (response.getCode().equals("200")) {
                                    return response.getData();
                                } else if (response.getCode().equals("401")) {
                                    goTologin();
                                    return response.getMessage();
                                } else {
                                    return response.getMessage();
                                }

                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())//在主线程中操作回调
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object msg) throws Exception {
                                dismissLoadingDialog();
                                // Non-list results and errors both end in setblackInfo(null),
                                // which does nothing, so failures neither touch the cache nor call
                                // back.
                                if (msg instanceof List) {
                                    List<BlackManBean> resultBeans = (List<BlackManBean>) msg;
                                    for (int i = 0; i < resultBeans.size(); i++) {
                                        //设置type为1，从网络加载
                                        resultBeans.get(i).setType(1);
                                    }

                                    setblackInfo(resultBeans);
                                } else {
                                    setblackInfo(null);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                setblackInfo(null);
                                dismissLoadingDialog();
                                ExceptionHelper.handleException(throwable);
                            }
                        });
            }
    }

    //保存到本地并回调
    public void setblackInfo(List<BlackManBean> backMans) {
        if (backMans != null) {
            if (backMans.size() > 0) {
                // Only the first user is saved and passed on, and the cache is written even when
                // no callback is set.
                UserCacheManager.save(backMans.get(0).getUser_id(), backMans.get(0).getNick_name(),backMans.get(0).getAvatar(), backMans.get(0).getUnique_id(),backMans.get(0).getAlias());
                if (userCallback != null) {
                    userCallback.setUser(backMans.get(0));
                }
            }
        }
    }
    //展示loading窗
    public void showLoadingDialog(String loading) {
    }
    //取消loading窗
    public void dismissLoadingDialog() {
    }
    //去登录
    public void goTologin() {
    }
}
