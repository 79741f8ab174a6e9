/*
 * A call-screen control that shows one icon above one text label and turns a tap into a named
 * callback. setAction stores an action code and picks the drawable and Chinese caption for it.
 * onClick later reads that same stored field to choose which ActionButtonListener method to call,
 * so the face and the fired event both follow one value. The listener is set separately and may be
 * absent, in which case taps do nothing. The action field starts at 0, which matches no ActionType
 * constant, so taps have no effect until setAction has run.
 */
package com.quanevan.qingshuo.module.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AgoraRoomActionButton extends LinearLayout implements View.OnClickListener {

    /**
     * Source-retained int codes that mark which values setAction accepts. Codes 4 to 9 come in
     * on/off or main/alt pairs, and the button never flips between the two of a pair by itself; a
     * caller has to call setAction again.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int HANG_UP = 0x01;
        int ANSWER = 0x02;
        int CANCEL = 0x03;

        //前台控制按钮
        int MIC_ON = 0x04;
        int MIC_OFF = 0x05;
        int SPEAKER_ON = 0x06;
        int SPEAKER_OFF = 0x07;
        int SWITCH_CAMERA = 0x08;
        int SWITCH_CAMERA_ALT = 0x09;
    }

    /**
     * Both child views come from the inflated layout and are public, so callers can restyle them
     * directly; each one carries this button as its click listener.
     */
    public AppCompatImageView icon;
    public AppCompatTextView label;

    /**
     * Current action code, read by onClick on every tap; it stays 0 until setAction runs, and no
     * case in either switch handles 0.
     */
    public int action;
    /**
     * Receives the callback chosen in onClick; while it is null every tap is dropped.
     */
    public ActionButtonListener listener;

    public AgoraRoomActionButton(Context context) {
        this(context, null);
    }

    public AgoraRoomActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout straight into this LinearLayout and stacks its children centred. The
     * layout must hold views with ids function_image and function_text, because both are
     * dereferenced at once below.
     */
    public AgoraRoomActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.agora_room_action_button_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        icon = findViewById(R.id.function_image);
        label = findViewById(R.id.function_text);
        // Clicks are wired on the two children, not on this layout, so a tap on padding outside
        // the icon and label fires nothing.
        icon.setOnClickListener(this);
        label.setOnClickListener(this);
    }

    /**
     * The code is stored before the switch runs, so a value outside the listed cases is still
     * kept, while the previous icon and text stay in place.
     */
    public void setAction(@ActionType int action) {
        this.action = action;
        switch (action) {
            case ActionType.HANG_UP:
                icon.setImageResource(R.drawable.agora_call_hangup);
                label.setText("挂断");
                break;
            case ActionType.ANSWER:
                icon.setImageResource(R.drawable.agora_call_answer);
                label.setText("接听");

                break;
            case ActionType.CANCEL:
                icon.setImageResource(R.drawable.agora_call_hangup);
                label.setText("取消");
                break;
            // MIC_ON and MIC_OFF show the same mute caption and differ only in icon; the speaker
            // pair below works the same way with the hands-free caption.
            case ActionType.MIC_ON:
                icon.setImageResource(R.drawable.agora_call_microphone);
                label.setText("静音");
                break;
            case ActionType.MIC_OFF:
                icon.setImageResource(R.drawable.agora_call_microphone_off);
                label.setText("静音");
                break;
            case ActionType.SPEAKER_ON:
                icon.setImageResource(R.drawable.agora_call_sound_hands_free);
                label.setText("免提");
                break;
            case ActionType.SPEAKER_OFF:
                icon.setImageResource(R.drawable.agora_call_sound_hands);
                label.setText("免提");
                break;
            // Both camera codes share one face, yet onClick sends them to different callbacks, so
            // the stored code and not the look decides the event.
            case ActionType.SWITCH_CAMERA:
            case ActionType.SWITCH_CAMERA_ALT:
                icon.setImageResource(R.drawable.icon_consult_room_switch_camera);
                label.setText("切换摄像头");
                break;
            default:
                break;
        }
    }

    /**
     * Runs for taps on either child; v is ignored and only the stored action picks the callback.
     * For example, after setAction(SPEAKER_OFF) a tap calls onSpeakerOff(this), and the listener
     * can call setAction(SPEAKER_ON) on the passed button to flip its face.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (action) {
                case ActionType.HANG_UP:
                    listener.onHangUp(this);
                    break;
                case ActionType.ANSWER:
                    listener.onAnswer(this);
                    break;
                case ActionType.CANCEL:
                    listener.onCancel(this);
                    break;
                case ActionType.MIC_ON:
                    listener.onMicOn(this);
                    break;
                case ActionType.MIC_OFF:
                    listener.onMicOff(this);
                    break;
                case ActionType.SPEAKER_ON:
                    listener.onSpeakerOn(this);
                    break;
                case ActionType.SPEAKER_OFF:
                    listener.onSpeakerOff(this);
                    break;
                case ActionType.SWITCH_CAMERA:
                    listener.onSwitchCamera(this);
                    break;
                case ActionType.SWITCH_CAMERA_ALT:
                    listener.onSwitchCameraAlt(this);
                    break;
                default:
                    break;
            }
        }
    }

    public void setOnActionButtonClickListener(ActionButtonListener listener) {
        this.listener = listener;
    }

    /**
     * One method per ActionType code; each receives the tapped button, so a single listener can
     * serve several buttons and tell them apart.
     */
    public interface ActionButtonListener {
        void onHangUp(AgoraRoomActionButton button);

        void onAnswer(AgoraRoomActionButton button);

        void onCancel(AgoraRoomActionButton button);

        //前台控制button事件
        void onMicOn(AgoraRoomActionButton button);

        void onMicOff(AgoraRoomActionButton button);

        void onSpeakerOn(AgoraRoomActionButton button);

        void onSpeakerOff(AgoraRoomActionButton button);

        void onSwitchCamera(AgoraRoomActionButton button);

        void onSwitchCameraAlt(AgoraRoomActionButton button);
    }
}
