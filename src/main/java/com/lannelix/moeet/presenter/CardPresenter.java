/*
 * Sends a user's design-card requests through ApiManager's service, one RxJava chain per method,
 * each passing userId and token. Every chain runs the request on an io thread and unwraps the
 * BaseBean in map: on "200" it returns the data or the code, and otherwise it sends "401" to
 * goTologin and "402" to goStop and returns the message. It then switches to the main thread to
 * hand the result to the view. List loads deliver a List or null, add, set-main and delete deliver
 * true or false, and the image token is delivered only as an ImageTokenBean. Failures reach
 * ExceptionHelper.handleException, in most methods after the view gets an empty or false result.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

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

/**
 * Bound to a DesignCartView, which every callback below reaches through the inherited view
 * reference.
 */
public class CardPresenter extends BasePresenterImpl<MoeetContracts.DesignCartView> implements MoeetContracts.DesignReportPresenter {
    private final Gson jsonParser = new Gson();
    public CardPresenter(MoeetContracts.DesignCartView loginView) {
        super(loginView);
    }

    /**
     * Requests the design cards and passes them to setcardDesignlist: a List on success, and null
     * for any other outcome, including error codes and thrown errors.
     */
    @Override
    public void getCardList(int userId, String token) {
        ApiManager.getService().getDesignCardList(userId, token)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    // This sits below subscribeOn, so RxJava calls it on the thread that invoked
                    // getCardList, before the request starts on the io scheduler. The Disposable
                    // is handed to addDisposable at that point.
                    addDisposable(disposable);
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    // map sits ahead of observeOn, so this check and the goTologin and goStop
                    // calls below run on the io thread, not the main thread. A null code throws
                    // here and the error consumer takes over.
                    if (basebean.getCode().equals("200")) {
                        // RxJava 2 does not allow map to return null, so a "200" reply without
                        // data ends in the error consumer rather than the success one.
                        return basebean.getData();
                    } else {
                        // Only "401" and "402" trigger a view action. For example, code "402" with
                        // message "msg" calls goStop("msg") and then returns "msg", which the
                        // subscriber treats as a failed load.
                        if (basebean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (basebean.getCode().equals("402")) {
                            view.goStop(basebean.getMessage());
                        }
                    }
                    // Reached for every code other than "200", including ones with no view action
                    // such as "500". The message is not a List, so the view ends up with null.
                    return basebean.getMessage();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Anything other than a List, such as the message string from a failed
                        // reply, clears the view's list with null.
                        if (o==null || !(o instanceof List))
                            view.setcardDesignlist(null);
                        else
                            view.setcardDesignlist((List) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path resets the list and dismisses the dialog only when view
                        // is non-null, and it always forwards the throwable to ExceptionHelper.
                        if (view!=null){
                            view.setcardDesignlist(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as getCardList, but it loads the list from getUserDesignList into setsetDesignlist
     * and shows a loading dialog when the chain is subscribed.
     */
    @Override
    public void loadSetDesignList(int userId, String token) {
        ApiManager.getService().getUserDesignList(userId, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    // Shown from the caller's thread because doOnSubscribe sits below subscribeOn.
                    // Both the success and error consumers dismiss it again.
                    view.showLoadingDialog("");
                    addDisposable(disposable);
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    if (basebean.getCode().equals("200")) {
                        return basebean.getData();
                    } else {
                        if (basebean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (basebean.getCode().equals("402")) {
                            view.goStop(basebean.getMessage());
                        }
                    }
                    return basebean.getMessage();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Only a List reaches setsetDesignlist. The message string from a reply
                        // other than "200" becomes null.
                        if (o instanceof List)
                            view.setsetDesignlist((List) o);
                        else
                            view.setsetDesignlist(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view!=null){
                            view.setsetDesignlist(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fetches an image token without a loading dialog. The view is called only when the result is
     * an ImageTokenBean, so error codes and failures leave it untouched, apart from goTologin or
     * goStop.
     */
    @Override
    public void loadImageToken(int userId, String token) {
        ApiManager.getService().getImageToken(userId, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    addDisposable(disposable);
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    if (basebean.getCode().equals("200")) {
                        return basebean.getData();
                    } else {
                        if (basebean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (basebean.getCode().equals("402")) {
                            view.goStop(basebean.getMessage());
                        }
                    }
                    return basebean.getMessage();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Any other result, such as the message string from a failed reply, is
                        // dropped without a callback.
                        if (o instanceof ImageTokenBean)
                            view.setImageData((ImageTokenBean) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No view reset happens here, unlike the other methods, because this
                        // request never shows a dialog or a list.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends id and colorId to addDesignCard and reports the outcome to setaddcarddata as a
     * boolean.
     */
    @Override
    public void addCard(int userId, String token, final String id, int colorId) {
        ApiManager.getService().addDesignCard(userId, token,id,colorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    view.showLoadingDialog(""); addDisposable(disposable);
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    if (basebean.getCode().equals("200")) {
                        // Returns the code itself rather than the data, so the subscriber can tell
                        // success from failure by comparing the result with "200".
                        return basebean.getCode();
                    } else {
                        if (basebean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (basebean.getCode().equals("402")) {
                            view.goStop(basebean.getMessage());
                        }
                    }
                    // On failure the message is returned. A null message makes map emit null,
                    // which RxJava 2 turns into an error, so setaddcarddata(false) still runs from
                    // the error consumer.
                    return basebean.getMessage();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Worked case: reply code "200" maps to "200" and gives
                        // setaddcarddata(true). Reply code "500" with message "busy" maps to
                        // "busy" and gives false. A result that is not a String reaches neither
                        // callback, though the dialog is still dismissed.
                        if (o instanceof String)
                            if (o.equals("200")){
                                view.setaddcarddata(true);
                            }else {
                                view.setaddcarddata(false);
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view!=null){
                            view.setaddcarddata(false);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls setMasterCard for cardId, using the same code-as-result scheme as addCard, and reports
     * the outcome through setmaincarddata.
     */
    @Override
    public void setMainCard(int userId, String token, final int cardId) {
        ApiManager.getService().setMasterCard(userId, token,cardId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    view.showLoadingDialog(""); addDisposable(disposable);
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    if (basebean.getCode().equals("200")) {
                        return basebean.getCode();
                    } else {
                        if (basebean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (basebean.getCode().equals("402")) {
                            view.goStop(basebean.getMessage());
                        }
                    }
                    return basebean.getMessage();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // The result equals "200" when map took the success branch; otherwise it
                        // holds the reply message and the view is told false.
                        if (o instanceof String)
                            if (o.equals("200")){
                                view.setmaincarddata(true);
                            }else {
                                view.setmaincarddata(false);
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view!=null){
                            view.setmaincarddata(false);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls deleteDesignCard for cardId and reports the outcome through setdelcarddata. Unlike
     * addCard and setMainCard, a failed reply is also shown to the user as a short toast.
     */
    @Override
    public void deleteCard(int userId, String token, final int cardId) {
        ApiManager.getService().deleteDesignCard(userId, token,cardId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    view.showLoadingDialog(""); addDisposable(disposable);
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    if (basebean.getCode().equals("200")) {
                        return basebean.getCode();
                    } else {
                        if (basebean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (basebean.getCode().equals("402")) {
                            view.goStop(basebean.getMessage());
                        }
                    }
                    return basebean.getMessage();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o instanceof String)
                            if (o.equals("200")){
                                view.setdelcarddata(true);
                            }else {
                                // o holds the reply message, already checked to be a String. It is
                                // shown as a short toast on the main thread before the view is
                                // told the delete failed.
                                ToastUtils.showShort((String)o);
                                view.setdelcarddata(false);
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown errors skip the toast. They only reset the view, when present,
                        // and go to ExceptionHelper.
                        if (view!=null){
                            view.setdelcarddata(false);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


}
