/*
 * Sends goods, prop, record-list, payment and address requests to the ApiManager service and
 * reports each outcome to a MoeetContracts view. Most methods build the same RxJava chain:
 * subscribe on Schedulers.io(), pass the disposable to addDisposable and usually show the loading
 * dialog, then map the BaseBean by its code string, where "200" yields the payload, "401" calls
 * goTologin and "402" calls goStop. The result is observed on the main thread, the dialog is
 * dismissed and the value goes to a view setter or a toast. The shared Gson instance rebuilds
 * typed beans from the untyped data, and failures go to ExceptionHelper.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.AdressBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Bean.purgoodBean;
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

/**
 * Implements MoeetContracts.DesignOrderPresenter while being parameterised on DesignReportView;
 * every callback below talks to the inherited view field, which this class never declares or
 * assigns itself.
 */
public class ShopPresenter extends BasePresenterImpl<MoeetContracts.DesignReportView> implements MoeetContracts.DesignOrderPresenter {

    /**
     * Shared by every conversion in the class: a 200 payload is serialised back to JSON with
     * toJson and parsed again with fromJson into a bean class chosen at run time, since getData()
     * carries no concrete type.
     */
    private final Gson gson = new Gson();

    /**
     * Hands the view to BasePresenterImpl; nothing is requested until one of the methods below is
     * called.
     */
    public ShopPresenter(MoeetContracts.DesignReportView view) {
        super(view);
    }

