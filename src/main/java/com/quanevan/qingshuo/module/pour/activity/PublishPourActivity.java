/*
 * Runs the screen where a user sets up and publishes a consultation request: gender, per-minute
 * price, type or coupon, then publish. initView starts presenter loads for prices, mentor banners,
 * coupons, categories and coupon records, and the presenter answers through the show* callbacks,
 * which fill the fields that publishPour later sends. Publishing first asks the presenter to
 * validate; the result either submits directly, shows a coupon-claim dialog, or shows a confirm,
 * notice or recharge dialog. Coupon choice is shared state (couponId, couponTime, couponItems)
 * that is written by showCoupons, by tagged events from the coupon selection screen and by the
 * intent, and is read when publishing and when onPublishDetails hands off to the waiting screen.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.mine.dialog.BaseSelectV2Dialog;
import com.quanevan.qingshuo.module.pour.bean.CouponInfo;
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
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import pour.adapters.MentorBannerPagerAdapter;

import app.ui.ResultCallback;

import contract.PublishPourContract;

import app.coupon.CouponDialog;

import app.analytics.TaggedEvent;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import pour.presenter.PourPresenter;

import io.reactivex.functions.Consumer;

import app.network.transform.IoMainTransformer;

import app.util.PaymentHelper;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.ViewAnimUtils;

import com.gigamole.infinitecycleviewpager.OnInfiniteCyclePageTransformListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint({"NonConstantResourceId", "SetTextI18n", "CheckResult"})
public class PublishPourActivity extends MVPActivity<PourPresenter> implements PublishPourContract.PourView, MentorBannerPagerAdapter.OnMentorClickListener {
    public static final String EXTRA_START_POUR = "extra_start_pour";
    public static final String EXTRA_COUPON_ID_POUR = "extra_couponid_pour";
    public static final String EXTRA_SHOW_TIPS = "extra_show_tips";
    // Number of one-second ticks before the coupon tip is hidden in startCouponTipCountdown.
    public static final int MAX_SHOW_COUNT = 5;

    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.hicvp)
    HorizontalInfiniteCycleViewPager hicvp;
    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.img_get_coupon)
    ImageView imgGetCoupon;
    @BindView(R.id.img_coupon_tip)
    ImageView imgCouponTip;
    @BindView(R.id.img_more_show)
    ImageView imgMoreShow;
    @BindView(R.id.tv_public)
    TUIImageView imgPublic;
    @BindView(R.id.tv_count)
    TUITextView tvCount;
    public boolean showTips;
    public MentorBannerPagerAdapter bannerAdapter;
    // Set only by showCouponRecords, and only with a non-empty list, so it stays null until such a
    // list arrives.
    public List<CouponItem> availableCoupons = null;
    public List<PourtPrice> prices = new ArrayList<>();
    // Gender filter taken from the sex dialog: 0 is the default no-preference value, and 1 and any
    // other value map to the two specific labels.
    public int sex = 0;
    // Per-minute price that gets submitted. It is 2 until the default price loads or the price
    // dialog picks another value, and is sent as String.valueOf(price), e.g. "2.0".
    public double price = 2;
    // An empty string means no coupon is chosen. onPublishDetails only copies a non-empty id.
    public String couponId = "";
    // The list last passed to showCoupons, cleared by the pour_update_coupon event. While it is
    // non-empty, tapping the type field opens coupon selection instead of the type dialog.
    public List<CouponItem> couponItems = null;
    // Minutes of the chosen coupon, or -1 when none is chosen. It is passed on to the waiting
    // screen.
    public int couponTime = -1;
    // Stays null until showCategories runs. Until then the type dialog cannot open.
    public List<String> typeTitles = null;

    // Opens this screen with a slide-up transition only for a logged-in user. Otherwise it hands
    // off to the login flow and this screen is not started.
    public static void start(Activity activity, boolean showTips) {
        if (App.isLoggedIn()) {
            activity.startActivity(new Intent(activity, PublishPourActivity.class).putExtra(EXTRA_SHOW_TIPS, showTips));
            activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.midnight_out_form_buttom);
        } else {
            LoginActivity.launchLoginSafely(activity);
        }
    }

    // Skips the login check and works from any Context. With isStart true, initView publishes at
    // once using the given coupon id.
    public static void startPour(Context context, boolean showTips, boolean isStart, String couponId) {
        context.startActivity(new Intent(context, PublishPourActivity.class).putExtra(EXTRA_SHOW_TIPS, showTips).putExtra(EXTRA_START_POUR, isStart).putExtra(EXTRA_COUPON_ID_POUR, couponId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_pour;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTips = getIntent().getBooleanExtra(EXTRA_SHOW_TIPS, false);
        // 设置状态栏
        StatusBarUtils.setStatusBar(this, 0);
        // The extra container only appears on long screens and keeps its layout visibility on
        // other screens.
        if (ScreenUtils.isLongScreen(getContext())) {
            viewContainer.setVisibility(View.VISIBLE);
        }
        // These loads are independent, and each result comes back through its own show* callback.
        // Until showPourPrices runs, the price stays at 2.
        presenter.loadPourPrices();
        presenter.loadMentorBanners();
        presenter.loadCoupons();
        presenter.loadAreasExpertise();
        presenter.loadCouponRecords();
        showVipPrice();
        // 优惠券发布倾诉
        if (getIntent().getBooleanExtra(EXTRA_START_POUR, false)) {
            couponId = getIntent().getStringExtra(EXTRA_COUPON_ID_POUR);
            publishPour();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void startCouponTipCountdown() {
        // Emits 0 through 5 one second apart, starting at once. Only the value equal to
        // MAX_SHOW_COUNT, 5, which arrives after 5 seconds, hides the tip.
        Observable.intervalRange(0, (MAX_SHOW_COUNT + 1), 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilEvent(3))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (aLong == MAX_SHOW_COUNT) {
                            imgCouponTip.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    // Only for an approved user, it shows the VIP badge and a price scaled by the user's ratio
    // over 10. For example, a price of 2 and a ratio of 8 show 1.6 per minute. For other users the
    // label is left as it is.
    public final void showVipPrice() {
        if (App.user != null && App.user.isApproved()) {
            imgVip.setVisibility(View.VISIBLE);
            tvPrice.setText(price * App.user.getRatio() / 10 + "元/分钟");
        }
    }

    @OnClick({R.id.tv_sex, R.id.tv_price, R.id.tv_type, R.id.tv_public, R.id.img_close, R.id.img_get_coupon, R.id.img_more})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_sex:
                PourSexDialog sexDialog = new PourSexDialog(getContext());
                // The dialog's value replaces the stored gender and picks the label: 0 gives the
                // no-preference text, 1 the first gender label, anything else the other.
                sexDialog.setListener(sex -> {
                    PublishPourActivity.this.sex = sex;
                    tvSex.setText(sex == 0 ? "性别不限" : sex == 1 ? "男" : "女");
                });
                sexDialog.show();
                break;
            case R.id.tv_price:
                PourPriceDialog dialog = new PourPriceDialog(getContext(), prices);
                // Stores the chosen price unscaled, since publishing sends the raw price. Only the
                // label shows the ratio-scaled value for approved users.
                dialog.setListener(price -> {
                    PublishPourActivity.this.price = price;
                    if (App.user != null && App.user.isApproved()) {
                        tvPrice.setText(PublishPourActivity.this.price * App.user.getRatio() / 10.0 + "元/分钟");
                    } else {
                        tvPrice.setText(price + "元/分钟");
                    }
                });
                dialog.show();
                break;
            case R.id.img_get_coupon:
                if (availableCoupons != null) {
                    availableCoupons.isEmpty();
                }
                break;
            case R.id.img_more:
                imgMoreShow.setVisibility(View.GONE);
                WebActivity.start(this, "如何倾诉", getString(R.string.pour_used_desc));
                break;
            case R.id.img_close:
                closePage();
                overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
                break;
            case R.id.tv_public:
                publishPour();
                break;
            case R.id.tv_type:
                // When coupons are loaded, this field selects a coupon and the break skips the
                // type dialog.
                if (couponItems != null && !couponItems.isEmpty()) {
                    SelectedCouponActivity.launch(this,couponId);
                    break;
                }
                String currentType = tvType.getText().toString();
                // The type dialog opens only once showCategories has filled the titles. Before
                // that, a tap does nothing.
                if (typeTitles != null) {
                    ConsultTypeDialog typeDialog = new ConsultTypeDialog(getContext(), currentType, "类型", typeTitles);
                    typeDialog.setSelectListener(new BaseSelectV2Dialog.ItemSelectListener<String>() {

                        @Override
                        public void onItemSelected(String item, int position) {
                            tvType.setText(item);
                        }
                    });
                    typeDialog.show();
                }
                break;
            default:
                break;
        }
    }

    public final void playCouponAnimation() {
        // Rocks the coupon icon between +10 and -10 degrees and settles at 0 over 1.5 seconds.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("Rotation", 10, -10, 10, -10, -10, 10, 10, -10, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imgGetCoupon, rotation);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        animator.addListener(new ViewAnimUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    // Shows loading, then validates the current price and coupon. The type label is read once,
    // before the asynchronous check, so the submitted type is the one shown at tap time.
    public final void publishPour() {
        showLoading("");
        String type = tvType.getText().toString().trim();
        presenter.checkValidPour(String.valueOf(price), couponId, new ResultCallback<ValidPourBean>() {
            @Override
            public void onResult(ValidPourBean bean) {
                // Submits only when the check allows an order and carries no message. Any message
                // or refusal instead dismisses loading and routes to showPourDialog by the bean's
                // type.
                if (bean.isOrder()) {
                    if (bean.getMsg() == null || bean.getMsg().equals("")) {
                        // An unclaimed coupon (isReceived 0) first shows a claim dialog.
                        // Confirming it submits with the coupon id from the check result, not with
                        // the stored couponId.
                        if (bean.getIsReceived() == 0) {
                            // 弹框领券
                            CouponDialog couponDialog = new CouponDialog(getContext(), bean.getPourNum(), bean.getTime());
                            couponDialog.setListener(new CouponDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    presenter.publishPour(sex,
                                            String.valueOf(price),
                                            bean.getCouponId(),
                                            type);

                                }
                            });
                            couponDialog.show();
                        } else {
                            presenter.publishPour(sex,
                                    String.valueOf(price),
                                    couponId,
                                    type);
                        }
                    } else {
                        dismissLoading();
                        showPourDialog(bean);
                    }

                } else {
                    dismissLoading();
                    showPourDialog(bean);
                }
            }

        });


    }

    // Picks the dialog from the bean's type. Type 1 asks for confirmation and can still submit,
    // type 2 only shows the message, and type 3 offers a recharge. Any other type shows nothing.
    public final void showPourDialog(ValidPourBean bean) {
        int type = bean.getType();
        if (type == 1) {
            PourCommonDoubleDialog doubleDialog = new PourCommonDoubleDialog(this, bean.getMsg(), type, "我再想想", "确认发单", bean.isOrder());
            doubleDialog.setListener(new PourCommonDoubleDialog.DoubleActionListener() {
                @Override
                public void onFirstButtonClick() {
                    doubleDialog.dismiss();
                }

                @Override
                public void onSecondButtonClick() {
                    // Loading was dismissed before this dialog opened, so it is shown again. The
                    // type label is re-read here, so a change made while the dialog was open is
                    // sent.
                    doubleDialog.dismiss();
                    showLoading("");
                    String type = tvType.getText().toString().trim();
                    presenter.publishPour(sex, String.valueOf(price), couponId, type);
                }
            });
            doubleDialog.show();


        } else if (type == 2) {
            PourCommonDialog commonDialog = new PourCommonDialog(this, bean.getMsg(), type);
            commonDialog.setListener(new PourCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        } else if (type == 3) {
            AccountRechargeDialog rechargeDialog = new AccountRechargeDialog(getContext(), bean.getPrice(), true);
            rechargeDialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
                @Override
                public void onConfirm(int payType, String price) {
                    // Pays the amount the recharge dialog returns. The dialog is given the bean's
                    // price as its starting amount.
                    PaymentHelper.pay(
                            getContext(),
                            price,
                            payType,
                            null
                    );
                    rechargeDialog.dismiss();
                }
            });
            rechargeDialog.show();
        }
    }

    @Override
    public void onPublishDetails(PublishPourDetailsBean detailsBean) {
        if (!couponId.equals("")) {
            detailsBean.setCouponId(couponId);
        }
        PublishPourWaitActivity.launch(this, detailsBean, couponTime);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            // Sent when a coupon is picked elsewhere. A null body clears the choice, resetting the
            // id to empty and the minutes to -1.
            case "pour_select_coupon":
                CouponItem couponItem = (CouponItem) event.body;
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
            // Drops the current coupon state and the loaded list, then reloads coupons.
            // showCoupons will then auto-select the first coupon again if any exist.
            case "pour_update_coupon":
                couponId = "";
                couponTime = -1;
                couponItems = null;
                tvType.setText("即时倾诉");
                presenter.loadCoupons();
                break;
            case "coupon_web_finish_page":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMentorBanners(List<PourMentorBannerBean> mentors) {
        if (mentors != null && !mentors.isEmpty()) {
            List<PourMentorBannerBean> newMentors = new ArrayList<>(mentors);
            if (mentors.size() <= 3) {
                newMentors.addAll(mentors);
            }
            bannerAdapter = new MentorBannerPagerAdapter(getContext(), newMentors);
            bannerAdapter.setOnMentorClickListener(this);
            hicvp.setAdapter(bannerAdapter);
        }
        // During page transforms, the container on the page whose name matches the mentor at the
        // pager's current real item is hidden, and it is shown on every other page. Both hooks
        // apply the same rule.
        hicvp.setOnInfiniteCyclePageTransformListener(new OnInfiniteCyclePageTransformListener() {
            @Override
            public void onPreTransform(View view, float fraction) {
                TUIRelativeLayout tuiRelativeLayout = view.findViewById(R.id.tui_container);
                PFMTextView tvName = view.findViewById(R.id.tv_name);
                if (tvName.getText().equals(bannerAdapter.getMentors().get(hicvp.getRealItem()).getNickname())) {
                    tuiRelativeLayout.setVisibility(View.GONE);
                } else {
                    tuiRelativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPostTransform(View page, float position) {
                TUIRelativeLayout tuiRelativeLayout = page.findViewById(R.id.tui_container);
                PFMTextView tvName = page.findViewById(R.id.tv_name);
                if (tvName.getText().equals(bannerAdapter.getMentors().get(hicvp.getRealItem()).getNickname())) {
                    tuiRelativeLayout.setVisibility(View.GONE);
                } else {
                    tuiRelativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onMentorClick(PourMentorBannerBean ent) {
        // A null mentor is ignored. Otherwise the mentor's detail screen opens in its
        // publish-request mode.
        if (ent != null) {
            MentorDetailActivity.launchWithPubPour(this, true, String.valueOf(ent.getMentorUserId()));
        }
    }

    @Override
    public void showPourPrices(List<PourtPrice> pourtPrices) {
        // The price field and the label both take the default price. When several prices are
        // marked default, the last one wins. Approved users then see the scaled price.
        prices = pourtPrices;
        if (prices != null && prices.size() > 0) {
            for (PourtPrice pourtPrice : prices) {
                if (pourtPrice.getDefaultValue() == 1) {
                    // Going through String.valueOf lets the price parse whatever type the bean
                    // holds, as long as its text is numeric.
                    price = Double.parseDouble(String.valueOf(pourtPrice.getPrice()));
                    tvPrice.setText(pourtPrice.getPrice() + "元/分钟");
                }
            }
            showVipPrice();
        }
    }

    @Override
    public void showCategories(List<AreasExpertiseStrategyBean> typeList) {
        // Each call rebuilds the title list from scratch, so only the latest categories are
        // offered. One specific title is always left out.
        typeTitles = new ArrayList<>();
        for (AreasExpertiseStrategyBean ent : typeList) {
            if (!ent.getTitle().equals("性心理")) {
                typeTitles.add(ent.getTitle());
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCoupons(List<CouponItem> couponItems) {
        // The first coupon becomes the selection. An empty or null list shows the instant label
        // but keeps any couponId and couponTime set earlier.
        this.couponItems = couponItems;
        if (couponItems != null && !couponItems.isEmpty()) {
            tvType.setText("使用" + couponItems.get(0).getTime() + "分钟体验券");
            couponId = couponItems.get(0).getId();
            couponTime = couponItems.get(0).getTime();
        } else {
            tvType.setText("即时倾诉");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the coupon summary on every resume, so the publish button state and available
        // count follow changes made on other screens.
        loadCoupons();
    }

    @Override
    public void showCouponRecords(List<CouponItem> couponItems) {
        // A null or empty result leaves the earlier list in place instead of clearing it.
        if (couponItems != null && !couponItems.isEmpty()) {
            availableCoupons = couponItems;
        }
    }

    public void loadCoupons() {
        // Sends an empty parameter map with the session tokens. The subscription is tied to this
        // screen's destruction, and a successful result updates the publish button and the count.
        ApiManager.getVideoService().getPourCouponInfo(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<CouponInfo>() {
                    @Override
                    public void onSuccess(CouponInfo couponInfo, String msg) {
                        updateCouponInfo(couponInfo);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public final void updateCouponInfo(CouponInfo couponInfo) {
        // The publish button is selected while the coupon has not been received, and is not
        // selected once it has.
        imgPublic.setSelected(!couponInfo.isReceived());
        // The count appears only when it is above 0, and is hidden otherwise.
        if (couponInfo.getPourNum() > 0) {
            tvCount.setText(couponInfo.getPourNum() + "张可用");
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

}
