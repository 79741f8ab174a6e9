// Stand-in for Tencent IM 4.x's TIMMessageListener; return true to stop later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
