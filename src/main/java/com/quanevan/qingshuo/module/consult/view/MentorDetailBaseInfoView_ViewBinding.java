/*
 * Connects MentorDetailBaseInfoView's fourteen annotated view fields and its seven onClickedPop
 * click sources to views in its inflated layout, and releases them on unbind. Four views, the
 * voice view and the three statistic counters, serve as both a field and a click source. The three
 * case captions are only click sources and have no field. Each click source is also kept in a
 * field here so unbind can detach its listener.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailBaseInfoView_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  public MentorDetailBaseInfoView target;

  /**
   * Each of these seven fields holds one click source so unbind can remove its listener; none of
   * them is assigned on the target view.
   */
  public View voiceView;

  public View caseNumberView;

  public View repurchaseView;

  public View averageView;

  public View case1View;

  public View case2View;

  public View case3View;

  @UiThread
  public MentorDetailBaseInfoView_ViewBinding(MentorDetailBaseInfoView target) {
    // The target is its own source, so every id is searched for among its inflated children.
    this(target, target);
  }

  @UiThread
  public MentorDetailBaseInfoView_ViewBinding(MentorDetailBaseInfoView target, View source) {
    this.target = target;

    // Required lookups fail with the quoted field description when the id is absent or the view
    // has another type.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", PFMTextView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RecyclerView.class);
    target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'tvMentorName'", PFMTextView.class);
    target.imgMentorSex = Utils.findRequiredViewAsType(source, R.id.img_mentor_sex, "field 'imgMentorSex'", TUIImageView.class);
    target.imgMentorStatus = Utils.findRequiredViewAsType(source, R.id.img_mentor_status, "field 'imgMentorStatus'", ImageView.class);
    target.tvMentorPosition = Utils.findRequiredViewAsType(source, R.id.tv_mentor_position, "field 'tvMentorPosition'", TextView.class);
    // The view variable is reused for each click source: it is looked up once, cast into the
    // field, remembered here and given a listener.
    View view = Utils.findRequiredView(source, R.id.img_mentor_voice, "field 'imgMentorVoice' and method 'onClickedPop'");
    target.imgMentorVoice = Utils.castView(view, R.id.img_mentor_voice, "field 'imgMentorVoice'", SoundTeacherLeavingMessageNormalView.class);
    voiceView = view;
    // Debouncing drops rapid repeat taps, and the tapped view is passed on so onClickedPop can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPop(v);
      }
    });
    target.tvMentorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_mentor_introduction, "field 'tvMentorIntroduction'", TextView.class);
    // The statistic counters follow the same field-plus-listener pattern, each routing to
    // onClickedPop.
    view = Utils.findRequiredView(source, R.id.tv_case_number, "field 'tvCaseNumber' and method 'onClickedPop'");
    target.tvCaseNumber = Utils.castView(view, R.id.tv_case_number, "field 'tvCaseNumber'", PFMTextView.class);
    caseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repurchase_number, "field 'tvRepurchaseNumber' and method 'onClickedPop'");
    target.tvRepurchaseNumber = Utils.castView(view, R.id.tv_repurchase_number, "field 'tvRepurchaseNumber'", PFMTextView.class);
    repurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_average_number, "field 'tvAverageNumber' and method 'onClickedPop'");
    target.tvAverageNumber = Utils.castView(view, R.id.tv_average_number, "field 'tvAverageNumber'", PFMTextView.class);
    averageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPop(v);
      }
    });
    // These three counters are plain fields with no click handling.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tvService'", PFMTextView.class);
    target.tvConsultation = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvConsultation'", PFMTextView.class);
    target.tvMentorStar = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvMentorStar'", TextView.class);
    // The case captions are looked up only for clicks; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_case_1, "method 'onClickedPop'");
    case1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_2, "method 'onClickedPop'");
    case2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_3, "method 'onClickedPop'");
    case3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPop(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorDetailBaseInfoView target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled so the host view no longer reaches its child views through them.
    target.tvCity = null;
    target.rlLabel = null;
    target.tvMentorName = null;
    target.imgMentorSex = null;
    target.imgMentorStatus = null;
    target.tvMentorPosition = null;
    target.imgMentorVoice = null;
    target.tvMentorIntroduction = null;
    target.tvCaseNumber = null;
    target.tvRepurchaseNumber = null;
    target.tvAverageNumber = null;
    target.tvService = null;
    target.tvConsultation = null;
    target.tvMentorStar = null;

    // Listeners are detached before the references are dropped, so after this a tap on these views
    // no longer reaches onClickedPop.
    voiceView.setOnClickListener(null);
    voiceView = null;
    caseNumberView.setOnClickListener(null);
    caseNumberView = null;
    repurchaseView.setOnClickListener(null);
    repurchaseView = null;
    averageView.setOnClickListener(null);
    averageView = null;
    case1View.setOnClickListener(null);
    case1View = null;
    case2View.setOnClickListener(null);
    case2View = null;
    case3View.setOnClickListener(null);
    case3View = null;
  }
}
