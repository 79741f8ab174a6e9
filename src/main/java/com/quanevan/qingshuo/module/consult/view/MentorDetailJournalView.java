/*
 * Shows up to five growth journal entries for a mentor, with a link to the full list. The
 * constructor inflates the layout, binds the views, and sets up the RecyclerView with a grey
 * divider and a RecyclerAdapter that reports item taps back to this view. setPageData then fills
 * the list through RecyclerUtils.refreshData using a JournalAdapter. A tap on an entry opens its
 * detail page, and a tap on the more link opens the mentor's journal list, so setActivity and
 * setMentorDetailsInfoBean must be called first.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.activity.MentorJournalListActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.index.activity.JournalDetailActivity;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import app.index.JournalAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MentorDetailJournalView extends LinearLayout implements RecyclerAdapter.OnItemClickListener {

    public FragmentActivity activity;
    public Context context;
    @BindView(R.id.rv_journal)
    DisableRecyclerView rvJournal;
    @BindView(R.id.tv_journal_more)
    TextView tvJournalMore;
    public MentorDetailsInfoBean mentorDetails;

    public JournalAdapter dataHelper;
    public RecyclerAdapter<GrowthJournalV2Bean> adapter;

    public MentorDetailJournalView(Context context) {
        this(context, null);
    }

    public MentorDetailJournalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailJournalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_journal, this);
        ButterKnife.bind(this);

        dataHelper = new JournalAdapter();

        rvJournal.setHasFixedSize(true);
        rvJournal.setLayoutManager(new LinearLayoutManager(context));
        rvJournal.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(2)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build());
        adapter = new RecyclerAdapter.Builder<GrowthJournalV2Bean>()
                .setOnItemClickListener(this)
                .build();
        rvJournal.setAdapter(adapter);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setMentorDetailsInfoBean(MentorDetailsInfoBean mentorDetails) {
        this.mentorDetails = mentorDetails;
    }

    /**
     * growthJournalBeans must be non-null. With more than five entries, only the first five are
     * shown and the more link becomes visible; for example, seven entries show items 0 to 4.
     * subList returns a view backed by the caller's list.
     */
    public void setPageData(List<GrowthJournalV2Bean> growthJournalBeans) {
        if (growthJournalBeans.size() > 5) {
            tvJournalMore.setVisibility(VISIBLE);
            RecyclerUtils.refreshData(growthJournalBeans.subList(0, 5), dataHelper, adapter);
        } else {
            RecyclerUtils.refreshData(growthJournalBeans, dataHelper, adapter);
        }
    }

    @OnClick(R.id.tv_journal_more)
    public void onClick() {
        // 全部成长手册
        if (mentorDetails != null) {
            // getMentorId must hold a decimal number, since Long.parseLong throws
            // NumberFormatException otherwise.
            MentorJournalListActivity.start(activity, Long.parseLong(mentorDetails.getMentorId()));
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter clickedAdapter, View itemView, int position) {
        // Reacts only to taps from this view's own adapter. position indexes the shown entries, of
        // which there are at most five.
        if (clickedAdapter == adapter) {
            JournalDetailActivity.startWithDetail(activity, adapter.getItem(position), adapter.getItem(position).getId());
        }
    }
}
