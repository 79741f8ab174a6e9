/*
 * Assigns the three views that BaseChatActivity marks with @BindView, finding each one by id in
 * the given root view, and nulls them again on unbind. findRequiredViewAsType fails if an id is
 * missing or its view has another type, so the layout must contain all three. unbind works once; a
 * second call throws because the target reference is already cleared.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class BaseChatActivity_ViewBinding implements Unbinder {
  private BaseChatActivity target;

  public BaseChatActivity_ViewBinding(BaseChatActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.imStatus = Utils.findRequiredViewAsType(source, R.id.im_status, "field 'imStatus'", CompatTextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BaseChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.title = null;
    target.imStatus = null;
    target.btnMore = null;
  }
}
