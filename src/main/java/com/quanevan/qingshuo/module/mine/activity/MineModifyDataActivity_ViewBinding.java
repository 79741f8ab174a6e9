/*
 * Connects MineModifyDataActivity's view fields and its onViewClicked handler to views found under
 * a given root view. Each of the eight clickable views gets a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and the view is kept in a field so unbind can detach it later.
 * unbind clears the activity's view fields and these listeners, and it may run only once per
 * binding.
 */
package com.quanevan.qingshuo.module.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.view.ModifyDataItemLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity and the clickable views until unbind releases them.
 */
public class MineModifyDataActivity_ViewBinding implements Unbinder {
    private MineModifyDataActivity target;

    /**
     * One field per clicked view, used only so that unbind can remove that view's listener.
     */
    private View view2131296470;
    private View view2131296431;
    private View view2131296455;
    private View view2131296437;
    private View view2131296412;
    private View view2131296367;
    private View view2131296390;
    private View view2131296366;

    @UiThread
    public MineModifyDataActivity_ViewBinding(MineModifyDataActivity target) {
        // This constructor binds against the window's decor view, so the activity's content view
        // must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineModifyDataActivity_ViewBinding(final MineModifyDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not the given type.
        // The quoted text names the field in that error.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.recyclerPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_photo_album, "field 'recyclerPhotoAlbum'", RecyclerView.class);
        // Views that are both a field and a click target are looked up once, cast into the field,
        // then stored and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_nickname, "field 'btnNickname' and method 'onViewClicked'");
        target.btnNickname = Utils.castView(view, R.id.btn_nickname, "field 'btnNickname'", ModifyDataItemLayout.class);
        view2131296470 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has already
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gender, "field 'btnGender' and method 'onViewClicked'");
        target.btnGender = Utils.castView(view, R.id.btn_gender, "field 'btnGender'", ModifyDataItemLayout.class);
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ModifyDataItemLayout.class);
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_height, "field 'btnHeight' and method 'onViewClicked'");
        target.btnHeight = Utils.castView(view, R.id.btn_height, "field 'btnHeight'", ModifyDataItemLayout.class);
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emotion, "field 'btnEmotion' and method 'onViewClicked'");
        target.btnEmotion = Utils.castView(view, R.id.btn_emotion, "field 'btnEmotion'", ModifyDataItemLayout.class);
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back, confirm and avatar have no activity field, so only the listener is attached and
        // the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_avatar, "method 'onViewClicked'");
        view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MineModifyDataActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to views from the released layout.
        target.avatar = null;
        target.recyclerPhotoAlbum = null;
        target.btnNickname = null;
        target.btnGender = null;
        target.btnLocation = null;
        target.btnHeight = null;
        target.btnEmotion = null;

        // Each listener is removed before its view reference is dropped, so these views no longer
        // call back into the activity.
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
    }
}
