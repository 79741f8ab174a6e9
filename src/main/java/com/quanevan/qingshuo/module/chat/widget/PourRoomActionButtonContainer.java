/*
 * A horizontal row of three PourOutRoomActionButton views that sets, for each call stage, which
 * buttons are visible and which action each carries, and relays all taps to a single outside
 * listener. The constructor looks up the three buttons in the inflated layout and registers this
 * container as the listener of each. A tap therefore goes from a button into the matching override
 * here and then on to the listener given to setOnActionButtonClickListener. setRoomMode records
 * the stage and reconfigures the buttons; getRoomMode and isConnectedMode only read the recorded
 * value. The stage is 0 until setRoomMode runs, and 0 matches no mode.
 */
package com.quanevan.qingshuo.module.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PourRoomActionButtonContainer extends LinearLayout implements PourOutRoomActionButton.PourOutActionListener {

    /**
     * The _ALT modes share cases with their base modes in setRoomMode and get the same buttons;
     * only CONNECTED_VOICE, CONNECTED_VIDEO and CONNECTED_HANG_UP_ONLY count as connected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PourRoomMode {
        int OUTGOING_CALL = 0x01;
        int OUTGOING_CALL_ALT = 0x02;
        int INCOMING_CALL = 0x03;
        int INCOMING_CALL_ALT = 0x04;
        int CONNECTED_VOICE = 0x05;
        int CONNECTED_VIDEO = 0x06;
        int CONNECTED_HANG_UP_ONLY = 0x07;
    }

    /**
     * Three fixed slots, indexes 0 to 2 matching btn_action_1 to btn_action_3; slot 0 is visible
     * in every handled mode.
     */
    public PourOutRoomActionButton[] buttons = new PourOutRoomActionButton[3];
    /**
     * Receiver for relayed taps; while it is null the overrides below drop the event.
     */
    public PourOutRoomActionButton.PourOutActionListener listener;
    @PourRoomMode
    public int roomMode;

    public PourRoomActionButtonContainer(Context context) {
        this(context, null);
    }

    public PourRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three ids must resolve to PourOutRoomActionButton views, because the loop calls a method
     * on each one and a missing view would throw a NullPointerException.
     */
    public PourRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pour_room_action_button_container_layout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        buttons[0] = findViewById(R.id.btn_action_1);
        buttons[1] = findViewById(R.id.btn_action_2);
        buttons[2] = findViewById(R.id.btn_action_3);
        // Registering the container on each button is what lets callers set one listener; setting
        // a listener on a button obtained from getButton takes that button out of this path.
        for (PourOutRoomActionButton button : buttons) {
            button.setOnActionButtonClickListener(this);
        }
    }


    public void setOnActionButtonClickListener(PourOutRoomActionButton.PourOutActionListener listener) {
        this.listener = listener;
    }

    /**
     * Range-checked access: getButton(2) returns the third button, while getButton(3) and
     * getButton(-1) return null instead of throwing.
     */
    public PourOutRoomActionButton getButton(int index) {
        if (index < 0 || index > buttons.length - 1) {
            return null;
        }
        return buttons[index];
    }

    public boolean isConnectedMode() {
        // The literals 6, 5 and 7 equal CONNECTED_VIDEO, CONNECTED_VOICE and
        // CONNECTED_HANG_UP_ONLY, so renumbering PourRoomMode means updating this check as well.
        return roomMode == 6 || roomMode == 5 || roomMode == 7;
    }

    /**
     * Every handled mode assigns visibility to all three slots, so nothing from a previous stage
     * stays on screen. GONE slots keep their old action code but take no space. An unknown code is
     * stored but leaves the buttons untouched.
     */
    public void setRoomMode(@PourRoomMode int roomMode) {
        this.roomMode = roomMode;
        switch (roomMode) {
            case PourRoomMode.OUTGOING_CALL:
            case PourRoomMode.OUTGOING_CALL_ALT:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(GONE);
                buttons[2].setVisibility(GONE);
                buttons[0].setAction(PourOutRoomActionButton.PourOutActionType.CANCEL);
                break;
            case PourRoomMode.INCOMING_CALL:
            case PourRoomMode.INCOMING_CALL_ALT:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(GONE);
                buttons[0].setAction(PourOutRoomActionButton.PourOutActionType.HANG_UP);
                buttons[1].setAction(PourOutRoomActionButton.PourOutActionType.ANSWER);
                break;
            // Connected stages start slot 0 as MIC_OFF and slot 2 as HANDS_FREE or SWITCH_CAMERA;
            // this class never toggles them later, so the tap handler must call setAction if the
            // face should change.
            case PourRoomMode.CONNECTED_VOICE:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(VISIBLE);
                buttons[0].setAction(PourOutRoomActionButton.PourOutActionType.MIC_OFF);
                buttons[1].setAction(PourOutRoomActionButton.PourOutActionType.HANG_UP);
                buttons[2].setAction(PourOutRoomActionButton.PourOutActionType.HANDS_FREE);
                break;
            case PourRoomMode.CONNECTED_VIDEO:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(VISIBLE);
                buttons[0].setAction(PourOutRoomActionButton.PourOutActionType.MIC_OFF);
                buttons[1].setAction(PourOutRoomActionButton.PourOutActionType.HANG_UP);
                buttons[2].setAction(PourOutRoomActionButton.PourOutActionType.SWITCH_CAMERA);
                break;
            // Only slot 0 stays, carrying hang up.
            case PourRoomMode.CONNECTED_HANG_UP_ONLY:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(GONE);
                buttons[2].setVisibility(GONE);
                buttons[0].setAction(PourOutRoomActionButton.PourOutActionType.HANG_UP);
            default:
                break;
        }
    }


    public int getRoomMode() {
        return roomMode;
    }

    /**
     * Each override hands the same button straight to the outside listener, which can inspect its
     * action or reconfigure it.
     */
    @Override
    public void onHangUp(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onHangUp(button);
        }
    }

    @Override
    public void onAnswer(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onAnswer(button);
        }
    }

    @Override
    public void onCancel(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onCancel(button);
        }
    }

    @Override
    public void onMicOff(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onMicOff(button);
        }
    }

    @Override
    public void onMicOn(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onMicOn(button);
        }
    }

    @Override
    public void onHandsFree(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onHandsFree(button);
        }
    }

    @Override
    public void onHandsFreeOff(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onHandsFreeOff(button);
        }
    }

    @Override
    public void onSwitchCamera(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onSwitchCamera(button);
        }
    }

    @Override
    public void onSwitchCameraAlt(PourOutRoomActionButton button) {
        if (listener != null) {
            listener.onSwitchCameraAlt(button);
        }
    }
}
