// Stand-in for Agora RTC 3.x's Constants: the codes the app uses.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CONNECTION_CHANGED_BANNED_BY_SERVER = 3;
    public static final int LOG_FILTER_INFO = 0x000f;
    public static final int LOG_FILTER_WARNING = 0x000e;
    public static final int LOG_FILTER_ERROR = 0x000c;
    public static final int LOG_FILTER_CRITICAL = 0x0008;
    public static final int RENDER_MODE_HIDDEN = 1;
}
