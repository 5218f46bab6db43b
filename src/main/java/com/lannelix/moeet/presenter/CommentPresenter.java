/*
 * Sends each request from the comment screen through ApiManager's service as an RxJava chain that
 * runs the call on the io scheduler, hands its Disposable to addDisposable and delivers the result
 * on the Android main thread. Each response is a BaseBean whose string code picks the path: "200"
 * feeds data to a view setter, "401" calls goTologin, "402" calls goStop with the server message,
 * and thrown errors go to ExceptionHelper. The loader methods turn the untyped data into beans
 * with one shared Gson inside a map step. The action methods (likes, replies, reports, deletes)
 * read the code directly in the main-thread consumer. No request state is kept between calls;
 * positions and tags from the caller are passed back to the view unchanged.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the comment-screen presenter of MoeetContracts; the view every callback reports to
 * comes from BasePresenterImpl through the inherited view field.
 */
public class CommentPresenter extends BasePresenterImpl<MoeetContracts.CommentView> implements MoeetContracts.CommentPresenterApi {


    /**
     * One Gson instance serves every map step and addComment; Gson is thread-safe, so io-thread
     * mappers and the main-thread consumer can share it without locking.
     */
    private final Gson gson;

    /**
     * The view must be supplied here, because every callback below calls it without further setup.
     */
    public CommentPresenter(MoeetContracts.CommentView view) {
        super(view);
        gson = new Gson();
    }

