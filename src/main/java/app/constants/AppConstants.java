/*
 * Collects shared limits, result codes and key names as compile-time constants.
 */
package app.constants;

public final class AppConstants {
    public static final int REQUEST_TIMEOUT_SECONDS = 30;
    public static final int MAX_LIST_SIZE = 1000;
    /**
     * RESULT_OK_CODE is 0 and SUCCESS_CODE is 200, so a check against one of them never matches
     * the other.
     */
    public static final int RESULT_OK_CODE = 0;
    public static final int SUCCESS_CODE = 200;
    public static final String HEAD_TOKEN_KEY = "headToken";
    public static final String TOKEN_KEY = "token";
    public static final String DYNAMIC_DELETED_MESSAGE = "动态已被删除了哦";
}
