/*
 * Has no instances, and getVerName passes the library's version name straight through.
 */
package com.quanevan.qingshuo.utils;

import app.util.AppUtil;

/**
 * App version (see app.util.AppUtil).
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getVerName() {
        return AppUtil.getVersionName();
    }
}
