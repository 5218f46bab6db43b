/*
 * Resolves one group's name, ids and avatar for a caller, using a JSON list cached under
 * "GroupAvatar" in the "UserInfo" preferences when it can and the server otherwise. getGroupAvatar
 * stores the callback in a field, searches the cache, and either calls back at once or starts an
 * RxJava request whose result reaches setGroupList on the main thread. setGroupList hands the
 * first fetched group to the callback and merges the fetched list into the cached one before
 * writing it back. Because the callback is a field, a later call on the same instance replaces the
 * callback that an earlier pending request will reach.
 */
package com.lannelix.moeet.Utils;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.GroupBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EMGroupUtils {
    private GroupCallback userCallback;
    /**
     * Holds the cached entry matched by the latest lookup; it stays set after the call returns.
     */
    private GroupBean group;

    public void getGroupAvatar(String im_group_id, GroupCallback callback) {
            String token = SPUtils.getInstance("UserInfo").getString("token");
            // loginid defaults to "0" and later goes through Integer.parseInt, so a stored
            // non-numeric value throws NumberFormatException before any request is made.
            String loginid = SPUtils.getInstance("UserInfo").getString("loginid", "0");

            userCallback = callback;
            List<GroupBean> blm = new ArrayList<>();
            String backManData = SPUtils.getInstance("UserInfo").getString("GroupAvatar");
            // Gson returns null for a missing or empty stored string, hence the null check before
            // copying into blm.
            List<GroupBean> backMan = new Gson().fromJson(backManData, new TypeToken<List<GroupBean>>() {
            }.getType());
            blm.clear();

            if (backMan != null) {
                blm.addAll(backMan);
            }
            boolean isExist = false;
            if (blm.size() > 0) {
                // There is no break, so if several cached entries share the id the last one wins;
                // with matches at index 0 and 2, index 2 is used.
                for (int i = 0; i < blm.size(); i++) {
                    if (blm.get(i) != null && blm.get(i).getIm_group_id() != null) {
                        if (blm.get(i).getIm_group_id().equals(im_group_id)) {
                            isExist = true;
                            group = blm.get(i);
                        }
                    }
                }
            }

            if (!isExist) {
                // The id is wrapped in brackets, so id 42 is sent as "[42]".
                ApiManager.getService().getGroupAvatars(Integer.parseInt(loginid), token, "[" + im_group_id + "]")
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
                                // Maps the response to its data on code "200" and to its message
                                // otherwise, so the subscriber tells success from failure by type;
                                // "401" also calls goTologin first.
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
                                // Only a List result counts as success; a message string goes to
                                // the else branch and is shown with ToastUtils.showShort.
                                if (msg instanceof List) {
                                    List<com.lannelix.moeet.Bean.GroupBean> list = (List<com.lannelix.moeet.Bean.GroupBean>) msg;
                                    // An empty list is passed on as null, and setGroupList ignores
                                    // null, so here and in both failure paths the callback is
                                    // never called.
                                    if (list.size() > 0) {
                                        setGroupList(list);
                                    } else {
                                        setGroupList(null);
                                    }
                                } else {
                                    setGroupList(null);
                                    ToastUtils.showShort(msg.toString());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                setGroupList(null);
                                dismissLoadingDialog();
                                ExceptionHelper.handleException(throwable);
                            }
                        });
            } else {
                // On a cache hit the stored entry is copied field by field into the app's own
                // GroupBean type that GroupCallback takes, and the callback runs before
                // getGroupAvatar returns.
                if (group != null) {
                    com.lannelix.moeet.Bean.GroupBean user = new com.lannelix.moeet.Bean.GroupBean();
                    user.setName(group.getName());
                    user.setIm_group_id(group.getIm_group_id());
                    user.setGroup_id(group.getGroup_id());
                    user.setAvatar(group.getAvatar());
                    userCallback.setGroupBean(user);
                }
            }
    }

    //保存到本地并回调
    public void setGroupList(List<com.lannelix.moeet.Bean.GroupBean> backMans) {
        if (backMans != null) {
            if (backMans.size() > 0) {
                // Saving happens only inside this check, so with no callback set the fetched list
                // is not cached either.
                if (userCallback != null) {
                    // The callback receives only the first fetched group, before the cache is
                    // touched, so a failure while saving does not stop it.
                    userCallback.setGroupBean(backMans.get(0));
                    //更新这个家伙的数据
                    //添加list到缓存，如果各种存在则更新，不存在不动
                    try {
                        String backMan = SPUtils.getInstance("UserInfo").getString("GroupAvatar");
                        List<GroupBean> backMansl = new ArrayList<>();
                        if (!StringUtils.isEmpty(backMan)) {
                            backMansl =  new Gson().fromJson(backMan, new TypeToken<List<GroupBean>>() {
                            }.getType());
                            // The saved list is the fetched list followed by each cached entry
                            // whose id it lacks: fetched [B] with cached [A, B] saves as [B, A].
                            // Entries are appended to the caller's list itself.
                            if (backMansl != null && backMansl.size() > 0) {
                                if (backMans.size() > 0) {
                                    for (int k = 0; k < backMansl.size(); k++) {
                                        boolean isExited = false;
                                        for (int kl = 0; kl < backMans.size(); kl++) {
                                            // A cached entry with a null id throws here; the catch
                                            // below swallows it and the stored list stays
                                            // unchanged.
                                            if (backMansl.get(k).getIm_group_id().equals(backMans.get(kl).getIm_group_id())) {
                                                //不添加
                                                isExited = true;
                                            }
                                        }
                                        if (!isExited) {
                                            com.lannelix.moeet.Bean.GroupBean bd = new com.lannelix.moeet.Bean.GroupBean();
                                            bd.setAvatar(backMansl.get(k).getAvatar());
                                            bd.setGroup_id(backMansl.get(k).getGroup_id());
                                            bd.setIm_group_id(backMansl.get(k).getIm_group_id());
                                            bd.setName(backMansl.get(k).getName());
                                            backMans.add(bd);
                                        }
                                    }
                                }
                            }
                        }
                        String jsons = new Gson().toJson(backMans);
                        SPUtils.getInstance("UserInfo").put("GroupAvatar", jsons);
                    } catch (Exception e) {

                    }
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
