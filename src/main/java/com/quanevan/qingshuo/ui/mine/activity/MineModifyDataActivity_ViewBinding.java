/*
 * Connects MineModifyDataActivity to its inflated layout. The constructor finds eight views (the
 * avatar, the album list and six text labels) and stores them in the activity's fields. It then
 * attaches a click listener to each of nine buttons, and every listener forwards to onViewClicked.
 * The button views are kept in fields so unbind can detach their listeners. unbind also nulls the
 * activity's view fields and can run only once.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineModifyDataActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the bindings as already
     * released.
     */
    private MineModifyDataActivity target;

    /**
     * Each button view is held here only so unbind can remove its listener.
     */
    private View viewBack;
    private View viewComplete;
    private View viewAvatar;
    private View viewAudioVoice;
    private View viewNickname;
    private View viewGender;
    private View viewLocation;
    private View viewHeight;
    private View viewEmotion;

    public MineModifyDataActivity_ViewBinding(MineModifyDataActivity target, View source) {
        this.target = target;

        // All eight field views must exist in the layout with the stated class. Otherwise the
        // lookup throws and names the field in the message.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.recyclerPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_photo_album, "field 'recyclerPhotoAlbum'", RecyclerView.class);
        target.tvAudioVoice = Utils.findRequiredViewAsType(source, R.id.tv_audio_voice, "field 'tvAudioVoice'", AppCompatTextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", AppCompatTextView.class);
        target.tvEmotion = Utils.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", AppCompatTextView.class);
        // findRequiredView only requires the id to exist and does no type check. The description
        // names onViewClicked for the error message.
        viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not open a dialog or screen twice.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        viewComplete = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewAvatar = Utils.findRequiredView(source, R.id.btn_avatar, "method 'onViewClicked'");
        viewAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Forwarded like the other buttons. onViewClicked has no case for this id, so the click
        // reaches its default branch.
        viewAudioVoice = Utils.findRequiredView(source, R.id.btn_audio_voice, "method 'onViewClicked'");
        viewAudioVoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewNickname = Utils.findRequiredView(source, R.id.btn_nickname, "method 'onViewClicked'");
        viewNickname.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewGender = Utils.findRequiredView(source, R.id.btn_gender, "method 'onViewClicked'");
        viewGender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewLocation = Utils.findRequiredView(source, R.id.btn_location, "method 'onViewClicked'");
        viewLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewHeight = Utils.findRequiredView(source, R.id.btn_height, "method 'onViewClicked'");
        viewHeight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewEmotion = Utils.findRequiredView(source, R.id.btn_emotion, "method 'onViewClicked'");
        viewEmotion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MineModifyDataActivity target = this.target;
        // Guards against a second call, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field views are cleared so the activity no longer holds its views after unbind.
        target.avatar = null;
        target.recyclerPhotoAlbum = null;
        target.tvAudioVoice = null;
        target.tvNickname = null;
        target.tvGender = null;
        target.tvLocation = null;
        target.tvHeight = null;
        target.tvEmotion = null;

        // Each listener is removed before its reference is dropped, so none of these views keeps
        // calling back into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewAudioVoice.setOnClickListener(null);
        viewAudioVoice = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewGender.setOnClickListener(null);
        viewGender = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewHeight.setOnClickListener(null);
        viewHeight = null;
        viewEmotion.setOnClickListener(null);
        viewEmotion = null;
    }
}
