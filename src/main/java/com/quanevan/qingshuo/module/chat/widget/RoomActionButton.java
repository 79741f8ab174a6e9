/*
 * A call-room control with an icon above a caption that maps a stored action code both to its
 * appearance and to one callback on RoomActionListener. setAction records the code and sets the
 * consult-room drawable and Chinese caption for it. onClick later uses that recorded code, not the
 * clicked view, to pick the listener method, passing this button along. A null listener makes taps
 * do nothing. Because the code starts at 0 and no RoomActionType constant is 0, taps have no
 * effect until setAction has run.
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

public class RoomActionButton extends LinearLayout implements View.OnClickListener {

    /**
     * Source-retained codes accepted by setAction. Codes 4 to 9 pair up as on/off or main/alt, and
     * switching between the two of a pair only happens when a caller calls setAction again.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomActionType {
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
     * Children from the inflated layout, exposed publicly; each forwards its clicks to this
     * button.
     */
    public AppCompatImageView icon;
    public AppCompatTextView label;

    /**
     * Code consulted on every tap; it stays 0 until setAction runs, and 0 falls through to the
     * default branch of both switches.
     */
    public int action;
    /**
     * Callback target for onClick; when null, taps are ignored.
     */
    public RoomActionListener listener;

    public RoomActionButton(Context context) {
        this(context, null);
    }

    public RoomActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates room_action_button_layout into this LinearLayout and stacks it centred. The layout
     * must provide function_image and function_text, since both are used immediately.
     */
    public RoomActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.room_action_button_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        icon = findViewById(R.id.function_image);
        label = findViewById(R.id.function_text);
        // Only the two children register for clicks, so taps on the surrounding padding of this
        // layout trigger nothing.
        icon.setOnClickListener(this);
        label.setOnClickListener(this);
    }

    /**
     * The code is stored before the switch, so an unlisted value is kept while the icon and
     * caption stay as they were.
     */
    public void setAction(@RoomActionType int action) {
        this.action = action;
        switch (action) {
            case RoomActionType.HANG_UP:
                icon.setImageResource(R.drawable.icon_consult_room_hangup);
                label.setText("挂断");
                break;
            case RoomActionType.ANSWER:
                icon.setImageResource(R.drawable.icon_consult_room_answer);
                label.setText("接听");

                break;
            case RoomActionType.CANCEL:
                icon.setImageResource(R.drawable.icon_consult_room_hangup);
                label.setText("取消");
                break;
            // Both microphone codes use the microphone caption and differ only in icon; the
            // speaker pair below shares the hands-free caption in the same way.
            case RoomActionType.MIC_ON:
                icon.setImageResource(R.drawable.icon_consult_room_mic_on);
                label.setText("麦克风");
                break;
            case RoomActionType.MIC_OFF:
                icon.setImageResource(R.drawable.icon_consult_room_mic_off);
                label.setText("麦克风");
                break;
            case RoomActionType.SPEAKER_ON:
                icon.setImageResource(R.drawable.icon_consult_room_speaker_on);
                label.setText("免提");
                break;
            case RoomActionType.SPEAKER_OFF:
                icon.setImageResource(R.drawable.icon_consult_room_speaker_off);
                label.setText("免提");
                break;
            // SWITCH_CAMERA and SWITCH_CAMERA_ALT produce the same face in separate cases, yet
            // onClick sends them to different callbacks.
            case RoomActionType.SWITCH_CAMERA:
                icon.setImageResource(R.drawable.icon_consult_room_switch_camera);
                label.setText("切换摄像头");
                break;
            case RoomActionType.SWITCH_CAMERA_ALT:
                icon.setImageResource(R.drawable.icon_consult_room_switch_camera);
                label.setText("切换摄像头");
                break;
            default:
                break;
        }
    }

    /**
     * The view argument is ignored; the stored action picks the method. After setAction(MIC_ON),
     * for example, a tap calls onMicOn(this), and the listener can call setAction(MIC_OFF) on that
     * button to swap its icon.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (action) {
                case RoomActionType.HANG_UP:
                    listener.onHangUp(this);
                    break;
                case RoomActionType.ANSWER:
                    listener.onAnswer(this);
                    break;
                case RoomActionType.CANCEL:
                    listener.onCancel(this);
                    break;
                case RoomActionType.MIC_ON:
                    listener.onMicOn(this);
                    break;
                case RoomActionType.MIC_OFF:
                    listener.onMicOff(this);
                    break;
                case RoomActionType.SPEAKER_ON:
                    listener.onSpeakerOn(this);
                    break;
                case RoomActionType.SPEAKER_OFF:
                    listener.onSpeakerOff(this);
                    break;
                case RoomActionType.SWITCH_CAMERA:
                    listener.onSwitchCamera(this);
                    break;
                case RoomActionType.SWITCH_CAMERA_ALT:
                    listener.onSwitchCameraAlt(this);
                    break;
                default:
                    break;
            }
        }
    }

    public void setOnActionButtonClickListener(RoomActionListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per RoomActionType code; the tapped button is passed so a single listener can
     * serve several buttons and distinguish them.
     */
    public interface RoomActionListener {
        void onHangUp(RoomActionButton button);

        void onAnswer(RoomActionButton button);

        void onCancel(RoomActionButton button);

        //前台控制button事件
        void onMicOn(RoomActionButton button);

        void onMicOff(RoomActionButton button);

        void onSpeakerOn(RoomActionButton button);

        void onSpeakerOff(RoomActionButton button);

        void onSwitchCamera(RoomActionButton button);

        void onSwitchCameraAlt(RoomActionButton button);
    }
}
