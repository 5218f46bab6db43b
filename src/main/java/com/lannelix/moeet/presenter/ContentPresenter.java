/*
 * Sends user-initiated requests for this content screen through ApiManager's service and reports
 * each outcome to the DesignDownloadView. Every method builds the same RxJava chain. The request
 * runs on the io scheduler, and its Disposable is registered with the base presenter when the
 * chain is subscribed. A map step then checks BaseBean's code string and turns the response into a
 * value, and a consumer on the main thread hands that value to the view. Codes "401" and "402"
 * redirect the view from inside map. Methods that submit something signal success by emitting the
 * string "200", and any other string is shown as a toast.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.HuoDongBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.JinYanBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ContentPresenter extends BasePresenterImpl<MoeetContracts.DesignDownloadView> implements MoeetContracts.DesignCategoryPresenter {

    /**
     * A single Gson instance kept for the presenter's lifetime. Only loadHuoDong uses it, to
     * rebuild a typed bean from the loosely typed response data.
     */
    private Gson gson;

    /**
     * Hands the view to BasePresenterImpl. The callbacks below reach it through the inherited view
     * field, and they register their subscriptions there with addDisposable.
     */
    public ContentPresenter(MoeetContracts.DesignDownloadView view) {
        super(view);

        gson = new Gson();
    }


    @Override
    public void loadImageToken(int userId, String token) {
        // Fetches the image token for userId and token, and delivers the response data to the view
        // as an ImageTokenBean, with a loading dialog shown while the request runs.
        ApiManager.getService().getImageToken(userId, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the Disposable lets the base presenter cancel this request
                        // later together with the presenter's other requests.
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        // Codes are compared as strings. map comes before observeOn, so it runs on
                        // the thread that emitted the response rather than on the main thread, and
                        // so do the goTologin and goStop calls made here.
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Closes the dialog opened in doOnSubscribe before the result is looked
                        // at, so the dialog closes whether or not a bean is passed on.
                        view.dismissLoadingDialog();
                        if (o != null) {
                            view.setData((ImageTokenBean) o);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The failure arrives as a Throwable and is cast back from Object because
                        // the consumer is declared over Object.
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // On failure the view still receives a setData call, with a null
                            // ImageTokenBean, after the dialog is closed, and only then is the
                            // throwable passed to ExceptionHelper.
                            view.setData((ImageTokenBean) null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void loadJinYan(int userId, String token) {
        // Calls checkForbidden for the user and hands 200 data to the view as a JinYanBean. Unlike
        // loadImageToken, the subscribe step only registers the Disposable and opens no dialog.
        ApiManager.getService().checkForbidden(userId, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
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
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o != null) {
                            view.setJinYanData((JinYanBean) o);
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
    public void loadHuoDong(int userId, String token, String category, String order, String page) {
        // Passes category, order and page to getPostIndex unchanged as strings, so any paging
        // arithmetic is left to the caller.
        ApiManager.getService().getPostIndex(userId, token, category, order, page)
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
                            // data 先转回 JSON，再解析为 HuoDongBean
                            String dataContent = gson.toJson(baseBean.getData());
                            // The earlier methods cast getData() directly. Here, whatever
                            // structure Gson produced for the data field is written back to JSON
                            // and parsed into a concrete HuoDongBean. A field missing from the
                            // JSON is left at its Java default in bean1.
                            HuoDongBean bean1 = gson.fromJson(dataContent, HuoDongBean.class);
                            return bean1;
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o != null) {
                            // Only a non-null HuoDongBean reaches the list data in the view.
                            view.setHuoDongHomedata((HuoDongBean) o);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setData((ImageTokenBean) null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void submitActivity(int userId, String token, int eventId, int page, float width, float height, String latitude, String longitude, String address, int title, String oss_name, String first_type, String doc, String clientsource) {
        // event_type starts at 1, and the if chain shifts title down by one for titles 2 to 5. For
        // example, title 4 gives 3 and title 5 gives 4. Any other title, such as 1 or 7, keeps the
        // default 1.
        int event_type = 1;
        // 将 title 换算为接口使用的 event_type
        if (title == 2) {
            event_type = 1;
        } else if (title == 3) {
            event_type = 2;
        } else if (title == 4) {
            event_type = 3;
        } else if (title == 5) {
            event_type = 4;
        }
        // The computed event_type is sent in place of title, and every other argument goes to
        // publishDynamic as given.
        ApiManager.getService().publishDynamic(userId, token, eventId, page, width, height, latitude, longitude, address, event_type, oss_name, first_type, doc, clientsource)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            // The success value is the code string itself, which the subscriber
                            // compares with "200" to choose between success and failure.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("30402")) {
                            // 30402 的提示信息在 data 的 message 中
                            JSONObject jsonObject = new JSONObject(baseBean.getData().toString());
                            String jSONObject = jsonObject.optString("message");
                            return jSONObject;
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // Every other code falls through to the top-level message, including 401
                        // and 402 after their redirect. For example, code "500" with message
                        // "busy" leads to setIsSucess(false) and a toast reading "busy".
                        return baseBean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only the exact string "200" counts as success. Any other value is
                        // treated as an error text and cast to String for the toast.
                        if (o != null && o.equals("200")) {
                            view.setIsSucess(true);
                        } else {
                            view.setIsSucess(false);
                            ToastUtils.showShort((String) o);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            // A transport or parsing failure reports setIsSucess(false), the same
                            // signal a rejected submission gives. No toast is shown here, so any
                            // user-facing message comes from ExceptionHelper.
                            view.setIsSucess(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


    @Override
    public void submitForm(int userId, String token, String eventId, String page, int ossType, String ossName, String userName, int contact, String doc, String ossToken) {
        // Sends the form fields to publishPost and handles the reply like submitActivity: "200"
        // means success, "30402" takes its message from the data, and any other code takes the
        // top-level message.
        ApiManager.getService().publishPost(userId, token, eventId, page, ossType, ossName, userName, contact, doc, ossToken)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        // The whole response bean is logged under a separate tag, and the value
                        // the subscriber receives is logged under the same tag below, so each
                        // request leaves both records in the log.
                        LogUtils.dTag("kkmErr", new Object[]{"baseBean : " + baseBean});
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("30402")) {
                            JSONObject jsonObject = new JSONObject(baseBean.getData().toString());
                            String jSONObject = jsonObject.optString("message");
                            return jSONObject;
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
                        LogUtils.dTag("kkmErr", new Object[]{"o : " + o});
                        if (o != null && o.equals("200")) {
                            view.setIsSucess(true);
                        } else {
                            view.setIsSucess(false);
                            ToastUtils.showShort((String) o);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            view.setIsSucess(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void editItem(int userId, String token, String eventId, int page) {
        // editPost takes page before eventId, the reverse of this method's parameter order.
        // Swapping them here changes what the server receives.
        ApiManager.getService().editPost(userId, token, page, eventId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("30402")) {
                            JSONObject jsonObject = new JSONObject(baseBean.getData().toString());
                            String jSONObject = jsonObject.optString("message");
                            return jSONObject;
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
                        if (o != null && o.equals("200")) {
                            // The edit outcome goes to setEditIsSucess, which keeps edit results
                            // apart from the setIsSucess signal the publish methods use.
                            view.setEditIsSucess(true);
                        } else {
                            view.setEditIsSucess(false);
                            ToastUtils.showShort((String) o);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            view.setIsSucess(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void submitAction(int userId, String token, String eventId, String description) {
        // Sends eventId and description to contribute. There is no "30402" branch, so every code
        // other than "200" ends with the top-level message being toasted.
        ApiManager.getService().contribute(userId, token, eventId, description)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getCode();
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
                        if (o != null && o.equals("200")) {
                            view.setIsSucess(true);
                        } else {
                            view.setIsSucess(false);
                            ToastUtils.showShort((String) o);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        if (view != null) {
                            view.setIsSucess(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

}
