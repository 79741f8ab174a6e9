/*
 * Loads the bank card and asset data for the withdrawal screen in one combined request, and
 * submits withdrawals, driving the view's loading dialog, data display and success callback.
 * initData fires two requests together and hands the view a single pair once both answer. withdraw
 * posts the amount and, on success, sets a flag that detach reads later to post a refresh event.
 * Both request chains are composed with AsyncCall and bindOnDestroy before subscribing.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import androidx.core.util.Pair;
import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.module.mine.contract.WithdrawContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.FormatUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPresenterImpl extends WithdrawContract.Presenter {
    /**
     * Set true after any successful withdrawal and never reset, so detach posts at most one
     * refresh event however many withdrawals succeed.
     */
    private boolean withdraw;


    @Override
    public void initData() {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // zip emits only after both requests respond, pairing one bank card response with one
        // asset response; if either request errors, onError runs instead and no data reaches the
        // view.
        Observable.zip(HttpUtils.compat().getMineBankcardData(params, App.token, App.headToken),
                HttpUtils.compat().getMineAsset(params, App.token, App.headToken),
                new BiFunction<ResponseCompat<MineBankcardBean>, ResponseCompat<MineAssetBean>, Pair<MineBankcardBean, MineAssetBean>>() {
                    @Override
                    public Pair<MineBankcardBean, MineAssetBean> apply(ResponseCompat<MineBankcardBean> mineBankcardBeanResponseCompat, ResponseCompat<MineAssetBean> mineAssetBeanResponseCompat) throws Exception {
                        // The card is kept only on code 200 with non-null data and a non-empty
                        // bank name, otherwise null, e.g. a 200 response with an empty bank name
                        // still yields null; the asset needs only code 200, and its data may
                        // itself be null, so the view must handle nulls inside the pair.
                        MineBankcardBean cardData = mineBankcardBeanResponseCompat.getCode() == 200
                                && mineBankcardBeanResponseCompat.getData() != null
                                && !TextUtils.isEmpty(mineBankcardBeanResponseCompat.getData().getBankName()) ?
                                mineBankcardBeanResponseCompat.getData() : null;
                        MineAssetBean assetData = mineAssetBeanResponseCompat.getCode() == 200 ?
                                mineAssetBeanResponseCompat.getData() : null;

                        return new Pair<>(cardData, assetData);
                    }
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Pair<MineBankcardBean, MineAssetBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Pair<MineBankcardBean, MineAssetBean> mineBankcardBeanMineAssetBeanPair) {
                        mView.dismissLoadingDialog();
                        mView.showData(mineBankcardBeanMineAssetBeanPair);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on both the success and the error path.
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void withdraw(double price) {
        mView.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        // The amount is sent unformatted, while the success callback formats it for display.
        params.put("cash", price);
        params.put("clientType", "ANDROID");
        HttpUtils.compat().requestWithdraw(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Only a successful response sets the flag; a failed request leaves it
                        // false, so detach posts nothing.
                        withdraw = true;
                        mView.onWithdrawSuccess(FormatUtils.formatKeepTwo(price));
                    }
                });
    }

    @Override
    public void detach() {
        // Base detach runs first, then the event is posted by tag so subscribers to
        // refresh_mine_asset can reload after the balance changed.
        super.detach();
        if (withdraw) {
            EventHelper.postByTag("refresh_mine_asset");
        }
    }
}
