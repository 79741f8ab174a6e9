/*
 * Runs the mentor list screen: a pull-to-refresh mentor list, an overlay (flDialogContainer)
 * holding sort, sex-and-age and specialty-direction filter panels, a coupon banner, and a marquee
 * of recent good reviews. Filter choices live in fields, and every confirmed choice sends the
 * whole filter set to presenter.searchMentors, followed by presenter.releaseData. The presenter
 * reports back through onLoadMoreSuccess, onRefreshSuccess and their failure callbacks, which fill
 * mentorAdapter and close the SmartRefreshLayout states. Review and direction data share one
 * cached SayStrategyData row, read at startup and rewritten when fresh data arrives. onViewCreated
 * builds every adapter and helper, so it must run before any click, event or presenter callback.
 */
package com.quanevan.qingshuo.module.consult;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gongwen.marqueen.MarqueeView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.assessment.activity.AssessmentMainActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.consult.activity.CustomerSayActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorSearchActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorListScreenBean;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.index.activity.NewUserUsedDescActivity;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;
import com.quanevan.qingshuo.module.index.bean.MarquessBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.index.dialog.RegisterGiftDialog;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.bean.CouponInfo;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.tui.PFTUITextView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.index.MentorSimpleAdapter;

import mentor.adapter.MentorScreenAdapter;
import mentor.adapter.MentorSortAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import com.ethanhua.skeleton.SkeletonScreen;

import app.util.ActivityNavigator;
import app.util.AudioPlayer;
import app.util.FormatUtils;
import app.util.MarqueeView2;
import app.util.ScreenUtils2;
import app.util.ShimmerRecyclerHelper;
import app.util.StatusBarUtils;

import app.mentor.MentorListPresenter;
import app.growth.contract.MentorSearchContract;
import app.config.SayStrategyData;
import app.heart.HeartRoomLauncher;
import app.network.transform.IoMainTransformer;

