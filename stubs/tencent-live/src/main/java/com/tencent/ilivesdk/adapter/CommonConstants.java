// Stand-in for Tencent iLiveSDK's CommonConstants: the audio categories the app passes.
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    public static final int Const_AudioCategory_Host = 0;
    public static final int Const_AudioCategory_Guest = 1;
}
