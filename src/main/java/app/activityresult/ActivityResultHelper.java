/*
 * Gives a FragmentActivity one entry point for launching screens for a result. It finds or
 * attaches the ActivityResultFragment under a fixed tag and forwards every launch to it. Because
 * the lookup is by tag, every helper created for the same activity shares one fragment, along with
 * its pending callbacks and subjects.
 */
package app.activityresult;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.result.ResultInfo;

import io.reactivex.Observable;

public final class ActivityResultHelper {

    /**
     * Fragment tag. Any fragment already stored under this tag is cast to ActivityResultFragment,
     * so no other fragment may use it.
     */
    public static final String TAG = "ActivityResultManager";

    public ActivityResultFragment fragment;

    public ActivityResultHelper(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);

        if (fragment == null) {
            this.fragment = new ActivityResultFragment();
            // commitAllowingStateLoss lets the add go through even after state has been saved.
            // executePendingTransactions then runs it at once, so the fragment is already added
            // when a launch follows the constructor.
            fm.beginTransaction().add(this.fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        } else {
            this.fragment = (ActivityResultFragment) fragment;
        }
    }

    /**
     * ActivityResultManager Entrance
     *
     * @param activity 不能为空
     */
    public static ActivityResultHelper create(@NonNull FragmentActivity activity) {
        return new ActivityResultHelper(activity);
    }

    /**
     *
     * 1.返回结果在 fragment -> onActivityResult() 中触发回调
     * 2.内部再发送出去
     */
    public Observable<ResultInfo> launchForResult(@NonNull Intent intent, int requestCode) {
        // The returned Observable is cold: the activity starts only when it is subscribed to.
        return fragment.requestResult(intent, requestCode);
    }

    /**
     * 直接启动Activity
     *
     * @param activityClass Activity类名
     * @param requestCode   请求码, 用于区分不同的返回Activity
     */
    public Observable<ResultInfo> launchClassForResult(@NonNull Class<?> activityClass, int requestCode) {
        return fragment.requestResultClass(activityClass, requestCode);
    }

    public void launchForCallback(@NonNull Intent intent, int requestCode, @NonNull ActivityResultCallback callback) {
        fragment.launchForCallback(intent, requestCode, callback);
    }

    public void launchClassForCallback(@NonNull Class<?> activityClass, int requestCode, @NonNull ActivityResultCallback callback) {
        fragment.launchClassForCallback(activityClass, requestCode, callback);
    }
}
