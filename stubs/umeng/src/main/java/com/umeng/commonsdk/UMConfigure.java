// Stand-in for Umeng common's UMConfigure (the served build fails bytecode verification under Robolectric): settings kept, nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    static boolean logEnabled;
    static boolean encryptEnabled;
    static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
