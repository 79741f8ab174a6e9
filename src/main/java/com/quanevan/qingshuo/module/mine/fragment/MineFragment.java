package com.quanevan.qingshuo.module.mine.fragment;

import app.mine.presenter.UserInfoPresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import image.glide.GlideHelper;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.assessment.activity.MineAssessActivity;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.course.activity.MineCourseActivity;
import com.quanevan.qingshuo.module.dynamic.activity.MineDynamicActivity;
import com.quanevan.qingshuo.module.media.activity.MineDownloadActivity;
import com.quanevan.qingshuo.module.media.activity.MineHistoryActivity;
import com.quanevan.qingshuo.module.media.activity.MineSubscriptionActivity;
import com.quanevan.qingshuo.module.mine.activity.CourseGiveActivity;
import com.quanevan.qingshuo.module.mine.activity.ExchangeCenterActivity;
import com.quanevan.qingshuo.module.mine.activity.MineAssetActivity;
import com.quanevan.qingshuo.module.mine.activity.MineFansListActivity;
import com.quanevan.qingshuo.module.mine.activity.MineFollowListActivity;
import com.quanevan.qingshuo.module.mine.activity.MineQuestionActivity;
import com.quanevan.qingshuo.module.mine.activity.MineRewardActivity;
import com.quanevan.qingshuo.module.mine.activity.PrivacyActivity;
import com.quanevan.qingshuo.module.mine.activity.SettingActivity;
import com.quanevan.qingshuo.module.mine.activity.UserInfoActivity;
import com.quanevan.qingshuo.module.mine.activity.VIPWebViewActivity;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;
import com.quanevan.qingshuo.module.order.activity.MineOrderActivity;
import com.quanevan.qingshuo.module.pour.activity.CouponActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.config.UserProfile;

import app.analytics.TaggedEvent;

import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;

import app.heart.presenter.DatabaseManager;

import java.util.List;
import java.util.Objects;

import app.util.ActivityNavigator;
import app.util.FormatUtils;
import app.util.LogUtil;
import app.util.StatusBarUtils;
import app.util.TimeUtils;

import com.bumptech.glide.Glide;

import mine.contract.VipInfo;

