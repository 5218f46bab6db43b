/*
 * Presenter that sends the app's account-level server requests and hands each result to the
 * attached view: version check, answer status, VIP info and gifts, three purchase channels, the
 * daily share and the configured storage domain. Each request method builds its own RxJava chain.
 * The call runs on the io scheduler, and its Disposable goes to addDisposable as soon as the chain
 * is subscribed. The response is reduced to one Object in map, before observeOn. The main-thread
 * subscriber then closes the loading dialog and dispatches on that object's type. The methods
 * share no state except the Gson instance and the inherited view.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.IsQuestionBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.VipInfoBean;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Each request maps a "200" response to its bean (or code) and any other response to the server message;
 * "401" sends the user to login and "402" stops the app with the message.
 */
public class AppPresenterImpl extends BasePresenterImpl<MoeetContracts.AppView> implements MoeetContracts.AppPresenter {
    /**
     * Hands the view to the base presenter; every lambda below reaches it through the inherited
     * view field rather than through a reference of its own.
     */
    public AppPresenterImpl(MoeetContracts.AppView view) {
        super(view);
    }

    /**
     * One Gson instance serves every request. Gson instances are thread-safe, which matters
     * because map runs on io threads and several requests can be in flight at once.
     */
    private final Gson gson = new Gson();

