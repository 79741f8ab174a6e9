// Stand-in for Tencent IM's V2TIMMessageManager: messages are kept in this process and handed to the listeners of their receiver.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessageManager {
    private static final AtomicLong SEQ = new AtomicLong();
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    /**
     * The image is never uploaded; the element keeps the local path, whereas the SDK uploads the
     * file when the message is sent.
     */
    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath, nextID("img")));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration, nextID("snd")));
    }

    /**
     * priority and onlineUserOnly are ignored, so an online-only message is still stored and
     * appears in history; success comes with progress 100 at once, and nothing goes over a
     * network.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String user = im.getLoginUser();
        if (message == null || (isEmpty(receiver) && isEmpty(groupID))) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no message or no receiver");
            return null;
        }
        if (user == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        message.msgID = nextID("msg");
        message.sender = user;
        message.receiver = isEmpty(groupID) ? receiver : null;
        message.groupID = isEmpty(groupID) ? null : groupID;
        message.offlinePushInfo = offlinePushInfo;
        store(message);
        if (callback != null) {
            im.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                }
            });
        }
        if (user.equals(message.receiver)) {
            deliver(message);
        }
        return message.msgID;
    }

    /**
     * Stand-in only: a message from another user reaches this process as if from the server. It is
     * stored and handed to the listeners when the logged-in user receives it.
     */
    public String receiveMessage(V2TIMMessage message, String senderID, String receiverID, String groupID) {
        message.msgID = nextID("msg");
        message.sender = senderID;
        message.receiver = isEmpty(groupID) ? receiverID : null;
        message.groupID = isEmpty(groupID) ? null : groupID;
        store(message);
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user != null && !user.equals(senderID) && (user.equals(message.receiver) || isMember(groupID, user))) {
            deliver(message);
        }
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, null, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(null, groupID, count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(userID, null, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(null, groupID, callback);
    }

    /**
     * No listener learns of the revoke here, unlike the SDK, which sends it through the server to
     * the other side; only this object's status changes.
     */
    public void revokeMessage(final V2TIMMessage message, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (message == null || message.msgID == null || !message.isSelf()) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "only a sent message of the logged-in user can be revoked");
            return;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        im.succeed(callback);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (message != null && im.messages.remove(message)) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
            }
        }
        im.succeed(callback);
    }

    /**
     * groupID and opt are ignored and the callback always succeeds, so group messages are
     * delivered just as before, unlike the SDK, which applies the option.
     */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        V2TIMManager.getInstance().succeed(callback);
    }

    private void store(V2TIMMessage message) {
        V2TIMManager im = V2TIMManager.getInstance();
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        synchronized (im) {
            im.messages.add(message);
        }
    }

    private void deliver(final V2TIMMessage message) {
        V2TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMAdvancedMsgListener listener : listeners) {
                    listener.onRecvNewMessage(message);
                }
            }
        });
    }

    private void history(String userID, String groupID, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String user = im.getLoginUser();
        if (user == null) {
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (im) {
            int end = lastMsg == null ? im.messages.size() : im.messages.indexOf(lastMsg);
            if (end < 0) {
                end = im.messages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                V2TIMMessage m = im.messages.get(i);
                if (belongsTo(m, user, userID, groupID)) {
                    result.add(m);
                }
            }
        }
        im.succeed(callback, result);
    }

    private void markRead(String userID, String groupID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String user = im.getLoginUser();
        if (user == null) {
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (im) {
            for (V2TIMMessage m : im.messages) {
                if (belongsTo(m, user, userID, groupID)) {
                    m.readBy.add(user);
                }
            }
        }
        im.succeed(callback);
    }

    /** Whether the message is in the chat of the given user with userID, or in group groupID, and the user has not deleted it. */
    static boolean belongsTo(V2TIMMessage m, String user, String userID, String groupID) {
        if (m.deletedBy.contains(user)) {
            return false;
        }
        if (groupID != null) {
            return groupID.equals(m.groupID);
        }
        return m.groupID == null && userID != null
                && ((user.equals(m.sender) && userID.equals(m.receiver)) || (userID.equals(m.sender) && user.equals(m.receiver)));
    }

    static boolean isMember(String groupID, String user) {
        if (isEmpty(groupID)) {
            return false;
        }
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            return im.groups.containsKey(groupID) && im.groups.get(groupID).contains(user);
        }
    }

    static String nextID(String prefix) {
        return prefix + "-" + System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A message's file is already on this machine: "downloading" copies it to the asked path. */
    static void copyFile(String from, String to, final V2TIMDownloadCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        final File src = from == null ? null : new File(from);
        if (src == null || !src.isFile() || to == null) {
            if (callback != null) {
                im.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "file not found");
                    }
                });
            }
            return;
        }
        try {
            File dst = new File(to);
            if (!dst.getCanonicalPath().equals(src.getCanonicalPath())) {
                if (dst.getParentFile() != null) {
                    dst.getParentFile().mkdirs();
                }
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
        } catch (final IOException e) {
            if (callback != null) {
                im.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, e.getMessage());
                    }
                });
            }
            return;
        }
        if (callback != null) {
            im.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(new V2TIMElem.V2ProgressInfo(src.length(), src.length()));
                    callback.onSuccess();
                }
            });
        }
    }
}
