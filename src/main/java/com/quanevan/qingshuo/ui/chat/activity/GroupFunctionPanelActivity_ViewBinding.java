/*
 * Binds the toolbar, push switch and member count view of GroupFunctionPanelActivity by id. It
 * also makes the member count view clickable, sending clicks through a debouncing listener to
 * onViewClicked. The member count view is looked up once and serves as both the field and the
 * click source, so its lookup message names both. unbind clears the target first, nulls the three
 * fields, then detaches the listener; calling it twice throws.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class GroupFunctionPanelActivity_ViewBinding implements Unbinder {
  private GroupFunctionPanelActivity target;

  private View groupMemberCountView;

  public GroupFunctionPanelActivity_ViewBinding(GroupFunctionPanelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.switchGroupPush = Utils.findRequiredViewAsType(source, R.id.switch_group_push, "field 'switchGroupPush'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.group_member_count, "field 'groupMemberCount' and method 'onViewClicked'");
    // castView checks that the view already found is a CompatTextView and fails with the field
    // name in its message otherwise.
    target.groupMemberCount = Utils.castView(view, R.id.group_member_count, "field 'groupMemberCount'", CompatTextView.class);
    groupMemberCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFunctionPanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchGroupPush = null;
    target.groupMemberCount = null;

    // The listener is detached through groupMemberCountView because the target's field has just
    // been nulled.
    groupMemberCountView.setOnClickListener(null);
    groupMemberCountView = null;
  }
}
