/*
 * A horizontal row of three RoomActionButtons whose visibility and modes are set as a group by a
 * room mode, relaying every button click to one outer listener. setRoomMode 1 or 2 shows a single
 * cancel button; 3 or 4 shows hang-up and answer; 5 shows microphone, hang-up and speaker; 6 shows
 * microphone, hang-up and camera switch. Any other value is stored but leaves the buttons as they
 * were. The constructor registers the container on all three buttons, so the outer listener, set
 * later, receives each click along with the button that produced it.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;

public class RoomActionButtonContainer extends LinearLayout implements RoomActionButton.OnActionButtonClickListener {
    /**
     * Fixed at three slots, filled from btn_action_1 to btn_action_3 in order, and indexed the
     * same way by getButton.
     */
    private RoomActionButton[] buttons;

    private RoomActionButton.OnActionButtonClickListener actionListener;
    private int roomMode;

    public RoomActionButtonContainer(Context context) {
        this(context, null);
    }

    public RoomActionButtonContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomActionButtonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttons = new RoomActionButton[3];

        LayoutInflater.from(context).inflate(R.layout.room_action_button_container_layout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        buttons[0] = findViewById(R.id.btn_action_1);
        buttons[1] = findViewById(R.id.btn_action_2);
        buttons[2] = findViewById(R.id.btn_action_3);

        // Every one of the three ids must resolve in the inflated layout, since a null entry
        // throws here.
        for (RoomActionButton button : buttons) {
            button.setOnActionButtonClickListener(this);
        }
    }

    public int getRoomMode() {
        return roomMode;
    }

    public boolean isExtendedMode() {
        // True exactly for the two three-button layouts, room modes 5 and 6.
        return roomMode == 6 || this.roomMode == 5;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;

        switch (roomMode) {
            case 1:
            case 2:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(GONE);
                buttons[2].setVisibility(GONE);

                // Button mode 3 reports through onCancel rather than onHangup, although it uses
                // the hang-up icon.
                buttons[0].setMode(3);
                break;

            case 3:
            case 4:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(GONE);

                buttons[0].setMode(1);
                buttons[1].setMode(2);
                break;

            case 5:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(VISIBLE);

                buttons[0].setMode(4);
                buttons[1].setMode(1);
                buttons[2].setMode(6);
                break;

            // Differs from room mode 5 only in the third button: camera switch (mode 8) instead of
            // speaker on (mode 6).
            case 6:
                buttons[0].setVisibility(VISIBLE);
                buttons[1].setVisibility(VISIBLE);
                buttons[2].setVisibility(VISIBLE);

                buttons[0].setMode(4);
                buttons[1].setMode(1);
                buttons[2].setMode(8);
                break;
        }
    }

    public RoomActionButton getButton(int index) {
        // Valid indices are 0 to 2. Any other index returns null instead of throwing.
        if (index >= 0 && index <= buttons.length - 1) return buttons[index];
        return null;
    }

    public void setOnActionButtonClickListener(RoomActionButton.OnActionButtonClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onCancel(RoomActionButton button) {
        // Each relay drops the event when no outer listener is set and otherwise forwards the
        // clicked button unchanged.
        if (actionListener != null) actionListener.onCancel(button);
    }

    @Override
    public void onHangup(RoomActionButton button) {
        if (actionListener != null) actionListener.onHangup(button);
    }

    @Override
    public void onAnswer(RoomActionButton button) {
        if (actionListener != null) actionListener.onAnswer(button);
    }

    @Override
    public void onMicOff(RoomActionButton button) {
        if (actionListener != null) actionListener.onMicOff(button);
    }

    @Override
    public void onMicOn(RoomActionButton button) {
        if (actionListener != null) actionListener.onMicOn(button);
    }

    @Override
    public void onSpeakerOff(RoomActionButton button) {
        if (actionListener != null) actionListener.onSpeakerOff(button);
    }

    @Override
    public void onSpeakerOn(RoomActionButton button) {
        if (actionListener != null) actionListener.onSpeakerOn(button);
    }

    @Override
    public void onSwitchCameraAlt(RoomActionButton button) {
        if (actionListener != null) actionListener.onSwitchCameraAlt(button);
    }

    @Override
    public void onSwitchCamera(RoomActionButton button) {
        if (actionListener != null) actionListener.onSwitchCamera(button);
    }
}
