/*
 * Drives a suit detail screen. Each public method makes one ApiManager service call, runs it on
 * the RxJava io scheduler and delivers the outcome to the view on the Android main thread. The
 * four loaders (detail, comment list, image token, comment detail) read the BaseBean envelope in a
 * map step. The action calls (like, unlike, comment, reply, report, delete) read it in the
 * main-thread subscriber instead. Every subscription goes to addDisposable as it starts, and one
 * shared Gson turns the envelope's untyped data into typed beans. Codes are compared as strings:
 * "200" means success, "401" calls goTologin and "402" passes the server message to goStop.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import java.util.List;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the DesignEditPresenter contract for a DesignSaveView. The view field and
 * addDisposable used in every method come from BasePresenterImpl, which receives the view in the
 * constructor.
 */
public class TaoZhuangDetailPresenter extends BasePresenterImpl<MoeetContracts.DesignSaveView> implements MoeetContracts.DesignEditPresenter {

    /**
     * One instance is shared by all methods to re-map envelope payloads. It is only read after
     * construction.
     */
    private final Gson gson;

    /**
     * Hands the view to the base class so that the callbacks below can reach it through the
     * inherited view field.
     */
    public TaoZhuangDetailPresenter(MoeetContracts.DesignSaveView baseView) {
        super(baseView);
        gson = new Gson();
    }

