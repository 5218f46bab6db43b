/*
 * Collects the app's MVP contracts as nested interfaces of one outer interface. Each presenter
 * type extends BasePresenter and lists the requests a screen can start, and each view type extends
 * BaseView. Member interfaces of an interface are implicitly public and static, and their methods
 * public and abstract, so a class implements them as MoeetContracts.DesignListPresenter and so on.
 * DesignListPresenterImpl shows the pairing: it implements DesignListPresenter and is typed on
 * DesignListView. Many request methods begin with a numeric id and a String credential, followed
 * by request-specific arguments whose meaning is fixed only by each implementation.
 */
package com.lannelix.moeet.presenter;

import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.BaseView;

public interface MoeetContracts {
    /**
     * No methods are declared here, so an implementing class owes only what BasePresenter
     * requires. The interface still gives a distinct type to pair with DesignCacheView.
     */
    interface DesignCachePresenter extends BasePresenter {
    }

    /**
     * Like every view interface here except DesignStatusView, this extends BaseView directly and
     * adds nothing. Any method a presenter calls on it must therefore be declared in BaseView.
     */
    interface DesignCacheView extends BaseView {
    }

    /**
     * Every method here begins with the user id and token except loadCommentDetail and
     * deleteReply. The position arguments are ints and always come last when present.
     */
    interface DesignEditPresenter extends BasePresenter {
        void loadQiNiuToken(int userId, String userToken);

        void deleteComment(int userId, String userToken, int commentId, int replyId);

        /**
         * This has exactly the same parameter list as dianZan. The compiler cannot tell a call
         * meant for one from a call meant for the other, so the method name alone selects the
         * action.
         */
        void cancelDianZan(int userId, String userToken, int commentId, int replyId, int position);

        /**
         * The second argument here is named nonce rather than a token, and the timestamp is a
         * String that comes last.
         */
        void deleteReply(int userId, String nonce, int commentId, int replyId, String timestamp);

        /**
         * Here the user id is a String and comes second, after commentId. A caller copying the
         * (int userId, String userToken) order of its siblings would not compile: the first slot
         * is an int commentId, but the second expects a String.
         */
        void loadCommentDetail(int commentId, String userId, int offset, int length, String name, String timestamp, String nonce);

        void report(int userId, String userToken, int commentId, String report, int type, String equipmentId);

        /**
         * This differs from report by a trailing int reportType and by calling its text content.
         * Because the names differ, there is no overload ambiguity between the two.
         */
        void reportByType(int userId, String userToken, int commentId, String content, int type, String equipmentId, int reportType);

        void loadTaoZhuangDetail(int userId, String userToken, int resourceId, String equipmentType, String equipmentId);

        void addComment(int userId, String userToken, String content, int resourceId);

        void replyComment(int userId, String userToken, String content, int commentId, int replyUserId, int parentId, int position);

        /**
         * This takes nine arguments in which sign, nonce and timestamp are all Strings. Swapping
         * two of them still compiles, so argument order must match what the implementation
         * expects.
         */
        void loadCommentList(int userId, String userToken, String sign, String nonce, String timestamp, int offset, int length, String dataName, int sortType);

        void dianZan(int userId, String userToken, int commentId, int replyId, int position);
    }

    /**
     * Every method in this interface begins with (int versionCode, String versionName) instead of
     * a user id and token. In that respect it differs from DesignEditPresenter, even though
     * several method names match.
     */
    interface CommentPresenterApi extends BasePresenter {
        void loadQiniuToken(int versionCode, String versionName);

        void deleteComment(int versionCode, String versionName, int commentId, int position);

        /**
         * This has the same parameter list as likeComment, (int, String, int otherId, int type,
         * int position), so only the method name separates the two calls.
         */
        void cancelLike(int versionCode, String versionName, int otherId, int type, int position);

        void deleteReply(int versionCode, String versionName, int commentId, int position, String tag);

