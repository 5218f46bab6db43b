/*
 * Presenter for the feed, topic and social-action screens. Each public method sends one request
 * from ApiManager.getService() on the io scheduler and records its Disposable with addDisposable.
 * It then reads the BaseBean reply by its string code and reports back to the view on the main
 * thread. "200" carries the result, "401" calls goTologin and "402" calls goStop with the server
 * message. The list loaders turn the untyped data field into a typed bean through the shared Gson
 * instance, while the action methods inspect the BaseBean directly. The constructor also registers
 * with EventBus so that BlackEvent posts reach the view.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.TopicHomeBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.event.BlackEvent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicPresenter extends BasePresenterImpl<MoeetContracts.DynamicView> implements MoeetContracts.DynamicContract {
    /**
     * One Gson instance shared by every loader below. It writes the untyped response data back out
     * to JSON and reads it in again as a concrete bean class.
     */
    private final Gson gson;

    public DynamicPresenter(MoeetContracts.DynamicView view) {
        super(view);
        gson=new Gson();
        // Registration looks up the @Subscribe methods on this class. onBlackEvent is the one
        // found here, and the registration is what lets a posted BlackEvent reach it.
        EventBus.getDefault().register(this);

    }
    /**
     * ThreadMode.MAIN makes EventBus call this method on the main thread whatever thread posted
     * the event, so view.setIsBlack can safely change UI state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent event){
        // Both the view and the event are checked because an event can arrive at any time after
        // registration. The event's isBlack flag and user_id are passed through unchanged.
        if(view!=null&&event!=null) {
            view.setIsBlack(event.isBlack,event.user_id);
        }
    }

    /**
     * Note the argument order. follow is passed to getDynamicList before limit, while this method
     * takes limit before follow. Swapping them here would send the values in the wrong positions.
     */
    public void getTypeDynamics(int user_id, String token, int location, int limit,int follow, int sort, String labelId,final String lat, String lng) {
        // The Observable emits a single BaseBean. Nothing is sent until subscribe at the end of
        // the chain, and subscribeOn(Schedulers.io()) moves the request itself off the calling
        // thread.
        ApiManager.getService().getDynamicList(user_id, token, location,  follow, limit,sort,labelId,lat,lng).subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, DynamicsBean>() {
            @Override
            public DynamicsBean apply(BaseBean bean) throws Exception {
                // Logs the server message under the "TAG" tag. String.valueOf keeps a null message
                // from failing and prints the text "null" instead.
                Log.d("TAG",String.valueOf(bean.getMessage()));
                // Codes are compared as strings. A reply with code "200" goes on to parsing, "401"
                // and "402" trigger view navigation, and any other code falls through to return
                // null.
                if (bean.getCode().equals("200")){
                    // bean.getData() is untyped. Serializing it back to JSON and parsing it again
                    // as DynamicsBean produces the typed object the view expects. For example, a
                    // data object with a list field becomes DynamicsBean with that list filled in.
                    String json=gson.toJson(bean.getData());
                    DynamicsBean dynamicsBeans=gson.fromJson(json,DynamicsBean.class);
                    return dynamicsBeans;
                }else if (bean.getCode().equals("401")){
                    // A "401" reply produces no data. The view is asked to send the user to login
                    // instead.
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    // A "402" reply passes the server's message to goStop so the view can show it.
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DynamicsBean>() {
            @Override
            public void accept(DynamicsBean s) throws Exception {
                // Both branches deliver the result to the same callback. A non-null DynamicsBean
                // is passed on as it is.
                if (s!=null){
                    view.setDynamicData(s);
                }else {
                    view.setDynamicData(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the view is checked before use and then given null, so a list waiting
                // for data can end its loading state. The error itself then goes to
                // ExceptionHelper.
                if (view!=null)
                    view.setDynamicData(null);
                // ExceptionHelper.handleException receives every failure from this chain,
                // including network errors and exceptions thrown inside map.
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Loads the same DynamicsBean payload as getTypeDynamics, but from getFollowList with a single
     * id argument. The response codes and the view callbacks are identical.
     */
    public void loadDynamic(int user_id, String token, int id) {
        ApiManager.getService().getFollowList(user_id, token, id).subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, DynamicsBean>() {
            @Override
            public DynamicsBean apply(BaseBean bean) throws Exception {
                // Same logging, code dispatch and JSON round trip as in getTypeDynamics, applied
                // to the getFollowList reply.
                Log.d("TAG",String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")){
                    String json=gson.toJson(bean.getData());
                    DynamicsBean dynamicsBeans=gson.fromJson(json,DynamicsBean.class);
                    return dynamicsBeans;
                }else if (bean.getCode().equals("401")){
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DynamicsBean>() {
            @Override
            public void accept(DynamicsBean s) throws Exception {
                if (s!=null){
                    // Success and failure both end in setDynamicData. The view therefore sees the
                    // same callback for this loader as for the type and recommend loaders.
                    view.setDynamicData(s);
                }else {
                    view.setDynamicData(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view!=null)
                    view.setDynamicData(null);
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Same response handling as getTypeDynamics, but against getRecommendDynamicList, which takes
     * only the page and the device fields.
     */
    public void getRecommendDynamics(int user_id, String token, int location, String labelId, String lat, String lng) {
        // getRecommendDynamicList takes no limit, follow or sort arguments, so paging is driven
        // only by location.
        ApiManager.getService().getRecommendDynamicList(user_id,token, location, labelId, lat, lng)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, DynamicsBean>() {
            @Override
            public DynamicsBean apply(BaseBean bean) throws Exception {
                Log.d("TAG",String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")){
                    // The data field is converted to DynamicsBean exactly as in getTypeDynamics,
                    // so both feeds deliver the same type to setDynamicData.
                    String json=gson.toJson(bean.getData());
                    DynamicsBean dynamicsBeans=gson.fromJson(json,DynamicsBean.class);
                    return dynamicsBeans;
                }else if (bean.getCode().equals("401")){
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DynamicsBean>() {
            @Override
            public void accept(DynamicsBean s) throws Exception {
                if (s!=null){
                    view.setDynamicData(s);
                }else {
                    view.setDynamicData(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the view is cleared with null, after the same null check on view that
                // the other feed loaders make.
                if (view!=null)
                    view.setDynamicData(null);
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Loads recommended topics. Unlike the feed loaders, map returns the raw data Object without
     * converting it to a bean, and the subscriber checks its type instead.
     */
    public void loadHtData(int user_id, String token,  String pass_flag, String lat, String lng) {
        ApiManager.getService().getRecommendTopics(user_id,token, pass_flag, lat, lng)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG",String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")){
                    // The data is returned unconverted. Gson usually parses a JSON array in an
                    // untyped field as a List, and that is what the subscriber below checks for.
                    return bean.getData();
                }else if (bean.getCode().equals("401")){
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                // setHTData is called only when the data is a List. instanceof is false for null,
                // so any other shape gives no view callback at all.
                if (s!=null&&s instanceof  List){
                    view.setHTData((List)s);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only ExceptionHelper runs on error here. The view receives no topic callback,
                // unlike the feed loaders.
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Searches topics by key. pass_flag is declared final because the anonymous subscriber
     * captures it and passes it back to the view with each result.
     */
    public void searchHtData(final int user_id, String token, final String pass_flag, String lat, String lng, final String key) {
        ApiManager.getService().searchTopics(user_id,token, pass_flag, lat, lng,key)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG",String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")){
                    // As in loadHtData, the raw data is returned and its type is checked later on
                    // the main thread.
                    return bean.getData();
                }else if (bean.getCode().equals("401")){
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                if (s!=null&&s instanceof  List){
                    // The pass_flag sent with the request is returned with the list, so the view
                    // gets both values together.
                    view.setSearchHtData((List)s,pass_flag);
                }else {
                    // When the data is not a List, the view still gets a callback. It receives
                    // null along with the same pass_flag.
                    view.setSearchHtData(null,pass_flag);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are handed to ExceptionHelper only. setSearchHtData is not called on
                // this path.
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Creates a topic from content. content is final so the subscriber can return it to the view
     * next to the server's HTBean.
     */
    public void createHtData(int user_id, String token, final String content) {
        ApiManager.getService().createTopic(user_id,token, content)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG",String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")){
                    // The untyped data is written back to JSON and read as HTBean, as the other
                    // loaders do. A null data field parses to null.
                    HTBean htBean=gson.fromJson(gson.toJson(bean.getData()),HTBean.class);
                    // The parsed HTBean, or null if data was null, becomes the value emitted by
                    // map.
                    return htBean;
                }else if (bean.getCode().equals("401")){
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                // The instanceof check accepts only an HTBean. Any other value makes the view
                // receive null together with the content that was submitted.
                if (s!=null&&s instanceof  HTBean){
                    view.setCreatHtData((HTBean)s,content);
                }else {
                    view.setCreatHtData(null,content);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure setCreatHtData is not called; the error goes to ExceptionHelper only.
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Loads the user's dynamic collection. The raw data is passed to setData when it is a List,
     * and the same follow value is forwarded to the service.
     */
    public void getCollectList(int user_id, String token, int follow) {
        ApiManager.getService().getDynamicCollectionList(user_id, token, follow)

                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG",String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")){
                    // Returns the untyped data as it is. The subscriber below decides whether it
                    // is a list.
                    return bean.getData();
                }else if (bean.getCode().equals("401")){
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                if (s!=null&&s instanceof List){
                    // The cast turns the Object into a List for setData. instanceof was checked
                    // first, so the cast cannot fail here.
                    view.setData((List)s);
                }else {
                    // Casting null to List picks setData(List) as the method called for the null
                    // argument.
                    view.setData((List)null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // After a failure the view gets a null list, as long as it is still present.
                if (view!=null)
                    view.setData((List)null);
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Same pipeline shape as getTypeDynamics, but the data is converted to TopicHomeBean and
     * delivered through setTopicData.
     */
    public void getTopicDynamics(int user_id, String token,int location,int limit, String labelId, String lat, String lng) {
        // limit follows location in both this signature and the service call, so the two arguments
        // keep the same order.
        ApiManager.getService().getTopicDynamicList(user_id,token,location,limit, labelId, lat, lng)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).map(new Function<BaseBean, TopicHomeBean>() {
            @Override
            public TopicHomeBean apply(BaseBean bean) throws Exception {
                Log.d("TAG",String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")){
                    String json=gson.toJson(bean.getData());
                    // The JSON round trip targets TopicHomeBean here. The local keeps the name
                    // dynamicsBeans even though its type is TopicHomeBean.
                    TopicHomeBean dynamicsBeans=gson.fromJson(json,TopicHomeBean.class);
                    return dynamicsBeans;
                }else if (bean.getCode().equals("401")){
                    view.goTologin();
                }else if (bean.getCode().equals("402")){
                    view.goStop(bean.getMessage());
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TopicHomeBean>() {
            @Override
            public void accept(TopicHomeBean s) throws Exception {
                if (s!=null){
                    view.setTopicData(s);
                }else {
                    view.setTopicData(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // After a failure setTopicData receives null once the view passes its null check,
                // mirroring the feed loaders.
                if (view!=null)
                    view.setTopicData(null);
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Likes dynamic did for user uid. There is no map step; the BaseBean reaches the main thread
     * unchanged and handleResult reads its code. On success the view is given uId, not did.
     */
    public void praise(int uid, String token, final int did, int status, final int uId) {
        ApiManager.getService().likeDynamic(uid, token, did, status)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean success) throws Exception {
                        // The lambda forwards to a helper method declared on the same anonymous
                        // Consumer, so the result logic can sit in a named method.
                        handleResult(success);
                    }

                    // The "200" test is a separate if from the 401/402 chain, but a single code
                    // can match only one of them. "200" calls setDianZan(uId), "401" calls
                    // goTologin, "402" calls goStop, and any other code calls nothing.
                    void handleResult(BaseBean success) throws Exception {
                        if (success!=null&&success.getCode().equals("200")){
                            view.setDianZan(uId);
                        }
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // handleError only delegates to ExceptionHelper. The view is not told that the
                    // like failed.
                    void handleError(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Submits the chosen vote option with its describe text. A "200" reply calls
     * setVoteSelectSucess(true); no false value is ever sent from this method.
     */
    public void vote(int user_id,String token,int optionId,String describe) {
        ApiManager.getService().selectVoteOption(user_id, token, optionId, describe)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean success) throws Exception {
                        handleResult(success);
                    }

                    void handleResult(BaseBean success) throws Exception {
                        if (success!=null&&success.getCode().equals("200")){
                            // Only true is passed. A failed vote shows up as no callback, or as
                            // 401/402 navigation, rather than as false.
                            view.setVoteSelectSucess(true);
                        }
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Calls the hideAd service. Only "401" and "402" replies cause a view call; a "200" reply
     * leads to no view call.
     */
    public void checkCode(int userId, String token) {
        ApiManager.getService().hideAd(userId, token)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean s) throws Exception {
                        handleResult(s);
                    }

                    void handleResult(BaseBean success) throws Exception {
                        // The "200" branch is empty, so a successful reply does not change the
                        // view.
                        if (success != null && success.getCode().equals("200")) {

                        }
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Mirror of praise using unlikeDynamic. On "200" the view receives uId through setUnDianZan.
     */
    public void cancelPraise(int uid, String token, final int did, int status,final int uId) {
        ApiManager.getService().unlikeDynamic(uid, token, did, status)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean success) throws Exception {
                        handleResult(success);
                    }

                    // Same dispatch as praise. "200" calls setUnDianZan, then "401" or "402" lead
                    // to login or goStop.
                    void handleResult(BaseBean success) throws Exception {
                        if (success!=null&&success.getCode().equals("200")){
                            view.setUnDianZan(uId);
                        }
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Implements the follow method from DynamicContract. type and fid are final because the
     * subscriber passes both back to setGuanzhu.
     */
    @Override
    public void follow(int uid, String token, final int fid,final int type) {
        ApiManager.getService().followUser(uid, token, fid)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean success) throws Exception {
                        handleResult(success);
                    }

                    // Unlike the other action handlers, this one reacts to a fourth code. For
                    // example, code "30264" fails the "200", "401" and "402" tests and reaches
                    // gotoDelGuanZhus.
                    void handleResult(BaseBean success) throws Exception {
                        if (success!=null&&success.getCode().equals("200")){
                            view.setGuanzhu(type,fid);
                        }
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }else if (success.getCode().equals("30264")){
                            // The "30264" reply needs no message; gotoDelGuanZhus is called with
                            // no arguments.
                            view.gotoDelGuanZhus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Follows topic target_id. On "200" the view gets setGuanzhuTopic(true), and target_id is not
     * passed back.
     */
    public void followTopic(int uid, String token, int target_id) {
        ApiManager.getService().followTopic(uid, token, target_id)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean success) throws Exception {
                        handleResult(success);
                    }

                    void handleResult(BaseBean success) throws Exception {
                        if (success!=null&&success.getCode().equals("200")){
                            // Only true is ever sent. Other codes give either navigation or no
                            // callback.
                            view.setGuanzhuTopic(true);
                        }
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Reverse of followTopic through cancelTopicFollow. On "200" it calls setUnGuanzhuTopic(true).
     */
    public void unfollowTopic(int uid, String token, int target_id) {
        ApiManager.getService().cancelTopicFollow(uid, token, target_id)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean success) throws Exception {
                        handleResult(success);
                    }

                    void handleResult(BaseBean success) throws Exception {
                        if (success!=null&&success.getCode().equals("200")){
                            view.setUnGuanzhuTopic(true);
                        }
                        // "401" and "402" are handled here as in every other action method of this
                        // presenter.
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
    public void unfollow(int uid, String token, final int fid,final int type) {
        ApiManager.getService().unfollowUser(uid, token, fid)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean success) throws Exception {
                        handleResult(success);
                    }

                    void handleResult(BaseBean success) throws Exception {
                        if (success!=null&&success.getCode().equals("200")){
                            // Passing the same type and fid as follow lets the view undo that
                            // exact follow action.
                            view.setUnGuanzhu(type,fid);
                        }
                        if (success.getCode().equals("401")){
                            view.goTologin();
                        }else if (success.getCode().equals("402")){
                            view.goStop(success.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) throws Exception {
                        // Unfollow errors go to ExceptionHelper only. The view receives no failure
                        // callback.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
