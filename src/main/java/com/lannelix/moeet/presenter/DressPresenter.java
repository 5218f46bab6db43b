/*
 * Sends dress-up, shop, gift, avatar and version requests and reports each outcome to the
 * DesignPreviewView given at construction. Every public method builds the same RxJava chain: the
 * request is subscribed on the io scheduler, its Disposable is handed to the inherited
 * addDisposable, a map step reads the string code of the BaseBean reply, and a subscriber on the
 * main thread picks the view callback from the type or value that map produced. Code "200" means
 * success, "401" calls goTologin and "402" calls goStop with the server message; both then fall
 * through to the failure result, as any other code does. Errors, including exceptions thrown
 * inside a success consumer, reach a consumer that resets the view where the method has a reset
 * and passes the throwable to ExceptionHelper.handleException. The methods share only the view and
 * one Gson instance, and none waits for another, so several requests can be in flight at once.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.AvatarTokenBean;
import com.lannelix.moeet.Bean.DesignIdBean;
import com.lannelix.moeet.Bean.DressupinfoBean;
import com.lannelix.moeet.Bean.GiftAllBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ShopDressBean;
import com.lannelix.moeet.Utils.CatgraryUtils;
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
 * Implements DesignDownloadPresenter against a DesignPreviewView; apart from ToastUtils toasts and
 * debug logging, the view is the only thing the results reach.
 */
public class DressPresenter extends BasePresenterImpl<MoeetContracts.DesignPreviewView> implements MoeetContracts.DesignDownloadPresenter {
    /**
     * Shared by the methods that turn the untyped data of a reply into a typed bean by writing it
     * back to JSON and parsing that as the wanted class. It runs on the main thread in saveDesign
     * and loadGiftList and on the io thread in checkAppVersion and getDressupInfo, which one Gson
     * instance allows because Gson instances are thread-safe.
     */
    private final Gson gson=new Gson();

    /**
     * The view passed here becomes the inherited view field that every callback below uses; some
     * error consumers check it for null before calling it, but no success path does.
     */
    public DressPresenter(MoeetContracts.DesignPreviewView view) {
        super(view);
    }

