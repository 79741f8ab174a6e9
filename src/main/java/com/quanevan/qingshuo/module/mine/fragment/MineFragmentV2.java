/*
 * Drives the profile screen's widgets. showData switches every view between a default logged-out
 * state and fields read from App.user. The View callbacks loadVip, loadFans and loadDynamic, with
 * a callback passed to getUserInfo, then fill in membership, the coupon badge, the counters and
 * the privacy icon. The refresh runs when the view is created and again on bus events for login
 * changes, user data changes, payment results and privacy updates. When nobody is logged in, most
 * click targets open the login screen instead of their activity, and two of them fetch a token
 * before navigating.
 */
package com.quanevan.qingshuo.module.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.event.Event;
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
import com.quanevan.qingshuo.module.mine.contract.MineContact;
import com.quanevan.qingshuo.module.mine.presenter.MinePresenter;
import com.quanevan.qingshuo.module.order.activity.MineOrderActivity;
import com.quanevan.qingshuo.module.pour.activity.CouponActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;

import java.util.Objects;

/**
 * Profile tab. Every widget is switched between a logged-out default state and the current user's
 * data, driven by App.isLoggedIn() and by bus events.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class MineFragmentV2 extends MVPFragment<MinePresenter> implements MineContact.View {

    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.tv_nickname)
    TUITextView tvNickname;
    @BindView(R.id.tv_id)
    AppCompatTextView tvId;
    @BindView(R.id.tv_follow)
    TextView btnFollow;
    @BindView(R.id.tv_fans)
    TextView btnFans;
    @BindView(R.id.tv_dynamic)
    TextView btnDynamic;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.tv_vip_status)
    TextView tvVipText;
    @BindView(R.id.img_vip_icon)
    ImageView imgVipIcon;
    // Its selected state is true only after loadVip reports a member; showData and a non-member
    // result clear it.
    @BindView(R.id.img_vip_open)
    ImageView imgVipBtn;
    // Visible only while logged in and the user-info callback reports privacy as disabled; logging
    // out hides it.
    @BindView(R.id.img_privacy)
    ImageView imgPrivacy;

    // Shown only when loadFans receives a positive value; hidden on logout and as soon as the
    // coupon entry is tapped.
    @BindView(R.id.rl_coupon_container)
    RelativeLayout rlCouponContainer;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNumber;
    // Has no fixed size in the layout code here; onViewCreated stretches it to full width and to
    // the status bar's height so the content below starts under the status bar.
    @BindView(R.id.status_fake_view)
    View statusFakeView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams lp = statusFakeView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = statusBarHeight;
        statusFakeView.setLayoutParams(lp);
        // requireNonNull throws at once if the fragment is detached instead of failing inside
        // getColor.
        statusFakeView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_v2_f4f6fa));
        // Runs before the presenter calls so every widget already shows either the default state
        // or the stored user's data while the requests are pending.
        showData();
        if (App.isLoggedIn()) {
            mPresenter.getVIPInfo();
            mPresenter.getFansInfo();
            // The callback hides the privacy icon when privacyEnable is true and shows it when
            // false, the same rule the "user_privacy" event applies.
            mPresenter.getUserInfo(privacyEnable -> imgPrivacy.setVisibility(privacyEnable ? View.GONE : View.VISIBLE));
        }
    }

    // Each event tag re-syncs part of the screen; tags not listed are ignored.
    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            // Login state changed, so only the local re-render is needed; no requests are sent,
            // and showData resets everything when logged out.
            case "login_expire":
            case "login_out":
            case "login_push":
                showData();
                break;
            // Re-renders from App.user first, then repeats the three requests from onViewCreated
            // so membership, the coupon badge and the privacy icon follow the new data.
            case "user_data_change":
                showData();
                if (App.isLoggedIn()) {
                    mPresenter.getVIPInfo();
                    mPresenter.getFansInfo();
                    mPresenter.getUserInfo(privacyEnable -> {
                        imgPrivacy.setVisibility(privacyEnable ? View.GONE : View.VISIBLE);
                    });
                }
                break;
            case "wechat_pay_result":
                // The body must be a WeChatPayBean for this tag, or the cast throws; only a
                // successful payment triggers a fresh VIP request, so a failed one leaves the VIP
                // widgets untouched.
                WeChatPayBean weChatPayBean = (WeChatPayBean) event.body;
                if (weChatPayBean.isSuccess()) {
                    mPresenter.getVIPInfo();
                }
                break;
            case "user_privacy":
                // Unboxing means a null body would throw NullPointerException; true hides the
                // icon, false shows it.
                boolean privacyEnable = (Boolean) event.body;
                imgPrivacy.setVisibility(privacyEnable ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    // The logged-out branch resets every widget the logged-in flow can change, so nothing from a
    // previous user survives a logout.
    private void showData() {
        if (!App.isLoggedIn()) {
            rlCouponContainer.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // Zeroes the three counters; with the label formatting below each shows 0 followed by
            // its label.
            showFansAndFollow(0, 0, 0);
            // Cancels any pending avatar load first so it cannot finish later and replace the
            // default icon.
            Glide.with(this).clear(image);
            image.setImageResource(R.drawable.icon_user);
            // Same text loadVip sets for a non-member, so logged-out and non-member states look
            // alike.
            tvVipText.setText("点亮会员标志，享更多福利特权");
            imgVipIcon.setVisibility(View.GONE);
            imgVipBtn.setSelected(false);
            imgPrivacy.setVisibility(View.GONE);
        } else {
            // This branch leaves the VIP widgets, coupon badge and privacy icon alone; loadVip,
            // loadFans and the getUserInfo callback set those.
            userInfoLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // The counters are not written here; loadDynamic writes all three through
            // showFansAndFollow.
            mPresenter.getDynamicNumber();

            GlideApp.with(this).load(App.user.getAvatar()).into(image);
            tvNickname.setText(App.user.getNickname());
            if (App.user.isMentor()) {
                tvNickname.getUiHelper().drawableRightDefault(AppCompatResources.getDrawable(getContext(), R.drawable.icon_user_type_anchor)).updateDrawable();
            } else {
                // Clears any mentor icon drawn earlier, so switching to a non-mentor account does
                // not keep it.
                tvNickname.setCompoundDrawables(null, null, null, null);
            }

            tvId.setText("情说号：" + App.user.getId());
        }
    }

    // Each counter becomes styled text: the number, passed through formatTenThousand and made
    // bold, followed by its label, with size 15 and the A8ACBE color applied by the builder.
    // Called with zeros on logout and from loadDynamic.
    public void showFansAndFollow(long fans, long follow, long dynamic) {
        btnFans.setText(
                SpannableFactory.create(FormatUtils.formatTenThousand(fans))
                        .bold()
                        .append(" 粉丝")
                        .fontSize(15, true)
                        .foregroundResColor(R.color.color_v2_A8ACBE)
                        .build()
        );

        btnFollow.setText(
                SpannableFactory.create(FormatUtils.formatTenThousand(follow))
                        .bold()
                        .append(" 关注")
                        .fontSize(15, true)
                        .foregroundResColor(R.color.color_v2_A8ACBE)
                        .build()
        );

        btnDynamic.setText(
                SpannableFactory.create(FormatUtils.formatTenThousand(dynamic))
                        .bold()
                        .append(" 动态")
                        .fontSize(15, true)
                        .foregroundResColor(R.color.color_v2_A8ACBE)
                        .build()
        );
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    // Entries guarded by App.isLoggedIn() return early after opening the login screen, through
    // startSelf or requireSelf depending on the entry; settings and the join page open without a
    // login check.
    @OnClick({R.id.tv_exchange_center,
            R.id.tv_mine_order,
            R.id.tv_mine_course,
            R.id.tv_mine_reward,
            R.id.tv_mine_question,
            R.id.tv_play_history,
            R.id.tv_mine_download,
            R.id.tv_mine_subscribe,
            R.id.tv_system_set,
            R.id.tv_apply_join,
            R.id.tv_course_gift,
            R.id.btn_asset,
            R.id.tv_fans,
            R.id.tv_follow,
            R.id.tv_dynamic,
            R.id.btn_coupon,
            R.id.btn_user_layout,
            R.id.img_privacy,
            R.id.rl_vip_container,
            R.id.img_vip_open,
            2131297581
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange_center:
                if (!App.isLoggedIn()) {
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), ExchangeCenterActivity.class, true);
                break;
            case R.id.btn_user_layout:
                if (!App.isLoggedIn()) {
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), UserInfoActivity.class, true);
                break;
            case R.id.tv_mine_question:
                if (!App.isLoggedIn()) {
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineQuestionActivity.class, true);
                break;
            case R.id.tv_mine_order:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineOrderActivity.class, true);
                break;
            case R.id.tv_mine_course:
                if (!App.isLoggedIn()) {
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                // The loading dialog is shown before the asynchronous status request, and the
                // callback below runs only when a token comes back.
                showLoadingDialog("");
                mPresenter.courseStatus(token -> {
                    // The token is stored on App.user as "Bearer " plus the token before the
                    // course screen opens, so that screen starts with the new authorization.
                    App.user.setAuthorization("Bearer " + token);
                    IntentUtils.gotoActivity(getActivity(), MineCourseActivity.class, true);
                });
                break;
            case R.id.tv_mine_subscribe:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineSubscriptionActivity.class, true);
                break;
            case R.id.tv_mine_reward:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineRewardActivity.class, true);
                break;
            case R.id.tv_mine_download:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineDownloadActivity.class, true);
                break;
            case R.id.tv_play_history:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineHistoryActivity.class, true);
                break;
            case R.id.tv_system_set:
                IntentUtils.gotoActivity(getActivity(), SettingActivity.class, true);
                break;
            case R.id.tv_apply_join:
                // Opens a web page whose address comes from the mentor_join string resource,
                // titled with the literal text.
                WebActivity.startSelf(getActivity(), "咨询师入驻", getString(R.string.mentor_join));
                break;
            case R.id.tv_follow:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineFollowListActivity.class, true);
                break;
            case R.id.tv_fans:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineFansListActivity.class, true);
                break;
            case R.id.btn_asset:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineAssetActivity.class, true);
                break;
            case R.id.tv_course_gift:
                if (!App.isLoggedIn()) {
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                showLoadingDialog("");
                // Same order as the course entry: loading dialog, then token stored as a Bearer
                // authorization, then navigation, here to the gift screen.
                mPresenter.courseStatus(token -> {
                    App.user.setAuthorization("Bearer " + token);
                    IntentUtils.gotoActivity(getActivity(), CourseGiveActivity.class, true);
                });
                break;
            case R.id.tv_dynamic:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), MineDynamicActivity.class, true);
                break;
            case R.id.btn_coupon:
                if (!App.isLoggedIn()) {
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                // Hides the coupon badge before navigating; it stays hidden until loadFans next
                // receives a positive value.
                rlCouponContainer.setVisibility(View.GONE);
                IntentUtils.gotoActivity(getActivity(), CouponActivity.class, true);
                break;
            // The VIP container and its open button share one handler, so both lead to the same
            // VIP page.
            case R.id.rl_vip_container:
            case R.id.img_vip_open:
                if(!App.isLoggedIn()){
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(), VIPWebViewActivity.class,true);
                break;
            case R.id.img_privacy:
                if(!App.isLoggedIn()){
                    LoginActivity.startSelf(getActivity());
                    return;
                }
                IntentUtils.gotoActivity(getActivity(),PrivacyActivity.class,true);
                break;
            default:
                break;
        }
    }

    // Writes membership and discount into App.user and saves that user with insertOrReplace before
    // touching any view, so the stored user matches what is shown.
    @Override
    public void loadVip(VIPInfoBean vipInfoBean) {
        App.user.setMember(vipInfoBean.isMember());
        App.user.setDiscount(vipInfoBean.getPouroutDiscount());
        DaoManager.getInstance().getUserDao().insertOrReplace(App.user);
        if (vipInfoBean.isMember()){
            imgVipIcon.setVisibility(View.VISIBLE);
            // For a member, the end time is passed through formatYYYYMMdd and added after the
            // prefix; the icon is shown and the button is selected.
            tvVipText.setText("会员有效期至" + TimeUtils.formatYYYYMMdd(vipInfoBean.getMemberEndTime()));
            imgVipBtn.setSelected(true);
        }else {
            imgVipIcon.setVisibility(View.GONE);
            tvVipText.setText("点亮会员标志，享更多福利特权");
            imgVipBtn.setSelected(false);
        }
    }

    // A value above zero shows the coupon container; zero or a negative value hides it. The number
    // is written either way, so a hidden badge still holds the latest value.
    @Override
    public void loadFans(int fans) {
        if (fans > 0){
            rlCouponContainer.setVisibility(View.VISIBLE);
        }else {
            rlCouponContainer.setVisibility(View.GONE);
        }
        tvCouponNumber.setText(String.valueOf(fans));
    }

    // Does nothing when no user object exists. The third counter takes the value passed in, and
    // the first two are read from App.user.
    @Override
    public void loadDynamic(int dynamicNumber) {
        if (App.user != null) {
            showFansAndFollow(App.user.getAge(), App.user.getFollowCount(), dynamicNumber);
        }
    }
}
