/*
 * A horizontal row of three AgoraRoomActionButton views that decides which buttons are shown and
 * what each does for a given call stage, and funnels every tap into one outside listener. The
 * constructor binds the three buttons from the inflated layout and makes this container the
 * listener of each. Taps therefore flow from a button to the matching method here and on to
 * whatever was passed to setOnActionButtonClickListener. setRoomMode stores the stage and rewrites
 * visibility and action codes in one pass; isConnectedMode and getRoomMode only read the stored
 * stage. Until setRoomMode is called the stage is 0, which no mode matches, and the buttons keep
 * whatever state the layout gave them.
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

public class AgoraRoomActionButtonContainer extends LinearLayout implements AgoraRoomActionButton.ActionButtonListener {

    /**
     * Each _ALT mode shares a case with its base mode in setRoomMode and so gets the same buttons;
     * isConnectedMode counts only the three CONNECTED_ codes, 5, 6 and 7.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgoraRoomMode {
        int OUTGOING_CALL = 0x01;
        int OUTGOING_CALL_ALT = 0x02;
        int INCOMING_CALL = 0x03;
        int INCOMING_CALL_ALT = 0x04;
        int CONNECTED_VOICE = 0x05;
        int CONNECTED_VIDEO = 0x06;
        int CONNECTED_HANG_UP_ONLY = 0x07;
    }

    /**
     * Fixed at three slots; indexes 0 to 2 match btn_action_1 to btn_action_3, and every handled
     * mode makes slot 0 visible.
     */
    public AgoraRoomActionButton[] buttons = new AgoraRoomActionButton[3];
    /**
     * Outside receiver of forwarded taps; while it is null every forwarding method below does
     * nothing.
     */
    public AgoraRoomActionButton.ActionButtonListener listener;
    @AgoraRoomMode
    public int roomMode;

    public AgoraRoomActionButtonContainer(Context context) {
        this(context, null);
    }

    public AgoraRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * findViewById must find all three ids as AgoraRoomActionButton views, because the loop calls
     * a method on each one and a missing view would throw a NullPointerException.
     */
    public AgoraRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.agora_room_action_button_container_layout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        buttons[0] = findViewById(R.id.btn_action_1);
        buttons[1] = findViewById(R.id.btn_action_2);
        buttons[2] = findViewById(R.id.btn_action_3);
        // Making the container each button's listener lets callers register once here. Replacing a
        // button's listener through getButton cuts that button out of this routing.
        for (AgoraRoomActionButton button : buttons) {
            button.setOnActionButtonClickListener(this);
        }
    }


    public void setOnActionButtonClickListener(AgoraRoomActionButton.ActionButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Bounds-checked lookup: getButton(3) fails on 3 > 2 and returns null, as does getButton(-1),
     * instead of throwing from the array access.
     */
    public AgoraRoomActionButton getButton(int index) {
        if (index < 0 || index > buttons.length - 1) {
            return null;
        }
        return buttons[index];
    }

    /**
     * True only for the three connected stages; the outgoing and incoming stages and the initial 0
     * all give false.
     */
    public boolean isConnectedMode() {
        return roomMode == AgoraRoomMode.CONNECTED_VIDEO || roomMode == AgoraRoomMode.CONNECTED_VOICE || roomMode == AgoraRoomMode.CONNECTED_HANG_UP_ONLY;
    }

    /**
     * Each handled mode sets the visibility of all three slots, so no button from an earlier stage
     * stays shown. A slot hidden with GONE keeps its old action code but gives up its space in the
     * row. An unhandled code is stored but changes no button.
     */
    public void setRoomMode(@AgoraRoomMode int roomMode) {
        this.roomMode = roomMode;
        switch (roomMode) {
            case AgoraRoomMode.OUTGOING_CALL:
            case AgoraRoomMode.OUTGOING_CALL_ALT:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(GONE);
                buttons[2].setVisibility(GONE);
                buttons[0].setAction(AgoraRoomActionButton.ActionType.CANCEL);
                break;
            case AgoraRoomMode.INCOMING_CALL:
            case AgoraRoomMode.INCOMING_CALL_ALT:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(GONE);
                buttons[0].setAction(AgoraRoomActionButton.ActionType.HANG_UP);
                buttons[1].setAction(AgoraRoomActionButton.ActionType.ANSWER);
                break;
            // In both connected media modes slot 0 starts as MIC_ON and slot 2 as SPEAKER_ON or
            // SWITCH_CAMERA. This class never moves them to their off codes; that is left to
            // whoever handles the tap.
            case AgoraRoomMode.CONNECTED_VOICE:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(VISIBLE);
                buttons[0].setAction(AgoraRoomActionButton.ActionType.MIC_ON);
                buttons[1].setAction(AgoraRoomActionButton.ActionType.HANG_UP);
                buttons[2].setAction(AgoraRoomActionButton.ActionType.SPEAKER_ON);
                break;
            case AgoraRoomMode.CONNECTED_VIDEO:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(VISIBLE);
                buttons[0].setAction(AgoraRoomActionButton.ActionType.MIC_ON);
                buttons[1].setAction(AgoraRoomActionButton.ActionType.HANG_UP);
                buttons[2].setAction(AgoraRoomActionButton.ActionType.SWITCH_CAMERA);
                break;
            // Leaves only slot 0 showing, set to hang up.
            case AgoraRoomMode.CONNECTED_HANG_UP_ONLY:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(GONE);
                buttons[2].setVisibility(GONE);
                buttons[0].setAction(AgoraRoomActionButton.ActionType.HANG_UP);
            default:
                break;
        }
    }


    public int getRoomMode() {
        return roomMode;
    }

    /**
     * Each forwarding method passes the same button on unchanged, so the outside listener can read
     * its action or call setAction on it.
     */
    @Override
    public void onHangUp(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onHangUp(button);
        }
    }

    @Override
    public void onAnswer(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onAnswer(button);
        }
    }

    @Override
    public void onCancel(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onCancel(button);
        }
    }

    @Override
    public void onMicOn(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onMicOn(button);
        }
    }

    @Override
    public void onMicOff(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onMicOff(button);
        }
    }

    @Override
    public void onSpeakerOn(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onSpeakerOn(button);
        }
    }

    @Override
    public void onSpeakerOff(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onSpeakerOff(button);
        }
    }

    @Override
    public void onSwitchCamera(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onSwitchCamera(button);
        }
    }

    @Override
    public void onSwitchCameraAlt(AgoraRoomActionButton button) {
        if (listener != null) {
            listener.onSwitchCameraAlt(button);
        }
    }
}
