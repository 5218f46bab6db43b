/*
 * Presenter that fetches invitation data and claims invitation rewards, passing results to an
 * InvitationView. Both requests follow the same chain: subscribe on the io scheduler, register the
 * Disposable with addDisposable and show the loading dialog, map the BaseBean response by its
 * code, then deliver on the main thread, where the dialog is dismissed. Code 401 sends the view to
 * login, and 402 calls goStop with the server message. Apart from 200, the mapped value is the
 * message string.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.InvitationBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.presenter.MoeetContracts.InvitationPresenter;
import com.lannelix.moeet.presenter.MoeetContracts.InvitationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class InvitationPresenterImpl extends BasePresenterImpl<InvitationView> implements InvitationPresenter {

    public InvitationPresenterImpl(InvitationView view) {
        super(view);
    }

    @Override
    public void loadInvitation(int id, final String token) {
        ApiManager.getService().getInvitationList(id,token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        BaseBean bean = (BaseBean) o;
                        // Logs the server message under the tag "TAG" for every response.
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        // Success is the only case that yields an InvitationBean: the data field
                        // is turned into a string and parsed with the gson instance inherited from
                        // BasePresenterImpl.
                        if (bean.getCode().equals("200")) {
                            return gson.fromJson(bean.getData().toString(), InvitationBean.class);
                        } else if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                        // Non-200 codes pass the message on; if it is null, RxJava 2 rejects the
                        // null mapper result and the error consumer runs instead.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Only a parsed bean reaches setData; a message string from a failed code
                        // is dropped after the dialog closes.
                        if (o instanceof  InvitationBean) {
                            view.setData((InvitationBean)o);
                        }


                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        // Network and mapping failures land here. The dialog is closed if the view
                        // is still set, and ExceptionHelper decides how to report the error.
                        if (view!=null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void receiveReward(int id, String token,int receive_id,final int status) {
        ApiManager.getService().receiveInvitationAward(id,token,receive_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        BaseBean bean = (BaseBean) o;
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if (bean.getCode().equals("200")) {
                            // The code "200" itself is returned as the success marker checked in
                            // the subscriber.
                            return bean.getCode();
                        } else if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Anything other than "200" is shown as a short toast, for example the
                        // server message for a rejected claim.
                        if (o.equals("200")) {
                            view.setIsReceiver(true,status);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view!=null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
