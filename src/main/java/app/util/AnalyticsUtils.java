package app.util;

/**
 * Records analytics events (to the log; no analytics service is configured).
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void onEvent(String eventId) {
        LogUtil.info("Analytics", eventId);
    }
}
