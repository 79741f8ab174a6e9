/*
 * Connects a JournalDetailH5Activity to its layout. The constructor looks up fourteen views from a
 * source tree into the activity's fields. It also attaches debounced click listeners to the back
 * image, the share button and the chat view, and all three forward to the activity's
 * onViewClicked. unbind reverses this once by nulling those fields and removing the listeners.
 */
package com.quanevan.qingshuo.module.index.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class JournalDetailH5Activity_ViewBinding implements Unbinder {
  private JournalDetailH5Activity target;

  /**
   * Kept so unbind can detach the listener on the back image; view2131296525 and view2131296775 do
   * the same for the share button and the chat view.
   */
  private View view2131296771;

  private View view2131296525;

  private View view2131296775;

  @UiThread
  public JournalDetailH5Activity_ViewBinding(JournalDetailH5Activity target) {
    // Binds against the window's decor view, so the activity's content must already be set before
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalDetailH5Activity_ViewBinding(final JournalDetailH5Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing from the source tree, and the typed variant also fails when the view has a different
    // class.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", PFMTextView.class);
    target.showView = Utils.findRequiredView(source, R.id.showView, "field 'showView'");
    // The back image is both stored in a field and wired to onViewClicked; all three click targets
    // share that one method, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TUIImageView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TUIImageView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.actName = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'actName'", PFMTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TUITextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'header'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", PFMTextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.header_sub_title, "field 'subTitle'", AppCompatTextView.class);
    // The chat view gets only a click listener and no field on the activity, so this retained view
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.img_chat, "method 'onViewClicked'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalDetailH5Activity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.scrollView = null;
    target.titleToolBar = null;
    target.showView = null;
    target.imgBack = null;
    target.btnShare = null;
    target.imgHeader = null;
    target.actName = null;
    target.tvNumber = null;
    target.tvFlag = null;
    target.webView = null;
    target.header = null;
    target.title = null;
    target.subTitle = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so these
    // views no longer hold on to it.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
