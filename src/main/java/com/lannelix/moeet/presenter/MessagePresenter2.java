/*
 * Sends a letter and loads pages of the letter dialog for a MoeetContracts.DesignManageView, using
 * the same RxJava pattern as the other presenters: io scheduler, Disposable registration, a code
 * check in map and main-thread delivery. Both methods open a loading dialog when subscribed and
 * close it on success or failure. Sending reports only refusals, as toasts. Loading passes the
 * message list and its extra data to the view, and clears the list on any failure.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.Extra_data;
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

public class MessagePresenter2 extends BasePresenterImpl<MoeetContracts.DesignManageView> implements MoeetContracts.DesignUploadPresenter {
    public MessagePresenter2(MoeetContracts.DesignManageView view) {
        super(view);
    }

    @Override
    public void loadMessageData(int userId, String token, int active_id, int page, String word) {
        // Sends word for active_id and page to sendLetter. The view gets no data back, only the
        // dialog state and, for a non-200 reply, a toast.
        ApiManager.getService()
                .sendLetter(userId, token, active_id, page, word)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            // The code itself marks success; the consumer compares against it.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // Any code other than "200", including 401 and 402 after the redirect,
                        // yields the server message, which the subscriber shows.
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // A refused send comes back as the server message, which is shown.
                        if (!o.equals("200")) {
                            // String.valueOf turns the mapped value into text for the toast
                            // without a cast.
                            ToastUtils.showShort(String.valueOf(o));
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void loadMessages(int userId, String token, int page, int limit) {
        // Requests one page of the letter dialog, with limit as the page size passed to
        // getLetterDialog.
        ApiManager.getService()
                .getLetterDialog(userId, token, page, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            // The whole bean is passed on, rather than just getData(), because the
                            // subscriber also needs getExtra_data from the same response.
                            return baseBean;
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
                    public void accept(Object object) throws Exception {
                        view.dismissLoadingDialog();
                        // A null value clears the list in the view and stops before the instanceof
                        // check.
                        if (object == null) {
                            view.setMessageData(null);
                            return;
                        }
                        // 成功时收到整个 BaseBean，失败时收到提示信息
                        if (object instanceof BaseBean) {
                            BaseBean bean = (BaseBean) object;
                            // The raw List cast is unchecked. The element type is whatever the
                            // data field was deserialized into.
                            view.setMessageData((List) bean.getData());
                            Extra_data data = bean.getExtra_data();
                            // The extra data from the same response goes to setForbiddenData,
                            // right after the list is set.
                            view.setForbiddenData(data);
                        } else {
                            // A String message lands here, and the list is cleared without a
                            // toast, unlike the send path in loadMessageData.
                            view.setMessageData(null);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // A failure also clears the list, after the dialog is closed, so the
                            // view never keeps showing a page from an earlier request after a
                            // failed load.
                            view.setMessageData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