    /**
     * Fetches suit details for resourceId and shows a loading dialog from subscription until a
     * callback dismisses it. The map step runs before observeOn, so it and its 401/402 view calls
     * run on the io thread. On 200 it yields a TAOZHUANGDetailBean and on every other code it
     * returns null. The subscriber passes only a non-null result to setTZData.
     */
    @Override
    public void loadTaoZhuangDetail(int userId, String userToken, int resourceId, String equipmentType, String equipmentId) {
        ApiManager.getService().getSuitInfo(userId, userToken, resourceId, equipmentType, equipmentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cast relies on doOnSubscribe giving the raw Consumer the Disposable
                        // of this request. Registering it lets the base presenter track the call.
                        addDisposable((Disposable) o);
                        // Shows the dialog with empty text. Both the success and the error
                        // callbacks dismiss it.
                        view.showLoadingDialog("");
                    }
                })
                .map((Function) new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean o) throws Exception {
                        // Logs the server message under a fixed tag for every response, whatever
                        // its code.
                        Log.d("TAG", String.valueOf(o.getMessage()));
                        // Codes are strings, so equals is used rather than ==. getCode must be
                        // non-null here or the map step throws inside the stream.
                        if (o.getCode().equals("200")) {
                            // getData holds a generic deserialized object. Writing it back to JSON
                            // and reading that with the target class yields a typed bean. For
                            // example, a map holding the detail's fields becomes a
                            // TAOZHUANGDetailBean with those fields set.
                            String json =gson.toJson(o.getData());
                            TAOZHUANGDetailBean taoZhuangDetailBean = gson.fromJson(json, TAOZHUANGDetailBean.class);
                            return taoZhuangDetailBean;
                        } else if (o.getCode().equals("401")) {
                            // 401 sends the view to login. This runs on the io thread, not the
                            // main thread.
                            view.goTologin();
                            return null;
                        } else if (o.getCode().equals("402")) {
                            // 402 forwards the server's message so the view can display it with
                            // goStop.
                            view.goStop(o.getMessage());
                            return null;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                view.dismissLoadingDialog();
                if (o != null) {
                    view.setTZData((TAOZHUANGDetailBean) o);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only this error path checks the view for null before calling it. It reports the
                // failure through setTzDpData(null), a different setter from the setTZData used on
                // success.
                if (view != null){
                    view.dismissLoadingDialog();
                    view.setTzDpData(null);
                }
                // Passes the throwable to the shared ExceptionHelper after the view has been
                // reset.
                ExceptionHelper.handleException(throwable);

            }
        });
    }

    /**
     * Loads one page of suit comments. offset and length select the page, and dataName and
     * sortType are passed on unchanged, as are sign, nonce and timestamp. Envelope handling
     * matches loadTaoZhuangDetail, except that the 200 payload is a JSON array of comments.
     */
    @Override
    public void loadCommentList(int userId, String userToken, String sign, String nonce, String timestamp, int offset, int length, String dataName, int sortType) {
        ApiManager.getService().getSuitCommentList(userId, userToken, sign, nonce, timestamp, offset, length, dataName, sortType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                        view.showLoadingDialog("");
                    }
                })
                .map((Function) new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean o) throws Exception {
                        Log.d("TAG", String.valueOf(o.getMessage()));
                        if (o.getCode().equals("200")) {
                            String json =gson.toJson(o.getData());
                            // The anonymous TypeToken subclass keeps the List<CommentBean> element
                            // type, which erasure would otherwise drop. Without it, Gson would
                            // build a list of generic maps instead of CommentBean objects.
                            List<TAOZHUANGDetailBean.CommentBean> taoZhuangDetailBeans = gson.fromJson(json, new TypeToken<List<TAOZHUANGDetailBean.CommentBean>>(){}.getType());
                            return taoZhuangDetailBeans;
                        } else if (o.getCode().equals("401")) {
                            // Unlike in loadTaoZhuangDetail, these branches fall through to the
                            // shared return null below rather than returning inline.
                            view.goTologin();
                        } else if (o.getCode().equals("402")) {
                            view.goStop(o.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                view.dismissLoadingDialog();
                if (o != null) {
                    view.setTzCommentList((List<TAOZHUANGDetailBean.CommentBean>) o);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null){
                    view.dismissLoadingDialog();
                    // On failure the view receives null in place of a list, so setTzCommentList
                    // has to accept null.
                    view.setTzCommentList(null);
                }
                ExceptionHelper.handleException(throwable);

            }
        });
    }

    /**
     * Fetches an image token. Subscribing shows no loading dialog here, though both callbacks call
     * dismissLoadingDialog. The map step passes the payload through without Gson re-mapping.
     */
    @Override
    public void loadQiNiuToken(int userId, String userToken) {
        ApiManager.getService().getImageToken(userId, userToken)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .map((Function)new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean o) throws Exception {
                        Log.d("TAG", String.valueOf(o.getMessage()));
                        if (o.getCode().equals("200")) {
                            // The payload is returned as is and later cast directly to
                            // ImageTokenBean. The data must therefore already be that type, or the
                            // cast in the subscriber throws ClassCastException.
                            return o.getData();
                        } else if (o.getCode().equals("401")) {
                            view.goTologin();
                        }else if (o.getCode().equals("402")) {
                            view.goStop(o.getMessage());
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                view.dismissLoadingDialog();
                if (o !=null){
                    view.setQiNiuData((ImageTokenBean) o);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null){
                    view.dismissLoadingDialog();
                    // A null token tells the view that the request failed.
                    view.setQiNiuData(null);
                }
                ExceptionHelper.handleException(throwable);

            }
        });
    }

    /**
     * Removes the like on a comment or reply. commentId and replyId go to unlikeSuit. position is
     * not sent to the server; on 200 it is only echoed to setUnDianZan so the view knows which
     * item to update. There is no map step, so the envelope is read on the main thread.
     */
    @Override
    public void cancelDianZan(int userId,  String userToken, int commentId, int replyId,  int position) {
        ApiManager.getService().unlikeSuit(userId, userToken, commentId, replyId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                // Only code 200 updates the item. The 401 and 402 checks below are separate
                // statements, so a 200 response reaches neither redirect.
                if(baseBean != null){
                    if (baseBean.getCode().equals("200")){
                        view.setUnDianZan(position);
                    }
                }

                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                }else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures go only to ExceptionHelper. The view gets no callback, so the item
                // keeps its like state.
                ExceptionHelper.handleException(throwable);

            }
        });

    }

    /**
     * Mirrors cancelDianZan using likeSuit and setDianZan. position is declared final so the
     * anonymous consumer can capture it, and it tells the view which item to mark as liked.
     */
    @Override
    public void dianZan(int userId, String userToken, int commentId, int replyId, final int position) {
        ApiManager.getService().likeSuit(userId, userToken, commentId, replyId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                if(baseBean != null){
                    if (baseBean.getCode().equals("200")){
                        view.setDianZan(position);
                    }
                }

                if (baseBean.getCode().equals("401")) {
                    view.goTologin();
                }else if (baseBean.getCode().equals("402")) {
                    view.goStop(baseBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // No view callback is made on failure, so the item is not marked as liked.
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * Posts content as a new comment on resourceId. On 200 the server's data is parsed into a
     * CommentIdBean and passed to setPingLun with the content that was sent, so the view can show
     * the comment without reloading.
     */
    @Override
    public void addComment(final int userId, String userToken,  final String content, final int resourceId) {
        ApiManager.getService().commentSuit(userId, userToken, content, resourceId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                // Called for every response, although this method never shows the dialog itself.
                view.dismissLoadingDialog();
                if(baseBean.getCode().equals("200")){
                    ToastUtils.showShort( "评论成功");
                    String json =gson.toJson(baseBean.getData());
                    // Uses the same JSON round trip as the detail load to turn the untyped data
                    // into a CommentIdBean.
                    CommentIdBean commentIdBean = gson.fromJson(json, CommentIdBean.class);
                    view.setPingLun(content,commentIdBean);
                }

                else if(baseBean.getCode().equals("30402")){
                    // For code 30402 the data is parsed as a JSON object from its toString form,
                    // and its message field is shown. optString returns an empty string when that
                    // field is missing.
                    JSONObject jsonObject = new JSONObject(baseBean.getData().toString());
                    ToastUtils.showShort(jsonObject.optString("message"));
                }else {
                    // Every other code, 401 and 402 included, shows the envelope message before
                    // the redirect checks below.
                    ToastUtils.showShort( baseBean.getMessage());
                }
                if(baseBean.getCode().equals("401")){
                    view.goTologin();
                }else if (baseBean.getCode().equals("402")){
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
     * Posts a reply to commentId. On 200 the view receives the sent content together with
     * commentId, replyUserId, parentId and position through setReplyPingLun; the response data is
     * never read. The non-final parameters can be captured because they are never reassigned.
     */
    @Override
    public void replyComment(final int userId, String userToken, String content, final int commentId, int replyUserId, int parentId, final int position) {
        ApiManager.getService().replySuitComment(userId, userToken, content, commentId, replyUserId, parentId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                view.dismissLoadingDialog();
                if(baseBean.getCode().equals("200")){
                    ToastUtils.showShort( "回复成功");
                       view.setReplyPingLun(content,commentId,replyUserId,parentId,position);
                }
                else if(baseBean.getCode().equals("30402")){
                    // Handles 30402 the same way as addComment. Any other non-200 code shows no
                    // toast here, only the 401/402 redirects below.
                    JSONObject jsonObject = new JSONObject(baseBean.getData().toString());
                    ToastUtils.showShort(jsonObject.optString("message"));
                }
                if(baseBean.getCode().equals("401")){
                    view.goTologin();
                }else if (baseBean.getCode().equals("402")){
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
     * Reports a comment with the reason text in report. type and equipmentId are passed through to
     * reportSuitComment. On 200 a fixed acknowledgement toast is shown; otherwise the toast shows
     * the server's message.
     */
    @Override
    public void report(int userId, String userToken, final int commentId, String report, final int type, String equipmentId) {
       ApiManager.getService().reportSuitComment(userId, userToken, commentId, report, type, equipmentId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                if(baseBean != null && baseBean.getCode().equals("200")){
                    ToastUtils.showShort( "您的举报已收到，我们会尽快处理。");
                }else {
                    ToastUtils.showShort( baseBean.getMessage());
                }
                // Runs after the toast, so a 401 or 402 response shows the server message and then
                // redirects.
                if(baseBean.getCode().equals("401")){
                    view.goTologin();
                }else if (baseBean.getCode().equals("402")){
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
     * Sends a report through one of two endpoints. Apart from the endpoint and the extra
     * reportType argument, both branches handle the response exactly as report does: a toast
     * first, then the 401/402 redirects.
     */
    @Override
    public void reportByType(int userId, String userToken, int commentId, String content, final int type, String equipmentId, int reportType) {
        // a report type of 0 goes to the endpoint without the type parameter
        if (reportType == 0){
            // reportUserWithImages receives the same arguments as reportUser except reportType.
            ApiManager.getService().reportUserWithImages(userId, userToken, commentId, content, type, equipmentId)
                    .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            addDisposable((Disposable) o);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    if(baseBean != null && baseBean.getCode().equals("200")){
                        ToastUtils.showShort( "您的举报已收到，我们会尽快处理。");
                    }else {
                        ToastUtils.showShort( baseBean.getMessage());
                    }
                    if(baseBean.getCode().equals("401")){
                        view.goTologin();
                    }else if (baseBean.getCode().equals("402")){
                        view.goStop(baseBean.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ExceptionHelper.handleException(throwable);

                }
            });
        }else {
            // Any non-zero reportType, negative values included, is forwarded unchanged. For
            // example, reportType 2 calls reportUser with 2 as its last argument, while 0 always
            // takes the branch above.
            ApiManager.getService().reportUser(userId, userToken, commentId, content, type, equipmentId, reportType)
                    .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            addDisposable((Disposable) o);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    if(baseBean != null && baseBean.getCode().equals("200")){
                        ToastUtils.showShort( "您的举报已收到，我们会尽快处理。");
                    }else {
                        ToastUtils.showShort( baseBean.getMessage());
                    }
                    if(baseBean.getCode().equals("401")){
                        view.goTologin();
                    }else if (baseBean.getCode().equals("402")){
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
     * Deletes commentId. replyId is not sent to deleteSuitComment. On 200 it is handed back to
     * setdelCommentSucess together with true, so the view receives the id it passed in.
     */
    @Override
    public void deleteComment(int userId, String userToken, final int commentId, int replyId) {
        ApiManager.getService().deleteSuitComment(userId, userToken, commentId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                if(baseBean != null && baseBean.getCode().equals("200")){
                    view.setdelCommentSucess(true,replyId);
                }else {
                    // Failure codes, 401 and 402 included, show the server message before the
                    // redirect checks below.
                    ToastUtils.showShort(baseBean.getMessage());
                }
                if(baseBean.getCode().equals("401")){
                    view.goTologin();
                }else if (baseBean.getCode().equals("402")){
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
     * Deletes a reply, sending only userId, the nonce argument and commentId to deleteSuitReply.
     * replyId and timestamp are not sent; on 200 both are returned to the view through
     * setDelReplySucess.
     */
    @Override
    public void deleteReply(int userId, String nonce, final int commentId, int replyId, String timestamp) {
        ApiManager.getService().deleteSuitReply(userId, nonce, commentId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                if(baseBean != null && baseBean.getCode().equals("200")){
                    view.setDelReplySucess(true,replyId,timestamp);
                }else {
                    ToastUtils.showShort(baseBean.getMessage());
                }
                if(baseBean.getCode().equals("401")){
                    view.goTologin();
                }else if (baseBean.getCode().equals("402")){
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
     * Loads the detail for commentId, with userId given as a String. offset, name, timestamp and
     * nonce go to getSuitCommentDetails. length is not sent; it is handed to setCommentDetail
     * along with the result. The dialog and envelope handling match loadTaoZhuangDetail.
     */
    @Override
    public void loadCommentDetail(int commentId, String userId, int offset, int length, String name, String timestamp, String nonce) {
        ApiManager.getService().getSuitCommentDetails(commentId,userId,offset,name,timestamp,nonce)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        addDisposable((Disposable) o);
                        view.showLoadingDialog("");
                    }
                })
                .map((Function) new Function<BaseBean, Object>() {
                    @Override
                    public Object apply(BaseBean o) throws Exception {
                        Log.d("TAG", String.valueOf(o.getMessage()));
                        if (o.getCode().equals("200")) {
                            String json =gson.toJson(o.getData());
                            // The 200 payload is a single object, so it is parsed into one
                            // CommentBean, unlike the list parsed in loadCommentList.
                            TAOZHUANGDetailBean.CommentBean commentBeans = gson.fromJson(json, TAOZHUANGDetailBean.CommentBean.class);
                            return commentBeans;
                        } else if (o.getCode().equals("401")) {
                            view.goTologin();
                        } else if (o.getCode().equals("402")) {
                            view.goStop(o.getMessage());
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                view.dismissLoadingDialog();
                // The map step returns either a CommentBean or null, so the instanceof test lets
                // only a parsed comment reach the view.
                if (o != null && o instanceof TAOZHUANGDetailBean.CommentBean) {
                    view.setCommentDetail((TAOZHUANGDetailBean.CommentBean) o,length);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null){
                    // On failure only the dialog is closed. Unlike the detail and list loads, the
                    // view is not given a null result.
                    view.dismissLoadingDialog();
                }
                ExceptionHelper.handleException(throwable);

            }
        });
    }
}
