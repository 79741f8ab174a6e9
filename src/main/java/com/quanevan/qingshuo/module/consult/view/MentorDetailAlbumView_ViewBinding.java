package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds rv_album and tv_album_more onto the target and routes clicks on "more" to onClick. unbind
 * reverses this.
 */
public class MentorDetailAlbumView_ViewBinding implements Unbinder {
  public MentorDetailAlbumView target;

  public View moreView;

  @a1_2
  public MentorDetailAlbumView_ViewBinding(MentorDetailAlbumView target) {
    this(target, target);
  }

  @a1_2
  public MentorDetailAlbumView_ViewBinding(MentorDetailAlbumView target, View source) {
    this.target = target;

    target.rlAlbum = ViewFinder.findRequiredViewAsType(source, R.id.rv_album, "field 'rlAlbum'", RecyclerView.class);
    View view = ViewFinder.findRequiredView(source, R.id.tv_album_more, "field 'tvAlbumMore' and method 'onClick'");
    target.tvAlbumMore = ViewFinder.castView(view, R.id.tv_album_more, "field 'tvAlbumMore'", TextView.class);
    // The view is kept here so that unbind can still remove its listener after the target's fields
    // are cleared.
    moreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    MentorDetailAlbumView target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAlbum = null;
    target.tvAlbumMore = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
