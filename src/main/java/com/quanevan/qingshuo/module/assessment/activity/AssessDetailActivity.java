/*
 * Shows one assessment's detail screen. initViews reads the id and optional order id from the
 * intent, wires the course and evaluation lists and asks the presenter for the detail, which
 * answers through showDetail, showCustomer and showError. showDetail keeps the bean in detail,
 * which the share, free-listen and buy handlers need, so those return or toast until it has
 * arrived. Tab switching only toggles views; the evaluation tab alone fetches data, on each tap
 * and after each detail refresh while selected. Buying fetches the balance first, then opens
 * AssessBuyDialog, whose choice the presenter submits.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.assessment.bean.AssessDetailBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBean;
import com.quanevan.qingshuo.module.assessment.dialog.AssessBuyDialog;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.mine.activity.VIPWebViewActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

import app.assessment.presenter.AssessDetailPresenter;
import app.util.ActivityNavigator;
import app.util.FormatUtils;
import app.util.ShareUtils;
import assessment.AssessDetailContract;
import assessment.adapter.AssessmentCommentAdapter;
import assessment.adapter.RecommendCourseAdapter;
import decoration.RecyclerUtils;

/**
 * 测评详情: loads one assessment by id; its tabs show the introduction, the recommended courses, the
 * user's own evaluation and the evaluations of others; buys it, starts the exam, shares it, opens
 * customer service.
 */
public class AssessDetailActivity extends MVPActivity<AssessDetailPresenter> implements AssessDetailContract.AssessDetailView {

    /**
     * The id travels as a long under this key and is read back with default 0, so a launch without
     * it loads assessment "0".
     */
    public static final String EXTRA_ID = "extra_course_target_id";
    /**
     * Optional; only startWithBean sets it, and the exam screen gets an empty string when it is
     * absent.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Stateless shared instance, so callers can launch through an object rather than the static
     * method.
     */
    public static final Launcher launcher = new Launcher();

    private String assessId;
    private String orderId;
    /**
     * Null until showDetail runs; share, free listen and buy all check it first.
     */
    private AssessDetailBean detail;
    private RecyclerAdapter<CourseBean> courseAdapter;
    private RecyclerAdapter<AssessmentEvaBean> evaAdapter;
    /**
     * Passed with each fetched list to RecyclerUtils.refreshData, paired with courseAdapter and
     * evaAdapter.
     */
    private final RecommendCourseAdapter courseStrategy = new RecommendCourseAdapter();
    private final AssessmentCommentAdapter evaStrategy = new AssessmentCommentAdapter();
    /**
     * Created on the first share tap and reused afterwards.
     */
    private ShareDialog shareDialog;

    public static class Launcher {
        public void launch(Activity activity, long id) {
            start(activity, id);
        }
    }

    public static void start(Activity activity, long id) {
        activity.startActivity(new Intent(activity, AssessDetailActivity.class).putExtra(EXTRA_ID, id));
    }

    /**
     * Same as start; no order id is passed.
     */
    public static void startById(Activity activity, long id) {
        start(activity, id);
    }