import androidx.core.content.ContextCompat;
import app.heart.presenter.DatabaseManager;
import decoration.RecyclerUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility", "SetTextI18n", "ClickableViewAccessibility"})
public class MentorListFragment extends MVPFragment<MentorListPresenter> implements MentorSearchContract.MentorSearchView, RecyclerAdapter.OnItemClickListener,
        MentorSimpleAdapter.OnMentorActionListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search)
    TUITextView etSearch;
    @BindView(R.id.img_2)
    ImageView imgOpen;
    @BindView(R.id.view_status_bar)
    View statusBar;
    @BindView(R.id.rl_coupon_received)
    RelativeLayout rlCouponReceived;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_group_btn)
    LinearLayout llGroupBtn;
    @BindView(R.id.ll_sex_and_age)
    LinearLayout llSexAndAge;
    @BindView(R.id.rl_coupon_un_received)
    RelativeLayout rlCouponUnReceived;
    @BindView(R.id.recycle_sex)
    RecyclerView recycleSex;
    @BindView(R.id.recycle_age)
    RecyclerView recycleAge;
    @BindView(R.id.tv_direction)
    PFTUITextView tvDirection;
    @BindView(R.id.recycle_direction)
    RecyclerView recycleDirection;
    @BindView(R.id.ll_direction)
    LinearLayout llDirection;
    @BindView(R.id.tv_sort)
    PFTUITextView tvSort;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.tv_age_and_sex)
    PFTUITextView tvAgeAndSex;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.fl_dialog_container)
    FrameLayout flDialogContainer;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_connect)
    RecyclerView recyclerView;
    @BindView(R.id.tv_reward)
    MarqueeView<RelativeLayout, MarquessBean> tvReward;
    // Set only by showCustomer; while it is still null, the customer-service click falls back to a
    // fixed account.
    public CustomerBean customer;
    // Built in onViewCreated and used by every presenter callback, so those callbacks depend on
    // onViewCreated having run first.
    public RecyclerAdapter<MentorsV2Bean> mentorAdapter;
    // Passed together with mentorAdapter to RecyclerUtils; onViewCreated gives it this fragment as
    // listener and type 1.
    public MentorSimpleAdapter layoutHelper;

    // onItemClick tells these adapters apart by reference, so each filter list must keep its own
    // adapter instance.
    public RecyclerAdapter<MentorListScreenBean> sortAdapter;
    public RecyclerAdapter<MentorListScreenBean> sexAdapter;
    public RecyclerAdapter<MentorListScreenBean> ageAdapter;
    public RecyclerAdapter<MentorListScreenBean> directionAdapter;

    @BindView(R.id.ll_customer_say)
    LinearLayout llCustomerSay;

    // sortHelper serves only sortAdapter, while screenHelper is shared by the sex, age and
    // direction adapters.
    public MentorSortAdapter sortHelper;
    public MentorScreenAdapter screenHelper;
    // Created last in onViewCreated and hidden by both onLoadMoreSuccess and onLoadMoreFailed, so
    // the shimmer ends whether the first load succeeds or fails.
    public SkeletonScreen skeletonScreen;
    // Throttle for the growth-article image only. A tap is accepted when more than 1000 ms have
    // passed since the last accepted tap; with taps at t and t+800 ms, only the first opens the
    // page.
    public static final long CLICK_INTERVAL_MS = 1000L;
    public long lastClickTime = 0L;

    // Always empty and final, so every searchMentors call from this screen sends an empty keyword.
    public final String searchKeyword = "";
    // Age ids are stored as strings of the ids set up in initScreenData (6 to 9); an empty list
    // means no age filter.
    public List<String> selectedAgeIds = new ArrayList<>();
    // -1 means no sex filter and matches the id of the "不限" item; 1 and 2 are the other sex item
    // ids.
    public int selectedSex = -1;
    // sortByRepurchase, sortByAvgTime and sortOrder are set together in onItemClick, so at most
    // one sort mode is active; "" means no price order.
    public boolean sortByRepurchase;
    public boolean sortByAvgTime;
    public String sortOrder = "";
    public List<String> selectedDirectionIds = new ArrayList<>();

    // Posts a "main_pager" analytics event with value 1.
    public static void markMainPagerVisit() {
        EventPoster.post("main_pager", 1);
    }

    @Override
    public void onVisible() {
        // Coupon state is reloaded both here and in onResume, but only for a logged-in user,
        // because the request sends App.token.
        super.onVisible();
        if (App.isLoggedIn()) {
            loadCouponInfo();
        }
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable msg) {
        // Closes the pull-down refresh as failed, switches the list to its network-error layout
        // and removes the skeleton.
        swipeLayout.finishRefresh(false);
        mentorAdapter.setShowError(true);
        skeletonScreen.hide();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<MentorsV2Bean> mentors) {
        // Hands results to RecyclerUtils.setData, whereas onLoadMoreSuccess uses refreshData. A
        // null or empty page ends loading with no more data, so the footer stops asking for pages.
        RecyclerUtils.setData(mentors, layoutHelper, mentorAdapter);
        if (mentors == null || mentors.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_mentor_list;
    }

    @OnClick({R.id.rl_coupon_received, R.id.rl_coupon_un_received})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_received:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                    return;
                }
                PublishPourActivity.start(getActivity(), false);
                break;
            case R.id.rl_coupon_un_received:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                    return;
                }
                new RegisterGiftDialog(getActivity()).show();
                break;
        }
    }

    @OnClick({R.id.tv_age_and_sex, R.id.tv_direction, R.id.tv_sort,
            R.id.et_search, R.id.tv_customer, R.id.tv_dialog_reset,
            R.id.tv_dialog_confirm, R.id.tv_dialog_reset_sex, R.id.tv_dialog_confirm_sex,
            R.id.fl_dialog_container,
            R.id.img_marquee1, R.id.img_marquee2, R.id.img_growth_article,
            R.id.img_user_tip,
            R.id.img_online_question})
    @SuppressLint("SetTextI18n")
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_growth_article:
                // Taps on this image pass through the CLICK_INTERVAL_MS throttle; lastClickTime
                // moves only when a tap is accepted.
                long now1 = System.currentTimeMillis();
                if (now1 - lastClickTime > CLICK_INTERVAL_MS) {
                    lastClickTime = now1;
                    PublishPourActivity.start(getActivity(), false);
                }
                break;
            case R.id.img_user_tip:
                ActivityNavigator.openActivityFromRight(getActivity(), AssessmentMainActivity.class, true);
                break;
            case R.id.img_online_question:
                ActivityNavigator.openActivityFromRight(getActivity(), DynamicMessageActivity.class, true);
                break;
            case R.id.img_marquee1:
            case R.id.img_marquee2:
                ActivityNavigator.openActivityFromRight(getActivity(), NewUserUsedDescActivity.class, true);
                break;
            case R.id.et_search:
                ActivityNavigator.openActivityFromRight(getActivity(), MentorSearchActivity.class, true);
                break;
            // Tapping the dimmed area around a panel closes the overlay and unselects all three
            // filter tabs.
            case R.id.fl_dialog_container:
                flDialogContainer.setVisibility(View.GONE);
                setFilterSelected(false, false, false);
                break;
            case R.id.tv_age_and_sex: {
                // isSelected is read before setFilterSelected changes it. A second tap on the open
                // tab passes false everywhere and hides the overlay, while a tap on another tab
                // switches to that tab's panel.
                showFilterPanel(false, !tvAgeAndSex.isSelected(), false);
                setFilterSelected(false, !tvAgeAndSex.isSelected(), false);
                break;
            }
            case R.id.tv_direction: {
                showFilterPanel(false, false, !tvDirection.isSelected());
                setFilterSelected(false, false, !tvDirection.isSelected());
                break;
            }
            case R.id.tv_sort: {
                showFilterPanel(!tvSort.isSelected(), false, false);
                setFilterSelected(!tvSort.isSelected(), false, false);


                break;
            }
            case R.id.tv_customer:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getActivity());
                    return;
                }
                if (customer != null) {
                    // Opens customer-service chat with the account from loadCustomer, or with a
                    // fixed account when showCustomer has not yet delivered one.
                    FaceCustomChatActivity.startChat(getActivity(), customer.getImAccount(), "星语客服", 1);
                } else {
                    FaceCustomChatActivity.startChat(getActivity(), "13000000000", "星语客服", 1);
                }
                break;

            case R.id.tv_dialog_reset:
                // Reset only unchecks the direction items; the search changes only when
                // tv_dialog_confirm is pressed.
                for (MentorListScreenBean item : directionAdapter.getData()) {
                    item.setCheck(false);
                }
                directionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_dialog_reset_sex:
                for (MentorListScreenBean item : sexAdapter.getData()) {
                    item.setCheck(false);
                }
                // Rechecks item 0, which initScreenData makes "不限" with id -1, so confirming right
                // after a reset yields selectedSex -1.
                sexAdapter.getItem(0).setCheck(true);
                sexAdapter.notifyDataSetChanged();
                for (MentorListScreenBean item : ageAdapter.getData()) {
                    item.setCheck(false);
                }
                ageAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_dialog_confirm: {
                // Collects checked direction ids and names in adapter order, stores the ids,
                // closes the overlay and searches with the kept age, sex and sort state.
                List<String> selectedIds = new ArrayList<>();
                List<String> selectedNames = new ArrayList<>();
                for (MentorListScreenBean item : directionAdapter.getData()) {
                    if (item.isCheck()) {
                        selectedIds.add(String.valueOf(item.getId()));
                        selectedNames.add(item.getName());
                    }
                }
                selectedDirectionIds = selectedIds;
                flDialogContainer.setVisibility(View.GONE);
                presenter.searchMentors(searchKeyword, selectedAgeIds,
                        selectedSex, sortByRepurchase,
                        sortByAvgTime, sortOrder, selectedIds);
                presenter.releaseData();
                setFilterSelected(false, false, false);

                if (selectedDirectionIds.isEmpty()) {
                    tvDirection.setText("擅长方向");
                    tvDirection.setTextColor(ContextCompat.getColor(getContext(), R.color.color_v2_282828));
                } else {
                    // Names are joined with no separator; checking directions titled "A" and "B"
                    // shows "AB" in the tab.
                    String name = "";
                    for (String directionName : selectedNames) {
                        name = name + directionName;
                    }
                    tvDirection.setText(name);
                    tvDirection.setTextColor(ContextCompat.getColor(getContext(), R.color.color_v2_ffb444));
                }
                tvDirection.getUiHelper()
                        .setNormalTertiary(ContextCompat.getDrawable(getContext(), selectedDirectionIds.isEmpty() ? R.drawable.arrow_down_icon : R.drawable.icon_arrow_down_select))
                        .applyDrawables();
                break;
            }
            case R.id.tv_dialog_confirm_sex: {
                // Stays -1 unless a sex item is checked; the sex list is kept single-select by
                // onItemClick, so the loop finds at most one.
                int sex = -1;
                List<String> selectedIds = new ArrayList<>();
                List<String> selectedNames = new ArrayList<>();
                for (MentorListScreenBean item : sexAdapter.getData()) {
                    if (item.isCheck()) {
                        sex = item.getId();
                    }
                }
                for (MentorListScreenBean item : ageAdapter.getData()) {
                    if (item.isCheck()) {
                        selectedIds.add(String.valueOf(item.getId()));
                        selectedNames.add(item.getName());
                    }
                }
                selectedSex = sex;
                selectedAgeIds = selectedIds;
                flDialogContainer.setVisibility(View.GONE);
                presenter.searchMentors(searchKeyword, selectedIds, sex,
                        sortByRepurchase, sortByAvgTime, sortOrder, selectedDirectionIds);
                presenter.releaseData();
                setFilterSelected(false, false, false);

                // The default label shows only when neither sex nor age is set. Sex 2 with "80后"
                // checked shows "女性80后"; ages alone show "不限" followed by the age names. Any sex
                // other than -1 or 1 is labelled "女性".
                if (selectedSex == -1 && selectedIds.isEmpty()) {
                    tvAgeAndSex.setText("性别年龄");
                    tvAgeAndSex.setTextColor(ContextCompat.getColor(getContext(), R.color.color_v2_282828));
                } else {
                    String sexName = "";
                    if (selectedSex == -1) {
                        sexName = "不限";
                    } else if (selectedSex == 1) {
                        sexName = "男性";
                    } else {
                        sexName = "女性";
                    }
                    String name = "";
                    for (String ageName : selectedNames) {
                        name = name + ageName;
                    }
                    tvAgeAndSex.setText(sexName + name);
                    tvAgeAndSex.setTextColor(ContextCompat.getColor(getContext(), R.color.color_v2_ffb444));
                }
                tvAgeAndSex.getUiHelper()
                        .setNormalTertiary(ContextCompat.getDrawable(getContext(), (selectedSex == -1 && selectedIds.isEmpty()) ? R.drawable.arrow_down_icon : R.drawable.icon_arrow_down_select))
                        .applyDrawables();
                break;
            }
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Both tags trigger the same releaseData reload. "refresh_discover" also calls scrollToPosition(0)
        // first.
        if ("heart_room_status_modify".equals(event.tag)) {
            presenter.releaseData();
        }
        if (event.tag.equals("refresh_discover")) {
            recyclerView.scrollToPosition(0);
            presenter.releaseData();
        }
    }

    // The call sends an empty parameter map with the app's tokens, and only onSuccess acts, by
    // handing the result to updateCouponState.
    public void loadCouponInfo() {
        // The request is composed with bindToLifecycle(), and the result is handled on the thread set by
        // IoMainTransformer before it touches views.
        ApiManager.getVideoService().getPourCouponInfo(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new HttpCallbackCompat<CouponInfo>() {
                    @Override
                    public void onSuccess(CouponInfo couponInfo, String msg) {
                        updateCouponState(couponInfo);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onConsult(MentorsV2Bean mentor) {
        // 检查用户是否已登录
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(getActivity());
            return;
        }
        if (mentor.getRoom() != null) {
            HeartRoomLauncher.checkAndEnterRoom(getActivity(), mentor.getRoom().formatPourBean());
        } else {
            FaceMentorChatActivity.startChat(getActivity(), mentor.getImAccount());
        }
    }

    @Override
    public void onAvatarClick(MentorsV2Bean mentor) {
        // Avatar taps and detail taps open the same detail page, passing the user id as a string.
        MentorDetailActivity.launch(getActivity(), mentor, String.valueOf(mentor.getUserId()));
    }

    @Override
    public void onViewDetail(MentorsV2Bean mentor) {
        MentorDetailActivity.launch(getActivity(), mentor, String.valueOf(mentor.getUserId()));
    }

    @Override
    public void onCall(MentorsV2Bean mentor) {
        // Opens the mentor chat with status 1, with no login check, unlike onConsult.
        FaceMentorChatActivity.startChatWithStatus(getActivity(), mentor.getImAccount(), 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.isLoggedIn()) {
            loadCouponInfo();
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View v, int layoutPosition) {
        // Routes by adapter reference. Mentor rows open details, a sort pick searches at once, sex
        // is single-select, and age and direction toggle freely; those three wait for their
        // confirm button.
        if (adapter == mentorAdapter) {
            MentorDetailActivity.launch(getActivity(), (MentorsV2Bean) adapter.getItem(layoutPosition),
                    String.valueOf(((MentorsV2Bean) adapter.getItem(layoutPosition)).getUserId()));
        } else if (adapter == sortAdapter) {
            // Sort is single-select. All items are unchecked, the picked one is checked, and the
            // overlay closes straight away with no confirm step.
            MentorListScreenBean currentBean = sortAdapter.getItem(layoutPosition);
            for (MentorListScreenBean item : sortAdapter.getData()) {
                item.setCheck(false);
            }
            currentBean.setCheck(true);
            sortAdapter.notifyDataSetChanged();
            flDialogContainer.setVisibility(View.GONE);


            tvSort.setSelected(false);
            // The label depends on position and the flags on id. initScreenData puts id 1 ("综合排序")
            // at position 0, so picking it restores the default "排序" label.
            tvSort.setText(layoutPosition == 0 ? "排序" : currentBean.getName());
            tvSort.setTextColor(ContextCompat.getColor(getContext(), layoutPosition == 0 ? R.color.color_v2_282828 : R.color.color_v2_ffb444));
            tvSort.getUiHelper().setNormalTertiary(ContextCompat.getDrawable(getContext(), layoutPosition == 0 ? R.drawable.arrow_down_icon : R.drawable.icon_arrow_down_select)).applyDrawables();

            // Ids map to sort modes: 1 none, 2 repurchase, 5 average time, 3 price "asc", 4 price
            // "desc". An id outside these keeps the previous flags.
            if (currentBean.getId() == 1) {
                sortByRepurchase = false;
                sortByAvgTime = false;
                sortOrder = "";
            } else if (currentBean.getId() == 2) {
                sortByRepurchase = true;
                sortByAvgTime = false;
                sortOrder = "";
            } else if (currentBean.getId() == 3) {
                sortByRepurchase = false;
                sortByAvgTime = false;
                sortOrder = "asc";
            } else if (currentBean.getId() == 4) {
                sortByRepurchase = false;
                sortByAvgTime = false;
                sortOrder = "desc";
            } else if (currentBean.getId() == 5) {
                sortByAvgTime = true;
                sortByRepurchase = false;
                sortOrder = "";
            }
            // The search carries the stored age, sex and direction filters, so picking a sort does
            // not drop other filters.
            presenter.searchMentors(searchKeyword, selectedAgeIds,
                    selectedSex, sortByRepurchase,
                    sortByAvgTime, sortOrder, selectedDirectionIds);
            presenter.releaseData();
        } else if (adapter == sexAdapter) {
            for (MentorListScreenBean item : sexAdapter.getData()) {
                item.setCheck(false);
            }
            // Every sex item is cleared before the tapped one is checked, so exactly one stays
            // checked.
            MentorListScreenBean currentBean = sexAdapter.getItem(layoutPosition);
            currentBean.setCheck(true);
            sexAdapter.notifyDataSetChanged();
        } else if (adapter == ageAdapter) {
            MentorListScreenBean currentBean = ageAdapter.getItem(layoutPosition);
            // Age and direction items flip their own check, so any number may be chosen, including
            // none.
            currentBean.setCheck(!currentBean.isCheck());
            ageAdapter.notifyDataSetChanged();
        } else if (adapter == directionAdapter) {
            MentorListScreenBean currentBean = directionAdapter.getItem(layoutPosition);
            currentBean.setCheck(!currentBean.isCheck());
            directionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCustomerSay(CustomerSayBase bean) {
        // Reads the single cached row, or makes one if none exists, and replaces only its review
        // list. The strategies written by showAreasExpertise survive, because both methods write
        // back the same row.
        SayStrategyData cache = DatabaseManager.getInstance().getSayStrategyDataDao().queryBuilder().limit(1).build().unique();
        if (cache == null) {
            cache = new SayStrategyData();
        }
        cache.setCustomerSays(bean.getRecords());
        DatabaseManager.getInstance().getSayStrategyDataDao().insertOrReplace(cache);
        //显示滚动消息
        showRewardMarquee(bean.getRecords());
    }

    @Override
    public void showAreasExpertise(List<AreasExpertiseStrategyBean> bean) {
        // Uses the same read-or-create pattern and replaces only the strategies. Each id is parsed
        // with Integer.parseInt, so a non-numeric id throws NumberFormatException before the
        // direction list is filled.
        SayStrategyData cache = DatabaseManager.getInstance().getSayStrategyDataDao().queryBuilder().limit(1).build().unique();
        if (cache == null) {
            cache = new SayStrategyData();
        }
        cache.setStrategies(bean);
        DatabaseManager.getInstance().getSayStrategyDataDao().insertOrReplace(cache);
        List<MentorListScreenBean> list = new ArrayList<>();
        for (AreasExpertiseStrategyBean item : bean) {
            list.add(new MentorListScreenBean(Integer.parseInt(item.getId()), false, item.getTitle()));
        }
        // Replaces the direction items shown from the cache with the fresh list, all unchecked.
        RecyclerUtils.refreshData(list, screenHelper, directionAdapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the img_go animation on imgOpen as soon as the view exists.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_go);
        imgOpen.setAnimation(hyperspaceJumpAnimation);
        hyperspaceJumpAnimation.start();
        // Sizes the spacer view to the real status bar height so content starts below the status
        // bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        // The result arrives in showCustomer and fills the customer field.
        presenter.loadCustomer();
        layoutHelper = new MentorSimpleAdapter();
        layoutHelper.setListener(this);
        layoutHelper.setType(1);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        sortHelper = new MentorSortAdapter();
        screenHelper = new MentorScreenAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        rvSort.setHasFixedSize(true);
        rvSort.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleSex.setHasFixedSize(true);
        // A Flexbox manager is set only when the layout did not already supply one, so items wrap
        // across lines.
        if (recycleSex.getLayoutManager() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            recycleSex.setLayoutManager(flexboxLayoutManager);
        }
        recycleAge.setHasFixedSize(true);
        if (recycleAge.getLayoutManager() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            recycleAge.setLayoutManager(flexboxLayoutManager);
        }
        recycleDirection.setHasFixedSize(true);
        if (recycleDirection.getLayoutManager() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            recycleDirection.setLayoutManager(flexboxLayoutManager);
        }
        // Load-more is disabled in the adapter because paging is driven by the SmartRefreshLayout
        // listeners set above.
        mentorAdapter = new RecyclerAdapter.Builder<MentorsV2Bean>()
                .setErrorLayout(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()))
                .setLoadMoreEnabled(false)
                .setOnItemClickListener(this)
                .build();
        // Mentor intros are shown only when ScreenUtils2 reports a width of at least 380.
        layoutHelper.setShowIntro(ScreenUtils2.getScreenWidth() >= 380);
        sortAdapter = new RecyclerAdapter.Builder<MentorListScreenBean>()
                .setOnItemClickListener(this)
                .build();
        sexAdapter = new RecyclerAdapter.Builder<MentorListScreenBean>()
                .setOnItemClickListener(this)
                .build();
        ageAdapter = new RecyclerAdapter.Builder<MentorListScreenBean>()
                .setOnItemClickListener(this)
                .build();
        directionAdapter = new RecyclerAdapter.Builder<MentorListScreenBean>()
                .setOnItemClickListener(this)
                .build();
        recyclerView.setAdapter(mentorAdapter);
        rvSort.setAdapter(sortAdapter);
        recycleAge.setAdapter(ageAdapter);
        recycleSex.setAdapter(sexAdapter);
        recycleDirection.setAdapter(directionAdapter);

        // Fills the fixed sort, sex and age options before the first search, so item 0 of
        // sortAdapter and sexAdapter exist when their handlers read them.
        initScreenData();
        // ignoreTouch returns false, so touches still reach the container's click handler that
        // closes the overlay.
        flDialogContainer.setOnTouchListener((v, event) -> ignoreTouch(v, event));
        // The first search uses the default filter fields: no keyword, no sex, no ages, no
        // directions and no sort.
        presenter.searchMentors(searchKeyword, selectedAgeIds,
                selectedSex, sortByRepurchase,
                sortByAvgTime, sortOrder, selectedDirectionIds);
        presenter.releaseData();
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
        swipeLayout.setPrimaryColors(ContextCompat.getColor(getContext(), R.color.baseColor));
        presenter.loadCustomerSay();
        // Shows the cached marquee and direction list straight away; loadCustomerSay and the
        // presenter's strategy data later replace them through showCustomerSay and
        // showAreasExpertise.
        loadCachedScreens();
        // The shimmer wraps the list with its adapter and stays until a load callback hides it.
        skeletonScreen = ShimmerRecyclerHelper.applyShimmer(recyclerView, mentorAdapter, R.layout.view_skeleton_mentor_list);
    }

    public final void loadCachedScreens() {
        try {
            // Only the first row is read; SQLiteException is caught and printed, and any other
            // exception propagates.
            SayStrategyData cache = DatabaseManager.getInstance().getSayStrategyDataDao().queryBuilder().limit(1).build().unique();
            if (cache != null) {
                if (cache.getCustomerSays() != null && !cache.getCustomerSays().isEmpty()) {
                    showRewardMarquee(cache.getCustomerSays());
                }
                if (cache.getStrategies() != null && !cache.getStrategies().isEmpty()) {
                    List<MentorListScreenBean> list = new ArrayList<>();
                    for (AreasExpertiseStrategyBean item : cache.getStrategies()) {
                        list.add(new MentorListScreenBean(Integer.parseInt(item.getId()), false, item.getTitle()));
                    }
                    RecyclerUtils.refreshData(list, screenHelper, directionAdapter);
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCustomer(CustomerBean customerBean) {
        // Keeps the customer for chat and saves its IM account on App.user to the user table.
        customer = customerBean;
        App.user.setCustomerImAccount(customerBean.getImAccount());
        DatabaseManager.getInstance().getUserDao().insertOrReplace(App.user);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging goes through presenter.initData, while pull-down refresh in onRefresh goes
        // through presenter.releaseData.
        presenter.initData();
    }

    public final void initScreenData() {
        List<MentorListScreenBean> sortList = new ArrayList<>();
        // Item ids drive the sort mapping in onItemClick, and display order differs from id order
        // (5 comes before 3 and 4); item 1 starts checked as the default.
        sortList.add(new MentorListScreenBean(1, true, "综合排序"));
        sortList.add(new MentorListScreenBean(2, false, "复购从高到低"));
        sortList.add(new MentorListScreenBean(5, false, "均时从高到低"));
        sortList.add(new MentorListScreenBean(3, false, "价格从低到高"));
        sortList.add(new MentorListScreenBean(4, false, "价格从高到低"));
        RecyclerUtils.refreshData(sortList, sortHelper, sortAdapter);

        List<MentorListScreenBean> sexList = new ArrayList<>();
        // The "不限" item has id -1, the same value as the no-filter sex state, and starts checked.
        sexList.add(new MentorListScreenBean(-1, true, "不限"));
        sexList.add(new MentorListScreenBean(1, false, "男性"));
        sexList.add(new MentorListScreenBean(2, false, "女性"));
        RecyclerUtils.refreshData(sexList, screenHelper, sexAdapter);
        List<MentorListScreenBean> ageList = new ArrayList<>();
        ageList.add(new MentorListScreenBean(6, false, "60后"));
        ageList.add(new MentorListScreenBean(7, false, "70后"));
        ageList.add(new MentorListScreenBean(8, false, "80后"));
        ageList.add(new MentorListScreenBean(9, false, "90后"));
        RecyclerUtils.refreshData(ageList, screenHelper, ageAdapter);
        // Attaches consumeTouchEvents to each filter list inside the overlay.
        consumeTouchEvents(rvSort);
        consumeTouchEvents(recycleSex);
        consumeTouchEvents(recycleAge);
        consumeTouchEvents(recycleDirection);
    }


    @Override
    public void onLoadComplete() {
        // Turns off the empty view, triggers a pull-down refresh (which calls releaseData through
        // onRefresh) and stops AudioPlayer playback.
        mentorAdapter.setUseEmpty(false);
        swipeLayout.autoRefresh();
        AudioPlayer.getInstance().stop();
    }

    public final void consumeTouchEvents(RecyclerView dialogView) {
        // Returning true marks every touch that reaches the list view itself as handled, so it is
        // not passed up to flDialogContainer, whose click closes the overlay.
        dialogView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return true;
            }
        });
    }

    public final void setFilterSelected(boolean sort, boolean age, boolean dir) {
        // The selected state drives both the tab look and the toggle test in onClicked, so it must
        // stay in step with which panel is visible.
        tvSort.setSelected(sort);
        tvAgeAndSex.setSelected(age);
        tvDirection.setSelected(dir);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down refresh reloads through releaseData; results arrive in onLoadMoreSuccess or
        // onLoadMoreFailed.
        presenter.releaseData();
    }

    public final void showFilterPanel(boolean showSort, boolean showSexAge, boolean showDirection) {
        // With all three false, the overlay is hidden. Otherwise it is shown and only the
        // requested panels are visible; callers pass at most one true.
        if (!showSort && !showSexAge && !showDirection) {
            flDialogContainer.setVisibility(View.GONE);
        } else {
            flDialogContainer.setVisibility(View.VISIBLE);
            rvSort.setVisibility(showSort ? View.VISIBLE : View.GONE);
            llSexAndAge.setVisibility(showSexAge ? View.VISIBLE : View.GONE);
            llDirection.setVisibility(showDirection ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<MentorsV2Bean> mentors) {
        // Turns the empty view back on (onLoadComplete turned it off), replaces the list, ends the
        // refresh, and allows paging only when this load returned mentors.
        mentorAdapter.setUseEmpty(true);
        RecyclerUtils.refreshData(mentors, layoutHelper, mentorAdapter);
        swipeLayout.finishRefresh();
        swipeLayout.setEnableLoadMore((mentors != null && !mentors.isEmpty()));
        skeletonScreen.hide();
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable e) {
        // Marks the adapter's load-more as failed and closes the footer as unsuccessful.
        mentorAdapter.loadMoreFail();
        swipeLayout.finishLoadMore(false);
    }

    @SuppressLint("SetTextI18n")
    public void updateCouponState(CouponInfo couponInfo) {
        // All three coupon views are hidden first, so each result shows a single one: received
        // with pourNum 0 shows the group buttons, received with pourNum 3 shows the received
        // banner with count "分钟X3", and not received shows the unreceived banner.
        rlCouponUnReceived.setVisibility(View.GONE);
        rlCouponReceived.setVisibility(View.GONE);
        llGroupBtn.setVisibility(View.GONE);
        if (couponInfo.isReceived()) {
            rlCouponUnReceived.setVisibility(View.GONE);
            if (couponInfo.getPourNum() == 0) {
                llGroupBtn.setVisibility(View.VISIBLE);
            } else {
                rlCouponReceived.setVisibility(View.VISIBLE);
                tvTime.setText("" + couponInfo.getTime());
                tvCount.setText("分钟X" + couponInfo.getPourNum());
            }
        } else {
            rlCouponUnReceived.setVisibility(View.VISIBLE);
            rlCouponReceived.setVisibility(View.GONE);
            llGroupBtn.setVisibility(View.GONE);
        }
    }

    public final void showRewardMarquee(List<CustomerSayBean> sayBeans) {
        List<MarquessBean> list = new ArrayList<>();
        // A null or empty list hides the whole review strip; otherwise at most the first 5 reviews
        // become marquee items.
        if (sayBeans != null && !sayBeans.isEmpty()) {
            for (int i = 0; i < Math.min(sayBeans.size(), 5); i++) {
                CustomerSayBean bean = sayBeans.get(i);
                // Masks the nickname to its first and last character: "abc" becomes "a**c", a
                // one-character "a" becomes "a**a", and a null or empty name becomes "**".
                String name = "**";
                if (bean.getNickname() != null && !bean.getNickname().equals("")) {
                    name = bean.getNickname().substring(0, 1) + "**" + bean.getNickname()
                            .substring(bean.getNickname().length() - 1);
                }
                // Each line joins a relative time, the mentor's real name, and the masked
                // reviewer, then ends with a fixed good-review phrase.
                String desc = FormatUtils.formatRelativeTime(bean.getCreatedAt()) + " "
                        + bean.getMentor().getRealName()
                        + " 收到 " + name + " 的一条好评";
                list.add(new MarquessBean(false, bean.getMentor().getImAccount(),
                        bean.getMentorId(), desc, bean.getMentor().getRealName()));
            }
            // A new MarqueeView2 factory is built on each call, with items changing every 5000 ms.
            MarqueeFactory<RelativeLayout, MarquessBean> marqueeFactory = new MarqueeView2(getContext());
            marqueeFactory.setData(list);
            tvReward.setOnItemClickListener(this::openMarqueeTarget);
            tvReward.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom);
            tvReward.setFlipInterval(5000);
            tvReward.setMarqueeFactory(marqueeFactory);
            // Flipping starts only with two or more items, so a single review stays still.
            if (list.size() > 1) {
                tvReward.startFlipping();
            }
        } else {
            llCustomerSay.setVisibility(View.GONE);
        }
    }

    // Items built by showRewardMarquee carry false for isNotify, so they open the review list
    // page; only items marked as notifications open the new-user guide.
    private void openMarqueeTarget(RelativeLayout view, MarquessBean data, int position) {
        if (!data.isNotify()) {
            ActivityNavigator.openActivityFromRight(getActivity(), CustomerSayActivity.class, true);
        } else {
            ActivityNavigator.openActivityFromRight(getActivity(), NewUserUsedDescActivity.class, true);
        }
    }

    // Lets touches on the dialog container pass through to its click handling.
    public static boolean ignoreTouch(View itemView, MotionEvent event) {
        return false;
    }
}