        void loadCommentDetail(int versionCode, String versionName, int otherId, int position, String deviceName, String deviceCode, String phoneInfo);

        void submitReportByType(int versionCode, String versionName, int userId, String remarks, int type, String images);

        /**
         * otherId is a String here, while every other method of this interface takes otherId as an
         * int. Callers holding an int id must convert it for this call alone.
         */
        void submitReport(int versionCode, String versionName, int type, String otherId, int code, String reason, int imagesNubmber);

        void loadProductDetail(int versionCode, String versionName, int otherId, String deviceName, String deviceCode, String phoneInfo);

        void addComment(int versionCode, String versionName, String content, int commentId);

        void replyComment(int versionCode, String versionName, String content, int rCommentId, int commentId, int type, int position);

        /**
         * In this nine-argument call, pageIndex is an int while orderType is a String and sortRule
         * an int, so the types pin down the last three positions.
         */
        void loadCommentList(int versionCode, String versionName, String deviceName, String deviceCode, String phoneInfo, int otherId, int pageIndex, String orderType, int sortRule);

        void likeComment(int versionCode, String versionName, int otherId, int type, int position);
    }

    interface DesignEditView extends BaseView {
    }

    interface DesignSaveView extends BaseView {
    }

    /**
     * Every method here starts with userId and token. The interface also holds one overload pair,
     * purchase, so the argument types at the end decide which one runs.
     */
    interface DesignOrderPresenter extends BasePresenter {
        void loadAddress(int userId, String token);

        void getMyProps(int userId, String token, int type);

        void usePropItem(int userId, String token, int itemId, int itemNumber, int price);

        /**
         * The two purchase overloads both take seven arguments and match until the last one. For
         * example, purchase(1, "t", 5, 30, "pay", 2, 3) binds the int final argument to this
         * position/count version, while ending with "x" instead selects the payType1 version
         * below.
         */
        void purchase(int userId, String token, int productId, int day, String payType, int position, int count);

        void purchase(int userId, String token, int productId, int day, String payType, int amount, String payType1);

        void getGoodsList(int userId, String token, int type, String payType, String payAmount, String payMoney);

        /**
         * This shares its exact parameter list with buyMbOther, so only the method name
         * distinguishes the two.
         */
        void buyMb(int userId, String token, String payType, int amount);

        void updateAddress(int userId, String token, String receiver, String mobile, String address);

        void loadRemind(int userId, String token, String lastWish, String clothes, String clothesId, String dueTimes);

        void loadJifenList(int userId, String token, int type);

        void buyMbOther(int userId, String token, String payType, int amount);

        /**
         * Unlike updateAddress, this takes a province String between mobile and address. Four
         * String arguments in a row, all of the same type, rely on correct ordering.
         */
        void saveAddress(int userId, String token, String receiver, String mobile, String province, String address);

        void loadJifenHistory(int userId, String token, int type);

        /**
         * Compared with usePropItem, the item id here is a String and there is no item count.
         */
        void usePropSafely(int userId, String token, String itemId, int price);

        void loadJifenPrizes(int userId, String token, int type);

        void loadJifenExchange(int userId, String token, int type);
    }

    /**
     * Every method takes (int id, String key) first. signIn, clearRecords, getSignInList,
     * getLevelInfo and getMedalData take nothing else.
     */
    interface DesignStatusPresenter extends BasePresenter {
        void getLevelInfo(int id, String key);

        void useItem(int id, String key, int barbieId);

        void getMedalData(int id, String key);

        void useOrnament(int id, String key, int ornamentId);

        void signIn(int id, String key);

        void clearRecords(int id, String key);

        void getSignInList(int id, String key);
    }

    /**
     * Every method in this largest contract begins with (int userId, String usid). Many end with
     * the String triple type, value, limit. Several methods come in name/nameAlt pairs, some with
     * identical parameter lists and some without.
     */
    interface ShopPresenter extends BasePresenter {
        void loadNamePlateInfo(int userId, String usid, int nid);

