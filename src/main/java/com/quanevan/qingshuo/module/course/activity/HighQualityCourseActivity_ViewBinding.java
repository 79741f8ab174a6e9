/*
 * Binds the four views of the HighQualityCourseActivity layout to that activity's fields. The
 * constructor looks them up once, and unbind sets them back to null; after unbind this binding
 * can't be used again.
 */
package com.quanevan.qingshuo.module.course.activity;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HighQualityCourseActivity_ViewBinding implements Unbinder {
  private HighQualityCourseActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set before
   * this constructor runs.
   */
  @UiThread
  public HighQualityCourseActivity_ViewBinding(HighQualityCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighQualityCourseActivity_ViewBinding(HighQualityCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named class,
    // so a layout change fails here instead of leaving a null field.
    target.recyclerContentType = Utils.findRequiredViewAsType(source, R.id.recycler_content_type, "field 'recyclerContentType'", RecyclerView.class);
    target.recyclerContentTypeItem = Utils.findRequiredViewAsType(source, R.id.recycler_content_type_item, "field 'recyclerContentTypeItem'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighQualityCourseActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails fast instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContentType = null;
    target.recyclerContentTypeItem = null;
    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
