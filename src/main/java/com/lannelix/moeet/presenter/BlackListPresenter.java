/*
 * Loads the blacklist, a batch of users by ids, the notice list and the activity list, and removes
 * a user from the blacklist. Each call subscribes on the io scheduler and registers its
 * subscription through addDisposable. The server's BaseBean is then unwrapped by code: "200"
 * passes data on, "401" and "402" call the view's login and stop handlers. Results reach the view
 * on the main thread, and every failure ends with a null list handed to the view. Null data from
 * the map step becomes an error that ExceptionHelper logs but does not show.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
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

/**
 * Presenter for the blacklist, group member lookup and the notice and activity lists. Lists come
 * back to the view as a List or null; removing from the blacklist reports the row position given
 * by the caller, which is not sent to the server.
 */
public class BlackListPresenter extends BasePresenterImpl<MoeetContracts.DesignUploadView> implements MoeetContracts.DesignCommentPresenter {

    public BlackListPresenter(MoeetContracts.DesignUploadView view) {
        super(view);
    }

    @Override
    public void getBlackList(int loginId, String token, int page, int size) {
        // doOnSubscribe sits after subscribeOn, so it runs on the calling thread at subscribe
        // time. The loading dialog therefore opens before the request is sent on the io thread.
        ApiManager.getService().getBlacklist(loginId, token, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        // getCode() must not be null. If it is, equals throws an NPE with no
                        // message, and ExceptionHelper shows its generic failure toast.
                        if (baseBean.getCode().equals("200")) {
                            // RxJava forbids a null result from map. If data is null, the stream
                            // fails with "The mapper function returned a null value".
                            // ExceptionHelper matches that text and stays silent, and the error
                            // consumer below still clears the list.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // Every non-200 code, including 401 and 402 after their handlers, ends up
                        // here. The message string is not a List, so the view receives null. For
                        // example, code "500" with message "busy" gives setblackInfo(null) and no
                        // toast. A null message falls into the silent null-mapper path instead.
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Only a List counts as a result. Data of any other shape, such as a JSON
                        // object that Gson read as a map, is passed on as null.
                        if (o instanceof List) {
                            view.setblackInfo((List) o);
                        } else {
                            view.setblackInfo(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading dialog is closed and the list reset before the error is
                        // reported. The view therefore always leaves the loading state, whatever
                        // kind of failure occurred.
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setblackInfo(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getUsersInfo(int loginId, String token, String ids) {
        // The ids string is passed to the service unchanged. The users that come back go to
        // setblackInfo, the same view callback the blacklist uses, so both results land in one
        // place on the view.
        ApiManager.getService().getMultipleUsers(loginId, token, ids)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o instanceof List) {
                            view.setblackInfo((List) o);
                        } else {
                            view.setblackInfo(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setblackInfo(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void loadNoticeList(int loginId, String token, int page, String equipment, String openTime, String isTourist) {
        // No loading dialog is opened here, though the success and error consumers still call
        // dismissLoadingDialog. Code handling and the null rules are the same as for the
        // blacklist.
        ApiManager.getService().getNoticeList(loginId, token, page, equipment, openTime, isTourist)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o instanceof List) {
                            // Notices use setNotifyLists. A null there means an error, a non-200
                            // code or empty data, and the view cannot tell these apart.
                            view.setNotifyLists((List) o);
                        } else {
                            view.setNotifyLists(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setNotifyLists(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void loadActivityList(int loginId, String token, int page, String equipment, String openTime, String isTourist) {
        // Same pipeline as the notice list with the same arguments, fetched from the activity
        // endpoint and delivered through setHuoDongLists.
        ApiManager.getService().getActivityList(loginId, token, page, equipment, openTime, isTourist)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o instanceof List) {
                            view.setHuoDongLists((List) o);
                        } else {
                            view.setHuoDongLists(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setHuoDongLists(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void removeBlack(int loginId, String token, int userId, final int position) {
        // There is no map step, so BaseBean reaches the main thread unchanged and the null-mapper
        // case cannot occur. Only userId goes to the server. position is kept final so the
        // subscriber can pass it back.
        ApiManager.getService().removeFromBlacklist(loginId, token, userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean.getCode().equals("200")) {
                            // The view gets back the same position it passed in. If its list
                            // changed while the request was running, that index may point at a
                            // different row.
                            view.setRemoveSucess(position);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else {
                            // Codes other than 200, 401 and 402 show the server's own message.
                            // Transport and parse failures go to ExceptionHelper instead.
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