        void confirmItem(int userId, String usid, int itemId, int position);

        void upperGoods(int userId, String usid, int goodsId, int price, int type, int count);

        void upperGoodsBatch(int userId, String usid, int goodsId, int price, int type, int count, int extra);

        /**
         * Here sort is an int, while loadDressList takes sort as a String. Code moving between the
         * two calls must convert the value.
         */
        void getDressList(int userId, String usid, int page, int type, int sort, String keyword, String value, String limit);

        void loadShopUserAlt(int userId, String usid, int page, int sort, String type, String value, String limit);

        void refund(int userId, String usid, int orderId, String reason);

        void replyComment(int userId, String usid, int commentId, String content, int position);

        /**
         * report is overloaded by argument count. A call ending (..., reason, 1, 2, "text") picks
         * this seven-argument version with subType, while (..., reason, 1, "text") picks the
         * six-argument one below.
         */
        void report(int userId, String usid, int targetId, String reason, int type, int subType, String content);

        void report(int userId, String usid, int targetId, String reason, int type, String content);

        void loadNoticeInfo(int userId, String usid, int nid, String type, String value, String limit);

        void submitWithdraw(int userId, String usid, int amount, String account, String realName, String type, String remark);

        void submitComplete(int userId, String usid, String label);

        void giveDress(int userId, String usid, String targetId, int dressId);

        void buyDress(int userId, String usid, String goodsName, int position, int count);

        /**
         * This has fourteen parameters: page, type, gender and price are ints, and keyword, sort,
         * tag, color, style, kind, value and limit are Strings. Among the Strings, only their
         * order separates them.
         */
        void loadDressList(int userId, String usid, String keyword, int page, int type, String sort, int gender, int price, String tag, String color, String style, String kind, String value, String limit);

        void loadShopData(int userId, String usid, String type, String value, String limit);

        void searchHt(int userId, String usid, String keyword, String type, String value, String limit);

        void publishGoodsAlt(int userId, String usid, String goodsName, String goodsImg, String nickName, String goodsVal, String description);

        void loadMyAsset(int userId, String usid);

        /**
         * This has the same parameter list as loadNamePlateInfo; the pairs giveDress/giveDressAlt,
         * deleteGoods/deleteGoodsAlt, topGoods/topGoodsAlt, cancelTop/cancelTopAlt and
         * bindAccount/bindAccountAlt likewise match exactly.
         */
        void loadNamePlateInfoAlt(int userId, String usid, int nid);

        void deleteGoods(int userId, String usid, int goodsId, int position);

        void getLiuYanList(int userId, String usid, int shopId, int page, String type, String value, String limit);

        void shopComment(int userId, String usid, int shopId, String content);

        /**
         * Compared with loadShopUserAlt, this has no int sort argument. The Alt suffix in this
         * interface does not always mean an identical signature.
         */
        void loadShopUser(int userId, String usid, int page, String type, String value, String limit);

        void purchaseGoods(int userId, String usid, String goodsName);

        void giveDressAlt(int userId, String usid, String targetId, int dressId);

        void loadTuiJianList(int userId, String usid, String type, String value, String limit);

        /**
         * rankType is a String here but an int in loadRank, so the two calls are not
         * interchangeable.
         */
        void loadRankByType(int userId, String usid, String rankType, String type, String value, String limit);

        void loadMyChengJiu(int userId, String usid);

        void loadMyMingPaiByType(int userId, String usid, int optionType);

        void deleteGoodsAlt(int userId, String usid, int goodsId, int position);

        void loadDressDetail(int userId, String usid, int dressId, int position, String type, String value, String limit);

        void loadRank(int userId, String usid, int rankType, String type, String value, String limit);

        void loadLiBaoXiangQing(int userId, String usid, String goodsName);

        void loadBoutique(int userId, String usid, String type, String value, String limit);

        void loadMyMingPai(int userId, String usid);

