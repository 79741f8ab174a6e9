// Stand-in for Tencent IM 4.x's TIMFriendshipManager: profiles carry only the id; a black list per logged-in user in this process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> result = new ArrayList<>();
        if (identifiers != null) {
            for (String id : identifiers) {
                result.add(new TIMUserProfile(id));
            }
        }
        post(callback, result);
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> result = new ArrayList<>();
        synchronized (this) {
            Set<String> set = blackList();
            for (String id : identifiers) {
                set.add(id);
                // Every id gets result code 0, and onError is never called. Unlike the SDK, no
                // per-id or server failure can reach the caller, in any of these black-list
                // methods.
                result.add(new TIMFriendResult(id, 0));
            }
        }
        post(callback, result);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> result = new ArrayList<>();
        synchronized (this) {
            Set<String> set = blackList();
            for (String id : identifiers) {
                set.remove(id);
                result.add(new TIMFriendResult(id, 0));
            }
        }
        post(callback, result);
    }

    public void getBlackList(TIMValueCallBack<List<TIMFriend>> callback) {
        List<TIMFriend> result = new ArrayList<>();
        synchronized (this) {
            for (String id : blackList()) {
                result.add(new TIMFriend(id));
            }
        }
        post(callback, result);
    }

    private Set<String> blackList() {
        // If getLoginUser gives null, String.valueOf turns it into the key "null", so the list
        // still works with nobody logged in. The SDK fails such calls when no user is logged in.
        String user = String.valueOf(V2TIMManager.getInstance().getLoginUser());
        Set<String> set = blackLists.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            blackLists.put(user, set);
        }
        return set;
    }

    private static <T> void post(final TIMValueCallBack<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }
}
