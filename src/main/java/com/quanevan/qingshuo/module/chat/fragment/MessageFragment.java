/*
 * Host for the messages tab: a status-bar spacer, a one-page view pager holding
 * ChatMessageFragment, and a coupon indicator. The coupon state is fetched from the video service
 * each time the fragment becomes visible while the user is logged in. Clicks open the
 * customer-service chat, the registration gift dialog or the publish screen. Tagged events switch
 * the pager page and toggle the unread-message dot. The views are injected by
 * MessageFragment_ViewBinding and must be bound before onViewCreated reads them.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.index.dialog.RegisterGiftDialog;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.bean.CouponInfo;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tui.PFTUITextView;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.analytics.TaggedEvent;
import app.ui.TitledFragmentPagerAdapter;
import app.network.transform.IoMainTransformer;
import app.util.DensityUtil;
import app.util.EditTextUtils;
import app.util.StatusBarUtils;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public class MessageFragment extends MVPFragment implements ViewPager.OnPageChangeListener {
    /**
     * These fields are assigned by MessageFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.status_fake_view)
    View statusFakeView;
    @BindView(R.id.tab_message)
    PFTUITextView tabMessage;
    @BindView(R.id.viewpager)
    DisableViewPager viewpager;
    @BindView(R.id.message_point)
    AppCompatImageView messagePoint;
    @BindView(R.id.img_get_coupon)
    ImageView imgGetCoupon;
    @BindView(R.id.img_coupon_number)
    TextView imgCouponNumber;

    /**
     * Applied to the pager at the end of onViewCreated and updated by the "message_pager" event.
     */
    public int currentPage = 0;

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs each time the fragment becomes visible, so the coupon indicator is refreshed on
        // every return to this tab, but only for a logged-in user.
        if (App.isLoggedIn()) {
            loadCouponInfo();
        }
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    public void loadCouponInfo() {
        // Sends an empty parameter map with the App tokens. IoMainTransformer delivers the result
        // on the main thread, bindUntilDestroy drops it once the fragment is destroyed, and only a
        // success updates the views.
        ApiManager.getVideoService().getPourCouponInfo(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>()).compose(bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<CouponInfo>() {
                    @Override
                    public void onSuccess(CouponInfo couponInfo, String message) {
                        showCouponInfo(couponInfo);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    public void showCouponInfo(CouponInfo couponInfo) {
        // There are three states. Not received shows the get-coupon image and hides the count.
        // Received with 0 hides both. Received with a positive count, for example 3, shows
        // "体验券X3".
        if (!couponInfo.isReceived()) {
            imgGetCoupon.setVisibility(View.VISIBLE);
            imgCouponNumber.setVisibility(View.GONE);
        } else {
            imgGetCoupon.setVisibility(View.GONE);
            if (couponInfo.getPourNum() == 0) {
                imgCouponNumber.setVisibility(View.GONE);
            } else {
                imgCouponNumber.setVisibility(View.VISIBLE);
                imgCouponNumber.setText("体验券X" + couponInfo.getPourNum());
            }
        }

    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sizes the spacer to the status-bar height so that the content starts below the status
        // bar.
        int heigit = StatusBarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams params = statusFakeView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = heigit;
        statusFakeView.setLayoutParams(params);
        statusFakeView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tabMessage.setSelected(true);
        // One page with a one-element title array whose entry is null; since onPageSelected styles
        // only position 0, adding pages would need matching tab handling there.
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(),
                new String[1],
                new Fragment[]{
                        new ChatMessageFragment()
                }));
        viewpager.addOnPageChangeListener(this);
        viewpager.setOffscreenPageLimit(1);
        // Enlarges the tab's touch area by DensityUtil.DP_12 beyond its visible bounds.
        EditTextUtils.expandTouchArea(tabMessage, DensityUtil.DP_12);
        super.onViewCreated(view, savedInstanceState);
        // Restores the page last set by a "message_pager" event, or 0 by default.
        viewpager.setCurrentItem(currentPage);
    }

    @OnClick({R.id.tab_message, R.id.btn_find_customer, R.id.img_get_coupon, R.id.img_coupon_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_message:
                viewpager.setCurrentItem(0);
                break;
            case R.id.btn_find_customer:
                // Fall back to the default service account when none is configured
                if (App.user.getCustomerServiceAccount() == null || App.user.getCustomerServiceAccount().equals("")) {
                    // The fallback branch breaks here, so the configured-account call below runs
                    // only when the user has a non-empty service account; both calls pass the same
                    // display name and 1.
                    FaceCustomChatActivity.startChat(getActivity(), "10000000000", "示例客服", 1);
                    break;
                }
                FaceCustomChatActivity.startChat(getActivity(), App.user.getCustomerServiceAccount(), "示例客服", 1);
                break;
            case R.id.img_get_coupon:
                new RegisterGiftDialog(getActivity()).show();
                break;
            case R.id.img_coupon_number:
                PublishPourActivity.start(getActivity(), false);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0 gets the selected style: 22sp, fake bold and selected; other positions
        // change nothing.
        if (position == 0) {
            tabMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tabMessage.getPaint().setFakeBoldText(true);
            tabMessage.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Each body is cast to Integer, so an event with one of these tags and a body of a
        // different type throws ClassCastException. A dot count greater than 0 shows the unread
        // dot, and 0 or less hides it.
        switch (event.tag) {
            case "message_pager":
                currentPage = (Integer) event.body;
                viewpager.setCurrentItem(currentPage);
                break;
            case "message_tab_chat_point_show":
                int number = (Integer) event.body;
                messagePoint.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

}