    /**
     * Also carries the bean's order id, which reaches the exam screen when started from here.
     */
    public static void startWithBean(Activity activity, AssessmentBean bean) {
        activity.startActivity(new Intent(activity, AssessDetailActivity.class)
                .putExtra(EXTRA_ID, bean.getId())
                .putExtra(EXTRA_ORDER_ID, bean.getOrderId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // String form of the long id, e.g. 42 becomes "42", which is what the presenter and the
        // exam screen take.
        assessId = String.valueOf(getIntent().getLongExtra(EXTRA_ID, 0));
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Asks for evaluation page 0 with the id just read, before the lists below exist.
        presenter.loadEvaluationPage(0, assessId);
        // The click lambda reads the courseAdapter field at tap time, by which point it has been
        // assigned.
        courseAdapter = new RecyclerAdapter.Builder<CourseBean>()
                .setItemClickListener((adapter, view, position) ->
                        CoursePackageDetailsActivity.launchCourse(this, courseAdapter.getItem(position)))
                .build();
        RecyclerView courseList = findViewById(R.id.rv_course_list);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        courseList.setAdapter(courseAdapter);
        // 1 likes the evaluation, 2 withdraws the like; the presenter then reloads the detail,
        // which reloads the evaluations shown.
        evaStrategy.setOnItemClickListener((data, position) ->
                presenter.loadEvaluation(data.getEvalauteId(), data.getHasAdmire() == 0 ? 1 : 2, result -> { }));
        evaAdapter = new RecyclerAdapter.Builder<AssessmentEvaBean>().build();
        RecyclerView evaList = findViewById(R.id.rv_eva);
        evaList.setLayoutManager(new LinearLayoutManager(this));
        evaList.setAdapter(evaAdapter);
        // Starts on the introduction tab, so no evaluation fetch runs at launch.
        selectTab(R.id.tv_details);
        // The loading view goes up before the detail request; the detail then arrives in
        // showDetail.
        showFullLoading();
        presenter.loadAssessDetail();
    }

    @Override
    public void showDetail(AssessDetailBean assessDetailBean) {
        detail = assessDetailBean;
        ((TextView) findViewById(R.id.tv_top_tag)).setText(assessDetailBean.getAppraisalName());
        ((TextView) findViewById(R.id.tv_introduce)).setText(assessDetailBean.getIntroduce());
        String evaContent = assessDetailBean.getEvaContent();
        ((TextView) findViewById(R.id.tv_eva_content)).setText(evaContent == null || evaContent.isEmpty() ? "暂无评价" : evaContent);
        RecyclerUtils.refreshData(assessDetailBean.getSubjects(), courseStrategy, courseAdapter);
        // Only an exact zero price counts as free: the buy icon and price button hide and the free
        // start button shows; any other price, e.g. 99.0, shows the buy controls labelled with
        // FormatUtils.formatInteger of it.
        boolean free = assessDetailBean.getAppraisalPrice() == 0;
        findViewById(R.id.img_buy).setVisibility(free ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_buy_course).setVisibility(free ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_free_all).setVisibility(free ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_buy_course)).setText(FormatUtils.formatInteger(assessDetailBean.getAppraisalPrice()) + "元购买");
        // Evaluations refresh here only while their tab is open; otherwise they load on the next
        // tap of that tab.
        if (findViewById(R.id.tv_eva).isSelected()) {
            loadEvaluations();
        }
    }

    /**
     * Shows the page of the tapped tab and hides the others.
     */
    private void selectTab(int tabId) {
        // Tabs and pages are matched by index, so a new tab needs its page at the same index; an
        // id not in tabs deselects every tab and hides every page.
        int[] tabs = {R.id.tv_details, R.id.tv_course, R.id.tv_note, R.id.tv_eva};
        int[] pages = {R.id.tv_introduce, R.id.ll_course, R.id.tv_eva_content, R.id.ll_eva};
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setSelected(tabs[i] == tabId);
            findViewById(pages[i]).setVisibility(tabs[i] == tabId ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The presenter hands back the list, which replaces the evaluation adapter's data.
     */
    private void loadEvaluations() {
        presenter.loadEvaluationList(list -> RecyclerUtils.refreshData(list, evaStrategy, evaAdapter));
    }

    @Override
    public void showCustomer(CustomerBean customerBean) {
        // Opens a chat with the IM account and nickname the presenter returned.
        FaceCustomChatActivity.startChat(this, customerBean.getImAccount(), customerBean.getNickname(), 1);
    }

    @Override
    public void showError() {
        showTip("购买失败");
    }

    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_details || id == R.id.tv_top_tag || id == R.id.tv_course || id == R.id.tv_note) {
            // Tapping the top tag acts as tapping the details tab.
            selectTab(id == R.id.tv_top_tag ? R.id.tv_details : id);
        } else if (id == R.id.tv_eva) {
            // Evaluations reload on every tap of their tab, even when it is already selected.
            selectTab(id);
            loadEvaluations();
        } else if (id == R.id.tv_more_note) {
            AssessmentEvaActivity.Companion.start(this, assessId);
        } else if (id == R.id.tv_free_listen_course) {
            // Opens the first subject; with no detail yet or no subjects, only a toast shows.
            List<CourseBean> subjects = detail == null ? null : detail.getSubjects();
            if (subjects == null || subjects.isEmpty()) {
                showToast("暂无课程可以学习哦~");
                return;
            }
            CoursePackageDetailsActivity.launchCourse(this, subjects.get(0));
        } else if (id == R.id.tv_buy_vip || id == R.id.tv_buy_vip1) {
            // Guests are sent to login and the tap is dropped.
            if (!App.isLoggedIn()) {
                LoginActivity.launchFromActivity(this);
                return;
            }
            ActivityNavigator.openActivityFromRight(this, VIPWebViewActivity.class, true);
        } else if (id == R.id.img_share) {
            if (!App.isLoggedIn()) {
                LoginActivity.launchFromActivity(this);
                return;
            }
            if (detail == null) {
                return;
            }
            // The share lambda reads detail when a target is chosen, so after a refresh the newest
            // detail is shared.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
                shareDialog.setOnShareSelected(position -> ShareUtils.shareWebPage(this, detail.getShareUrl(), detail.getAppraisalName(),
                        detail.getImageUrl(), detail.getIntroduce(), position, ShareUtils.ShareType.ASSESS, null));
            }
            shareDialog.show();
        } else if (id == R.id.tv_start_exam || id == R.id.tv_free_all) {
            // Free and paid starts take the same path; a missing order id becomes "" and the last
            // argument is 0.
            AssessPageActivity.Launcher.start2(this, assessId, orderId == null ? "" : orderId, 0);
        } else if (id == R.id.img_buy || id == R.id.tv_buy_course) {
            if (detail == null) {
                return;
            }
            // The balance is fetched before the dialog opens so it can offer balance payment; the
            // amount submitted is String.valueOf of the price, e.g. 99.0 gives "99.0".
            presenter.loadScore(balance -> {
                AssessBuyDialog dialog = new AssessBuyDialog(this, detail, balance);
                dialog.setListener((bean, payType, balancePay) ->
                        presenter.submitEvaluation(String.valueOf(bean.getAppraisalPrice()), payType, assessId, balancePay));
                dialog.show();
            });
        } else if (id == R.id.img_contact_service) {
            presenter.refreshDetail();
        }
    }
}
