/*
 * Shows one connected participant as a vertical tab made of an avatar, a nickname and a mic-status
 * badge, backed by the nested ConnectUser record. setData replaces the record and refreshes all
 * three parts, and it hides the whole tab for null. The add, remove and set status methods change
 * the record's flags and then redraw only the badge. A click hands the current record and this tab
 * to the registered listener.
 */
package com.quanevan.qingshuo.ui.live.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.BitUtil;
import com.quanevan.qingshuo.utils.BitUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveConnectTabView extends LinearLayout {

    public LiveConnectTabView(Context context) {
        this(context, null);
    }

    public LiveConnectTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @BindView(R.id.image)
    CircleImageView image;

    @BindView(R.id.flag)
    AppCompatImageView flag;

    @BindView(R.id.title)
    AppCompatTextView title;

    /**
     * Null means no participant; the tab is then GONE and the status methods do nothing.
     */
    private ConnectUser userData = null;

    public LiveConnectTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.live_connect_tabview_layout, this);
        // Binding must follow inflation, because the R.id views only exist inside this layout once
        // it has been inflated.
        ButterKnife.bind(this);

        // The listener field is read at click time, so a listener registered after construction
        // still receives clicks.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectClickListener != null) {
                    connectClickListener.onConnectClick(userData, LiveConnectTabView.this);
                }
            }
        });

    }

    public void setData(ConnectUser data) {
        userData = data;
        if (data == null) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);

            refreshMicStatus();

            // The avatar loads asynchronously through Glide, showing the user icon while it loads
            // and again if the load fails.
            GlideApp.with(getContext())
                    .load(data.getAvatar())
                    .placeholder(R.drawable.icon_user)
                    .error(R.drawable.icon_user)
                    .into(image);

            title.setText(data.getNickName());
        }
    }

    /**
     * Changes the ConnectUser object itself, so any holder of the same record, such as one
     * obtained from getUserData, sees the new flags too. The call is ignored while no user is set.
     */
    public void addMicStatus(int status) {
        if (userData != null) {
            userData.addMicStatus(status);
            refreshMicStatus();
        }
    }

    public void removeMicStatus(int status) {
        if (userData != null) {
            userData.removeMicStatus(status);
            refreshMicStatus();
        }
    }

    public void setMicStatus(int status) {
        if (userData != null) {
            userData.setMicStatus(status);
            refreshMicStatus();
        }
    }

    /**
     * Requires userData to be non-null, and every caller checks this first. Flag 2 is tested
     * before flag 1, so when both are set the silenced icon wins. A nonzero status with neither
     * flag leaves the badge as it was.
     */
    private void refreshMicStatus() {
        if (userData.getMicStatus() == 0) {
            flag.setVisibility(GONE);
        } else if (BitUtil.hasFlag(userData.getMicStatus(), 2)) { // 连麦者被禁言
            flag.setImageResource(R.drawable.icon_live_connect_silent);
            flag.setVisibility(VISIBLE);
        } else if (BitUtil.hasFlag(userData.getMicStatus(), 1)) {// 连麦者被禁麦
            flag.setImageResource(R.drawable.icon_live_connect_disabled);
            flag.setVisibility(VISIBLE);
        }
    }

    public boolean isSilenced() {
        // Returns false rather than failing when no user is set.
        return userData == null ? false : BitUtil.hasFlag(userData.getMicStatus(), 2);
    }

    public String getUserIdentify() {
        // An empty string stands for no user, so callers need no null check.
        return userData == null ? "" : userData.getIdentify();
    }

    public ConnectUser getUserData() {
        return userData;
    }

    private OnConnectClickListener connectClickListener;

    public void setOnConnectClickListener(OnConnectClickListener listener) {
        connectClickListener = listener;
    }

    public interface OnConnectClickListener {
        void onConnectClick(ConnectUser data, LiveConnectTabView view);
    }

    /**
     * Holds one participant; micStatus is a flag set in which 0 means no badge. Instances come
     * only from the two factories below, because the constructor is private.
     */
    public static class ConnectUser {
        private String identify;
        private String avatar;
        private String nickName;
        private int micStatus;

        private ConnectUser(String identify, String avatar, String nickName, int micStatus) {
            this.identify = identify;
            this.avatar = avatar;
            this.nickName = nickName;
            this.micStatus = micStatus;
        }

        public static ConnectUser create(String identify, String avatar, String nickName) {
            // New users start with status 0, so their badge is hidden.
            return new ConnectUser(identify, avatar, nickName, 0);
        }

        public static ConnectUser createWithStatus(String identify, String avatar, String nickName, int micStatus) {
            return new ConnectUser(identify, avatar, nickName, micStatus);
        }

        public String getIdentify() {
            return identify;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public int getMicStatus() {
            return micStatus;
        }

        public void setMicStatus(int micStatus) {
            this.micStatus = micStatus;
        }

        public void addMicStatus(int status) {
            // Replaces the status with the result of BitUtils.addFlag on it and the argument;
            // removeMicStatus below uses clearFlag the same way.
            this.micStatus = BitUtils.addFlag(micStatus, status);
        }

        public void removeMicStatus(int status) {
            this.micStatus = BitUtils.clearFlag(micStatus, status);
        }
    }
}
