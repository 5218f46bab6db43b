/*
 * Presenter for the user-profile screens. Each public method sends one request through
 * ApiManager's service on the RxJava io scheduler and reports back, on the Android main thread, to
 * the MoeetContracts.AppView held by the base presenter. Most methods run the BaseBean reply
 * through a map step that turns a "200" code into a payload or the code string, and otherwise
 * usually into the server message, calling goTologin on "401" and goStop on "402". The others read
 * the BaseBean directly on the main thread. Every subscription goes to addDisposable, and every
 * error ends in ExceptionHelper.handleException.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UsesrHomeBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.event.BlackEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Binding the presenter to MoeetContracts.AppView means every view callback called below, such as
 * setUserHomeData, setTopSucess, goTologin or setIsBlack, must be declared on that contract.
 */
public class UserPresenter extends BasePresenterImpl<MoeetContracts.AppView> {

    /**
     * Hands the view to BasePresenterImpl. The methods below reach it through the inherited view
     * field, since this class declares no field of its own for it.
     */
    public UserPresenter(MoeetContracts.AppView v) {
        super(v);
    }

    /**
     * One Gson instance serves the JSON round trips in loadUserHome, loadUserHomeDetail and
     * loadUserInfo. Those round trips run inside map steps off the main thread, and a Gson
     * instance may be shared across threads.
     */
    private final Gson gson = new Gson();

