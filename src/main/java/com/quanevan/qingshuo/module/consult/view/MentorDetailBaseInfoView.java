/*
 * Displays a mentor's profile header: city, name, gender, online status, certificate years,
 * introduction, voice clip, tags and service statistics. bindInfo fills the text and status views
 * and, when a tag string is present, calls showLabels to build a flexbox tag list. setNumberInfo
 * fills the counters separately from a details bean. Tapping the voice view toggles playback
 * unless a call room is active, and tapping a statistic or its caption opens a hint popup placed
 * relative to the tapped view.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.dialog.MentorHintPopup;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.rtccall.AgoraCallManager;

import mentor.adapter.MentorLabelDetailAdapter;

import java.util.Arrays;
import java.util.List;

import app.util.SpanBuilder;
import app.util.TimeUtils;

import app.chat2.ToastUtil;

@SuppressLint({"NonConstantResourceId", "SetTextI18n", "DefaultLocale"})
public class MentorDetailBaseInfoView extends LinearLayout {
    @BindView(R.id.rl_label)
    RecyclerView rlLabel;
    @BindView(R.id.tv_mentor_name)
    PFMTextView tvMentorName;
    @BindView(R.id.img_mentor_sex)
    TUIImageView imgMentorSex;
    @BindView(R.id.img_mentor_status)
    ImageView imgMentorStatus;
    @BindView(R.id.tv_mentor_position)
    TextView tvMentorPosition;
    @BindView(R.id.img_mentor_voice)
    SoundTeacherLeavingMessageNormalView imgMentorVoice;
    @BindView(R.id.tv_mentor_introduction)
    TextView tvMentorIntroduction;
    @BindView(R.id.tv_case_number)
    PFMTextView tvCaseNumber;
    @BindView(R.id.tv_repurchase_number)
    PFMTextView tvRepurchaseNumber;
    @BindView(R.id.tv_average_number)
    PFMTextView tvAverageNumber;
    @BindView(R.id.tv_service_number)
    PFMTextView tvService;
    @BindView(R.id.tv_service_time)
    PFMTextView tvConsultation;
    @BindView(R.id.tv_user_comment)
    TextView tvMentorStar;
    @BindView(R.id.tv_city)
    PFMTextView tvCity;
    public Context context;
    // Binder for tag rows, created once and reused by every adapter that showLabels builds.
    public MentorLabelDetailAdapter helper;
    public FragmentActivity activity;

    public MentorDetailBaseInfoView(Context context) {
        this(context, null);
    }

    public MentorDetailBaseInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailBaseInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_base, this);
        // Binding must come after inflation so the ids resolve among this view's children.
        ButterKnife.bind(this);
        helper = new MentorLabelDetailAdapter();
    }

    // Keeps any existing layout manager but builds a new adapter on every call, so calling it
    // again replaces the tags shown.
    public final void showLabels(List<String> labels) {
        rlLabel.setHasFixedSize(true);
        if (rlLabel.getLayoutManager() == null) {
            rlLabel.setLayoutManager(new FlexboxLayoutManager(getContext()));
        }
        RecyclerAdapter<String> adapter = new RecyclerAdapter.Builder<String>()
                .setData(labels, helper)
                .build();
        rlLabel.setAdapter(adapter);
    }

    public void bindInfo(String city, String username, int gender, int videoState, int olineState, String title, String certDate, String introduction, String voiceUrl, String voiseDuration, String labelStrings) {
        if (city != null) {
            // Each slash becomes a spaced separator, so "A/B" displays as "A | B"; a null city
            // shows as empty text.
            city = city.replaceAll("/", " | ");
        } else {
            city = "";
        }
        tvCity.setText(city);
        tvMentorName.setText(username);
        // Gender 1 puts the image in its selected state; every other value leaves it unselected.
        imgMentorSex.setSelected(gender == 1);
        imgMentorStatus.setVisibility(VISIBLE);
        // Video state takes priority: videoState 1 picks the calling icon, otherwise olineState 2
        // picks online and any other value picks offline.
        imgMentorStatus.setImageResource(videoState == 1 ? R.drawable.icon_calling : olineState == 2 ? R.drawable.icon_online : R.drawable.icon_offline);
        // olineState 0 hides the icon whatever was picked above, so videoState 1 with olineState 0
        // shows nothing.
        if (olineState == 0) {
            imgMentorStatus.setVisibility(GONE);
        }
        // A null certDate leaves the position text as it was. A date shorter than four characters,
        // or one whose first four characters are not a number, throws inside the try and is only
        // logged.
        if (certDate != null) {
            try {
                // years since the certificate was issued; the date starts with the year
                int certYear = TimeUtils.getCurrentYear() - Integer.parseInt(certDate.substring(0, 4));
                // When certYear is 0 the bare title is shown. Otherwise an empty or null title
                // shows only the years text, and a real title is joined to the years text through
                // SpanBuilder with a " | " separator and a color.
                if (title == null || title.equals("") || certYear == 0) {
                    if (certYear == 0) {
                        tvMentorPosition.setText(title);
                    } else {
                        String text = "持证" + certYear + "年";
                        tvMentorPosition.setText(text);
                    }
                } else {
                    tvMentorPosition.setText(SpanBuilder.of(title)
                            .append(" | ")
                            .setForegroundColor(R.color.color_v2_ff425569)
                            .append("持证" + certYear + "年")
                            .build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvMentorIntroduction.setText(introduction);
        // An empty or null voiceUrl makes the voice view INVISIBLE rather than GONE, so it still
        // takes up its layout space.
        if (voiceUrl != null && !voiceUrl.equals("")) {
            imgMentorVoice.setVisibility(VISIBLE);
            imgMentorVoice.bindAudio(voiceUrl, voiseDuration);
        } else {
            imgMentorVoice.setVisibility(INVISIBLE);
        }
        // Tags are comma separated, so "a,b,c" gives three tags; a null or empty string keeps
        // whatever tags were shown before.
        if (labelStrings != null && !labelStrings.equals("")) {
            List<String> label = Arrays.asList(labelStrings.split(","));
            showLabels(label);
        }
    }

    @OnClick({R.id.img_mentor_voice, R.id.tv_case_number, R.id.tv_repurchase_number, R.id.tv_average_number, R.id.tv_case_1, R.id.tv_case_2, R.id.tv_case_3})
    public void onClickedPop(View v) {
        // Screen coordinates of the tapped view, used as the anchor for the popup offsets below.
        int[] viewPosition = new int[2];
        v.getLocationOnScreen(viewPosition);
        // hint popups are placed next to the tapped view
        switch (v.getId()) {
            case R.id.img_mentor_voice:
                // While a call room config exists, playback is refused with a toast instead of
                // being toggled.
                if (AgoraCallManager.getCurrentRoomConfig() != null) {
                    ToastUtil.getInstance().show(getContext().getString(R.string.in_call_wait));
                } else {
                    imgMentorVoice.togglePlay();
                }
                break;
            case R.id.tv_case_3:
            case R.id.tv_average_number:
                // Each statistic and its caption share one popup kind, 3 here; the popup sits 100
                // pixels left of and 110 above the tapped view's top-left corner.
                new MentorHintPopup(getContext(), 3).showAtLocation(v, Gravity.NO_GRAVITY, viewPosition[0] - 100, viewPosition[1] - 110);
                break;
            case R.id.tv_case_1:
            case R.id.tv_case_number:
                // Kind 1, shifted 100 to the right instead.
                new MentorHintPopup(getContext(), 1).showAtLocation(v, Gravity.NO_GRAVITY, viewPosition[0] + 100, viewPosition[1] - 110);
                break;
            case R.id.tv_case_2:
            case R.id.tv_repurchase_number:
                // Kind 2, shifted only 20 to the left.
                new MentorHintPopup(getContext(), 2).showAtLocation(v, Gravity.NO_GRAVITY, viewPosition[0] - 20, viewPosition[1] - 110);
                break;
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    // Fills the six counters from the bean; the repurchase rate gets a percent sign, so 35 shows
    // as "35%".
    public void setNumberInfo(MentorDetailsInfoBean detailsInfo) {
        tvCaseNumber.setText(String.valueOf(detailsInfo.getLongRangeCase()));
        tvRepurchaseNumber.setText(detailsInfo.getRepurchaseRate() + "%");
        tvAverageNumber.setText(String.valueOf(detailsInfo.getAvgConsultationTime()));
        tvService.setText(String.valueOf(detailsInfo.getReceptionCount()));
        // Formats with one decimal in the default locale, so 2.04 shows as "2.0", and some locales
        // use a comma as the separator.
        String serviceTime = String.format("%.1f", detailsInfo.getConsultationTime());
        tvConsultation.setText(serviceTime);
        tvMentorStar.setText(String.valueOf(detailsInfo.getGoodNumber()));
    }
}