        void cancelGoods(int userId, String usid, int goodsId, int position);

        void loadTzDetail(int userId, String usid, int tzId, int position, String type, String value, String limit);

        void getOtherShopData(int userId, String usid, int shopId, String type, String value, String limit);

        void shopTag(int userId, String usid, String tag);

        void loadHtData(int userId, String usid, String type, String value, String limit);

        void getDressLishi(int userId, String usid);

        void topGoods(int userId, String usid, int goodsId);

        /**
         * Unlike publishGoodsAlt, this takes an int goodsId before the name. The Alt version
         * instead adds goodsImg and nickName Strings.
         */
        void publishGoods(int userId, String usid, int goodsId, String goodsName, String goodsVal, String description);

        void creatHt(int userId, String usid, String name);

        void bindWechat(int userId, String usid, String openId, String nickName, String avatar);

        void loadMyShop(int userId, String usid);

        void topGoodsAlt(int userId, String usid, int goodsId);

        void loadDressListAlt(int userId, String usid, int page, String type, String value, String limit);

        void changeBackground(int userId, String usid, String imageUrl);

        void loadUserInfo(int userId, String usid);

        void cancelTop(int userId, String usid, int goodsId);

        void payOrder(int userId, String usid, String payType);

        void loadBindList(int userId, String usid);

        void cancelTopAlt(int userId, String usid, int goodsId);

        void bindAccount(int userId, String usid, String account);

        void loadShopCollections(int userId, String usid, int page);

        void bindAccountAlt(int userId, String usid, String account);

        void getShopTzCollections(int userId, String usid, int page);

        /**
         * followUser and unfollowUser share (int userId, String usid, int targetId, int position).
         */
        void followUser(int userId, String usid, int targetId, int position);

        void loadDressLishiByType(int userId, String usid, int type);

        void delComment(int userId, String usid, int commentId, int position);

        void loadDressLishiByPage(int userId, String usid, int page);

        void unfollowUser(int userId, String usid, int targetId, int position);

        void getLiBao(int userId, String usid, int libaoId);

        void loadMyShopList(int userId, String usid, int page);

        void upperGoodsById(int userId, String usid, int goodsId);

        void updateShopCommentOpen(int userId, String usid, int open);

        void loadImageToken(int userId, String usid);
    }

    /**
     * The user id parameter throughout is named qq. checkAppVersion is the only method here that
     * takes no arguments.
     */
    interface AppPresenter extends BasePresenter {
        /**
         * If BasePresenter declares the same onDestroy(), the two declarations merge into one
         * abstract method. An implementing class then writes it once.
         */
        void onDestroy();

        void loadIsAnswer(int qq, String token);

        /**
         * parabola is the only boolean parameter in this file.
         */
        void receiveVipGift(int qq, String token, int subtype, boolean parabola);

        void loadAlPay(int qq, String token, String subject);

        void checkAppVersion();

        void loadVipInfo(int qq, String token);

        /**
         * This has the same parameter list as loadQqPayInfo, including the String issubscribe.
         */
        void loadWxPayInfo(int qq, String token, String issubscribe);

        void shareApp(int qq, String token);

        void loadQqPayInfo(int qq, String token, String issubscribe);

        void loadQiniuDomain(int qq, String token);
    }

    /**
     * follow, unfollow, care, uncare and removeFan all take (int loginId, String token, int
     * userId, int position).
     */
    interface DesignSharePresenter extends BasePresenter {
        void getCareList(int loginId, String token);

        void loadFans(int loginId, String token, int page);

        void removeFan(int loginId, String token, int userId, int position);

        /**
         * This is the only method here that takes String filters instead of a page number.
         */
        void loadFollowsFiltered(int loginId, String token, String type, String nickname);

        void loadFollows(int loginId, String token, int page);

        void follow(int loginId, String token, int userId, int position);

        void getCareNotifyList(int loginId, String token, int page);

        void unfollow(int loginId, String token, int userId, int position);

