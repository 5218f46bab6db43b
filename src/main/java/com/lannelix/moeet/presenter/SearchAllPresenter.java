/*
 * Runs three search requests for a DesignOrderView and sends each result to setSearchAll with a
 * second argument chosen per method: null for searchAll, type for search and tag for
 * searchAllByTag. Each chain calls the service on an io thread and parses a 200 payload into
 * SearchAllBean with a Gson round trip. It sends 401 to goTologin and 402 to goStop, and otherwise
 * emits the server message. On the main thread a SearchAllBean goes to the view and anything else
 * is shown as a toast. On failure the view receives setSearchAll(null, sameSecondArgument).
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SearchAllPresenter extends BasePresenterImpl<MoeetContracts.DesignOrderView> implements MoeetContracts.DesignCollectionPresenter {
    /**
     * One Gson instance is shared by all three map steps for the SearchAllBean conversion.
     */
    private final Gson gson;


    public SearchAllPresenter(MoeetContracts.DesignOrderView mView) {
        super(mView);
        gson = new Gson();
    }

    /**
     * Sends title, description and tags to getSearchRecommend. Of the three searches, only this
     * one shows the loading dialog when the request subscribes.
     */
    @Override
    public void searchAll(int id, String key, String title, String description, String tags) {
        ApiManager.getService()
                .getSearchRecommend(id, key, title, description, tags)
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
                             // getData() is serialized back to JSON and parsed as SearchAllBean,
                             // the same conversion the other two searches use.
                             String toJson = gson.toJson(baseBean.getData());
                             return gson.fromJson(toJson, SearchAllBean.class);
                         } else if (baseBean.getCode().equals("401")) {
                             view.goTologin();
                         } else if (baseBean.getCode().equals("402")) {
                             view.goStop(baseBean.getMessage());
                         }
                         // 401 and 402 fall through after notifying the view, so their message is
                         // shown as a toast as well.
                         return baseBean.getMessage();
                     }
                 })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o instanceof SearchAllBean) {
                            view.setSearchAll((SearchAllBean) o,null);
                        } else {
                            // Example: code 402 with message m calls goStop(m) on the io thread,
                            // then shows m as a toast on the main thread.
                            ToastUtils.showShort(o.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();
                            // The failure call passes null as the bean and null as the second
                            // argument, matching the second argument used on success.
                            view.setSearchAll(null,null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    /**
     * type is not sent to searchDynamics; it is only passed back to the view as setSearchAll's
     * second argument. No loading dialog is shown here, yet both consumers still call
     * dismissLoadingDialog.
     */
    @Override
    public void search(int id, String key, String title, int cid, String type, String keyword, String style, String limit) {
        ApiManager.getService()
                .searchDynamics(id, key, title, cid, keyword, style, limit)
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
                             String toJson = gson.toJson(baseBean.getData());
                             return gson.fromJson(toJson, SearchAllBean.class);
                         } else if (baseBean.getCode().equals("401")) {
                             view.goTologin();
                         } else if (baseBean.getCode().equals("402")) {
                             view.goStop(baseBean.getMessage());
                         }
                         return baseBean.getMessage();
                     }
                 })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o instanceof SearchAllBean) {
                            // type is captured by the anonymous consumer, which Java allows
                            // because the parameter is never reassigned.
                            view.setSearchAll((SearchAllBean) o,type);
                        } else {
                            ToastUtils.showShort(o.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();
                            // Failure reports a null bean with the same type, so both outcomes
                            // reach setSearchAll with this request's type.
                            view.setSearchAll(null,type);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * searchShop receives id, key, use, checkcode, num and page. tag is passed back to the view as
     * setSearchAll's second argument on both success and failure.
     */
    @Override
    public void searchAllByTag(int id, String key, String use, int limit, String tag, String checkcode, String num, String page) {
        ApiManager.getService()
                .searchShop(id, key, use, checkcode, num, page)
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
                             String toJson = gson.toJson(baseBean.getData());
                             return gson.fromJson(toJson, SearchAllBean.class);
                         } else if (baseBean.getCode().equals("401")) {
                             view.goTologin();
                         } else if (baseBean.getCode().equals("402")) {
                             view.goStop(baseBean.getMessage());
                         }
                         // As in the other searches, 401 and 402 notify the view first and then
                         // emit the message for the toast.
                         return baseBean.getMessage();
                     }
                 })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();;
                        if (o instanceof SearchAllBean) {
                            view.setSearchAll((SearchAllBean) o,tag);
                        } else {
                            ToastUtils.showShort(o.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();;
                            // Failure reports null with the same tag, mirroring the success call
                            // so the view can pair the outcome with this tag.
                            view.setSearchAll(null,tag);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

}
