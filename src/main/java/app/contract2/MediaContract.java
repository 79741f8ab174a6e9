/*
 * Pairs a media view, told when media is ready or has failed, with an abstract presenter bound to
 * that view that loads, saves, shares and uploads media.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface MediaContract {
    interface MediaView extends MvpContract.MvpView {
        void onMediaReady();
        void onMediaError();
    }
    abstract class MediaPresenter extends BasePresenter<MediaView> {
        public abstract void loadMedia(int kind, String userid);
        public abstract void saveMedia(int kind, String userid, String name);
        /**
         * Takes the target platform as a Umeng SHARE_MEDIA value plus a string map of parameters.
         */
        public abstract void shareMedia(SHARE_MEDIA media, Map<String, String> params);
        public abstract void uploadMedia(int kind, String localPath, String json, String type);
    }
}
