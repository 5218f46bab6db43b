/*
 * Loads a page of recommended dynamics and marks dynamics as watched, each through one RxJava
 * chain that runs the request on the io scheduler, registers its Disposable with the base
 * presenter, reads the reply code, and reaches the view on the Android main thread. Both methods
 * pass their six parameters straight to the service. A successful list reply is turned into a
 * DynamicsListBean with Gson, codes "401" and "402" send the view to login or to a stop screen,
 * and every failure closes the loading dialog and goes to ExceptionHelper.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DynamicsListPresenterImpl extends BasePresenterImpl<MoeetContracts.DynamicsListView> implements MoeetContracts.DynamicsListPresenter {
    /**
     * Used only by the map step to turn the untyped data payload into a DynamicsListBean.
     */
    private final Gson gson = new Gson();

    public DynamicsListPresenterImpl(MoeetContracts.DynamicsListView view) {
        super(view);
    }

    @Override
    public void loadDynamicsList(int userid, String userToken, String androidId, String pageSize, int page, int size) {
        // subscribeOn(io) moves the request off the caller's thread. Because observeOn(mainThread)
        // comes after map, map still runs on the io thread and only the two consumers run on the
        // main thread.
        ApiManager.getService().getRecommendDynamics(userid, userToken, androidId, pageSize, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the subscription to the base presenter so it is tracked with the
                        // presenter's others.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG", String.valueOf(bean.getMessage()));
                        // The code is compared as a string. Codes other than "200", "401" and
                        // "402" fall through with no view call here.
                        if(bean.getCode().equals("200")){
                            // The data is serialized back to JSON and parsed again, which turns
                            // whatever object BaseBean holds into the typed DynamicsListBean.
                            String jsonData = gson.toJson(bean.getData());
                            return gson.fromJson(jsonData, DynamicsListBean.class);
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals("402")){
                            view.goStop(bean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object bean) throws Exception {
                        view.dismissLoadingDialog();
                        // Only the "200" branch of map produces an object, so a non-null value
                        // here is always a DynamicsListBean.
                        if(bean!= null){
                            view.setDynamicListData((DynamicsListBean) bean);
                        }else{
                            view.setDynamicListData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        view.dismissLoadingDialog();
                        // On a failed request the view also receives null, the same value as an
                        // empty result.
                        if (view != null){
                            view.setDynamicListData(null);
                        }
                        ExceptionHelper.handleException(error);
                    }
                });
    }

    @Override
    public void reportExposure(int userid, String userToken, String androidId, String pageSize, int page, int size) {
        // Takes the same parameters as loadDynamicsList but sends them to markDynamicWatched. The
        // reply content is not passed on; the only visible effect is closing the loading dialog.
        ApiManager.getService().markDynamicWatched(userid, userToken, androidId, pageSize, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG", String.valueOf(bean.getMessage()));
                        // Closed here on "200", and the success consumer closes it again on the
                        // main thread.
                        if(bean.getCode().equals("200")){
                            view.dismissLoadingDialog();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object bean) throws Exception {
                        view.dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        view.dismissLoadingDialog();
                        if (view != null){

                        }
                        ExceptionHelper.handleException(error);
                    }
                });
    }

}
