/*
 * Loads the design plaza list for a DesignCollectionView. loadPlaza sends id and key on an io
 * thread, map turns the response into either the data payload or the server message, and the
 * main-thread consumer passes a List or null to setPlazaData.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.google.gson.Gson;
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

public class PlazaPresenter extends BasePresenterImpl<MoeetContracts.DesignCollectionView> implements MoeetContracts.DesignPreviewPresenter {
    private final Gson gson;


    public PlazaPresenter(MoeetContracts.DesignCollectionView mView) {
        super(mView);
        gson = new Gson();
    }

    /**
     * Unlike the IntegralPresenter requests, this one shows no loading dialog in doOnSubscribe,
     * yet both consumers still call dismissLoadingDialog.
     */
    @Override
    public void loadPlaza(int id, String key) {
        ApiManager.getService()
                .getDesignPlaza(id, key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        addDisposable(d);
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
                        // 401 and 402 fall through to here after notifying the view, so their
                        // message still flows downstream and ends as setPlazaData(null).
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Anything that is not a List, such as the message string from a failed
                        // code, is reported as null, so every emitted value produces a
                        // setPlazaData call.
                        if (o instanceof List) {
                            view.setPlazaData((List) o);
                        } else {
                            view.setPlazaData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            // The error path also clears the data with null, but only when a view
                            // is present.
                            view.setPlazaData(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }
}
