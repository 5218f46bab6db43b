/*
 * Loads the follow, fan, special-follow and care-notice lists and sends follow, unfollow, care,
 * uncare and fan-removal actions, each as one RxJava request built from ApiManager.getService().
 * Every call runs its request on the io scheduler, hands its Disposable to the base presenter's
 * addDisposable as it subscribes, and delivers results on the Android main thread. List loads show
 * a loading dialog, turn the BaseBean envelope into either its data or its message, and give the
 * view a List or null. Actions skip the dialog and switch on the envelope's code directly. Codes
 * 401 and 402 always go to view.goTologin() and view.goStop(message), and stream failures always
 * go to ExceptionHelper.handleException.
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
 * Presenter for the follow, fan and special-follow ("care") lists and their actions. Lists come
 * back to the view as a List or null; actions report the row position given by the caller, which
 * is not sent to the server.
 */
public class FollowPresenterImpl extends BasePresenterImpl<MoeetContracts.DesignPriceView> implements MoeetContracts.DesignSharePresenter {

    /**
     * Passes the view to the base presenter; every method below reaches it through the inherited
     * view field.
     */
    public FollowPresenterImpl(MoeetContracts.DesignPriceView view) {
        super(view);
    }

    @Override
    public void getCareList(int loginId, String token) {
        // Fetches the whole care list for loginId and token in one request with no page, unlike
        // the three paged loads below, which pass page on unchanged.
        ApiManager.getService().getCareList(loginId, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because it sits below subscribeOn, this runs on the thread that called
                        // the method, before the request moves to io. The Disposable is therefore
                        // registered and the dialog shown before any result or error can arrive.
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        // String.valueOf logs a null message as "null" instead of failing.
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        // Only code "200" yields the data. Every other code, including 401 and 402
                        // after their view calls, falls through to return the message, so the
                        // subscriber gets a String rather than a List. If the value returned here
                        // is null, RxJava 2's map signals a NullPointerException, which goes to
                        // the error consumer instead of the success one.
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
                        // Anything but a List clears the view's list. For example, a 401 envelope
                        // calls goTologin() in map, returns its String message, and ends here as
                        // setCaredata(null); a 200 whose data is not a List also ends as null.
                        if (o instanceof List) {
                            view.setCaredata((List) o);
                        } else {
                            view.setCaredata(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is null-checked before it is touched, and its list is cleared
                        // so it leaves the loading state with nothing shown. handleException runs
                        // whether or not the view is there.
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setCaredata(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void loadFans(int loginId, String token, int page) {
        // Same flow as getCareList, with page passed to getFans unchanged. The List for that page,
        // or null, goes to setFansdata.
        ApiManager.getService().getFans(loginId, token, page)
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
                        // Same dispatch as getCareList: data only for "200", the message for every
                        // other code.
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
                            // A non-List result, such as the message of a failed call, reaches the
                            // view as null rather than as an empty list.
                            view.setFansdata((List) o);
                        } else {
                            view.setFansdata(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setFansdata(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void loadFollows(int loginId, String token, int page) {
        // Same flow with getFollowers. The result goes to setGuanZhudata, the slot that
        // loadFollowsFiltered also fills.
        ApiManager.getService().getFollowers(loginId, token, page)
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
                        // Data only for "200". A 401 or 402 still returns the message after its
                        // view call, so the list below is cleared as well.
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
                            view.setGuanZhudata((List) o);
                        } else {
                            view.setGuanZhudata(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setGuanZhudata(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getCareNotifyList(int loginId, String token, int page) {
        // Same flow with getCareNotices. The page of care notices, or null, goes to
        // setCareNotifydata.
        ApiManager.getService().getCareNotices(loginId, token, page)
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
                        // Only "200" returns the notices; every other code returns the message,
                        // which the subscriber turns into null.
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
                            view.setCareNotifydata((List) o);
                        } else {
                            view.setCareNotifydata(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setCareNotifydata(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void loadFollowsFiltered(int loginId, String token, String type, String nickname) {
        // Filters through searchFans by type and nickname, with no page. Like loadFollows it
        // reports to setGuanZhudata, so a filtered result and a plain page share one view slot and
        // the later one replaces the earlier.
        ApiManager.getService().searchFans(loginId, token, type, nickname)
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
                        // Same code dispatch as the other list loads.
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
                            // The same List-or-null rule applies to the filtered result.
                            view.setGuanZhudata((List) o);
                        } else {
                            view.setGuanZhudata(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setGuanZhudata(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Unlike the list loads, the actions show no dialog and receive the BaseBean itself, because
     * there is no data to unwrap. position is final so the anonymous consumers can capture it; it
     * is only echoed back to the view.
     */
    @Override
    public void removeFan(int loginId, String token, final int userId, final int position) {
        ApiManager.getService().removeFan(loginId, token, userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registered before the request starts, so a disposal through the base
                        // presenter can also cut off a removal still in flight.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Only "200" counts as success, reported with position alone. Any code
                        // besides 200, 401 and 402 shows the server's message as a short toast and
                        // leaves the row as it was.
                        if (baseBean.getCode().equals("200")) {
                            view.setRemoveSucess(position);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream failure never calls the view, so the row stays unchanged and
                        // only handleException reacts.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void follow(int loginId, String token, final int userId, final int position) {
        // Like removeFan, except that success passes both position and userId to setGuanzhu.
        ApiManager.getService().followUser(loginId, token, userId)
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
                        // Codes are checked in order, and 30264 has its own branch ahead of the
                        // toast fallback.
                        if (baseBean.getCode().equals("200")) {
                            view.setGuanzhu(position, userId);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else if (baseBean.getCode().equals("30264")) {
                            // The follow limit (1000) is reached; the view offers to unfollow some.
                            view.gotoDelGuanZhus();
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure leaves the follow state on screen as it was.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void unfollow(int loginId, String token, final int userId, final int position) {
        // Same shape as follow, without the 30264 branch. Success calls setUnGuanzhu with the row
        // and user.
        ApiManager.getService().unfollowUser(loginId, token, userId)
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
                        // Any other code is shown only as a toast, so the row keeps its followed
                        // state.
                        if (baseBean.getCode().equals("200")) {
                            view.setUnGuanzhu(position, userId);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else {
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

    @Override
    public void care(int loginId, String token, final int userId, final int position) {
        // Same shape as unfollow. Success reports through setCareSucess with the row and user.
        ApiManager.getService().careUser(loginId, token, userId)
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
                        // 401 and 402 are handled as in every other method. Other codes only toast
                        // the message.
                        if (baseBean.getCode().equals("200")) {
                            view.setCareSucess(position, userId);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else {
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

    @Override
    public void uncare(int loginId, String token, final int userId, final int position) {
        // Same shape as care, with cancelCare on the server and setUnCareSucess on success.
        ApiManager.getService().cancelCare(loginId, token, userId)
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
                        // Success echoes position and userId. Every other outcome leaves the
                        // view's care state untouched.
                        if (baseBean.getCode().equals("200")) {
                            view.setUnCareSucess(position, userId);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else {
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
