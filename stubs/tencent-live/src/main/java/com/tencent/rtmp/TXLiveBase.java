// Stand-in for Tencent LiteAV's TXLiveBase: global log settings, kept for reading back.
package com.tencent.rtmp;

public class TXLiveBase {
    static boolean consoleEnabled;
    static int logLevel;

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
