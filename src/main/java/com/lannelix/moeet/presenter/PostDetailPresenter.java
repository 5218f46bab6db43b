/*
 * Runs every request of a post, activity, comment, reply, like, follow, report, block, collect and
 * upload-token screen through the shared API service, and routes each reply to the bound view.
 * Each public method builds one RxJava chain: the request is subscribed on the io scheduler, its
 * Disposable is handed to addDisposable from the base presenter, and results are observed on the
 * Android main thread. Fetch methods turn the BaseBean envelope into a typed bean or raw data in a
 * map step before delivery, while action methods inspect the whole BaseBean in the main-thread
 * consumer. The string code drives the outcome: "200" is success, "401" calls goTologin, "402"
 * calls goStop with the server message, and "30402" carries its toast text inside the data object.
 * Stream errors all go to ExceptionHelper.handleException, and one Gson instance converts loosely
 * typed data into beans.
 */
package com.lannelix.moeet.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.HuoDongXQBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BasePresenterImpl;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.event.BlackEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the DesignCartPresenter contract for a DesignSearchView. The field view and
 * addDisposable both come from BasePresenterImpl, so every callback here reads the view through
 * the base class rather than through a field of its own.
 */
public class PostDetailPresenter extends BasePresenterImpl<MoeetContracts.DesignSearchView> implements MoeetContracts.DesignCartPresenter {

    /**
     * Shared by all chains. It serialises the data payload back to JSON and parses it again into a
     * concrete class, which is how an untyped payload becomes a DongTaiXQBean, HuoDongXQBean,
     * CommentBean or CommentIdBean.
     */
    private final Gson gson;

    /**
     * Hands the view to the base presenter, which stores it as view for all the callbacks. The
     * Gson is built once here, so no chain builds its own.
     */
    public PostDetailPresenter(MoeetContracts.DesignSearchView view) {
        super(view);
        gson = new Gson();
    }