    /**
     * Loads a profile home page by numeric targetId and shows a loading dialog for the duration.
     * longitude, latitude and province go to getUserHomeById unchanged. The view receives
     * setUserHomeData with a UsesrHomeBean on a "200" reply, and null for any other code or for a
     * failure.
     */
    public void loadUserHome(int userId, String token, int targetId, String longitude, String latitude, String province) {
        // The Disposable returned by subscribe is not kept. The one handed to addDisposable in
        // doOnSubscribe stands for this request instead.
        ApiManager.getService()
                .getUserHomeById(userId, token,targetId,longitude,latitude,province)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so this callback runs on the
                        // thread that called loadUserHome, before the request is scheduled on io.
                        // The dialog therefore opens at once, and both the success and the error
                        // consumer dismiss it.
                        view.showLoadingDialog("");
                        // Registers the subscription with the base presenter before any result can
                        // arrive.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    // This step sits before observeOn, so it runs on a background thread. The
                    // goTologin and goStop calls it makes are therefore issued from that thread,
                    // not from the main thread.
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        // Logs the server message under the tag "TAG" for every reply, successful
                        // or not. String.valueOf turns a null message into the text "null" instead
                        // of throwing.
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        // Codes are compared as strings. If getCode returned null, the exception
                        // thrown here would end in the error consumer below.
                        if (response.getCode().equals("200")) {
                            // Writing the payload back to JSON and reading it again as
                            // UsesrHomeBean gives a typed bean whatever shape getData holds, with
                            // JSON keys matched to the bean's fields by Gson.
                            String temp = gson.toJson(response.getData());
                            return gson.fromJson(temp, UsesrHomeBean.class);
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        // Every non-200 reply ends here, including "401" and "402" after their
                        // redirect calls. The subscriber treats this message as a failure because
                        // it is not a UsesrHomeBean.
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // The instanceof test separates the converted bean from the message string
                        // of a failed reply. A rejected request therefore reaches the view as
                        // setUserHomeData(null) rather than as a cast error.
                        if (data instanceof UsesrHomeBean) {
                            view.setUserHomeData((UsesrHomeBean) data);
                        } else {
                            view.setUserHomeData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is checked for null before it is reset. handleException runs in
                        // either case.
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setUserHomeData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow and result type as loadUserHome, but it goes through getUserHome, takes targetId
     * as a String, and never opens a loading dialog. dismissLoadingDialog is still called when the
     * result arrives, so setUserHomeData serves both methods.
     */
    public void loadUserHomeDetail(int userId, String token, String targetId, String longitude, String latitude, String province) {
        ApiManager.getService()
                .getUserHome(userId, token,targetId,longitude,latitude,province)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        // Logs the message before the code is examined, the same as loadUserHome
                        // does.
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            String temp = gson.toJson(response.getData());
                            // Uses the same Gson round trip into UsesrHomeBean, so the view can
                            // handle results from both home loaders with one setter.
                            return gson.fromJson(temp, UsesrHomeBean.class);
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        // Dismisses the dialog even though this method never showed one. The call
                        // simply mirrors the other loaders.
                        view.dismissLoadingDialog();
                        if (data instanceof UsesrHomeBean) {
                            view.setUserHomeData((UsesrHomeBean) data);
                        } else {
                            view.setUserHomeData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        view.setUserHomeData(null);
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Asks topDynamic to pin targetId. The map reduces a "200" reply to the string "200" and any
     * other reply to its message. The subscriber then decides by string equality: "200" calls
     * setTopSucess(true), and anything else is shown as a toast.
     */
    public void setTop(int userId, String token,int targetId) {
        ApiManager.getService().topDynamic(userId, token,targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // Returns the code string itself, which is the marker the subscriber
                            // compares with "200".
                            return response.getCode();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }

                        // A "401" or "402" reply also returns its message here, so the subscriber
                        // still toasts it after goTologin or goStop has run.
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // Success is recognised only by the value "200". For example, a reply
                        // whose message is M and whose code is not 200 makes data equal M, and M
                        // is toasted.
                        if (data.equals("200")) {
                            view.setTopSucess(true);
                        } else {
                            ToastUtils.showShort(data.toString());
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
     * Requests page pageNo, with pageSize rows, from getLikeRecords. On "200" the payload is
     * passed on as is, with no Gson conversion. The subscriber gives it to setChaoZanInfo only if
     * it is a List, so a message string or any other payload arrives as null.
     */
    public void loadChaoZanList(int userId, String token, int pageNo, int pageSize) {
        ApiManager.getService()
                .getLikeRecords(userId, token, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200"))
                            return response.getData();
                        else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // Raw List cast. The element type is whatever the response deserialisation
                        // produced; nothing here checks it.
                        if (data instanceof List) {
                            view.setChaoZanInfo((List) data);
                        } else {
                            view.setChaoZanInfo(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            // On failure the list is cleared before the dialog is dismissed, so
                            // the view never keeps stale rows after an error.
                            view.setChaoZanInfo(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


    /**
     * Handles results the same way as loadChaoZanList, but the rows come from getPostPlayers with
     * targetId added to the paging arguments. Both methods report through setChaoZanInfo, so the
     * view receives either kind of list through one callback.
     */
    public void loadChaoZanListPaged(int userId, String token, int pageNo, int pageSize,int targetId) {
        ApiManager.getService()
                .getPostPlayers(userId, token, pageNo, pageSize,targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        // The raw payload is returned without conversion, the same as in
                        // loadChaoZanList.
                        if (response.getCode().equals("200"))
                            return response.getData();
                        else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // Any non-list value, including the message returned for "401" or "402",
                        // clears the list through null.
                        if (data instanceof List) {
                            view.setChaoZanInfo((List) data);
                        } else {
                            view.setChaoZanInfo(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.setChaoZanInfo(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends setFriendAlias for targetUserId. alias is final so that the success consumer can hand
     * the same text to setAliasSucess(true, alias). The alias shown is therefore the one sent, not
     * one read from the reply.
     */
    public void setAlias(int userId, String token,int targetUserId, final String alias) {
        ApiManager.getService()
                .setFriendAlias(userId, token,targetUserId,alias)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // The code string "200" is the only value the subscriber treats as
                            // success.
                            return response.getCode();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }

                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // Any other result is a server message and is toasted. setAliasSucess is
                        // not called on failure.
                        if (data.equals("200")) {
                            view.setAliasSucess(true,alias);
                        } else {
                            ToastUtils.showShort(data.toString());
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
     * Mirrors setTop through cancelDynamicTop. A "200" reply calls setTopSucess(false), so one
     * view callback carries both states: true after pinning and false after cancelling.
     */
    public void cancelTop(int userId, String token,int targetUserId) {
        ApiManager.getService().cancelDynamicTop(userId, token,targetUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // The same success marker as setTop, so the subscriber's string
                            // comparison works unchanged.
                            return response.getCode();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }

                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        if (data.equals("200")) {
                            // false here tells the view that the pin was removed.
                            view.setTopSucess(false);
                        } else {
                            ToastUtils.showShort(data.toString());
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
     * Fetches the dynamics of targetUserId through getPersonalDynamicsPage, with no paging
     * arguments. On "200" the payload passes through untouched. setDongTaiList receives it only
     * when it is a List, and null otherwise.
     */
    public void loadDongTaiList(int userId, String token, int targetUserId) {
        ApiManager.getService().getPersonalDynamicsPage(userId, token, targetUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        // The payload is not converted, so the list elements keep whatever type
                        // the response deserialisation gave them.
                        if (response.getCode().equals("200"))
                            return response.getData();
                        else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        return response.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // A message string from a failed reply fails the List test and clears the
                        // view's list through null.
                        if (data != null && data instanceof List) {
                            view.setDongTaiList((List) data);
                        } else {
                            view.setDongTaiList(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            // The error path clears the list in the same way as a rejected reply.
                            view.setDongTaiList(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


    /**
     * Paged counterpart using getPersonalDynamics with pageNo and pageSize. It takes no target
     * user id. It reports through the same setDongTaiList callback, which receives only the list,
     * not the page number that produced it.
     */
    public void loadDongTaiListPaged(int userId, String token, int pageNo, int pageSize) {
        ApiManager.getService().getPersonalDynamics(userId, token, pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        // The payload passes through unchanged, as in loadDongTaiList.
                        if (response.getCode().equals("200"))
                            return response.getData();
                        else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        return response.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        if (data != null && data instanceof List) {
                            view.setDongTaiList((List) data);
                        } else {
                            view.setDongTaiList(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.setDongTaiList(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }



    /**
     * Loads personal info for targetUserId and shows a loading dialog. A "200" payload goes
     * through the Gson round trip into UserInfoBean. setUserInfo gets the bean, or null for any
     * other reply or for a failure.
     */
    public void loadUserInfo(int userId, String token, int targetUserId) {
        ApiManager.getService().getPersonalInfo(userId, token, targetUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Unlike loadUserHome, the subscription is registered before the dialog is
                        // shown. Both steps still run on the calling thread before the request
                        // starts.
                        view.showLoadingDialog("");
                    }
                }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean response) throws Exception {
                Log.d("TAG",String.valueOf(response.getMessage()));
                if (response.getCode().equals("200")) {
                    // Converts the payload to UserInfoBean through JSON, the same way the home
                    // loaders build UsesrHomeBean.
                    String temp = gson.toJson(response.getData());
                    return gson.fromJson(temp, UserInfoBean.class);
                } else if (response.getCode().equals("401"))
                    view.goTologin();
                else if (response.getCode().equals("402")) {
                    view.goStop(response.getMessage());
                }
                return response.getMessage();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // The bean check rejects the message string returned for non-200 codes, so
                        // the view sees null instead.
                        if (data != null && data instanceof UserInfoBean) {
                            view.setUserInfo((UserInfoBean) data);
                        } else {
                            view.setUserInfo(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.setUserInfo(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


    /**
     * Sends likeUser for targetId and reports through setaddUserLike. A success arrives as (true,
     * "200") and a rejection as (false, message).
     */
    public void addUserLike(int userId, String token,int targetId) {
        ApiManager.getService().likeUser(userId, token, targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // The code string becomes the success marker that the subscriber
                            // compares with "200".
                            return response.getCode();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }

                        // For "401" and "402" the message still reaches setaddUserLike(false,
                        // message) after the redirect call.
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // Only String results produce a callback. Any other value, including null,
                        // leaves the view without a setaddUserLike call.
                        if(data != null && data instanceof String){
                            if (data.equals("200")) {
                                view.setaddUserLike(true, (String) data);
                            } else {
                                view.setaddUserLike(false, (String) data);
                            }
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
     * Sends substance through changeDesignIntro and reports only by toast: the server message on
     * failure, or a fixed success text on "200". Apart from dismissLoadingDialog, no view method
     * is called, so the displayed value is not updated from here.
     */
    public void modifyField(int userId, String token,String substance) {
        ApiManager.getService()
                .changeDesignIntro(userId, token,substance)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // Returns the code string as the success marker for the subscriber.
                            return response.getCode();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // The failure branch is tested first. Each non-200 result is a message and
                        // is toasted as it stands.
                        if (data != null && !data.equals("200")) {
                            // 修改失败，显示服务器返回的错误消息
                            ToastUtils.showShort((String) data);
                        } else if (data != null && data.equals("200")) {
                            // Fixed success toast shown when the change is accepted.
                            ToastUtils.showShort("修改成功");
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
     * 获取七牛token
     */
    public void loadQiNiuToken(int userId, final String token) {
        // Requests an image upload token. On "200" the payload is passed on unchanged and cast to
        // ImageTokenBean for setQiNiuData.
        ApiManager.getService().getImageToken(userId, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // The payload is not converted through Gson here, so the cast in the
                            // subscriber depends on getData already holding an ImageTokenBean.
                            return response.getData();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        // A map step in RxJava 2 may not return null. A null result makes the
                        // operator signal a NullPointerException, so every non-200 reply ends in
                        // the error consumer, which dismisses the dialog and calls
                        // setQiNiuData(null).
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        if (data != null) {
                            // If this cast threw, RxJava 2 would pass the exception from the
                            // success consumer to the error consumer below. That rule holds for
                            // every success consumer in this presenter.
                            view.setQiNiuData((ImageTokenBean) data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // null tells the view that no token is available.
                            view.setQiNiuData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends likeDynamic with userId, token, pageSize and pageNum. There is no map step, so the
     * BaseBean itself reaches the consumer on the main thread. No loading dialog or success
     * callback is involved.
     */
    public void likeDongTai(int userId, String token, int pageSize, int pageNum, int videoCount) {
        ApiManager.getService()
                .likeDynamic(userId, token, pageSize, pageNum)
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
                    public void accept(BaseBean response) throws Exception {
                        // Only session errors are handled; the result is otherwise ignored
                        if (response != null) {
                            response.getCode().equals("200");
                        }
                        // These redirect calls run on the main thread, unlike the same calls made
                        // inside the map steps of other methods.
                        if (response.getCode().equals("401")) {
                            view.goTologin();
                        } else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures go to handleException only. There is no view to reset.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Status check that, like likeDongTai, only reacts to session codes.
     */
    public void unlikeDongTai(int userId, String token, int page, int pageSize, int videoCount) {
        // Same shape as likeDongTai, but through unlikeDynamic, with page passed before pageSize.
        ApiManager.getService()
                .unlikeDynamic(userId, token, page, pageSize)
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
                    public void accept(BaseBean response) throws Exception {
                        // Only session errors are handled; the result is otherwise ignored
                        if (response != null) {
                            response.getCode().equals("200");
                        }
                        // Only "401" and "402" cause a view call. Every other code, success
                        // included, ends without one.
                        if (response.getCode().equals("401")) {
                            view.goTologin();
                        } else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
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
     * 关注用户
     */
    public void followUser(int userId, String token, final int targetId,final int adapterPostion) {
        // On "200" both adapterPostion and targetId, captured as finals by the anonymous consumer,
        // are handed to setGuanzhu. The later code checks add redirects for "401" and "402" and a
        // call to gotoDelGuanZhus for "30264".
        ApiManager.getService()
                .followUser(userId, token,targetId)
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
                    public void accept(BaseBean response) throws Exception {
                        if (response != null) {
                            String code = response.getCode();
                            // A "200" reply triggers only setGuanzhu. None of the later branches
                            // match it.
                            if (code.equals("200")) {
                                view.setGuanzhu(adapterPostion, targetId);
                            }
                        }
                        if (response.getCode().equals("401")) {
                            view.goTologin();
                        } else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        } else if (response.getCode().equals("30264")) {
                            // Code "30264" is checked last in the same else-if chain, so at most
                            // one of goTologin, goStop and gotoDelGuanZhus runs for a reply.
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
     * 取消关注用户
     */
    public void unfollowUser(int userId, String token, final int targetId,final int adapterPostion) {
        // Counterpart of followUser through unfollowUser. A "200" reply calls setUnGuanzhu with
        // adapterPostion and targetId. There is no branch for "30264" here.
        ApiManager.getService()
                .unfollowUser(userId, token,targetId)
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
                    public void accept(BaseBean response) throws Exception {
                        if (response != null) {
                            String code = response.getCode();
                            if (code.equals("200")) {
                                // Reports the same position and id that were passed in, not values
                                // taken from the reply.
                                view.setUnGuanzhu(adapterPostion, targetId);
                            }
                        }
                        if (response.getCode().equals("401")) {
                            view.goTologin();
                        } else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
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
     * Silent request that, like likeDongTai, only reacts to session codes.
     */
    public void sendSilentRequest(int userId, String token, int targetId) {
        // The request sent is deleteDynamic for targetId. No toast, dialog or view refresh follows
        // a successful reply.
        ApiManager.getService()
                .deleteDynamic(userId, token, targetId)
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
                    public void accept(BaseBean response) throws Exception {
                        // Only session errors are handled; the result is otherwise ignored
                        if (response != null) {
                            response.getCode().equals("200");
                        }
                        // Only "401" and "402" cause a view call here.
                        if (response.getCode().equals("401")) {
                            view.goTologin();
                        } else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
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
     * reportType chooses the endpoint. 0 sends reportUserWithImages, which takes no reportType
     * argument, and any other value sends reportUser with reportType included; for example, 2
     * calls reportUser(..., 2). Both branches handle the reply in the same way.
     */
    public void reportUser(int userId, String token, int reportedUserId, String imageUri, int reason, String additionalInfo, int reportType) {
        if (reportType == 0) {
            ApiManager.getService()
                    .reportUserWithImages(userId, token, reportedUserId, imageUri, reason, additionalInfo)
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
                        public void accept(BaseBean response) throws Exception {
                            // Shows a fixed acknowledgement on "200" and the server message
                            // otherwise. The code checks run afterwards, so a "401" reply first
                            // toasts its message and then calls goTologin.
                            if (response != null && response.getCode().equals("200")) {
                                ToastUtils.showShort("您的举报已收到，我们会尽快处理。");
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                            if (response.getCode().equals("401")) {
                                view.goTologin();
                            } else if (response.getCode().equals("402")) {
                                view.goStop(response.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        } else {
            // The non-zero reportType path forwards every argument, reportType included.
            ApiManager.getService()
                    .reportUser(userId, token, reportedUserId, imageUri, reason, additionalInfo, reportType)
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
                        public void accept(BaseBean response) throws Exception {
                            // Same toast rule as the reportType 0 branch.
                            if (response != null && response.getCode().equals("200")) {
                                ToastUtils.showShort("您的举报已收到，我们会尽快处理。");
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                            if (response.getCode().equals("401")) {
                                view.goTologin();
                            } else if (response.getCode().equals("402")) {
                                view.goStop(response.getMessage());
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

    /**
     * 黑名单
     */
    public void setBlack(int userId, String token, int targetId) {
        // Adds targetId to the blacklist through pullBlack, with no map step. targetId is not
        // declared final, but it is never reassigned, which Java 8 requires before an anonymous
        // consumer can capture it.
        ApiManager.getService().pullBlack(userId, token, targetId)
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

                        // On "200" it toasts, marks the view with setIsBlack(true, targetId) and
                        // then posts the event. Any other reply toasts its message.
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            ToastUtils.showShort("成功");
                            view.setIsBlack(true, targetId);
                            // Posting BlackEvent on the default EventBus lets subscribers outside
                            // this view learn of the change. Here the post happens on the main
                            // thread after observeOn.
                            EventBus.getDefault().post(new BlackEvent(true, targetId));
                        } else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }

                        // Session codes are checked after the toast, so a "402" reply shows its
                        // message and then calls goStop.
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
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
     * 移除黑名单
     */
    public void removeBlack(int userId, String token, final int targetId) {
        // Removes targetId from the blacklist. The success event is posted inside the map step,
        // before the view is told on the main thread. Subscribers that use EventBus's default
        // posting thread mode therefore receive it on the background thread.
        ApiManager.getService().removeFromBlacklist(userId, token,targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // The event is posted before the code string is returned, so other
                            // subscribers learn of the removal before setIsBlack(false, targetId)
                            // runs.
                            EventBus.getDefault().post(new BlackEvent(false, targetId));
                            return response.getCode();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }

                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        // "200" is the code string returned by the map. Any other value is a
                        // server message and is toasted.
                        if (data.equals("200")) {
                            // The view is updated and then the success toast appears. By this time
                            // the BlackEvent has already been posted.
                            view.setIsBlack(false, targetId);
                            ToastUtils.showShort("成功");
                        } else {
                            ToastUtils.showShort(data.toString());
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
     * 取消屏蔽
     */
    public void cancelShield(int userId, String token, final int targetId) {
        // Lifts the block on targetId through cancelShield. The map yields "200" or the server
        // message, and the subscriber calls setCannelPingbi and toasts the fixed success text on
        // "200", or toasts the message otherwise.
        ApiManager.getService().cancelShield(userId, token,targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean response) throws Exception {
                        Log.d("TAG",String.valueOf(response.getMessage()));
                        if (response.getCode().equals("200")) {
                            // Returns the code string as the success marker for the subscriber.
                            return response.getCode();
                        } else if (response.getCode().equals("401"))
                            view.goTologin();
                        else if (response.getCode().equals("402")) {
                            view.goStop(response.getMessage());
                        }
                        return response.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        view.dismissLoadingDialog();
                        if (data.equals("200")) {
                            // setCannelPingbi takes no arguments, so the view must already know
                            // which user it concerns.
                            view.setCannelPingbi();
                            ToastUtils.showShort("成功");
                        } else {
                            ToastUtils.showShort(data.toString());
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
}