        void care(int loginId, String token, int userId, int position);

        void uncare(int loginId, String token, int userId, int position);
    }

    interface DesignUploadPresenter extends BasePresenter {
        void loadMessages(int userId, String token, int page, int limit);

        /**
         * The id parameter uses the snake-case name active_id, and word is the only String filter.
         */
        void loadMessageData(int userId, String token, int active_id, int page, String word);
    }

    interface DesignSearchPresenter extends BasePresenter {
        void getMessageRead(int userId, String token);

        /**
         * The four list and status methods of this interface take an int limit. Only
         * loadMessageNotifyList adds a page after it.
         */
        void loadSysMessageNotifyList(int userId, String token, int limit);

        void loadMessageNotifyList(int userId, String token, int limit, int page);

        void updateMessageStatus(int userId, String token, int limit);

        void getPrivateMessageList(int userId, String token, int limit);
    }

    interface DesignVideoPresenter extends BasePresenter {
    }

    interface InvitationPresenter extends BasePresenter {
        void loadInvitation(int id, String token);

        /**
         * receive_id and status are both ints, so swapping them still compiles.
         */
        void receiveReward(int id, String token, int receive_id, int status);
    }

    interface DesignCategoryPresenter extends BasePresenter {
        void loadImageToken(int userId, String token);

        /**
         * This takes fourteen parameters: width and height are floats, title is an int, and
         * latitude and longitude are Strings. eventId is an int here but a String in editItem,
         * submitAction and submitForm.
         */
        void submitActivity(int userId, String token, int eventId, int page, float width, float height, String latitude, String longitude, String address, int title, String oss_name, String first_type, String doc, String clientsource);

        void editItem(int userId, String token, String eventId, int page);

        void submitAction(int userId, String token, String eventId, String description);

        /**
         * ossType and contact are ints among eight Strings. Keeping argument order aligned matters
         * most where neighbours share a type.
         */
        void submitForm(int userId, String token, String eventId, String page, int ossType, String ossName, String userName, int contact, String doc, String ossToken);

        void loadHuoDong(int userId, String token, String category, String order, String page);

        void loadJinYan(int userId, String token);
    }

    /**
     * This contract mixes calls that need a session (loginId, token) with calls that take only a
     * mobile number or third-party ids. Several of the mobile calls end with an int areaCode.
     */
    interface LoginContract extends BasePresenter {
        void checkAppVersion();

        void getMyPhotoWalls(int loginId, String token);

        void checkBindState(int loginId, String token, int type);

        void addPhoto(int loginId, String token, int type, String content);

        void createItemByType(int loginId, String token, int type, String content, int groupId, int status);

        void getPhotoWallsByFilter(int loginId, String token, int page, String category, String tag, String keyword);

        void deleteItem(int loginId, String token, String itemId);

        /**
         * code is an int here and in changeMobile and bindAccount, but a String in checkStatus,
         * loginWithCode, checkCode and registerNewUser.
         */
        void bindMobile(int loginId, String token, String mobile, int code, String scene, int areaCode);

        void createPhotoWall(int loginId, String token, String name, int type, String content, String extra);

        void changeMobile(int loginId, String token, String mobile, int code, String scene, String validateToken, int areaCode);

        void submitFeedbackWithContact(int loginId, String token, String content, String contact);

        void changeUserInfo(int loginId, String token, String nickName, String avatar, int gender, String birthday, String introduce);

        /**
         * This overload adds one trailing String to the seven-argument changeUserInfo. Ending a
         * call with that extra String selects this version.
         */
        void changeUserInfo(int loginId, String token, String nickName, String avatar, int gender, String birthday, String introduce, String extra);

        void changePassword(int loginId, String token, String oldPassword, String newPassword, String confirmPassword);

        void bindThirdAccount(int loginId, String token, String openId, String unionId, String nickName, String platform);

        void checkRegistered(String mobile, int areaCode);

