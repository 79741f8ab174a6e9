/*
 * Shows one journal article. Header values passed in the launch intent fill the screen at once,
 * and the presenter then delivers full details to loadJournalDetails. That method fills in teacher
 * info, the first keyword tag, the read count and the HTML body in a WebView. Scrolling fades the
 * title bar from transparent to white over the first 600 units of offset, and the solid toolbar
 * style appears only at full opacity. Sharing asks the presenter for share data and opens one
 * reused dialog; chatting needs a login and loaded details with an IM account.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean;
import com.quanevan.qingshuo.module.index.bean.JournalShareBean;
import com.quanevan.qingshuo.module.index.contract.JournalDetailH5Contract;
import com.quanevan.qingshuo.module.index.presenter.JournalDetailH5PresenterImpl;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.utils.ShareUtils;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import java.util.Arrays;
import java.util.List;

public class JournalDetailH5Activity extends MVPActivity<JournalDetailH5PresenterImpl> implements JournalDetailH5Contract.View {

    public static final String ID = "id";
    public static final String DETAIL = "detail";
    @BindView(R.id.header_image)
    RoundedImageView header;
    @BindView(R.id.header_title)
    PFMTextView title;
    @BindView(R.id.header_sub_title)
    AppCompatTextView subTitle;
    @BindView(R.id.act_name)
    PFMTextView actName;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_flag)
    TUITextView tvFlag;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.scroll_view)
    MonitorNestedScrollView scrollView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.img_back)
    TUIImageView imgBack;
    @BindView(R.id.title)
    PFMTextView titleToolBar;
    @BindView(R.id.btn_share)
    TUIImageView btnShare;
    @BindView(R.id.showView)
    View showView;
    private JournalDetailsBean detailBean;
    /**
     * Prefixed to the article HTML to set font size, paragraph colour, margins, line height and
     * letter spacing.
     */
    public static final String CSS_STYLE = "<style>* {font-size:16px;}p {color:#424242;}</style>" + "<body style='margin:0;padding:0;line-height:1.5;letter-spacing:3px;'></body>";
    private int id;
    @Nullable
    private ShareDialog dialog;
    /**
     * The dialog is built on the first share result and kept in dialog, so later taps only show it
     * again.
     */
    private Callback<JournalShareBean> shareCallback = new Callback<JournalShareBean>() {
        @Override
        public void call(JournalShareBean data) {
            if (dialog == null) {
                dialog = new ShareDialog(JournalDetailH5Activity.this);
                dialog.setOnShareSelected(new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer shareType) {
                        ShareUtils.share(JournalDetailH5Activity.this, data.getLink(), data.getDescription(), data.getPicUrl(), data.getDescription(), shareType, ShareUtils.LocalShareEnum.MAGAZINE, null);
                    }
                });
            }
            dialog.show();
        }
    };

    public static void startSelf(Activity activity, int journalId) {
        Intent intent = new Intent(activity, JournalDetailH5Activity.class);
        intent.putExtra(ID, journalId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * The bean travels as a Parcelable extra. onContentViewSet reads it to fill the header before
     * the network details arrive.
     */
    public static void startSelf(Activity activity, GrowthJournalV2Bean bean, int journalId) {
        Intent intent = new Intent(activity, JournalDetailH5Activity.class);
        intent.putExtra(DETAIL, bean);
        intent.putExtra(ID, journalId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        initStatusBar();
        // A background of 0 is fully transparent. Together with the zero-alpha status bar, this
        // lets the header image show behind the top of the screen.
        webView.setBackgroundColor(0);
        BarUtils.setStatusBarAlpha(this, 0);
        BarUtils.setStatusBarLightMode(this, true);
        // With no id extra this stays -1, and the details request is still made with it.
        id = getIntent().getIntExtra(ID, -1);
        mPresenter.getJournalDetails(id);
        // These intent values show immediately. loadJournalDetails later overwrites actName,
        // tvNumber and title with server values.
        GrowthJournalV2Bean detail = getIntent().getParcelableExtra(DETAIL);
        if (detail != null) {
            Glide.with(this).load(detail.getCoverUrl()).into(imgHeader);
            actName.setText(detail.getTitle());
            tvNumber.setText(detail.getBrowseNumber() + "阅读");
            title.setText(detail.getAuthor());
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_journal_detail_h5;
    }

    private void initStatusBar() {
        // Applies the fully transparent state before any scroll event arrives.
        refreshByScroll(0);
        scrollView.setOnScrollListener(new MonitorNestedScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // For example, y 300 gives 0.5, and any y of 600 or more is clamped to 1 in
                // refreshByScroll.
                refreshByScroll(y * 1f / 600);
            }

            @Override
            public void onScrollStateChanged(NestedScrollView v, int scrollState) {

            }
        });
    }

    private void refreshByScroll(float offset) {
        offset = Math.max(Math.min(offset, 1), 0);
        // Only alpha varies: offset 0.5 gives (int)127.5 = 127 over white.
        int color = Color.argb((int) (offset * 255), 255, 255, 255);
        // Returns early when the bar already has this colour, so scroll events that do not change
        // the alpha cause no view updates.
        if (titleLayout.getBackground() != null && titleLayout.getBackground() instanceof ColorDrawable) {
            if (((ColorDrawable) titleLayout.getBackground()).getColor() == color) {
                return;
            }
        }
        // The title, divider view and selected icon style appear only at exactly full opacity,
        // which means a scroll of at least 600.
        titleToolBar.setVisibility(offset == 1f ? View.VISIBLE : View.INVISIBLE);
        showView.setVisibility(offset == 1f ? View.VISIBLE : View.INVISIBLE);
        imgBack.setSelected(offset == 1f);
        btnShare.setSelected(offset == 1f);
        titleLayout.setBackgroundColor(color);
    }

    @OnClick({R.id.img_back, R.id.btn_share, R.id.img_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_share:
                mPresenter.getShareData(id, shareCallback);
                break;
            case R.id.img_chat:
                // Without a login this opens login. When logged in, nothing happens until details
                // with an IM account have loaded.
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(this);
                } else if (detailBean != null && detailBean.getImAccount() != null) {
                    FaceMentorChatActivity.startChat(this, detailBean.getImAccount());
                }
                break;
        }
    }

    @Override
    public void loadJournalDetails(JournalDetailsBean bean) {
        detailBean = bean;
        actName.setText(bean.getTitle());
        // Splits on the full-width comma and shows only the first piece. "A，B" shows "A", while an
        // empty keyword gives one empty piece and hides the tag.
        List<String> strings = Arrays.asList(bean.getKeyword().split("，"));
        if (!strings.isEmpty() && !strings.get(0).isEmpty()) {
            tvFlag.setText(strings.get(0));
            tvFlag.setVisibility(View.VISIBLE);
        } else {
            tvFlag.setVisibility(View.GONE);
        }
        tvNumber.setText(bean.getBrowse_number() + "阅读");
        Glide.with(this).load(bean.getTeacher_photo()).into(header);
        title.setText(bean.getTeacher_name());
        subTitle.setText(bean.getJob());
        // The style prefix and content are rendered as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, CSS_STYLE + bean.getContent(), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache, including disk files, and destroys the WebView. The reference is then
        // dropped so that a repeat call skips this block.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }
}
