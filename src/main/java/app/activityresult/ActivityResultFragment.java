package app.activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.quanevan.qingshuo.result.ResultInfo;

import bf.c_2;

import df.g_2;

import io.reactivex.subjects.e_2;
import io.reactivex.subjects.i_2;

import java.util.Map;

import we.b0_2;
import we.i0_2;

// 非ui的, 用于实现 startActivityForResult()
public class ActivityResultFragment extends Fragment {

    /**
     * Keyed by request code. A second request with the same code replaces the earlier entry, which
     * then never gets a result.
     */
    public Map<Integer, ActivityResultCallback> callbacks = new ArrayMap<>();
    public Map<Integer, i_2<ResultInfo>> subjects = new ArrayMap<>();

    @Override
    public void D5(Bundle savedInstanceState) {
        super.D5(savedInstanceState);
        f7(true);
    }

    public b0_2<ResultInfo> requestResult(Intent intent, int requestCode) {
        i_2<ResultInfo> subject = e_2.g();
        // Starting on subscribe means each subscription registers the subject and launches the
        // activity again.
        return subject.doOnSubscribe(new g_2<c_2>() {
            @Override
            public void accept(c_2 disposable) {
                subjects.put(requestCode, subject);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    public b0_2<ResultInfo> requestResultClass(Class<?> activityClass, int requestCode) {
        i_2<ResultInfo> subject = e_2.g();
        return subject.doOnSubscribe(new g_2<c_2>() {
            @Override
            public void accept(c_2 disposable) {
                subjects.put(requestCode, subject);
                startActivityForResult(new Intent(getContext(), activityClass), requestCode);
            }
        });
    }

    public void launchForCallback(Intent intent, int requestCode, ActivityResultCallback callback) {
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    public void launchClassForCallback(Class<?> activityClass, int requestCode, ActivityResultCallback callback) {
        callbacks.put(requestCode, callback);
        startActivityForResult(new Intent(getContext(), activityClass), requestCode);
    }

    /**
     * 1.返回结果先交给回调
     * 2.再通过对应的 subject 发送出去
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Entries are removed before delivery, so each request is answered once. A result with no
        // pending entry is ignored.
        ActivityResultCallback callback = callbacks.remove(requestCode);
        if (callback != null)
            callback.onResult(new ResultInfo(requestCode, resultCode, data));

        i0_2<ResultInfo> subscriber = subjects.remove(requestCode);
        if (subscriber != null) {
            // The stream emits exactly one ResultInfo and then completes.
            subscriber.onNext(new ResultInfo(requestCode, resultCode, data));
            subscriber.onComplete();
        }
    }
}
