/*
 * Lets a logged-in user set up and publish a pour request. Sex preference, price tier, and either
 * a consult type or a coupon are picked through dialogs and kept in the public fields. When the
 * view is created, a loading state is shown and the presenter is asked for mentor banners, coupons
 * and expertise areas, which come back through showMentorBanners, showCoupons and showCategories.
 * Publishing first runs checkValidPour: an order with no message goes straight to publishPour, and
 * any other result opens a dialog chosen by its type. onPublishDetails opens the wait screen, and
 * tagged events reload or change the coupon selection.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.gigamole.infinitecycleviewpager.OnInfiniteCyclePageTransformListener;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.mine.dialog.BaseSelectV2Dialog;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.module.pour.bean.PourtPrice;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.module.pour.dialog.ConsultTypeDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDoubleDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourPriceDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourSexDialog;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;

import pour.adapters.MentorBannerPagerAdapter;
import app.ui.ResultCallback;
import contract.PublishPourContract;
import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import pour.presenter.PourPresenter;
import app.util.PaymentHelper;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class PublishPourFragment extends MVPFragment<PourPresenter> implements PublishPourContract.PourView, MentorBannerPagerAdapter.OnMentorClickListener {

    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.hicvp)
    HorizontalInfiniteCycleViewPager hicvp;

    public MentorBannerPagerAdapter mentorAdapter;

    /**
     * Sex filter from the sex dialog: 0 is the no-preference label, 1 is the first named option,
     * and any other value gets the second.
     */
    public int sex = 0;
    /**
     * Price tier sent as a string to checkValidPour and publishPour; it starts at 2, and the
     * dialog labels any value other than 1 or 2 as tier 3.
     */
    public int priceType = 2;
    /**
     * Id of the selected coupon, or empty for none; onPublishDetails copies it into the details
     * only when it is non-empty.
     */
    public String couponId = "";
    /**
     * Last list given to showCoupons; while it is null or empty, the type field opens the type
     * chooser instead of coupon selection.
     */
    public List<CouponItem> couponList = null;
    /**
     * Minutes of the selected coupon, or -1 when none is selected; it is handed to the wait screen
     * as is.
     */
    public int couponTime = -1;
    /**
     * Stays null until showCategories runs. Until then the type chooser cannot open.
     */
    public List<String> typeNames = null;

    /**
     * Asks the main screen to switch to its publish page; opens login first when not logged in.
     */
    public static void openPublishPour(Activity activity) {
        // Returns right after starting login, so no page switch is posted for a logged-out user.
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(activity);
            return;
        }
        EventPoster.post("main_pager", 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_pour;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only long screens change viewContainer; on other screens it keeps the visibility set in
        // the layout.
        if (ScreenUtils.isLongScreen(getContext())) {
            viewContainer.setVisibility(View.VISIBLE);
        }
        // Loading is shown before the three presenter requests, whose results arrive through the
        // PourView callbacks below.
        showLoading("");
        presenter.loadMentorBanners();
        presenter.loadCoupons();
        presenter.loadAreasExpertise();
    }

    @OnClick({R.id.tv_sex, R.id.tv_price, R.id.tv_type, R.id.tv_public})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_sex:
                final PourSexDialog sexDialog = new PourSexDialog(getContext());
                sexDialog.setListener(new PourSexDialog.SexSelectListener() {
                    @Override
                    public void onSexSelected(int sex) {
                        PublishPourFragment.this.sex = sex;
                        tvSex.setText(sex == 0 ? "性别不限" : sex == 1 ? "男" : "女");
                    }
                });
                sexDialog.show();
                break;
            case R.id.tv_price:
                PourPriceDialog paymentDialog = new PourPriceDialog(getContext());
                paymentDialog.setListener(new PourPriceDialog.OnPriceSelectedListener() {
                    @Override
                    public void onPriceSelected(int price) {
                        priceType = price;
                        tvPrice.setText(price == 1 ? "1元/分钟" : price == 2 ? "2元/分钟" : "3元/分钟");
                    }
                });
                paymentDialog.show();
                break;
            case R.id.tv_type:
                // With no coupons, this field is a consult type picker; with coupons, it opens
                // SelectedCouponActivity, and coupon choices are applied in onEventReceived.
                if (couponList == null || couponList.isEmpty()) {
                    String s = tvType.getText().toString();
                    // If categories have not loaded yet, the tap does nothing, and the break below
                    // keeps coupon selection from opening.
                    if (typeNames != null) {
                        final ConsultTypeDialog typeDialog = new ConsultTypeDialog(getContext(), s, "类型", typeNames);
                        typeDialog.setSelectListener(new BaseSelectV2Dialog.ItemSelectListener<String>() {
                            @Override
                            public void onItemSelected(String data, int index) {
                                tvType.setText(data);
                            }
                        });
                        typeDialog.show();
                    }
                    break;
                }
                // requireNonNull throws if the fragment is no longer attached to an activity.
                SelectedCouponActivity.launch(Objects.requireNonNull(getActivity()), couponId);
                break;
            case R.id.tv_public:
                showLoading("");
                // The label is read when the check starts, and that text is what the immediate
                // publish path sends as content.
                final String content = tvType.getText().toString().trim();
                presenter.checkValidPour(String.valueOf(priceType), couponId, new ResultCallback<ValidPourBean>() {
                    @Override
                    public void onResult(ValidPourBean validPourBean) {
                        // Ordering allowed with no message publishes at once and keeps loading
                        // shown until the result. Ordering allowed with a message, or not allowed,
                        // hides loading and shows a dialog, where type 1 can still publish on
                        // confirm.
                        if (validPourBean.isOrder()) {
                            if (validPourBean.getMsg() == null || validPourBean.getMsg().equals("")) {
                                presenter.publishPour(sex, String.valueOf(priceType), couponId, content);
                                return;
                            } else {
                                dismissLoading();
                                showValidPourDialog(validPourBean);
                                return;
                            }
                        }
                        dismissLoading();
                        showValidPourDialog(validPourBean);
                    }
                });
                break;
        }
    }

    @Override
    public void showMentorBanners(List<PourMentorBannerBean> mentorBannerBeans) {
        if (mentorBannerBeans != null && !mentorBannerBeans.isEmpty()) {
            // Works on a copy, so the passed list is never changed. Example: banners A, B become
            // A, B, A, B, while a list of four banners stays four.
            List<PourMentorBannerBean> beans = new ArrayList<>(mentorBannerBeans);
            // short lists are doubled for the cycling pager
            if (mentorBannerBeans.size() <= 3) {
                beans.addAll(mentorBannerBeans);
            }
            mentorAdapter = new MentorBannerPagerAdapter(getContext(), beans);
            mentorAdapter.setOnMentorClickListener(this);
            hicvp.setAdapter(mentorAdapter);
        }
        hicvp.setOnInfiniteCyclePageTransformListener(new OnInfiniteCyclePageTransformListener() {
            @Override
            public void onPreTransform(View view, float v) {
                TUIRelativeLayout tuiRelativeLayout = view.findViewById(R.id.tui_container);
                PFMTextView tvName = view.findViewById(R.id.tv_name);
                CharSequence nickname = tvName.getText();
                // Hides tui_container on the page whose name matches the mentor at the pager's
                // real item and shows it on every other page; the index is into the possibly
                // doubled list.
                if (nickname.equals(mentorAdapter.getMentors().get(hicvp.getRealItem()).getNickname())) {
                    tuiRelativeLayout.setVisibility(View.GONE);
                } else {
                    tuiRelativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPostTransform(View view, float v) {
                TUIRelativeLayout tuiRelativeLayout = view.findViewById(R.id.tui_container);
                PFMTextView tvName = view.findViewById(R.id.tv_name);
                CharSequence nickname = tvName.getText();
                // Applies the same name check again after the transform, so the overlay state is
                // set at both ends of a page move.
                if (nickname.equals(mentorAdapter.getMentors().get(hicvp.getRealItem()).getNickname())) {
                    tuiRelativeLayout.setVisibility(View.GONE);
                } else {
                    tuiRelativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onMentorClick(PourMentorBannerBean mentorClick) {
        // A null mentor is ignored; otherwise the mentor's user id is passed as a string, with
        // null as the second argument.
        if (mentorClick != null)
            MentorDetailActivity.launch(getActivity(), null, String.valueOf(mentorClick.getMentorUserId()));
    }

    @Override
    public void showCategories(List<AreasExpertiseStrategyBean> areas) {
        // Replaces any earlier list, and titles keep the order of areas. An empty areas list
        // leaves typeNames empty but non-null, so the chooser still opens, with no items.
        typeNames = new ArrayList<>();
        for (AreasExpertiseStrategyBean bean : areas) {
            typeNames.add(bean.getTitle());
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCoupons(List<CouponItem> couponItems) {
        // Stored even when null or empty, which turns the type field back into the type picker. A
        // non-empty list preselects its first coupon: a first item with time 30 gives the label
        // with 30, that item's id, and couponTime 30.
        couponList = couponItems;
        if (couponItems != null && !couponItems.isEmpty()) {
            tvType.setText("使用" + couponItems.get(0).getTime() + "分钟体验券");
            couponId = couponItems.get(0).getId();
            couponTime = couponItems.get(0).getTime();
        } else {
            tvType.setText("即时倾诉");
        }
    }

    @Override
    public void showCouponRecords(List<CouponItem> couponItems) {

    }

    @Override
    public void showPourPrices(List<PourtPrice> prices) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEventReceived(TaggedEvent<?> te) {
        switch (te.tag) {
            case "pour_update_coupon":
                // Clears the selection before reloading. showCoupons then preselects the new
                // first coupon.
                couponId = "";
                couponTime = -1;
                couponList = null;
                tvType.setText("即时倾诉");
                presenter.loadCoupons();
                break;
            case "pour_select_coupon":
                // A null body clears the selection and shows the choose-coupon label; a non-null
                // body is applied the same way showCoupons applies its first coupon.
                CouponItem couponItem = (CouponItem) te.body;
                if (couponItem != null) {
                    tvType.setText("使用" + couponItem.getTime() + "分钟体验券");
                    couponId = couponItem.getId();
                    couponTime = couponItem.getTime();
                } else {
                    tvType.setText("请选择体验券");
                    couponId = "";
                    couponTime = -1;
                }
                break;
        }
    }

    @Override
    public void onPublishDetails(PublishPourDetailsBean details) {
        if (details != null) {
            // Only a selected coupon overrides the details' coupon id; otherwise the id already in
            // the details is kept.
            if (!couponId.equals("")) {
                details.setCouponId(couponId);
            }
            // couponTime goes along as a separate argument and is -1 when no coupon is selected.
            PublishPourWaitActivity.launch(Objects.requireNonNull(getActivity()), details, couponTime);
        }
    }

    /**
     * Type 1 asks for confirmation and publishes with the current selections, type 2 only informs,
     * and type 3 offers a recharge at the returned price. Any other type shows nothing, and the
     * caller has already hidden the loading state.
     */
    public final void showValidPourDialog(final ValidPourBean pourBean) {
        int type = pourBean.getType();
        if (type == 1) {
            final PourCommonDoubleDialog doubleDialog = new PourCommonDoubleDialog(getActivity(), pourBean.getMsg(), type, "我再想想", "确认发单", pourBean.isOrder());
            doubleDialog.setListener(new PourCommonDoubleDialog.DoubleActionListener() {
                @Override
                public void onFirstButtonClick() {
                    doubleDialog.dismiss();
                }

                @Override
                public void onSecondButtonClick() {
                    doubleDialog.dismiss();
                    showLoading("");
                    // The label is read again at confirm time, so it can differ from the text read
                    // when the check started.
                    String content = tvType.getText().toString().trim();
                    presenter.publishPour(sex, String.valueOf(priceType), couponId, content);
                }
            });
            doubleDialog.show();
        } else if (type == 2) {
            final PourCommonDialog commonDialog = new PourCommonDialog(getActivity(), pourBean.getMsg(), type);
            commonDialog.setListener(new PourCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        } else if (type == 3) {
            final AccountRechargeDialog rechargeDialog = new AccountRechargeDialog(getContext(), pourBean.getPrice(), true);
            rechargeDialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
                @Override
                public void onConfirm(int paymentId, String price) {
                    // Closes the dialog after payment starts; no publish follows here, so the user
                    // has to tap publish again.
                    PaymentHelper.pay(PublishPourFragment.this.getContext(), price, paymentId, null);
                    rechargeDialog.dismiss();
                }
            });
            rechargeDialog.show();
        }
    }
}
