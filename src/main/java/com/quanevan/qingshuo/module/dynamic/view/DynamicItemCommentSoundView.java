/*
 * Renders one voice comment row: the commenter's nickname followed by a full-width colon, then a
 * SoundDynamicPlayView bound to the audio URL and its length. Tapping the play view hands control
 * to its clickProcess method.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ImageUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;

public class DynamicItemCommentSoundView extends LinearLayout {
    private AppCompatTextView nickname;
    private SoundDynamicPlayView playView;

    public DynamicItemCommentSoundView(Context context) {
        this(context, null);
    }

    public DynamicItemCommentSoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemCommentSoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_item_comment_sound, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nickname = findViewById(R.id.nickname);
        playView = findViewById(R.id.play_view);
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playView.clickProcess();
            }
        });
    }

    public void setContent(String nicknameText, boolean isMentorAnchor, String playUrl, int audioLength) {
        // Mentor anchors get a 12dp tag icon between the name and the colon, built as a spannable;
        // other users get plain text.
        if (isMentorAnchor) {
            nickname.setText(SpannableFactory
                    .create(nicknameText)
                    .appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_dynamic_tag_mentor, DensityUtil.DP_12, DensityUtil.DP_12), 2)
                    .append("：")
                    .build());
        } else {
            nickname.setText(nicknameText + "：");
        }
        // The URL and length go straight to the play view, which holds the playback state.
        playView.bindData(playUrl, audioLength);
    }
}
