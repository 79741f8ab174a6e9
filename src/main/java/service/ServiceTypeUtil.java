/*
 * Static helpers that map integer and string codes from orders to constants and labels. Several
 * methods are plain aliases of others.
 */
package service;

import android.util.Log;

import app.constants.ConsultConstants;

/**
 * Service type helpers for orders: the order type id maps to a ConsultType, the method id to the
 * form of the service, and sources 0, 4, 5 and 6 are orders from outside shops.
 */
public class ServiceTypeUtil {

    public static ConsultConstants.ConsultType getConsultType(int type) {
        // A linear search over ConsultType.getAll(); the first type whose id matches is returned.
        for (ConsultConstants.ConsultType t : ConsultConstants.ConsultType.getAll()) {
            if (t.getId() == type) {
                return t;
            }
        }
        // Unknown ids return null, so callers must handle a missing type.
        return null;
    }

    public static ConsultConstants.ConsultType getServiceType(int type) {
        return getConsultType(type);
    }

    public static ConsultConstants.ConsultType fromType(int type) {
        return getConsultType(type);
    }

    public static String getMethodName(int methodId) {
        switch (methodId) {
            case 1:
                return "视频咨询";
            case 2:
                return "电话咨询";
            case 3:
                return "文字咨询";
            case 4:
                return "语音咨询";
            case 5:
                return "倾诉";
            // Any other id, including 0 and negatives, gets this generic label instead of failing.
            default:
                return "视频";
        }
    }

    public static String getServiceTypeName(int methodId) {
        return getMethodName(methodId);
    }

    public static boolean isThirdPartySource(String source) {
        // Constant-first equals makes a null source return false; only the exact strings match, so
        // "04" does not.
        return "0".equals(source) || "4".equals(source) || "5".equals(source) || "6".equals(source);
    }

    public static boolean isFilterTime(String source) {
        return isThirdPartySource(source);
    }

    /**
     * Only logs the source; nothing is stored.
     */
    public static void reportSource(String source) {
        Log.d("ServiceTypeUtil", "order source " + source);
    }
}
