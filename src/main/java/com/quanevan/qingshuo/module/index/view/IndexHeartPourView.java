/*
 * Builds the "heart pour" section of the index page and routes its clicks. The constructor
 * inflates the layout, binds the views, starts the header animation, and sets up two lists: a
 * horizontal offline row and a two-column online grid. setOffLineData and setOnLineData fill them
 * later through RecyclerUtils.refreshData, each using a helper paired with its adapter.
 * setOnLineData also stores the live list, and the single-card click later reads it. setActivity
 * must be called before any item or card click, because those launches pass the activity field as
 * it stands.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartPourInfoActivity;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean;
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.heart.HeartRoomLauncher;
import app.heart.NetworkCheck;

import decoration.GridItemDecoration;
import decoration.RecyclerUtils;

import app.index.HeartLiveAdapter;
import app.index.HeartPourAdapter;

import java.util.List;
import java.util.Objects;

import io.reactivex.annotations.NonNull;

import app.util.DensityUtil;
import app.util.NetworkUtils;

import image.glide.GlideHelper;

/**
 * 倾心页面
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class IndexHeartPourView extends LinearLayout implements RecyclerAdapter.OnItemClickListener, HeartPourAdapter.OnItemClickListener {
    // Filled by ButterKnife.bind in the constructor; null before that and again after the
    // binding's unbind.
    @BindView(R.id.recycler_heart_pour_offline)
    RecyclerView recyclerOffLine;
    @BindView(R.id.recycler_heart_pour_online)
    DisableRecyclerView recyclerOnLine;
    @BindView(R.id.rl_offline_container)
    RelativeLayout rlOffLineContainer;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_anim)
    ImageView imgAnim;
    @BindView(R.id.ll_single_container)
    LinearLayout llSingleContainer;
    @BindView(R.id.img_anim_single)
    ImageView imgAnimSingle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.tv_title)
    PFMTextView tvTitle;
    @BindView(R.id.img_mentor_head)
    RoundedImageView imgHeader;
    @BindView(R.id.tv_mentor_name)
    TextView tvMentorName;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    // Kept from the constructor; only the "more" click uses it, to start the heart main screen.
    public Context context;
    // Every launch except the "more" one passes this field, so set it through setActivity before
    // the view can be clicked.
    public FragmentActivity activity;
    // Item helper for the offline row, paired with offlineAdapter in refreshData and registered
    // with this view as its HeartPourAdapter listener.
    public HeartPourAdapter pourPresenter;
    public RecyclerAdapter<HeartPourBean> offlineAdapter;
    // Item helper paired with onlineAdapter, used only when the grid shows two or more live rooms.
    public HeartLiveAdapter onlineHelper;
    public RecyclerAdapter<HeartLiveBean> onlineAdapter;

    public IndexHeartPourView(Context context) {
        this(context, null);
    }

    public IndexHeartPourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexHeartPourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflate before binding, because ButterKnife looks the views up by id inside this layout
        // and throws if they are absent.
        LayoutInflater.from(context).inflate(R.layout.view_index_pour_container, this);
        // Binding fills every @BindView field. After that, img_anim's drawable is cast to
        // AnimationDrawable and started, so a drawable of any other type throws
        // ClassCastException.
        ButterKnife.bind(this);
        ((AnimationDrawable) imgAnim.getDrawable()).start();

        pourPresenter = new HeartPourAdapter();
        pourPresenter.setListenerOnce(this);
        onlineHelper = new HeartLiveAdapter();

        // Offline items scroll sideways in a single row.
        recyclerOffLine.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerOffLine.setLayoutManager(mLayoutManager);

        recyclerOnLine.setHasFixedSize(true);
        // Live rooms are laid out two per row with 12dp spacing, and the spacing also includes the
        // bottom edge.
        recyclerOnLine.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerOnLine.addItemDecoration(new GridItemDecoration.Builder().setIncludeBottomEdge(true).setSpacing(DensityUtil.DP_12).build());

        // Both adapters report clicks to onItemClick(RecyclerAdapter, View, int), which acts only
        // on the online adapter.
        offlineAdapter = new RecyclerAdapter.Builder<HeartPourBean>().setOnItemClickListener(this).build();
        onlineAdapter = new RecyclerAdapter.Builder<HeartLiveBean>().setOnItemClickListener(this).build();
        recyclerOffLine.setAdapter(offlineAdapter);
        recyclerOnLine.setAdapter(onlineAdapter);
    }

    // Opens the detail screen for one offline item. It is reached through the HeartPourAdapter
    // listener registered in the constructor.
    @Override
    public void onItemClick(@NonNull HeartPourBean bean) {
        HeartPourInfoActivity.start(activity, bean);
    }

    // Only the online grid is handled here. The item at position is converted with formatPourBean
    // and handed to HeartRoomLauncher together with the stored activity. Clicks from
    // offlineAdapter fall through with no action.
    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        if (adapter == onlineAdapter) {
            HeartLiveBean bean = (HeartLiveBean) adapter.getItem(position);
            HeartRoomLauncher.checkAndEnterRoom(activity, bean.formatPourBean());
        }
    }

    // ll_more opens the heart main screen from the view's own context. The single card enters the
    // first live room only when setOnLineData has stored a non-empty list and the network is
    // available. With no list it just returns, and with no network it shows the dialog instead.
    @OnClick({R.id.ll_more, R.id.ll_single_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                context.startActivity(new Intent(context, HeartMainActivity.class));
                break;
            case R.id.ll_single_container: {
                if (liveList == null || liveList.isEmpty()) return;
                if (!NetworkUtils.isNetworkAvailable()) {
                    NetworkCheck.showNoNetworkDialog(Objects.requireNonNull(getContext()));
                    return;
                }
                HeartLiveBean bean = liveList.get(0);
                HeartRoomLauncher.checkAndEnterRoom(activity, bean.formatPourBean());
                break;
            }
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    // Expects a non-null list. An empty list hides the whole offline section with GONE. A
    // liveCount of 0 makes the more link INVISIBLE, so it keeps its space; for example, liveCount
    // 3 shows "3" and a visible link. The list is then pushed into offlineAdapter through
    // pourPresenter.
    public void setOffLineData(List<HeartPourBean> list, int liveCount) {
        rlOffLineContainer.setVisibility(list.isEmpty() ? GONE : VISIBLE);
        tvMore.setText(String.valueOf(liveCount));
        llMore.setVisibility(liveCount == 0 ? INVISIBLE : VISIBLE);

        RecyclerUtils.refreshData(list, pourPresenter, offlineAdapter);
    }

    // Last list given to setOnLineData; the single-card click reads its first element.
    public List<HeartLiveBean> liveList;

    // Both online layouts are hidden first, so a layout from an earlier call never stays visible.
    // With 0 rooms nothing is shown. With exactly 1, the single card is filled directly and its
    // animation is started. With 2 or more, the two-column grid is refreshed; for example, three
    // rooms show the grid and leave the card GONE.
    public void setOnLineData(List<HeartLiveBean> list) {
        liveList = list;
        llSingleContainer.setVisibility(GONE);
        recyclerOnLine.setVisibility(GONE);
        if (list.isEmpty()) return;
        if (list.size() == 1) {
            llSingleContainer.setVisibility(VISIBLE);
            HeartLiveBean bean = list.get(0);
            ((AnimationDrawable) imgAnimSingle.getDrawable()).start();
            GlideHelper.with(this).load(bean.getCover()).into(imgCover);
            tvTag.setText(bean.getTag());
            tvTitle.setText(bean.getTheme());
            GlideHelper.with(this).load(bean.getPhotoUrl()).into(imgHeader);
            tvMentorName.setText(bean.getMentorName());
            // The listener count gets a fixed suffix; for example, 12 becomes "12人正在旁听".
            tvPersonCount.setText(bean.getListenerCount() + "人正在旁听");
        } else {
            recyclerOnLine.setVisibility(VISIBLE);
            RecyclerUtils.refreshData(list, onlineHelper, onlineAdapter);
        }
    }
}
