/*
 * Reports whether an app-ops check passes for this app by calling the hidden checkOpNoThrow
 * through reflection with the process uid and package name.
 */
package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

import java.lang.reflect.Method;

public class PermissionChecker {
    public static final String EMPTY_MESSAGE = "";

    /**
     * 通过 AppOpsManager 检查 op 10021 是否被允许
     */
    public final boolean isNotificationAllowed(Activity activity) {
        AppOpsManager ops = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        //checkOpNoThrow(int, int, String) 是隐藏方法, 这里通过反射拿到值
        try {
            int opsCode = 10021;
            Class<?> opsClass = ops.getClass();
            Method method = opsClass.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            Object result = method.invoke(ops, opsCode, android.os.Process.myUid(), ContextUtil.getPackageName());
            int mode = (Integer) result;
            // Only MODE_ALLOWED counts as allowed; every other mode returns false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any exception, such as the method being missing on the device, is logged with an
            // empty tag and treated as not allowed.
            LogUtil.errorWithTag(EMPTY_MESSAGE, "not support");
            return false;
        }
    }
}