    /**
     * Loads one dynamic's detail and hands it to setData as a DongTaiXQBean. A loading dialog
     * opens on subscribe and is closed by whichever consumer runs. When no bean comes out of the
     * map step, the view only sees a fixed toast; setData is not called, so the view is not told
     * to clear itself.
     */
    @Override
    public void getPostDetail(int uid, String token, int postId, String firstExtra, String secondExtra, String thirdExtra) {
        // doOnSubscribe sits after subscribeOn, so in RxJava 2 its callback runs on the thread
        // that calls this method, not on io. The dialog is therefore shown by the caller's thread
        // before the request is sent.
        ApiManager.getService().getDynamicDetails(uid, token, postId, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Registering the Disposable lets the base presenter dispose this request together
                // with the others it has collected.
                addDisposable(disposable);
                // Empty dialog text. The detail, comment-detail and comment-list fetches all open
                // the dialog this way and rely on the consumers below to close it.
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            // Turns the envelope into one of two values before observeOn: a parsed DongTaiXQBean
            // on "200", or the server message string for any other code. The subscriber tells them
            // apart with instanceof, so this return type has to stay Object.
            @Override
            public Object apply(BaseBean bean) throws Exception {
                // Logs the server message for every reply, successful or not. String.valueOf turns
                // a null message into the text "null" instead of throwing.
                Log.d("TAG", String.valueOf(bean.getMessage()));
                // Codes are compared as strings with equals, so only the exact text "200" counts
                // as success.
                if (bean.getCode().equals("200")) {
                    // The data is serialised and parsed again as DongTaiXQBean, which turns
                    // whatever generic structure the envelope parser produced into the typed bean.
                    // A payload that does not fit the bean makes Gson throw, and RxJava sends that
                    // to the error consumer.
                    String json = gson.toJson(bean.getData());
                    return gson.fromJson(json, DongTaiXQBean.class);
                } else if (bean.getCode().equals("401")) {
                    // After goTologin the branch falls through to return the message, so the
                    // subscriber also shows its fixed toast for a "401".
                    view.goTologin();
                } else if (bean.getCode().equals("402")) {
                    // The same message goes to goStop here and then flows on as the result.
                    view.goStop(bean.getMessage());
                }
                // Reached by every code except "200", including "401" and "402". Returning the
                // message instead of a bean is what sends the subscriber to its else branch.
                return bean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // observeOn makes this run on the main thread. The dialog is closed before
                        // the branch, so it closes on both outcomes.
                        view.dismissLoadingDialog();
                        // instanceof is already false for null. Only a parsed DongTaiXQBean
                        // reaches setData; a message string or any other value falls to the toast.
                        if (result != null && result instanceof DongTaiXQBean) {
                            view.setData((DongTaiXQBean) result);
                        } else {
                            // A fixed text is shown, whatever the server's own message said.
                            ToastUtils.showShort("\u8be5\u52a8\u6001\u5df2\u5220\u9664");
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path touches the dialog only when a view is attached, then
                        // passes the Throwable on.
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        // Every chain in this class ends in this call, so request failures and
                        // exceptions thrown in map or in the consumers are handled in one place.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads one activity's detail into HuoDongXQBean. It uses the same pipeline as getPostDetail,
     * but on any failure it calls setHuoDongXQData(null) and toasts the message returned by the
     * map step, so the view always receives a call after a reply.
     */
    @Override
    public void getActivityDetail(int uid, String token, int activityId, String firstExtra, String secondExtra, String thirdExtra) {
        // The six arguments are forwarded in order to getPostDetails. The three extras are passed
        // through untouched.
        ApiManager.getService().getPostDetails(uid, token, activityId, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // The dialog opened here is closed by either consumer below.
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                // The server message is logged before the code is checked, as in every map step in
                // this class.
                Log.d("TAG", String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")) {
                    String json = gson.toJson(bean.getData());
                    // This is the same JSON round trip as for a dynamic, with HuoDongXQBean as the
                    // target type.
                    return gson.fromJson(json, HuoDongXQBean.class);
                } else if (bean.getCode().equals("401")) {
                    // goTologin runs inside map, before the result reaches the main-thread
                    // consumer, so the login redirect comes before the toast that consumer shows.
                    view.goTologin();
                } else if (bean.getCode().equals("402")) {
                    view.goStop(bean.getMessage());
                }
                // This message becomes the toast text in the subscriber. getPostDetail, by
                // contrast, ignores its message and shows fixed text.
                return bean.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        view.dismissLoadingDialog();
                        if (result != null && result instanceof HuoDongXQBean) {
                            // A parsed bean goes straight to the view; nothing is cached in the
                            // presenter.
                            view.setHuoDongXQData((HuoDongXQBean) result);
                        } else {
                            // The view is told to clear first, then the server message is toasted.
                            // For "401" or "402" this comes after goTologin or goStop has already
                            // been called in map.
                            view.setHuoDongXQData(null);
                            ToastUtils.showShort(result.toString());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is dismissed only when a view is attached; setHuoDongXQData
                        // is not called on this path.
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fetches one comment's detail as a DongTaiXQBean.CommentBean. position is captured by the
     * closure and passed unchanged to setCommentDetail with the bean, so the view gets back the
     * index it supplied.
     */
    @Override
    public void getPostCommentDetail(int uid, String token, int commentId, int position, String firstExtra, String secondExtra, String thirdExtra) {
        // commentId selects the comment; position is not sent to the server.
        ApiManager.getService().getDynamicCommentDetails(uid, token, commentId, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // This opens the same dialog as the detail fetches, so a comment refresh blocks
                // the screen in the same way.
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG", String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")) {
                    String json = gson.toJson(bean.getData());
                    // Both the dynamic and the activity comment detail parse into
                    // DongTaiXQBean.CommentBean. A change to that class affects both methods.
                    return gson.fromJson(json, DongTaiXQBean.CommentBean.class);
                } else if (bean.getCode().equals("401")) {
                    // Navigation happens here in map; the main-thread consumer has no
                    // code-specific handling of its own.
                    view.goTologin();
                } else if (bean.getCode().equals("402")) {
                    view.goStop(bean.getMessage());
                }
                // Non-200 replies produce null rather than the message, so no server text is
                // carried forward for a toast.
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        view.dismissLoadingDialog();
                        // Only a CommentBean reaches setCommentDetail. There is no else branch, so
                        // a failed lookup shows nothing beyond what the 401 and 402 handling did.
                        if (result != null && result instanceof DongTaiXQBean.CommentBean) {
                            view.setCommentDetail((DongTaiXQBean.CommentBean) result, position);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in the other fetches, the dialog is closed before the error is handed
                        // on.
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Activity counterpart of getPostCommentDetail. It uses the same parsing and the same
     * setCommentDetail callback with the caller's position; only the service call differs.
     */
    @Override
    public void getActivityCommentDetail(int uid, String token, int commentId, int position, String firstExtra, String secondExtra, String thirdExtra) {
        // getPostCommentDetails takes the same six arguments as the dynamic comment request.
        ApiManager.getService().getPostCommentDetails(uid, token, commentId, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG", String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")) {
                    String json = gson.toJson(bean.getData());
                    // The reply is parsed into the same CommentBean type as for a dynamic comment.
                    return gson.fromJson(json, DongTaiXQBean.CommentBean.class);
                } else if (bean.getCode().equals("401")) {
                    view.goTologin();
                } else if (bean.getCode().equals("402")) {
                    view.goStop(bean.getMessage());
                }
                // As in the dynamic version, a non-200 reply yields no message for the consumer.
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        view.dismissLoadingDialog();
                        if (result != null && result instanceof DongTaiXQBean.CommentBean) {
                            // The view cannot tell from the callback alone whether the comment
                            // came from the dynamic or the activity request.
                            view.setCommentDetail((DongTaiXQBean.CommentBean) result, position);
                        }
                    }
                },
                new Consumer<Throwable>() {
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
     * Loads one page of comments. page and pageSize are forwarded as given, so paging arithmetic
     * stays with the caller. On "200" the raw data is passed on without Gson conversion, and it
     * reaches setCommentData only when it is a List.
     */
    @Override
    public void loadComments(int uid, String token, int postId, int page, int pageSize, String firstExtra, String secondExtra, String thirdExtra) {
        // The arguments go in the order uid, token, postId, page, pageSize, then the three extras.
        ApiManager.getService().getDynamicCommentList(uid, token, postId, page, pageSize, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // Every page load opens the dialog, including later pages.
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG", String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")) {
                    // There is no bean conversion here: the list elements stay in whatever form
                    // the envelope parser produced, and the view receives them that way.
                    return bean.getData();
                } else if (bean.getCode().equals("401")) {
                    view.goTologin();
                } else if (bean.getCode().equals("402")) {
                    view.goStop(bean.getMessage());
                }
                // Any non-200 code yields null, after the 401 or 402 navigation has run.
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        view.dismissLoadingDialog();
                        // A successful payload that is not a List is dropped without a toast. An
                        // empty List still passes the check and reaches the view.
                        if (result != null && result instanceof List) {
                            // This is a raw cast, so the element type is not checked here.
                            view.setCommentData((List) result);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        // A failed page load gives no setCommentData call, so the view's list
                        // stays as it was.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getActivityComments(int uid, String token, int activityId, int page, int pageSize, String firstExtra, String secondExtra, String thirdExtra) {
        // Activity twin of loadComments, with the same paging parameters and the same List-only
        // delivery.
        ApiManager.getService().getPostCommentList(uid, token, activityId, page, pageSize, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                // The activity comment list opens the same dialog as loadComments.
                view.showLoadingDialog("");
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG", String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")) {
                    // The data is returned as-is; the element form depends on the envelope parser,
                    // not on Gson.
                    return bean.getData();
                } else if (bean.getCode().equals("401")) {
                    view.goTologin();
                } else if (bean.getCode().equals("402")) {
                    view.goStop(bean.getMessage());
                }
                // The 401 and 402 view calls above have already run when null is returned.
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        view.dismissLoadingDialog();
                        if (result != null && result instanceof List) {
                            // This delivers to the same setCommentData callback as loadComments.
                            view.setCommentData((List) result);
                        }
                    }
                },
                new Consumer<Throwable>() {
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
     * Posts a new comment. It opens no dialog itself, yet the success consumer calls
     * dismissLoadingDialog, which closes any dialog the caller opened; the error consumer does not
     * close it.
     */
    @Override
    public void commentPost(int uid, String token, String content, int postId) {
        // There is no map step, so the whole BaseBean reaches the main-thread consumer and every
        // code is judged there.
        ApiManager.getService().commentDynamic(uid, token, content, postId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        // The dialog is closed before the code is looked at, whatever the outcome.
                        view.dismissLoadingDialog();
                        // On success a fixed toast is shown, then data is converted to
                        // CommentIdBean and passed to setPingLun with the text that was sent.
                        if (bean.getCode().equals("200")) {
                            ToastUtils.showShort("\u8bc4\u8bba\u6210\u529f");
                            String json = gson.toJson(bean.getData());
                            // The same serialise-and-parse round trip gives a typed id bean from
                            // an untyped payload.
                            CommentIdBean idBean = gson.fromJson(json, CommentIdBean.class);
                            // content is captured from the method argument; the server does not
                            // echo it back in this path.
                            view.setPingLun(content, idBean);
                        } else if (bean.getCode().equals("30402")) {
                            // this code carries its message inside the data object
                            ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                        } else {
                            // Any other code, "401" and "402" included, toasts the server message
                            // before the redirect checks below.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        // These redirect checks are separate from the toast chain above, so a
                        // "401" both shows its message and goes to login.
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This error path neither closes a dialog nor calls setPingLun.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads a list of posts. The two query strings and page are forwarded unchanged. Every non-200
     * reply calls setPostLists(null) before its toast, so the view hears back on each reply that
     * arrives.
     */
    @Override
    public void getPostLists(int uid, String token, String firstQuery, String secondQuery, int page, String firstExtra, String secondExtra, String thirdExtra) {
        // Unlike the detail fetches, this chain does not open a dialog itself, though the consumer
        // closes one.
        ApiManager.getService().getPostList(uid, token, firstQuery, secondQuery, page, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // There is no instanceof check, unlike loadComments; the payload is
                            // cast to List directly.
                            view.setPostLists((List) bean.getData());
                        } else {
                            // A null list goes to the view first, then the toast is chosen.
                            view.setPostLists(null);
                            // For "30402" the toast text is read from the message field of the
                            // data object, by parsing data.toString() as JSON. optString returns a
                            // default instead of throwing when the field is missing.
                            if (bean.getCode().equals("30402")) {
                                ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                            } else {
                                // Every other failure toasts the envelope's own message, including
                                // "401" and "402".
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                        // Navigation checks run after the list and toast handling, independent of
                        // them.
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Same handling as getPostLists, but through getRecommendPosts, with only the three extras
     * besides uid and token: no query and no page.
     */
    @Override
    public void getPostListsByFilter(int uid, String token, String firstExtra, String secondExtra, String thirdExtra) {
        ApiManager.getService().getRecommendPosts(uid, token, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // This delivers to setPostLists, the same callback as the other list
                            // loaders.
                            view.setPostLists((List) bean.getData());
                        } else {
                            // Failure clears the list the same way as getPostLists.
                            view.setPostLists(null);
                            if (bean.getCode().equals("30402")) {
                                // The "30402" text comes from data, not from the envelope's
                                // message.
                                ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Search variant: a single query string and a page number, with the same setPostLists delivery
     * and the same null on failure.
     */
    @Override
    public void searchPosts(int uid, String token, String query, int page, String firstExtra, String secondExtra, String thirdExtra) {
        // query and page are forwarded as given; this method does not trim or check either.
        ApiManager.getService().searchPosts(uid, token, query, page, firstExtra, secondExtra, thirdExtra).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // Search results replace the view's list through the same callback as
                            // the plain list.
                            view.setPostLists((List) bean.getData());
                        } else {
                            // A failed search sends null just as a failed list load does.
                            view.setPostLists(null);
                            if (bean.getCode().equals("30402")) {
                                ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads a list for one activity id through getMyJoinedPosts. It is delivered through
     * setPostLists, so the view cannot tell this list from the other list loaders by the callback
     * alone.
     */
    @Override
    public void getActivityPostLists(int uid, String token, int activityId) {
        ApiManager.getService().getMyJoinedPosts(uid, token, activityId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // The data is cast to List without an instanceof check.
                            view.setPostLists((List) bean.getData());
                        } else {
                            // Failure sends null before the toast, as in the other list loaders.
                            view.setPostLists(null);
                            if (bean.getCode().equals("30402")) {
                                ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads the application list for one activity id. A "200" reply goes to setApplyPostLists with
     * the raw list.
     */
    @Override
    public void getApplyPostLists(int uid, String token, int activityId) {
        ApiManager.getService().getPostApplyList(uid, token, activityId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // This is the only place in this class that calls setApplyPostLists.
                            view.setApplyPostLists((List) bean.getData());
                        } else {
                            view.setPostLists(null);
                            if (bean.getCode().equals("30402")) {
                                // Same "30402" handling: the message is taken from the data JSON.
                                ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Loads a list for one activity id through getMyPublishedPosts, delivered through setPostLists
     * like the other list loaders.
     */
    @Override
    public void getMemberPostLists(int uid, String token, int activityId) {
        ApiManager.getService().getMyPublishedPosts(uid, token, activityId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // The same raw List cast as in the other list loaders.
                            view.setPostLists((List) bean.getData());
                        } else {
                            // Failure clears the list before the toast.
                            view.setPostLists(null);
                            if (bean.getCode().equals("30402")) {
                                ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Applies to an activity. Success is reported as setApplySucess(true); no false is ever sent,
     * so the view learns of failures only through the toast.
     */
    @Override
    public void applyActivity(int uid, String token, int activityId) {
        ApiManager.getService().applyForPost(uid, token, activityId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        // The dialog is closed before the code is checked, even though this method
                        // did not open one.
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            view.setApplySucess(true);
                        } else if (bean.getCode().equals("30402")) {
                            // For "30402" the toast reads message from the data object instead of
                            // the envelope.
                            ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                        } else {
                            // Every other failure code toasts the envelope's message.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Withdraws from an activity. Like applyActivity, it reports only success, as
     * setQuitHuoDongSucess(true), and toasts every failure.
     */
    @Override
    public void quitActivity(int uid, String token, int activityId) {
        ApiManager.getService().withdrawPost(uid, token, activityId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // The true literal is the only value this method passes.
                            view.setQuitHuoDongSucess(true);
                        } else if (bean.getCode().equals("30402")) {
                            // The same "30402" message extraction as in the other actions.
                            ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Sends applyId and status to examinePost. This method does not check status, and success is
     * reported as setShenHeSucess(true).
     */
    @Override
    public void shenHeApply(int uid, String token, int applyId, int status) {
        ApiManager.getService().examinePost(uid, token, applyId, status).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // Only success reaches the view callback; failures are toast-only.
                            view.setShenHeSucess(true);
                        } else if (bean.getCode().equals("30402")) {
                            // For "30402" the message is taken from the data JSON.
                            ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Comments on an activity. extraInfo is sent with the request and is also handed back to
     * setHuoDongPingLunSucess, so the view receives the same value it passed in.
     */
    @Override
    public void commentActivity(int uid, String token, String content, int activityId, String extraInfo) {
        ApiManager.getService().commentPost(uid, token, content, activityId, extraInfo).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        // On success a fixed toast is shown, then data is parsed into
                        // CommentIdBean as in commentPost.
                        if (bean.getCode().equals("200")) {
                            ToastUtils.showShort("\u8bc4\u8bba\u6210\u529f");
                            String json = gson.toJson(bean.getData());
                            CommentIdBean idBean = gson.fromJson(json, CommentIdBean.class);
                            // content and extraInfo come from the captured arguments, not from the
                            // reply.
                            view.setHuoDongPingLunSucess(content, idBean, extraInfo);
                        } else if (bean.getCode().equals("30402")) {
                            ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                        } else {
                            // Other codes toast the server message before the redirect checks.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Replies to a comment. On success the view gets back content, the three ids and position as
     * they were supplied. Unlike commentPost, codes other than "200" and "30402" produce no toast;
     * "401" and "402" only navigate.
     */
    @Override
    public void replyComment(int uid, String token, String content, int commentId, int toUserId, int replyId, int position) {
        // position is not sent to the server; it is captured only for the success callback.
        ApiManager.getService().replyDynamicComment(uid, token, content, commentId, toUserId, replyId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            // A fixed toast is shown before the view callback.
                            ToastUtils.showShort("\u56de\u590d\u6210\u529f");
                            // The view receives its own arguments back, not a server-assigned id,
                            // because no data is parsed here.
                            view.setReplyPingLun(content, commentId, toUserId, replyId, position);
                        } else if (bean.getCode().equals("30402")) {
                            // "30402" is the only failure code that gets a toast in this method.
                            ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void replyActivityComment(int uid, String token, String content, int commentId, int toUserId, int replyId, int position) {
        // Activity twin of replyComment. It calls the same setReplyPingLun callback.
        ApiManager.getService().replyToPost(uid, token, content, commentId, toUserId, replyId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    // The dialog close runs before the code check, as in replyComment.
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (bean.getCode().equals("200")) {
                            ToastUtils.showShort("\u56de\u590d\u6210\u529f");
                            // On success the view receives its own values back, as in
                            // replyComment.
                            view.setReplyPingLun(content, commentId, toUserId, replyId, position);
                        } else if (bean.getCode().equals("30402")) {
                            // Other failure codes get no toast.
                            ToastUtils.showShort(new JSONObject(bean.getData().toString()).optString("message"));
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Likes a dynamic. No dialog is opened or closed. The view gets setDianZan(position) only on
     * success; other codes are silent apart from the 401 and 402 navigation.
     */
    @Override
    public void like(int uid, String token, int postId, int ownerId, int position) {
        // postId and ownerId are sent; position stays local for the callback.
        ApiManager.getService().likeDynamic(uid, token, postId, ownerId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        // A null check guards the success test; the navigation checks below call
                        // getCode again on their own.
                        if (bean != null && bean.getCode().equals("200")) {
                            view.setDianZan(position);
                        }
                        // The navigation checks are independent of the success branch.
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Likes by activity id through likePostComment, with position kept for the callback.
     */
    @Override
    public void likeActivity(int uid, String token, int activityId, int position) {
        // Activity like, with the same silent failure as like.
        ApiManager.getService().likePostComment(uid, token, activityId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // This shares setDianZan with like, so the view handles both kinds the
                            // same way.
                            view.setDianZan(position);
                        }
                        if (bean.getCode().equals("401")) {
                            // The redirect checks match the other action methods.
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes a comment. On success setdelCommentSucess(true, position) is called; any other code
     * toasts the server message. This method always passes true.
     */
    @Override
    public void deleteComment(int uid, String token, int commentId, int position) {
        // Only commentId is sent; position is kept for the view.
        ApiManager.getService().deleteDynamicComment(uid, token, commentId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // position tells the view which entry the deletion refers to, exactly
                            // as the caller passed it.
                            view.setdelCommentSucess(true, position);
                        } else {
                            // Failure, "401" and "402" included, toasts the envelope message
                            // before navigation.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void deleteActivityComment(int uid, String token, int commentId, int position) {
        // Activity twin of deleteComment.
        ApiManager.getService().deletePostComment(uid, token, commentId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // This uses the same callback and position handling as deleteComment.
                            view.setdelCommentSucess(true, position);
                        } else {
                            // Failure toasts the server message.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes a reply to a dynamic. replyTag is not sent to the server; it only rides along with
     * position into setDelReplySucess.
     */
    @Override
    public void deletePostReply(int uid, String token, int replyId, int position, String replyTag) {
        // Only replyId is sent in the request.
        ApiManager.getService().deleteDynamicReply(uid, token, replyId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // The view gets position and replyTag back unchanged.
                            view.setDelReplySucess(true, position, replyTag);
                        } else {
                            // Any non-200 code toasts the server message.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes a reply by id through deletePostReply, reporting to the same setDelReplySucess
     * callback with position and replyTag.
     */
    @Override
    public void deleteActivityReply(int uid, String token, int replyId, int position, String replyTag) {
        ApiManager.getService().deletePostReply(uid, token, replyId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // Same callback and arguments as the dynamic reply deletion.
                            view.setDelReplySucess(true, position, replyTag);
                        } else {
                            // Failure toasts the message.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Mirror of like: same arguments, setUnDianZan(position) on success, and no toast on failure.
     */
    @Override
    public void unlike(int uid, String token, int postId, int ownerId, int position) {
        // Sends the same postId and ownerId pair as like.
        ApiManager.getService().unlikeDynamic(uid, token, postId, ownerId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // Only success reaches the view.
                            view.setUnDianZan(position);
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Removes an activity like through cancelPostCommentLike and reports success with
     * setUnDianZan(position).
     */
    @Override
    public void unlikeActivity(int uid, String token, int activityId, int position) {
        ApiManager.getService().cancelPostCommentLike(uid, token, activityId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // This shares the callback with unlike.
                            view.setUnDianZan(position);
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Follows a user. On success the view gets both position and followUid. A third code, "30264",
     * is checked only in this method and makes the view call gotoDelGuanZhus; it sits in the same
     * else-if chain as "401" and "402".
     */
    @Override
    public void follow(int uid, String token, int followUid, int position) {
        // followUid is sent; position stays local for the callback.
        ApiManager.getService().followUser(uid, token, followUid).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // followUid is passed back as well, so the view has the user id even
                            // when position does not locate it.
                            view.setGuanzhu(position, followUid);
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        } else if (bean.getCode().equals("30264")) {
                            view.gotoDelGuanZhus();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Unfollows a user. On success setUnGuanzhu receives position and followUid; other codes get
     * no toast and no special handling.
     */
    @Override
    public void unfollow(int uid, String token, int followUid, int position) {
        // Sends the same followUid field as follow.
        ApiManager.getService().unfollowUser(uid, token, followUid).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // This mirrors follow's success callback.
                            view.setUnGuanzhu(position, followUid);
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Chooses between two report requests by commentId. Both branches handle the reply in the same
     * way: a fixed toast on success, the server message otherwise, then the 401 and 402
     * navigation. Neither branch calls a view callback on success.
     */
    @Override
    public void reportDynamic(int uid, String token, int postId, String reason, int type, String content, int commentId) {
        // a zero id selects the request without the extra id
        if (commentId == 0) {
            // Without the extra id the request goes to reportUserWithImages with postId, reason,
            // type and content.
            ApiManager.getService().reportUserWithImages(uid, token, postId, reason, type, content).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean bean) throws Exception {
                            if (bean != null && bean.getCode().equals("200")) {
                                // The fixed toast text is shared by every report method in this
                                // class.
                                ToastUtils.showShort("\u60a8\u7684\u4e3e\u62a5\u5df2\u6536\u5230\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\u3002");
                            } else {
                                // Failures show the envelope message instead.
                                ToastUtils.showShort(bean.getMessage());
                            }
                            if (bean.getCode().equals("401")) {
                                view.goTologin();
                            } else if (bean.getCode().equals("402")) {
                                view.goStop(bean.getMessage());
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        } else {
            // A non-zero commentId is sent as the last argument of reportUser.
            ApiManager.getService().reportUser(uid, token, postId, reason, type, content, commentId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean bean) throws Exception {
                            if (bean != null && bean.getCode().equals("200")) {
                                // The same fixed toast as the other branch.
                                ToastUtils.showShort("\u60a8\u7684\u4e3e\u62a5\u5df2\u6536\u5230\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\u3002");
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                            if (bean.getCode().equals("401")) {
                                view.goTologin();
                            } else if (bean.getCode().equals("402")) {
                                view.goStop(bean.getMessage());
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        }
    }

    /**
     * Reports by targetId through reportPost. Success gives only a toast; the view is not
     * notified.
     */
    @Override
    public void reportActivity(int uid, String token, int targetId, String reason, int type, String content) {
        ApiManager.getService().reportPost(uid, token, targetId, reason, type, content).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        // Same success and failure toasts as reportDynamic.
                        if (bean != null && bean.getCode().equals("200")) {
                            ToastUtils.showShort("\u60a8\u7684\u4e3e\u62a5\u5df2\u6536\u5230\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\u3002");
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Deletes a post and reports success as setDeletePostSucess(true). Any other code toasts the
     * server message.
     */
    @Override
    public void deletePost(int uid, String token, int postId) {
        ApiManager.getService().deletePost(uid, token, postId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // Only success reaches the view, always with true.
                            view.setDeletePostSucess(true);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Reports by targetId through reportDynamicComment, with the same toast-only outcome as the
     * other report methods.
     */
    @Override
    public void reportComment(int uid, String token, int targetId, String reason, int type, String content) {
        ApiManager.getService().reportDynamicComment(uid, token, targetId, reason, type, content).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        // Success shows the shared fixed toast.
                        if (bean != null && bean.getCode().equals("200")) {
                            ToastUtils.showShort("\u60a8\u7684\u4e3e\u62a5\u5df2\u6536\u5230\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\u3002");
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Reports by targetId through reportPostComment; its reply handling matches reportComment.
     */
    @Override
    public void reportReply(int uid, String token, int targetId, String reason, int type, String content) {
        ApiManager.getService().reportPostComment(uid, token, targetId, reason, type, content).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        // Success shows the shared fixed toast.
                        if (bean != null && bean.getCode().equals("200")) {
                            ToastUtils.showShort("\u60a8\u7684\u4e3e\u62a5\u5df2\u6536\u5230\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\u3002");
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Blocks a user. On success three things happen in order: a fixed toast, pullBlackSucess(true)
     * on this view, and a BlackEvent carrying true and blockUid posted on the default EventBus, so
     * other registered subscribers learn of it too.
     */
    @Override
    public void blockUser(int uid, String token, int blockUid) {
        // blockUid is sent and also captured for the event.
        ApiManager.getService().pullBlack(uid, token, blockUid).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            ToastUtils.showShort("\u6210\u529f");
                            view.pullBlackSucess(true);
                            // It is posted from the main thread because the consumer runs there;
                            // EventBus then delivers it according to each subscriber's thread
                            // mode.
                            EventBus.getDefault().post(new BlackEvent(true, blockUid));
                        } else {
                            // On failure no event is posted, so other subscribers are not told.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Shields a dynamic. Success shows only a fixed toast; no view callback or event follows.
     */
    @Override
    public void shieldPost(int uid, String token, int postId) {
        ApiManager.getService().shieldDynamic(uid, token, postId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // There is no view state change here, so any list update is left to
                            // the caller.
                            ToastUtils.showShort("\u5c4f\u853d\u6210\u529f");
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Collects a dynamic. On success setShoucang receives postId, not a list position, so the view
     * must locate the item by id.
     */
    @Override
    public void collectPost(int uid, String token, int postId) {
        ApiManager.getService().collectDynamic(uid, token, postId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // postId comes from the captured argument.
                            view.setShoucang(postId);
                        } else {
                            // Failure toasts the server message.
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Uncollects a dynamic. It mirrors collectPost, calling setUnShoucang(postId) on success.
     */
    @Override
    public void uncollectPost(int uid, String token, int postId) {
        ApiManager.getService().cancelDynamicCollection(uid, token, postId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean != null && bean.getCode().equals("200")) {
                            // Passes the same postId the caller supplied.
                            view.setUnShoucang(postId);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                        if (bean.getCode().equals("401")) {
                            view.goTologin();
                        } else if (bean.getCode().equals("402")) {
                            view.goStop(bean.getMessage());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * Fetches an image upload token. No dialog is opened here, yet both consumers close one. On
     * "200" the data passes through without Gson conversion and is cast directly to
     * ImageTokenBean; on error the view receives null.
     */
    @Override
    public void fetchUploadToken(int uid, String token) {
        ApiManager.getService().getImageToken(uid, token).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).map(new Function<BaseBean, Object>() {
            @Override
            public Object apply(BaseBean bean) throws Exception {
                Log.d("TAG", String.valueOf(bean.getMessage()));
                if (bean.getCode().equals("200")) {
                    // Unlike the other typed results, there is no JSON round trip here. The later
                    // cast succeeds only if the envelope's data already is an ImageTokenBean.
                    return bean.getData();
                } else if (bean.getCode().equals("401")) {
                    view.goTologin();
                } else if (bean.getCode().equals("402")) {
                    view.goStop(bean.getMessage());

                }
                // Non-200 codes return null after any navigation has run.
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object persondongTai) throws Exception {
                        view.dismissLoadingDialog();
                        if (persondongTai != null) {
                            // This cast is not guarded by instanceof; a mismatch throws inside the
                            // consumer, and RxJava passes that to the error consumer.
                            view.setQiNiuData((ImageTokenBean) persondongTai);
                        }

                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // The error path clears the token by passing null, which lets the view
                            // stop waiting for a token.
                            view.setQiNiuData(null);
                        }
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
