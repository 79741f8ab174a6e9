/*
 * Drives the bank-card binding screen through three server calls: looking up the bank name for a
 * card number, sending an SMS verification code, and submitting the binding. Each call builds a
 * parameter map containing App.token, applies AsyncCall and bindOnDestroy so the subscription ends
 * with the presenter, and reports back through mView. Only searchBankcard keeps its subscription,
 * so that a newer lookup cancels the previous one. getCode opens a loading dialog and closes it in
 * onFinish, while bind closes a loading dialog that it does not open itself.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.module.mine.contract.BindBankcardContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡
 */
public class BindBankcardPresenterImpl extends BindBankcardContract.Presenter{

    /**
     * The subscription of the most recent searchBankcard call, captured in onSubscribe. No other
     * method reads or writes it.
     */
    private Disposable disposable;

    @Override
    public void searchBankcard(String bankCardNo) {
        // Disposing an unfinished earlier lookup first means a slow response for an old card
        // number cannot replace the bank name shown for a newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("bankCardNo", bankCardNo);
        // The token is sent both inside the map and as separate arguments with App.headToken,
        // which is the same pattern bind uses.
        HttpUtils.compat().searchBankcard(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineBankcardBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured before any response arrives, so the next searchBankcard call
                        // can cancel this request while it is still in flight.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(MineBankcardBean data, String message) {
                        // Only the bank name reaches the view; the rest of MineBankcardBean is
                        // dropped.
                        mView.onSearchBankcard(data.getBankName());
                    }

                    // Left empty because searchBankcard never shows a loading dialog.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getCode(String mobile) {
        // The dialog opened here is closed in onFinish.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mobile", mobile);
        map.put("type", 5);
        HttpUtils.compat()
                .getMessageCode(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        mView.showToast("发送成功，请注意查收");
                        // The countdown starts only after the server has accepted the request, so
                        // a failed send leaves the resend control untouched.
                        mView.startCountCode();
                    }
                });
    }

    @Override
    public void bind(String name, String identityNo, String bankCardNo, String mobile, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mobile", mobile);
        map.put("checkCode", code);
        map.put("name", name);
        map.put("identityNo", identityNo);
        map.put("bankCardNo", bankCardNo);
        HttpUtils.compat().bindBankcard(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        mView.onBindSuccess();
                        // Posts the "refresh_mine_bankcard" tag so that any listener registered
                        // for it can reload the card list after a successful binding.
                        EventHelper.postByTag("refresh_mine_bankcard");
                    }

                    // Overridden to show the raw exception message as a toast and to close the
                    // loading dialog on this error path.
                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(e.getMessage());
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
