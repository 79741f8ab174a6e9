/*
 * Fetches the user's coupon list in one request, passes its records to the view and dismisses the
 * loading indicator in onFinish. The query always asks for page 1 with a limit of 100, and the
 * hasUsed and type arguments decide which optional filters are added.
 */
package pour.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.pour.bean.CouponBean;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.heart.contract.CouponListContract;
import app.network.transform.IoMainTransformer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CouponListPresenter extends CouponListContract.Presenter {
    @Override
    public void loadCoupons(boolean hasUsed,int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage",1);
        params.put("limit",100);
        // A type of 0 leaves the type field out, so type 3 sends type=3 while 0 sends no type
        // filter.
        if (type != 0) {
            params.put("type",type);
        }
        // hasUsed true adds status=0, while false sends no status field at all.
        if (hasUsed) {
            params.put("status",0);
        }
        ApiManager.getVideoService().getUserCouponList(params,App.token, App.headToken).compose(new IoMainTransformer<>())
                .compose(bindLifecycle()).subscribe(new HttpCallbackCompat<CouponBean>() {
            @Override
            public void onFinish() {
                view.dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CouponBean data, String message) {
                view.showCoupons(data.getRecords());
            }
        });
    }
}
