/*
 * Static helpers that start or finish activities with fixed slide animations, open the system
 * dialer, or open this app's details screen in system settings. Each transition helper calls
 * overridePendingTransition right after startActivity or finish, because the override only applies
 * to the transition that call just requested. The settings helpers launch from the application
 * context with a new-task flag. Most helpers return without doing anything when given a null
 * activity, context or class.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import java.util.List;

@SuppressWarnings("unused")
public final class ActivityNavigator {

    /**
     * Every member is static, so any attempt to construct an instance throws.
     */
    public ActivityNavigator() {
        throw new IllegalStateException();
    }

    public static void dialPhone(@Nullable Context context, @NonNull String phoneNumber) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is added to the tel: URI as given. ACTION_DIAL only fills in the dialer; the
        // user still has to place the call.
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static void finishActivityToLeft(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        // finish comes first so the override applies to this closing transition: the previous
        // screen slides in from the left while this one leaves to the right.
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void finishActivityToBottom(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    public static void openActivityFromRight(@Nullable Activity parent, @Nullable Class<?> child, boolean runAnimation) {
        if (parent == null || child == null) {
            return;
        }
        Intent intent = new Intent(parent, child);
        // NO_ANIMATION turns off the default window transition. When runAnimation is false, the
        // new screen therefore appears with no animation at all.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        parent.startActivity(intent);
        if (runAnimation)
            parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static boolean startActivityIfResolvable(@Nullable Context context, @Nullable Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // Starting an intent that no activity can handle throws ActivityNotFoundException, so the
        // handlers are queried first. The boolean result tells the caller whether anything was
        // launched.
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!resolves.isEmpty()) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static void openAppSettings() {
        String packageName = AppContextHolder.getAppContext().getPackageName();
        openAppDetailsSettings(packageName);
    }

    public static void openAppDetailsSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The application context is not an activity, so it can only start an activity in a new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String scheme = "package";
        Uri uri = Uri.fromParts(scheme, packageName, null);
        intent.setData(uri);
        AppContextHolder.getAppContext().startActivity(intent);
    }

    public static void openActivityFromBottom(@Nullable Activity parent, @Nullable Class<?> child) {
        if (parent == null || child == null) {
            return;
        }
        Intent intent = new Intent(parent, child);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        parent.startActivity(intent);
        // The parent is held in place by the keep animation while the child slides up over it.
        parent.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }
}
