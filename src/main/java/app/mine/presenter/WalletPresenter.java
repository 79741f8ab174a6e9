/*
 * Feeds a wallet screen: loadBankcards combines the bound-card and balance requests with zip and
 * hands both results to the view as one pair, and bindBankcard submits a withdrawal of the given
 * cash amount. A successful withdrawal sets a flag that makes detach post the refresh_mine_asset
 * tag, so the asset refresh event goes out when the presenter is detached, not at the moment of
 * success.
 */
package app.mine.presenter;

import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;

import java.util.HashMap;
import java.util.Map;

import mine.contract.BankcardAdd;
import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.FormatUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import androidx.core.util.Pair;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

public class WalletPresenter extends BankcardAdd.BankcardAddPresenter {

    /**
     * Set after any successful withdrawal and never cleared here, so one success is enough for
     * detach to post the refresh tag.
     */
    public boolean refreshOnDetach;

    @Override
    public void loadBankcards() {
        view.showLoading(null);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);

        // zip emits only when both requests have answered; if either ends in an error the whole
        // load goes to onError and nothing is shown.
        Observable.zip(
                ApiManager.getVideoService().getMyBankcard(map, App.token, App.headToken)
                , ApiManager.getVideoService().getBalance(map, App.token, App.headToken)
                , new BiFunction<ResponseCompat<MineBankcardBean>, ResponseCompat<MineAssetBean>, Pair<MineBankcardBean, MineAssetBean>>() {
                    @Override
                    public Pair<MineBankcardBean, MineAssetBean> apply(ResponseCompat<MineBankcardBean> bankcardBeanResponseCompat, ResponseCompat<MineAssetBean> assetBeanResponseCompat) {
                        MineBankcardBean bankcardBean = null;
                        // The card counts as bound only with code 200, non-null data and a
                        // non-empty bank name; otherwise the pair's first value is null, and the
                        // view has to handle that.
                        if (bankcardBeanResponseCompat.getCode() == 200
                                && bankcardBeanResponseCompat.getData() != null
                                && !TextUtils.isEmpty(bankcardBeanResponseCompat.getData().getBankName())) {
                            bankcardBean = bankcardBeanResponseCompat.getData();
                        }

                        MineAssetBean assetBean = null;
                        // A non-200 asset response also becomes null, so the view can receive a
                        // pair with one or both values null; a valid card with a failed balance
                        // yields (card, null).
                        if (assetBeanResponseCompat.getCode() == 200) {
                            assetBean = assetBeanResponseCompat.getData();
                        }

                        return new Pair<>(bankcardBean, assetBean);
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Pair<MineBankcardBean, MineAssetBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Pair<MineBankcardBean, MineAssetBean> pair) {

                        view.dismissLoading();

                        view.showBankcardAndAsset(pair);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void bindBankcard(final double amount) {
        view.showLoading(null);

        Map<String, Object> map = new HashMap<>();
        map.put("cash", amount);
        map.put("clientType", "ANDROID");

        ApiManager.getVideoService().applyWithdraw(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String message) {

                        refreshOnDetach = true;

                        // The amount shown is the requested amount formatted by FormatUtils, not a
                        // value taken from the response.
                        view.showBindResult(FormatUtils.formatTwoDecimals(amount));
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void detach() {
        // The base detach runs first, then the refresh tag is posted if a withdrawal succeeded
        // during this presenter's life.
        super.detach();

        if (refreshOnDetach) {
            //发送刷新资产事件
            EventPoster.postTag("refresh_mine_asset");
        }
    }

}