        void sendCode(String mobile, String type, int areaCode);

        /**
         * Both this and checkCode take four arguments, but code and the String that follows it sit
         * in different positions. checkCode puts scene before code, so copying one call into the
         * other still compiles with the arguments crossed.
         */
        void checkStatus(String mobile, String code, String type, int areaCode);

        void loginByAccount(String account, String password, String deviceId, String type, int areaCode);

        void thirdRegister(String channel, String openId, String unionId, String accessToken, String type);

        void loginThird(String openId, String nickName, String avatar, String unionId, String platform, int gender, String device);

        void bindAccount(String openId, String unionId, String accessToken, String type, String mobile, int code, String scene, int areaCode);

        void getQiniuToken(int loginId, String token);

        void submitAnswer(int loginId, String token, int answer);

        void getMyPhotos(int loginId, String token, int page, String category, String tag, String keyword);

        void deletePhotos(int loginId, String token, String itemId);

        void loginWithCode(String mobile, String code, int areaCode);

        void checkCode(String mobile, String scene, String code, int areaCode);

        void completeAnswer(int loginId, String token);

        void checkStatusById(int loginId, String token, String code);

        void loginByPassword(String mobile, String password, int areaCode);

        void getUserInfo(int loginId, String token);

        void unbind(int loginId, String token, String platform);

        void registerNewUser(String mobile, String code, int areaCode);

        void submitFeedback(int loginId, String token, String content);
    }

    /**
     * Every method begins with (int uid, String token). Methods with firstExtra, secondExtra and
     * thirdExtra always take them as the final three Strings.
     */
    interface DesignCartPresenter extends BasePresenter {
        void fetchUploadToken(int uid, String token);

        void getActivityPostLists(int uid, String token, int activityId);

        void shenHeApply(int uid, String token, int applyId, int status);

        /**
         * This has the same list as unlike, (int, String, int postId, int ownerId, int position).
         */
        void like(int uid, String token, int postId, int ownerId, int position);

        void loadComments(int uid, String token, int postId, int page, int pageSize, String firstExtra, String secondExtra, String thirdExtra);

        /**
         * deletePostReply and deleteActivityReply share the same parameter list, ending with a
         * String replyTag after the position.
         */
        void deletePostReply(int uid, String token, int replyId, int position, String replyTag);

        void getPostCommentDetail(int uid, String token, int commentId, int position, String firstExtra, String secondExtra, String thirdExtra);

        /**
         * reportActivity, reportComment and reportReply share one parameter list. reportDynamic
         * extends it with a trailing int commentId.
         */
        void reportActivity(int uid, String token, int targetId, String reason, int type, String content);

        void reportDynamic(int uid, String token, int postId, String reason, int type, String content, int commentId);

        void getPostDetail(int uid, String token, int postId, String firstExtra, String secondExtra, String thirdExtra);

        void commentPost(int uid, String token, String content, int postId);

        void replyComment(int uid, String token, String content, int commentId, int toUserId, int replyId, int position);

        void commentActivity(int uid, String token, String content, int activityId, String extraInfo);

        void searchPosts(int uid, String token, String query, int page, String firstExtra, String secondExtra, String thirdExtra);

        void getPostLists(int uid, String token, String firstQuery, String secondQuery, int page, String firstExtra, String secondExtra, String thirdExtra);

        void getPostListsByFilter(int uid, String token, String firstExtra, String secondExtra, String thirdExtra);

        void getApplyPostLists(int uid, String token, int activityId);

        void likeActivity(int uid, String token, int activityId, int position);

        void unlike(int uid, String token, int postId, int ownerId, int position);

        void getActivityComments(int uid, String token, int activityId, int page, int pageSize, String firstExtra, String secondExtra, String thirdExtra);

        void deleteActivityReply(int uid, String token, int replyId, int position, String replyTag);

        void getActivityCommentDetail(int uid, String token, int commentId, int position, String firstExtra, String secondExtra, String thirdExtra);

