// Stand-in for the Hyphenate chat SDK's client. The chat service runs in this process and keeps
// its accounts, contacts, groups and messages in memory; nothing leaves the machine. A user name
// gets its password on its first login, and later logins must give the same password.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    // The service side: one set for everyone on this device.
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, Set<String>> contacts = new HashMap<>();
    final Map<String, Set<String>> blackLists = new HashMap<>();
    final Map<String, EMGroup> groups = new LinkedHashMap<>();
    final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** Friend requests waiting for an answer: user asked to requester to reason. */
    final Map<String, Map<String, String>> requests = new HashMap<>();
    /** Requests and answers not yet handed to the user's contact listener: {kind, from, reason}. */
    final Map<String, List<String[]>> notices = new HashMap<>();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMClient");
        t.setDaemon(true);
        return t;
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private Context context;
    private EMOptions options = new EMOptions();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** A new application (a new process) starts with a new service and the login it saved. */
    public synchronized void init(Context context, EMOptions options) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            passwords.clear();
            contacts.clear();
            blackLists.clear();
            groups.clear();
            conversations.clear();
            requests.clear();
            notices.clear();
            chatManager.listeners.clear();
        }
        this.context = app;
        this.options = options == null ? new EMOptions() : options;
        currentUser = this.options.getAutoLogin() ? prefs().getString("user", null) : null;
    }

    public Context getContext() {
        return context;
    }

    /** Runs off the caller's thread and answers on the SDK's own thread, as the SDK does. */
    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(() -> {
            int code = 0;
            String error = null;
            synchronized (EMClient.this) {
                String known = passwords.get(username);
                if (TextUtils.isEmpty(username)) {
                    code = 101;
                    error = "username is invalid";
                } else if (TextUtils.isEmpty(password)) {
                    code = 102;
                    error = "password is invalid";
                } else if (currentUser != null) {
                    code = 200;
                    error = "User is already login";
                } else if (known != null && !known.equals(password)) {
                    code = 202;
                    error = "username or password is wrong";
                } else {
                    // An unknown name becomes a new account here, while the SDK refuses a name
                    // that was never registered.
                    passwords.put(username, password);
                    currentUser = username;
                    if (context != null && options.getAutoLogin()) {
                        prefs().edit().putString("user", username).apply();
                    }
                }
            }
            if (code == 0) {
                contactManager.deliver(username);
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        });
    }

    /**
     * unbindToken is ignored here, since no push token is ever bound. The SDK unbinds the device's
     * push token when it is true.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        worker.execute(() -> {
            synchronized (EMClient.this) {
                currentUser = null;
                if (context != null) {
                    prefs().edit().remove("user").apply();
                }
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The service is in this process, so a logged-in client is always connected. */
    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /** The logged-in user, or error 201 for calls that need one. */
    synchronized String requireUser() throws HyphenateException {
        if (currentUser == null) {
            throw new HyphenateException(201, "User is not logged in");
        }
        return currentUser;
    }

    Set<String> setOf(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(user, set);
        }
        return set;
    }

    synchronized List<String> listOf(Map<String, Set<String>> map, String user) {
        return user == null || !map.containsKey(user) ? new ArrayList<String>() : new ArrayList<>(map.get(user));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hyphenate_client", Context.MODE_PRIVATE);
    }
}
