/*
 * Shows one radio album: a collapsing header with cover, blurred backdrop, title, author and label
 * chips, and two tabs below it. initView reads the album id from the launching intent, wires the
 * views and asks the presenter to load the detail. The presenter answers through showDetail and
 * setRefreshing, and it keeps the loaded album for later use. The click handler reads that album
 * for the author, detail, subscription and share actions, so those clicks do nothing until it is
 * loaded. A login or register event reloads the detail.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;
import com.quanevan.qingshuo.module.media.fragment.AlbumDetailImageTextFragment;
import com.quanevan.qingshuo.module.media.fragment.AlbumDetailRecordFragment;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.ResultCallback;
import app.ui.TitledFragmentPagerAdapter;

import app.analytics.TaggedEvent;

import decoration.RecyclerUtils;

import java.util.Locale;

import app.audio.adapter.AlbumLabelAdapter;

import app.media.presenter.RadioAlbumPresenter;

import app.util.ShareUtils;
import app.util.DensityUtil;
import app.util.ScreenUtils2;
import app.util.StatusBarUtils;

import contract.RadioDetailContract;

public class RadioAlbumDetailActivity extends MVPActivity<RadioAlbumPresenter> implements RadioDetailContract.View2 {

    /**
     * Intent key for the album id. initView falls back to -1 when the key is absent, and
     * onViewClicked treats -1 as no album.
     */
    public static final String EXTRA_ID = "id";

    @BindView(R.id.bg)
    AppCompatImageView bg;
    @BindView(R.id.album_image)
    AppCompatImageView albumImage;
    @BindView(R.id.album_title)
    AppCompatTextView albumTitle;
    @BindView(R.id.author_image)
    CircleImageView authorImage;
    @BindView(R.id.btn_subscription)
    TUITextView btnSubscriptionView;
    @BindView(R.id.author)
    TUITextView author;
    @BindView(R.id.recycler_label)
    DisableRecyclerView recyclerLabel;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    public RecyclerAdapter<String> labelAdapter;
    public AlbumLabelAdapter labelHelper;
    public ShareDialog shareDialog;
    public int albumId;
    /**
     * startColor and endColor bound the toolbar tint as the header collapses: white when expanded,
     * the dark grey resource when fully collapsed.
     */
    public int startColor;
    public int endColor;

    public AlbumDetailImageTextFragment imageTextFragment;
    public AlbumDetailRecordFragment recordFragment;

    /**
     * Also plays a slide-in-from-right transition, which is why callers must pass an Activity
     * rather than a plain Context.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, RadioAlbumDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void setRefreshing(boolean isSubscribed) {
        // Only updates the button label. The subscribed state that the click handler reads comes
        // from the presenter's album.
        btnSubscriptionView.setText(isSubscribed ? "已订阅" : "订阅");
    }

    @Override
    public void showDetail(RadioAlbumDetailBean detailBean) {
        GlideHelper.with(RadioAlbumDetailActivity.this)
                .load(ImageLoader.urlFor(detailBean.getPhotoUrl(), albumImage))
                .into(albumImage);
        // The backdrop requests the same photo with a crop, blur and quality query appended. For
        // example, on a 1080 px wide screen where 175 dp is 525 px, the path ends in
        // crop/1080x525/blur/40x40/quality/100!.
        GlideHelper.with(RadioAlbumDetailActivity.this)
                .load(String.format(Locale.ROOT, "%s?imageMogr2/crop/%dx%d/blur/%dx%d/quality/100!", detailBean.getPhotoUrl(), ScreenUtils2.getScreenWidth(), DensityUtil.dpToPx(175.0F), 40, 40))
                .into(bg);
        albumTitle.setText(detailBean.getTitle());

        GlideHelper.with(RadioAlbumDetailActivity.this).load(detailBean.getUserPhotoUrl()).into(authorImage);
        author.setText(detailBean.getNickname());

        // Feeds the album's classify strings into the label list through the helper and adapter
        // built in initView.
        RecyclerUtils.refreshData(detailBean.getClassify(), labelHelper, labelAdapter);

        // 是否订阅
        setRefreshing(detailBean.getHasSubscribed() == 1);

        // Both fragments are created in initView, so showDetail must not run before initView.
        imageTextFragment.showAlbumRecords(detailBean.getRadioList());
        recordFragment.showAlbumDetail(detailBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio_album_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar fully transparent and pads the toolbar below it, so the header
        // shows behind the status bar until scrolling tints it.
        StatusBarUtils.setStatusBarAlpha(this, 0);
        StatusBarUtils.applyStatusBarPadding(toolbar);

        // Lays a black wash at alpha 0x40 over the backdrop to darken it.
        bg.setColorFilter(new PorterDuffColorFilter(0x40000000, PorterDuff.Mode.SRC_ATOP));
        startColor = Color.WHITE;
        endColor = ContextCompat.getColor(this, R.color.dark_696969);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is zero when the app bar is fully expanded. It goes negative as the
                // bar collapses, down to minus the total scroll range.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // When the bar cannot scroll, the range is 0 and this branch is taken for any
                // offset. That keeps the division below from ever running with a zero divisor.
                if (Math.abs(i) >= totalScrollRange) {

                    StatusBarUtils.setStatusBarAlpha(RadioAlbumDetailActivity.this, 255);
                    toolbar.setBackgroundColor(Color.WHITE);
                    toolbar.setTintNavigation(endColor);
                    toolbar.setTitleColor(endColor);
                } else {

                    // Example: with a range of 300 and i of -150, percent is 0.5. The status bar
                    // and toolbar background then get alpha 128, and the icon and title take the
                    // color halfway between white and the dark grey.
                    float percent = Math.abs(i) / 1f / totalScrollRange;
                    int color = (int) argbEvaluator.evaluate(percent, startColor, endColor);
                    StatusBarUtils.setStatusBarAlpha(RadioAlbumDetailActivity.this, Math.round(255 * percent));

                    toolbar.setBackgroundColor(Color.argb(Math.round(255 * percent), Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)));
                    toolbar.setTintNavigation(color);
                    toolbar.setTitleColor(color);
                }
            }
        });

        // A missing id gives -1, which still reaches loadDetail below but blocks every header
        // click.
        albumId = getIntent().getIntExtra(EXTRA_ID, -1);
        labelHelper = new AlbumLabelAdapter();
        recyclerLabel.setHasFixedSize(true);
        recyclerLabel.setLayoutManager(new FlexboxLayoutManager(this));
        labelAdapter = new RecyclerAdapter.Builder<String>()
                .setLoadMoreEnabled(false)
                .build();
        recyclerLabel.setAdapter(labelAdapter);

        imageTextFragment = new AlbumDetailImageTextFragment();
        recordFragment = new AlbumDetailRecordFragment();

        viewpager.setAdapter(new TitledFragmentPagerAdapter(
                getSupportFragmentManager(),
                new String[]{"图文", "音频"},
                new Fragment[]{imageTextFragment, recordFragment}
        ));
        // Keeps both pages attached, so neither fragment is destroyed while the other tab is
        // shown.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewpager);
        // Opens on the second tab, the audio one, without a scroll animation.
        viewpager.setCurrentItem(1, false);

        // Loading starts last, after the fragments and adapters that showDetail writes to exist.
        presenter.loadDetail(albumId);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            case "login_in":
            case "register":
                // 注册登录成功刷新接口
                presenter.loadDetail(albumId);
                break;
        }
    }

    @OnClick({R.id.author, R.id.author_image, R.id.btn_detail, R.id.btn_subscription, R.id.btn_share})
    public void onViewClicked(View view) {
        // Guards every button: nothing happens until the intent has supplied an id and the
        // presenter holds a loaded album.
        if (albumId == -1 || presenter.getAlbum() == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.author: // 电台主播
            case R.id.author_image: // 电台主播头像
                AnchorDetailH5Activity.start(this,presenter.getAlbum().getUserId());
                break;
            case R.id.btn_detail: // 专辑详情
                WebActivity.start(this, presenter.getAlbum().getTitle(),
                        "https://api.media-app.example/program/free-detail?programId=" + presenter.getAlbum().getId());
                break;
            case R.id.btn_subscription: // 是否订阅
                // Passes true when the album is not yet subscribed (flag 0) and false otherwise,
                // so each tap asks for the opposite state.
                presenter.subscribe2(albumId, presenter.getAlbum().getHasSubscribed() == 0);
                break;
            case R.id.btn_share: // 分享
                // The dialog is built once and reused. Its callback reads the album from the
                // presenter on every share, so a later reload is reflected in what gets shared.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    shareDialog.setOnShareSelected(new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer result) {
                            // result is the option the dialog reports as selected. It is passed to
                            // ShareUtils together with the album's share link, title, picture and
                            // description.
                            ShareUtils.shareWebPage(RadioAlbumDetailActivity.this, presenter.getAlbum().getShare().getLink(),
                                    presenter.getAlbum().getTitle(),
                                    presenter.getAlbum().getShare().getPicUrl(),
                                    presenter.getAlbum().getShare().getDescription(), result, ShareUtils.ShareType.LIVE, null);
                        }
                    });
                }
                shareDialog.show();
                break;
        }
    }
}
