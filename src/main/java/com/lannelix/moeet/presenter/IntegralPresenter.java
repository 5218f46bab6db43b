/*
 * Backs the points, medal, ornament and sign-in screen. Each public method makes one ApiManager
 * call, subscribes on the io scheduler and delivers the outcome to the DesignRatingView on the
 * Android main thread. Every chain follows the same order. doOnSubscribe passes the subscription
 * to addDisposable and shows the loading dialog. map checks the BaseBean code string and turns a
 * 200 payload into a typed bean, a code string or a raw list. The success consumer then dismisses
 * the dialog and forwards the result. Code 401 sends the view to login from inside map. Failures
 * dismiss the dialog when a view is present and go to ExceptionHelper.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.IntergralLevelBean;
import com.lannelix.moeet.Bean.MedalBean;
import com.lannelix.moeet.Bean.SignBean;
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
 * Bound to a DesignRatingView through BasePresenterImpl, which supplies the view field and the
 * addDisposable method that every request below relies on.
 */
public class IntegralPresenter extends BasePresenterImpl<MoeetContracts.DesignRatingView> implements MoeetContracts.DesignStatusPresenter {
    /**
     * One Gson instance is created in the constructor and reused by the map steps to turn response
     * data into IntergralLevelBean, MedalBean and SignBean. Gson instances are thread-safe, so
     * sharing one across requests running on io threads is fine.
     */
    private final Gson gson;


    /**
     * The view is handed to the base class before the Gson instance is built. No request runs
     * until one of the methods below is called.
     */
    public IntegralPresenter(MoeetContracts.DesignRatingView mView) {
        super(mView);
        gson = new Gson();
    }

    /**
     * Fetches level info for id and key and hands an IntergralLevelBean to view.setData. Operator
     * order matters: everything above observeOn, including map, runs on an io thread, while only
     * the subscribe consumers run on the main thread.
     */
    @Override
    public void getLevelInfo(int id, String key) {
        ApiManager.getService()
                .getIntegralLevel(id, key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        // This runs on the thread that called getLevelInfo, because doOnSubscribe
                        // sits below subscribeOn. The Disposable therefore reaches addDisposable
                        // before the request is sent on the io thread.
                        addDisposable(d);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        // Logs the server message under the tag TAG. String.valueOf keeps a null
                        // message from throwing here.
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        // Codes arrive as strings, so this is a string comparison and not an HTTP
                        // status check. A null code would throw here and end up in the error
                        // consumer.
                        if (baseBean.getCode().equals("200")) {
                            // Serializing getData() back to JSON and parsing it again turns the
                            // payload into a typed IntergralLevelBean, whatever form getData()
                            // returns it in.
                            String json = gson.toJson(baseBean.getData());
                            return gson.fromJson(json, IntergralLevelBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            // goTologin is called on the io thread, since map is upstream of
                            // observeOn.
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            // 402 is handled only in this method within this class; the server
                            // message is passed to goStop.
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog is dismissed before the null check, so it closes for every
                        // emitted value.
                        view.dismissLoadingDialog();
                        if (o != null) {
                            view.setData((IntergralLevelBean) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The null check lets the error path run after the view is gone.
                        // ExceptionHelper receives the throwable in either case.
                        if(view!=null){
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * Unlike getLevelInfo, this method has no 402 branch, so a 402 response only maps to
     * null.
     */
    @Override
    public void getMedalData(int id, String key) {
        // Loads medal data through getAvatarDecorate and passes a MedalBean to view.setMedalData.
        // Dialog, threading and error handling follow the same order as getLevelInfo.
        ApiManager.getService()
                .getAvatarDecorate(id, key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            String json = gson.toJson(baseBean.getData());
                            // Same JSON round trip as getLevelInfo, this time targeting MedalBean.
                            return gson.fromJson(json, MedalBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            // As in getLevelInfo, this login redirect runs on the io thread.
                            view.goTologin();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Dismissal comes first so the dialog closes even when no MedalBean is
                        // forwarded.
                        view.dismissLoadingDialog();;
                        if (o != null) {
                            view.setMedalData((MedalBean) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();;
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * Posts a sign-in for id and key. Only a parsed SignBean reaches the view, through
     * setSignSucess(true, bean).
     */
    @Override
    public void signIn(int id, String key) {
        ApiManager.getService()
                .signIn(id, key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            String json = gson.toJson(baseBean.getData());
                            return gson.fromJson(json, SignBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }
                        // Non-200 responses, including 401 after goTologin, yield the message
                        // string. The consumer ignores that string because it is not a SignBean,
                        // so unlike useItem no toast is shown.
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // instanceof separates the two shapes map can emit: a SignBean on 200 and
                        // a String message otherwise.
                        if (o instanceof SignBean) {
                            view.setSignSucess(true, (SignBean)o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();;
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * Applies item barbieId through useMedal. map emits the literal code "200" as a success marker
     * and the server message otherwise, and the consumer branches on that string.
     */
    @Override
    public void useItem(int id, String key, int barbieId) {
        ApiManager.getService()
                .useMedal(id, key, barbieId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            // Returning the code instead of the data lets the consumer detect
                            // success by string equality.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Example: a 200 response emits "200" and calls setUsedSucess(true). A
                        // response with code 500 and message "x" emits "x", which is shown as a
                        // toast.
                        if (o.equals("200")) {
                            view.setUsedSucess(true);
                        } else {
                            // String.valueOf turns the emitted object into the toast text.
                            ToastUtils.showShort(String.valueOf(o));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * Same flow as useItem, but for ornamentId through useOrnament. It ends in
     * setUsedOranmentSucess(true) or a toast of the server message.
     */
    @Override
    public void useOrnament(int id, String key, int ornamentId) {
        ApiManager.getService()
                .useOrnament(id, key, ornamentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            // The code string again serves as the success marker compared in the
                            // consumer.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();;
                        if (o.equals("200")) {
                            view.setUsedOranmentSucess(true);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();;
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * Calls clearOrnament for id and key and reports success with setClearSucess(true). Any other
     * code shows the server message as a toast; for 401, goTologin is called first.
     */
    @Override
    public void clearRecords(int id, String key) {
        ApiManager.getService()
                .clearOrnament(id, key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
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
                        }
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog closes before either the success callback or the toast.
                        view.dismissLoadingDialog();;
                        if (o.equals("200")) {
                            view.setClearSucess(true);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();;
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * Loads the sign-in list. Unlike the other requests, getData() is passed through without any
     * Gson conversion.
     */
    @Override
    public void getSignInList(int id, String key) {
        ApiManager.getService()
                .getSignInList(id, key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            // The raw payload is emitted as-is, so the consumer has to check its
                            // runtime type.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();;
                        // Only a List payload is forwarded. A 200 response whose data is not a
                        // List leaves the view unchanged apart from the dismissed dialog.
                        if (o != null && o instanceof List) {
                            view.setSingInList((List) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();;
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }





}
