/*
 * Shows an assessment report in an embedded web view, then fills in recommended assessments,
 * courses, mentors and a comment box below it, and offers sharing. Page arguments arrive as a
 * sticky "web" event: start3 posts them, onEventReceived stores them in pageArgs, and onReload
 * loads both the page and the assessment detail. Five seconds after each page finish,
 * reloadContent fetches the recommendations. Submitting a comment calls reloadContent again, which
 * switches the comment box to read-only. Every share path uses assessDetail and does nothing until
 * loadAssessDetail has filled it.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.assessment.bean.AssessDetailBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.assessment.dialog.AssessShareDialog;
import com.quanevan.qingshuo.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.ui.dialog.ConfirmDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import assessment.adapter.AssessmentTagAdapter;
import assessment.adapter.MentorAdapter;
import assessment.adapter.WebCourseAdapter;

import app.call.HeartLiveManager;
import app.ui.ResultCallback;
import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.ActivityNavigator;
import app.util.EmptyUtils;
import app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.ScreenUtils2;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.web.WebParams;

import io.reactivex.disposables.Disposable;

import decoration.RecyclerUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.annotations.NonNull;

import android.util.Pair;

@SuppressLint({"NonConstantResourceId", "CheckResult", "SetTextI18n"})
@RequiresApi(api = 21)
public class AssessWebViewActivity extends MVPActivity implements CommonH5Layout.ReloadListener, RecyclerAdapter.OnItemClickListener, MentorAdapter.MentorClickListener {
    @BindView(R.id.scroll_view)
    MonitorNestedScrollView scrollView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_share)
    TextView imgShare;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler_content_assess)
    DisableRecyclerView recyclerAssess;
    @BindView(R.id.recycler_content_course)
    DisableRecyclerView recyclerCourse;
    @BindView(R.id.recycler_content_mentor)
    DisableRecyclerView recyclerMentor;
    // Each list pairs a generic RecyclerAdapter with a separate renderer, and the two are handed
    // together to RecyclerUtils.refreshData: assessAdapter goes with appraisalRenderer,
    // courseAdapter with subjectRenderer, and mentorAdapter with mentorPanel.
    public RecyclerAdapter<AssessmentBean> assessAdapter;
    public RecyclerAdapter<CourseBean> courseAdapter;
    public WebCourseAdapter subjectRenderer;
    public AssessmentTagAdapter appraisalRenderer;
    public RecyclerAdapter<MentorsV2Bean> mentorAdapter;
    public MentorAdapter mentorPanel;
    // Null until the "web" event is received in onEventReceived, and replaced whenever another
    // such event arrives.
    public WebParams pageArgs;
    public PermissionRequireDialog permissionDialog;
    // Filled asynchronously by loadAssessDetail; showShareDialog and shareAssess do nothing while
    // it is null.
    public AssessDetailBean assessDetail;

    // Does nothing when there is no activity or the order id is empty. The arguments travel as a
    // sticky event, so the opened activity can still receive them after it is created.
    public static void start3(@Nullable Activity activity, @Nullable String url, @Nullable String orderId, @Nullable String assessId, @Nullable String title) {
        if (activity == null || EmptyUtils.isEmpty(orderId)) {
            return;
        }
        WebParams args = new WebParams();
        args.setUrl(url);
        args.setOrderId(orderId);
        args.setAssessId(assessId);
        args.setTitle(title);
        EventPoster.postSticky("web", args);
        ActivityNavigator.openActivityFromRight(activity, AssessWebViewActivity.class, true);
    }

    // Static accessor used by ShareMentorConfirmListener to read the current page arguments from a
    // given activity.
    public static WebParams getPageArgs(AssessWebViewActivity activity) {
        return activity.pageArgs;
    }

    // Fades the title bar from transparent to opaque in the colour (90, 128, 255); the title text
    // and the selected state of the back and share icons appear only at full opacity.
    public final void setTitleAlpha(float alpha) {
        // Clamps to [0, 1]; for example, a scroll of 900 gives 1.5, which becomes 1.
        alpha = Math.max(Math.min(alpha, 1), 0);
        // For example, alpha 0.5 gives (int) 127.5 = 127 as the alpha channel.
        int color = Color.argb((int) (255 * alpha), 90, 128, 255);
        // If the bar already has exactly this colour, the visibility and selection updates are
        // skipped.
        if (titleLayout.getBackground() != null
                && titleLayout.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) titleLayout.getBackground()).getColor() == color) {
            return;
        }
        tvTitle.setVisibility(alpha == 1 ? View.VISIBLE : View.GONE);
        imgBack.setSelected(alpha == 1);
        imgShare.setSelected(alpha == 1);
        titleLayout.setBackgroundColor(color);
    }

    /**
     * 设置登录token后打开课程详情
     */
    private void openCourseWithToken(int position, String token) {
        // The token from fetchUserToken replaces the stored authorization with a Bearer header
        // before the course screen opens.
        App.user.setAuthorization("Bearer " + token);
        CoursePackageDetailsActivity.launch(this, courseAdapter.getItem(position).getId());
    }

    /**
     * 加载推荐的测评、课程、咨询师及评论内容
     */
    public final void reloadContent() {
        // There is no order id to query by, so recommendations and comments are not loaded.
        if (pageArgs.getOrderId() == null || pageArgs.getOrderId().equals(""))
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", pageArgs.getOrderId());
        // bindUntilDestroy ties the request to the activity's lifetime, so results that arrive
        // after destruction do not touch the views.
        ApiManager.getMediaService().getRecommend(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<AssessDetailBean>() {
                    @Override
                    public void onSuccess(AssessDetailBean data, String successTip) {
                        // Each section stays in its previous visibility unless the response has
                        // items for it, so an empty or null list never shows an empty section.
                        if (data.getNewAppraisalList() != null && !data.getNewAppraisalList().isEmpty()) {
                            RecyclerUtils.refreshData(data.getNewAppraisalList(), appraisalRenderer, assessAdapter);
                            findViewById(R.id.ll_assess).setVisibility(View.VISIBLE);
                        }

                        if (data.getSubjects() != null && !data.getSubjects().isEmpty()) {
                            RecyclerUtils.refreshData(data.getSubjects(), subjectRenderer, courseAdapter);
                            findViewById(R.id.ll_course).setVisibility(View.VISIBLE);
                        }
                        if (data.getMentorList() != null && !data.getMentorList().isEmpty()) {
                            RecyclerUtils.refreshData(data.getMentorList(), mentorPanel, mentorAdapter);
                            findViewById(R.id.ll_mentor).setVisibility(View.VISIBLE);
                        }
                        // The comment section is shown on every successful response, whether or
                        // not a comment already exists.
                        findViewById(R.id.ll_comment).setVisibility(View.VISIBLE);
                        // An existing evaluation is shown read-only and the submit controls are
                        // hidden; otherwise the box stays editable with its submit button.
                        if (data.getEvaContent() != null && !data.getEvaContent().equals("")) {
                            etContent.setText(data.getEvaContent());
                            etContent.setEnabled(false);
                            findViewById(R.id.tv_comment).setVisibility(View.GONE);
                            findViewById(R.id.view_comment_live).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.view_comment_live).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_comment).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the loading indicator that onClick shows before submitComment;
                        // submitComment in turn calls this method on success.
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


    // Asks for storage or media permissions and, if neither of the first two is granted, shows a
    // dialog pointing to the app settings.
    public final void requestStoragePermission() {
        String[] permissions = null;
        // From API 33 the media read permissions are requested; older versions ask for the
        // external storage write and read permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //android 13
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        String[] finalPermissions = permissions;
        // buffer(permissions.length) gathers the per-permission results into one list, so map and
        // subscribe each run once for the whole request.
        new RxPermissions(AssessWebViewActivity.this)
                .requestEach(permissions)
                .buffer(permissions.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> infos) {
                        for (Permission info : infos) {
                            // One granted permission out of the two is enough to return true.
                            if (info.granted && (info.name.equals(finalPermissions[0]) || info.name.equals(finalPermissions[1]))) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The dialog cannot be cancelled by touch; its cancel callback does
                        // nothing and leaves it open, and only the settings button dismisses it.
                        if (!aBoolean) {
                            permissionDialog = new PermissionRequireDialog(AssessWebViewActivity.this, "权限申请", "在设置-应用-情说-权限中开启存储与相册访问权限，以正常使用拍照与相册功能");
                            permissionDialog.setCancelable(false);
                            permissionDialog.setCanceledOnTouchOutside(false);
                            permissionDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                @Override
                                public void onGoSettings() {
                                    ActivityNavigator.openAppSettings();
                                    permissionDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            permissionDialog.show();
                        }
                    }
                });
    }

    // Starts with a transparent bar and updates it as the page scrolls.
    public final void initScrollListener() {
        setTitleAlpha(0);
        scrollView.setOnScrollListener(new MonitorNestedScrollView.ScrollListener() {
            @Override
            public void onScrollStateChanged(NestedScrollView scrollView, int scrollState) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Full opacity is reached at 600 px; for example, t = 300 gives alpha 0.5 and t =
                // 0 gives a transparent bar.
                setTitleAlpha(t / 600f);
            }
        });
    }


    @Override
    public void onReload() {
        // The title shown is the "情说-" prefix followed by the passed title.
        tvTitle.setText("情说-" + pageArgs.getTitle());
        loadAssessDetail();
        // isHtml decides whether url carries markup or an address.
        if (pageArgs != null) {
            if (pageArgs.isHtml()) {
                // The url field holds markup here, loaded as raw UTF-8 HTML so that characters
                // such as '#' and '%' are kept as they are.
                h5Layout.getWebview().loadDataWithBaseURL(null, pageArgs.getUrl(), "text/html", "UTF-8", null);//这种写法可以正确解码
            } else {
                h5Layout.getWebview().loadUrl(pageArgs.getUrl());
            }
        }
    }

    // Fetches the assessment detail by assessId and keeps it for the share dialog and web-page
    // sharing. It has no destroy binding and ignores the finish callback.
    public void loadAssessDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", pageArgs.getAssessId());
        ApiManager.getMediaService().getAppraisal(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<AssessDetailBean>() {
                    @Override
                    public void onSuccess(AssessDetailBean data, String successTip) {
                        // Replaces any earlier detail, so later shares use the newest response.
                        assessDetail = data;
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    // Needs assessDetail; without it, tapping share has no effect.
    public final void showShareDialog(boolean needPop) {
        if (assessDetail == null) {
            return;
        }
        // A missing picture is passed as an empty string rather than null.
        AssessShareDialog dialog = new AssessShareDialog(this, assessDetail.getPicture() != null ? assessDetail.getPicture() : "", pageArgs.getUrl(), needPop);
        dialog.setCallback(pair -> onShareResult(dialog, pair));
        dialog.show();
    }

    // Closes the dialog after a save attempt; the saved result is not used.
    public static void dismissShareDialog(AssessShareDialog dialog, Boolean saved) {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // Assessment clicks open the assessment and course clicks open the course. Mentor clicks
        // are left to the mentor renderer's own listener.
        if (adapter == assessAdapter) {
            AssessDetailActivity.startById(AssessWebViewActivity.this, Long.parseLong(assessAdapter.getItem(position).getAppraisalId()));
        } else if (adapter == courseAdapter) {
            // A logged-in user first gets a fresh token so that the course screen opens with it; a
            // guest opens the course directly.
            if (App.isLoggedIn()) {
                fetchUserToken(token -> openCourseWithToken(position, token));
            } else {
                CoursePackageDetailsActivity.launch(this, courseAdapter.getItem(position).getId());
            }
        }
    }

    // Requests a token with source 1 and passes the response's toString form to the callback.
    // Nothing is passed back on failure, so the callback simply never runs then.
    public void fetchUserToken(ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", 1);
        ApiManager.getVideoService().getSubjectToken(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String successTip) {
                        callback.onResult(data.toString());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assess_webview;
    }

    // Sets up the status bar, the web view client, the click handlers and the three lists, then
    // starts scroll tracking and asks for storage permission.
    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(this, true);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().setLayerType(View.LAYER_TYPE_NONE, null);
        h5Layout.getWebview().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // A full-screen loader is started in onPageStarted when online and ended here;
                // reloadContent is then posted to run 5000 ms later, once for each finished page.
                super.onPageFinished(webView, s);
                dismissFullLoading();
                // 页面加载完成5秒后再加载推荐内容
                new Handler().postDelayed(() -> reloadPage(), 5000);
            }

            private void reloadPage() {
                AssessWebViewActivity.this.reloadContent();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Offline, no full-screen loader is shown, so there is no loader that would wait
                // on a page that cannot finish.
                if (NetworkUtils.isConnected()) {
                    showFullLoading();
                }
            }
        });
        findViewById(R.id.img_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.img_share).setOnClickListener(this::onShareClick);
        recyclerCourse.setLayoutManager(new LinearLayoutManager(this));
        recyclerAssess.setLayoutManager(new LinearLayoutManager(this));
        recyclerMentor.setLayoutManager(new LinearLayoutManager(this));
        subjectRenderer = new WebCourseAdapter();
        appraisalRenderer = new AssessmentTagAdapter();
        mentorPanel = new MentorAdapter();
        // Mentor items are expanded only on screens at least 380 wide; for example, 360 gives the
        // compact form.
        mentorPanel.setExpanded(ScreenUtils2.getScreenWidth() >= 380);
        // Mentor item taps go to onMentorClick through MentorAdapter.MentorClickListener, not to
        // onItemClick.
        mentorPanel.setOnItemClickListener(this);
        //绑定适配器
        courseAdapter = new RecyclerAdapter.Builder<CourseBean>()
                .setItemClickListener(this)
                .build();

        assessAdapter = new RecyclerAdapter.Builder<AssessmentBean>()
                .setItemClickListener(this)
                .build();

        mentorAdapter = new RecyclerAdapter.Builder<MentorsV2Bean>()
                .setItemClickListener(this)
                .build();

        recyclerCourse.setAdapter(courseAdapter);
        recyclerAssess.setAdapter(assessAdapter);
        recyclerMentor.setAdapter(mentorAdapter);
        initScrollListener();
        // Requested on every setup, even though no photo is taken here; a refusal only shows the
        // settings dialog.
        requestStoragePermission();
    }

    @Override
    public void onBackPressed() {
        // When opened from a live room, the room screen is reopened before this screen finishes.
        if (pageArgs != null && pageArgs.isLiveRoom()) {
            HeartLiveManager.openRoomActivity(this);
        }
        super.onBackPressed();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        showShareDialog(false);
    }

    @Override
    public void onDestroy() {
        if (h5Layout != null) {
            // Drops the web view's cache, including its disk files, when the screen is destroyed.
            h5Layout.getWebview().clearCache(true);
        }
        super.onDestroy();
    }

    // pair.first is the action code from the share dialog, and for code 0 pair.second is the
    // bitmap to save. A null code does nothing.
    private void onShareResult(AssessShareDialog dialog, Pair pair) {
        if (pair.first != null) {
            // Code 0 saves the image as a JPEG and closes the dialog when saving ends.
            if ((Integer) pair.first == 0) {
                FileUtils.saveBitmapAsJpeg(getContext(), (Bitmap) pair.second, saved -> {
                    dismissShareDialog(dialog, saved);
                });
            } else if ((Integer) pair.first == 4) {
                // Code 4 opens mentor selection, and the dialog stays open; assessId must parse as
                // a long.
                SelectMentorSendActivity.start(AssessWebViewActivity.this, pageArgs.getUrl(), pageArgs.getOrderId(), Long.parseLong(pageArgs.getAssessId()), pageArgs.getTitle());
            } else {
                // Other codes shift down by one onto the onClick share targets: 1 matches
                // tv_share_wechat (0), 2 matches tv_share_weChat1 (1) and 3 matches tv_share_qq
                // (2).
                shareAssess((Integer) pair.first - 1);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only a WebParams body with the "web" tag is accepted; other events are ignored.
        if (event.tag.equals("web") && event.body instanceof WebParams) {
            pageArgs = (WebParams) event.body;
            onReload();
        }
    }

    @Override
    public void onMentorClick(@NonNull MentorsV2Bean data) {
        // The confirm dialog owns the send step; ShareMentorConfirmListener sends the report and
        // closes the dialog.
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "是否将该条报告分享给咨询师？", "取消", "发送");
        dialog.setListener(new ShareMentorConfirmListener(this, data, dialog));
        dialog.show();
    }


    // Handles the submit-comment button and the inline share buttons bound through ButterKnife.
    @OnClick({R.id.tv_comment, R.id.tv_share_wechat, R.id.tv_share_weChat1, R.id.tv_share_qq, R.id.tv_share_mentor,R.id.tv_share_down})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_comment) {
            String sms_content = etContent.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty and is not
            // sent.
            if (sms_content.equals("")) {
                showToast("请输入评论内容");
                return;
            }
            // This loader is dismissed by the submit callbacks in submitComment, and also by
            // reloadContent after a successful submit.
            showLoading("");
            submitComment(sms_content, pageArgs.getAssessId(), pageArgs.getOrderId());
        } else if (id == R.id.tv_share_wechat) {
            shareAssess(0);
        } else if (id == R.id.tv_share_weChat1) {
            shareAssess(1);
        } else if (id == R.id.tv_share_qq) {
            shareAssess(2);
        } else if (id == R.id.tv_share_mentor) {
            // Without an assessment id there is nothing to parse, so mentor sharing is skipped.
            if (pageArgs.getAssessId() == null || pageArgs.getAssessId().equals("")) return;
            SelectMentorSendActivity.start(AssessWebViewActivity.this, pageArgs.getUrl(), pageArgs.getOrderId(), Long.parseLong(pageArgs.getAssessId()), pageArgs.getTitle());
        } else if (id == R.id.tv_share_down) {
            showShareDialog(false);
        }
    }

    /**
     * 提交评论
     */
    public final void submitComment(String evaluationContent, String appraisalId, String consultationId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("evaluationContent", evaluationContent);
        params.put("appraisalId", appraisalId);
        params.put("consultationId", consultationId);
        // Both failure and finish dismiss the loader, so dismissLoading may run twice after a
        // failed request.
        ApiManager.getMediaService().saveEvaluate(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String successTip) {
                        showToast("评论成功~");
                        // Reloading after success makes the saved comment come back as evaluation
                        // content, which locks the box and hides the submit button.
                        AssessWebViewActivity.this.reloadContent();
                    }

                    @Override
                    public void onFailure(Throwable error, String errorTip) {
                        showToast(errorTip);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }

    public final void shareAssess(int shareTo) {
        if (assessDetail != null) {
            // The suffix is joined with "&", so the shared link adds share=1 after the query
            // string the page URL already has. shareTo is forwarded unchanged as the share target
            // index.
            ShareUtils.shareWebPage(this, pageArgs.getUrl() + "&share=1", assessDetail.getName(), assessDetail.getImageUrl(), assessDetail.getIntroduce(), shareTo, ShareUtils.ShareType.ASSESS, null);
        }
    }
}
