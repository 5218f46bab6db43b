/*
 * Runs the account, login and profile screens' server calls and turns each reply into calls on the
 * LoginView. Every public method builds one request from ApiManager.getService() and wires an
 * RxJava chain: the request runs on the io scheduler, the subscription is handed to addDisposable,
 * a map step sorts the BaseBean reply by its code string and produces either a parsed bean, a
 * list, the code "200" or the server message, and a main-thread subscriber dispatches on that
 * result's runtime type. In most methods the map step also sends the view to goTologin on "401"
 * and to goStop on "402". Calls that yield a session write it to the "UserInfo" SharedPreferences
 * file and then post a LoginInfoEvent on the default EventBus. All the chains share the inherited
 * view and one Gson instance, and every error consumer passes the throwable to ExceptionHelper.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.BindMoblieBean;
import com.lannelix.moeet.Bean.CheckCodeBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.IsRegister;
import com.lannelix.moeet.Bean.RegisterNewBean;
import com.lannelix.moeet.Bean.ThirdLoginNew;
import com.lannelix.moeet.Bean.TokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.event.LoginInfoEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterImpl<MoeetContracts.LoginView> implements MoeetContracts.LoginContract {

    /**
     * One Gson instance serves every chain. Depending on where the map step sits, it is used from
     * the io thread or the main thread; Gson instances can be shared across threads.
     */
    private Gson gson = new Gson();

    public LoginPresenter(MoeetContracts.LoginView loginView) {
        // The base class keeps the LoginView, and the anonymous consumers in this class read it as
        // view.
        super(loginView);
    }

    @Override
    public void checkAppVersion() {
        // The package id and the platform string are fixed arguments. No loading dialog is shown
        // here, yet the subscriber still dismisses one. Because doOnSubscribe sits below
        // subscribeOn, it runs on the thread that calls this method and not on io.
        ApiManager.getService().getLatestVersion("com.lannelix.moeet", "Android").subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The Disposable is handed to the inherited addDisposable at subscription time,
                // before any reply arrives.
                addDisposable(disposable);
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                // String.valueOf keeps a null message from reaching Log.d and logs the text "null"
                // instead.
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                // No observeOn comes before this map, so this map and its view calls run on the io
                // thread. An exception here, such as a parse failure or a null code, skips the
                // subscriber and goes to the error consumer.
                if (baseBean.getCode().equals("200")) {
                    // The data is written back to JSON and then bound to APPVersionBean, so Gson
                    // can build the bean whatever generic type the service gave to data.
                    return gson.fromJson(gson.toJson(baseBean.getData()), APPVersionBean.class);
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // Only a parsed APPVersionBean counts as a new version. Every String result,
                // whether from 401, 402 or another code, falls through to setnewVersion(false,
                // null).
                if (obj instanceof APPVersionBean) {
                    APPVersionBean aPPVersionBean = (APPVersionBean) obj;
                    view.setnewVersion(true, aPPVersionBean);
                    return;
                }
                view.setnewVersion(false, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request also reports "no new version" when view is non-null, so the
                // view gets a setnewVersion answer on both paths.
                if (view != null) {
                    view.setnewVersion(false, null);
                    view.dismissLoadingDialog();
                }
                // The throwable reaches ExceptionHelper even when view is null.
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    @Override
    public void sendCode(String mobile, String type, int areaCode) {
        // The loading dialog is shown when the chain is subscribed. observeOn(main) comes before
        // map, so the view calls and toasts inside map run on the main thread.
        ApiManager.getService().sendCode(mobile, type, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                // On success the view hears setIsSendcode(true) and a fixed toast appears. After
                // that, if the text of data is non-empty, it goes to setcode. If data is null,
                // toString throws after the flag and toast have already been delivered, and the
                // chain ends in the error consumer.
                if (baseBean.getCode().equals("200")) {
                    view.setIsSendcode(true);
                    ToastUtils.showShort("验证码发送成功");
                    if (!StringUtils.isEmpty(baseBean.getData().toString())) {
                        view.setcode(baseBean.getData().toString());
                    }
                    return baseBean.getMessage();
                }
                // A 401 or 402 first navigates and then also falls through to setIsSendcode(false)
                // and a toast of the message, like any other failure code.
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                view.setIsSendcode(false);
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // Both success and failure return the message, so obj is text here. The outcome
                // was already given to the view inside map, so this step only logs.
                if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void loginWithCode(String mobile, String code, int areaCode) {
        // The mobile, code and areaCode are sent as given. The map step below runs on the main
        // thread because observeOn precedes it.
        ApiManager.getService().loginWithCode(mobile, code, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                // The text produced by data's toString is parsed as JSON into TokenBean. A
                // malformed body throws, and only the error consumer's dismiss reaches the view.
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), TokenBean.class);
                }
                // Every non-200 reply is toasted. For 401 and 402 the toast comes after the
                // navigation call. The returned message is only logged by the subscriber, so the
                // view gets no setIsLogin(false, …) here.
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof TokenBean) {
                    TokenBean tokenBean = (TokenBean) obj;
                    // The true flag makes SPUtils commit synchronously, so each key is on disk
                    // before the event and the view callback that follow. loginid is stored as a
                    // string, so a loginId of 1024 becomes "1024". equipment and is_tourist are
                    // reset to empty strings.
                    SPUtils.getInstance("UserInfo").put("token", tokenBean.getToken(), true);
                    SPUtils.getInstance("UserInfo").put("loginid", tokenBean.getLoginId() + "", true);
                    SPUtils.getInstance("UserInfo").put("is_set", tokenBean.getIs_set(), true);
                    SPUtils.getInstance("UserInfo").put("impassword", tokenBean.getIm_password(), true);
                    SPUtils.getInstance("UserInfo").put("is_bindPhone", tokenBean.getIs_bindPhone(), true);
                    SPUtils.getInstance("UserInfo").put("equipment", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "", true);
                    // The event is posted only after the writes, so subscribers that read
                    // "UserInfo" see the new token. The view then receives the is_design value.
                    EventBus.getDefault().post(new LoginInfoEvent(""));
                    view.setIsLogin(true, tokenBean.getIs_design(), "");
                } else if (obj instanceof String) {
                    Log.d("TAG", (String) obj);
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

    @Override
    public void bindMobile(int loginId, String token, String mobile, int code, String scene, int areaCode) {
        // The parameters are copied into final locals so the anonymous subscriber can capture them
        // and store them once the bind succeeds.
        final String boundMobile = mobile;
        final int boundAreaCode = areaCode;
        ApiManager.getService().bindMobile(loginId, token, mobile, code, scene, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                // On success the data text is parsed into BindMoblieBean. The subscriber uses that
                // bean to update the stored bind and password flags.
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), BindMoblieBean.class);
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof BindMoblieBean) {
                    // mobile and area_code are stored without the commit flag, so SPUtils writes
                    // them asynchronously. The two flags below are committed synchronously.
                    SPUtils.getInstance("UserInfo").put("mobile", boundMobile);
                    SPUtils.getInstance("UserInfo").put("area_code", boundAreaCode);
                    BindMoblieBean bindMoblieBean = (BindMoblieBean) obj;
                    SPUtils.getInstance("UserInfo").put("is_bindPhone", bindMoblieBean.getIs_bindPhone(), true);
                    SPUtils.getInstance("UserInfo").put("is_setPassword", bindMoblieBean.getIs_setPassword(), true);
                    // The view receives the whole bean, so it can read is_setPassword to decide
                    // what comes next.
                    view.setIsbindMobile(true, bindMoblieBean);
                } else if (obj instanceof String) {
                    Log.d("TAG", (String) obj);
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

    @Override
    public void createPhotoWall(int loginId, String token, String name, int type, String content, String extra) {
        // name, type and content are forwarded, and the last argument is always the constant 1.
        ApiManager.getService().createPhotoWall(loginId, token, name, type, content, 1).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                // Success returns the code string "200" itself and failure returns the message.
                // Both are Strings, so the subscriber tells them apart by comparing with "200".
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // Only the exact text "200" reports success. Any other text, including the message
                // of a 401 or 402 that was already handled in map, is just logged.
                if (obj.equals("200")) {
                    view.setIsCreatSucess(true);
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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
     * Creates an item with an explicit group and status. The handling is the same as createPhotoWall.
     */
    @Override
    public void createItemByType(int loginId, String token, int type, String content, int groupId, int status) {
        // This calls the editPhotoWall endpoint and forwards groupId and status unchanged. The
        // result reaches setIsCreatSucess just as in createPhotoWall.
        ApiManager.getService().editPhotoWall(loginId, token, type, content, groupId, status).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    view.setIsCreatSucess(true);
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void addPhoto(int loginId, String token, int type, String content) {
        // type and content are forwarded, with the constant string "1" as the last argument.
        // Success is reported through setIsAddSucess.
        ApiManager.getService().addPhotoToWall(loginId, token, type, content, "1").subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    view.setIsAddSucess(true);
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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
     * Deletes an item. It reports through the same setIsDeleteSucess callback as deletePhotos.
     */
    @Override
    public void deleteItem(int loginId, String token, String itemId) {
        // itemId is sent as a String to the deletePhotoWall endpoint. Success maps to the code
        // "200", as in the other action calls.
        ApiManager.getService().deletePhotoWall(loginId, token, itemId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    view.setIsDeleteSucess(true);
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void deletePhotos(int loginId, String token, String itemId) {
        // This uses the deletePhoto endpoint. The response handling matches deleteItem step for
        // step.
        ApiManager.getService().deletePhoto(loginId, token, itemId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    view.setIsDeleteSucess(true);
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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
     * Fetches one page of results from getRecommendUsers. The page number is passed through
     * unchanged, and paging state is kept by the caller.
     */
    public void getTuiJianList(int loginId, String token, int page) {
        ApiManager.getService().getRecommendUsers(loginId, token, page).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                // data is returned without Gson binding, so its runtime type is whatever the
                // service's converter produced. The subscriber accepts it only if that type is a
                // List.
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getData();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // A List is cast to ArrayList and handed to the view. Anything else gives null,
                // whether it is a failure message or a 200 reply whose data is not a list.
                if (obj instanceof List) {
                    view.setMyTuiJianHsList((ArrayList) obj);
                } else {
                    view.setMyTuiJianHsList(null);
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

    @Override
    public void getMyPhotoWalls(int loginId, String token) {
        // The request needs only loginId and token. The result reaches setMyPhotoWalls, or null
        // when no list arrives.
        ApiManager.getService().getMyPhotoWallList(loginId, token).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getData();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof List) {
                    view.setMyPhotoWalls((ArrayList) obj);
                } else {
                    view.setMyPhotoWalls(null);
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

    @Override
    public void getPhotoWallsByFilter(int loginId, String token, int page, String category, String tag, String keyword) {
        // No loading dialog is shown here, yet the subscriber dismisses one. The category, tag and
        // keyword filters and the page number are forwarded as given.
        ApiManager.getService().getOthersPhotoWalls(loginId, token, page, category, tag, keyword).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getData();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof List) {
                    // Filtered results use the same setMyPhotoWalls callback as getMyPhotoWalls,
                    // so the view handles both through one entry point.
                    view.setMyPhotoWalls((ArrayList) obj);
                } else {
                    view.setMyPhotoWalls(null);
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

    @Override
    public void getMyPhotos(int loginId, String token, int page, String category, String tag, String keyword) {
        // This has the same filter arguments as getPhotoWallsByFilter, but it calls getPhotoList
        // and delivers to setMyPhotos.
        ApiManager.getService().getPhotoList(loginId, token, page, category, tag, keyword).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getData();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof List) {
                    view.setMyPhotos((ArrayList) obj);
                } else {
                    view.setMyPhotos(null);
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
     * Moves the account to a new mobile number and area code, using the code sent to it and the
     * validate_token got for the old number.
     */
    @Override
    public void changeMobile(int loginId, String token, String mobile, int code, String scene, String validateToken, int areaCode) {
        // validateToken and scene are passed through unchanged. Only a success flag reaches the
        // view, and failures surface as the toast shown in map.
        ApiManager.getService().changeBindMobile(loginId, token, mobile, code, scene, validateToken, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // setIsChangeMobile(true) is the only view callback. No "UserInfo" key is changed
                // here, even though the mobile number changed.
                if (obj.equals("200")) {
                    view.setIsChangeMobile(true);
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void changePassword(int loginId, String token, String oldPassword, String newPassword, String confirmPassword) {
        // The three password strings are sent without any local comparison, so the server decides
        // whether they match. Success is reported through setIsChangePasswordSucess.
        ApiManager.getService().changePassword(loginId, token, oldPassword, newPassword, confirmPassword).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    view.setIsChangePasswordSucess(true);
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void loginThird(String openId, String nickName, String avatar, String unionId, String platform, int gender, String device) {
        // The third-party profile (openId, nickName, avatar, unionId, platform, gender, device) is
        // sent with no loginId or token.
        ApiManager.getService().thirdLoginNoAuth(openId, nickName, avatar, unionId, platform, gender, device).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    // Unlike most calls in this class, non-200 replies get no toast here. Their
                    // message is returned and later only logged.
                    return gson.fromJson(baseBean.getData().toString(), ThirdLoginNew.class);
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof ThirdLoginNew) {
                    ThirdLoginNew thirdLoginNew = (ThirdLoginNew) obj;
                    // The same session keys as loginWithCode are committed synchronously before
                    // the event. The view then receives the whole ThirdLoginNew instead of a flag.
                    SPUtils.getInstance("UserInfo").put("token", thirdLoginNew.getToken(), true);
                    SPUtils.getInstance("UserInfo").put("loginid", thirdLoginNew.getLoginId() + "", true);
                    SPUtils.getInstance("UserInfo").put("is_set", thirdLoginNew.getIs_set(), true);
                    SPUtils.getInstance("UserInfo").put("impassword", thirdLoginNew.getIm_password(), true);
                    SPUtils.getInstance("UserInfo").put("is_bindPhone", thirdLoginNew.getIs_bindPhone(), true);
                    SPUtils.getInstance("UserInfo").put("equipment", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "", true);
                    EventBus.getDefault().post(new LoginInfoEvent(""));
                    view.setThirdData(thirdLoginNew);
                } else if (obj instanceof String) {
                    // On failure the view gets no callback at all; the message is only logged.
                    view.dismissLoadingDialog();
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void bindThirdAccount(int loginId, String token, String openId, String unionId, String nickName, final String platform) {
        // Only "wechat" and "qq" send a request. Any other platform, including null or empty,
        // returns without contacting the server or calling the view. The isEmpty check runs before
        // equals, so a null platform never reaches equals.
        if (!StringUtils.isEmpty(platform) && platform.equals("wechat")) {
            // The WeChat branch includes unionId. Neither branch shows a loading dialog, though
            // both dismiss one.
            ApiManager.getService().bindThirdParty(loginId, token, openId, unionId, nickName, platform).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                }
            }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
                @Override
                public Object apply(BaseBean baseBean) throws Exception {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        return baseBean.getCode();
                    }
                    if (baseBean.getCode().equals("401")) {
                        view.goTologin();
                    } else if (baseBean.getCode().equals("402")) {
                        view.goStop(baseBean.getMessage());
                    }
                    ToastUtils.showShort(baseBean.getMessage());
                    return baseBean.getMessage();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object obj) throws Exception {
                    view.dismissLoadingDialog();
                    if (obj.equals("200")) {
                        // platform is final so this callback can capture it. It is passed back so
                        // the view knows which account was bound.
                        view.setIsBindThird(true, platform);
                    } else if (obj instanceof String) {
                        String message = (String) obj;
                        Log.d("TAG", message);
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
        } else if (!StringUtils.isEmpty(platform) && platform.equals("qq")) {
            // The QQ branch calls bindThirdPartyAccount and sends no unionId. Apart from that, its
            // handling matches the WeChat branch.
            ApiManager.getService().bindThirdPartyAccount(loginId, token, openId, nickName, platform).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                }
            }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
                @Override
                public Object apply(BaseBean baseBean) throws Exception {
                    Log.d("TAG", String.valueOf(baseBean.getMessage()));
                    if (baseBean.getCode().equals("200")) {
                        return baseBean.getCode();
                    }
                    if (baseBean.getCode().equals("401")) {
                        view.goTologin();
                    } else if (baseBean.getCode().equals("402")) {
                        view.goStop(baseBean.getMessage());
                    }
                    ToastUtils.showShort(baseBean.getMessage());
                    return baseBean.getMessage();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object obj) throws Exception {
                    view.dismissLoadingDialog();
                    if (obj.equals("200")) {
                        view.setIsBindThird(true, platform);
                    } else if (obj instanceof String) {
                        String message = (String) obj;
                        Log.d("TAG", message);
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

    @Override
    public void bindAccount(String openId, String unionId, String accessToken, String type, String mobile, int code, String scene, int areaCode) {
        // The third-party identity is combined with a mobile number and its verification code. On
        // success a TokenBean session comes back.
        ApiManager.getService().thirdBind(openId, unionId, accessToken, type, mobile, code, scene, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), TokenBean.class);
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // This stores the session without is_bindPhone or is_setPassword, unlike
                // loginWithCode and loginByPassword.
                if (obj instanceof TokenBean) {
                    TokenBean tokenBean = (TokenBean) obj;
                    SPUtils.getInstance("UserInfo").put("token", tokenBean.getToken(), true);
                    SPUtils.getInstance("UserInfo").put("loginid", tokenBean.getLoginId() + "", true);
                    SPUtils.getInstance("UserInfo").put("is_set", tokenBean.getIs_set(), true);
                    SPUtils.getInstance("UserInfo").put("impassword", tokenBean.getIm_password(), true);
                    SPUtils.getInstance("UserInfo").put("equipment", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "", true);
                    EventBus.getDefault().post(new LoginInfoEvent(""));
                    view.setIsBind(true, tokenBean.getIs_design(), "");
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
                    view.setIsBind(false, 0, "");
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

    @Override
    public void thirdRegister(String channel, String openId, String unionId, String accessToken, String type) {
        // The channel and the third-party credentials create the account, and the reply carries
        // the new session as a TokenBean.
        ApiManager.getService().thirdRegister(channel, openId, unionId, accessToken, type).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), TokenBean.class);
                }
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                ToastUtils.showShort(baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // The session is stored as by bindAccount, "impassword" included.
                if (obj instanceof TokenBean) {
                    TokenBean tokenBean = (TokenBean) obj;
                    SPUtils.getInstance("UserInfo").put("token", tokenBean.getToken(), true);
                    SPUtils.getInstance("UserInfo").put("loginid", tokenBean.getLoginId() + "", true);
                    SPUtils.getInstance("UserInfo").put("is_set", tokenBean.getIs_set(), true);
                    SPUtils.getInstance("UserInfo").put("impassword", tokenBean.getIm_password(), true);
                    SPUtils.getInstance("UserInfo").put("equipment", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "", true);
                    EventBus.getDefault().post(new LoginInfoEvent(""));
                    view.setIsThirdRegiste(true, tokenBean.getIs_design(), "");
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
                    // Failures reach the view as setIsThirdRegiste(false, 0, ""), after the
                    // message toast already shown in map.
                    view.setIsThirdRegiste(false, 0, "");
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

    @Override
    public void checkStatus(String mobile, String code, String type, int areaCode) {
        // This sends mobile, code, type and areaCode to the resetPassword endpoint. The outcome
        // goes to the view through setData inside map, not through the subscriber.
        ApiManager.getService().resetPassword(mobile, code, type, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    // setData(true) fires before data is returned. A 401 or 402 navigates without
                    // any setData call, and other codes get setData(false) plus a toast.
                    view.setData(true);
                    return baseBean.getData();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    view.setData(false);
                    ToastUtils.showShort(baseBean.getMessage());
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // The subscriber only dismisses the dialog; it drops the returned data or message.
                view.dismissLoadingDialog();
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

    @Override
    public void checkStatusById(int loginId, String token, String code) {
        // The code is verified against the logged-in account through setEmptyPassword. The reply
        // reaches the view through setData exactly as in checkStatus.
        ApiManager.getService().setEmptyPassword(loginId, token, code).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    view.setData(true);
                    return baseBean.getData();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    view.setData(false);
                    ToastUtils.showShort(baseBean.getMessage());
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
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

    @Override
    public void changeUserInfo(int loginId, String token, String nickName, String avatar, int gender, String birthday, String introduce) {
        // nickName, gender, birthday and introduce are sent to modifyUserInfo. No observeOn
        // precedes map, so the map step and its navigation calls run on the io thread.
        ApiManager.getService().modifyUserInfo(loginId, token, nickName, gender, birthday, introduce).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // Both results are Strings. "200" gives setIsChangeUserInfo(true). Any other text
                // is toasted and gives false, including the message after a 401 or 402 navigation.
                if (obj instanceof String) {
                    String result = (String) obj;
                    if (result.equals("200")) {
                        view.setIsChangeUserInfo(true);
                    } else {
                        ToastUtils.showShort(result);
                        view.setIsChangeUserInfo(false);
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

    @Override
    public void changeUserInfo(int loginId, String token, String nickName, String avatar, int gender, String birthday, String introduce, String extra) {
        // This overload sends extra to setUserInfo, and its result handling matches the
        // seven-argument version.
        ApiManager.getService().setUserInfo(loginId, token, nickName, gender, birthday, introduce, extra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof String) {
                    String result = (String) obj;
                    if (result.equals("200")) {
                        view.setIsChangeUserInfo(true);
                    } else {
                        ToastUtils.showShort(result);
                        view.setIsChangeUserInfo(false);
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

    @Override
    public void checkBindState(int loginId, String token, int type) {
        // type is sent to modifyNotifySetting. The subscriber only dismisses the dialog, so
        // neither success nor a plain failure reaches the view. A 401 or 402 still navigates from
        // map.
        ApiManager.getService().modifyNotifySetting(loginId, token, type).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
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

    @Override
    public void unbind(int loginId, String token, String platform) {
        // platform names the linked account to remove, and loginId with token identify the user.
        ApiManager.getService().unbindThirdParty(loginId, token, platform).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // Success calls setUnbindSucess. Any other text is toasted, and that includes the
                // message after a 401 or 402 navigation.
                if (obj.equals("200")) {
                    view.setUnbindSucess(true);
                    return;
                }
                ToastUtils.showShort(obj.toString());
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

    @Override
    public void getQiniuToken(int loginId, String token) {
        // No dialog is shown here. The map step runs on the io thread because no observeOn
        // precedes it.
        ApiManager.getService().getImageToken(loginId, token).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getData();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    // RxJava 2 rejects a null from map with a NullPointerException. Every non-200
                    // reply therefore ends in the error consumer, which reports
                    // setQiNiuData(null).
                    return null;
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return null;
                } else {
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj != null) {
                    // data is cast straight to ImageTokenBean and is not rebuilt through Gson.
                    view.setQiNiuData((ImageTokenBean) obj);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.dismissLoadingDialog();
                    // On failure the view receives null in place of the token data, so it has an
                    // answer on both paths.
                    view.setQiNiuData(null);
                }
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    @Override
    public void completeAnswer(int loginId, String token) {
        // loginId and token mark the answers as complete. No dialog is shown, yet the subscriber
        // dismisses one.
        ApiManager.getService().completeDynamicAnswers(loginId, token).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                // Success calls setCompleteAnswer with no arguments. Any other text is toasted.
                if (obj.equals("200")) {
                    view.setCompleteAnswer();
                    return;
                }
                ToastUtils.showShort(obj.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.dismissLoadingDialog();
                    // A failed request also shows a fixed failure toast, but only when view is
                    // non-null. ExceptionHelper still runs in every case.
                    ToastUtils.showShort("失败");
                }
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    @Override
    public void submitFeedback(int loginId, String token, String content) {
        // Only the feedback text is sent. Success shows a fixed toast and calls nothing on the
        // view.
        ApiManager.getService().submitFeedbackText(loginId, token, content).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    ToastUtils.showShort("提交成功");
                    return;
                }
                ToastUtils.showShort(obj.toString());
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

    @Override
    public void submitAnswer(int loginId, String token, int answer) {
        // The integer answer is sent to setRejectFriends. Success returns silently, and only
        // failures show a toast.
        ApiManager.getService().setRejectFriends(loginId, token, answer).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    return;
                }
                ToastUtils.showShort(obj.toString());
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

    @Override
    public void submitFeedbackWithContact(int loginId, String token, String content, String contact) {
        // This sends the content together with a contact string. Its handling matches
        // submitFeedback.
        ApiManager.getService().submitFeedback(loginId, token, content, contact).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return baseBean.getCode();
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj.equals("200")) {
                    ToastUtils.showShort("提交成功");
                    return;
                }
                ToastUtils.showShort(obj.toString());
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
     * Verifies a code. The scene parameter is final so both branches can pass it back to the
     * view.
     */
    @Override
    public void checkCode(String mobile, final String scene, String code, int areaCode) {
        // No dialog is shown here. The result reaches the view through isCheckCode inside map on
        // the main thread, and the subscriber only dismisses the dialog and logs.
        ApiManager.getService().checkVerifyCode(mobile, scene, code, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    // On success, the validate_token from the data is handed to the view together
                    // with the scene.
                    String validate_token = gson.fromJson(baseBean.getData().toString(), CheckCodeBean.class).getValidate_token();
                    view.isCheckCode(true, scene, validate_token);
                    return baseBean.getCode();
                }
                // On failure a 401 or 402 navigates first. Every failure then calls
                // isCheckCode(false, scene, message), so the third argument carries the message
                // where success carries the token.
                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
                view.isCheckCode(false, scene, baseBean.getMessage());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void loginByPassword(String mobile, String password, int areaCode) {
        // No loading dialog is shown before this request. Because observeOn precedes map, the
        // navigation calls inside map run on the main thread.
        ApiManager.getService().login(mobile, password, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), TokenBean.class);
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof TokenBean) {
                    TokenBean tokenBean = (TokenBean) obj;
                    SPUtils.getInstance("UserInfo").put("token", tokenBean.getToken(), true);
                    SPUtils.getInstance("UserInfo").put("loginid", tokenBean.getLoginId() + "", true);
                    SPUtils.getInstance("UserInfo").put("is_set", tokenBean.getIs_set(), true);
                    SPUtils.getInstance("UserInfo").put("impassword", tokenBean.getIm_password(), true);
                    // Beyond the keys loginWithCode writes, this also commits is_setPassword.
                    SPUtils.getInstance("UserInfo").put("is_setPassword", tokenBean.getIs_setPassword(), true);
                    SPUtils.getInstance("UserInfo").put("is_bindPhone", tokenBean.getIs_bindPhone(), true);
                    SPUtils.getInstance("UserInfo").put("equipment", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "", true);
                    EventBus.getDefault().post(new LoginInfoEvent(""));
                    view.setIsLogin(true, tokenBean.getIs_design(), "");
                    return;
                }
                // Failures are toasted here and not in map. After a 401 or 402, the view is
                // navigated and then the message is shown.
                ToastUtils.showShort(obj.toString());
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

    @Override
    public void getUserInfo(int loginId, String token) {
        // The map step runs on the io thread. data goes through a Gson toJson/fromJson round trip
        // into UserInfoBean.
        ApiManager.getService().getUserInfo(loginId, token).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(gson.toJson(baseBean.getData()), UserInfoBean.class);
                } else if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                    return baseBean.getMessage();
                } else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                    return baseBean.getMessage();
                } else {
                    return baseBean.getMessage();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof UserInfoBean) {
                    UserInfoBean userInfoBean = (UserInfoBean) obj;
                    // The profile keys are written without the commit flag, so SPUtils stores them
                    // asynchronously. impassword and is_set overwrite the values committed at
                    // login.
                    SPUtils.getInstance("UserInfo").put("avatar", userInfoBean.getAvatar());
                    SPUtils.getInstance("UserInfo").put("unique_id", userInfoBean.getUnique_id());
                    SPUtils.getInstance("UserInfo").put("gender", userInfoBean.getGender());
                    SPUtils.getInstance("UserInfo").put("birthday", userInfoBean.getBirthday());
                    SPUtils.getInstance("UserInfo").put("mobile", userInfoBean.getMobile());
                    SPUtils.getInstance("UserInfo").put("email", userInfoBean.getEmail());
                    SPUtils.getInstance("UserInfo").put("fans", userInfoBean.getFans());
                    SPUtils.getInstance("UserInfo").put("follow", userInfoBean.getFollow());
                    SPUtils.getInstance("UserInfo").put("designimg", userInfoBean.getDesign_img());
                    SPUtils.getInstance("UserInfo").put("imagesource", userInfoBean.getSource());
                    // This sets the static WFApplication.loadState to 1 partway through the
                    // writes, so code that reads it can run before the later keys are stored.
                    WFApplication.loadState = 1;
                    SPUtils.getInstance("UserInfo").put("introduce", userInfoBean.getIntroduce());
                    SPUtils.getInstance("UserInfo").put("nickname", userInfoBean.getNick_name());
                    SPUtils.getInstance("UserInfo").put("designid", userInfoBean.getDesign_master_id());
                    SPUtils.getInstance("UserInfo").put("impassword", userInfoBean.getIm_password());
                    SPUtils.getInstance("UserInfo").put("isvip", userInfoBean.getIs_vip());
                    SPUtils.getInstance("UserInfo").put("is_set", userInfoBean.getIs_set());
                    SPUtils.getInstance("UserInfo").put("area_code", userInfoBean.getArea_code());
                    SPUtils.getInstance("UserInfo").put("yaoqingma", userInfoBean.getInvite_code());
                    // When integral_level is null, the stored "level" keeps whatever value it had
                    // before.
                    if (userInfoBean.getIntegral_level() != null) {
                        SPUtils.getInstance("UserInfo").put("level", userInfoBean.getIntegral_level().getLevel());
                    }
                    // The view receives the bean only after every key above has been handed to
                    // SPUtils.
                    view.setUserInfo(userInfoBean);
                    Log.d("TAG", userInfoBean.getMobile());
                } else if (obj instanceof String) {
                    Log.d("TAG", (String) obj);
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

    @Override
    public void loginByAccount(String account, String password, String deviceId, String type, int areaCode) {
        // account, password, deviceId, type and areaCode are sent to the register endpoint. The
        // doOnNext step has no effect, and map runs on the main thread.
        ApiManager.getService().register(account, password, deviceId, type, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                // nothing to do for each response here
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), TokenBean.class);
                }
                // Every non-200 code, including 401 and 402, becomes setIsLogin(false, 0, message)
                // with no navigation. A null message throws at toString and goes to the error
                // consumer.
                view.setIsLogin(false, 0, baseBean.getMessage().toString());
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof TokenBean) {
                    TokenBean tokenBean = (TokenBean) obj;
                    Log.d("TAG", tokenBean.getLoginId() + "");
                    // The logged loginId is the same value stored below. The keys written match
                    // bindAccount, with no is_bindPhone or is_setPassword.
                    SPUtils.getInstance("UserInfo").put("token", tokenBean.getToken(), true);
                    SPUtils.getInstance("UserInfo").put("loginid", tokenBean.getLoginId() + "", true);
                    SPUtils.getInstance("UserInfo").put("is_set", tokenBean.getIs_set(), true);
                    SPUtils.getInstance("UserInfo").put("impassword", tokenBean.getIm_password(), true);
                    SPUtils.getInstance("UserInfo").put("equipment", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "", true);
                    EventBus.getDefault().post(new LoginInfoEvent(""));
                    view.setIsLogin(true, tokenBean.getIs_design(), "");
                } else if (obj instanceof String) {
                    Log.d("TAG", (String) obj);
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

    @Override
    public void registerNewUser(String mobile, String code, int areaCode) {
        // The mobile number and code create an account and return a session in one step.
        ApiManager.getService().registerByCode(mobile, code, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                // nothing to do for each response here
            }
        }).observeOn(Schedulers.io()).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                // The observeOn(io) just before map moves this parse off the main thread. That is
                // why no view call happens inside this step.
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), RegisterNewBean.class);
                }
                // Every non-200 reply, with no 401 or 402 handling, comes back as the message. The
                // subscriber only logs it, so the view gets no failure callback.
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof RegisterNewBean) {
                    RegisterNewBean registerNewBean = (RegisterNewBean) obj;
                    Log.d("TAG", registerNewBean.getLoginId() + "");
                    // This writes the same keys as loginByPassword, committed synchronously, and
                    // then reports through setIsLogin just like a login.
                    SPUtils.getInstance("UserInfo").put("token", registerNewBean.getToken(), true);
                    SPUtils.getInstance("UserInfo").put("loginid", registerNewBean.getLoginId() + "", true);
                    SPUtils.getInstance("UserInfo").put("is_set", registerNewBean.getIs_set(), true);
                    SPUtils.getInstance("UserInfo").put("impassword", registerNewBean.getIm_password(), true);
                    SPUtils.getInstance("UserInfo").put("is_setPassword", registerNewBean.getIs_setPassword(), true);
                    SPUtils.getInstance("UserInfo").put("is_bindPhone", registerNewBean.getIs_bindPhone(), true);
                    SPUtils.getInstance("UserInfo").put("equipment", "", true);
                    SPUtils.getInstance("UserInfo").put("is_tourist", "", true);
                    EventBus.getDefault().post(new LoginInfoEvent(""));
                    view.setIsLogin(true, registerNewBean.getIs_design(), "");
                } else if (obj instanceof String) {
                    String message = (String) obj;
                    Log.d("TAG", message);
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

    @Override
    public void checkRegistered(String mobile, int areaCode) {
        // The map step runs on the io thread and does no view work; it only parses or passes the
        // message on.
        ApiManager.getService().isRegistered(mobile, areaCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean baseBean) throws Exception {
                Log.d("TAG", String.valueOf(baseBean.getMessage()));
                if (baseBean.getCode().equals("200")) {
                    return gson.fromJson(baseBean.getData().toString(), IsRegister.class);
                }
                return baseBean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                view.dismissLoadingDialog();
                if (obj instanceof IsRegister) {
                    // Only an is_register of exactly 1 means registered. Any other value, such as
                    // 0 or 2, reports false.
                    if (((IsRegister) obj).getIs_register() == 1) {
                        view.setIsResgiter(true);
                    } else {
                        view.setIsResgiter(false);
                    }
                } else {
                    // Any result that is not an IsRegister is a message and is toasted. A 401 or
                    // 402 gets no navigation in this method.
                    String message = (String) obj;
                    ToastUtils.showShort(message);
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
