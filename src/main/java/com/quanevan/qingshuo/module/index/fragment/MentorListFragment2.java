/*
 * Shows a refreshable, pageable list of mentors below three filter panels (sort, sex and age, and
 * expertise direction), plus a flipping marquee of recent customer reviews. Filter choices live in
 * the fragment's fields and in the checked flags of the panel adapters. Each apply step hands them
 * to the presenter with putData and then asks for a fresh first page with pullToRefresh, while a
 * pull-up asks for the next page with pullToLoad. Results come back through the contract's View
 * callbacks, which fill the list adapter and end the refresh or load animation. Taps on list rows,
 * panel options, header buttons and marquee entries open detail, chat, search, publish or web
 * screens, and some of these paths check login first.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.discover.activity.CustomerSayActivity;
import com.quanevan.qingshuo.module.discover.activity.MentorDetailsActivity;
import com.quanevan.qingshuo.module.discover.activity.MentorSearch2Activity;
import com.quanevan.qingshuo.module.discover.adapter.MentorListScreenStrategy;
import com.quanevan.qingshuo.module.discover.adapter.MentorListSortStrategy;
import com.quanevan.qingshuo.module.consult.bean.MentorListScreenBean;
import com.quanevan.qingshuo.module.discover.contract.MentorListContact2;
import com.quanevan.qingshuo.module.discover.presenter.MentorListPresenterImpl2;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.index.adapter.MentorsV2Strategy;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;
import com.quanevan.qingshuo.module.index.bean.MarquessBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.ComplexViewMF;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.MessageUtils;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 导师列表
 */
