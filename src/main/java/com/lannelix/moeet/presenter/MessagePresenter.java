/*
 * Sends a user's message requests through ApiManager's service, one RxJava chain per method, each
 * passing userId and token. Each chain hands its Disposable to addDisposable and shows a loading
 * dialog when subscribed, then runs the request on an io thread. In map it unwraps the BaseBean:
 * on "200" it returns the data, the code, or a parsed MessageReadBean, and otherwise it sends
 * "401" to goTologin and "402" to goStop and returns the message. Results arrive on the main
 * thread, where the dialog is dismissed and list data reaches the view as a List or null.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.lannelix.moeet.Bean.MessageReadBean;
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
 * Bound to a DesignCategoryView, which every callback below reaches through the inherited view
 * reference.
 */
public class MessagePresenter extends BasePresenterImpl<MoeetContracts.DesignCategoryView> implements MoeetContracts.DesignSearchPresenter {
    public MessagePresenter(MoeetContracts.DesignCategoryView loginView) {
        super(loginView);
    }

    /**
     * Passes limit and page unchanged to getMessageNotify and gives setMessageNotifyData a List,
     * or null for any other outcome.
     */
    @Override
    public void loadMessageNotifyList(int userId, String token, int limit, int page) {

        ApiManager.getService().getMessageNotify(userId, token,  limit,  page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    // Because doOnSubscribe sits below subscribeOn, this runs on the thread that
                    // called the method, so the dialog is up before the io request begins.
                    addDisposable(disposable);
                    view.showLoadingDialog("");
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    // Log.d rejects a null message, so the message is passed through String.valueOf
                    // and a response without a message still reaches the view.
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    // equals on getCode throws if the code is null, which sends the stream to the
                    // error consumer. A "200" with null data fails the same way, since RxJava 2
                    // does not allow a null from map.
                    if (basebean.getCode().equals("200")) {
                        return basebean.getData();
                    } else {
                        if (basebean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (basebean.getCode().equals("402")) {
                            view.goStop(basebean.getMessage());
                        }
                    }
                    // For example, code "401" calls goTologin on the io thread and returns the
                    // message. The subscriber then sees something other than a List and clears the
                    // notifications with null.
                    return basebean.getMessage();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if(o instanceof List)
                            view.setMessageNotifyData((List) o);
                        else
                            view.setMessageNotifyData(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The list is reset and the dialog dismissed only when view is non-null,
                        // but the throwable is always forwarded.
                        if (view!=null){
                            view.setMessageNotifyData(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as loadMessageNotifyList for getSystemMessages, with a limit but no page. Results
     * go to setSysMessageNotifyData.
     */
    @Override
    public void loadSysMessageNotifyList(int userId, String token, int limit) {

        ApiManager.getService().getSystemMessages(userId, token,  limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    addDisposable(disposable);
                    view.showLoadingDialog("");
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
                        if(o instanceof List)
                            view.setSysMessageNotifyData((List) o);
                        else
                            view.setSysMessageNotifyData(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view!=null){
                            view.setSysMessageNotifyData(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Passes its limit argument to deleteSystemMessage. map yields the code "200" on success and
     * the message otherwise.
     */
    @Override
    public void updateMessageStatus(int userId, String token, int limit) {

        ApiManager.getService().deleteSystemMessage(userId, token,  limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    addDisposable(disposable);
                    view.showLoadingDialog("");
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
                        // No view method besides dismissLoadingDialog runs on success, so the
                        // caller learns the outcome only through goTologin, goStop or the error
                        // path.
                        view.dismissLoadingDialog();
                        o.equals("200");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view!=null){
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls markMessageRead. On "200" it turns the data into a MessageReadBean by converting it to
     * a String and parsing that with gson.
     */
    @Override
    public void getMessageRead(int userId, String token) {

        ApiManager.getService().markMessageRead(userId, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    addDisposable(disposable);
                    view.showLoadingDialog("");
                })
                .map((Function<? super BaseBean, ?>) basebean -> {
                    Log.d("TAG", String.valueOf(basebean.getMessage()));
                    if (basebean.getCode().equals("200")) {
                        // getData() goes through toString before parsing, so null data throws
                        // here. The throw ends in the error consumer, which only dismisses the
                        // dialog.
                        return gson.fromJson(basebean.getData().toString(),MessageReadBean.class);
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
                        // Only a parsed MessageReadBean reaches setMessageReaddata. The message
                        // string from a failed reply gets no callback beyond the dismissed dialog.
                        if(o instanceof MessageReadBean){
                            view.setMessageReaddata((MessageReadBean) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view!=null){
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls getLastLetters with limit and gives setPrivateMessagelist a List, or null for error
     * codes and thrown errors.
     */
    @Override
    public void getPrivateMessageList(int userId, String token, int limit) {

        ApiManager.getService().getLastLetters(userId, token,  limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<? super Disposable>) disposable -> {
                    addDisposable(disposable);
                    view.showLoadingDialog("");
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
                        // A List from a "200" reply is passed on as is. The message string
                        // returned for any other code clears the list with null.
                        if (o instanceof List)
                            view.setPrivateMessagelist((List) o);
                        else
                            view.setPrivateMessagelist(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When view is non-null, the dialog is dismissed and the private list
                        // cleared, and the throwable is then always forwarded to ExceptionHelper.
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setPrivateMessagelist(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