    /**
     * Saves a design and reports through setIsSave: on success the reply data becomes a
     * DesignIdBean that the view receives, on any other outcome the view receives false and null.
     */
    @Override
    public void saveDesign(int uid, String avatarId, String data, String img) {
        ApiManager.getService().saveDesign(uid,avatarId,data,img)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registered as soon as the chain is subscribed, before any reply arrives.
                        // Because subscribeOn delivers onSubscribe before it switches threads,
                        // this runs on the thread that called the method.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    // An observeOn(main) sits above this map, so it runs on the main thread, which
                    // is why it can show a toast directly.
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        // Logged for every reply, whatever its code.
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        // Codes are compared as strings; a reply with a null code would throw
                        // here, and the thrown exception goes to the error consumer.
                        if(bean.getCode().equals("200")){
                            // The untyped data is written back to JSON and parsed as DesignIdBean.
                            // If a 200 reply has null data, toJson gives the JSON literal null,
                            // fromJson returns null, and RxJava 2 rejects a null from map, so the
                            // error consumer runs and setIsSave gets false.
                            String data=gson.toJson(bean.getData());
                            DesignIdBean designId = gson.fromJson(data, DesignIdBean.class);
                            return designId;
                        }else if(bean.getCode().equals("401")){
                            // 401 and 402 do not return early: they fall through to the toast and
                            // the message return below, so the view also receives setIsSave(false,
                            // null).
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        // Runs for every non-200 code, including 401 and 402.
                        ToastUtils.showShort(bean.getMessage());
                        // Returning the message instead of a bean is what sends the subscriber
                        // into its failure branch; a null message would instead be rejected by map
                        // and reported by the error consumer.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           // The type of the mapped value decides the outcome: only a DesignIdBean
                           // counts as saved, any message string counts as failure.
                           if(o instanceof DesignIdBean){
                               view.setIsSave(true,(DesignIdBean)o);
                           }else{
                               view.setIsSave(false,null);
                           }
                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is checked for null here before it gets the failure.
                        if(view!=null){
                            view.setIsSave(false,null);
                        }
                        // Called after the view has been told, so the view is reset even if
                        // handleException itself throws.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Creates a suit from the same kinds of arguments as saveDesign plus a designId, and reports
     * through setIsSave; unlike saveDesign, the view never receives a bean, only true or false.
     */
    @Override
    public void saveDressInfo(int uid, String avatarId, String data, String img,String designId) {
        ApiManager.getService().createSuit(uid,avatarId,data,img,designId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    // Like saveDesign, this map runs on the main thread because of the observeOn
                    // above it, and it shows the toast itself.
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // Success is signalled by returning the code string itself, which the
                            // subscriber then compares with "200".
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        // Shown for every non-200 code, after any goTologin or goStop call above.
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           // o cannot be null here, because RxJava 2 does not let map emit null,
                           // so calling equals on it needs no check.
                           if(o.equals("200")){
                               view.setIsSave(true,null);
                           }else{
                               view.setIsSave(false,null);
                           }
                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, including a failed request, is reported to the view as not
                        // saved.
                        if(view!=null){
                            view.setIsSave(false,null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });

    }

    @Override
    public void deleteDress(int uid, String avatarId, int dressupId,int position,int type) {
        ApiManager.getService().deleteDressUp(uid,avatarId,dressupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown from doOnSubscribe, on the calling thread; both consumers dismiss
                        // it, except when the view is null in the error consumer.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    // No observeOn precedes this map, so it runs on the io thread that delivered
                    // the reply; the toast is left to the subscriber, which runs on the main
                    // thread.
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            // After goTologin or goStop, execution still falls through to the
                            // message return, so the subscriber also reports failure.
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }

                        // The message is returned for the subscriber to show as a toast.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Dismissed before the result is checked, so the dialog closes on success
                        // and on failure alike.
                        view.dismissLoadingDialog ();
                        if(o.equals("200")){
                            view.setIsdeleDress(true,type,position);
                        }else{
                            // o is typed as Object, so toString gives the text for the toast; the
                            // view then gets false with the same type and position it would get on
                            // success.
                            ToastUtils.showShort(o.toString());
                            view.setIsdeleDress(false,type,position);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No setIsdeleDress call happens on error; the view only loses its loading
                        // dialog.
                        if(view!=null){
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Accepts a dress-up gift and reports through setIsgetDress, whose third argument is 0 on
     * success and 1 when the server answers code 30509; only that case passes the server message
     * to the view.
     */
    @Override
    public void acceptDress(int uid, String avatarId, int dressupId,int type) {
        ApiManager.getService().receiveDressUpGift(uid,avatarId,dressupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // The dialog is shown on the calling thread and dismissed by both
                        // consumers.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    // This map runs on the io thread, since no observeOn comes before it.
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // The whole BaseBean is returned on failure, unlike the methods that
                        // return only the message, so the subscriber can still inspect its code.
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        // The only values map can emit are the "200" string or a BaseBean, so
                        // anything that is not "200" can be cast to BaseBean below.
                        if(o.equals("200")){
                            view.setIsgetDress(true,type,0,null);
                        }else{
                            BaseBean baseBean= (BaseBean) o;
                            // Only code 30509 reaches the view on failure. Any other failure, 401
                            // and 402 included, just shows a toast: for example a 402 reply calls
                            // goStop from map and then its message is toasted here.
                            if(baseBean.getCode().equals("30509")){
                                view.setIsgetDress(false,type,1,baseBean.getMessage().toString());
                            }else{
                                ToastUtils.showShort(baseBean.getMessage().toString());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            // On error the view gets no setIsgetDress call, only the dismissal of
                            // its dialog.
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow and callbacks as acceptDress, but using the receiveSuit request; setIsgetDress
     * receives the same arguments in both, so only the type passed in by the caller distinguishes
     * the two.
     */
    @Override
    public void fetchDress(int uid, String avatarId, int dressupId,int type) {
        ApiManager.getService().receiveSuit(uid,avatarId,dressupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown on the calling thread and dismissed in both consumers.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // The BaseBean is returned whole, so the subscriber can check for code
                        // 30509.
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        // "200" is the only string map emits here; every other value is the
                        // BaseBean.
                        if(o.equals("200")){
                            view.setIsgetDress(true,type,0,null);
                        }else{
                            BaseBean baseBean= (BaseBean) o;
                            // A 30509 reply gives setIsgetDress(false, type, 1, message); any
                            // other failure is only toasted.
                            if(baseBean.getCode().equals("30509")){
                                view.setIsgetDress(false,type,1,baseBean.getMessage().toString());
                            }else{
                                ToastUtils.showShort(baseBean.getMessage().toString());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void rejectDress(int uid, String avatarId, int dressupId,int type) {
        ApiManager.getService().removeDressUpGift(uid,avatarId,dressupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown on the calling thread; both consumers dismiss it.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // The BaseBean is returned on failure, although the subscriber only reads
                        // its message.
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        // Success is the "200" string from map.
                        if(o.equals("200")){
                            view.setIsdelDress(true,type);
                        }else{
                            // Failure shows the server message; the view does not receive
                            // setIsdelDress(false, ...).
                            ToastUtils.showShort(((BaseBean)o).getMessage().toString());

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            // On error the dialog is dismissed and nothing else reaches the view.
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same shape as rejectDress but using the refuseSuit request; both report success through
     * setIsdelDress with the caller's type, so the view handles the two the same way.
     */
    @Override
    public void deleteDressItem(int uid, String avatarId, int dressupId,int type) {
        ApiManager.getService().refuseSuit(uid,avatarId,dressupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown on the calling thread and dismissed by both consumers.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // The BaseBean is returned on failure, and the subscriber reads its
                        // message for the toast.
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        if(o.equals("200")){
                            view.setIsdelDress(true,type);
                        }else{
                            // Failure produces only this toast, with no view callback.
                            ToastUtils.showShort(((BaseBean)o).getMessage().toString());

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes several dress-ups in one request. suitIds is passed to deleteDressUps as the single
     * string given; nothing here splits or checks it.
     */
    @Override
    public void deleteAllDress(int userId, String avatarId, String suitIds) {
        ApiManager.getService().deleteDressUps(userId,avatarId,suitIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown on the calling thread and dismissed by both consumers.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // Only the message is returned on failure, and the subscriber shows it
                        // directly.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        // Success and failure both reach setIsdeleAllDress, with true or false.
                        if(o.equals("200")){
                            view.setIsdeleAllDress(true);
                        }else{
                            // The failure message is toasted before the view hears of the failure.
                            ToastUtils.showShort(o.toString());
                            view.setIsdeleAllDress(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as deleteAllDress but calling deleteSuitPurchases; both report through
     * setIsdeleAllDress, so a view that starts both at once cannot tell their results apart.
     */
    @Override
    public void clearAllDress(int userId, String avatarId, String suitIds) {
        ApiManager.getService().deleteSuitPurchases(userId,avatarId,suitIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown on the calling thread and dismissed by both consumers.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // Failure returns only the message for the toast below.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        if(o.equals("200")){
                            // The view gets true here and false after the toast below.
                            view.setIsdeleAllDress(true);
                        }else{
                            ToastUtils.showShort(o.toString());
                            view.setIsdeleAllDress(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void sortAllDress(int userId, String avatarId, String suitIds) {
        ApiManager.getService().sortSuitPurchases(userId,avatarId,suitIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown on the calling thread and dismissed by both consumers.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // Failure returns the message for the toast in the subscriber.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        // True on "200", otherwise a toast and false.
                        if(o.equals("200")){
                            view.setIsSortAllDress(true);
                        }else{
                            ToastUtils.showShort(o.toString());
                            view.setIsSortAllDress(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same as sortAllDress, but for item ids through sortDressUps; it reports through the same
     * setIsSortAllDress callback, so the view cannot tell which of the two finished.
     */
    @Override
    public void sortAllDressItems(int userId, String avatarId, String itemsIds) {
        ApiManager.getService().sortDressUps(userId,avatarId,itemsIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Shown on the calling thread and dismissed by both consumers.
                        view.showLoadingDialog ("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }


                        // Failure returns the message for the toast in the subscriber.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog ();
                        // True on "200", otherwise a toast and false.
                        if(o.equals("200")){
                            view.setIsSortAllDress(true);
                        }else{
                            ToastUtils.showShort(o.toString());
                            view.setIsSortAllDress(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog ();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fetches the dress-up gift list and hands a GiftAllBean to setDressGiftList. On failure the
     * view gets no callback, only the toast shown in map, and errors reach only ExceptionHelper.
     */
    @Override
    public void loadGiftList(int uid, String avatarId) {
        ApiManager.getService().getDressUpGiftList(uid,avatarId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // The untyped data is written back to JSON and parsed as GiftAllBean;
                            // a 200 reply with null data parses to null, which map rejects, so it
                            // ends in the error consumer.
                            String giftlist=gson.toJson(bean.getData());
                            GiftAllBean dataBean = gson.fromJson(giftlist, GiftAllBean.class);
                            return dataBean;
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Non-200 replies arrive here as message strings and are ignored.
                        if(o instanceof GiftAllBean){
                            view.setDressGiftList((GiftAllBean)o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is not called on error, so whatever list it already shows
                        // stays.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the shop's dress-ups for one category and reports the first one through setShopDress.
     */
    @Override
    public void getShopDress(int uid, String avatarId, int dressupCategory) {
        // The request uses the category returned by CatgraryUtils.getCatary, while every
        // setShopDress call below receives the caller's original dressupCategory.
        int category=CatgraryUtils.getCatary(dressupCategory);
        ApiManager.getService().getShopDressUps(uid,avatarId,category)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // The data is returned as it came, with no Gson conversion; the
                            // subscriber expects a List.
                            return bean.getData();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {

                           // Only the first element is used, and it is cast to ShopDressBean. An
                           // empty list makes get(0) throw, and RxJava 2 passes an exception
                           // thrown in the success consumer to the error consumer, which calls
                           // setShopDress with null.
                           if(o instanceof List){
                               view.setShopDress(dressupCategory,(ShopDressBean)(((List)o).get(0)));
                           }else {
                               // A value that is not a List, such as the message from a failed
                               // reply, also gives the view null for this category.
                               view.setShopDress(dressupCategory,null);
                           }

                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the category is cleared with null when the view exists.
                        if(view!=null)
                            view.setShopDress(dressupCategory,null);
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as getShopDress, narrowed by the town string passed to searchWardrobe; both report
     * the first result through setShopDress with the original dressupCategory.
     */
    @Override
    public void searchShopDress(int uid, String avatarId, int dressupCategory, String town) {
        // The mapped category goes to the request; the view receives the unmapped one.
        int category=CatgraryUtils.getCatary(dressupCategory);
        ApiManager.getService().searchWardrobe(uid,avatarId,category,town)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // Raw data is returned for the List check in the subscriber.
                            return bean.getData();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {

                           if(o instanceof List){
                               // As in getShopDress, only the first element is used, and an empty
                               // list ends in the error consumer with
                               // setShopDress(dressupCategory, null).
                               view.setShopDress(dressupCategory,(ShopDressBean)(((List)o).get(0)));
                           }else {
                               view.setShopDress(dressupCategory,null);
                           }

                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view is handed null for the original category.
                        if(view!=null)
                            view.setShopDress(dressupCategory,null);
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the list of purchased suits and passes it to setShopTz as a raw, unchecked List, or
     * null when the reply is not a list or the request fails.
     */
    @Override
    public void getShopTz(int uid, String avatarId) {
        ApiManager.getService().getSuitPurchaseList(uid,avatarId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // Returned unconverted; the element type inside the list depends on
                            // how the reply was deserialized.
                            return bean.getData();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The whole list goes to the view, so an empty list is delivered as empty,
                        // not as null.
                        if(o instanceof List){
                            view.setShopTz((List)o);
                        }else {
                            // null tells the view that no list came back.
                            view.setShopTz(null);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view is also given null.
                        if(view!=null)
                            view.setShopTz(null);
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as getShopTz through searchWardrobeSuits filtered by categoryId, which is passed
     * as a string here; both report through setShopTz.
     */
    @Override
    public void searchShopTz(int uid, String avatarId, String categoryId) {
        ApiManager.getService().searchWardrobeSuits(uid,avatarId,categoryId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // Raw data is returned for the List check below.
                            return bean.getData();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A list is passed on whole, even if empty; any other value gives null.
                        if(o instanceof List){
                            view.setShopTz((List)o);
                        }else {
                            view.setShopTz(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view is given null.
                        if(view!=null)
                            view.setShopTz(null);
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as getShopDress but through getAllShopDressUps; here too only the first element of
     * the returned list reaches the view.
     */
    @Override
    public void loadShopDress(int uid, String avatarId, int dressupCategory) {
        // The request gets the mapped category, the view the original dressupCategory.
        int category=CatgraryUtils.getCatary(dressupCategory);
        ApiManager.getService().getAllShopDressUps(uid,avatarId,category)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // The data is returned unconverted for the List check below.
                            return bean.getData();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {

                           if(o instanceof List){
                               // An empty list throws at get(0) and ends in the error consumer,
                               // which sends null for this category.
                               view.setShopDress(dressupCategory,(ShopDressBean)(((List)o).get(0)));
                           }else {
                               view.setShopDress(dressupCategory,null);
                           }

                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view receives null for the original category.
                        if(view!=null)
                            view.setShopDress(dressupCategory,null);
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Marks a design as master for a category and reports through setIsSaveMaster, echoing back
     * the caller's category.
     */
    @Override
    public void saveMaster(int uid, String avatarId, int category, String categoriesuId, String img) {
        ApiManager.getService().setDesignMaster(uid,avatarId,category,categoriesuId,img)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // Success returns the code string, failure the message, so both
                            // normally reach the subscriber as strings.
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        // Shown on the main thread for every non-200 code, since an observeOn
                        // comes before this map.
                        ToastUtils.showShort(bean.getMessage());
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           // If the message were not a String, neither branch would run and the
                           // view would get no callback.
                           if(o instanceof String){
                               if(o.equals("200")){
                                   view.setIsSaveMaster(true,category);
                               }else{
                                   view.setIsSaveMaster(false,category);
                               }
                           }
                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            // Errors are reported to the view as not saved for the same category.
                            view.setIsSaveMaster(false,category);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Changes the user's avatar to the given image and reports through setIsChangeUserAvatar. It
     * shows no loading dialog itself but dismisses one on both paths.
     */
    @Override
    public void saveAvatar(int uid, String avatarId, String img) {
        ApiManager.getService().modifyUserAvatar(uid,avatarId,img)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    // This map runs on the io thread and shows no toast, so a failure is visible
                    // only through setIsChangeUserAvatar(false).
                    @Override
                    public Object apply(BaseBean bean) throws Exception {
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getCode();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        // The message is returned only so the subscriber sees a non-"200" value.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           // Dismissed before the result is checked, so it closes whatever the
                           // outcome.
                           view.dismissLoadingDialog ();
                           // Both results are normally strings; a message of another type would
                           // leave the view without a callback.
                           if (o instanceof String){
                               if(o.equals("200")){
                                   view.setIsChangeUserAvatar(true);
                               }else{
                                   view.setIsChangeUserAvatar(false);
                               }
                           }
                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            // On error the dialog closes and the view is told the change failed.
                            view.dismissLoadingDialog();
                            view.setIsChangeUserAvatar(false);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Requests an image token and passes it to setImageData; a failed reply or an error leaves the
     * view without a callback.
     */
    @Override
    public void getImageToken(int userId,String avatarId) {
        ApiManager.getService().getImageToken(userId,avatarId)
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
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                             // The data is passed on as it came, without the Gson conversion other
                             // methods use.
                             return bean.getData();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           // Only data that is already an ImageTokenBean reaches the view; any
                           // other value, including a failure message, is ignored.
                           if(o instanceof ImageTokenBean){
                               view.setImageData((ImageTokenBean)o);
                           }
                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No view call on error, only ExceptionHelper.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Requests an avatar token and passes it to setAvatarData, closing any loading dialog once a
     * result or error arrives.
     */
    @Override
    public void getAvatarToken(int userId, String avatarId) {
        ApiManager.getService().getAvatarToken(userId,avatarId)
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
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            return bean.getData();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        // Returning null makes RxJava 2's map signal a NullPointerException, so
                        // every non-200 reply, 401 and 402 included, ends in the error consumer
                        // instead of the success branch.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           view.dismissLoadingDialog ();
                           // By this point o is never null, since a null from map goes to the
                           // error path. The cast assumes the data is an AvatarTokenBean; a
                           // ClassCastException would also be routed to the error consumer.
                           if(o!=null){
                               view.setAvatarData((AvatarTokenBean)o);
                           }

                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            view.dismissLoadingDialog();
                            // The view learns of any failure, including every non-200 reply,
                            // through setAvatarData(null).
                            view.setAvatarData(null);
                        }

                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Asks for the latest app version and reports through setnewVersion: true with an
     * APPVersionBean on success, false and null otherwise.
     */
    @Override
    public void checkAppVersion() {
        // The package name and platform are fixed arguments, so this always asks about this app on
        // Android.
        ApiManager.getService().getLatestVersion("com.lannelix.moeet","Android")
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
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // The untyped data is written back to JSON and parsed as
                            // APPVersionBean on the io thread, since no observeOn precedes this
                            // map.
                            String latestVersion=gson.toJson(bean.getData());
                            APPVersionBean version = gson.fromJson(latestVersion, APPVersionBean.class);
                            return version;
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        // The message is returned so the subscriber takes the false branch; no
                        // toast is shown.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           // Dismissed whatever the result, although this method never shows the
                           // dialog itself.
                           view.dismissLoadingDialog ();
                           // Only a parsed APPVersionBean counts as a result; every other value
                           // gives setnewVersion(false, null).
                           if(o instanceof APPVersionBean){
                               view.setnewVersion(true,(APPVersionBean)o);
                           }else{
                               view.setnewVersion(false,null);
                           }

                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                            // Errors are reported the same way as a failed reply.
                            view.setnewVersion(false,null);
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the dress-up info into a DressupinfoBean for setDressupInfo. On failure the view only
     * has its loading dialog dismissed, with no data callback and no toast.
     */
    @Override
    public void getDressupInfo(int uid, String avatarId) {
        ApiManager.getService().getDressUpInfo(uid,avatarId)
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
                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // The untyped data is written back to JSON and parsed as
                            // DressupinfoBean on the io thread; null data at 200 parses to null,
                            // which map rejects, so the error consumer runs.
                            String latestVersion=gson.toJson(bean.getData());
                            DressupinfoBean version = gson.fromJson(latestVersion, DressupinfoBean.class);
                            return version;
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        // The message is returned only to be ignored by the subscriber's type
                        // check.
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           view.dismissLoadingDialog ();
                           // Message strings from failed replies fail this check and are dropped.
                           if(o instanceof DressupinfoBean){
                               view.setDressupInfo((DressupinfoBean)o);
                           }
                       }
                   },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(view!=null){
                             // Only the dialog is reset on error.
                             view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends addDesignCard with the given id and dressupCategory. The reply is mapped like the
     * others, so 401 and 402 still reach the view through goTologin and goStop, but otherwise the
     * view gets no callback.
     */
    @Override
    public void setDressupStatus(int userId, String avatarId, String categoriesdId, int dressupCategory) {
        ApiManager.getService().addDesignCard(userId,avatarId,categoriesdId,dressupCategory)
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

                        Log.d("TAG",String.valueOf(bean.getMessage()));
                        if(bean.getCode().equals("200")){
                            // The code string is returned on success and the message otherwise,
                            // but the subscriber does nothing with either.
                            return bean.getCode ();
                        }else if(bean.getCode().equals("401")){
                            view.goTologin();
                        }else if(bean.getCode().equals ("402")){
                            view.goStop (bean.getMessage ());
                        }
                        return bean.getMessage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                       @Override
                       public void accept(Object o) throws Exception {
                           if(o instanceof String){
                               // the result is not passed on to the view
                               o.equals("200");
                           }
                       }
                   },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reach only ExceptionHelper; the view is not called.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
