/*
 * Serves a group screen: fetches an image upload token, fetches the group avatar list, and runs
 * five group write operations. The two loads build their own RxJava chains, which read the reply
 * code in map on the io thread and deliver the result on the main thread. Each write method builds
 * a service Observable and passes it with a GROUP_* kind to requestGroup, which shows a loading
 * dialog, reads the whole reply on the main thread, and lets reportGroupResult pick the one view
 * callback for that kind. Every subscription is registered with addDisposable, and failures go to
 * ExceptionHelper.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ImageGroupPresenterImpl extends BasePresenterImpl<MoeetContracts.ImageGroupView> implements MoeetContracts.ImageGroupPresenter {
    private final Gson gson = new Gson();

    public ImageGroupPresenterImpl(MoeetContracts.ImageGroupView view) {
        super(view);
    }


    @Override
    public void loadQiniuToken(int userid, String userToken) {
        ApiManager.getService().getImageToken(userid, userToken)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);

                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG", String.valueOf(bean.getMessage()));
                        if (bean.getCode().equals("200")) {
                            // Unlike the list loader, no Gson conversion happens here: the
                            // consumer casts the data straight to ImageTokenBean.
                            return (bean.getData());
                        } else if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                        // Only the "200" branch returns data, so the consumer passes a token to
                        // the view only on success.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object bean) throws Exception {
                        view.dismissLoadingDialog();
                        if(bean!=null){
                            view.setQiNiuData((ImageTokenBean) bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Only on an error does the view get a null token; the success path skips
                        // the call when there is no data.
                        if (view != null){
                            view.dismissLoadingDialog();
                            view.setQiNiuData(null);
                        }
                        ExceptionHelper.handleException(error);
                    }
                });
    }

    @Override
    public void loadGroupList(int userid, String userToken, String androidId) {
        ApiManager.getService().getGroupAvatars(userid, userToken, androidId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG", String.valueOf(bean.getMessage()));
                        if (bean.getCode().equals("200")) {
                            return (bean.getData());
                        } else if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                        // For codes other than "200", map returns the server message instead of
                        // data, so the consumer can show it.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object bean) throws Exception {
                        view.dismissLoadingDialog();
                        // The consumer uses the value's type to tell success from failure. A "200"
                        // reply with an empty list gives setGroupList(null) and no toast. A reply
                        // of code "500" with message "busy" is not a List, so the view gets null
                        // and "busy" is toasted. A "200" reply whose data is not a List takes the
                        // same failure path, and its toString is shown.
                        if(bean instanceof List){
                            List list = (List) bean;
                            if(list.size()>0){
                                view.setGroupList(list);
                            }else{
                                view.setGroupList(null);
                            }
                        }else{
                            view.setGroupList(null);
                            ToastUtils.showShort(bean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        if (view != null){
                            view.setGroupList(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(error);
                    }
                });
    }

    /**
     * Kinds passed to requestGroup and switched on in reportGroupResult. The values only need to
     * be distinct, and GROUP_REPORT also decides whether a toast is shown on success.
     */
    private static final int GROUP_CREATE = 1;
    private static final int GROUP_AVATAR = 2;
    private static final int GROUP_DESCRIPTION = 3;
    private static final int GROUP_DELETE = 4;
    private static final int GROUP_REPORT = 5;

    /**
     * Creates a group chat on the server, which makes the chat group (its members, size and join
     * rules) as well; the view hears setCreatSucess.
     */
    public void createGroup(int userid, String userToken, String name, String desc, String avatar, String members,
                            int maxUsers, int isPublic, int membersOnly, int allowInvites) {
        // All ten arguments go to the service unchanged; the request starts as soon as
        // requestGroup subscribes.
        requestGroup(ApiManager.getService().createGroup(userid, userToken, name, desc, avatar, members, maxUsers,
                isPublic, membersOnly, allowInvites), GROUP_CREATE);
    }

    /** The view hears setIsChangeUserAvatar. */
    public void updateGroupAvatar(int userid, String userToken, String groupId, String avatar) {
        requestGroup(ApiManager.getService().updateGroupAvatar(userid, userToken, groupId, avatar), GROUP_AVATAR);
    }

    /** The view hears setEditIsSucess. */
    public void updateGroupDescription(int userid, String userToken, String groupId, String description) {
        requestGroup(ApiManager.getService().updateGroupDescription(userid, userToken, groupId, description), GROUP_DESCRIPTION);
    }

    /** Dissolves the group; the view hears setdeleSucess. */
    public void deleteGroup(int userid, String userToken, String groupId) {
        requestGroup(ApiManager.getService().deleteGroup(userid, userToken, groupId), GROUP_DELETE);
    }

    /** The view hears setreportSucess. */
    public void reportGroup(int userid, String userToken, int type, String content, int groupId) {
        requestGroup(ApiManager.getService().reportGroup(userid, userToken, type, content, groupId), GROUP_REPORT);
    }

    /**
     * The group calls share one flow: a "200" reply is a success, any other reply shows the
     * server message ("401" and "402" redirect first), and the view is told which way it went.
     */
    private void requestGroup(io.reactivex.Observable<BaseBean> call, final int kind) {
        // No map step is used, so the whole BaseBean reaches the main thread and the code is read
        // there.
        call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDisposable(disposable);
                    // doOnSubscribe sits after subscribeOn, so it runs on the thread that calls
                    // subscribe. The dialog therefore opens before the request moves to the io
                    // thread.
                    view.showLoadingDialog("");
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.dismissLoadingDialog();
                    // Only "200" counts as success; "401" and "402" are failures that also
                    // redirect.
                    boolean success = "200".equals(bean.getCode());
                    if ("401".equals(bean.getCode())) {
                        view.goTologin();
                    } else if ("402".equals(bean.getCode())) {
                        view.goStop(bean.getMessage());
                    }
                    // A message is toasted on any failure, and on success only for reports.
                    // Example: a report answered "200" with "received" toasts it; a create
                    // answered "200" shows nothing; a delete answered "500" with "denied" toasts
                    // "denied" and then calls setdeleSucess(false). A "401" reply calls goTologin,
                    // toasts a non-empty message, and then reports false.
                    if ((!success || kind == GROUP_REPORT) && !StringUtils.isEmpty(bean.getMessage())) {
                        ToastUtils.showShort(bean.getMessage());
                    }
                    reportGroupResult(kind, success);
                }, throwable -> {
                    // The failure callback runs only when a view is attached; the exception is
                    // handled either way.
                    if (view != null) {
                        view.dismissLoadingDialog();
                        reportGroupResult(kind, false);
                    }
                    ExceptionHelper.handleException(throwable);
                });
    }

    /**
     * Maps a kind to its view callback and passes the success flag through unchanged.
     */
    private void reportGroupResult(int kind, boolean success) {
        switch (kind) {
            case GROUP_CREATE:
                view.setCreatSucess(success);
                break;
            case GROUP_AVATAR:
                view.setIsChangeUserAvatar(success);
                break;
            case GROUP_DESCRIPTION:
                view.setEditIsSucess(success);
                break;
            case GROUP_DELETE:
                view.setdeleSucess(success);
                break;
            // The default case covers GROUP_REPORT, and it would also catch any kind value not
            // listed above.
            default:
                view.setreportSucess(success);
                break;
        }
    }
}