    /**
     * Fetches the item detail for otherId. A loading dialog is shown on subscribe, a "200"
     * response is parsed into DANPINDetailBean on the io thread, and the bean reaches setTzDpData
     * on the main thread.
     */
    @Override
    public void loadProductDetail(int versionCode, String versionName, int otherId, String deviceName, String deviceCode, String phoneInfo) {
        ApiManager.getService().getDressUpDetails(versionCode,versionName,otherId,deviceName,deviceCode,phoneInfo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the Disposable to the base class through addDisposable; every
                        // chain in this class does this first, before any response arrives.
                        addDisposable(disposable);
                        // Opened here and closed by dismissLoadingDialog in both the success and
                        // the error consumer, so either consumer hides it again.
                        view.showLoadingDialog("");
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        // Logs the server message for every response, whatever its code.
                        Log.d("TAG" ,baseBean.getMessage());
                        // Codes are compared as strings with the literal as the argument, so
                        // getCode must not be null at this point.
                        if(baseBean.getCode().equals("200")){
                            // getData is not typed as the bean, so it is written back to a JSON
                            // string and parsed again, letting Gson build a typed DANPINDetailBean
                            // from it.
                            String json = gson.toJson(baseBean.getData());
                            return gson.fromJson(json,DANPINDetailBean.class);
                        }else if(baseBean.getCode().equals("401")){
                            //未授权
                            view.goTologin();
                        }else if (baseBean.getCode().equals("402")) {
                            // A "402" code passes the server message to goStop; like goTologin
                            // above, this call is made inside map, on the io thread.
                            view.goStop(baseBean.getMessage());
                        }
                        // Reached for "401", "402" and any other code besides "200"; no bean is
                        // produced in those cases.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        // The cast below relies on the map step producing a DANPINDetailBean for
                        // code "200".
                        if(o != null){
                            view.setTzDpData((DANPINDetailBean) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error consumer checks view for null before touching it, then calls
                        // setTzDpData with null so the view still receives a call when the request
                        // fails.
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setTzDpData(null);
                        }
                        // Errors thrown by the service call or by the Gson parsing in map end up
                        // here, after the view has been updated.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads one page of comments for otherId. pageIndex, orderType and sortRule go to the service
     * as given, and the parsed list reaches setTzDpCommentList.
     */
    @Override
    public void loadCommentList(int versionCode, String versionName, String deviceName, String deviceCode, String phoneInfo, int otherId, int pageIndex, String orderType,  int sortRule) {
        ApiManager.getService().getDressUpCommentList(versionCode,versionName,deviceName,deviceCode,phoneInfo,otherId,pageIndex,orderType,sortRule)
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
                        Log.d("TAG" ,baseBean.getMessage());
                        if(baseBean.getCode().equals("200")){
                            String json = gson.toJson(baseBean.getData());
                            // The TypeToken keeps the generic element type, so Gson builds a List
                            // of CommentBean rather than a list of generic maps.
                            Type type=new TypeToken<List<DANPINDetailBean.CommentBean>>(){}.getType();
                            return gson.fromJson(json,type);
                        }else if(baseBean.getCode().equals("401")){
                            //未授权
                            view.goTologin();
                        }else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    // The cast below is unchecked because the list's element type is erased at
                    // runtime; it relies on the TypeToken used in map.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void accept(Object o) throws Exception {
                        view.dismissLoadingDialog();
                        if(o != null){
                            view.setTzDpCommentList((List<DANPINDetailBean.CommentBean>) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setTzDpCommentList(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Requests an image upload token. No loading dialog is opened, and the data of a "200"
     * response goes to setQiNiuData.
     */
    @Override
    public void loadQiniuToken(int versionCode, String versionName) {
        ApiManager.getService().getImageToken(versionCode,versionName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Unlike the detail and list loaders, this chain shows no loading dialog
                        // on subscribe.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean baseBean) throws Exception {
                        Log.d("TAG" ,baseBean.getMessage());
                        if(baseBean.getCode().equals("200")){
                            // The data object is passed on as is, without the Gson round trip the
                            // other loaders use. The consumer's cast to ImageTokenBean therefore
                            // needs getData to already return that type.
                            return baseBean.getData();
                        }else if(baseBean.getCode().equals("401")){
                            //未授权
                            view.goTologin();
                        }else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // dismissLoadingDialog is called here although this chain never shows a
                        // dialog, so the view must accept a dismiss without a matching show.
                        view.dismissLoadingDialog();
                        if(o != null){
                            view.setQiNiuData((ImageTokenBean) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.setQiNiuData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Removes a like for otherId of the given type. position is not sent to the server; it is only
     * passed back to setUnDianZan on success.
     */
    @Override
    public void cancelLike(int versionCode, String versionName,int otherId, int type, int position) {
        ApiManager.getService().unlikeDressUp(versionCode,versionName,otherId,type)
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
                    public void accept(BaseBean baseBean) throws Exception {
                        // Success is decided here on the main thread from the raw BaseBean, with
                        // no map step, since the setter only needs the position.
                        if (baseBean != null) {
                            if (baseBean.getCode().equals("200")) {
                                //取消点赞成功
                                view.setUnDianZan(position);
                            }
                        }
                        //说明未登录需要重新跳转登录
                        if (baseBean.getCode().equals("401")) {
                            // The 401/402 checks form a separate if chain and run whatever the
                            // success check found. For example, code "401" skips setUnDianZan and
                            // calls goTologin.
                            view.goTologin();
                        }
                        else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures call no view method, so the like state shown by the view stays
                        // as it was and only ExceptionHelper sees the error.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Adds a like for otherId and type and, on "200", calls setDianZan with the caller's position.
     * Other codes change nothing in the view apart from the 401/402 handling.
     */
    @Override
    public void likeComment(int versionCode, String versionName,int otherId, int type, int position) {
        ApiManager.getService().likeDressUp(versionCode,versionName,otherId,type)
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
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null) {
                            if (baseBean.getCode().equals("200")) {
                                //成功点赞
                                view.setDianZan(position);
                            }
                        }
                        //说明未登录需要重新跳转登录
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }
                        else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends a reply with content through sendDressUpReply. On success rCommentId, commentId, type
     * and position are handed back unchanged to setReplyPingLun together with content.
     */
    @Override
    public void replyComment(int versionCode, String versionName, String content, int rCommentId, int commentId, int type, int position) {
        ApiManager.getService().sendDressUpReply(versionCode,versionName,content,rCommentId,commentId,type)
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
                    public void accept(BaseBean baseBean) throws Exception {
                        // The dialog is dismissed before the code is examined, so it is hidden on
                        // every response, including "401" and "402".
                        view.dismissLoadingDialog();
                        if(baseBean.getCode().equals("200")){
                            ToastUtils.showShort("回复成功");
                            view.setReplyPingLun(content,rCommentId,commentId,type,position);
                        }else if (baseBean.getCode().equals("30402")) {
                            // For code "30402" the data's string form is parsed as a JSON object
                            // and its "message" field is toasted. If that string is not a JSON
                            // object, the JSONObject constructor throws a JSONException.
                            ToastUtils.showShort(new JSONObject(baseBean.getData().toString()).optString("message"));
                        }
                        //说明未登录需要重新跳转登录
                        if (baseBean.getCode().equals("401")) {
                            // There is no fallback toast in this method, so a code other than
                            // "200", "30402", "401" or "402" ends with no visible message.
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
						ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Posts a new comment with content under commentId. On "200" the data is read as CommentIdBean
     * and passed with content to setPingLun.
     */
    @Override
    public void addComment(int versionCode, String versionName, String content,int commentId) {
        ApiManager.getService().sendDressUpComment(versionCode,versionName,content,commentId)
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
                    public void accept(BaseBean baseBean) throws Exception {
                        view.dismissLoadingDialog();
                        if(baseBean.getCode().equals("200")){
                            ToastUtils.showShort("评论成功");
                            // This is the same serialize-and-parse round trip the loaders use,
                            // done here on the main thread because this chain has no map step.
                            String json = gson.toJson(baseBean.getData());
                            CommentIdBean commentIdBean = gson.fromJson(json,CommentIdBean.class);
                            view.setPingLun(content,commentIdBean);
                        }else if (baseBean.getCode().equals("30402")) {
                            ToastUtils.showShort(new JSONObject(baseBean.getData().toString()).optString("message"));
                        }else{
                            // Any other code shows the server message. Because the 401/402 checks
                            // below are independent, code "401" both shows that message and calls
                            // goTologin.
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        //说明未登录需要重新跳转登录
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
						ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads a single comment by otherId and passes it to setCommentDetail with the caller's
     * position. On failure the view only has its dialog dismissed; no setter is called with null.
     */
    @Override
    public void loadCommentDetail(int versionCode, String versionName,int otherId, int position, String deviceName, String deviceCode, String phoneInfo) {
        ApiManager.getService().getDressUpCommentDetails(versionCode,versionName,otherId,deviceName,deviceCode,phoneInfo)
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
                        Log.d("TAG" ,baseBean.getMessage());
                        if(baseBean.getCode().equals("200")){
                            String json = gson.toJson(baseBean.getData());
                            // The data is parsed as a single CommentBean, the same element type
                            // that loadCommentList builds its list from.
                            return gson.fromJson(json,DANPINDetailBean.CommentBean.class);
                        }else if(baseBean.getCode().equals("401")){
                            //未授权
                            view.goTologin();
                        }else if (baseBean.getCode().equals("402")) {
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
                        // instanceof is false for null, so only a CommentBean produced for code
                        // "200" reaches setCommentDetail.
                        if(o != null && o instanceof DANPINDetailBean.CommentBean){
                            view.setCommentDetail((DANPINDetailBean.CommentBean) o,position);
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
     * Files a report on otherId with a reason code and text. imagesNubmber selects one of two
     * service calls, and both branches handle the response the same way.
     */
    @Override
    public void submitReport(int versionCode, String versionName, int type, String otherId, int code, String reason, int imagesNubmber) {
        // An imagesNubmber of 0 calls reportUserWithImages without a count. Any other value, for
        // example 3, calls reportUser and sends 3 as its last argument.
        if (imagesNubmber == 0) {
            ApiManager.getService().reportUserWithImages(versionCode, versionName, type, otherId, code, reason)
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
                        public void accept(BaseBean baseBean) throws Exception {
                            // On "200" a fixed confirmation toast is shown; otherwise the server
                            // message is shown. For "401" and "402" the navigation below follows
                            // that toast.
                            if (baseBean != null && baseBean.getCode().equals("200")) {
                                //成功提交
                                ToastUtils.showShort("您的举报已收到，我们会尽快处理。");
                            } else {
                                ToastUtils.showShort(baseBean.getMessage());
                            }
                            //说明未登录需要重新跳转登录
                            if (baseBean.getCode().equals("401")) {
                                view.goTologin();
                            } else if (baseBean.getCode().equals("402")) {
                                view.goStop(baseBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
							ExceptionHelper.handleException(throwable);
                        }
                    });
        } else {
            // Non-zero branch: the image count is passed on, and the response handling matches the
            // branch above line for line.
            ApiManager.getService().reportUser(versionCode, versionName, type, otherId, code, reason, imagesNubmber)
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
                        public void accept(BaseBean baseBean) throws Exception {
                            if (baseBean != null && baseBean.getCode().equals("200")) {
                                //成功提交
                                ToastUtils.showShort("您的举报已收到，我们会尽快处理。");
                            } else {
                                ToastUtils.showShort(baseBean.getMessage());
                            }
                            //说明未登录需要重新跳转登录
                            if (baseBean.getCode().equals("401")) {
                                view.goTologin();
                            } else if (baseBean.getCode().equals("402")) {
                                view.goStop(baseBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
							ExceptionHelper.handleException(throwable);
                        }
                    });
        }
    }

    /**
     * Reports a comment through reportDressUpComment, sending userId, remarks, type and the images
     * string as given. The response is handled the same way as in submitReport.
     */
    @Override
    public void submitReportByType(int versionCode, String versionName, int userId, String remarks, int type, String images) {
        ApiManager.getService().reportDressUpComment(versionCode, versionName,userId, remarks, type,images)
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
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            //成功提交
                            ToastUtils.showShort("您的举报已收到，我们会尽快处理。");
                        }else {
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        //说明未登录需要重新跳转登录
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
						ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes the comment with commentId. On "200" setdelCommentSucess receives true and the
     * caller's position; otherwise the server message is toasted.
     */
    @Override
    public void deleteComment(int versionCode, String versionName, int commentId, int position) {
        ApiManager.getService().removeDressUpComment(versionCode, versionName,commentId)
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
                    public void accept(BaseBean baseBean) throws Exception {
                        // Only true is ever passed as the success flag; a failed delete is
                        // signalled only by the toast in the else branch.
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            //删除成功
                            view.setdelCommentSucess(true,position);
                        }else {
                            // Any code other than "200", including "401" and "402", shows the
                            // server message before the navigation checks below run.
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        //说明未登录需要重新跳转登录
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
						ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes a reply by commentId. tag is not sent to the server; on "200" it goes back with true
     * and position to setDelReplySucess.
     */
    @Override
    public void deleteReply(int versionCode, String versionName, int commentId, int position, String tag) {
        ApiManager.getService().removeDressUpReply(versionCode, versionName,commentId)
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
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean != null && baseBean.getCode().equals("200")) {
                            //删除成功
                            view.setDelReplySucess(true,position,tag);

                        }else {
                            // As in deleteComment, a failure shows the server message, and "401"
                            // or "402" then also triggers navigation.
                            ToastUtils.showShort(baseBean.getMessage());
                        }
                        //说明未登录需要重新跳转登录
                        if (baseBean.getCode().equals("401")) {
                            view.goTologin();
                        }else if (baseBean.getCode().equals("402")) {
                            view.goStop(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
						// As in the other action methods, an error reaches only ExceptionHelper;
						// the view gets no callback and keeps the reply in place.
						ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
