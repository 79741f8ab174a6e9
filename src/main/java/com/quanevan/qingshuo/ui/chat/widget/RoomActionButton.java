/*
 * A call-screen button made of an icon above a label, whose look and click action both depend on
 * an integer mode from 1 to 9. setMode picks the drawable and label text. onClick maps the same
 * stored mode to one method of OnActionButtonClickListener and passes this button, so the listener
 * can change it, for example by setting a new mode. Before setMode is called, or for any value
 * outside 1 to 9, the icon and text stay as inflated and clicks reach no callback.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;

public class RoomActionButton extends LinearLayout implements View.OnClickListener {
    private AppCompatImageView iconView;
    private AppCompatTextView textView;

    private OnActionButtonClickListener actionListener;
    /**
     * The default of 0 matches no case in onClick, so a button that was never given a mode ignores
     * clicks.
     */
    private int mode;

    public RoomActionButton(Context context) {
        this(context, null);
    }

    public RoomActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.room_action_button_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        iconView = findViewById(R.id.function_image);
        textView = findViewById(R.id.function_text);

        // The whole layout takes the click, not only the icon.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped whatever the mode.
        if (actionListener != null) {
            switch (mode) {
                case 1: actionListener.onHangup(this); break;
                case 2: actionListener.onAnswer(this); break;
                case 3: actionListener.onCancel(this); break;
                case 4: actionListener.onMicOn(this); break;
                case 5: actionListener.onMicOff(this); break;
                case 6: actionListener.onSpeakerOn(this); break;
                case 7: actionListener.onSpeakerOff(this); break;
                // Modes 8 and 9 look identical after setMode but report through different
                // callbacks, so the stored mode, not the appearance, decides which one runs.
                case 8: actionListener.onSwitchCamera(this); break;
                case 9: actionListener.onSwitchCameraAlt(this); break;
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;

        // Modes 1 and 3 share the hang-up icon but have different labels ("hang up" and "cancel")
        // and different callbacks. Modes 4 and 5, and likewise 6 and 7, keep the same label and
        // differ only in their on and off icons.
        switch (mode) {
            case 1:
                iconView.setImageResource(R.drawable.icon_mentor_service_hangup);
                textView.setText("挂断");
                break;
            case 2:
                iconView.setImageResource(R.drawable.icon_mentor_service_answer);
                textView.setText("接听");
                break;
            case 3:
                iconView.setImageResource(R.drawable.icon_mentor_service_hangup);
                textView.setText("取消");
                break;
            case 4:
                iconView.setImageResource(R.drawable.icon_mentor_service_mic_on);
                textView.setText("麦克风");
                break;
            case 5:
                iconView.setImageResource(R.drawable.icon_mentor_service_mic_off);
                textView.setText("麦克风");
                break;
            case 6:
                iconView.setImageResource(R.drawable.icon_mentor_service_speaker_on);
                textView.setText("免提");
                break;
            case 7:
                iconView.setImageResource(R.drawable.icon_mentor_service_speaker_off);
                textView.setText("免提");
                break;
            case 8:
                iconView.setImageResource(R.drawable.icon_mentor_service_switch_camera);
                textView.setText("切换摄像头");
                break;
            case 9:
                iconView.setImageResource(R.drawable.icon_mentor_service_switch_camera);
                textView.setText("切换摄像头");
                break;
        }
    }

    public void setOnActionButtonClickListener(OnActionButtonClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The methods are declared in mode order, 1 through 9, and each receives the button that was
     * clicked.
     */
    public interface OnActionButtonClickListener {
        void onHangup(RoomActionButton button);
        void onAnswer(RoomActionButton button);
        void onCancel(RoomActionButton button);
        void onMicOn(RoomActionButton button);
        void onMicOff(RoomActionButton button);
        void onSpeakerOn(RoomActionButton button);
        void onSpeakerOff(RoomActionButton button);
        void onSwitchCamera(RoomActionButton button);
        void onSwitchCameraAlt(RoomActionButton button);
    }
}
