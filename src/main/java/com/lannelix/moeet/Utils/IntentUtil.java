/*
 * Declares int constants named as request and result codes, grouped under comments by screen; as
 * interface fields they are implicitly public, static and final.
 */
package com.lannelix.moeet.Utils;

public interface IntentUtil {
    //MyCenterFragment
    int MY_CENTER_REQUEST_LOGIN = 11;

    /**
     * Every value in this interface is distinct, and areas mostly take their own block of ten (20s
     * settings, 40s community, 50s login, 60s and 70s home, 80s and 90s posts), so a new code
     * should use an unused number.
     */
    int MY_SETTING_REQUEST = 20;
    int MY_SETTING_REQUEST_LOGOUT = 21;      //注销请求标识符
    int MY_SETTING_REQUEST_LOGOUT_SUCESS = 22;   //注销成功结果标识符
    int MY_SETTING_REQUEST_LOGOUT_FAILURE = 23;   //注销失败结果标识符

    //0 也可以为默认值
    int NO_ACTION = 30;   //0 也可以为默认值

    int MY_COMMUNITY_REQUEST_LOGIN = 41;
    int MY_COMMUNITY_REQUEST_LOGIN_SUCESS = 42;
    int MY_COMMUNITY_REQUEST_LOGIN_FAILURE = 43;

    int WX_LOGIN_SUCCES = 51;
    int WX_LOGIN_FAILURE = 52;

    int PHONE_NUM_LONGIN_SUCCESS = 53;
    int PHONE_NUM_LONGIN_FAILURE = 54;

    //HomeActivity
    int HOMEACTIVITY_PLUS_ICON_REQUEST_LOGIN = 71;

    int HOME_FRAGMENT_ATTENTION_FRAGMENT_REQUEST_LOGIN = 61;
    int HOME_FRAGMENT_ATTENTION_FRAGMENT_CANCLE_LOGIN = 62;   //取消登录

    //SunCommunity
    int SUNCOMMUNITY_REQUST_PUBLISH_NORMAL_POST = 81;          //请求发布普通类型的帖子
    int SUNCOMMUNITY_PUBLISH_NORMAL_POST_SUCCESS_RESULT_CODE= 82;     //发布普通帖子成功
    int SUNCOMMUNITY_PUBLISH_VOTE_POST_SUCCESS_RESULT_CODE= 83;    //发布投票帖子成功
    int SUNCOMMUNITY_REQUST_PUBLISH_VOTE_POST = 85;         //请求发布投票类型的帖子

    int SUNCOMMUNITY_OPEN_POST_REQUEST_CODE = 91;          //打开帖子
    int POSTACTIVITY_DELETE_POST_SUCCESS_RESULT_CODE = 92;       //是发帖人 成功删除一个帖子
    int PUBLISH_POST_EDIT_THEME_SUCCESS_CODE = 101;

    int POST_ACTIVITY_WANT_REPLY_REQUEST_CODE = 110;

}