    /**
     * Loads the physical goods list, forwarding all six arguments unchanged to getPhysicalGoods.
     * Unlike most methods here it does not show the loading dialog on subscribe, yet both
     * consumers still call dismissLoadingDialog; success delivers the list to setJIfenData and the
     * error path passes null to it.
     */
    @Override
    public void getGoodsList(int userId, String token, int type, String payType, String payAmount, String payMoney) {
        // doOnSubscribe is placed after subscribeOn, so in RxJava 2 its callback runs on the
        // thread that called this method as the subscription starts, while the request itself is
        // subscribed on Schedulers.io().
        ApiManager.getService().getPhysicalGoods(userId, token, type, payType, payAmount, payMoney)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs before any response can arrive, so the disposable is handed to the
                        // inherited addDisposable even when the request later fails.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        // Logs the server message for every response before the code is inspected;
                        // String.valueOf prints a null message as the text null instead of
                        // throwing.
                        Log.d("TAG", String.valueOf(baseBean.getMessage()));
                        // Codes are compared with the string "200" through equals. A null code
                        // would throw inside map, and like any exception there it skips the
                        // success consumer and ends in the error consumer.
                        if (baseBean.getCode().equals("200")) {
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            // goTologin and goStop are called inside map, ahead of observeOn, so
                            // they run on whatever thread delivers the response rather than
                            // through AndroidSchedulers.mainThread().
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            // goStop receives the server message; nothing else happens for 402
                            // before the null return below.
                            view.goStop(baseBean.getMessage());
                        }
                        // Reached for 401, 402 and any other code. RxJava 2 does not allow map to
                        // emit null, so this return raises a NullPointerException that goes to the
                        // error consumer; a 200 whose data is null does the same.
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Runs on the main thread because of observeOn; the dialog is dismissed
                        // before the list is handed over.
                        view.dismissLoadingDialog();
                        if (o != null) {
                            // The data is cast to a raw List with no check of its elements, so the
                            // view's setter decides how to read them.
                            view.setJIfenData((List) o);
                        } else {
                            view.setJIfenData((List) null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the error path checks for a missing view; here it also passes null
                        // to setJIfenData so the view is told there is no list after a failure.
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setJIfenData((List) null);
                        }
                        // Every exception, including the NullPointerException from a null map
                        // result and any thrown inside the success consumer, is handed to
                        // ExceptionHelper after the view is updated.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the props list for the given type via getMyProps; success hands the list to
     * setMyProps, and null is passed on error so the view is told nothing was loaded.
     */
    @Override
    public void getMyProps(int userId, String token, int type) {
        ApiManager.getService().getMyProps(userId, token, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Opened as the subscription starts; the success and error consumers both
                        // close it. This pairing holds for every method that shows the dialog,
                        // while getGoodsList, loadAddress and loadRemind skip this call but still
                        // dismiss.
                        view.showLoadingDialog("");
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
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o != null) {
                            // Raw List again; the element type is left to setMyProps.
                            List bagListBeans=(List)o;
                            view.setMyProps(bagListBeans);
                        } else {
                            view.setMyProps(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // Clears props on failure, matching the goods loader; the four record
                            // loaders below do not do this.
                            view.setMyProps(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads one of four record lists; this one reads getIntegralRecords. The four loaders differ
     * only in the service call and all feed setJifenList, so the view cannot tell from the setter
     * which one answered.
     */
    @Override
    public void loadJifenList(int userId, String token, int type) {
        ApiManager.getService().getIntegralRecords(userId, token, type)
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
                            // Raw getData() is emitted here and cast to List in the consumer; a
                            // non-list payload would throw ClassCastException there, which RxJava
                            // 2 sends to the error consumer.
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Unlike getGoodsList and getMyProps, a null result here does not call
                        // the view, so the previous list stays on screen.
                        if (o != null) {
                            view.setJifenList((List) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the dialog is closed; setJifenList is not called, so the
                        // view keeps whatever list it last received.
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same chain as loadJifenList, but reads getDiamondRecords; the result goes to the same
     * setJifenList.
     */
    @Override
    public void loadJifenHistory(int userId, String token, int type) {
        ApiManager.getService().getDiamondRecords(userId, token, type)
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
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o != null) {
                            view.setJifenList((List) o);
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
     * Same chain again, reading getMengSurplusRecords into setJifenList.
     */
    @Override
    public void loadJifenPrizes(int userId, String token, int type) {
        ApiManager.getService().getMengSurplusRecords(userId, token, type)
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
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o != null) {
                            view.setJifenList((List) o);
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
     * Last of the record loaders, reading getCashRecords; success and error handling match
     * loadJifenList exactly.
     */
    @Override
    public void loadJifenExchange(int userId, String token, int type) {
        ApiManager.getService().getCashRecords(userId, token, type)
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
                            return baseBean.getData();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o != null) {
                            view.setJifenList((List) o);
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
     * Buys a product through purchaseGoods; only productId and payType1 are sent. day, payType and
     * amount are not part of the request: all three go back to the view on a purgoodBean result,
     * while payType alone goes with the other two bean kinds.
     */
    @Override
    public void purchase(int userId, String token, int productId, int day, String payType, int amount, String payType1) {
        ApiManager.getService().purchaseGoods(userId, token, productId, payType1)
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
                            // getData() is rendered to JSON once here and parsed by exactly one of
                            // the branches below.
                            String json = gson.toJson(baseBean.getData());
                            // The payment payload shape depends on the chosen payment channel
                            if (payType1 != null) {
                                // For example "wechat" yields purgoodBean and "zhifubao" yields
                                // ALBean; any other non-null value falls through to QQgoodBean.
                                if (payType1.equals("wechat")) {
                                    return gson.fromJson(json, purgoodBean.class);
                                } else if (payType1.equals("zhifubao")) {
                                    return gson.fromJson(json, ALBean.class);
                                } else {
                                    return gson.fromJson(json, QQgoodBean.class);
                                }
                            } else {
                                // A null payType1 is treated like "wechat", so the consumer
                                // receives purgoodBean.
                                return gson.fromJson(json, purgoodBean.class);
                            }
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // Non-200 responses emit the message text instead of a bean, so the
                        // consumer's instanceof checks fall through to the toast. A null message
                        // here would raise a NullPointerException in RxJava 2 and reach the error
                        // consumer instead.
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog is closed before dispatch, so it is gone even when the toast
                        // branch runs.
                        view.dismissLoadingDialog();
                        // Dispatches on the runtime class produced by map, so the bean type, not
                        // payType1 itself, decides which view method runs.
                        if (o instanceof purgoodBean) {
                            view.setpurIsSucess(true, day, payType, amount, (purgoodBean) o, null, payType1);
                        } else if (o instanceof ALBean) {
                            view.setpurIsSucessAl((ALBean) o, payType);
                        } else if (o instanceof QQgoodBean) {
                            view.setpurIsSucessQQ((QQgoodBean) o, payType);
                        } else {
                            // Reached by the server message string from a non-200 response; it is
                            // shown on the main thread after observeOn.
                            ToastUtils.showShort(String.valueOf(o));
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
     * Sends payType and amount to purchaseIntegral; unlike purchase, the same payType both goes to
     * the server and selects the bean class, and the view setters receive only the bean.
     */
    @Override
    public void buyMb(int userId, String token, String payType, int amount) {
        ApiManager.getService().purchaseIntegral(userId, token, payType, amount)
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
                            String json = gson.toJson(baseBean.getData());
                            // Same mapping as purchase: "wechat" gives purgoodBean, "zhifubao"
                            // gives ALBean, other non-null values give QQgoodBean and null gives
                            // purgoodBean.
                            if (payType != null) {
                                if (payType.equals("wechat")) {
                                    return gson.fromJson(json, purgoodBean.class);
                                } else if (payType.equals("zhifubao")) {
                                    return gson.fromJson(json, ALBean.class);
                                } else {
                                    return gson.fromJson(json, QQgoodBean.class);
                                }
                            } else {
                                return gson.fromJson(json, purgoodBean.class);
                            }
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // As in purchase, a non-200 response, including 401 and 402 after their
                        // view calls, emits the message text, which the consumer below shows as a
                        // toast.
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // setpurMBIsSucess, setpurMBIsSucessAl and setpurMBIsSucessQQ are shared
                        // with buyMbOther, so the view handles both purchase paths through one set
                        // of callbacks.
                        if (o instanceof purgoodBean) {
                            view.setpurMBIsSucess((purgoodBean) o);
                        } else if (o instanceof ALBean) {
                            view.setpurMBIsSucessAl((ALBean) o);
                        } else if (o instanceof QQgoodBean) {
                            view.setpurMBIsSucessQQ((QQgoodBean) o);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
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
     * Same flow as buyMb but calls rechargeDiamonds, and its bean choice keys on a different
     * literal for purgoodBean.
     */
    @Override
    public void buyMbOther(int userId, String token, String payType, int amount) {
        ApiManager.getService().rechargeDiamonds(userId, token, payType, amount)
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
                            String json = gson.toJson(baseBean.getData());
                            if (payType != null) {
                                // Here purgoodBean needs the literal "weixin": with payType
                                // "wechat" this chain falls through to QQgoodBean, while
                                // "zhifubao" still gives ALBean and null gives purgoodBean.
                                if (payType.equals("weixin")) {
                                    return gson.fromJson(json, purgoodBean.class);
                                } else if (payType.equals("zhifubao")) {
                                    return gson.fromJson(json, ALBean.class);
                                } else {
                                    return gson.fromJson(json, QQgoodBean.class);
                                }
                            } else {
                                return gson.fromJson(json, purgoodBean.class);
                            }
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // A 401 or 402 response thus both triggers goTologin or goStop and, back
                        // on the main thread, a toast of the same message.
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o instanceof purgoodBean) {
                            view.setpurMBIsSucess((purgoodBean) o);
                        } else if (o instanceof ALBean) {
                            view.setpurMBIsSucessAl((ALBean) o);
                        } else if (o instanceof QQgoodBean) {
                            view.setpurMBIsSucessQQ((QQgoodBean) o);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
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
     * This purchase overload buys props through purchaseProps, sending productId and count only.
     * payType must hold an integer string here, since the consumer parses it, and day and position
     * are echoed back to setpurIsSucess.
     */
    @Override
    public void purchase(int userId, String token, int productId, int day, String payType, int position, int count) {
        ApiManager.getService().purchaseProps(userId, token, productId, count)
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
                            // The payload is ignored; the code "200" itself is emitted as the
                            // success marker the consumer compares against.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        // For example a 401 response calls goTologin from map and then, on the
                        // main thread, setpurIsSucess with false and a toast of the message.
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // Total cost is the unit price times the purchased count
                        if (o.equals("200")) {
                            // For example payType "15" and count 3 give 15 times 3, passed as
                            // "45". A non-numeric payType throws NumberFormatException here, which
                            // RxJava 2 routes to the error consumer, and the int product wraps on
                            // overflow.
                            view.setpurIsSucess(true, day, String.valueOf(Integer.parseInt(payType) * count), position, null, null, "");
                        } else {
                            // A failed purchase still calls setpurIsSucess, with false and the
                            // same computed total, and then shows the server message.
                            view.setpurIsSucess(false, day, String.valueOf(Integer.parseInt(payType) * count), position, null, null, "");
                            ToastUtils.showShort(String.valueOf(o));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            // Unlike the failure branch above, an exception leaves setpurIsSucess
                            // uncalled; only the dialog is closed.
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fetches the receiving address without showing the loading dialog; a 200 payload becomes an
     * AdressBean, anything else is shown as a toast.
     */
    @Override
    public void loadAddress(int userId, String token) {
        ApiManager.getService().getReceivingAddresses(userId, token)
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
                            // Same toJson then fromJson round trip as the payment methods, with
                            // AdressBean as the only target, so setAdress receives a typed bean
                            // instead of the untyped data.
                            String json = gson.toJson(baseBean.getData());
                            return gson.fromJson(json, AdressBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // The instanceof check separates the bean from the message string that
                        // non-200 responses emit.
                        if (o instanceof AdressBean) {
                            view.setAdress((AdressBean) o);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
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
     * Sends lastWish, clothes, clothesId and dueTimes to remindShop without showing the dialog.
     * Only a RemindBean result reaches the view, together with the lastWish argument; a non-200
     * message is dropped with no toast.
     */
    @Override
    public void loadRemind(int userId, String token, String lastWish, String clothes, String clothesId, String dueTimes) {
        ApiManager.getService().remindShop(userId, token, lastWish, clothes, clothesId, dueTimes)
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
                            String json = gson.toJson(baseBean.getData());
                            // As with every gson conversion here, a 200 whose data is null
                            // serialises as JSON null, so fromJson returns null and the chain
                            // fails with a NullPointerException in the error consumer.
                            return gson.fromJson(json, RemindBean.class);
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // A String message fails this check and nothing further happens apart from
                        // the dialog dismissal above.
                        if (o instanceof RemindBean) {
                            // lastWish comes from the method's argument, not from the response,
                            // and is passed alongside the bean.
                            view.setIsNew((RemindBean) o, lastWish);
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
     * Updates the address via setReceivingAddress. On success the view gets true with four empty
     * strings, not the submitted receiver, mobile and address.
     */
    @Override
    public void updateAddress(int userId, String token, String receiver, String mobile, String address) {
        ApiManager.getService().setReceivingAddress(userId, token, receiver, mobile, address)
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

                            // The code string is emitted as the success marker; no field is read
                            // back from the response.
                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // o is never null here since RxJava 2 map cannot emit null, so equals is
                        // called on it directly; a null message would already have gone to the
                        // error consumer.
                        if (o.equals("200")) {
                            view.setChangeAdress(true, "", "", "", "");
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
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
     * Sends receiver, mobile, province and address to confirmLogistics; on success the same four
     * values are passed to setChangeAdress.
     */
    @Override
    public void saveAddress(int userId, String token, String receiver, String mobile, String province, String address) {
        ApiManager.getService().confirmLogistics(userId, token, receiver, mobile, province, address)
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

                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o.equals("200")) {
                            // These values are the method's own arguments captured by the
                            // anonymous consumer, not data from the response.
                            view.setChangeAdress(true, receiver, mobile, province, address);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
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
     * Uses a prop via usePropsItem, sending itemId and price; itemNumber is not sent and only
     * comes back through setUsePropSucess on success.
     */
    @Override
    public void usePropItem(int userId, String token, int itemId, int itemNumber, int price) {
        ApiManager.getService().usePropsItem(userId, token, itemId, price)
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

                            return baseBean.getCode();
                        } else if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return baseBean.getMessage();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if (o.equals("200")) {
                            // Success reports true with itemNumber; failure shows the message
                            // toast and leaves the view uncalled.
                            view.setUsePropSucess(true, itemNumber);
                        } else {
                            ToastUtils.showShort(String.valueOf(o));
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
     * Calls useRenameCard only when itemId is neither null nor empty by StringUtils.isEmpty;
     * otherwise the method returns at once with no dialog, no request and no view callback. price
     * is not sent and is only echoed on success.
     */
    @Override
    public void usePropSafely(int userId, String token, String itemId, int price) {
        if (!StringUtils.isEmpty(itemId)) {
            // itemId goes to the server as a String here, unlike the int itemId of usePropItem.
            ApiManager.getService().useRenameCard(userId, token, itemId)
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

                                // Same marker scheme as usePropItem: "200" on success, the message
                                // text otherwise.
                                return baseBean.getCode();
                            } else if (baseBean.getCode().equals("401")) {
                                view.goTologin();
                            } else if (baseBean.getCode().equals("402")) {
                                view.goStop(baseBean.getMessage());
                            }
                            return baseBean.getMessage();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            view.dismissLoadingDialog();
                            if (o.equals("200")) {
                                // The second argument here is price, where usePropItem passes
                                // itemNumber into the same setter.
                                view.setUsePropSucess(true, price);
                            } else {
                                ToastUtils.showShort(String.valueOf(o));
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (view != null) {
                                view.dismissLoadingDialog();
                            }
                            // Errors close the dialog and go to ExceptionHelper as in every other
                            // method; when the itemId check fails no chain is built, so neither
                            // consumer runs.
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        }
    }
}
