// Stand-in for Tencent IM's V2TIMManager: in-process, no server; login state, store and callbacks posted to the main looper.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();

    private Handler handler;
    Context context;
    private String loginUser;
    private V2TIMGroupListener groupListener;

    /** Every message of this process, oldest first. */
    final List<V2TIMMessage> messages = new ArrayList<>();
    /** Group id to the ids of its members. */
    final Map<String, Set<String>> groups = new LinkedHashMap<>();
    /** login user + conversation id to draft text. */
    final Map<String, String> drafts = new HashMap<>();
    /** User id to the profile fields set for that user. */
    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private boolean profilesRead;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    /**
     * sdkAppID and config are ignored, onConnectSuccess is posted without any server, and no other
     * call here checks that this ran.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        this.context = context == null ? null : context.getApplicationContext();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    /**
     * userSig is ignored: any non-empty userID logs in at once, replacing a user already logged
     * in, with no server check.
     */
    public void login(String userID, String userSig, final V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (this) {
            loginUser = userID;
        }
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        succeed(callback);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * Never reports V2TIM_STATUS_LOGINING, since login completes at once.
     */
    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public synchronized void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    /**
     * An unknown groupID creates the group with this user in it, where the real SDK fails; joining
     * twice succeeds and posts onMemberEnter again.
     */
    public void joinGroup(final String groupID, String message, V2TIMCallback callback) {
        final String user = getLoginUser();
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        final V2TIMGroupListener listener;
        synchronized (this) {
            Set<String> members = groups.get(groupID);
            if (members == null) {
                members = new LinkedHashSet<>();
                groups.put(groupID, members);
            }
            members.add(user);
            listener = groupListener;
        }
        succeed(callback);
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
                    entered.add(new V2TIMGroupMemberInfo(user));
                    listener.onMemberEnter(groupID, entered);
                }
            });
        }
    }

    /**
     * Needs no login, succeeds even for an unknown group or a non-member, and posts no
     * onMemberLeave.
     */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = getLoginUser();
        synchronized (this) {
            Set<String> members = groups.get(groupID);
            if (members != null) {
                members.remove(user);
            }
        }
        succeed(callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "userIDList is null");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            result.add(profile(id));
        }
        succeed(callback, result);
    }

    /** The logged-in user's profile: the fields set in info replace the stored ones. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = getLoginUser();
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "info is null");
            return;
        }
        setUserInfo(user, info);
        succeed(callback);
    }

    /**
     * Stand-in only: the profile another user set, as the server would hold it (a run or a test
     * gives it); the fields set in info replace the stored ones.
     */
    public synchronized void setUserInfo(String userID, V2TIMUserFullInfo info) {
        V2TIMUserFullInfo stored = profiles.get(userID);
        if (stored == null) {
            stored = new V2TIMUserFullInfo(userID);
            profiles.put(userID, stored);
        }
        if (info.nickName != null) {
            stored.nickName = info.nickName;
        }
        if (info.faceUrl != null) {
            stored.faceUrl = info.faceUrl;
        }
        if (info.selfSignature != null) {
            stored.selfSignature = info.selfSignature;
        }
    }

    /**
     * Stand-in only: a run gives other users' profiles in the JSON file that the system property
     * qingshuo.im.profiles names, {"m7": {"nickName": "..", "faceUrl": "..", "selfSignature": "7-2"}}.
     */
    private void readProfiles() {
        profilesRead = true;
        String file = System.getProperty("qingshuo.im.profiles");
        if (file == null) {
            return;
        }
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> ids = all.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject given = all.getJSONObject(id);
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.nickName = given.optString("nickName", null);
                info.faceUrl = given.optString("faceUrl", null);
                info.selfSignature = given.optString("selfSignature", null);
                setUserInfo(id, info);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("qingshuo.im.profiles: " + file, e);
        }
    }

    /** A copy of the stored profile of userID, or one that holds only the id. */
    synchronized V2TIMUserFullInfo profile(String userID) {
        if (!profilesRead) {
            readProfiles();
        }
        V2TIMUserFullInfo copy = new V2TIMUserFullInfo(userID);
        V2TIMUserFullInfo stored = profiles.get(userID);
        if (stored != null) {
            copy.nickName = stored.nickName;
            copy.faceUrl = stored.faceUrl;
            copy.selfSignature = stored.selfSignature;
        }
        return copy;
    }

    void post(Runnable runnable) {
        Handler h;
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            h = handler;
        }
        h.post(runnable);
    }

    void succeed(final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    <T> void succeed(final V2TIMValueCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