public class MentorListFragment2 extends MVPFragment<MentorListPresenterImpl2>
        implements MentorListContact2.View,
        FasterAdapter.OnItemClickListener,
        MentorsV2Strategy.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Main mentor list, laid out vertically and fed by mentorsV2Adapter.
     */
    @BindView(R.id.recycler_connect)
    RecyclerView recyclerView;
    /**
     * Sort options panel, single choice, applied as soon as an option is tapped.
     */
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    /**
     * Sex options panel, single choice, applied only on the sex-and-age confirm button.
     */
    @BindView(R.id.recycle_sex)
    RecyclerView recycleSex;
    /**
     * Age options panel, multi-choice toggles, applied together with the sex choice on confirm.
     */
    @BindView(R.id.recycle_age)
    RecyclerView recycleAge;
    /**
     * Pull-down refresh and pull-up load-more container; both listeners are this fragment.
     */
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Expertise direction options, filled from the presenter in setDirectionList; multi-choice,
     * applied on confirm.
     */
    @BindView(R.id.recycle_direction)
    RecyclerView recycleDirection;
    /**
     * Spacer whose height is set to the status bar height in onViewCreated, so the content below
     * starts under the system bar.
     */
    @BindView(R.id.view_status_bar)
    View statusBar;
    /**
     * 点击时间
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted taps on the publish button, compared
     * against mLastClickTime.
     */
    public static final long TIME_INTERVAL = 1000L;


    @BindView(R.id.tv_reward)
    MarqueeView tvReward;
    /**
     * Container of the review marquee; loadCustomSay hides it when there are no reviews.
     */
    @BindView(R.id.ll_customer_say)
    LinearLayout llCustomerSay;

    /**
     * Row strategy for the mentor list; its avatar, chat and star callbacks come back to this
     * fragment.
     */
    private MentorsV2Strategy mentorsV2Strategy;
    private MentorListSortStrategy sortStrategy;
    /**
     * Shared by the sex, age and direction adapters, because all three hold MentorListScreenBean
     * options.
     */
    private MentorListScreenStrategy sexStrategy;
    private FasterAdapter<MentorsV2Bean> mentorsV2Adapter;
    private FasterAdapter<MentorListScreenBean> sortAdapter;
    private FasterAdapter<MentorListScreenBean> sexAdapter;
    private FasterAdapter<MentorListScreenBean> ageAdapter;
    private FasterAdapter<MentorListScreenBean> directionAdapter;

    @BindView(R.id.tv_sort)
    TUITextView tvSort;
    @BindView(R.id.tv_age_and_sex)
    TUITextView tvAgeAndSex;
    @BindView(R.id.tv_direction)
    TUITextView tvDirection;
    @BindView(R.id.ll_sex_and_age)
    LinearLayout llSexAndAge;
    @BindView(R.id.ll_direction)
    LinearLayout llDirection;
    @BindView(R.id.et_search)
    TUITextView etSearch;

    /**
     * Overlay that holds whichever filter panel is open and is GONE when none is; tapping its
     * background closes it.
     */
    @BindView(R.id.fl_dialog_container)
    FrameLayout flDialogContainer;

    /**
     * Search keyword sent with every putData; nothing in this class assigns it after this line, so
     * requests from here always send an empty string.
     */
    private String keyword = "";

    /**
     * Checked age option ids as strings, for example ["8","9"] for the 80s and 90s options;
     * replaced on the sex-and-age confirm.
     */
    List<String> age = new ArrayList<>();
    /**
     * Chosen sex option id; -1 matches the 不限 (any) option, and 1 and 2 match the male and female
     * options.
     */
    private int gender = -1;
    /**
     * Price order: "" for none, otherwise "asc" or "desc", set from the sort panel position.
     */
    private String orderByPrice = "";
    /**
     * True only while the second sort option (复购从高到低, repurchase high to low) is chosen.
     */
    private boolean orderByLevel;
    /**
     * Checked direction ids as strings, replaced when the direction panel is confirmed.
     */
    List<String> expertise = new ArrayList<>();


    /**
     * Entry point for other screens. Without login it opens the login screen and stops; otherwise
     * it posts a "main_pager" event with value 1 through EventHelper and starts nothing directly.
     */
    public static void startSelf(Activity activity) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
            return;
        }
        EventHelper.post("main_pager", 1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of the three tab labels loads the same bundled font from the app assets.
        tvSort.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        tvAgeAndSex.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        tvDirection.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));

        // Sizes the spacer to the status bar height at full width.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = statusBarHeight;
        statusBar.setLayoutParams(params);

        // Asks for the expertise directions; the result arrives in setDirectionList.
        mPresenter.getDirectionList();
        mentorsV2Strategy = new MentorsV2Strategy();
        mentorsV2Strategy.setOnItemClickListener(this);
        mentorsV2Strategy.setMentorLine(1);
        swipeLayout.setOnRefreshListener(this);
        // 上拉加载更多
        swipeLayout.setOnLoadMoreListener(this);

        sortStrategy = new MentorListSortStrategy();
        sexStrategy = new MentorListScreenStrategy();
        // 列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The sort panel is a plain vertical list, while the three option panels use flexbox so
        // their options wrap into rows. A flexbox manager is set only when the list has no layout
        // manager yet.
        rvSort.setHasFixedSize(true);
        rvSort.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleSex.setHasFixedSize(true);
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
        // 适配器
        mentorsV2Adapter = new FasterAdapter.Builder<MentorsV2Bean>()
                .errorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .emptyView(new EmptyLayout(getContext()))
                .emptyEnabled(false)
                .itemClickListener(this)
                .build();
        // The panel adapters turn off the empty view and load-more because their option lists are
        // fixed or loaded once. All five adapters share this fragment as click listener, and
        // onItemClick tells them apart by identity.
        sortAdapter = new FasterAdapter.Builder<MentorListScreenBean>()
                .emptyEnabled(false)
                .loadMoreEnabled(false)
                .itemClickListener(this)
                .build();
        sexAdapter = new FasterAdapter.Builder<MentorListScreenBean>()
                .emptyEnabled(false)
                .loadMoreEnabled(false)
                .itemClickListener(this)
                .build();
        ageAdapter = new FasterAdapter.Builder<MentorListScreenBean>()
                .emptyEnabled(false)
                .loadMoreEnabled(false)
                .itemClickListener(this)
                .build();
        directionAdapter = new FasterAdapter.Builder<MentorListScreenBean>()
                .loadMoreEnabled(false)
                .emptyEnabled(false)
                .itemClickListener(this)
                .build();


        // 绑定适配器
        recyclerView.setAdapter(mentorsV2Adapter);
        rvSort.setAdapter(sortAdapter);
        recycleAge.setAdapter(ageAdapter);
        recycleSex.setAdapter(sexAdapter);
        recycleDirection.setAdapter(directionAdapter);

        // Fills the fixed options and locks touch on the panel lists before the first request is
        // made.
        initData();
        // Returning false lets the overlay's normal touch handling run, so its click still reaches
        // onClicked, which closes the panel.
        flDialogContainer.setOnTouchListener((view1, motionEvent) -> false);
        // Sends the starting filters (empty keyword, no ages, gender -1, default sort, no
        // expertise). This must come before pullToRefresh so the first page uses them.
        mPresenter.putData(keyword, age, gender, orderByLevel, orderByPrice, expertise);
        mPresenter.pullToRefresh();
        // Load-more will not trigger while the list is shorter than the screen, and a pull on the
        // header moves the content with it.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
        swipeLayout.setPrimaryColors(ContextCompat.getColor(getContext(), R.color.baseColor));

        // Requests reviews for the marquee; they arrive in loadCustomSay.
        mPresenter.getCustomerSay();
    }


    /**
     * Builds the fixed option lists for the sort, sex and age panels, each with its starting check
     * state, then locks touch on all four panel lists.
     */
    private void initData() {
        List<MentorListScreenBean> data = new ArrayList<>();
        // onItemClick maps sort choices by position, not by these ids, so reordering these entries
        // changes what each one applies.
        data.add(new MentorListScreenBean(1, true, "综合排序"));
        data.add(new MentorListScreenBean(2, false, "复购从高到低"));
        data.add(new MentorListScreenBean(3, false, "价格从低到高"));
        data.add(new MentorListScreenBean(4, false, "价格从高到低"));
        RecyclerUtils.processRefresh(data, sortStrategy, sortAdapter);
        List<MentorListScreenBean> data2 = new ArrayList<>();
        // 不限 (any), with id -1, starts checked to match gender's starting value of -1; the sex
        // confirm reads the id of the checked option.
        data2.add(new MentorListScreenBean(-1, true, "不限"));
        data2.add(new MentorListScreenBean(1, false, "男性"));
        data2.add(new MentorListScreenBean(2, false, "女性"));
        RecyclerUtils.processRefresh(data2, sexStrategy, sexAdapter);
        List<MentorListScreenBean> data3 = new ArrayList<>();
        // Age ids 6 to 9 stand for the 60s to 90s options, and all start unchecked; the confirm
        // sends the checked ids as strings.
        data3.add(new MentorListScreenBean(6, false, "60后"));
        data3.add(new MentorListScreenBean(7, false, "70后"));
        data3.add(new MentorListScreenBean(8, false, "80后"));
        data3.add(new MentorListScreenBean(9, false, "90后"));
        RecyclerUtils.processRefresh(data3, sexStrategy, ageAdapter);
        // All four panel lists get the touch listener from setOnTouchEventFalse.
        setOnTouchEventFalse(rvSort);
        setOnTouchEventFalse(recycleSex);
        setOnTouchEventFalse(recycleAge);
        setOnTouchEventFalse(recycleDirection);
    }


    /**
     * Attaches a touch listener that returns true for every event, ACTION_MOVE included, so events
     * delivered to the list view itself never reach its own onTouchEvent, and drag scrolling there
     * does not run.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouchEventFalse(RecyclerView recyclerView) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return true;
            }
        });
    }


    /**
     * Single click handler for all five adapters, which are told apart by comparing the adapter
     * with each field.
     */
    @Override
    public void onItemClick(FasterAdapter data, View view, int position) {
        // A mentor row opens the detail screen with the row bean and its user id as a string.
        if (data == mentorsV2Adapter) {
            MentorsV2Bean item = (MentorsV2Bean) data.getListItem(position);
            MentorDetailsActivity.startSelf(getActivity(), item, String.valueOf(item.getUserId()));
        } else if (data == sortAdapter) {
            // Sort is single choice: it clears every check, checks the tapped option, closes the
            // overlay and applies at once, unlike the other panels, which wait for a confirm.
            for (MentorListScreenBean s : sortAdapter.getSnapList()) {
                s.setCheck(false);
            }
            sortAdapter.getListItem(position).setCheck(true);
            sortAdapter.notifyDataSetChanged();
            flDialogContainer.setVisibility(View.GONE);
            tvSort.setSelected(false);
            // Example: tapping the third option (position 2, 价格从低到高, price low to high) gives
            // orderByLevel false and orderByPrice "asc". Position 3, and any later position, falls
            // to the default branch and gives "desc".
            switch (position) {
                case 0:
                    orderByLevel = false;
                    orderByPrice = "";
                    break;
                case 1:
                    orderByLevel = true;
                    orderByPrice = "";
                    break;
                case 2:
                    orderByLevel = false;
                    orderByPrice = "asc";
                    break;
                default:
                    orderByLevel = false;
                    orderByPrice = "desc";
                    break;
            }
            // The other filters come from the stored fields, so a sort change keeps the applied
            // sex, age and direction.
            mPresenter.putData(keyword, age, gender, orderByLevel, orderByPrice, expertise);
            mPresenter.pullToRefresh();
        } else if (data == sexAdapter) {
            // Sex is single choice here, but tapping only marks the option; gender changes on the
            // confirm button.
            for (MentorListScreenBean s : sexAdapter.getSnapList()) {
                s.setCheck(false);
            }
            sexAdapter.getListItem(position).setCheck(true);
            sexAdapter.notifyDataSetChanged();
        } else if (data == ageAdapter) {
            // Age options toggle on their own, so several can be checked; they are not applied
            // until confirmed.
            ageAdapter.getListItem(position).setCheck(!ageAdapter.getListItem(position).isCheck());
            ageAdapter.notifyDataSetChanged();
        } else if (data == directionAdapter) {
            // Direction options toggle the same way and are applied by tv_dialog_confirm.
            directionAdapter.getListItem(position).setCheck(!directionAdapter.getListItem(position).isCheck());
            directionAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Handles the header buttons, the three filter tabs, the reset and confirm buttons of both
     * panels, and taps on the overlay background.
     */
    @OnClick({R.id.tv_sort, R.id.tv_age_and_sex, R.id.tv_direction, R.id.tv_dialog_reset, R.id.tv_dialog_confirm,
            R.id.tv_dialog_reset_sex, R.id.tv_dialog_confirm_sex, R.id.fl_dialog_container, R.id.et_search, R.id.img_online_question,
            R.id.img_growth_article})
    void onClicked(View view) {
        // Scratch list shared by the two confirm cases: checked ages in one, checked direction ids
        // in the other.
        List<String> ageTemp;
        switch (view.getId()) {
            case R.id.img_growth_article:
                // 防止连续点击
                long now = System.currentTimeMillis();
                // Debounce: a tap opens the publish screen only when more than TIME_INTERVAL has
                // passed since the last accepted tap. For example, after an accepted tap at 4500
                // ms, a tap at 5000 is ignored and does not move mLastClickTime, so a tap at 5600
                // passes.
                if (now - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = now;
                    PublishPourActivity.start(getActivity(), false);
                }
                break;
            case R.id.img_online_question:
                IntentUtils.gotoActivity(getActivity(), DynamicMessageActivity.class, true);
                break;
            case R.id.et_search:
                IntentUtils.gotoActivity(getActivity(), MentorSearch2Activity.class, true);
                break;
            // Direction reset clears only the checks; the applied expertise list stays until the
            // next confirm.
            case R.id.tv_dialog_reset:
                for (MentorListScreenBean s : directionAdapter.getSnapList()) {
                    s.setCheck(false);
                }
                directionAdapter.notifyDataSetChanged();
                break;
            // Sex-and-age reset re-checks position 0 (不限, id -1), so exactly one sex option stays
            // checked, and clears every age; nothing is applied until confirm.
            case R.id.tv_dialog_reset_sex:
                for (MentorListScreenBean s : sexAdapter.getSnapList()) {
                    s.setCheck(false);
                }
                sexAdapter.getListItem(0).setCheck(true);
                sexAdapter.notifyDataSetChanged();
                for (MentorListScreenBean s : ageAdapter.getSnapList()) {
                    s.setCheck(false);
                }
                ageAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_dialog_confirm_sex:
                // Starts at -1 for the case where nothing is checked; the loop keeps the id of the
                // last checked option, which is the only one in this single-choice list.
                int tempSex = -1;
                for (MentorListScreenBean s : sexAdapter.getSnapList()) {
                    if (s.isCheck()) {
                        tempSex = s.getId();
                    }
                }
                ageTemp = new ArrayList<>();
                for (MentorListScreenBean s : ageAdapter.getSnapList()) {
                    if (s.isCheck()) {
                        ageTemp.add(String.valueOf(s.getId()));
                    }
                }
                // Stores the new choices in the fields so later sort or direction changes resend
                // them.
                this.gender = tempSex;
                this.age = ageTemp;
                flDialogContainer.setVisibility(View.GONE);
                mPresenter.putData(keyword, ageTemp, tempSex, orderByLevel, orderByPrice, expertise);
                // Plays the header animation only; onRefresh then calls pullToRefresh for the
                // actual request.
                swipeLayout.autoRefreshAnimationOnly();
                onRefresh(swipeLayout);
                setSelected(false, false, false);
                break;
            // Collects checked direction ids, for example ["3","5"] when ids 3 and 5 are checked,
            // and stores them as expertise.
            case R.id.tv_dialog_confirm:
                ageTemp = new ArrayList<>();
                for (MentorListScreenBean s : directionAdapter.getSnapList()) {
                    if (s.isCheck()) {
                        ageTemp.add(String.valueOf(s.getId()));
                    }
                }
                this.expertise = ageTemp;
                flDialogContainer.setVisibility(View.GONE);
                mPresenter.putData(keyword, age, gender, orderByLevel, orderByPrice, ageTemp);
                onRefresh(swipeLayout);
                setSelected(false, false, false);
                break;
            // Closes without applying; panel checks stay as left, so they can differ from the
            // applied filters until the next confirm or reset.
            case R.id.fl_dialog_container:
                flDialogContainer.setVisibility(View.GONE);
                setSelected(false, false, false);
                break;
            // Tab toggle: an already selected tab closes the overlay, otherwise only its own panel
            // is shown. Then its selected state flips and the other two tabs are cleared, so
            // tapping tv_sort while the direction panel is open shows the sort panel and leaves
            // only tvSort selected.
            case R.id.tv_sort:
                if (tvSort.isSelected()) {
                    showDialogs(false, false, false);
                } else {
                    showDialogs(true, false, false);
                }
                setSelected(!tvSort.isSelected(), false, false);
                break;
            case R.id.tv_age_and_sex:
                if (tvAgeAndSex.isSelected()) {
                    showDialogs(false, false, false);
                } else {
                    showDialogs(false, true, false);
                }
                setSelected(false, !tvAgeAndSex.isSelected(), false);
                break;
            case R.id.tv_direction:
                if (tvDirection.isSelected()) {
                    showDialogs(false, false, false);
                } else {
                    showDialogs(false, false, true);
                }
                setSelected(false, false, !tvDirection.isSelected());
                break;
            default:
                break;
        }
    }


    /**
     * All false hides the overlay and leaves the child visibilities as they were; otherwise it
     * shows the overlay with only the requested panels.
     */
    private void showDialogs(boolean showSort, boolean showSexAndAge, boolean showDirection) {
        if (!showSort && !showSexAndAge && !showDirection) {
            flDialogContainer.setVisibility(View.GONE);
            return;
        }
        flDialogContainer.setVisibility(View.VISIBLE);
        rvSort.setVisibility(showSort ? View.VISIBLE : View.GONE);
        llSexAndAge.setVisibility(showSexAndAge ? View.VISIBLE : View.GONE);
        llDirection.setVisibility(showDirection ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the three tabs' selected states; every caller passes at most one true.
     */
    private void setSelected(boolean sort, boolean sex, boolean direction) {
        tvSort.setSelected(sort);
        tvAgeAndSex.setSelected(sex);
        tvDirection.setSelected(direction);
    }


    /**
     * Turns each direction into an unchecked option whose id is parsed to int, so a non-numeric id
     * throws NumberFormatException. The options are appended with processLoad and rendered with
     * sexStrategy.
     */
    @Override
    public void setDirectionList(List<AreasExpertiseStrategyBean> abilityTypes) {
        List<MentorListScreenBean> data4 = new ArrayList<>();
        for (AreasExpertiseStrategyBean bean : abilityTypes) {
            data4.add(new MentorListScreenBean(Integer.parseInt(bean.getId()), false, bean.getTitle()));
        }
        RecyclerUtils.processLoad(data4, sexStrategy, directionAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mentor_list2;
    }


    /**
     * Avatar and star taps open the same detail screen as a row tap.
     */
    @Override
    public void onAvatarClick(MentorsV2Bean data) {
        MentorDetailsActivity.startSelf(getActivity(), data, String.valueOf(data.getUserId()));
    }

    /**
     * Chat needs login and sends the user to the login screen first.
     */
    @Override
    public void onChatClick(MentorsV2Bean data) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(getActivity());
            return;
        }
        FaceMentorChatActivity.startChat(getActivity(), data.getImAccount());
    }

    /**
     * Opens the chat with status value 1.
     */
    @Override
    public void onChatPourClick(MentorsV2Bean data) {
        FaceMentorChatActivity.startChatWithStatus(getActivity(), data.getImAccount(), 1);
    }

    @Override
    public void onStarClick(MentorsV2Bean data) {
        MentorDetailsActivity.startSelf(getActivity(), data, String.valueOf(data.getUserId()));
    }

    /**
     * Runs when a refresh begins: it hides the empty view until a result arrives, plays the header
     * animation and stops any playing audio.
     */
    @Override
    public void startRefresh() {
        mentorsV2Adapter.setEmptyEnabled(false);
        swipeLayout.autoRefreshAnimationOnly();
        AudioVoiceHelper.getInstance().stop();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<MentorsV2Bean> data) {
        // The empty view is turned back on so a result with no rows shows it; load-more stays on
        // only when the page had rows, and a null or empty page turns it off.
        mentorsV2Adapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(data, mentorsV2Strategy, mentorsV2Adapter);
        swipeLayout.finishRefresh();
        swipeLayout.setEnableLoadMore(data != null && !data.isEmpty());
    }

    /**
     * Ends the refresh animation as failed and switches the list adapter to its error view.
     */
    @Override
    public void onRefreshFailure(@Nullable Throwable tr) {
        swipeLayout.finishRefresh(false);
        mentorsV2Adapter.setDisplayError(true);
    }

    /**
     * Appends the page; a null or empty page ends loading with the no-more-data footer, otherwise
     * loading ends normally.
     */
    @Override
    public void onLoadSuccess(@Nullable List<MentorsV2Bean> data) {
        RecyclerUtils.processLoad(data, mentorsV2Strategy, mentorsV2Adapter);
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    /**
     * Marks the adapter's load-more as failed and ends the animation as failed.
     */
    @Override
    public void onLoadFailure(@Nullable Throwable tr) {
        mentorsV2Adapter.loadMoreFailure();
        swipeLayout.finishLoadMore(false);
    }


    /**
     * A pull-up asks the presenter for the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToLoad();
    }


    /**
     * Also called directly by both confirm handlers to re-query after putData.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToRefresh();
    }

    /**
     * Builds the review marquee: up to five review entries followed by one fixed entry that links
     * to a help page.
     */
    @Override
    public void loadCustomSay(CustomerSayBase base) {
        List<CustomerSayBean> records = base.getRecords();
        List<MarquessBean> marqueeList = new ArrayList<>();
        // With no records the whole review area is hidden and the marquee is left unconfigured.
        if (records == null || records.isEmpty()) {
            llCustomerSay.setVisibility(View.GONE);
        } else {
            // At most the first 5 reviews are shown. Each nickname is masked to its first and last
            // character, so "abcd" becomes "a**d" and a one-character name "a" becomes "a**a". A
            // null or empty nickname gives "**".
            for (int index = 0; index < Math.min(records.size(), 5); index++) {
                CustomerSayBean customerSayBean = records.get(index);
                String name = customerSayBean.getNickname() == null ? "" : customerSayBean.getNickname();
                String content = FormatUtils.formatTime2(customerSayBean.getCreatedAt()) + " " +
                        customerSayBean.getMentor().getRealName() + " 收到 " +
                        name.substring(0, Math.min(1, name.length())) + "**" +
                        name.substring(Math.max(0, name.length() - 1)) +
                        " 的一条好评";
                marqueeList.add(new MarquessBean(false, customerSayBean.getMentor().getImAccount(), customerSayBean.getMentorId(), content, customerSayBean.getMentor().getRealName()));
            }
            // Fixed closing entry, built with true as its first argument and empty ids, always
            // placed last.
            marqueeList.add(new MarquessBean(true, "", "", "什么是心理咨询？"));
            MarqueeFactory<RelativeLayout, MarquessBean> marqueeFactory = new ComplexViewMF(getContext());
            marqueeFactory.setData(marqueeList);
            // The branch depends on isNotify of the clicked entry; review entries are built with
            // false and the closing entry with true. For a review, a logged-in user with a
            // non-null getNumber1 triggers a message with that value before the review list opens;
            // the closing entry opens a web page titled 什么是心理咨询？ (what is psychological
            // counselling?) at a string resource URL.
            tvReward.setOnItemClickListener((OnItemClickListener<RelativeLayout, MarquessBean>) (v, holder, position) -> {
                if (!holder.isNotify()) {
                    if (App.isLoggedIn() && marqueeList.get(position).getNumber1() != null) {
                        MessageUtils.sendSearchEvaluateMessageFollow(marqueeList.get(position).getNumber1());
                    }
                    IntentUtils.gotoActivity(getActivity(), CustomerSayActivity.class, true);
                } else {
                    WebActivity.startSelf(getActivity(), "什么是心理咨询？", getString(R.string.consult_dynamic));
                }
            });
            tvReward.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom);
            // Each entry stays on screen for 5000 ms before the next flips in.
            tvReward.setFlipInterval(5000);
            tvReward.setMarqueeFactory(marqueeFactory);
            // In this branch the list holds at least one review plus the closing entry, so
            // flipping starts.
            if (marqueeList.size() > 1) {
                tvReward.startFlipping();
            }
        }

    }
}
