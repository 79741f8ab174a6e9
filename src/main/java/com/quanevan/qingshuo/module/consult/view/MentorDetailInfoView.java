/*
 * Builds the mentor profile section as a vertical list of labelled text rows. The constructor
 * inflates the layout, binds its views, and wires a RecyclerView with a MentorIntroductionAdapter
 * (kept in presenter) and a RecyclerAdapter. setPageData turns a MentorDetailsInfoBean into
 * MentorsIntroductionV2Bean rows and hands the rows and both adapters to
 * RecyclerUtils.refreshData. Image taps come back from the MentorIntroductionAdapter through
 * onClick2, which opens a preview of the qualification photos and reads both the stored activity
 * and mentorDetails.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.BackgroundListV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorAptitudePhotosBean;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorPublicationsListV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorsIntroductionV2Bean;
import com.quanevan.qingshuo.module.consult.bean.QualificationsV2Bean;
import com.quanevan.qingshuo.module.consult.bean.WorkExperiencesV2Bean;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.util.HtmlUtils;
import app.util.TimeUtils;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import mentor.adapter.MentorIntroductionAdapter;

import java.util.ArrayList;
import java.util.List;

import preview.PhotoPreviewData;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressLint("NonConstantResourceId")
public class MentorDetailInfoView extends LinearLayout implements MentorIntroductionAdapter.OnImageClickListener {

    public static final Log log = LogFactory.getLog(MentorDetailInfoView.class);
    @BindView(R.id.rv_introduction)
    DisableRecyclerView rvIntroduction;
    public FragmentActivity activity;
    @BindView(R.id.tv_mentor_search_more)
    TUITextView tvMentorSearchMore;

    /**
     * Kept so that onClick2 can reach the qualification photos. It stays null until setPageData
     * runs.
     */
    public MentorDetailsInfoBean mentorDetails;
    public boolean hasData;
    /**
     * Both start at 0. setPageData increases them by the hours of background entries of type 1 and
     * type 2 respectively.
     */
    public int personalHours = 0;
    public int caseHours = 0;
    public MentorIntroductionAdapter presenter;
    public RecyclerAdapter<MentorsIntroductionV2Bean> adapter;
    public Context context;


    public MentorDetailInfoView(Context context) {
        this(context, null);
    }

    public MentorDetailInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_user_info, this);
        ButterKnife.bind(this);

        rvIntroduction.setHasFixedSize(true);
        rvIntroduction.setLayoutManager(new LinearLayoutManager(context));
        rvIntroduction.addItemDecoration(new DividerItemDecoration.Builder().build());

        presenter = new MentorIntroductionAdapter();
        // Registering this view lets the item adapter report image taps to onClick2.
        presenter.setListener(this);

        adapter = new RecyclerAdapter.Builder<MentorsIntroductionV2Bean>()
                .build();
        rvIntroduction.setAdapter(adapter);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * getJobResume and every list getter used below must return non-null, because they are trimmed
     * or sized without checks. Rows are appended in a fixed order: introduction, qualifications,
     * total hours, specialties, work history, publications. Each row gets an int code as its first
     * argument.
     */
    public void setPageData(MentorDetailsInfoBean mentorDetails, boolean hasData) {
        this.mentorDetails = mentorDetails;

        List<MentorsIntroductionV2Bean> items = new ArrayList<>();

        // 简介
        items.add(new MentorsIntroductionV2Bean(2,
                "简介", HtmlUtils.stripHtml(mentorDetails.getJobResume().trim())));

        // Joins the qualification names with newlines and no trailing one. For example, names A
        // and B give "A\nB", and an empty list gives an empty string.
        StringBuilder qualificationName = new StringBuilder();
        for (int i = 0; i < mentorDetails.getQualifications().size(); i++) {
            QualificationsV2Bean q = mentorDetails.getQualifications().get(i);
            qualificationName.append(q.getName() + (i == mentorDetails.getQualifications().size() - 1 ? "" : "\n"));
        }

        List<MentorAptitudePhotosBean> mentorAptitudePhotos = mentorDetails.getMentorAptitudePhotos();

        // Picks one of three row shapes: names plus the first photo's URL, names alone, or an
        // empty name with the first photo. When there are neither names nor photos, no
        // qualification row is added.
        if (!qualificationName.toString().equals("") && mentorAptitudePhotos != null && !mentorAptitudePhotos.isEmpty()) {
            // 资质证书 (-- 有图片 & 证书名!=空)
            items.add(new MentorsIntroductionV2Bean(1,
                    "资质认证", qualificationName.toString(),
                    mentorAptitudePhotos.get(0).getUrl()));
        } else if (!qualificationName.toString().equals("")) {
            items.add(new MentorsIntroductionV2Bean(1,
                    "资质认证", qualificationName.toString()));
        } else if (mentorAptitudePhotos != null && !mentorAptitudePhotos.isEmpty()) {
            // 资质证书 (-- 有图片 & 证书名=空)
            items.add(new MentorsIntroductionV2Bean(1,
                    "资质认证", "", mentorAptitudePhotos.get(0).getUrl()));
        }

        // Only type-3 hours count toward the displayed total. Types 1 and 2 go to the fields, and
        // any other type is skipped.
        float otherHours = 0;

        for (int i = 0; i < mentorDetails.getBackgroundList().size(); i++) {
            BackgroundListV2Bean background = mentorDetails.getBackgroundList().get(i);
            int size = mentorDetails.getBackgroundList().size();
            if (background.getType() == 1) {
                personalHours += background.getHours();
            } else if (background.getType() == 2) {
                caseHours += background.getHours();
            } else if (background.getType() == 3) {
                otherHours += background.getHours();
            }
        }

        // Adds the type-3 hours to the consultation time and keeps one decimal, so 10 plus 2.5
        // gives "累计时长12.5小时". String.format uses the default locale, so the decimal mark follows
        // the device settings.
        String timeText = "累计时长" + String.format("%.1f", mentorDetails.getConsultationTime() + otherHours) + "小时";
        items.add(new MentorsIntroductionV2Bean(3, "累计个案时长", timeText));

        // The specialties row is added only when the name is neither null nor empty.
        if (mentorDetails.getCname() != null && !mentorDetails.getCname().equals("")) {
            // 擅长领域
            items.add(new MentorsIntroductionV2Bean(0,
                    "擅长领域", mentorDetails.getCname()));
        }
        // 就职工作经历
        StringBuilder sb = new StringBuilder();
        // Each line is the formatted work period directly followed by the position, with newlines
        // only between entries. An empty list adds no row.
        for (int i = 0; i < mentorDetails.getWorkExperiences().size(); i++) {
            final WorkExperiencesV2Bean work = mentorDetails.getWorkExperiences().get(i);
            String time = TimeUtils.formatWorkPeriod(work.getStartTime(), work.getEndTime(), work.isShowEndNow());
            sb.append(i == mentorDetails.getWorkExperiences().size() - 1
                    ? time + work.getPosition() : time + work.getPosition() + "\n");
        }
        if (!sb.toString().equals("")) {
            items.add(new MentorsIntroductionV2Bean(4,
                    "就职工作经历", sb.toString()));
        }

        // 出版物
        StringBuilder sbebo = new StringBuilder();
        // Each publication becomes its release date followed by its title in 《》, one per line. An
        // empty list adds no row.
        for (int i = 0; i < mentorDetails.getMentorPublicationsList().size(); i++) {
            final MentorPublicationsListV2Bean publicationsList = mentorDetails.getMentorPublicationsList().get(i);
            String time = TimeUtils.formatReleaseDate(publicationsList.getReleaseTime());
            String newLine = i == mentorDetails.getMentorPublicationsList().size() - 1 ? "" : "\n";
            sbebo.append(time + "《" + publicationsList.getPublicationName() + "》" + newLine);
        }
        if (!sbebo.toString().equals("")) {
            items.add(new MentorsIntroductionV2Bean(5,
                    "出版物", sbebo.toString()));
        }

        // This is the only place in the class where the list receives data.
        RecyclerUtils.refreshData(items, presenter, adapter);
    }

    @OnClick(R.id.tv_mentor_search_more)
    public void onClick() {
        // No action for this button.
    }

    /**
     * Builds a preview of every qualification photo and opens it at the first one. setPageData
     * must have run with a non-null photo list, and setActivity must have been called.
     */
    @Override
    public void onClick2() {
        List<MentorAptitudePhotosBean> mentorAptitudePhotos = mentorDetails.getMentorAptitudePhotos();
        PhotoPreviewData photoPreviewData = new PhotoPreviewData();
        List<PhotoPreviewData.PhotoPreviewItem> photoPreviewItems = new ArrayList<>(1);
        photoPreviewData.setItems(photoPreviewItems);
        photoPreviewData.setCurrentPosition(0);
        for (int i = 0; i < mentorAptitudePhotos.size(); i++) {
            PhotoPreviewData.PhotoPreviewItem photoPreviewItem = new PhotoPreviewData.PhotoPreviewItem();
            photoPreviewItem.setUrl(mentorAptitudePhotos.get(i).getUrl());
            photoPreviewItems.add(photoPreviewItem);
        }
        PhotoAlbumPreviewActivity.start(activity, photoPreviewData, false);
    }
}
