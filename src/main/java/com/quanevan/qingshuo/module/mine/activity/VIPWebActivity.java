/*
 * Shows a VIP page in a web view and lets that page trigger a discounted VIP purchase through
 * PaymentPresenter. start posts WebParams under the "web" tag, and onEventReceived stores them and
 * loads the page through onReload. The "vipDiscountPage" bridge handler parses the page's JSON,
 * applies the coupon and then requests the VIP purchase. Of the AssetOverviewView callbacks, only
 * showBalance acts.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.mine.presenter.PaymentPresenter;
import app.util.ActivityNavigator;
import app.util.EmptyUtils;
import app.util.StatusBarUtils;
import app.web.WebParams;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.CustomWebView;

import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

import mine.contract.AssetOverview;

@SuppressLint("NonConstantResourceId")
public class VIPWebActivity extends MVPActivity<PaymentPresenter> implements AssetOverview.AssetOverviewView, CommonH5Layout.ReloadListener, CustomWebView.WebTitleListener {

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    /**
     * Null until a "web" event with WebParams arrives; onReload checks for it before loading.
     */
    public WebParams webParams;

    /**
     * Opens nothing when activity is null or loadUrl is empty. The title is stored in WebParams,
     * but this screen never shows it, since onReceivedTitle is empty and onEventReceived sets no
     * title.
     */
    public static void start(@Nullable Activity activity, @Nullable String title, @Nullable String loadUrl) {
        if (activity != null && !EmptyUtils.isEmpty(loadUrl)) {
            WebParams webParams = new WebParams();
            webParams.setTitle(title);
            webParams.setUrl(loadUrl);
            EventPoster.postSticky("web", webParams);
            ActivityNavigator.openActivityFromRight(activity, VIPWebActivity.class, true);
        }
    }

    /**
     * showAsset and showVipStatus ignore their data on this screen.
     */
    @Override
    public void showAsset(MineAssetBean data) {

    }

    @Override
    public void showVipStatus(VIPInfoBean data) {

    }

    /**
     * Any balance update is taken as a finished purchase: the balance value is ignored and only a
     * success toast is shown.
     */
    @Override
    public void showBalance(double balance) {
        showToast("VIP购买成功！");
    }

    @Override
    public void onReload() {
        // When isHtml is set, the url field holds markup loaded as data with no base URL;
        // otherwise it is loaded as an address.
        if (webParams != null) {
            if (webParams.isHtml()) {
                h5Layout.getWebview().loadDataWithBaseURL(null, webParams.getUrl(), "text/html", "UTF-8", null);
            } else {
                h5Layout.getWebview().loadUrl(webParams.getUrl());
            }
        }
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setLightStatusBar(this,true);
        // Colour 0 is the fully transparent ARGB value.
        StatusBarUtils.setStatusBarColor(this,0);
        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);
        h5Layout.getWebview().registerHandler("finishPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                finish();
            }
        });
        h5Layout.getWebview().registerHandler("vipDiscountPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The bridge data is JSON mapped onto BuyVipMessageBean; a malformed string makes
                // Gson throw here, before any presenter call.
                BuyVipMessageBean bvBean = new Gson().fromJson(data,BuyVipMessageBean.class);

                // The coupon is applied first; then a purchase is requested for the chosen member
                // config with price 0.0 and the page's pay way, with false and an empty string as
                // the last two arguments.
                presenter.applyCoupon(bvBean.getCouponId());

                VIPInfoBean vipInfo = new VIPInfoBean();
                vipInfo.setMemberConfigId(bvBean.getMemberConfigId());
                vipInfo.setPrice(0.0);
                presenter.applyVip(  vipInfo, bvBean.getPayWay(),false,"");
            }
        });
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only the "web" tag carrying WebParams is handled, and the page loads at once.
        if (event.tag.equals("web")) {
            Object body = event.body;
            if (body instanceof WebParams) {
                webParams = (WebParams) body;
                onReload();
            }
        }
    }
}
