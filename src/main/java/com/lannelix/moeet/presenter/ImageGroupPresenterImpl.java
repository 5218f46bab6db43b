package com.lannelix.moeet.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import java.util.List;

/**
 * Presenter for image uploads and the group list. It fetches an upload token and the user's
 * groups, following the same reply-code rules as the dynamics presenter.
 */
public class ImageGroupPresenterImpl extends BasePresenterImpl<MoeetContracts.ImageGroupView> implements MoeetContracts.ImageGroupPresenter {
    private final Gson gson = new Gson();

    public ImageGroupPresenterImpl(MoeetContracts.ImageGroupView view) {
        super(view);
    }


    /**
     * The "200" payload is passed on without conversion and is then cast straight to
     * ImageTokenBean.
     */
    @Override
    public void loadQiniuToken(int userid, String userToken) {
        ApiManager.getService().getImageToken(userid, userToken)
                .b(io.reactivex.f.a_2.a())
                .b(new io.reactivex.c.d<io.reactivex.a.b_2>() {
                    @Override
                    public void accept(io.reactivex.a.b_2 disposable) throws Exception {
                        addDisposable(disposable);

                    }
                })
                .a(new io.reactivex.c.e<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG", bean.getMessage());
                        if (bean.getCode().equals("200")) {
                            // No Gson round trip happens here, unlike the dynamics list, so the
                            // payload has to already be an ImageTokenBean by the time it is cast.
                            return (bean.getData());
                        } else if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                        return null;
                    }
                })
                .a(io.reactivex.android.b.a_2.a())
                .a(new io.reactivex.c.d<Object>() {
                    @Override
                    public void accept(Object bean) throws Exception {
                        view.dismissLoadingDialog();
                        // A null result leaves the view's token untouched. Only the error path
                        // explicitly passes null.
                        if(bean!=null){
                            view.setQiNiuData((ImageTokenBean) bean);
                        }
                    }
                }, new io.reactivex.c.d<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        if (view != null){
                            view.dismissLoadingDialog();
                            view.setQiNiuData(null);
                        }
                        ExceptionHelper.handleException(error);
                    }
                });
    }

    /**
     * A failed reply returns the server message instead of null. The consumer can then tell a list
     * apart from an error text by its type.
     */
    @Override
    public void loadGroupList(int userid, String userToken, String androidId) {
        ApiManager.getService().getGroupAvatars(userid, userToken, androidId)
                .b(io.reactivex.f.a_2.a())
                .b(new io.reactivex.c.d<io.reactivex.a.b_2>() {
                    @Override
                    public void accept(io.reactivex.a.b_2 disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .a(new io.reactivex.c.e<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG", bean.getMessage());
                        if (bean.getCode().equals("200")) {
                            return (bean.getData());
                        } else if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                        // For "401" and "402" the message is also returned, so the user sees a
                        // toast with the message in addition to the redirect.
                        return bean.getMessage();
                    }
                })
                .a(io.reactivex.android.b.a_2.a())
                .a(new io.reactivex.c.d<Object>() {
                    @Override
                    public void accept(Object bean) throws Exception {
                        view.dismissLoadingDialog();
                        // Only a List counts as success. Any other payload, including the returned
                        // message string, is treated as failure.
                        if(bean instanceof List){
                            List list = (List) bean;
                            // An empty list is reported as null, so the view sees the same value
                            // for "no groups" and "failed".
                            if(list.size()>0){
                                view.setGroupList(list);
                            }else{
                                view.setGroupList(null);
                            }
                        }else{
                            view.setGroupList(null);
                            // The non-list result, normally the server message, is shown through
                            // toString, so the result must never be null here.
                            com.blankj.utilcode.util.q.b(bean.toString());
                        }
                    }
                }, new io.reactivex.c.d<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        if (view != null){
                            view.setGroupList(null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(error);
                    }
                });
    }
}