    /**
     * Does no cleanup of its own; the request subscriptions are only registered through
     * addDisposable in each chain.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void checkAppVersion() {
        // Asks for the newest release for this application id on the Android platform. No loading
        // dialog is shown here, although the subscriber dismisses one.
        ApiManager.getService().getLatestVersion("com.lannelix.moeet", "Android")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    // Logs the server message for every response, including successful ones.
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    // getCode is dereferenced directly. A response without a code makes equals
                    // throw inside map, so the chain ends in the error consumer instead of the
                    // success consumer.
                    if (baseBean.getCode().equals("200")) {
                        // Round-trips the untyped data payload through JSON so that Gson fills the
                        // target bean by field name. For example, a payload of {"versionCode":5}
                        // becomes an APPVersionBean whose matching field holds 5.
                        String json = gson.toJson(baseBean.getData());
                        return gson.fromJson(json, APPVersionBean.class);
                    } else {
                        // These view calls sit inside map, upstream of observeOn, so they run on
                        // the io scheduler thread, not the main thread.
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // RxJava 2 rejects a null from map. If getMessage is null, the subscriber
                        // receives a NullPointerException in its error consumer instead of a
                        // value.
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The dialog is dismissed for every emitted value, whether it is a bean or a
                    // server message.
                    view.dismissLoadingDialog();
                    // Only a decoded bean reaches the view. Message strings, including those
                    // already routed to login or stop, are dropped without feedback.
                    if (o instanceof APPVersionBean) {
                        view.setnewVersion(true, ((APPVersionBean) o));
                    }
                }, throwable -> {
                    // Errors cover transport failures, exceptions thrown in map and null results
                    // from map. The view is null-checked before the dialog is closed, then the
                    // throwable is passed on for shared handling.
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void loadIsAnswer(int qq, String token) {
        // Asks the server whether the user has answered. The reply is decoded into IsQuestionBean.
        ApiManager.getService().initSystem(qq, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        String json = gson.toJson(baseBean.getData());
                        return gson.fromJson(json, IsQuestionBean.class);
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    // A non-200 message is ignored here. The view only hears about a successful
                    // decode.
                    if (o instanceof IsQuestionBean) {
                        view.setIsAnswer(((IsQuestionBean) o));
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void loadAlPay(int qq, String token, String subject) {
        // qq, token and subject go to the purchase request unchanged. A success yields the order
        // data the view needs to start payment.
        ApiManager.getService().buyVipWithAlipay(qq, token, subject)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        String json = gson.toJson(baseBean.getData());
                        return gson.fromJson(json, ALBean.class);
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    if (o instanceof ALBean) {
                        view.setAlPay(((ALBean) o));
                    } else {
                        // Any non-bean value is the server's message string and is shown as a
                        // short toast. Null cannot reach this point, because map rejects it first.
                        ToastUtils.showShort(String.valueOf(o));
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void loadVipInfo(int qq, String token) {
        // Fetches the user's VIP status. Only a successful decode updates the view; error messages
        // are dropped.
        ApiManager.getService().getVipInfo(qq, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        String json = gson.toJson(baseBean.getData());
                        return gson.fromJson(json, VipInfoBean.class);
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    if (o instanceof VipInfoBean) {
                        view.setVipInfo(((VipInfoBean) o));
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void receiveVipGift(int qq, String token, int subtype, boolean parabola) {
        // Only subtype is sent to the server. parabola never leaves the device and is echoed back
        // to the view on success.
        ApiManager.getService().receiveVipGift(qq, token, subtype)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        // No payload is decoded for this call. The literal code string "200" is
                        // returned, and the subscriber tests for it by value.
                        return baseBean.getCode();
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    // map returns either "200" or the server message, both Strings, so equality
                    // decides the branch. Any other string is toasted as is.
                    if (o.equals("200")) {
                        // Tells the user the gift was received and can be used from their items,
                        // then passes the caller's parabola flag to the view.
                        ToastUtils.showShort("领取成功,请到我的道具中使用");
                        view.setgetVipgoodSucess(parabola);
                    } else {
                        ToastUtils.showShort(o.toString());
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void loadWxPayInfo(int qq, String token, String issubscribe) {
        // issubscribe is forwarded as a string; this presenter does not inspect it.
        ApiManager.getService().buyVipWithWechat(qq, token, issubscribe)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        String json = gson.toJson(baseBean.getData());
                        return gson.fromJson(json, WXBuyBean.class);
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    if (o instanceof WXBuyBean) {
                        view.setWXpayinfo(((WXBuyBean) o));
                    } else {
                        // A failed order request shows the server message; a successful one hands
                        // the decoded WXBuyBean to the view.
                        ToastUtils.showShort(o.toString());
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void loadQqPayInfo(int qq, String token, String issubscribe) {
        // Same shape as the other purchase calls: issubscribe goes through unchanged, and the
        // reply decodes into QQgoodBean.
        ApiManager.getService().buyVipWithQq(qq, token, issubscribe)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        String json = gson.toJson(baseBean.getData());
                        return gson.fromJson(json, QQgoodBean.class);
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    if (o instanceof QQgoodBean) {
                        view.setQQpayinfo(((QQgoodBean) o));
                    } else {
                        // Non-bean values are server messages and are toasted, as in the other
                        // purchase flows.
                        ToastUtils.showShort(o.toString());
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void shareApp(int qq, String token) {
        // Reports the daily share. As with the gift call, success is carried by the code string
        // rather than by a bean.
        ApiManager.getService().shareDaily(qq, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        return baseBean.getCode();
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    // The view is notified only on success, and always with true. Any other
                    // outcome produces no feedback in this method.
                    if (o.equals("200")) {
                        view.setSharedSucess(true);
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }

    @Override
    public void loadQiniuDomain(int qq, String token) {
        // Requests the configured domain. The reply is decoded into QiNiuDomainBean through the
        // same JSON round trip as the other calls.
        ApiManager.getService().getConfigDomain(qq, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .map((Function<BaseBean, Object>) baseBean -> {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        String json = gson.toJson(baseBean.getData());
                        return gson.fromJson(json, QiNiuDomainBean.class);
                    } else {
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.dismissLoadingDialog();
                    // The view receives the domain only on a successful decode; server messages
                    // are dropped.
                    if (o instanceof QiNiuDomainBean) {
                        view.setQiniuDomain(((QiNiuDomainBean) o));
                    }
                }, throwable -> {
                    if (view != null)
                        view.dismissLoadingDialog();
                    ExceptionHelper.handleException(throwable);
                });
    }
}
