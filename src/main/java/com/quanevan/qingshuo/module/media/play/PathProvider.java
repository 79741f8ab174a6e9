/*
 * Turns a record path into the one to play, delivered through a callback.
 */
package com.quanevan.qingshuo.module.media.play;

import com.quanevan.qingshuo.base.Callback;

public interface PathProvider {

    void onPathTransform(String path, Callback<String> callback);
}
