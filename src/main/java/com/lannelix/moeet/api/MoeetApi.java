/*
 * Declares the client's HTTP contract with its backend, one abstract method per form-encoded POST
 * to a relative v1 path, and Retrofit generates the code that sends them. Most methods open with
 * the session pair loginId and token. A smaller set sends no session at all: the is-register,
 * version, send-code, reset-password, register, third-party, login, check-code, code-login and
 * code-register paths. Many read calls also carry the device fields equipment, open_time and
 * is_tourist. Every method returns an RxJava Observable of BaseBean, typed with a payload where
 * the signature names one and raw otherwise. Several paths are bound by two methods with different
 * field sets.
 */
package com.lannelix.moeet.api;

import com.lannelix.moeet.Bean.ApplyHuoDongBean;
import com.lannelix.moeet.Bean.AvatarTokenBean;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.Bean.CareNotifyBean;
import com.lannelix.moeet.Bean.ChaoZanBean;
import com.lannelix.moeet.Bean.ChengJiuBean;
import com.lannelix.moeet.Bean.CollectinoShopListBean;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressLishiBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.FansBean;
import com.lannelix.moeet.Bean.GoodRankBean;
import com.lannelix.moeet.Bean.GroupBean;
import com.lannelix.moeet.Bean.GuanZhuBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.HuoDongBean;
import com.lannelix.moeet.Bean.HuoDongListBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.JifenGoodBean;
import com.lannelix.moeet.Bean.JifenListBean;
import com.lannelix.moeet.Bean.JinYanBean;
import com.lannelix.moeet.Bean.LiBaoXiangQingBean;
import com.lannelix.moeet.Bean.MessageNotifyBean;
import com.lannelix.moeet.Bean.MingPianListBean;
import com.lannelix.moeet.Bean.MyMingPaiListBean;
import com.lannelix.moeet.Bean.MyPhotosBean;
import com.lannelix.moeet.Bean.NotifyListBean;
import com.lannelix.moeet.Bean.PhotoWallBean;
import com.lannelix.moeet.Bean.PlazaBean;
import com.lannelix.moeet.Bean.PrivateLetterBean;
import com.lannelix.moeet.Bean.PrivateMessageListBean;
import com.lannelix.moeet.Bean.ShopDressBean;
import com.lannelix.moeet.Bean.ShopUserBean;
import com.lannelix.moeet.Bean.SignInBean;
import com.lannelix.moeet.Bean.SystemMessageBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.Bean.UserDesignBean;
import com.lannelix.moeet.Bean.propsBean;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MoeetApi {
    /**
     * Only the session pair is sent. The raw BaseBean declares no payload type, so the caller
     * reads the dress-up info without a typed element.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/dress-up-info")
    Observable<BaseBean> getDressUpInfo(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * id names the comment being liked. Undoing the like is a separate path,
     * cancelPostCommentLike, which takes the identical three fields, so the toggle is chosen by
     * path rather than by a flag.
     */
    @FormUrlEncoded
    @POST("v1/posts/comment-like")
    Observable<BaseBean> likePostComment(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * type is a String here, not an int. buyVipWithQq and buyVipWithAlipay send the same three
     * keys, so only the path picks the payment channel.
     */
    @FormUrlEncoded
    @POST("v1/user/wx-buy-vip")
    Observable<BaseBean> buyVipWithWechat(@Field("loginId") int loginId, @Field("token") String token, @Field("type") String type);

    /**
     * Session-only request with a raw BaseBean. The sibling receive and remove gift paths each
     * take a single int id.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/dress-up-gift-list")
    Observable<BaseBean> getDressUpGiftList(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * Counterpart of likePostComment on comment-cancel-like. It takes the same id key, and nothing
     * on the client links the two calls.
     */
    @FormUrlEncoded
    @POST("v1/posts/comment-cancel-like")
    Observable<BaseBean> cancelPostCommentLike(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Same loginId, token and String type form as buyVipWithWechat. A wrong channel cannot be told
     * apart by field shape, only by path.
     */
    @FormUrlEncoded
    @POST("v1/user/qq-buy-vip")
    Observable<BaseBean> buyVipWithQq(@Field("loginId") int loginId, @Field("token") String token, @Field("type") String type);

    /**
     * Has no page field, so the whole list arrives in one response. Elements are DressUpBean, the
     * type also used by the suit collection, suit list and week-hots calls.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-purchase-list")
    Observable<BaseBean<List<DressUpBean>>> getSuitPurchaseList(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * The post is identified under the key posts_id, not id. withdrawPost uses the same key, while
     * deletePost sends its post under id.
     */
    @FormUrlEncoded
    @POST("v1/posts/apply")
    Observable<BaseBean> applyForPost(@Field("loginId") int loginId, @Field("token") String token, @Field("posts_id") int postsId);

    /**
     * ids is a single String. This interface does no joining or checking, so the caller builds the
     * entire value.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/set-label")
    Observable<BaseBean> setShopLabel(@Field("loginId") int loginId, @Field("token") String token, @Field("ids") String ids);

    /**
     * Session-only and unpaged, typed as a List of UserDesignBean.
     */
    @FormUrlEncoded
    @POST("v1/user-design/list")
    Observable<BaseBean<List<UserDesignBean>>> getUserDesignList(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * Sends posts_id like applyForPost, with the same three-field form on a different path.
     */
    @FormUrlEncoded
    @POST("v1/posts/withdraw")
    Observable<BaseBean> withdrawPost(@Field("loginId") int loginId, @Field("token") String token, @Field("posts_id") int postsId);

    /**
     * password travels as a plain form field in the request body. changePassword uses
     * old_password, password and re_password instead.
     */
    @FormUrlEncoded
    @POST("v1/user/set-password-with-empty")
    Observable<BaseBean> setEmptyPassword(@Field("loginId") int loginId, @Field("token") String token, @Field("password") String password);

    /**
     * Typed as a List of MingPianListBean with no paging. Sibling paths are add-card, which takes
     * image and template_id, and del-card, which takes an id.
     */
    @FormUrlEncoded
    @POST("v1/user-design/card-list")
    Observable<BaseBean<List<MingPianListBean>>> getDesignCardList(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * id selects one nameplate and the result is a raw BaseBean. The list calls getMyNameplates
     * and getOtherNameplateList are typed with MyMingPaiListBean.
     */
    @FormUrlEncoded
    @POST("v1/user/nameplate-info")
    Observable<BaseBean> getNameplateInfo(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Declared with ArrayList rather than List, so callers get the concrete type.
     * getOthersPhotoWalls uses the same PhotoWallBean element for another user's walls.
     */
    @FormUrlEncoded
    @POST("v1/photo-wall/my-list")
    Observable<BaseBean<ArrayList<PhotoWallBean>>> getMyPhotoWallList(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * user_id chooses whose nameplates are listed, while loginId and token still identify the
     * caller's own session.
     */
    @FormUrlEncoded
    @POST("v1/user/other-nameplate")
    Observable<BaseBean<List<MyMingPaiListBean>>> getOtherNameplateList(@Field("loginId") int loginId, @Field("token") String token, @Field("user_id") int userId);

    /**
     * Carries nothing beyond the session pair, so the request names no particular item.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/complete-answers")
    Observable<BaseBean> completeDynamicAnswers(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * Adds the shop item with this id to the collection. deleteShopCollection on del-collection
     * reverses it with the identical three fields.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/collection")
    Observable<BaseBean> collectShopItem(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Suit variant of collecting. Its inverse is uncollectSuit on suit-un-collection, and the
     * collected suits are read back with getSuitCollectionList.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-collection")
    Observable<BaseBean> collectSuit(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Removal counterpart of collectShopItem. Both send loginId, token and id, so only the path
     * separates adding from removing.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/del-collection")
    Observable<BaseBean> deleteShopCollection(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Inverse of collectSuit, with the same key set; id must be the suit id used there.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-un-collection")
    Observable<BaseBean> uncollectSuit(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Fetches one suit purchase by id as a raw BaseBean, unlike the typed list returned by
     * getSuitPurchaseList.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-purchase-details")
    Observable<BaseBean> getSuitPurchaseDetails(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Paged by page. Each element is the nested HuoDongBean.HostListBean, the same element used by
     * getMyPublishedPosts, getPostList, getRecommendPosts and searchPosts.
     */
    @FormUrlEncoded
    @POST("v1/posts/my-join")
    Observable<BaseBean<List<HuoDongBean.HostListBean>>> getMyJoinedPosts(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Identical signature to getMyJoinedPosts; only the path differs, my-publish instead of
     * my-join.
     */
    @FormUrlEncoded
    @POST("v1/posts/my-publish")
    Observable<BaseBean<List<HuoDongBean.HostListBean>>> getMyPublishedPosts(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Paged list of ApplyHuoDongBean. page is a primitive int, so it is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("v1/posts/apply-list")
    Observable<BaseBean<List<ApplyHuoDongBean>>> getPostApplyList(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * The element type is spelled CollectinoShopListBean and is used as it stands. page is always
     * present in the form.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/collection-list")
    Observable<BaseBean<List<CollectinoShopListBean>>> getShopCollectionList(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Paged suit collections that reuse DressUpBean as the element type.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-collection-list")
    Observable<BaseBean<List<DressUpBean>>> getSuitCollectionList(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Single-id action on the dress-up recommend path. The raw BaseBean carries only the server's
     * result.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/recommend")
    Observable<BaseBean> recommendDressUp(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Pins a shop item by id. cancelShopTop undoes it; the suit pair is setSuitTop and
     * cancelSuitTop.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/set-top")
    Observable<BaseBean> setShopTop(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Suit counterpart of setShopTop on suit-top, taking the same three fields.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-top")
    Observable<BaseBean> setSuitTop(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Unpins the shop item pinned by setShopTop, sent on cancel-top.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/cancel-top")
    Observable<BaseBean> cancelShopTop(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Unpins the suit pinned by setSuitTop, sent on suit-cancel-top.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-cancel-top")
    Observable<BaseBean> cancelSuitTop(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Paged list typed with propsBean, a lowercase name used as it stands. usePropsItem and
     * purchaseProps both take a prop id plus a number.
     */
    @FormUrlEncoded
    @POST("v1/integral-shop/my-props")
    Observable<BaseBean<List<propsBean>>> getMyProps(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * JifenListBean is the element type here and for the diamond, meng-surplus and cash record
     * lists, so all four record responses share one item shape.
     */
    @FormUrlEncoded
    @POST("v1/integral-shop/integral-records")
    Observable<BaseBean<List<JifenListBean>>> getIntegralRecords(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Same paged JifenListBean shape as getIntegralRecords, on the user diamonds-records path.
     */
    @FormUrlEncoded
    @POST("v1/user/diamonds-records")
    Observable<BaseBean<List<JifenListBean>>> getDiamondRecords(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Same paged JifenListBean shape, on the meng-surplus-records path.
     */
    @FormUrlEncoded
    @POST("v1/user/meng-surplus-records")
    Observable<BaseBean<List<JifenListBean>>> getMengSurplusRecords(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Same paged JifenListBean shape, on the cash-records path.
     */
    @FormUrlEncoded
    @POST("v1/user/cash-records")
    Observable<BaseBean<List<JifenListBean>>> getCashRecords(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Session-only and unpaged, typed as a List of PlazaBean.
     */
    @FormUrlEncoded
    @POST("v1/user-design/show-plaza")
    Observable<BaseBean<List<PlazaBean>>> getDesignPlaza(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * is_notify is an int, so the flag goes out as a number. Its allowed values are not checked
     * here.
     */
    @FormUrlEncoded
    @POST("v1/user/modify-notify")
    Observable<BaseBean> modifyNotifySetting(@Field("loginId") int loginId, @Field("token") String token, @Field("is_notify") int isNotify);

    /**
     * type and page are both primitive ints and are always sent together. The result is a paged
     * List of MessageNotifyBean.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/message-notify")
    Observable<BaseBean<List<MessageNotifyBean>>> getMessageNotify(@Field("loginId") int loginId, @Field("token") String token, @Field("type") int type, @Field("page") int page);

    /**
     * The widest form in this interface, with fourteen fields. The primitives is_position,
     * longitude, latitude and partition are always written, so longitude and latitude appear even
     * when no position is used. String fields such as topic_tag, repeat_id, dress_up_id and
     * suit_id are dropped from the form when null. images is one String, so several images must
     * already be combined by the caller.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/publish")
    Observable<BaseBean> publishDynamic(@Field("loginId") int loginId, @Field("token") String token, @Field("type") int type, @Field("is_position") int isPosition, @Field("longitude") float longitude, @Field("latitude") float latitude, @Field("position") String position, @Field("content") String content, @Field("images") String images, @Field("partition") int partition, @Field("topic_tag") String topicTag, @Field("repeat_id") String repeatId, @Field("dress_up_id") String dressUpId, @Field("suit_id") String suitId);

    /**
     * Paged with both page and size and scoped by posts_id. Elements are ChaoZanBean, the type
     * getLikeRecords also returns.
     */
    @FormUrlEncoded
    @POST("v1/posts/players")
    Observable<BaseBean<List<ChaoZanBean>>> getPostPlayers(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page, @Field("size") int size, @Field("posts_id") int postsId);

    /**
     * Lists a shop item by id with price, pay_type and diamond. upShopItemWithNumber posts to the
     * same upper path and adds number, so the server only receives a number key from that variant.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/upper")
    Observable<BaseBean> upShopItem(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("price") int price, @Field("pay_type") int payType, @Field("diamond") int diamond);

    /**
     * Same path as upShopItem with number added between price and pay_type. All seven fields are
     * ints or the token, so every key is always sent.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/upper")
    Observable<BaseBean> upShopItemWithNumber(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("price") int price, @Field("number") int number, @Field("pay_type") int payType, @Field("diamond") int diamond);

    /**
     * Feed request that carries the device fields equipment, open_time and is_tourist, which many
     * read calls here repeat. is_tourist is a String rather than a boolean, so whatever text the
     * caller passes is what is sent, and null omits it.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/list")
    Observable<BaseBean> getDynamicList(@Field("loginId") int loginId, @Field("token") String token, @Field("type") int type, @Field("page") int page, @Field("size") int size, @Field("is_topic") int isTopic, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * order is an int here, while getDressUpCommentList and getSuitCommentList send order as a
     * String. The DongTaiXQBean.CommentBean element is shared with the post and shop comment
     * lists.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/comment-list")
    Observable<BaseBean<List<DongTaiXQBean.CommentBean>>> getDynamicCommentList(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("page") int page, @Field("order") int order, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * user_id names the other party and type is an int sent with content. The conversation is read
     * back page by page with getLetterDialog.
     */
    @FormUrlEncoded
    @POST("v1/user/send-letter")
    Observable<BaseBean> sendLetter(@Field("loginId") int loginId, @Field("token") String token, @Field("user_id") int userId, @Field("type") int type, @Field("content") String content);

    /**
     * topic_id selects the topic. There is no size field, unlike getDynamicList, so page length is
     * not set by the client.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/topic-list")
    Observable<BaseBean> getTopicDynamicList(@Field("loginId") int loginId, @Field("token") String token, @Field("topic_id") int topicId, @Field("page") int page, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * name is free text. Form encoding keeps spaces or ampersands in it from breaking the body.
     */
    @FormUrlEncoded
    @POST("v1/user-friends/alias")
    Observable<BaseBean> setFriendAlias(@Field("loginId") int loginId, @Field("token") String token, @Field("user_id") int userId, @Field("name") String name);

    /**
     * Unlike the other report calls it sends no images key. group_id is an int here, whereas
     * deleteGroup and both group update calls take group_id as a String.
     */
    @FormUrlEncoded
    @POST("v1/user-group/report")
    Observable<BaseBean> reportGroup(@Field("loginId") int loginId, @Field("token") String token, @Field("type") int type, @Field("content") String content, @Field("group_id") int groupId);

    /**
     * Sends the same name, visibility and is_spell keys as createPhotoWall, but keyed by id and
     * without desc, so this call cannot change a description.
     */
    @FormUrlEncoded
    @POST("v1/photo-wall/edit")
    Observable<BaseBean> editPhotoWall(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("name") String name, @Field("visibility") int visibility, @Field("is_spell") int isSpell);

    /**
     * General report carrying both type and from as ints plus an images String. from is sent only
     * by this report method.
     */
    @FormUrlEncoded
    @POST("v1/user/common-report")
    Observable<BaseBean> commonReport(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("content") String content, @Field("type") int type, @Field("from") int from, @Field("images") String images);

    /**
     * Uses the key set type, content, id and images, the same keys as reportPost and the comment
     * report calls, on the goods-report path.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/goods-report")
    Observable<BaseBean> reportShopGoods(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("content") String content, @Field("type") int type, @Field("images") String images);

    /**
     * Shares v1/user/report with reportUserWithImages. This variant also sends id; the other omits
     * that key entirely, so the two build different forms for one path.
     */
    @FormUrlEncoded
    @POST("v1/user/report")
    Observable<BaseBean> reportUser(@Field("loginId") int loginId, @Field("token") String token, @Field("type") int type, @Field("content") String content, @Field("user_id") int userId, @Field("images") String images, @Field("id") int id);

    /**
     * Sends id, source and image together. saveDesign sends the same source and image pair without
     * an id.
     */
    @FormUrlEncoded
    @POST("v1/user-design/master")
    Observable<BaseBean> setDesignMaster(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("source") String source, @Field("image") String image);

    /**
     * Paged NotifyListBean list with the device fields. getNoticeInfo fetches a single notice by
     * id.
     */
    @FormUrlEncoded
    @POST("v1/activity/notice-list")
    Observable<BaseBean<List<NotifyListBean>>> getNoticeList(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * amount and number are Strings, so any formatting is the caller's. code is a String here too,
     * while bindMobile sends code as an int.
     */
    @FormUrlEncoded
    @POST("v1/user/cash-withdraw")
    Observable<BaseBean> cashWithdraw(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("method") String method, @Field("number") String number, @Field("amount") String amount, @Field("code") String code);

    /**
     * Shares modify-user-info with modifyUserInfo. This form carries only avatar, so nick_name,
     * gender, birthday and email are absent from the request.
     */
    @FormUrlEncoded
    @POST("v1/user/modify-user-info")
    Observable<BaseBean> modifyUserAvatar(@Field("loginId") int loginId, @Field("token") String token, @Field("avatar") String avatar);

    /**
     * Top-level comment on a dynamic by id. Replies go through replyDynamicComment, which adds
     * reply_id and reply_uid.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/comment")
    Observable<BaseBean> commentDynamic(@Field("loginId") int loginId, @Field("token") String token, @Field("content") String content, @Field("id") int id);

    /**
     * reply_id and reply_uid are primitive ints and always sent. The same six-field reply shape is
     * used for posts, dress-ups and suits on their own paths.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/reply")
    Observable<BaseBean> replyDynamicComment(@Field("loginId") int loginId, @Field("token") String token, @Field("content") String content, @Field("id") int id, @Field("reply_id") int replyId, @Field("reply_uid") int replyUid);

    /**
     * Fourteen fields. Shares get-dress-up-list with getClassifiedShopDressUps and differs only by
     * category_id, an int that this variant always sends, so narrowing by category needs this
     * method. type, classify, pay_type, is_official and is_limit are Strings and vanish from the
     * form when null.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/get-dress-up-list")
    Observable<BaseBean<List<DressUpBean>>> getFilteredShopDressUps(@Field("loginId") int loginId, @Field("token") String token, @Field("type") String type, @Field("page") int page, @Field("category_id") int categoryId, @Field("classify") String classify, @Field("no_purchase") int noPurchase, @Field("order") int order, @Field("pay_type") String payType, @Field("is_official") String isOfficial, @Field("is_limit") String isLimit, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * Sends content, posts_id and image. A null image is left out of the form rather than sent as
     * empty text.
     */
    @FormUrlEncoded
    @POST("v1/posts/comment")
    Observable<BaseBean> commentPost(@Field("loginId") int loginId, @Field("token") String token, @Field("content") String content, @Field("posts_id") int postsId, @Field("image") String image);

    /**
     * code and area_code are ints, written in decimal form. checkVerifyCode and loginWithCode pass
     * code as a String instead.
     */
    @FormUrlEncoded
    @POST("v1/user/bind-mobile")
    Observable<BaseBean> bindMobile(@Field("loginId") int loginId, @Field("token") String token, @Field("mobile") String mobile, @Field("code") int code, @Field("scene") String scene, @Field("area_code") int areaCode);

    /**
     * Thirteen fields, the same as getFilteredShopDressUps minus category_id, so no category key
     * ever reaches the server from this call.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/get-dress-up-list")
    Observable<BaseBean<List<DressUpBean>>> getClassifiedShopDressUps(@Field("loginId") int loginId, @Field("token") String token, @Field("type") String type, @Field("page") int page, @Field("classify") String classify, @Field("no_purchase") int noPurchase, @Field("order") int order, @Field("pay_type") String payType, @Field("is_official") String isOfficial, @Field("is_limit") String isLimit, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * gender is an int and always sent. nick_name, birthday and email are Strings and are omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("v1/user/modify-user-info")
    Observable<BaseBean> modifyUserInfo(@Field("loginId") int loginId, @Field("token") String token, @Field("nick_name") String nickName, @Field("gender") int gender, @Field("birthday") String birthday, @Field("email") String email);

    /**
     * Needs validate_token as well as the new mobile and its int code. The same validate_token key
     * appears on resetPassword, register and registerByCode.
     */
    @FormUrlEncoded
    @POST("v1/user/change-bind-mobile")
    Observable<BaseBean> changeBindMobile(@Field("loginId") int loginId, @Field("token") String token, @Field("mobile") String mobile, @Field("code") int code, @Field("scene") String scene, @Field("validate_token") String validateToken, @Field("area_code") int areaCode);

    /**
     * Same profile keys as modifyUserInfo, but on set-user-info and with invite_code added.
     */
    @FormUrlEncoded
    @POST("v1/user/set-user-info")
    Observable<BaseBean> setUserInfo(@Field("loginId") int loginId, @Field("token") String token, @Field("nick_name") String nickName, @Field("gender") int gender, @Field("birthday") String birthday, @Field("email") String email, @Field("invite_code") String inviteCode);

    /**
     * Shares v1/system/feedback with submitFeedbackText. This one adds image; the other sends
     * content only.
     */
    @FormUrlEncoded
    @POST("v1/system/feedback")
    Observable<BaseBean> submitFeedback(@Field("loginId") int loginId, @Field("token") String token, @Field("content") String content, @Field("image") String image);

    /**
     * Sends is_tourist and equipment but no open_time, unlike getDynamicList. page and size are
     * always sent. getRecommendDynamicList uses the different recommend path.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/recommend-list")
    Observable<BaseBean> getRecommendDynamics(@Field("loginId") int loginId, @Field("token") String token, @Field("is_tourist") String isTourist, @Field("equipment") String equipment, @Field("page") int page, @Field("size") int size);

    /**
     * start_time and end_time are Strings, so their format is fixed by the caller. category_id and
     * openness are ints. editPost changes only content afterward.
     */
    @FormUrlEncoded
    @POST("v1/posts/publish")
    Observable<BaseBean> publishPost(@Field("loginId") int loginId, @Field("token") String token, @Field("title") String title, @Field("content") String content, @Field("category_id") int categoryId, @Field("start_time") String startTime, @Field("end_time") String endTime, @Field("openness") int openness, @Field("cover") String cover, @Field("images") String images);

    /**
     * type and category_id are Strings here, so either can be left out by passing null.
     * publishPost, by contrast, sends category_id as an int.
     */
    @FormUrlEncoded
    @POST("v1/posts/list")
    Observable<BaseBean<List<HuoDongBean.HostListBean>>> getPostList(@Field("loginId") int loginId, @Field("token") String token, @Field("type") String type, @Field("category_id") String categoryId, @Field("page") int page, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * Sends the old password and the new one twice, under password and re_password. No match check
     * between the two happens in this interface.
     */
    @FormUrlEncoded
    @POST("v1/user/change-password")
    Observable<BaseBean> changePassword(@Field("loginId") int loginId, @Field("token") String token, @Field("old_password") String oldPassword, @Field("password") String password, @Field("re_password") String rePassword);

    /**
     * order is a String here and in getSuitCommentList; the two share the same nine-field shape on
     * different paths.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/comment-list")
    Observable<BaseBean> getDressUpCommentList(@Field("loginId") int loginId, @Field("token") String token, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist, @Field("id") int id, @Field("page") int page, @Field("order") String order, @Field("size") int size);

    /**
     * name is the search text. Results are HTBean, the type also returned by getRecommendTopics,
     * searchShopTags and getRecommendShopTags.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/topic-search")
    Observable<BaseBean<List<HTBean>>> searchTopics(@Field("loginId") int loginId, @Field("token") String token, @Field("name") String name, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * The Java parameter isPublic is sent under the key public. max_users, public, members_only
     * and allow_invites are ints and always present. members is one String the caller assembles.
     */
    @FormUrlEncoded
    @POST("v1/user-group/create")
    Observable<BaseBean> createGroup(@Field("loginId") int loginId, @Field("token") String token, @Field("group_name") String groupName, @Field("desc") String desc, @Field("avatar") String avatar, @Field("members") String members, @Field("max_users") int maxUsers, @Field("public") int isPublic, @Field("members_only") int membersOnly, @Field("allow_invites") int allowInvites);

    /**
     * Sends three identity image references plus id_card and real_name in one form body. All five
     * are Strings, and any that is null is omitted.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/apply-pay-shop")
    Observable<BaseBean> applyPayShop(@Field("loginId") int loginId, @Field("token") String token, @Field("identity_front") String identityFront, @Field("identity_back") String identityBack, @Field("identity_hold") String identityHold, @Field("id_card") String idCard, @Field("real_name") String realName);

    /**
     * Sends no session, only mobile and area_code.
     */
    @FormUrlEncoded
    @POST("v1/user/is-register")
    Observable<BaseBean> isRegistered(@Field("mobile") String mobile, @Field("area_code") int areaCode);

    /**
     * Sends no session; pk and platform are passed as given.
     */
    @FormUrlEncoded
    @POST("v1/system/get-latest-version")
    Observable<BaseBean> getLatestVersion(@Field("pk") String pk, @Field("platform") String platform);

    /**
     * Sends no session. scene is a String also sent by bindMobile, changeBindMobile, thirdBind and
     * checkVerifyCode.
     */
    @FormUrlEncoded
    @POST("v1/user/send-code")
    Observable<BaseBean> sendCode(@Field("mobile") String mobile, @Field("scene") String scene, @Field("area_code") int areaCode);

    /**
     * Sends no loginId or token; the request carries validate_token alongside mobile, password and
     * area_code.
     */
    @FormUrlEncoded
    @POST("v1/user/reset-password")
    Observable<BaseBean> resetPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("validate_token") String validateToken, @Field("area_code") int areaCode);

    /**
     * Sends channel with mobile, password and validate_token. registerByCode on code-register
     * sends neither channel nor password.
     */
    @FormUrlEncoded
    @POST("v1/user/register")
    Observable<BaseBean> register(@Field("channel") String channel, @Field("mobile") String mobile, @Field("password") String password, @Field("validate_token") String validateToken, @Field("area_code") int areaCode);

    /**
     * The third-party identity is sent in openId, unionId and accessToken. These keys are
     * camelCase on the wire, unlike the snake_case keys most other calls use.
     */
    @FormUrlEncoded
    @POST("v1/user/third-register")
    Observable<BaseBean> thirdRegister(@Field("channel") String channel, @Field("openId") String openId, @Field("unionId") String unionId, @Field("accessToken") String accessToken, @Field("type") String type);

    /**
     * Same third-party trio plus nickName, an int gender and channel. No session is sent.
     */
    @FormUrlEncoded
    @POST("v1/user/third-login-no-auth")
    Observable<BaseBean> thirdLoginNoAuth(@Field("openId") String openId, @Field("unionId") String unionId, @Field("accessToken") String accessToken, @Field("type") String type, @Field("nickName") String nickName, @Field("gender") int gender, @Field("channel") String channel);

    /**
     * Combines the third-party trio with a mobile verification: mobile, code, scene and area_code,
     * with code as an int.
     */
    @FormUrlEncoded
    @POST("v1/user/third-bind")
    Observable<BaseBean> thirdBind(@Field("openId") String openId, @Field("unionId") String unionId, @Field("accessToken") String accessToken, @Field("type") String type, @Field("mobile") String mobile, @Field("code") int code, @Field("scene") String scene, @Field("area_code") int areaCode);

    /**
     * Inverse of collectDynamic. Collected items are listed by getDynamicCollectionList.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/cancel-collection")
    Observable<BaseBean> cancelDynamicCollection(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * id is the card to mark; the cards themselves come from getDesignCardList.
     */
    @FormUrlEncoded
    @POST("v1/user-design/set-master-card")
    Observable<BaseBean> setMasterCard(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * user_id is the profile being read and may differ from the caller's loginId.
     */
    @FormUrlEncoded
    @POST("v1/user/personal-info")
    Observable<BaseBean> getPersonalInfo(@Field("loginId") int loginId, @Field("token") String token, @Field("user_id") int userId);

    /**
     * count is an int, so every request states how many it wants. The result is an ArrayList of
     * TuiJianHsBean.
     */
    @FormUrlEncoded
    @POST("v1/user/get-recommend-user")
    Observable<BaseBean<ArrayList<TuiJianHsBean>>> getRecommendUsers(@Field("loginId") int loginId, @Field("token") String token, @Field("count") int count);

    /**
     * Removes a dynamic comment by id. Replies are removed separately through deleteDynamicReply
     * on del-reply.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/del-comment")
    Observable<BaseBean> deleteDynamicComment(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Post comment removal by id; post replies use deletePostReply on reply-delete.
     */
    @FormUrlEncoded
    @POST("v1/posts/comment-delete")
    Observable<BaseBean> deletePostComment(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Removes a reply on a dynamic; the id here is a reply id, not a comment id.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/del-reply")
    Observable<BaseBean> deleteDynamicReply(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Post reply counterpart of deleteDynamicReply, with the same three keys.
     */
    @FormUrlEncoded
    @POST("v1/posts/reply-delete")
    Observable<BaseBean> deletePostReply(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Claims a VIP gift by id. The result comes back as a raw BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/user/receive-vip-gift")
    Observable<BaseBean> receiveVipGift(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Dress-up comment removal, on the dress-up path prefix rather than user-shop.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/remove-comment")
    Observable<BaseBean> removeDressUpComment(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Removes a dress-up reply by id on remove-reply.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/remove-reply")
    Observable<BaseBean> removeDressUpReply(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Suit comment removal; suit replies go through deleteSuitReply.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/del-suit-comment")
    Observable<BaseBean> deleteSuitComment(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Removes a suit reply by id on del-suit-reply.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/del-suit-reply")
    Observable<BaseBean> deleteSuitReply(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Puts a medal into use by id; no unuse counterpart appears in this interface.
     */
    @FormUrlEncoded
    @POST("v1/user/use-medal")
    Observable<BaseBean> useMedal(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Puts an ornament into use by id. clearOrnament takes no id and sends only the session pair.
     */
    @FormUrlEncoded
    @POST("v1/user/use-ornament")
    Observable<BaseBean> useOrnament(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Deletes a shop goods entry by id on del-goods.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/del-goods")
    Observable<BaseBean> deleteShopGoods(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Deletes a suit by id on suit-delete.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-delete")
    Observable<BaseBean> deleteSuit(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Cancels a shop publish by id; the publish side is publishShopItem.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/publish-cancel")
    Observable<BaseBean> cancelShopPublish(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Deletes one dress-up by int id. deleteDressUps removes several at once through an ids
     * String.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/del-dress-up")
    Observable<BaseBean> deleteDressUp(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Accepts a gifted dress-up by id; removeDressUpGift takes the same fields on
     * dress-up-gift-remove.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/dress-up-gift-receive")
    Observable<BaseBean> receiveDressUpGift(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Accepts a gifted suit by id. refuseSuit sends the same three keys to decline.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-receive")
    Observable<BaseBean> receiveSuit(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Removes a dress-up gift by id instead of receiving it.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/dress-up-gift-remove")
    Observable<BaseBean> removeDressUpGift(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Declines a suit by id; receiveSuit is the accepting counterpart.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-refuse")
    Observable<BaseBean> refuseSuit(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Paged DressLishiBean list, the element type shared with getReceiveDressUpRecords and
     * getPublishRecords.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/give-dress-up-records")
    Observable<BaseBean<List<DressLishiBean>>> getGiveDressUpRecords(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * Same paged shape as getGiveDressUpRecords, on receive-dress-up-records.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/receive-dress-up-records")
    Observable<BaseBean<List<DressLishiBean>>> getReceiveDressUpRecords(@Field("loginId") int loginId, @Field("token") String token, @Field("page") int page);

    /**
     * id is an achievement id. The list of achievements, typed as ChengJiuBean, comes from
     * getAchievements.
     */
    @FormUrlEncoded
    @POST("v1/user/achievement-receive")
    Observable<BaseBean> receiveAchievement(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Takes a shop item down by id. It has no price fields, unlike the upper path used to list it.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/lower")
    Observable<BaseBean> lowerShopItem(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Takes a suit down by id; upperSuit lists it again with the same three keys.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-lower")
    Observable<BaseBean> lowerSuit(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * type is an int and always sent; no id is passed.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/receive-cumulative-draw")
    Observable<BaseBean> receiveCumulativeDraw(@Field("loginId") int loginId, @Field("token") String token, @Field("type") int type);

    /**
     * Lists a suit by id alone, without the price, pay_type or diamond that upShopItem sends.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-upper")
    Observable<BaseBean> upperSuit(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Returns a raw BaseBean. type is an int that is always present.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/publish-list")
    Observable<BaseBean> getPublishList(@Field("loginId") int loginId, @Field("token") String token, @Field("type") int type);

    /**
     * Typed list of ShopDressBean filtered by an int category_id. getAllShopDressUps has the same
     * shape on all-dress-up.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/dress-up")
    Observable<BaseBean<List<ShopDressBean>>> getShopDressUps(@Field("loginId") int loginId, @Field("token") String token, @Field("category_id") int categoryId);

    /**
     * Same fields and element type as getShopDressUps, on the all-dress-up path.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/all-dress-up")
    Observable<BaseBean<List<ShopDressBean>>> getAllShopDressUps(@Field("loginId") int loginId, @Field("token") String token, @Field("category_id") int categoryId);

    /**
     * Deletes a design card by id on del-card.
     */
    @FormUrlEncoded
    @POST("v1/user-design/del-card")
    Observable<BaseBean> deleteDesignCard(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Deletes a post under the key id, whereas applyForPost and withdrawPost use posts_id.
     */
    @FormUrlEncoded
    @POST("v1/posts/delete")
    Observable<BaseBean> deletePost(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Blacklists the user in user_id. removeFromBlacklist undoes it, and getBlacklist lists the
     * entries.
     */
    @FormUrlEncoded
    @POST("v1/user/pull-black")
    Observable<BaseBean> pullBlack(@Field("loginId") int loginId, @Field("token") String token, @Field("user_id") int userId);

    /**
     * Keyed by user_id, while shieldDynamic is keyed by a dynamic id, so the two calls do not take
     * the same identifier.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/cancel-shield")
    Observable<BaseBean> cancelShield(@Field("loginId") int loginId, @Field("token") String token, @Field("user_id") int userId);

    /**
     * Shields a single dynamic by its id. cancelShield acts on a user id instead.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/shield")
    Observable<BaseBean> shieldDynamic(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Collects a dynamic by id; cancelDynamicCollection reverses it.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/collection")
    Observable<BaseBean> collectDynamic(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id);

    /**
     * Sends only the session pair, so no specific message is named.
     */
    @FormUrlEncoded
    @POST("v1/user/message-read")
    Observable<BaseBean> markMessageRead(@Field("loginId") int loginId, @Field("token") String token);

    /**
     * value is an int flag and always sent.
     */
    @FormUrlEncoded
    @POST("v1/user/set-reject-friends")
    Observable<BaseBean> setRejectFriends(@Field("loginId") int loginId, @Field("token") String token, @Field("value") int value);

    /**
     * Paged PrivateLetterBean list for one conversation, chosen by user_id.
     */
    @FormUrlEncoded
    @POST("v1/user/letter-dialog")
    Observable<BaseBean<List<PrivateLetterBean>>> getLetterDialog(@Field("loginId") int loginId, @Field("token") String token, @Field("user_id") int userId, @Field("page") int page);

    /**
     * Same eight keys as getDynamicCommentList, including an int order, on the posts comment-list
     * path.
     */
    @FormUrlEncoded
    @POST("v1/posts/comment-list")
    Observable<BaseBean<List<DongTaiXQBean.CommentBean>>> getPostCommentList(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("page") int page, @Field("order") int order, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * Has no order field, unlike the dynamic and post comment lists, but shares their CommentBean
     * element.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/comment-list")
    Observable<BaseBean<List<DongTaiXQBean.CommentBean>>> getShopCommentList(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("page") int page, @Field("equipment") String equipment, @Field("open_time") String openTime, @Field("is_tourist") String isTourist);

    /**
     * Shop comment by id with content. Merchant replies go through replyShopComment with the same
     * two value fields.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/comment")
    Observable<BaseBean> commentShopItem(@Field("loginId") int loginId, @Field("token") String token, @Field("id") int id, @Field("content") String content);

    // 举报用户
    @FormUrlEncoded
    @POST("v1/user/report")
    Observable<BaseBean> reportUserWithImages(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("content") String content,
            @Field("user_id") int userId,
            @Field("images") String images
    );

    // 添加照片到照片墙
    @FormUrlEncoded
    @POST("v1/photo-wall/add-photo")
    Observable<BaseBean> addPhotoToWall(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("wall_id") int wallId,    // 照片墙ID
            @Field("image") String imageUrl,
            @Field("name") String name
    );

    // 获取活动列表
    @FormUrlEncoded
    @POST("v1/activity/activity-list")
    Observable<BaseBean<List<HuoDongListBean>>> getActivityList(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );



    /**
     * type is a String, the same key that bindThirdParty and bindThirdPartyAccount send.
     */
    @FormUrlEncoded
    @POST("v1/user/unbind-third")
    Observable<BaseBean> unbindThirdParty(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") String type
    );



    /**
     * user_id is a String here, while most calls send it as an int. giveSuit does the same with
     * suit_id as an int.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/dress-up-give")
    Observable<BaseBean> giveDressUp(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("user_id") String userId,
            @Field("dress_up_id") int dressUpId
    );

    // 回复帖子
    @FormUrlEncoded
    @POST("v1/posts/reply")
    Observable<BaseBean> replyToPost(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("content") String content,
            @Field("id") int id,
            @Field("reply_id") int replyId,
            @Field("reply_uid") int replyUid
    );

    // 创建照片墙
    @FormUrlEncoded
    @POST("v1/photo-wall/create")
    Observable<BaseBean> createPhotoWall(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("name") String name,
            @Field("visibility") int visibility,
            @Field("desc") String desc,
            @Field("is_spell") int isSpell
    );

    // 搜索内容
    @FormUrlEncoded
    @POST("v1/user-dynamics/search")
    Observable<BaseBean> searchDynamics(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("word") String keyword,
            @Field("page") int page,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 修改群头像
    @FormUrlEncoded
    @POST("v1/user-group/update")
    Observable<BaseBean> updateGroupAvatar(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("group_id") String groupId,
            @Field("avatar") String avatar
    );

    // 更新已看动态ID
    @FormUrlEncoded
    @POST("v1/user-dynamics/watched")
    Observable<BaseBean> markDynamicWatched(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("is_tourist") String isTourist,
            @Field("equipment") String equipment,
            @Field("type") int userType,
            @Field("id") int id
    );

    // 获取推荐话题
    @FormUrlEncoded
    @POST("v1/user-dynamics/topic-recommend")
    Observable<BaseBean<List<HTBean>>> getRecommendTopics(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 获取队服评论列表
    @FormUrlEncoded
    @POST("v1/user-shop/suit-comment-list")
    Observable<BaseBean> getSuitCommentList(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist,
            @Field("id") int id,
            @Field("page") int page,
            @Field("order") String order,
            @Field("size") int size
    );

    // 搜索店铺标签
    @FormUrlEncoded
    @POST("v1/user-shop/search-tag")
    Observable<BaseBean<List<HTBean>>> searchShopTags(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("name") String name,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 登录
    @FormUrlEncoded
    @POST("v1/user/login")
    Observable<BaseBean> login(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("area_code") int areaCode
    );

    // 核对验证码
    @FormUrlEncoded
    @POST("v1/user/check-code")
    Observable<BaseBean> checkVerifyCode(
            @Field("mobile") String mobile,
            @Field("scene") String scene,
            @Field("code") String code,
            @Field("area_code") int areaCode
    );

    // 获取用户信息
    @FormUrlEncoded
    @POST("v1/user/get-user-info")
    Observable<BaseBean> getUserInfo(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    // 获取站内信列表
    @FormUrlEncoded
    @POST("v1/user-dynamics/get-system-message")
    Observable<BaseBean<List<SystemMessageBean>>> getSystemMessages(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );

    // 获取黑名单
    @FormUrlEncoded
    @POST("v1/user/blacklist")
    Observable<BaseBean<List<BlackManBean>>> getBlacklist(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("size") int size
    );

    // 获取队服列表
    @FormUrlEncoded
    @POST("v1/user-shop/suit-list")
    Observable<BaseBean<List<DressUpBean>>> getSuitList(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("sort") int sort,
            @Field("page") int page,
            @Field("is_follower") int isFollower,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 标签下的店铺列表
    @FormUrlEncoded
    @POST("v1/user-shop/shop-tag")
    Observable<BaseBean<List<ShopUserBean>>> getShopTagItems(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("tag_id") int tagId,
            @Field("page") int page,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 商家回复
    @FormUrlEncoded
    @POST("v1/user-shop/reply")
    Observable<BaseBean> replyShopComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("content") String content
    );

    // 举报帖子
    @FormUrlEncoded
    @POST("v1/posts/report")
    Observable<BaseBean> reportPost(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("content") String content,
            @Field("id") int id,
            @Field("images") String images
    );

    // 获取队服详情
    @FormUrlEncoded
    @POST("v1/user-shop/suit-info")
    Observable<BaseBean> getSuitInfo(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("is_tourist") String isTourist
    );

    // 获取推荐动态
    @FormUrlEncoded
    @POST("v1/user-dynamics/recommend")
    Observable<BaseBean> getRecommendDynamicList(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 提交反馈
    @FormUrlEncoded
    @POST("v1/system/feedback")
    Observable<BaseBean> submitFeedbackText(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("content") String content
    );

    // 赠送队服
    @FormUrlEncoded
    @POST("v1/user-shop/suit-give")
    Observable<BaseBean> giveSuit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("user_id") String userId,
            @Field("suit_id") int suitId
    );

    // 回复衣装评论
    @FormUrlEncoded
    @POST("v1/dress-up/send-reply")
    Observable<BaseBean> sendDressUpReply(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("content") String content,
            @Field("id") int id,
            @Field("reply_id") int replyId,
            @Field("reply_uid") int replyUid
    );

    // 搜索帖子(PostList)
    @FormUrlEncoded
    @POST("v1/posts/search")
    Observable<BaseBean<ArrayList<HuoDongBean.HostListBean>>> searchPosts(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("word") String keyword,
            @Field("page") int page,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * Shares user-group/update with updateGroupAvatar. This variant sends description, the other
     * sends avatar, and group_id is a String in both.
     */
    @FormUrlEncoded
    @POST("v1/user-group/update")
    Observable<BaseBean> updateGroupDescription(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("group_id") String groupId,
            @Field("description") String description
    );

    // 获取推荐的商店标签
    @FormUrlEncoded
    @POST("v1/user-shop/tag-recommend")
    Observable<BaseBean<List<HTBean>>> getRecommendShopTags(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 获取别人个人主页
    @FormUrlEncoded
    @POST("v1/user/get-user-home")
    Observable<BaseBean> getUserHome(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("nickname") String nickname,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 验证码登录
    @FormUrlEncoded
    @POST("v1/user/code-login")
    Observable<BaseBean> loginWithCode(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("area_code") int areaCode
    );

    // 系统初始化
    @FormUrlEncoded
    @POST("v1/system/init")
    Observable<BaseBean> initSystem(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    // 删除站内信
    @FormUrlEncoded
    @POST("v1/user-dynamics/del-system-message")
    Observable<BaseBean> deleteSystemMessage(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    // 获取被点赞记录
    @FormUrlEncoded
    @POST("v1/user/like-records")
    Observable<BaseBean<List<ChaoZanBean>>> getLikeRecords(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("size") int size
    );

    // 选择投票选项
    @FormUrlEncoded
    @POST("v1/activity/vote-select")
    Observable<BaseBean> selectVoteOption(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("option_ids") String optionIds
    );

    // 举报动态评论
    @FormUrlEncoded
    @POST("v1/user-dynamics/report-comment")
    Observable<BaseBean> reportDynamicComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("content") String content,
            @Field("id") int id,
            @Field("images") String images
    );


    /**
     * Shares get-user-home with getUserHome. This variant identifies the user by int id, the other
     * by nickname.
     */
    @FormUrlEncoded
    @POST("v1/user/get-user-home")
    Observable<BaseBean> getUserHomeById(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );


    /**
     * Same three keys as the WeChat and QQ VIP calls; the Java parameter vipType is sent under the
     * key type.
     */
    @FormUrlEncoded
    @POST("v1/user/ali-buy-vip")
    Observable<BaseBean> buyVipWithAlipay(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") String vipType
    );

    // 购买对应数量的积分
    @FormUrlEncoded
    @POST("v1/integral-shop/purchase-integral")
    Observable<BaseBean> purchaseIntegral(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("pay_method") String payMethod,
            @Field("amount") int amount
    );

    // 回复队服评论
    @FormUrlEncoded
    @POST("v1/user-shop/suit-comment-reply")
    Observable<BaseBean> replySuitComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("content") String content,
            @Field("id") int id,
            @Field("reply_id") int replyId,
            @Field("reply_uid") int replyUid
    );


    /**
     * type is a String sent with nickname. GuanZhuBean is also the element of getCareList and
     * getFollowers.
     */
    @FormUrlEncoded
    @POST("v1/user/fans-search")
    Observable<BaseBean<List<GuanZhuBean>>> searchFans(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") String type,
            @Field("nickname") String nickname
    );

    // 获取帖子首页数据
    @FormUrlEncoded
    @POST("v1/posts/index")
    Observable<BaseBean> getPostIndex(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * GoodRankBean is shared with getGoodsRank, but type is a String here and an int there.
     */
    @FormUrlEncoded
    @POST("v1/user/user-like-rank")
    Observable<BaseBean<List<GoodRankBean>>> getUserLikeRank(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") String type,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 验证码注册
    @FormUrlEncoded
    @POST("v1/user/code-register")
    Observable<BaseBean> registerByCode(
            @Field("mobile") String mobile,
            @Field("validate_token") String validateToken,
            @Field("area_code") int areaCode
    );

    // 获取vip信息
    @FormUrlEncoded
    @POST("v1/user/get-vip-info")
    Observable<BaseBean> getVipInfo(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Paged PrivateMessageListBean list. getLetterDialog then reads one conversation.
     */
    @FormUrlEncoded
    @POST("v1/user/last-letter")
    Observable<BaseBean<List<PrivateMessageListBean>>> getLastLetters(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * Shares user-dynamics/personal with getPersonalDynamicsPage, which omits user_id, so only
     * this variant names the user.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/personal")
    Observable<BaseBean<List<Dongtai>>> getPersonalDynamics(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("user_id") int userId,  // 查看的用户ID
            @Field("page") int page
    );

    /**
     * Sends only id and content, so title, times and images set by publishPost are untouched by
     * this request.
     */
    @FormUrlEncoded
    @POST("v1/posts/edit")
    Observable<BaseBean> editPost(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("content") String content
    );

    // 举报帖子评论
    @FormUrlEncoded
    @POST("v1/posts/comment-report")
    Observable<BaseBean> reportPostComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("content") String content,
            @Field("id") int id,
            @Field("images") String images
    );

    /**
     * Raw BaseBean with the device fields; the dynamic is selected by id.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/details")
    Observable<BaseBean> getDynamicDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 获取多个用户
    @FormUrlEncoded
    @POST("v1/user/get-multiple-user")
    Observable<BaseBean<List<BlackManBean>>> getMultipleUsers(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String userIds
    );

    // 充值钻石
    @FormUrlEncoded
    @POST("v1/user/recharge-diamonds")
    Observable<BaseBean> rechargeDiamonds(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("method") String method,
            @Field("type") int type
    );

    // 保存设计
    @FormUrlEncoded
    @POST("v1/user-design/save")
    Observable<BaseBean> saveDesign(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("source") String source,
            @Field("image") String image
    );

    // 获取商店首页
    @FormUrlEncoded
    @POST("v1/user-shop/index")
    Observable<BaseBean> getShopIndex(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 店铺催更
    @FormUrlEncoded
    @POST("v1/user-shop/remind")
    Observable<BaseBean> remindShop(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") String type,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 每日分享
    @FormUrlEncoded
    @POST("v1/user-dynamics/daily-shared")
    Observable<BaseBean> shareDaily(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    // 动态置顶
    @FormUrlEncoded
    @POST("v1/user-dynamics/top")
    Observable<BaseBean> topDynamic(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    // 喜欢动态
    @FormUrlEncoded
    @POST("v1/user-dynamics/like")
    Observable<BaseBean> likeDynamic(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("id") int id
    );

    // 购买商品
    @FormUrlEncoded
    @POST("v1/integral-shop/purchase-goods")
    Observable<BaseBean> purchaseGoods(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("goods_id") int goodsId,
            @Field("pay_method") String payMethod
    );



    // 举报衣装评论
    @FormUrlEncoded
    @POST("v1/dress-up/report-comment")
    Observable<BaseBean> reportDressUpComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("content") String content,
            @Field("id") int id,
            @Field("images") String images
    );

    // 获取帖子详情
    @FormUrlEncoded
    @POST("v1/posts/details")
    Observable<BaseBean> getPostDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );


    // 删除群
    @FormUrlEncoded
    @POST("v1/user-group/delete")
    Observable<BaseBean> deleteGroup(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("group_id") String groupId
    );

    // 购买商品
    @FormUrlEncoded
    @POST("v1/user-shop/purchase")
    Observable<BaseBean> purchaseShopItems(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String itemIds,
            @Field("user_id") int userId
    );

    // 投稿
    @FormUrlEncoded
    @POST("v1/user/contribute")
    Observable<BaseBean> contribute(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("content") String content,
            @Field("images") String images
    );

    // 获取推荐帖子
    @FormUrlEncoded
    @POST("v1/posts/recommend")
    Observable<BaseBean<List<HuoDongBean.HostListBean>>> getRecommendPosts(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 确认订单物流
    @FormUrlEncoded
    @POST("v1/integral-shop/confirm-logistics")
    Observable<BaseBean> confirmLogistics(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("order_no") String orderNo,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("address") String address
    );

    // 获取config请求的域名
    @FormUrlEncoded
    @POST("v1/system/get-config-domain")
    Observable<BaseBean> getConfigDomain(
            @Field("loginId") int loginId,
            @Field("token") String token
    );



    // 取消动态置顶
    @FormUrlEncoded
    @POST("v1/user-dynamics/cancel-top")
    Observable<BaseBean> cancelDynamicTop(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    // 取消喜欢动态
    @FormUrlEncoded
    @POST("v1/user-dynamics/unlike")
    Observable<BaseBean> unlikeDynamic(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("id") int id
    );

    // 申请退保证金
    @FormUrlEncoded
    @POST("v1/user-shop/apply-refund-deposit")
    Observable<BaseBean> applyRefundDeposit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("method") String method
    );

    // 举报队服评论
    @FormUrlEncoded
    @POST("v1/user-shop/report-suit-comment")
    Observable<BaseBean> reportSuitComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("content") String content,
            @Field("id") int id,
            @Field("images") String images
    );

    // 获取动态评论详情
    @FormUrlEncoded
    @POST("v1/user-dynamics/comment-details")
    Observable<BaseBean> getDynamicCommentDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 批量获取群头像
    @FormUrlEncoded
    @POST("v1/user-group/get-avatar")
    Observable<BaseBean<List<GroupBean>>> getGroupAvatars(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String groupIds
    );

    // 购买队服
    @FormUrlEncoded
    @POST("v1/user-shop/suit-purchase")
    Observable<BaseBean> purchaseSuit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") String suitId,
            @Field("user_id") int userId
    );

    // 绑定微信账号
    @FormUrlEncoded
    @POST("v1/user-shop/account-bind-wechat")
    Observable<BaseBean> bindWechatAccount(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("openId") String openId,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar
    );

    // 搜索店铺
    @FormUrlEncoded
    @POST("v1/user-shop/search")
    Observable<BaseBean> searchShop(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("word") String keyword,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 关注列表
    @FormUrlEncoded
    @POST("v1/user/care-list")
    Observable<BaseBean<List<GuanZhuBean>>> getCareList(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    // 移除黑名单
    @FormUrlEncoded
    @POST("v1/user/remove-black")
    Observable<BaseBean> removeFromBlacklist(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("user_id") int userId
    );

    // 审核帖子
    @FormUrlEncoded
    @POST("v1/posts/examine")
    Observable<BaseBean> examinePost(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("passed") int passed,
            @Field("id") int id
    );

    // 衣柜搜索
    @FormUrlEncoded
    @POST("v1/dress-up/wardrobe-search")
    Observable<BaseBean<List<ShopDressBean>>> searchWardrobe(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("category_id") int categoryId,
            @Field("id") String accessories
    );



    // 获取帖子评论详情
    @FormUrlEncoded
    @POST("v1/posts/comment-details")
    Observable<BaseBean> getPostCommentDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 改变设计介绍
    @FormUrlEncoded
    @POST("v1/user-design/change-design-intro")
    Observable<BaseBean> changeDesignIntro(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("intro") String intro
    );

    // 添加设计名片
    @FormUrlEncoded
    @POST("v1/user-design/add-card")
    Observable<BaseBean> addDesignCard(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("image") String image,
            @Field("template_id") int templateId
    );

    /**
     * name, mobile and address are Strings. confirmLogistics sends the same three keys plus
     * order_no.
     */
    @FormUrlEncoded
    @POST("v1/user/set-receiving-address")
    Observable<BaseBean> setReceivingAddress(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("address") String address
    );

    /**
     * Shares bind-third with bindThirdPartyAccount. This variant sends unionId; the other does not
     * send that key.
     */
    @FormUrlEncoded
    @POST("v1/user/bind-third")
    Observable<BaseBean> bindThirdParty(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("openId") String openId,
            @Field("unionId") String unionId,
            @Field("accessToken") String accessToken,
            @Field("type") String type
    );

    /**
     * Session-only, with a raw BaseBean. receiveInvitationAward takes an id to claim an entry.
     */
    @FormUrlEncoded
    @POST("v1/user/invitation-list")
    Observable<BaseBean> getInvitationList(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Sends the liked user in user_id; no unlike counterpart for users appears here.
     */
    @FormUrlEncoded
    @POST("v1/user/like")
    Observable<BaseBean> likeUser(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("user_id") int userId
    );



    // 使用道具
    @FormUrlEncoded
    @POST("v1/integral-shop/use-props")
    Observable<BaseBean> usePropsItem(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("number") int number
    );

    // 获取公告详情
    @FormUrlEncoded
    @POST("v1/activity/notice-info")
    Observable<BaseBean> getNoticeInfo(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 创建话题
    @FormUrlEncoded
    @POST("v1/user-dynamics/topic-create")
    Observable<BaseBean> createTopic(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("name") String name
    );

    // [发送衣装评论]
    @FormUrlEncoded
    @POST("v1/dress-up/send-comment")
    Observable<BaseBean> sendDressUpComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("content") String content,
            @Field("id") int id
    );

    // 获取商店推荐
    @FormUrlEncoded
    @POST("v1/user-shop/get-recommend")
    Observable<BaseBean<List<DressUpBean>>> getShopRecommend(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * Sends the session pair only.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/hide-ad")
    Observable<BaseBean> hideAd(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Paged GuanZhuBean list, the same element type as getCareList and searchFans.
     */
    @FormUrlEncoded
    @POST("v1/user/follower")
    Observable<BaseBean<List<GuanZhuBean>>> getFollowers(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );


    // 购买道具
    @FormUrlEncoded
    @POST("v1/integral-shop/purchase-props")
    Observable<BaseBean> purchaseProps(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("number") int number
    );

    // 获取衣装详情
    @FormUrlEncoded
    @POST("v1/user-shop/get-dress-up-detail")
    Observable<BaseBean> getShopDressUpDetail(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * Creates a shop tag from name. setShopTag then sends a tag_id String.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/create-tag")
    Observable<BaseBean> createShopTag(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("name") String name
    );

    /**
     * Top-level suit comment. Replies go through replySuitComment with reply_id and reply_uid.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-comment")
    Observable<BaseBean> commentSuit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("content") String content,
            @Field("id") int id
    );

    // 获取商店精品
    @FormUrlEncoded
    @POST("v1/user-shop/boutique")
    Observable<BaseBean<List<DressUpBean>>> getBoutique(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * Typed as a single AvatarTokenBean rather than a list.
     */
    @FormUrlEncoded
    @POST("v1/user/get-avatar-token")
    Observable<BaseBean<AvatarTokenBean>> getAvatarToken(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Paged CareNotifyBean list.
     */
    @FormUrlEncoded
    @POST("v1/user/care-notice")
    Observable<BaseBean<List<CareNotifyBean>>> getCareNotices(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * is_all is an int and always sent alongside id, so every delete request states both.
     */
    @FormUrlEncoded
    @POST("v1/user-design/delete")
    Observable<BaseBean> deleteDesign(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("is_all") int isAll
    );



    // 获取队服详情
    @FormUrlEncoded
    @POST("v1/user-shop/suit-details")
    Observable<BaseBean> getSuitDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 查询礼包详情
    @FormUrlEncoded
    @POST("v1/integral-shop/gift-pack-info")
    Observable<BaseBean<List<LiBaoXiangQingBean>>> getGiftPackInfo(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("card_number") String cardNumber
    );

    // 上传队服
    @FormUrlEncoded
    @POST("v1/user-shop/suit-create")
    Observable<BaseBean> createSuit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String accessories,
            @Field("thumb") String thumb,
            @Field("name") String name
    );

    /**
     * Typed as a single ImageTokenBean. Session fields only.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/get-image-token")
    Observable<BaseBean<ImageTokenBean>> getImageToken(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Paged FansBean list, a different element type from GuanZhuBean used by getFollowers.
     */
    @FormUrlEncoded
    @POST("v1/user/fans")
    Observable<BaseBean<List<FansBean>>> getFans(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * Sends id and an int type. unlikeDressUp takes the same four keys on dress-up/unlike.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/like")
    Observable<BaseBean> likeDressUp(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("type") int type
    );

    // 获取商品排行
    @FormUrlEncoded
    @POST("v1/user-shop/goods-rank")
    Observable<BaseBean<List<GoodRankBean>>> getGoodsRank(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );
    // 使用礼包
    @FormUrlEncoded
    @POST("v1/integral-shop/gift-pack-use")
    Observable<BaseBean> useGiftPack(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("card_number") String cardNumber
    );

    // 获取搜索列表推荐
    @FormUrlEncoded
    @POST("v1/user-dynamics/search-recommend")
    Observable<BaseBean> getSearchRecommend(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    // 查询禁言时间
    @FormUrlEncoded
    @POST("v1/user-dynamics/check-forbidden")
    Observable<BaseBean<JinYanBean>> checkForbidden(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    // 关注用户
    @FormUrlEncoded
    @POST("v1/user/follow")
    Observable<BaseBean> followUser(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("follow_id") int followId
    );

    /**
     * Inverse of likeDressUp. type must match the one sent when liking, since both calls carry it.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/unlike")
    Observable<BaseBean> unlikeDressUp(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("type") int type
    );

    // [店铺作者推荐列表]
    @FormUrlEncoded
    @POST("v1/user-shop/author-recommend")
    Observable<BaseBean<List<ShopUserBean>>> getAuthorRecommend(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * The parameter keeps the snake_case name tag_id, and the value is a String.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/set-tag")
    Observable<BaseBean> setShopTag(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("tag_id") String tag_id
    );

    /**
     * Same bind-third path as bindThirdParty, without unionId.
     */
    @FormUrlEncoded
    @POST("v1/user/bind-third")
    Observable<BaseBean> bindThirdPartyAccount(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("openId") String openId,
            @Field("accessToken") String accessToken,
            @Field("type") String type
    );

    /**
     * Session-only; the result is a raw BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/user/achievement-remind")
    Observable<BaseBean> remindAchievement(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * type is an int and always sent.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/comment-open")
    Observable<BaseBean> setShopCommentOpen(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("type") int type
    );

    /**
     * Sends id and an int type; unlikeSuit is the inverse on suit-unlike.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-like")
    Observable<BaseBean> likeSuit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("type") int type
    );

    // 获取实物列表
    @FormUrlEncoded
    @POST("v1/integral-shop/physical-goods")
    Observable<BaseBean<List<JifenGoodBean>>> getPhysicalGoods(
                                                                @Field("loginId") int loginId,
                                                                @Field("token") String token,
                                                                @Field("page") int page,
                                                                @Field("equipment") String equipment,
                                                                @Field("open_time") String openTime,
                                                                @Field("is_tourist") String isTourist
    );

    // 使用改名卡
    @FormUrlEncoded
    @POST("v1/integral-shop/use-rename-card")
    Observable<BaseBean> useRenameCard(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("nickname") String nickname
    );

    // 我的资产
    @FormUrlEncoded
    @POST("v1/user-shop/my-asset")
    Observable<BaseBean> getMyAsset(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Deletes a shop comment by id on comment-delete.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/comment-delete")
    Observable<BaseBean> deleteShopComment(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    /**
     * Same four keys as likeSuit.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-unlike")
    Observable<BaseBean> unlikeSuit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("type") int type
    );

    // 上架店铺商品
    @FormUrlEncoded
    @POST("v1/user-shop/publish")
    Observable<BaseBean> publishShopItem(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("category_id") int categoryId,
            @Field("image") String image,
            @Field("thumb") String thumb,
            @Field("type") String type
    );

    /**
     * method is a String. applyRefundDeposit sends method with an id on apply-refund-deposit.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/pay-deposit")
    Observable<BaseBean> payDeposit(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("method") String method
    );

    // 获取成就
    @FormUrlEncoded
    @POST("v1/user/achievement")
    Observable<BaseBean<List<ChengJiuBean>>> getAchievements(
                                                              @Field("loginId") int loginId,
                                                              @Field("token") String token
    );

    /**
     * Sends follow_id. cancelCare reverses it, and followUser also sends follow_id on the follow
     * path.
     */
    @FormUrlEncoded
    @POST("v1/user/care")
    Observable<BaseBean> careUser(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("follow_id") int followId
    );

    // 获取别人店铺首页
    @FormUrlEncoded
    @POST("v1/user-shop/other-home")
    Observable<BaseBean> getOtherShopHome(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("user_id") int userId,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * account is sent as a String. The bound accounts are read with getAccountBindList.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/account-bind-zhifubao")
    Observable<BaseBean> bindAlipayAccount(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("account") String account
    );

    /**
     * Session-only list of MyMingPaiListBean. getOtherNameplateList adds user_id for another user.
     */
    @FormUrlEncoded
    @POST("v1/user/my-nameplate")
    Observable<BaseBean<List<MyMingPaiListBean>>> getMyNameplates(
                                                                   @Field("loginId") int loginId,
                                                                   @Field("token") String token
    );

    /**
     * Inverse of careUser, sending the same follow_id key.
     */
    @FormUrlEncoded
    @POST("v1/user/cancel-care")
    Observable<BaseBean> cancelCare(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("follow_id") int followId
    );

    /**
     * Paged DressUpBean list with the device fields.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/week-hots")
    Observable<BaseBean<List<DressUpBean>>> getWeekHots(
                                                         @Field("loginId") int loginId,
                                                         @Field("token") String token,
                                                         @Field("page") int page,
                                                         @Field("equipment") String equipment,
                                                         @Field("open_time") String openTime,
                                                         @Field("is_tourist") String isTourist
    );

    /**
     * card_number is a String. The same key is also sent by getGiftPackInfo and useGiftPack on
     * integral-shop paths.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/account-bind-bank")
    Observable<BaseBean> bindBankAccount(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("card_number") String cardNumber
    );

    // 获取积分等级
    @FormUrlEncoded
    @POST("v1/integral-shop/integral-level")
    Observable<BaseBean> getIntegralLevel(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Inverse of followUser with the same follow_id key.
     */
    @FormUrlEncoded
    @POST("v1/user/unfollow")
    Observable<BaseBean> unfollowUser(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("follow_id") int followId
    );

    // 别人照片墙列表
    @FormUrlEncoded
    @POST("v1/photo-wall/others-list")
    Observable<BaseBean<ArrayList<PhotoWallBean>>> getOthersPhotoWalls(
                                                                        @Field("loginId") int loginId,
                                                                        @Field("token") String token,
                                                                        @Field("user_id") int userId,
                                                                        @Field("equipment") String equipment,
                                                                        @Field("open_time") String openTime,
                                                                        @Field("is_tourist") String isTourist
    );

    /**
     * Bulk form of deleteDressUp. ids is one String the caller assembles; no splitting happens
     * here.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/multiple-del-dress-up")
    Observable<BaseBean> deleteDressUps(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String ids
    );

    // 获取头像装饰
    @FormUrlEncoded
    @POST("v1/user/avatar-decorate")
    Observable<BaseBean> getAvatarDecorate(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Removes the fan named in user_id.
     */
    @FormUrlEncoded
    @POST("v1/user/remove-fans")
    Observable<BaseBean> removeFan(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("user_id") int userId
    );

    /**
     * id is the photo wall whose photos are listed. The result is an ArrayList of MyPhotosBean.
     */
    @FormUrlEncoded
    @POST("v1/photo-wall/list-photo")
    Observable<BaseBean<ArrayList<MyPhotosBean>>> getPhotoList(
                                                                @Field("loginId") int loginId,
                                                                @Field("token") String token,
                                                                @Field("id") int id,
                                                                @Field("equipment") String equipment,
                                                                @Field("open_time") String openTime,
                                                                @Field("is_tourist") String isTourist
    );

    /**
     * ids is one String listing the suit purchases to remove.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-purchase-delete")
    Observable<BaseBean> deleteSuitPurchases(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String ids
    );

    /**
     * Session-only, typed as a List of SignInBean; signIn performs the sign-in with the same two
     * keys.
     */
    @FormUrlEncoded
    @POST("v1/integral-shop/sign-in-list")
    Observable<BaseBean<List<SignInBean>>> getSignInList(
                                                           @Field("loginId") int loginId,
                                                           @Field("token") String token
    );

    /**
     * Claims an invitation award by id.
     */
    @FormUrlEncoded
    @POST("v1/user/receive-invitation-award")
    Observable<BaseBean> receiveInvitationAward(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    /**
     * Uses the dress-up/details path, separate from user-shop/get-dress-up-detail used by
     * getShopDressUpDetail.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/details")
    Observable<BaseBean> getDressUpDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * ids is a single String, and the order it carries is whatever the caller puts into it.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/sort")
    Observable<BaseBean> sortDressUps(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String ids
    );

    /**
     * Sends the session pair only; no ornament id is given.
     */
    @FormUrlEncoded
    @POST("v1/user/clear-ornament")
    Observable<BaseBean> clearOrnament(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Deletes a dynamic by id.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/delete")
    Observable<BaseBean> deleteDynamic(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    /**
     * Raw BaseBean; the comment is selected by id with the device fields.
     */
    @FormUrlEncoded
    @POST("v1/dress-up/comment-details")
    Observable<BaseBean> getDressUpCommentDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * Same ids-String shape as sortDressUps, on suit-purchase-sort.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-purchase-sort")
    Observable<BaseBean> sortSuitPurchases(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("ids") String ids
    );

    /**
     * Session-only request.
     */
    @FormUrlEncoded
    @POST("v1/integral-shop/sign-in")
    Observable<BaseBean> signIn(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Paged but untyped, returning a raw BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/follow-list")
    Observable<BaseBean> getFollowList(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * Same six keys as getDressUpCommentDetails, on the suit-comment-details path.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/suit-comment-details")
    Observable<BaseBean> getSuitCommentDetails(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id,
            @Field("equipment") String equipment,
            @Field("open_time") String openTime,
            @Field("is_tourist") String isTourist
    );

    /**
     * image is a String reference sent as a form field.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/change-background")
    Observable<BaseBean> changeBackground(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("image") String image
    );

    /**
     * Session-only, returning a raw BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/account-bind-list")
    Observable<BaseBean> getAccountBindList(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Follows a topic by id; cancelTopicFollow is the inverse.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/topic-follow")
    Observable<BaseBean> followTopic(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    /**
     * The Java parameter accessories is sent under the key id, as in searchWardrobe, and its
     * String value is passed as given.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/wardrobe-suit-search")
    Observable<BaseBean<List<DressUpBean>>> searchWardrobeSuits(
                                                                  @Field("loginId") int loginId,
                                                                  @Field("token") String token,
                                                                  @Field("id") String accessories
    );

    /**
     * Session-only. setReceivingAddress writes the name, mobile and address fields.
     */
    @FormUrlEncoded
    @POST("v1/user/get-receiving-address")
    Observable<BaseBean> getReceivingAddresses(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    /**
     * Inverse of followTopic with the same id key.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/topic-cancel-follow")
    Observable<BaseBean> cancelTopicFollow(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") int id
    );

    /**
     * The Java parameter ids is sent under the singular key id and is a String, not an int.
     */
    @FormUrlEncoded
    @POST("v1/photo-wall/delete")
    Observable<BaseBean> deletePhotoWall(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") String ids
    );

    /**
     * Session-only, typed as a List of DressLishiBean.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/get-publish-record")
    Observable<BaseBean<List<DressLishiBean>>> getPublishRecords(
                                                                   @Field("loginId") int loginId,
                                                                   @Field("token") String token
    );

    /**
     * Paged list of Dongtai, the element type shared with both personal dynamics calls.
     */
    @FormUrlEncoded
    @POST("v1/user-dynamics/collection-list")
    Observable<BaseBean<List<Dongtai>>> getDynamicCollectionList(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * Like deletePhotoWall, it sends a String of ids under the key id.
     */
    @FormUrlEncoded
    @POST("v1/photo-wall/delete-photo")
    Observable<BaseBean> deletePhoto(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("id") String ids
    );

    /**
     * Session-only. getOtherShopHome reads another user's shop through user_id and the device
     * fields.
     */
    @FormUrlEncoded
    @POST("v1/user-shop/my-home")
    Observable<BaseBean> getMyHome(
            @Field("loginId") int loginId,
            @Field("token") String token
    );

    // 个人主页动态[分页]
    @FormUrlEncoded
    @POST("v1/user-dynamics/personal")
    Observable<BaseBean<List<Dongtai>>> getPersonalDynamicsPage(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * number is a String, so its value is passed to the server exactly as given.
     */
    @FormUrlEncoded
    @POST("v1/user-group/search")
    Observable<BaseBean> searchGroups(
            @Field("loginId") int loginId,
            @Field("token") String token,
            @Field("number") String number
    );



}
