/*
 * Connects a MoeetContracts.ShopView to the ApiManager service for shop, dress-up, suit,
 * nameplate, achievement, comment, payment and account-binding requests, with one method per
 * request. Every method builds the same RxJava chain. The call runs on Schedulers.io(), its
 * Disposable goes to addDisposable as the chain is subscribed, results are observed on the Android
 * main thread, and errors end in ExceptionHelper.handleException. Most methods put a mapper
 * between request and subscriber that reads the BaseBean code string: "401" calls goTologin, "402"
 * calls goStop, and "200" becomes a Gson-parsed bean, the raw data or the text "200", while other
 * codes yield null or the server message. The subscriber then usually calls dismissLoadingDialog
 * and passes the result to a view setter or to a toast.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.AssetBean;
import com.lannelix.moeet.Bean.BindListBean;
import com.lannelix.moeet.Bean.ChengJiuRedBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.MyShopPublishListBean;
import com.lannelix.moeet.Bean.NamePlateInfoBean;
import com.lannelix.moeet.Bean.NoticeInfoBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.purgoodBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.BaseView;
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
 * The view field and addDisposable used throughout come from BasePresenterImpl. Each public method
 * starts one independent request; no state is kept between requests apart from the Gson instance
 * below.
 */
public class ShopPresenterImpl extends BasePresenterImpl<MoeetContracts.ShopView> implements MoeetContracts.ShopPresenter {
    /**
     * One Gson instance serves every mapper in the class. Mappers run on io threads, and Gson is
     * documented as thread-safe, so requests running at the same time can share it. It turns
     * getData() results into bean classes by writing them to JSON and parsing that text again.
     */
    private final Gson gson = new Gson();

    /**
     * The view is handed to BasePresenterImpl, which keeps it as the inherited view field that
     * every callback in this class reads.
     */
    public ShopPresenterImpl(MoeetContracts.ShopView view) {
        super(view);
    }

