/*
 * Inflates a horizontal row of three call action buttons. A room mode decides which buttons are
 * visible and which action value each one gets. The container registers itself as every button's
 * listener and passes each callback on to a single outside listener, if one is set. Callers
 * therefore listen to the container, not to the individual buttons. Until refreshView runs, the
 * stored mode is 0, which matches no RoomMode.
 */
package com.quanevan.qingshuo.module.chat.widget;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomActionButtonContainer extends LinearLayout implements RoomActionButton.RoomActionListener {
    /**
     * With SOURCE retention, the IntDef only drives lint checks; any int compiles, and at runtime
     * an unlisted value reaches the switch's default branch.
     */
    @IntDef({
            RoomMode.MASTER_REQUEST_VOICE,
            RoomMode.MASTER_REQUEST_VIDEO,
            RoomMode.RECEIVER_RESPONSE_VOICE,
            RoomMode.RECEIVER_RESPONSE_VIDEO,
            RoomMode.VOICE_CONNECTING,
            RoomMode.VIDEO_CONNECTING,
            RoomMode.PREPARE_CONNECT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomMode{
        int MASTER_REQUEST_VOICE = 1;
        int MASTER_REQUEST_VIDEO = 2;
        int RECEIVER_RESPONSE_VOICE = 3;
        int RECEIVER_RESPONSE_VIDEO = 4;
        int VOICE_CONNECTING = 5;
        int VIDEO_CONNECTING = 6;
        int PREPARE_CONNECT = 7;
    }

    /**
     * Starts at 0, outside every RoomMode, so isRoomConnecting returns false before the first
     * refreshView.
     */
    private int roomMode;
    /**
     * Fixed at three slots, filled in the same order as btn_action_1 to btn_action_3 in the
     * inflated layout.
     */
    private RoomActionButton[] btnActions = new RoomActionButton[3];
    private RoomActionButton.RoomActionListener onActionButtonClickListener;

    public RoomActionButtonContainer(Context context) {
        this(context,null);
    }

    public RoomActionButtonContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoomActionButtonContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to the container itself,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.room_action_button_container_layout,this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        btnActions[0] = findViewById(R.id.btn_action_1);
        btnActions[1] = findViewById(R.id.btn_action_2);
        btnActions[2] = findViewById(R.id.btn_action_3);
        // Each slot must have been found by its id; a null slot would fail here when the listener
        // is set.
        for (RoomActionButton button: btnActions) {
            button.setOnActionButtonClickListener(this);
        }
    }

    @RoomMode
    public int getRoomMode() {
        return roomMode;
    }

    public boolean isRoomConnecting(){

        // PREPARE_CONNECT counts as connecting together with the two live modes. For example, it
        // returns true after refreshView(7).
        return roomMode == RoomMode.VIDEO_CONNECTING
                || roomMode == RoomMode.VOICE_CONNECTING

                || roomMode == RoomMode.PREPARE_CONNECT;

    }

    public void refreshView(@RoomMode int roomMode){

        // The mode is stored before the switch, so even an unlisted value is kept although no
        // button changes.
        this.roomMode = roomMode;

        // button modes are passed as raw RoomActionButton mode values
        switch (roomMode){
            // The two requester modes give the same layout: only the first button, set to action
            // value 3.
            case RoomMode.MASTER_REQUEST_VOICE: {

                btnActions[0].setVisibility(VISIBLE);
                btnActions[1].setVisibility(GONE);
                btnActions[2].setVisibility(GONE);

                btnActions[0].setAction(3);

            }break;
            case RoomMode.MASTER_REQUEST_VIDEO:{

                btnActions[0].setVisibility(VISIBLE);
                btnActions[1].setVisibility(GONE);
                btnActions[2].setVisibility(GONE);

                btnActions[0].setAction(3);

            }break;
            // The voice and video receiver modes are identical: two buttons, set to action values
            // 1 and 2.
            case RoomMode.RECEIVER_RESPONSE_VOICE:{

                btnActions[0].setVisibility(VISIBLE);
                btnActions[1].setVisibility(VISIBLE);
                btnActions[2].setVisibility(GONE);

                btnActions[0].setAction(1);
                btnActions[1].setAction(2);

            }break;
            case RoomMode.RECEIVER_RESPONSE_VIDEO:{

                btnActions[0].setVisibility(VISIBLE);
                btnActions[1].setVisibility(VISIBLE);
                btnActions[2].setVisibility(GONE);

                btnActions[0].setAction(1);
                btnActions[1].setAction(2);

            }break;
            // The two connecting modes differ only in the third button: 6 for voice and 8 for
            // video.
            case RoomMode.VOICE_CONNECTING:{

                btnActions[0].setVisibility(VISIBLE);
                btnActions[1].setVisibility(VISIBLE);
                btnActions[2].setVisibility(VISIBLE);

                btnActions[0].setAction(4);
                btnActions[1].setAction(1);
                btnActions[2].setAction(6);

            }break;
            case RoomMode.VIDEO_CONNECTING:{

                btnActions[0].setVisibility(VISIBLE);
                btnActions[1].setVisibility(VISIBLE);
                btnActions[2].setVisibility(VISIBLE);

                btnActions[0].setAction(4);
                btnActions[1].setAction(1);
                btnActions[2].setAction(8);

            }break;
            case RoomMode.PREPARE_CONNECT:{

                btnActions[0].setVisibility(VISIBLE);
                btnActions[1].setVisibility(GONE);
                btnActions[2].setVisibility(GONE);

                // Only the first button stays, with the same action value the receiver modes give
                // to their first button.
                btnActions[0].setAction(1);
                break;
            }

            // An unlisted mode leaves visibility and actions exactly as the previous call set
            // them.
            default:break;
        }
    }

    public RoomActionButton findRoomActionButton(int index){
        // Valid indices are 0 to 2; for example, -1 or 3 returns null instead of throwing.
        if (index <0 || index > btnActions.length -1){
            return null;
        }
        return btnActions[index];
    }

    public void setOnActionButtonClickListener(RoomActionButton.RoomActionListener onActionButtonClickListener) {
        // Passing null is allowed; every forwarded callback then becomes a no-op.
        this.onActionButtonClickListener = onActionButtonClickListener;
    }

    @Override
    public void onCancel(RoomActionButton btn) {
        // Each forwarder checks for null, so clicks that arrive before a listener is set are
        // dropped.
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onCancel(btn);
        }
    }

    @Override
    public void onHangUp(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onHangUp(btn);
        }
    }

    @Override
    public void onAnswer(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onAnswer(btn);
        }
    }

    @Override
    public void onMicOn(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onMicOn(btn);
        }
    }

    @Override
    public void onMicOff(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onMicOff(btn);
        }
    }

    @Override
    public void onSpeakerOn(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onSpeakerOn(btn);
        }
    }

    @Override
    public void onSpeakerOff(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onSpeakerOff(btn);
        }
    }

    @Override
    public void onSwitchCamera(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onSwitchCamera(btn);
        }
    }

    @Override
    public void onSwitchCameraAlt(RoomActionButton btn) {
        if (onActionButtonClickListener != null){
            onActionButtonClickListener.onSwitchCameraAlt(btn);
        }
    }

}