/**
 * Implements VipInfo.VipInfoView so the presenter can push results into showPrice, showDays and
 * showVipInfo; the annotation silences lint for switching on resource IDs and for concatenated
 * setText strings.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class MineFragment extends MVPFragment<UserInfoPresenter> implements VipInfo.VipInfoView {
    // Avatar view, loaded with Glide when logged in and reset to the icon_user drawable when
    // logged out.
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.tv_nickname)
    TUITextView tvNickname;
    // The three counter views are written only through setCounts, so all three always change
    // together.
    @BindView(R.id.tv_fans)
    TextView btnFans;
    @BindView(R.id.tv_follow)
    TextView btnFollow;
    @BindView(R.id.tv_dynamic)
    TextView btnDynamic;
    @BindView(R.id.tv_id)
    AppCompatTextView tvId;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    // Hidden on logout and once the coupon page is opened; nothing in this class makes it visible
    // again.
    @BindView(R.id.rl_coupon_container)
    RelativeLayout rlCouponContainer;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNumber;
    // Privacy icon whose visibility follows a Boolean from the presenter or an event: true hides
    // it, false shows it; the logged-out state always hides it.
    @BindView(R.id.img_privacy)
    ImageView imgPrivacy;
    @BindView(R.id.img_vip_icon)
    ImageView imgVipIcon;
    @BindView(R.id.tv_vip_status)
    TextView tvVipText;
    // Selected state mirrors membership, letting the layout's selector draw member and non-member
    // looks.
    @BindView(R.id.img_vip_open)
    ImageView imgVipBtn;

    // Blank view whose height is set to the status-bar height in onViewCreated so the content
    // starts below the system bar.
    @BindView(R.id.status_fake_view)
    View statusFakeView;

    public List<String> dataList = null;

    // Callback for checkOnline after a user_data_change event; same true-hides rule as the field
    // comment above.
    private void setPrivacyVisible(Boolean data) {
        imgPrivacy.setVisibility(data ? View.GONE : View.VISIBLE);
    }

    // Callback from presenter.loadSource when the course button found no stored token: saves it
    // with a "Bearer " prefix (token "abc" becomes remark "Bearer abc") so later taps skip the
    // fetch, then opens the course page.
    private void openMineCourseWithToken(String token) {
        App.user.setRemark("Bearer " + token);
        ActivityNavigator.openActivityFromRight(getActivity(), MineCourseActivity.class, true);
    }

    // Same token-then-open sequence as openMineCourseWithToken, but for the course gift page.
    private void openCourseGiveWithToken(String token) {
        App.user.setRemark("Bearer " + token);
        ActivityNavigator.openActivityFromRight(getActivity(), CourseGiveActivity.class, true);
    }

    // Identical to setPrivacyVisible; this one is passed to checkOnline from onViewCreated.
    private void setPrivacyVisibleOnCreate(Boolean data) {
        imgPrivacy.setVisibility(data ? View.GONE : View.VISIBLE);
    }

    // Static so onViewCreated can pass it as a method reference without binding to this fragment;
    // it dereferences App.user, so it must only run while a user record exists.
    public static void setAuthToken(String token) {
        App.user.setRemark("Bearer " + token);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_mine;
    }

    // Presenter result for loadPrices; feeds setCounts with the user's age and gender values plus
    // the given price, and does nothing when App.user is null.
    @Override
    public void showPrice(int price) {
        UserProfile user = App.user;
        if (user != null) {
            setCounts(user.getAge(), App.user.getGender(), price);
        }
    }

    // The days result is accepted but ignored.
    @Override
    public void showDays(int days) {
    }

    // Persists membership and discount on the cached user via insertOrReplace before touching the
    // UI, so the stored record matches what is shown; the UI branch still runs if App.user is
    // null.
    @Override
    public void showVipInfo(VIPInfoBean vipInfoBean) {
        UserProfile user = App.user;
        if (user != null) {
            user.setApprovedFlag(vipInfoBean.isMember());
            App.user.setRatio(vipInfoBean.getPouroutDiscount());
            DatabaseManager.getInstance().getUserDao().insertOrReplace(App.user);
        }
        // Members get the badge and an "expires on" line built from getMemberEndTime via
        // TimeUtils.formatDate; non-members get the invitation text and an unselected button.
        if (vipInfoBean.isMember()) {
            imgVipIcon.setVisibility(View.VISIBLE);
            tvVipText.setText("会员有效期至" + TimeUtils.formatDate(vipInfoBean.getMemberEndTime()));
            imgVipBtn.setSelected(true);
        } else {
            imgVipIcon.setVisibility(View.GONE);
            tvVipText.setText("点亮会员标志，享更多福利特权");
            imgVipBtn.setSelected(false);
        }
    }

    // Rebuilds the header from App.isLoggedIn and App.user; called on view creation and on login,
    // logout, expiry and user-data events.
    public final void refreshUserInfo() {
        if (!App.isLoggedIn()) {
            rlCouponContainer.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);

            setCounts(0, 0, 0);
            // Clearing Glide first cancels any avatar load still in flight, so a late result
            // cannot replace the default icon.
            Glide.with(this).clear(image);
            image.setImageResource(R.drawable.icon_user);
            tvVipText.setText("点亮会员标志，享更多福利特权");
            imgVipIcon.setVisibility(View.GONE);
            imgVipBtn.setSelected(false);

            // Privacy icon is hidden for logged-out users regardless of any earlier checkOnline
            // result.
            imgPrivacy.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);

            // Asynchronous; the badge and expiry text are filled later by showVipInfo, while the
            // fields below are set at once from the cached user.
            presenter.loadVipInfo();
            GlideHelper.with2(getContext()).load(App.user.getSignature()).into(image);
            tvNickname.setText(App.user.getRegion());
            // Mentors get an icon drawn through the TUITextView helper; others have compound
            // drawables cleared so an icon from a previous mentor login does not linger.
            if (App.user.isMentor()) {
                tvNickname.getUiHelper().setIcon(AppCompatResources.getDrawable(getContext(), R.drawable.icon_user_type_anchor)).apply();
            } else {
                tvNickname.setCompoundDrawables(null, null, null, null);
            }
            tvId.setText("ID：" + App.user.getRecordId());
        }
    }

    // Each count is formatted with FormatUtils.formatCountWan; parameters are long so int callers
    // widen implicitly.
    public void setCounts(long fans, long follow, long dynamic) {
        btnFans.setText(FormatUtils.formatCountWan(fans));
        btnFollow.setText(FormatUtils.formatCountWan(follow));
        btnDynamic.setText(FormatUtils.formatCountWan(dynamic));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = statusFakeView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarHeight;
        statusFakeView.setLayoutParams(layoutParams);
        statusFakeView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_v2_f4f6fa));

        refreshUserInfo();

        if (App.isLoggedIn()) {
            presenter.loadPrices();
            presenter.buyVip();
            presenter.checkOnline(this::setPrivacyVisibleOnCreate);

            LogUtil.error("MineFragment getUserInfo  from Created","111");
            // Fetches the token up front and stores it through setAuthToken, so course taps
            // usually find a non-empty remark and skip their own fetch.
            presenter.loadSource(MineFragment::setAuthToken);
        }
    }

    // Dispatches bus events by tag string; tags not listed are ignored.
    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            case "login_push":
            case "login_out":
            case "login_expire":
                refreshUserInfo();
                break;
            case "user_privacy":
                // Unboxes the body as Boolean, so a body that is null or of another type throws
                // here.
                boolean hidden = (Boolean) event.body;
                imgPrivacy.setVisibility(hidden ? View.GONE : View.VISIBLE);
                break;
            case "wechat_pay_result":
                // Only a successful payment triggers a reload; failed results leave the screen
                // unchanged.
                if (((WeChatPayBean) event.body).isSuccess()) {
                    presenter.loadPrices();
                }
                break;
            // Repeats the logged-in loads from onViewCreated except loadSource, so a stored token
            // is not refetched here.
            case "user_data_change":
                refreshUserInfo();
                if (App.isLoggedIn()) {
                    presenter.loadPrices();
                    presenter.buyVip();
                    presenter.checkOnline(data->{
                        setPrivacyVisible(data);
                    });
                    LogUtil.error("MineFragment getUserInfo  from Created","222");
                }
                break;
        }
    }

    // All handled IDs except tv_system_set require login; logged-out taps open LoginActivity
    // through either launchFromActivity or launchLoginSafely depending on the branch. Paired IDs
    // such as ll_fans and tv_fans share one branch, so tapping either the row or its number opens
    // the same page.
    @OnClick({
            R.id.btn_asset, R.id.ll_fans, R.id.ll_follow, R.id.ll_dynamic, R.id.btn_coupon, R.id.btn_user_layout,
            R.id.tv_mine_order, R.id.tv_fans, R.id.tv_follow, R.id.tv_dynamic, R.id.tv_mine_reward,
            R.id.tv_mine_course, R.id.tv_mine_subscribe, R.id.tv_mine_download, R.id.tv_play_history,
            R.id.tv_mine_question, R.id.tv_chat, R.id.tv_assessment, R.id.tv_system_set,R.id.tv_exchange_center,R.id.tv_course_gift,
            R.id.img_privacy, R.id.tv_apply_join, R.id.img_vip_open , R.id.rl_vip_container

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_coupon:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    // Hides the coupon container before navigating so it is gone when the user
                    // returns.
                    rlCouponContainer.setVisibility(View.GONE);
                    ActivityNavigator.openActivityFromRight(getActivity(), CouponActivity.class, true);
                }
                break;
            case R.id.btn_asset:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineAssetActivity.class, true);
                }
                break;
            case R.id.btn_user_layout:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), UserInfoActivity.class, true);
                }
                break;
            case R.id.tv_mine_order:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineOrderActivity.class, true);
                }
                break;
            case R.id.img_vip_open:
            case R.id.rl_vip_container:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), VIPWebViewActivity.class, true);
                }
                break;
            case R.id.tv_apply_join:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    // Opens a web page titled "counselor onboarding" whose URL comes from the
                    // mentor_join string resource.
                    WebActivity.start10(getActivity(), "咨询师入驻", getString(R.string.mentor_join));
                }
                break;
            case R.id.tv_assessment:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineAssessActivity.class, true);
                }
                break;
            case R.id.img_privacy:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), PrivacyActivity.class, true);
                }
                break;
            case R.id.tv_system_set:
                // Settings opens without a login check.
                ActivityNavigator.openActivityFromRight(getActivity(), SettingActivity.class, true);
                break;
            case R.id.ll_fans:
            case R.id.tv_fans:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineFansListActivity.class, true);
                }
                break;
            case R.id.ll_follow:
            case R.id.tv_follow:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineFollowListActivity.class, true);
                }
                break;
            case R.id.ll_dynamic:
            case R.id.tv_dynamic:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineDynamicActivity.class, true);
                }
                break;
            case R.id.tv_mine_reward:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineRewardActivity.class, true);
                }
                break;
            case R.id.tv_mine_course:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    // No token stored yet: fetch it first, then open the page
                    if(App.user.getRemark() == null ||App.user.getRemark() .equals("")){
                        // The loading indicator is shown before the asynchronous fetch;
                        // openMineCourseWithToken then stores the token and opens the page. A
                        // remark like "Bearer abc" skips both steps and opens directly.
                        showLoading("");
                        presenter.loadSource(this::openMineCourseWithToken);
                    }else {
                        ActivityNavigator.openActivityFromRight(getActivity(), MineCourseActivity.class, true);
                    }

                }
                break;

            case R.id.tv_course_gift:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    // Same null-or-empty remark check as the course branch; when a fetch is
                    // needed, openCourseGiveWithToken stores the token and opens the gift page.
                    if(App.user.getRemark() == null ||App.user.getRemark() .equals("")){
                        showLoading("");
                        presenter.loadSource(this::openCourseGiveWithToken);
                    }else {
                        ActivityNavigator.openActivityFromRight(getActivity(), CourseGiveActivity.class, true);
                    }

                }
                break;

            case R.id.tv_exchange_center:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), ExchangeCenterActivity.class, true);

                }
                break;

            case R.id.tv_mine_subscribe:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineSubscriptionActivity.class, true);
                }
                break;
            case R.id.tv_mine_download:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineDownloadActivity.class, true);
                }
                break;
            case R.id.tv_play_history:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineHistoryActivity.class, true);
                }
                break;
            case R.id.tv_mine_question:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getActivity(), MineQuestionActivity.class, true);
                }
                break;
        }
    }
}
