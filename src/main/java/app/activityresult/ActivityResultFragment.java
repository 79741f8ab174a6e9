/*
 * Starts screens with startActivityForResult and routes each result back, by request code, to a
 * callback or an Rx subject that was stored for that code. The callback methods store the callback
 * and launch at once. The request methods return a PublishSubject that stores itself and launches
 * only when something subscribes, so nothing starts until then. onActivityResult removes both
 * entries for the code and delivers the result to whichever exists, the callback first.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.quanevan.qingshuo.result.ResultInfo;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;

// 非ui的, 用于实现 startActivityForResult()
public class ActivityResultFragment extends Fragment {

    /**
     * Keyed by request code. A second launch with the same code replaces the earlier entry, so
     * only the latest callback or subject gets the result.
     */
    public Map<Integer, ActivityResultCallback> callbacks = new ArrayMap<>();
    public Map<Integer, Subject<ResultInfo>> subjects = new ArrayMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps both maps through a configuration change, so a result that
        // arrives after rotation still finds its entry.
        setRetainInstance(true);
    }

    public Observable<ResultInfo> requestResult(Intent intent, int requestCode) {
        Subject<ResultInfo> subject = PublishSubject.create();
        // Storing the subject and launching in doOnSubscribe puts the subject in the map before
        // any result can return. Each subscription launches the activity again.
        return subject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                subjects.put(requestCode, subject);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    public Observable<ResultInfo> requestResultClass(Class<?> activityClass, int requestCode) {
        Subject<ResultInfo> subject = PublishSubject.create();
        return subject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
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
        // remove rather than get, so each stored entry is used at most once.
        ActivityResultCallback callback = callbacks.remove(requestCode);
        if (callback != null)
            callback.onResult(new ResultInfo(requestCode, resultCode, data));

        Observer<ResultInfo> subscriber = subjects.remove(requestCode);
        if (subscriber != null) {
            subscriber.onNext(new ResultInfo(requestCode, resultCode, data));
            // The stream completes after its single result. A code with no stored entry is
            // ignored.
            subscriber.onComplete();
        }
    }
}
