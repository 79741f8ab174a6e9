/*
 * Connects a LiveGiftSelectCountDialog to its layout. It fills in the count view, image, name
 * label and an array of four preset labels. Clicks on cancel, the four presets and complete are
 * all routed through debouncing listeners to the same onViewClicked, which switches on the view
 * id. The six clickable views are held only so that unbind can detach their listeners. unbind
 * clears the target's fields and listeners once, and a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.live.view.PressedSelectCountView;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class LiveGiftSelectCountDialog_ViewBinding implements Unbinder {
  private LiveGiftSelectCountDialog target;

  private View btnCancelView;

  private View default1View;

  private View default2View;

  private View default3View;

  private View default4View;

  private View btnCompleteView;

  public LiveGiftSelectCountDialog_ViewBinding(final LiveGiftSelectCountDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so a
    // mismatched layout fails while binding.
    target.selectCountView = Utils.findRequiredViewAsType(source, R.id.select_count_view, "field 'selectCountView'", PressedSelectCountView.class);
    target.giftImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'giftImage'", AppCompatImageView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", AppCompatTextView.class);
    View view;
    // Every listener passes the clicked view itself, so the target's switch on getId decides which
    // action runs.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_1, "method 'onViewClicked'");
    default1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_2, "method 'onViewClicked'");
    default2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_3, "method 'onViewClicked'");
    default3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_4, "method 'onViewClicked'");
    default4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preset views are looked up again as CompatTextView, in default_1 to default_4 order.
    // That order is the index order used against COUNT_OPTIONS, so default_1 pairs with index 0.
    // The required lookups never yield null, so the filtered array keeps all four entries.
    target.defaults = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.default_1, "field 'defaults'", CompatTextView.class), Utils.findRequiredViewAsType(source, R.id.default_2, "field 'defaults'", CompatTextView.class), Utils.findRequiredViewAsType(source, R.id.default_3, "field 'defaults'", CompatTextView.class), Utils.findRequiredViewAsType(source, R.id.default_4, "field 'defaults'", CompatTextView.class));
  }

  @Override
  public void unbind() {
    LiveGiftSelectCountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCountView = null;
    target.giftImage = null;
    target.giftName = null;
    // Nulling defaults along with the other fields leaves the dialog with no view references after
    // unbind.
    target.defaults = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    default1View.setOnClickListener(null);
    default1View = null;
    default2View.setOnClickListener(null);
    default2View = null;
    default3View.setOnClickListener(null);
    default3View = null;
    default4View.setOnClickListener(null);
    default4View = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