        void reportComment(int uid, String token, int targetId, String reason, int type, String content);

        void getActivityDetail(int uid, String token, int activityId, String firstExtra, String secondExtra, String thirdExtra);

        void replyActivityComment(int uid, String token, String content, int commentId, int toUserId, int replyId, int position);

        void getMemberPostLists(int uid, String token, int activityId);

        void deleteComment(int uid, String token, int commentId, int position);

        void reportReply(int uid, String token, int targetId, String reason, int type, String content);

        void applyActivity(int uid, String token, int activityId);

        void deleteActivityComment(int uid, String token, int commentId, int position);

        void quitActivity(int uid, String token, int activityId);

        void unlikeActivity(int uid, String token, int activityId, int position);

        void deletePost(int uid, String token, int postId);

        void follow(int uid, String token, int followUid, int position);

        void blockUser(int uid, String token, int blockUid);

        void unfollow(int uid, String token, int followUid, int position);

        void shieldPost(int uid, String token, int postId);

        void collectPost(int uid, String token, int postId);

        void uncollectPost(int uid, String token, int postId);
    }

    /**
     * Like DesignListPresenter, the first argument here is named type where most contracts pass a
     * user id.
     */
    interface DesignRatingPresenter extends BasePresenter {
        void request(int type, String token, int id, int page);
    }

    interface DesignReportPresenter extends BasePresenter {
        void getCardList(int userId, String token);

        void setMainCard(int userId, String token, int cardId);

        /**
         * The id here is a String, while setMainCard and deleteCard take an int cardId.
         */
        void addCard(int userId, String token, String id, int colorId);

        void loadSetDesignList(int userId, String token);

        void deleteCard(int userId, String token, int cardId);

        void loadImageToken(int userId, String token);
    }

    interface DesignCollectionPresenter extends BasePresenter {
        void search(int id, String key, String title, int cid, String type, String keyword, String style, String limit);

        void searchAll(int id, String key, String title, String description, String tags);

        /**
         * limit is an int here but a String in search.
         */
        void searchAllByTag(int id, String key, String use, int limit, String tag, String checkcode, String num, String page);
    }

    interface ImageGroupPresenter extends BasePresenter {
        void loadQiniuToken(int userid, String userToken);

        void loadGroupList(int userid, String userToken, String androidId);
    }

    interface DesignCommentPresenter extends BasePresenter {
        void getBlackList(int loginId, String token, int page, int size);

        void loadNoticeList(int loginId, String token, int page, String equipment, String openTime, String isTourist);

        void getUsersInfo(int loginId, String token, String ids);

        void removeBlack(int loginId, String token, int userId, int position);

        void loadActivityList(int loginId, String token, int page, String equipment, String openTime, String isTourist);
    }

    /**
     * DesignListPresenterImpl implements this contract. loadDesigns forwards type and token to
     * getUserDesignList, and deleteDesign forwards all four arguments and reports back through
     * setIsDeleted with the same id and postion.
     */
    interface DesignListPresenter extends BasePresenter {
        void loadDesigns(int type, String token);

        void deleteDesign(int type, String token, int id, int postion);
    }

    interface DesignPreviewPresenter extends BasePresenter {
        void loadPlaza(int id, String key);
    }

    /**
     * Methods take a numeric id, named uid or userId, followed by a String avatarId.
     * deleteAllDress, clearAllDress and sortAllDress share (int, String, String suitIds).
     */
    interface DesignDownloadPresenter extends BasePresenter {
        void checkAppVersion();

        void loadGiftList(int uid, String avatarId);

        void getShopDress(int uid, String avatarId, int dressupCategory);

        /**
         * acceptDress, fetchDress, rejectDress and deleteDressItem share (int, String, int
         * dressupId, int type). deleteDress inserts a position before type.
         */
        void acceptDress(int uid, String avatarId, int dressupId, int type);

