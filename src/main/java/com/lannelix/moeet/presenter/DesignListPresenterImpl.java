/*
 * Runs the two design-list requests for the list screen over RxJava 2. Each builds a call from
 * ApiManager's service and subscribes on the io scheduler. When the call starts, it shows a
 * loading dialog and registers the subscription through addDisposable. It then converts the
 * BaseBean reply in map and delivers the outcome to the view on the Android main thread. The map
 * step turns the reply code into either a success value or the server message. The view field and
 * addDisposable are inherited from BasePresenterImpl.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.presenter.MoeetContracts.DesignListPresenter;
import com.lannelix.moeet.presenter.MoeetContracts.DesignListView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DesignListPresenterImpl extends BasePresenterImpl<DesignListView>
        implements DesignListPresenter {
    private final Gson gson = new Gson();

    public DesignListPresenterImpl(DesignListView view) {
        super(view);
    }

    /**
     * The list screen learns the outcome through setsetDesignlist: it gets the List on a "200"
     * reply and null on any other code or on an error. For example, a "401" reply calls goTologin,
     * then forwards the message string, which fails the List check and yields
     * setsetDesignlist(null).
     */
    @Override
    public void loadDesigns(int type, String token) {
        ApiManager
                .getService()
                .getUserDesignList(type, token)//设计查询所有的设计
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This sits below subscribeOn, so it runs on the thread that calls loadDesigns
                    // rather than on io. The dialog therefore appears before the request goes out.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        // map sits above observeOn, so this block and the view calls inside it run
                        // on the io thread.
                        Log.d("TAG", String.valueOf(bean.getMessage()));
                        // The code is compared as a string. If getData returns null here, RxJava 2
                        // rejects the null map result and the error consumer runs instead of the
                        // success one.
                        if (bean.getCode().equals("200")) {//成功
                            return bean.getData();//object
                        } else if (bean.getCode().equals("401")) {//过期 跳到登录页
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {//停机
                            view.goStop(bean.getMessage());
                        }
                        // Every code other than "200" reaches this line, including "401", "402"
                        // and any unlisted code. The subscriber then receives a message string
                        // rather than a List.
                        return bean.getMessage();//错误->string
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // The success test is the runtime type, not the code. A "200" reply whose
                        // data is not a List is treated the same as a failure.
                        if (o instanceof List) {//成功
                            view.setsetDesignlist((List) o);
                        } else {
                            view.setsetDesignlist(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This handles network failures and exceptions thrown in map. Both the
                        // list reset and the dialog dismissal are skipped when view is null, but
                        // ExceptionHelper still receives the throwable.
                        if (view != null) {
                            view.setsetDesignlist(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * This uses the same pipeline as loadDesigns, but map returns the code on success, so both
     * outcomes reach the subscriber as strings. The id and postion arguments go to the service and
     * come back unchanged in setIsDeleted.
     */
    @Override
    public void deleteDesign(int type, String token, int id, int postion) {
        ApiManager
                .getService()
                .deleteDesign(type, token, id, postion)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG", String.valueOf(bean.getMessage()));
                        if (bean.getCode().equals("200")) {//成功
                            // Returning the code itself lets the subscriber tell success from an
                            // error message by comparing the string with "200".
                            return bean.getCode();//object
                        } else if (bean.getCode().equals("401")) {//过期 跳到登录页
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {//停机
                            view.goStop(bean.getMessage());
                        }
                        return bean.getMessage();//错误->string
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // For example, a reply with code "500" and message "busy" calls
                        // setIsDeleted(false, id, postion) and then setDeleterr("busy"). A value
                        // that is not a String only dismisses the dialog.
                        if (o != null && o instanceof String) {
                            if (o.equals("200")) {//成功
                                view.setIsDeleted(true, id, postion);
                            } else {
                                view.setIsDeleted(false, id, postion);
                                view.setDeleterr((String) o);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the list load, a failed delete makes no setIsDeleted call, so the
                        // view gets only the dismissed dialog.
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


}
