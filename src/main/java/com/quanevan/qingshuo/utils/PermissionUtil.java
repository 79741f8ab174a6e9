/*
 * Asks AppOpsManager, through the reflective checkOpNoThrow, whether operation 10021 is allowed
 * for this app's uid and package, and treats any reflection failure as not allowed.
 */
package com.quanevan.qingshuo.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

import java.lang.reflect.Method;

public class
PermissionUtil {
	private static final String TAG = "";

	private boolean isAllowed(Activity activity) {
		AppOpsManager aom = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
		try {
			// 通过反射调用 checkOpNoThrow 查询操作 10021 的授权状态
			Method method = aom.getClass().getMethod("checkOpNoThrow",
					new Class[]{int.class, int.class, String.class});
			// The int result is unboxed from invoke. The package name comes from ContextUtil, not
			// from the passed activity.
			int result = (Integer) method.invoke(aom, new Object[]{10021, android.os.Process.myUid(), ContextUtil.getPackageName()});
			// Only MODE_ALLOWED counts as granted; every other mode returns false.
			return result == AppOpsManager.MODE_ALLOWED;
		} catch (Exception e) {
			// A missing method, an access error or a failure inside the call is logged and falls
			// through to false.
			Logger.e(TAG, "not support");
		}

		return false;
	}
}
