package com.lannelix.moeet;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.cache.UserCacheManager;
import com.lannelix.moeet.db.InviteMessgeDao;
import com.lannelix.moeet.db.UserDao;
import com.lannelix.moeet.domain.InviteMessage;
import com.lannelix.moeet.domain.RobotUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of the chat service: starts it, keeps the contact list and the chat settings,
 * and signs out of it.
 */
public class AppManager {
    /**
     * Created when the class loads, but context and model stay null until init runs, so getModel
     * returns null before that.
     */
    private static final AppManager INSTANCE = new AppManager();

    private Context appContext;
    private Model model;
    /** Read on the main thread and changed from worker threads too. */
    private final Map<String, EaseUser> contactList = new ConcurrentHashMap<>();
    /**
     * A plain HashMap, unlike contactList; it is emptied only when sign-out succeeds.
     */
    private final Map<String, RobotUser> robotUsers = new HashMap<>();
    /** Reset at start: no login and no contact sync has been done yet in this run. */
    private boolean loginFlag;
    private boolean syncFlag;

    /** The chat settings, kept in preferences "AppManager". */
    public static class Model {
        /**
         * Roaming and typing are read from prefs on each call, so a saved change shows at once.
         * The notify setting is read only once, here.
         */
        private final SharedPreferences prefs;
        private boolean notifyEnabled;

        Model(Context context) {
            prefs = context.getSharedPreferences("AppManager", Context.MODE_PRIVATE);
            // Notifications default to on until a false value is saved.
            notifyEnabled = prefs.getBoolean("notify", true);
        }

        /** Whether old messages are fetched from the server when a chat opens. */
        public boolean isMessageRoamingEnabled() {
            return prefs.getBoolean("message_roaming", false);
        }

        /** Whether "typing" is shown to the other side of a chat. */
        public boolean isTypingEnabled() {
            return prefs.getBoolean("typing", false);
        }
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Starts the chat service (main process only) and gives it the users' profiles. */
    public void init(WFApplication app) {
        // The application context, not an activity, is kept, because this object lives as long as
        // the process.
        appContext = app.getApplicationContext();
        model = new Model(appContext);
        EMOptions options = new EMOptions();
        // With auto login on, the service signs in again with the last account at start, and
        // isLoggedIn reflects that.
        options.setAutoLogin(true);
        // When init returns false, no profile provider or contact listener is set, but model is
        // already created.
        if (EaseUI.getInstance().init(app, options)) {
            EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                @Override
                public EaseUser getUser(String username) {
                    // While signed in, this can reach the chat server through getContactList.
                    return getUserInfo(username);
                }
            });
            // Friend requests and the answers to the user's own go to the requests list
            // (NewFriendsMsgActivity).
            EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                @Override
                public void onContactInvited(String username, String reason) {
                    saveInvite(username, reason, InviteMessage.InviteMessageStatus.BEINVITEED);
                }

                @Override
                public void onFriendRequestAccepted(String username) {
                    saveInvite(username, null, InviteMessage.InviteMessageStatus.BEAGREED);
                }

                @Override
                public void onFriendRequestDeclined(String username) {
                    saveInvite(username, null, InviteMessage.InviteMessageStatus.BEREFUSED);
                }
            });
        }
    }

    /**
     * Each event stores a new record. The reason is null for accepted and declined answers.
     */
    private void saveInvite(String from, String reason, InviteMessage.InviteMessageStatus status) {
        InviteMessage msg = new InviteMessage();
        msg.setFrom(from);
        msg.setReason(reason);
        msg.setStatus(status);
        new InviteMessgeDao(appContext).saveMessage(msg);
    }

    /** A contact, else a user known from the profile cache, else null. */
    private EaseUser getUserInfo(String username) {
        // getContactList syncs first, so while signed in this lookup waits on the server.
        EaseUser user = getContactList().get(username);
        if (user != null) {
            return user;
        }
        UserCacheManager.UserCacheInfo info = UserCacheManager.get(username);
        if (info == null) {
            return null;
        }
        // A user built from the cache is not added to contactList, so each call builds a new one.
        user = new EaseUser(username);
        user.setNickname(info.getNickName());
        user.setAvatar(info.getAvatarUrl());
        user.setUncid(info.getUniqueId());
        user.setAlias(info.getAlias());
        return user;
    }

    public Model getModel() {
        return model;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }

    /** Turns message notifications on or off for this run. */
    public void setNotifyEnabled(boolean enabled) {
        // This does not write prefs; call updateNotifySetting too for the change to outlast this
        // run.
        model.notifyEnabled = enabled;
    }

    /** Keeps the notification setting for the next runs. */
    public void updateNotifySetting(boolean enabled) {
        // apply() writes in the background, and the value for this run is left unchanged.
        model.prefs.edit().putBoolean("notify", enabled).apply();
    }

    /**
     * The chat contacts by user name. While signed in, the list is brought up to date with the
     * chat service and stored; if the service cannot be asked, the stored list is used. Names and
     * avatars come from the profile cache.
     */
    public Map<String, EaseUser> getContactList() {
        // Before init or while signed out, the in-memory map is returned as it is; it is empty
        // after sign-out.
        if (appContext == null || !isLoggedIn()) {
            return contactList;
        }
        UserDao dao = new UserDao(appContext);
        List<String> names;
        try {
            // This asks the server, so the calling thread blocks until it answers or fails.
            names = EMClient.getInstance().contactManager().getAllContactsFromServer();
        } catch (Exception e) {
            // The stored list is loaded only into an empty map, so a list already in memory is
            // kept as it is.
            if (contactList.isEmpty()) {
                contactList.putAll(dao.getContactList());
            }
            return contactList;
        }
        // Contacts no longer on the server are dropped. The ConcurrentHashMap iterator allows
        // removal while other threads change the map.
        Iterator<String> it = contactList.keySet().iterator();
        while (it.hasNext()) {
            // names.contains scans the list, so 500 contacts can cost up to 250,000 comparisons.
            if (!names.contains(it.next())) {
                it.remove();
            }
        }
        // Existing EaseUser objects are updated in place, so other holders of them see the new
        // name and avatar.
        for (String name : names) {
            EaseUser user = contactList.get(name);
            if (user == null) {
                user = new EaseUser(name);
                contactList.put(name, user);
            }
            UserCacheManager.UserCacheInfo info = UserCacheManager.get(name);
            // Without cache info, a user keeps its earlier name and avatar; a new user keeps none.
            if (info != null) {
                user.setNickname(info.getNickName());
                user.setAvatar(info.getAvatarUrl());
                user.setUncid(info.getUniqueId());
                user.setAlias(info.getAlias());
            }
        }
        // The list is stored after every successful server answer; that stored copy is what the
        // failure path falls back to.
        dao.saveContactList(contactList.values());
        return contactList;
    }

    public Map<String, RobotUser> getRobotUsers() {
        return robotUsers;
    }

    /** Signs out of the chat service and forgets the signed-in user's contacts. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // The lists are cleared only on success, so a failed sign-out leaves them in place.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                contactList.clear();
                robotUsers.clear();
                // The callback may be null, and each branch checks it.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}
