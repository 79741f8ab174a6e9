/*
 * Connects MentorDetailAlbumView's annotated fields and its more-link click handler to the views
 * of its inflated layout, and undoes that on unbind.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailAlbumView_ViewBinding implements Unbinder {
  public MentorDetailAlbumView target;

  public View moreView;

  @UiThread
  public MentorDetailAlbumView_ViewBinding(MentorDetailAlbumView target) {
    // Uses the view itself as the source, so ids are looked up among its own inflated children.
    this(target, target);
  }

  @UiThread
  public MentorDetailAlbumView_ViewBinding(MentorDetailAlbumView target, View source) {
    this.target = target;

    target.rlAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rlAlbum'", RecyclerView.class);
    // The lookup fails with the quoted description if the layout lacks this id; the same view
    // serves as both the field and the click source.
    View view = Utils.findRequiredView(source, R.id.tv_album_more, "field 'tvAlbumMore' and method 'onClick'");
    target.tvAlbumMore = Utils.castView(view, R.id.tv_album_more, "field 'tvAlbumMore'", TextView.class);
    moreView = view;
    // The debounced listener ignores rapid repeat taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorDetailAlbumView target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAlbum = null;
    target.tvAlbumMore = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