    /**
     * Loads the shop index for userId and usid and hands it to setShopData as a ShopDataBean.
     * type, value and limit are passed to getShopIndex unchanged. The dialog opened on subscribe
     * is closed in both consumers. A failed request ends with setShopData(null), so the view hears
     * back with either data or null.
     */
    @Override
    public void loadShopData(int userId, String usid, String type, String value, String limit) {
        ApiManager.getService().getShopIndex(userId, usid, type, value, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The request is registered as soon as the chain is subscribed, before the
                        // io call starts, so BasePresenterImpl holds its Disposable for the whole
                        // life of the request.
                        addDisposable(disposable);
                        // The dialog opens with an empty text. The success and error consumers
                        // both dismiss it, which also covers responses that produce no data.
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        // The message is logged for every response, before the code decides the
                        // outcome, so failing codes show up in the log as well.
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        // This mapper runs on the io thread because it comes before observeOn, so
                        // goTologin and goStop are called from that thread. Only code "200" yields
                        // data. "401" and "402" call the view and then, like any other code, fall
                        // through to the null return.
                        if (baseBean.getCode().equals("200")) {
                            // getData() is serialized back to JSON and parsed as ShopDataBean,
                            // which binds its contents to that class's fields. A field missing
                            // from the JSON keeps its default value.
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, ShopDataBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // RxJava 2 does not let a mapper emit null, so this return becomes a
                        // NullPointerException. The request then finishes in the error consumer,
                        // which dismisses the dialog and calls setShopData(null).
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        // The dialog is dismissed before the data check, so it closes even when
                        // nothing is forwarded.
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            // The cast matches the mapper, which emits a ShopDataBean on this
                            // path.
                            view.setShopData((ShopDataBean) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is null-checked before the cleanup calls. The throwable still
                        // goes to ExceptionHelper whether or not the view is present.
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // null is how this method tells setShopData that the load failed.
                            view.setShopData(null);
                        }
                        // ExceptionHelper runs after the view cleanup, so the dialog is dismissed
                        // before the throwable is handled.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
    /**
     * Asks remindAchievement for userId and usid and passes the parsed ChengJiuRedBean to
     * setChengjiuRed. Unlike loadShopData, it opens no loading dialog of its own.
     */
    public void loadChengJiuRed(int userId, String usid) {
        ApiManager.getService().remindAchievement(userId, usid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // No showLoadingDialog call follows here, so the request runs without a
                        // dialog.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        // Code routing matches loadShopData. "200" yields a ChengJiuRedBean, "401"
                        // and "402" redirect the view, and every other outcome returns null, which
                        // RxJava 2 turns into an error.
                        if (baseBean.getCode().equals("200")) {
                            String s = gson.toJson(baseBean.getData());
                            // The JSON round trip rebinds getData() to ChengJiuRedBean's fields by
                            // name.
                            return gson.fromJson(s, ChengJiuRedBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        // dismissLoadingDialog runs before the null check, as in the loaders that
                        // do show a dialog.
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setChengjiuRed((ChengJiuRedBean) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setShopData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
    /**
     * Loads one notice, chosen by nid, and hands the NoticeInfoBean to setNoticeInfo. type, value
     * and limit go to getNoticeInfo unchanged. On failure only the dialog is closed; no view
     * setter receives null.
     */
    @Override
    public void loadNoticeInfo(int userId, String usid, int nid, String type, String value, String limit) {
        ApiManager.getService().getNoticeInfo(userId, usid, nid, type, value, limit)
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
                        // Code handling matches the other typed loaders. Any code but "200"
                        // reaches the null return and therefore the error consumer.
                        if (baseBean.getCode().equals("200")) {
                            String s = gson.toJson(baseBean.getData());
                            // NoticeInfoBean is built by the shared Gson instance from the data
                            // after it is written back to JSON.
                            return gson.fromJson(s, NoticeInfoBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            // The bean is forwarded only from a successful parse.
                            view.setNoticeInfo((NoticeInfoBean) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike loadShopData, this error path tells the view nothing beyond
                        // closing the dialog.
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the user's data from getMyAsset and passes an AssetBean to setMyAssetData, with a
     * loading dialog open for the duration. A failure closes the dialog and calls no data setter.
     */
    @Override
    public void loadMyAsset(int userId, String usid) {
        ApiManager.getService().getMyAsset(userId, usid)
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
                        // Only "200" is converted. The redirect codes call the view from this
                        // io-thread mapper and then fall through to the null return.
                        if (baseBean.getCode().equals("200")) {
                            String s = gson.toJson(baseBean.getData());
                            // AssetBean receives only the fields present in the data; absent
                            // fields keep their defaults.
                            return gson.fromJson(s, AssetBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            // The cast matches the mapper, which returns an AssetBean on the only
                            // path that reaches this consumer with a value.
                            view.setMyAssetData((AssetBean) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads nameplate nid through getNameplateInfo and delivers the NamePlateInfoBean to
     * setNamePlateInfoData. loadNamePlateInfoAlt makes the identical request and differs only in
     * the view setter it calls.
     */
    @Override
    public void loadNamePlateInfo(int userId, String usid, int nid) {
        ApiManager.getService().getNameplateInfo(userId, usid, nid)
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
                            String s = gson.toJson(baseBean.getData());
                            // The conversion matches loadNamePlateInfoAlt: the data is
                            // re-serialized and read as NamePlateInfoBean.
                            return gson.fromJson(s, NamePlateInfoBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            // Only a successful parse reaches this call. Every other path ends in
                            // the error consumer, which just closes the dialog.
                            view.setNamePlateInfoData((NamePlateInfoBean) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Makes the same getNameplateInfo request with the same parsing as loadNamePlateInfo. Its
     * result goes to setNamePlateInfoData2 instead, so it reaches the view through a setter
     * separate from loadNamePlateInfo's.
     */
    @Override
    public void loadNamePlateInfoAlt(int userId, String usid, int nid) {
        ApiManager.getService().getNameplateInfo(userId, usid, nid)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, NamePlateInfoBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            // This setter is the only line that differs from loadNamePlateInfo.
                            view.setNamePlateInfoData2((NamePlateInfoBean) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends label to setShopLabel and calls setCompleteLabel on success; any other outcome shows
     * the server message as a short toast. No dialog is opened on subscribe, although the
     * consumers call dismissLoadingDialog.
     */
    @Override
    public void submitComplete(int userId, String usid, String label) {
        ApiManager.getService().setShopLabel(userId, usid, label)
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
                        // The mapper folds the response into a single value: the code "200" on
                        // success, otherwise the server message. The subscriber tests only for
                        // "200". For example, a "401" response calls goTologin here and later
                        // shows its message as a toast.
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // Unlike the data loaders, a failing code returns the message rather than
                        // null, so it reaches the success consumer instead of the error consumer.
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        // The branch is decided by String equality with "200"; any other text is
                        // treated as the failure message.
                        if (baseBean.equals("200")) {
                            view.setCompleteLabel();
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls useGiftPack with goodsName and reports the outcome through setIsPurSucess, with
     * position fixed at 0. On success the text argument is empty and the last argument is "200".
     * On failure both the text and the last argument carry the server message.
     */
    @Override
    public void purchaseGoods(int userId, String usid, String goodsName) {
        ApiManager.getService().useGiftPack(userId, usid, goodsName)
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
                        // As in submitComplete, the single value passed downstream is either "200"
                        // or the server message.
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            // Example: a "200" response yields setIsPurSucess(true, "", 0, "200").
                            view.setIsPurSucess(true, "", 0,(String) baseBean);
                        } else {
                            // Example: a response with code "500" and message "x" yields
                            // setIsPurSucess(false, "x", 0, "x").
                            view.setIsPurSucess(false, (baseBean.toString()), 0,(String) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the achievement list from getAchievements and hands it to setMyChengJiuData when the
     * data is a List. The data is not converted by Gson, so the list elements are whatever type
     * getData() already holds.
     */
    @Override
    public void loadMyChengJiu(int userId, String usid) {
        ApiManager.getService().getAchievements(userId, usid)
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
                            // The raw data object is returned as it is; no bean class is applied.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        // The instanceof test passes only Lists. For anything else no setter is
                        // called and only the dialog is dismissed.
                        if (baseBean != null && baseBean instanceof List) {
                            // The cast is unchecked, so element types are not verified before the
                            // list reaches the view.
                            view.setMyChengJiuData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


    /**
     * Loads the contents for goodsName from getGiftPackInfo. A List result goes to
     * setLiBaoXiangQing. Any other value is reported through setIsPurSucess as a failure, the same
     * setter that purchaseGoods uses.
     */
    @Override
    public void loadLiBaoXiangQing(int userId, String usid, String goodsName) {
        ApiManager.getService().getGiftPackInfo(userId, usid, goodsName)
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
                            // On "200" the raw data is returned; other codes return the server
                            // message, so the subscriber decides by type, not by code.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        // A List is treated as data; any other value is treated as failure text.
                        if (baseBean != null && baseBean instanceof List) {
                            view.setLiBaoXiangQing((List) baseBean);
                        } else {
                            // Example: code "500" with message "x" yields setIsPurSucess(false,
                            // "x", 0, "x"), the same call purchaseGoods makes on failure.
                            view.setIsPurSucess(false, (baseBean.toString()), 0,(String) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the user's nameplates through getMyNameplates and passes a List to setMyMingPaiData.
     * No dialog is shown before the request.
     */
    @Override
    public void loadMyMingPai(int userId, String usid) {
        ApiManager.getService().getMyNameplates(userId, usid)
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
                            // The raw data is returned without Gson conversion. Non-200 codes go
                            // to the null return and on to the error consumer.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null && baseBean instanceof List) {
                            view.setMyMingPaiData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Variant of loadMyMingPai that queries getOtherNameplateList with optionType. Both methods
     * deliver to setMyMingPaiData, so either list reaches the view through the same setter.
     */
    @Override
    public void loadMyMingPaiByType(int userId, String usid, int optionType) {
        ApiManager.getService().getOtherNameplateList(userId, usid, optionType)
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
                            // optionType only shapes the request; the response is handled exactly
                            // as in loadMyMingPai.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null && baseBean instanceof List) {
                            view.setMyMingPaiData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fetches getShopRecommend with type, value and limit and passes a List to setTuiJianList.
     * When the value is not a List, or the request fails, the view gets only dismissLoadingDialog.
     */
    @Override
    public void loadTuiJianList(int userId, String usid, String type, String value, String limit) {
        ApiManager.getService().getShopRecommend(userId, usid, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        // instanceof is false for null, so this single test covers both a missing
                        // value and a non-List value.
                        if (baseBean instanceof List) {
                            view.setTuiJianList((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Submits a withdrawal through cashWithdraw, passing amount, account, realName, type and
     * remark unchanged. Success calls setTiXianSucess; any other outcome shows the server message.
     * amount is sent as given, with no range check in this method.
     */
    @Override
    public void submitWithdraw(int userId, String usid, int amount, String account, String realName, String type, String remark) {
        ApiManager.getService().cashWithdraw(userId, usid, amount, account, realName, type, remark)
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
                            // The single value emitted here is "200" or the server message.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            // setTiXianSucess takes no arguments, so the submitted amount is not
                            // echoed back to the view.
                            view.setTiXianSucess();
                        } else {
                            // The server message is shown as it is; no view setter reports the
                            // failure.
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls receiveAchievement for itemId. position is not sent to the server; it is only passed
     * back to setSucess when the code is "200".
     */
    @Override
    public void confirmItem(int userId, String usid, int itemId, int position) {
        ApiManager.getService().receiveAchievement(userId, usid, itemId)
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
                            // Returns the code or the message, as the other action methods do;
                            // "401" and "402" call the view before falling through to the message.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            // position is captured from the method argument and reaches the view
                            // unchanged.
                            view.setSucess(position);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the getBoutique list and delivers it to setBoutiqueList when it is a List. A failed
     * request or a non-List value produces no view call beyond dismissLoadingDialog.
     */
    @Override
    public void loadBoutique(int userId, String usid, String type, String value, String limit) {
        ApiManager.getService().getBoutique(userId, usid, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        // instanceof also rejects null, so no separate null test is needed before
                        // the cast.
                        if (baseBean instanceof List) {
                            view.setBoutiqueList((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Gives dressId to targetId through giveDressUp. Success calls setGiveDressSucess(true). A
     * failing code shows the server message and skips setGiveDressSucess, so this method only ever
     * passes true to it.
     */
    @Override
    public void giveDress(int userId, String usid, String targetId, int dressId) {
        ApiManager.getService().giveDressUp(userId, usid, targetId, dressId)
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
                            // Returns "200" or the message, and the subscriber compares the result
                            // with "200".
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setGiveDressSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as giveDress but through giveSuit. Both methods report success with
     * setGiveDressSucess(true), so that setter does not tell the two apart.
     */
    @Override
    public void giveDressAlt(int userId, String usid, String targetId, int dressId) {
        ApiManager.getService().giveSuit(userId, usid, targetId, dressId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setGiveDressSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads page of getAuthorRecommend and hands the list to setShopUser, with type, value and
     * limit passed through. The error consumer also calls setShopUser, with null, so the view
     * hears back whether the request succeeds or fails.
     */
    @Override
    public void loadShopUser(int userId, String usid, int page, String type, String value, String limit) {
        ApiManager.getService().getAuthorRecommend(userId, usid, page, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setShopUser((List) baseBean);
                        } else {
                            view.setShopUser(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // Passing null reports the failed load through the same setter that
                            // receives the list.
                            view.setShopUser(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same handling as loadShopUser, but the list comes from getShopTagItems, which takes an extra
     * sort argument. Both methods feed setShopUser.
     */
    @Override
    public void loadShopUserAlt(int userId, String usid, int page, int sort, String type, String value, String limit) {
        ApiManager.getService().getShopTagItems(userId, usid, page, sort, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setShopUser((List) baseBean);
                        } else {
                            view.setShopUser(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setShopUser(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls recommendDressUp for goodsId and reports through setIsTuiJianSucess with a success
     * flag, the server message and the code. Unlike the other action methods, the whole BaseBean
     * is passed downstream, so the view gets the code and message on failure as well.
     */
    public void recommend(int userId, String usid, int goodsId) {
        ApiManager.getService().recommendDressUp(userId, usid, goodsId)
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
                            // Both branches return the same BaseBean. The code test here only
                            // decides whether goTologin or goStop runs first.
                            return baseBean;
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        view.dismissLoadingDialog();
                        // The cast holds because the mapper passes the BaseBean through unchanged
                        // on every code.
                        BaseBean baseBean = (BaseBean) result;
                        // The code is read again on the main thread to pick the flag. Example: a
                        // "402" response calls goStop in the mapper and then
                        // setIsTuiJianSucess(false, message, "402").
                        if (baseBean.getCode().equals("200")) {
                            view.setIsTuiJianSucess(true, baseBean.getMessage().toString(), baseBean.getCode());
                        } else {
                            view.setIsTuiJianSucess(false, baseBean.getMessage().toString(), baseBean.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls setShopTop for goodsId. setIsTopSucess is called in both outcomes: with true and "200"
     * on success, or with false and the server message on failure. A failure also shows that
     * message as a toast.
     */
    @Override
    public void topGoods(int userId, String usid, int goodsId) {
        ApiManager.getService().setShopTop(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsTopSucess(true, baseBean.toString());
                        } else {
                            // The view setter and the toast receive the same message text.
                            view.setIsTopSucess(false, baseBean.toString());
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same reporting as topGoods, but through setSuitTop; both methods share setIsTopSucess.
     */
    @Override
    public void topGoodsAlt(int userId, String usid, int goodsId) {
        ApiManager.getService().setSuitTop(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsTopSucess(true, baseBean.toString());
                        } else {
                            view.setIsTopSucess(false, baseBean.toString());
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls cancelShopTop for goodsId and reports through setCancelTopSucess, with true and "200"
     * or with false and the server message. Unlike topGoods it shows no toast, so the failure text
     * is left to the view.
     */
    @Override
    public void cancelTop(int userId, String usid, int goodsId) {
        ApiManager.getService().cancelShopTop(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setCancelTopSucess(true, baseBean.toString());
                        } else {
                            // The false call carries the message, which is the only place this
                            // method exposes the failure text.
                            view.setCancelTopSucess(false, baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * cancelSuitTop counterpart of cancelTop, with identical reporting through setCancelTopSucess
     * and no toast.
     */
    @Override
    public void cancelTopAlt(int userId, String usid, int goodsId) {
        ApiManager.getService().cancelSuitTop(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setCancelTopSucess(true, baseBean.toString());
                        } else {
                            view.setCancelTopSucess(false, baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends tag to setShopTag. Success calls setShopTagSucess(true) and a failing code shows the
     * message. No dialog is shown on subscribe.
     */
    @Override
    public void shopTag(int userId, String usid, String tag) {
        ApiManager.getService().setShopTag(userId, usid, tag)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setShopTagSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads page of getShopCollectionList. setShopCollections receives the data on success and
     * null when the request fails or the code is not "200", since that path ends in the error
     * consumer.
     */
    @Override
    public void loadShopCollections(int userId, String usid, int page) {
        ApiManager.getService().getShopCollectionList(userId, usid, page)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setShopCollections((List) baseBean);
                        } else {
                            view.setShopCollections(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setShopCollections(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Suit-collection counterpart of loadShopCollections, fed by getSuitCollectionList and
     * delivered to setShopTzCollections under the same null rules.
     */
    @Override
    public void getShopTzCollections(int userId, String usid, int page) {
        ApiManager.getService().getSuitCollectionList(userId, usid, page)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setShopTzCollections((List) baseBean);
                        } else {
                            view.setShopTzCollections(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // On failure null goes to setShopTzCollections.
                            view.setShopTzCollections(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads a page of comments for shopId from getShopCommentList and passes them to
     * setLiuYanList, or null when the request fails. type, value and limit pass through unchanged.
     */
    @Override
    public void getLiuYanList(int userId, String usid, int shopId, int page, String type, String value, String limit) {
        ApiManager.getService().getShopCommentList(userId, usid, shopId, page, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setLiuYanList((List) baseBean);
                        } else {
                            view.setLiuYanList(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setLiuYanList(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads getRecommendShopTags and hands a List to setHTData. It neither shows nor dismisses a
     * loading dialog. A failed request produces no view call, only ExceptionHelper handling.
     */
    @Override
    public void loadHtData(int userId, String usid, String type, String value, String limit) {
        ApiManager.getService().getRecommendShopTags(userId, usid, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        // There is no dismissLoadingDialog here, matching the absence of
                        // showLoadingDialog on subscribe.
                        if (baseBean != null && baseBean instanceof List) {
                            view.setHTData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        BaseView view = ShopPresenterImpl.this.view;
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Searches with keyword through searchShopTags. A completed response calls setSearchHtData
     * with the list, or with null for a non-List value; a failed request calls nothing.
     */
    @Override
    public void searchHt(int userId, String usid, String keyword, String type, String value, String limit) {
        ApiManager.getService().searchShopTags(userId, usid, keyword, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        if (baseBean != null && baseBean instanceof List) {
                            // keyword is the method's own argument and is passed back unchanged
                            // with the result.
                            view.setSearchHtData((List) baseBean, keyword);
                        } else {
                            view.setSearchHtData(null, keyword);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        BaseView view = ShopPresenterImpl.this.view;
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Creates a tag called name through createShopTag and calls setCreatHtData with the parsed
     * HTBean and name. A failed request makes no view call, and the mapper's null return for other
     * codes takes that same error path.
     */
    @Override
    public void creatHt(int userId, String usid, String name) {
        ApiManager.getService().createShopTag(userId, usid, name)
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
                            // The untyped data is written back to JSON and read as HTBean, as the
                            // other typed responses in this class are.
                            return gson.fromJson(gson.toJson(baseBean.getData()), HTBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        // The instanceof test acts as the success signal: only a converted HTBean
                        // is forwarded.
                        if (baseBean != null && baseBean instanceof HTBean) {
                            view.setCreatHtData((HTBean) baseBean, name);
                        } else {
                            // name is echoed even when no HTBean is available, so the view still
                            // receives the requested name.
                            view.setCreatHtData(null, name);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        BaseView view = ShopPresenterImpl.this.view;
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads getGoodsRank for an int rankType and passes the data to setRankData. loadRankByType
     * does the same with getUserLikeRank and a String rankType, so both rankings arrive through
     * one setter.
     */
    @Override
    public void loadRank(int userId, String usid, int rankType, String type, String value, String limit) {
        ApiManager.getService().getGoodsRank(userId, usid, rankType, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setRankData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * getUserLikeRank counterpart of loadRank. Here rankType is a String rather than an int; the
     * dialog and error handling are unchanged.
     */
    @Override
    public void loadRankByType(int userId, String usid, String rankType, String type, String value, String limit) {
        ApiManager.getService().getUserLikeRank(userId, usid, rankType, type, value, limit)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setRankData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads getPublishRecords for the user and passes the data to setDressLishiData. Failures only
     * close the dialog.
     */
    @Override
    public void getDressLishi(int userId, String usid) {
        ApiManager.getService().getPublishRecords(userId, usid)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setDressLishiData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as getDressLishi, using getGiveDressUpRecords with an int type. All three record
     * loaders share setDressLishiData.
     */
    @Override
    public void loadDressLishiByType(int userId, String usid, int type) {
        ApiManager.getService().getGiveDressUpRecords(userId, usid, type)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setDressLishiData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * getReceiveDressUpRecords version, selected by page. Its results go to the same
     * setDressLishiData setter as getDressLishi and loadDressLishiByType.
     */
    @Override
    public void loadDressLishiByPage(int userId, String usid, int page) {
        ApiManager.getService().getReceiveDressUpRecords(userId, usid, page)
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setDressLishiData((List) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes goodsId through deleteShopGoods. When a response arrives, setIsdeleGoods receives
     * the outcome and position, and a failing code also shows the server message. A request error
     * only closes the dialog.
     */
    @Override
    public void deleteGoods(int userId, String usid, int goodsId, int position) {
        ApiManager.getService().deleteShopGoods(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsdeleGoods(true, position);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                            // position is passed back unchanged on the failure branch too.
                            view.setIsdeleGoods(false, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * deleteSuit counterpart of deleteGoods, with identical reporting through setIsdeleGoods.
     */
    @Override
    public void deleteGoodsAlt(int userId, String usid, int goodsId, int position) {
        ApiManager.getService().deleteSuit(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsdeleGoods(true, position);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                            view.setIsdeleGoods(false, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls cancelShopPublish for goodsId. Only success reaches the view, as setIsCancle(true,
     * position). A failing code shows the message and makes no view call.
     */
    @Override
    public void cancelGoods(int userId, String usid, int goodsId, int position) {
        ApiManager.getService().cancelShopPublish(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsCancle(true, position);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Files a report through reportShopGoods with targetId, reason, type and content. The view
     * gets no setter call: success shows a fixed text toast and failure shows the server message,
     * both after the dialog closes.
     */
    @Override
    public void report(int userId, String usid, int targetId, String reason, int type, String content) {
        ApiManager.getService().reportShopGoods(userId, usid, targetId, reason, type, content)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            // This literal is the same as the one in the overload below.
                            ToastUtils.showShort("\u60a8\u7684\u4e3e\u62a5\u5df2\u6536\u5230\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\u3002");
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same as report with an extra subType, sent to the common report endpoint.
     */
    @Override
    public void report(int userId, String usid, int targetId, String reason, int type, int subType, String content) {
        // Only the endpoint and the extra subType differ from the six-argument report; the dialog
        // and toast handling is the same.
        ApiManager.getService().commonReport(userId, usid, targetId, reason, type, subType, content)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            ToastUtils.showShort("\u60a8\u7684\u4e3e\u62a5\u5df2\u6536\u5230\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\u3002");
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Claims libaoId through receiveCumulativeDraw. On success getLiBaoSucess runs first and a
     * fixed short toast follows; on failure only the server message is shown.
     */
    @Override
    public void getLiBao(int userId, String usid, int libaoId) {
        ApiManager.getService().receiveCumulativeDraw(userId, usid, libaoId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            // The view is notified before the toast is queued.
                            view.getLiBaoSucess();
                            ToastUtils.showShort("\u6210\u529f");
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Buys count of goodsName through purchaseShopItems and reports to the view, passing position
     * back in the success and failure calls. The mapper keeps several codes as they are so the
     * subscriber can branch on them. "200" and "202" count as success, "30509" calls
     * setIsPurFailFor(1), and anything else is a failure carrying either "30712" or the server
     * message.
     */
    @Override
    public void buyDress(int userId, String usid, String goodsName, int position, int count) {
        ApiManager.getService().purchaseShopItems(userId, usid, goodsName, count)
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
                        // Logs the code rather than the message, unlike most mappers in this
                        // class.
                        Log.d("TAG", "PurChase:" + baseBean.getCode());
                        // Code table for this mapper: "200", "30509", "202" and "30712" return the
                        // code itself. "401" and "402" call the view and fall through, and all
                        // other codes return the message.
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else if (baseBean.getCode().equals("30509")) {
                            // Returning the code instead of the message lets the subscriber pick
                            // this case out by equality.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("202")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("30712")) {
                            Log.d("TAG", "PurChase=30712----");
                            // This code is kept as a code but has no branch of its own below, so
                            // it reaches setIsPurSucess(false, "30712", position, "30712").
                            return baseBean.getCode();
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        Log.d("TAG", "PurChase accept:" + baseBean.toString());
                        view.dismissLoadingDialog();
                        // Traces: "200" or "202" goes to setIsPurSucess(true, code, position,
                        // code), and "30509" goes to setIsPurFailFor(1). A "401" response, after
                        // goTologin, arrives as its message and goes to setIsPurSucess(false,
                        // message, position, message).
                        if (!baseBean.equals("200") && !baseBean.equals("202")) {
                            if (baseBean.equals("30509")) {
                                view.setIsPurFailFor(1);
                            } else {
                                view.setIsPurSucess(false, baseBean.toString(), position, baseBean.toString());
                            }
                        } else {
                            view.setIsPurSucess(true, baseBean.toString(), position, baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // A request error is reported as a failed purchase with a fixed text
                            // and null as the last argument. It is the only call here where that
                            // argument is not a value from the response.
                            view.setIsPurSucess(false, "\u8d2d\u4e70\u5931\u8d25", position, null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same code handling as buyDress, against the suit purchase endpoint.
     */
    public void buySuit(int userId, String usid, String goodsName, int position, int count) {
        // purchaseSuit takes the same four arguments as purchaseShopItems, so only the endpoint
        // and the log tag differ from buyDress.
        ApiManager.getService().purchaseSuit(userId, usid, goodsName, count)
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
                        Log.d("TAG", "PurChase_tz:" + baseBean.getCode());
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        } else if (baseBean.getCode().equals("30509")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("202")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("30712")) {
                            // The code returned here matches buyDress; only the extra log line is
                            // absent.
                            return baseBean.getCode();
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (!baseBean.equals("200") && !baseBean.equals("202")) {
                            if (baseBean.equals("30509")) {
                                view.setIsPurFailFor(1);
                            } else {
                                view.setIsPurSucess(false, baseBean.toString(), position, (String) baseBean);
                            }
                        } else {
                            view.setIsPurSucess(true, baseBean.toString(), position, (String) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setIsPurSucess(false, "\u8d2d\u4e70\u5931\u8d25", position, null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads another shop's home, chosen by shopId, from getOtherShopHome and delivers an
     * OtherShopDataBean to setOtherShopData, or null when the request fails.
     */
    @Override
    public void getOtherShopData(int userId, String usid, int shopId, String type, String value, String limit) {
        ApiManager.getService().getOtherShopHome(userId, usid, shopId, type, value, limit)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, OtherShopDataBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setOtherShopData((OtherShopDataBean) baseBean);
                        } else {
                            view.setOtherShopData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setOtherShopData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Collects goodsId through collectShopItem. setCollection is called in all three outcomes with
     * the caller's position: true plus a fixed toast on success, false on a failing code, and
     * false after a request error.
     */
    public void collectDress(int userId, String usid, int goodsId, int position) {
        ApiManager.getService().collectShopItem(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            ToastUtils.showShort("\u6536\u85cf\u6210\u529f");
                            // The toast is shown before the view is updated, and only on success.
                            view.setCollection(true, position);
                        } else {
                            view.setCollection(false, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setCollection(false, position);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same handling as collectDress, against the suit collection endpoint.
     */
    public void collectSuit(int userId, String usid, int goodsId, int position) {
        ApiManager.getService().collectSuit(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            ToastUtils.showShort("\u6536\u85cf\u6210\u529f");
                            // As in collectDress, a failing code gets no toast, only
                            // setCollection(false, position).
                            view.setCollection(true, position);
                        } else {
                            view.setCollection(false, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setCollection(false, position);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Removes goodsId from the collection through deleteShopCollection and reports every outcome
     * through setDelCollection with position. No toast is shown on either branch.
     */
    public void uncollectDress(int userId, String usid, int goodsId, int position) {
        ApiManager.getService().deleteShopCollection(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setDelCollection(true, position);
                        } else {
                            view.setDelCollection(false, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setDelCollection(false, position);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same handling as uncollectDress, against the suit un-collection endpoint.
     */
    public void uncollectSuit(int userId, String usid, int goodsId, int position) {
        ApiManager.getService().uncollectSuit(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setDelCollection(true, position);
                        } else {
                            // The message from a failing code is dropped; the view only receives
                            // false.
                            view.setDelCollection(false, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setDelCollection(false, position);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sets imageUrl as the background through changeBackground. setIsChangBakSucess receives true
     * on success, and false on a failing code or a request error; a failing code also shows the
     * server message.
     */
    @Override
    public void changeBackground(int userId, String usid, String imageUrl) {
        ApiManager.getService().changeBackground(userId, usid, imageUrl)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsChangBakSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                            view.setIsChangBakSucess(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setIsChangBakSucess(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the user's own shop home from getMyHome as a MyShopDataBean for setMyShopData, passing
     * null when the request fails. No dialog is opened on subscribe.
     */
    @Override
    public void loadMyShop(int userId, String usid) {
        ApiManager.getService().getMyHome(userId, usid)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, MyShopDataBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setMyShopData((MyShopDataBean) baseBean);
                        } else {
                            view.setMyShopData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setMyShopData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the logged-in user's own profile (avatar and level for the shop header).
     */
    @Override
    public void loadUserInfo(int userId, String usid) {
        // The getUserInfo result is converted to UserInfoBean by the same JSON round trip as the
        // other typed loaders.
        ApiManager.getService().getUserInfo(userId, usid)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, UserInfoBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        // This consumer neither dismisses a dialog nor tests for null. The
                        // mapper's null return for other codes ends in the error consumer, so this
                        // line sees only a UserInfoBean.
                        view.setUserInfo((UserInfoBean) baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure makes no view call, only ExceptionHelper handling.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads page of getPublishList as a MyShopPublishListBean. setMyShopList receives the bean
     * with the requested page on success, and null with 0 on failure, so a page of 0 marks the
     * failure case for the view.
     */
    @Override
    public void loadMyShopList(int userId, String usid, int page) {
        ApiManager.getService().getPublishList(userId, usid, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // only the first page shows the loading dialog
                        if (page == 1) {
                            // Example: page 1 shows the dialog and page 2 does not, yet both
                            // consumers call dismissLoadingDialog for any page.
                            view.showLoadingDialog("");
                        }
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, MyShopPublishListBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            // page is the method argument, passed back unchanged.
                            view.setMyShopList((MyShopPublishListBean) baseBean, page);
                        } else {
                            // The same null-and-0 call appears in the error consumer, which is
                            // where a non-200 code ends up.
                            view.setMyShopList(null, 0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setMyShopList(null, 0);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls lowerShopItem for goodsId. Success calls setIsLowerSucess(true) and a failing code
     * only shows the message. takeDownSuit below is the lowerSuit counterpart.
     */
    public void takeDownDress(int userId, String usid, int goodsId) {
        ApiManager.getService().lowerShopItem(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsLowerSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same handling as takeDownDress, against the suit lower endpoint.
     */
    public void takeDownSuit(int userId, String usid, int goodsId) {
        ApiManager.getService().lowerSuit(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            // takeDownSuit reports success through the same setIsLowerSucess(true)
                            // call as takeDownDress.
                            view.setIsLowerSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Puts goodsId up through upShopItem, passing price, type and count unchanged. Success calls
     * setIsUpperSucess(true); a failure shows the message and makes no view call.
     */
    @Override
    public void upperGoods(int userId, String usid, int goodsId, int price, int type, int count) {
        ApiManager.getService().upShopItem(userId, usid, goodsId, price, type, count)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsUpperSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls upperSuit with goodsId alone. Reporting matches upperGoods, including the shared
     * setIsUpperSucess(true).
     */
    @Override
    public void upperGoodsById(int userId, String usid, int goodsId) {
        ApiManager.getService().upperSuit(userId, usid, goodsId)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsUpperSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same as upperGoods with one more int field (the stock number).
     */
    @Override
    public void upperGoodsBatch(int userId, String usid, int goodsId, int price, int type, int count, int extra) {
        // upShopItemWithNumber receives the upperGoods arguments plus extra, in that order;
        // responses are handled exactly as in upperGoods.
        ApiManager.getService().upShopItemWithNumber(userId, usid, goodsId, price, type, count, extra)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsUpperSucess(true);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Publishes goodsId with goodsName, goodsVal and description through publishShopItem.
     * setIsPublishSucess is called in all three outcomes: true on success, false with a toast on a
     * failing code, and false after a request error.
     */
    @Override
    public void publishGoods(int userId, String usid, int goodsId, String goodsName, String goodsVal, String description) {
        ApiManager.getService().publishShopItem(userId, usid, goodsId, goodsName, goodsVal, description)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setIsPublishSucess(true);
                        } else {
                            view.setIsPublishSucess(false);
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setIsPublishSucess(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Submits goodsName, goodsImg, nickName, goodsVal and description through applyPayShop and
     * reports through setIsPublishSucess as publishGoods does. It never touches the loading
     * dialog: there is no show on subscribe and no dismiss in either consumer.
     */
    @Override
    public void publishGoodsAlt(int userId, String usid, String goodsName, String goodsImg, String nickName, String goodsVal, String description) {
        ApiManager.getService().applyPayShop(userId, usid, goodsName, goodsImg, nickName, goodsVal, description)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        if (baseBean.equals("200")) {
                            view.setIsPublishSucess(true);
                        } else {
                            view.setIsPublishSucess(false);
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.setIsPublishSucess(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Requests payment data from payDeposit for payType and routes the parsed order to a view
     * setter chosen by its bean class. The mapper picks the class from payType; the subscriber
     * picks the setter with instanceof and shows anything else as a toast.
     */
    @Override
    public void payOrder(int userId, String usid, String payType) {
        ApiManager.getService().payDeposit(userId, usid, payType)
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
                            // The JSON text is built once and reused by whichever bean class
                            // payType selects.
                            String json = gson.toJson(baseBean.getData());
                            // the order payload differs per payment channel
                            if (payType != null && !payType.equals("weixin")) {
                                // Traces: payType null or "weixin" parses purgoodBean, and
                                // "zhifubao" parses ALBean. Any other non-null value, for example
                                // "abc", parses QQgoodBean.
                                if (payType.equals("zhifubao")) {
                                    return gson.fromJson(json, ALBean.class);
                                }
                                return gson.fromJson(json, QQgoodBean.class);
                            }
                            return gson.fromJson(json, purgoodBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // Non-200 codes return the server message, a String that matches none of
                        // the three bean types below and so ends in the toast.
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean instanceof purgoodBean) {
                            // Apart from the bean and payType, which is passed back as given, the
                            // arguments here are constants.
                            view.setpurIsSucess(true, 0, null, 1, (purgoodBean) baseBean, null, payType);
                        } else if (baseBean instanceof ALBean) {
                            view.setpurIsSucessAl((ALBean) baseBean, null);
                        } else if (baseBean instanceof QQgoodBean) {
                            view.setpurIsSucessQQ((QQgoodBean) baseBean, null);
                        } else {
                            ToastUtils.showShort(String.valueOf(baseBean));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Applies for a refund of orderId with reason through applyRefundDeposit. Success calls
     * setreFoundSucess and anything else shows the message text.
     */
    @Override
    public void refund(int userId, String usid, int orderId, String reason) {
        ApiManager.getService().applyRefundDeposit(userId, usid, orderId, reason)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setreFoundSucess();
                        } else {
                            ToastUtils.showShort(String.valueOf(baseBean));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends openId, nickName and avatar to bindWechatAccount. Success calls setBindWxSucess and a
     * failing code shows the message.
     */
    @Override
    public void bindWechat(int userId, String usid, String openId, String nickName, String avatar) {
        ApiManager.getService().bindWechatAccount(userId, usid, openId, nickName, avatar)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setBindWxSucess();
                        } else {
                            ToastUtils.showShort(String.valueOf(baseBean));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Binds an account string. Success is reported through setBindWxSucess, the same callback as
     * bindWechat.
     */
    @Override
    public void bindAccount(int userId, String usid, String account) {
        // bindAlipayAccount receives the account string unchanged; no format check happens in this
        // method.
        ApiManager.getService().bindAlipayAccount(userId, usid, account)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setBindWxSucess();
                        } else {
                            ToastUtils.showShort(String.valueOf(baseBean));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * bindBankAccount counterpart of bindAccount. It also reports success through setBindWxSucess,
     * so all three bind methods share one success setter.
     */
    @Override
    public void bindAccountAlt(int userId, String usid, String account) {
        ApiManager.getService().bindBankAccount(userId, usid, account)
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
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean.equals("200")) {
                            view.setBindWxSucess();
                        } else {
                            ToastUtils.showShort(String.valueOf(baseBean));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads getAccountBindList as a BindListBean for setBindList. A failing code returns the
     * message, which is not a BindListBean and is therefore shown as a toast. dismissLoadingDialog
     * is called although no dialog was shown on subscribe.
     */
    @Override
    public void loadBindList(int userId, String usid) {
        ApiManager.getService().getAccountBindList(userId, usid)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, BindListBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        // instanceof separates the parsed bean from the message string that the
                        // mapper returns for other codes.
                        if (baseBean instanceof BindListBean) {
                            view.setBindList((BindListBean) baseBean);
                        } else {
                            ToastUtils.showShort(String.valueOf(baseBean));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads a filtered page of dress-ups and passes a List to setDressListData, or null for a
     * non-List value or a failed request. The type argument chooses between two endpoints; the
     * remaining filters pass through unchanged to both.
     */
    @Override
    public void loadDressList(int userId, String usid, String keyword, int page, int type, String sort, int gender, int price,
            String tag, String color, String style, String kind, String value, String limit) {
        // type 0 uses the request without the type field
        if (type == 0) {
            // Example: type 3 takes the else branch and is sent to getFilteredShopDressUps between
            // page and sort. The two branches differ only in the service call, so any change to
            // the response handling has to be made in both.
            ApiManager.getService().getClassifiedShopDressUps(userId, usid, keyword, page, sort, gender, price, tag, color, style, kind, value, limit)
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
                            // A failing code returns the message, a String, which the subscriber
                            // turns into setDressListData(null).
                            return baseBean.getMessage();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object baseBean) throws Exception {
                            view.dismissLoadingDialog();
                            if (baseBean instanceof List) {
                                view.setDressListData((List) baseBean);
                            } else {
                                view.setDressListData(null);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (view != null) {
                                view.dismissLoadingDialog();
                                view.setDressListData(null);
                            }
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        } else {
            ApiManager.getService().getFilteredShopDressUps(userId, usid, keyword, page, type, sort, gender, price, tag, color, style, kind, value, limit)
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
                    .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object baseBean) throws Exception {
                            view.dismissLoadingDialog();
                            if (baseBean instanceof List) {
                                view.setDressListData((List) baseBean);
                            } else {
                                view.setDressListData(null);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (view != null) {
                                view.dismissLoadingDialog();
                                view.setDressListData(null);
                            }
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        }
    }

    /**
     * Loads a page of getWeekHots and reports through setDressListData by the same rules as
     * loadDressList; all three dress-list loaders share that setter.
     */
    @Override
    public void loadDressListAlt(int userId, String usid, int page, String type, String value, String limit) {
        ApiManager.getService().getWeekHots(userId, usid, page, type, value, limit)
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
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean instanceof List) {
                            view.setDressListData((List) baseBean);
                        } else {
                            view.setDressListData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setDressListData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads a page of getSuitList filtered by type, sort and keyword, and reports through
     * setDressListData: the List on success, or null for a message or a failed request.
     */
    @Override
    public void getDressList(int userId, String usid, int page, int type, int sort, String keyword, String value, String limit) {
        ApiManager.getService().getSuitList(userId, usid, page, type, sort, keyword, value, limit)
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
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean instanceof List) {
                            view.setDressListData((List) baseBean);
                        } else {
                            view.setDressListData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setDressListData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fetches getImageToken and passes the data to setData; a failed request passes null. No
     * dialog is shown on subscribe.
     */
    @Override
    public void loadImageToken(int userId, String usid) {
        ApiManager.getService().getImageToken(userId, usid)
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
                            // The data is returned without Gson conversion, so the cast below
                            // depends on getData() already holding an ImageTokenBean.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean != null) {
                            view.setData((ImageTokenBean) baseBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setData((ImageTokenBean) null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the detail for dressId from getShopDressUpDetail as a DressDetailBean and calls
     * setDetailData with it and position. Any other result is shown as a toast. No dialog is shown
     * on subscribe.
     */
    @Override
    public void loadDressDetail(int userId, String usid, int dressId, int position, String type, String value, String limit) {
        ApiManager.getService().getShopDressUpDetail(userId, usid, dressId, type, value, limit)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, DressDetailBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // Non-200 codes return the message so the subscriber can show it as a
                        // toast; the instanceof test below separates it from the parsed bean.
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean instanceof DressDetailBean) {
                            view.setDetailData((DressDetailBean) baseBean, position);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the detail for tzId from getSuitDetails and calls setTzDetailData with the TZDetails
     * and position; other results become a toast.
     */
    @Override
    public void loadTzDetail(int userId, String usid, int tzId, int position, String type, String value, String limit) {
        ApiManager.getService().getSuitDetails(userId, usid, tzId, type, value, limit)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, TZDetails.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean instanceof TZDetails) {
                            view.setTzDetailData((TZDetails) baseBean, position);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Uses getSuitPurchaseDetails, which takes only tzId, yet parses the same TZDetails class and
     * reports through setTzDetailData exactly as loadTzDetail does.
     */
    public void loadTzDetailById(int userId, String usid, int tzId, int position) {
        ApiManager.getService().getSuitPurchaseDetails(userId, usid, tzId)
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
                            String s = gson.toJson(baseBean.getData());
                            return gson.fromJson(s, TZDetails.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (baseBean instanceof TZDetails) {
                            view.setTzDetailData((TZDetails) baseBean, position);
                        } else {
                            ToastUtils.showShort(baseBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Follows targetId and calls setGuanzhu(position, targetId) when the code is "200". This
     * method has no map step: the consumer receives the BaseBean itself on the main thread and
     * handles "401" and "30264" there, after the success or toast branch. There is no "402"
     * branch.
     */
    @Override
    public void followUser(int userId, String usid, int targetId, int position) {
        ApiManager.getService().followUser(userId, usid, targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // A non-200 response shows its message first; the code checks below may
                        // then also redirect the view.
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            view.setGuanzhu(position, targetId);
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        // Example: a "401" response shows its message as a toast and then calls
                        // goTologin, and a "30264" response shows its message and then calls
                        // gotoDelGuanZhus.
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("30264")) {
                            view.gotoDelGuanZhus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure skips the view entirely; no dialog was opened, so there is
                        // none to close.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Posts a comment to shopId. It uses the same response handling as followUser, including the
     * "30264" redirect.
     */
    @Override
    public void shopComment(int userId, String usid, int shopId, String content) {
        // content is sent unchanged; this method does no length or emptiness check.
        ApiManager.getService().commentShopItem(userId, usid, shopId, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            // setShopCommentSucess takes no arguments, so the posted content is
                            // not handed back to the view.
                            view.setShopCommentSucess();
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("30264")) {
                            view.gotoDelGuanZhus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends open to setShopCommentOpen and, on success, passes the same int back to the view's
     * setShopCommentOpen. Response handling matches followUser, including the "30264" redirect.
     */
    @Override
    public void updateShopCommentOpen(int userId, String usid, int open) {
        ApiManager.getService().setShopCommentOpen(userId, usid, open)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            view.setShopCommentOpen(open);
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("30264")) {
                            view.gotoDelGuanZhus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes commentId through deleteShopComment and calls setdelCommentSucess(true, position) on
     * success. The flag is only ever true here, because failures take the toast branch.
     */
    @Override
    public void delComment(int userId, String usid, int commentId, int position) {
        ApiManager.getService().deleteShopComment(userId, usid, commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            view.setdelCommentSucess(true, position);
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("30264")) {
                            view.gotoDelGuanZhus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Replies to commentId with content. On success it passes position and the caller's own
     * content back through setreplyCommentSucess, rather than any text from the response.
     */
    @Override
    public void replyComment(int userId, String usid, int commentId, String content, int position) {
        ApiManager.getService().replyShopComment(userId, usid, commentId, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            view.setreplyCommentSucess(true, position, content);
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("30264")) {
                            view.gotoDelGuanZhus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Unfollows targetId. Unlike followUser, only 401 triggers a redirect here.
     */
    @Override
    public void unfollowUser(int userId, String usid, int targetId, int position) {
        // Success calls setUnGuanzhu with the same position and targetId pair that followUser
        // passes to setGuanzhu.
        ApiManager.getService().unfollowUser(userId, usid, targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())    // 转到主线程更新UI
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            view.setUnGuanzhu(position, targetId);
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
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