        void deleteDress(int uid, String avatarId, int dressupId, int position, int type);

        void searchShopDress(int uid, String avatarId, int dressupCategory, String town);

        void saveMaster(int uid, String avatarId, int category, String categoriesuId, String img);

        void deleteAllDress(int userId, String avatarId, String suitIds);

        void setDressupStatus(int userId, String avatarId, String categoriesdId, int dressupCategory);

        void saveDesign(int uid, String avatarId, String data, String img);

        void saveDressInfo(int uid, String avatarId, String data, String img, String designId);

        void getShopTz(int uid, String avatarId);

        void loadShopDress(int uid, String avatarId, int dressupCategory);

        void fetchDress(int uid, String avatarId, int dressupId, int type);

        void clearAllDress(int userId, String avatarId, String suitIds);

        void getImageToken(int userId, String avatarId);

        void rejectDress(int uid, String avatarId, int dressupId, int type);

        void sortAllDress(int userId, String avatarId, String suitIds);

        void getAvatarToken(int userId, String avatarId);

        void deleteDressItem(int uid, String avatarId, int dressupId, int type);

        void sortAllDressItems(int userId, String avatarId, String itemsIds);

        void getDressupInfo(int uid, String avatarId);

        void searchShopTz(int uid, String avatarId, String categoryId);

        void saveAvatar(int uid, String avatarId, String img);
    }

    interface DynamicContract extends BasePresenter {
        void follow(int uid, String token, int fid, int type);
    }

    interface DynamicsListPresenter extends BasePresenter {
        /**
         * This has the same parameter list as reportExposure. pageSize is a String, while page and
         * size are ints.
         */
        void loadDynamicsList(int userid, String userToken, String androidId, String pageSize, int page, int size);

        void reportExposure(int userid, String userToken, String androidId, String pageSize, int page, int size);
    }

    interface DesignShareView extends BaseView {
    }

    interface DesignRatingView extends BaseView {
    }

    interface DesignCommentView extends BaseView {
    }

    /**
     * DesignListPresenterImpl calls showLoadingDialog, dismissLoadingDialog, goTologin, goStop,
     * setsetDesignlist, setIsDeleted and setDeleterr on this type. Since nothing is declared here,
     * all of them must come from BaseView.
     */
    interface DesignListView extends BaseView {
    }

    interface DesignCollectionView extends BaseView {
    }

    interface DesignManageView extends BaseView {
    }

    interface DesignDownloadView extends BaseView {
    }

    interface DesignFilterView extends BaseView {
    }

    /**
     * This is the only view interface here that another one extends: DesignStatusView builds on
     * it.
     */
    interface DesignBaseView extends BaseView {
    }

    interface DesignPriceView extends BaseView {
    }

    interface DesignPreviewView extends BaseView {
    }

    interface DesignOrderView extends BaseView {
    }

    interface DesignCategoryView extends BaseView {
    }

    interface DesignHotView extends BaseView {
    }

    interface DesignCartView extends BaseView {
    }

    /**
     * This reaches BaseView through DesignBaseView. Because DesignBaseView adds nothing, this type
     * accepts the same calls as the other views.
     */
    interface DesignStatusView extends DesignBaseView {
    }

    interface DesignHistoryView extends BaseView {
    }

    interface DesignRenameView extends BaseView {
    }

    interface DesignSearchView extends BaseView {
    }

    interface DesignTagView extends BaseView {
    }

    interface ShopView extends BaseView {
    }

    interface DesignReportView extends BaseView {
    }

    interface LoginView extends BaseView {
    }

    interface CommentView extends BaseView {
    }

    interface AppView extends BaseView {
    }

    interface InvitationView extends BaseView {
    }

    interface ImageGroupView extends BaseView {
    }

    interface DynamicView extends BaseView {
    }

    interface DynamicsListView extends BaseView {
    }

    interface DesignUploadView extends BaseView {
    }

    interface DesignFavoriteView extends BaseView {
    }
}
