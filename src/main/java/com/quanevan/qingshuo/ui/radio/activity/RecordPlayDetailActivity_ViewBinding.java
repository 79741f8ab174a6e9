/*
 * Looks up each view of the record play detail screen in a source view, stores it in the matching
 * field of a RecordPlayDetailActivity, and attaches a debounced click listener to fourteen of
 * them, all calling the activity's single onViewClicked method. The constructor does all of the
 * binding at once. unbind reverses it by nulling the activity's fields, detaching every listener
 * and dropping the reference to the activity. The two calls must be paired: unbind works once per
 * instance and throws if called again, because it clears the target it checks.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.FitNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecordPlayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * undone.
   */
  private RecordPlayDetailActivity target;
  /**
   * Each of these fourteen fields keeps a view that got a click listener, including the five that
   * also have an activity field. This lets unbind remove the listener even though the activity's
   * own fields are nulled first; the other nine views are held only here.
   */
  private View viewBtnPlayFunction;
  private View viewBtnBack;
  private View viewBtnTitlePlayFunction;
  private View viewBtnShare;
  private View viewAuthorAvatar;
  private View viewBtnPlayMenu;
  private View viewBtnPlayPrevious;
  private View viewBtnPlayNext;
  private View viewBtnPlayTask;
  private View viewBtnAlbum;
  private View viewBtnTabTalk;
  private View viewBtnLikeLayout;
  private View viewBtnDownload;
  private View viewBtnTalk;

  public RecordPlayDetailActivity_ViewBinding(RecordPlayDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or only a listener, before it
    // is stored in its own field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class. The quoted text names the field in that error, so a layout
    // missing any of these ids fails at bind time rather than later with a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", FitNestedScrollView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.playSeekbar = Utils.findRequiredViewAsType(source, R.id.play_seekbar, "field 'playSeekbar'", AppCompatSeekBar.class);
    target.playProgressText = Utils.findRequiredViewAsType(source, R.id.play_progress_text, "field 'playProgressText'", AppCompatTextView.class);
    target.playDurationText = Utils.findRequiredViewAsType(source, R.id.play_duration_text, "field 'playDurationText'", AppCompatTextView.class);
    // Found and cast in two steps because this one view goes into both the activity field and a
    // listener; the description names both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_play_function, "field 'btnPlayFunction' and method 'onViewClicked'");
    target.btnPlayFunction = Utils.castView(view, R.id.btn_play_function, "field 'btnPlayFunction'", AppCompatImageView.class);
    viewBtnPlayFunction = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap on a control reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the clicked view, and that
        // view is the only thing that tells the controls apart.
        target.onViewClicked(v);
      }
    });
    target.btnPlayTaskText = Utils.findRequiredViewAsType(source, R.id.btn_play_task_text, "field 'btnPlayTaskText'", AppCompatTextView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", AppCompatImageView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", AppCompatTextView.class);
    target.albumSubscriptionSize = Utils.findRequiredViewAsType(source, R.id.album_subscription_size, "field 'albumSubscriptionSize'", AppCompatTextView.class);
    target.recordName = Utils.findRequiredViewAsType(source, R.id.record_name, "field 'recordName'", AppCompatTextView.class);
    target.recordData = Utils.findRequiredViewAsType(source, R.id.record_data, "field 'recordData'", AppCompatTextView.class);
    target.recordContent = Utils.findRequiredViewAsType(source, R.id.record_content, "field 'recordContent'", AppCompatTextView.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_play_function, "field 'btnTitlePlayFunction' and method 'onViewClicked'");
    target.btnTitlePlayFunction = Utils.castView(view, R.id.btn_title_play_function, "field 'btnTitlePlayFunction'", LinearLayout.class);
    viewBtnTitlePlayFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlePlayStatusImage = Utils.findRequiredViewAsType(source, R.id.title_play_status_image, "field 'titlePlayStatusImage'", AppCompatImageView.class);
    target.titlePlayStatusText = Utils.findRequiredViewAsType(source, R.id.title_play_status_text, "field 'titlePlayStatusText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", AppCompatImageButton.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'likeImage'", AppCompatImageView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'likeText'", AppCompatTextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.titleDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'titleDivider'");
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", AppCompatImageView.class);
    target.downloadImageFlag = Utils.findRequiredViewAsType(source, R.id.download_image_flag, "field 'downloadImageFlag'", CompatTextView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'downloadText'", AppCompatTextView.class);
    target.talkText = Utils.findRequiredViewAsType(source, R.id.talk_text, "field 'talkText'", AppCompatTextView.class);
    // The author avatar is the last view that gets both an activity field and a listener; the
    // views from here on get only a listener.
    view = Utils.findRequiredView(source, R.id.author_avatar, "field 'authorAvatar' and method 'onViewClicked'");
    target.authorAvatar = Utils.castView(view, R.id.author_avatar, "field 'authorAvatar'", CircleImageView.class);
    viewAuthorAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No field and no cast: the view is found only to attach the listener, so any view type with
    // this id works, and the field in this class is its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn_play_menu, "method 'onViewClicked'");
    viewBtnPlayMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_previous, "method 'onViewClicked'");
    viewBtnPlayPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_next, "method 'onViewClicked'");
    viewBtnPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_task, "method 'onViewClicked'");
    viewBtnPlayTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_album, "method 'onViewClicked'");
    viewBtnAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_talk, "method 'onViewClicked'");
    viewBtnTabTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like_layout, "method 'onViewClicked'");
    viewBtnLikeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_talk, "method 'onViewClicked'");
    viewBtnTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the check and the nulling below act on the
    // same object.
    RecordPlayDetailActivity target = this.target;
    // A second call finds the field null and throws here, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the check above rejects every later call.
    this.target = null;

    // From here on the activity's view fields read null, so any use of them after unbind that
    // dereferences them throws NullPointerException.
    target.scrollView = null;
    target.image = null;
    target.playSeekbar = null;
    target.playProgressText = null;
    target.playDurationText = null;
    target.btnPlayFunction = null;
    target.btnPlayTaskText = null;
    target.albumImage = null;
    target.albumTitle = null;
    target.albumSubscriptionSize = null;
    target.recordName = null;
    target.recordData = null;
    target.recordContent = null;
    target.recyclerRecommend = null;
    target.recyclerComment = null;
    target.btnBack = null;
    target.btnTitlePlayFunction = null;
    target.titlePlayStatusImage = null;
    target.titlePlayStatusText = null;
    target.btnShare = null;
    target.likeImage = null;
    target.likeText = null;
    target.titleContainer = null;
    target.titleLayout = null;
    target.titleDivider = null;
    target.downloadImage = null;
    target.downloadImageFlag = null;
    target.downloadText = null;
    target.talkText = null;
    target.authorAvatar = null;

    // Listeners are removed through the fields kept in this class, because the activity fields for
    // five of these views were nulled above and the other nine never had one. Clearing them stops
    // the anonymous listeners, which capture the target, from keeping the activity reachable from
    // the views.
    viewBtnPlayFunction.setOnClickListener(null);
    viewBtnPlayFunction = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnTitlePlayFunction.setOnClickListener(null);
    viewBtnTitlePlayFunction = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewAuthorAvatar.setOnClickListener(null);
    viewAuthorAvatar = null;
    viewBtnPlayMenu.setOnClickListener(null);
    viewBtnPlayMenu = null;
    viewBtnPlayPrevious.setOnClickListener(null);
    viewBtnPlayPrevious = null;
    viewBtnPlayNext.setOnClickListener(null);
    viewBtnPlayNext = null;
    viewBtnPlayTask.setOnClickListener(null);
    viewBtnPlayTask = null;
    viewBtnAlbum.setOnClickListener(null);
    viewBtnAlbum = null;
    viewBtnTabTalk.setOnClickListener(null);
    viewBtnTabTalk = null;
    viewBtnLikeLayout.setOnClickListener(null);
    viewBtnLikeLayout = null;
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
    viewBtnTalk.setOnClickListener(null);
    viewBtnTalk = null;
  }
}
