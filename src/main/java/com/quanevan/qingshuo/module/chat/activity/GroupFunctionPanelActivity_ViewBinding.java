/*
 * Wires GroupFunctionPanelActivity to its layout in Butter Knife style. The constructor looks up
 * the push switch and the member-count text by id, casts them into the activity's fields, and
 * attaches a debouncing click listener that calls onViewClicked. unbind reverses this by nulling
 * the fields and removing the listener, and it may run only once per binding.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class GroupFunctionPanelActivity_ViewBinding implements Unbinder {
  public GroupFunctionPanelActivity target;

  public View viewGroupMemberCount;

  @UiThread
  public GroupFunctionPanelActivity_ViewBinding(GroupFunctionPanelActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFunctionPanelActivity_ViewBinding(final GroupFunctionPanelActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or the view has another class, so a layout
    // change shows up at bind time.
    target.switchGroupPush = Utils.findRequiredViewAsType(source, R.id.switch_group_push, "field 'switchGroupPush'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.group_member_count, "field 'groupMemberCount' and method 'onViewClicked'");
    target.groupMemberCount = Utils.castView(view, R.id.group_member_count, "field 'groupMemberCount'", TUITextView.class);
    // Kept so unbind can detach the listener after the activity field is cleared.
    viewGroupMemberCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFunctionPanelActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchGroupPush = null;
    target.groupMemberCount = null;

    viewGroupMemberCount.setOnClickListener(null);
    viewGroupMemberCount = null;
  }
}
