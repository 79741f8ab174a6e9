/*
 * A call-screen control for the pour-out room that shows one icon over one caption and turns a tap
 * into a named callback. setAction stores an action code and sets the matching drawable and
 * Chinese caption. onClick reads the same stored code to choose which PourOutActionListener method
 * to invoke, so the face and the event follow one field. With no listener set, taps are ignored.
 * The action field starts at 0, which no PourOutActionType constant uses, so nothing fires until
 * setAction has been called.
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

public class PourOutRoomActionButton extends LinearLayout implements View.OnClickListener {

    /**
     * Source-retained codes for setAction. MIC_OFF holds 4 and MIC_ON holds 5, the reverse of the
     * microphone codes in the other button widgets, so raw values from those widgets do not carry
     * over.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PourOutActionType {
        int HANG_UP = 0x01;
        int ANSWER = 0x02;
        int CANCEL = 0x03;

        //前台控制按钮
        int MIC_OFF = 0x04;
        int MIC_ON = 0x05;
        int HANDS_FREE = 0x06;
        int HANDS_FREE_OFF = 0x07;
        int SWITCH_CAMERA = 0x08;
        int SWITCH_CAMERA_ALT = 0x09;
    }

    /**
     * Child views bound from the inflated layout; both are public, and both forward their clicks
     * to this button.
     */
    public AppCompatImageView icon;
    public AppCompatTextView label;

    /**
     * Code read on each tap; it is 0 until setAction runs, and 0 matches no case in either switch.
     */
    public int action;
    /**
     * Target of onClick; null means taps go nowhere.
     */
    public PourOutActionListener listener;

    public PourOutRoomActionButton(Context context) {
        this(context, null);
    }

    public PourOutRoomActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates pour_room_action_button_layout into this view and centres its vertical stack. The
     * layout must contain function_image and function_text, since both are used right away.
     */
    public PourOutRoomActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pour_room_action_button_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        icon = findViewById(R.id.function_image);
        label = findViewById(R.id.function_text);
        // Only the icon and label listen for clicks, so a tap on this layout's own padding is not
        // routed.
        icon.setOnClickListener(this);
        label.setOnClickListener(this);
    }

    /**
     * The code is saved before the switch, so an unknown value is kept even though the icon and
     * caption stay as they were.
     */
    public void setAction(@PourOutActionType int action) {
        this.action = action;
        switch (action) {
            case PourOutActionType.HANG_UP:
                // HANG_UP and CANCEL share the same drawable and are told apart only by the
                // hang-up or cancel caption.
                icon.setImageResource(R.drawable.chat_pour_refund);
                label.setText("挂断");
                break;
            case PourOutActionType.ANSWER:
                icon.setImageResource(R.drawable.chat_pour_answer);
                label.setText("接听");

                break;
            case PourOutActionType.CANCEL:
                icon.setImageResource(R.drawable.chat_pour_refund);
                label.setText("取消");
                break;
            // The microphone pair shares the mute caption and differs only in icon; the hands-free
            // pair below does the same.
            case PourOutActionType.MIC_OFF:
                icon.setImageResource(R.drawable.pour_call_microphone_off);
                label.setText("静音");
                break;
            case PourOutActionType.MIC_ON:
                icon.setImageResource(R.drawable.pour_call_microphone);
                label.setText("静音");
                break;
            case PourOutActionType.HANDS_FREE:
                icon.setImageResource(R.drawable.pour_call_sound_hands);
                label.setText("免提");
                break;
            case PourOutActionType.HANDS_FREE_OFF:
                icon.setImageResource(R.drawable.pour_call_sound_hands_off);
                label.setText("免提");
                break;
            // The two camera codes have separate cases that produce the same face, while onClick
            // still maps them to different callbacks.
            case PourOutActionType.SWITCH_CAMERA:
                icon.setImageResource(R.drawable.icon_consult_room_switch_camera);
                label.setText("切换摄像头");
                break;
            case PourOutActionType.SWITCH_CAMERA_ALT:
                icon.setImageResource(R.drawable.icon_consult_room_switch_camera);
                label.setText("切换摄像头");
                break;
            default:
                break;
        }
    }

    /**
     * The view argument is not consulted; the stored action alone picks the callback. After
     * setAction(MIC_OFF), for instance, a tap calls onMicOff(this), and the listener may call
     * setAction(MIC_ON) on the passed button to change its icon.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (action) {
                case PourOutActionType.HANG_UP:
                    listener.onHangUp(this);
                    break;
                case PourOutActionType.ANSWER:
                    listener.onAnswer(this);
                    break;
                case PourOutActionType.CANCEL:
                    listener.onCancel(this);
                    break;
                case PourOutActionType.MIC_OFF:
                    listener.onMicOff(this);
                    break;
                case PourOutActionType.MIC_ON:
                    listener.onMicOn(this);
                    break;
                case PourOutActionType.HANDS_FREE:
                    listener.onHandsFree(this);
                    break;
                case PourOutActionType.HANDS_FREE_OFF:
                    listener.onHandsFreeOff(this);
                    break;
                case PourOutActionType.SWITCH_CAMERA:
                    listener.onSwitchCamera(this);
                    break;
                case PourOutActionType.SWITCH_CAMERA_ALT:
                    listener.onSwitchCameraAlt(this);
                    break;
                default:
                    break;
            }
        }
    }

    public void setOnActionButtonClickListener(PourOutActionListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per PourOutActionType code; the tapped button is passed so one listener can
     * handle several buttons.
     */
    public interface PourOutActionListener {
        void onHangUp(PourOutRoomActionButton button);

        void onAnswer(PourOutRoomActionButton button);

        void onCancel(PourOutRoomActionButton button);

        //前台控制button事件
        void onMicOff(PourOutRoomActionButton button);

        void onMicOn(PourOutRoomActionButton button);

        void onHandsFree(PourOutRoomActionButton button);

        void onHandsFreeOff(PourOutRoomActionButton button);

        void onSwitchCamera(PourOutRoomActionButton button);

        void onSwitchCameraAlt(PourOutRoomActionButton button);
    }
}
