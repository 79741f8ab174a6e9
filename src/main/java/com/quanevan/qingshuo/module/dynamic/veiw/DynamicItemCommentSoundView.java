/*
 * Shows one voice comment as a row. The row holds the commenter's name followed by a colon, with a
 * mentor badge between them for mentors, and a play view bound to the comment's audio. Tapping the
 * play view toggles playback on that same view.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import app.util.BitmapUtils;
import app.util.DensityUtil;
import app.util.SpanBuilder;

public class DynamicItemCommentSoundView extends LinearLayout {

    public AppCompatTextView nicknameView;
    public SoundDynamicPlayView playView;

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

        nicknameView = findViewById(R.id.nickname);
        playView = findViewById(R.id.play_view);
        playView.setOnClickListener(v -> playView.togglePlay());
    }

    /**
     * The content string goes to the play view as its audio source, together with audioLength. For
     * mentors the badge is scaled to 12 by 12 dp and placed between the name and the colon; other
     * names get only the colon, so both branches end the label the same way.
     */
    public void setContent(String nickname, boolean isMentor, String content, int audioLength) {
       if (isMentor) {
           nicknameView.setText(SpanBuilder.create(nickname)
                   .appendImage(
                           BitmapUtils.resourceToScaledBitmap(
                                   R.drawable.icon_dynamic_tag_mentor,
                                   DensityUtil.DP_12,
                                   DensityUtil.DP_12
                           ),
                           2
                   )
                   .append("：")
                   .build());
       } else {
           nicknameView.setText(nickname + "：");
       }

        playView.bindAudio(content, audioLength);
    }
}
