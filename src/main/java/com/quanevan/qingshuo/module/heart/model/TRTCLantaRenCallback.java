package com.quanevan.qingshuo.module.heart.model;

/**
 * Results of voice room actions; code 0 means success.
 */
public class TRTCLantaRenCallback {

    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
