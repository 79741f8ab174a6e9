/*
 * Drives one TextView as the live-room link button. The controller styles the view once; each
 * switchTo method then sets a mode, the selected state and the label. A click calls the listener
 * method that matches the current mode. Applicant user ids are kept in a set, and its size appears
 * in the host's "选人" label. Any change to that set puts the button back into host mode, and
 * leaving host mode empties the set.
 */
package com.quanevan.qingshuo.module.live;

import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.SelectorFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveConnectFunctionController {

    /**
     * Source-retention marker that limits an int to the four mode constants below; it adds no
     * runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectMode {
        int MASTER = 1;//作为房主
        int NO_CONNECT = 2;//非连线状态
        int APPLY_CONNECT = 3;//申请连线中
        int CONNECTING = 4;//连线中
    }

    public interface OnConnectFunctionClickListener {

        void onConnectSelectPeople();

        void onConnectApply();

        void onConnectCancelApply();

        void onConnectFinish();
    }

    private TextView textView;
    /**
     * Current mode, read by the click handler. It starts at 0, which matches no case, so clicks do
     * nothing until a switchTo method has run.
     */
    private @ConnectMode
    int mode;
    /**
     * Ids of viewers who have applied to connect. A set, so the same id is counted once.
     */
    private Set<Long> applyConnectMembers = new HashSet<>();

    private OnConnectFunctionClickListener onConnectFunctionClickListener;

    /**
     * Private so that create is the only way in; the view's background, text colours and click
     * handler are all installed here, once per controller.
     */
    private LiveConnectFunctionController(TextView textView) {
        this.textView = textView;
        textView.setBackground(SelectorFactory.create()
                .corner(DensityUtil.dp2px(4))
                .defaultSolid(Color.argb(25, 255, 255, 255))
                .defaultStroke(textView.getResources().getDimensionPixelOffset(R.dimen.divider_thin), ContextCompat.getColor(textView.getContext(), R.color.rose))
                .selectedSolid(ContextCompat.getColor(textView.getContext(), R.color.baseColor))
                .build());
        // Two text colours, white and rose, each tied to one of the state sets that
        // SelectorFactory exposes; the view's current state picks between them.
        textView.setTextColor(new ColorStateList(new int[][]{SelectorFactory.STATES[0], SelectorFactory.STATES[4]}, new int[]{Color.WHITE, ContextCompat.getColor(textView.getContext(), R.color.rose)}));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click is ignored whatever the mode.
                if (onConnectFunctionClickListener != null) {
                    switch (mode) {
                        case ConnectMode.MASTER:
                            onConnectFunctionClickListener.onConnectSelectPeople();
                            break;
                        case ConnectMode.NO_CONNECT:
                            onConnectFunctionClickListener.onConnectApply();
                            break;
                        case ConnectMode.APPLY_CONNECT:
                            onConnectFunctionClickListener.onConnectCancelApply();
                            break;
                        case ConnectMode.CONNECTING:
                            onConnectFunctionClickListener.onConnectFinish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Static factory; the TextView is styled as soon as this returns.
     */
    public static LiveConnectFunctionController create(TextView textView) {
        return new LiveConnectFunctionController(textView);
    }

    /**
     * An empty list clears the set; otherwise the set is replaced, so a list of 7, 7, 9 gives two
     * members and the label "选人(2)". Host mode is entered either way.
     */
    public void setApplyMember(List<Long> items) {
        if (EmptyUtils.isEmpty(items)) {
            applyConnectMembers.clear();
        } else {
            applyConnectMembers = new HashSet<>(items);
        }

        switchToMater();
    }

    /**
     * Adding an id that is already present leaves the count unchanged, but the label is still
     * redrawn in host mode.
     */
    public void addApplyMember(long userId) {
        applyConnectMembers.add(userId);
        switchToMater();
    }

    /**
     * Removing an unknown id changes nothing but still forces host mode.
     */
    public void removeApplyMember(long userId) {
        applyConnectMembers.remove(userId);
        switchToMater();
    }

    /**
     * Host mode: the view is selected and the label shows the applicant count only when it is
     * above zero, for example "选人(3)".
     */
    public void switchToMater() {
        mode = ConnectMode.MASTER;
        textView.setSelected(true);
        if (applyConnectMembers.isEmpty()) {
            textView.setText("选人");
        } else {
            textView.setText("选人(" + applyConnectMembers.size() + ")");
        }
    }

    /**
     * Viewer mode before applying; the applicant set is emptied because only host mode uses it.
     */
    public void switchToNoConnect() {
        mode = ConnectMode.NO_CONNECT;
        applyConnectMembers.clear();
        textView.setSelected(true);
        textView.setText("参与连线");
    }

    /**
     * The view is unselected in this mode and in connecting mode, so those two use the unselected
     * styling.
     */
    public void switchToApplyConnect() {
        mode = ConnectMode.APPLY_CONNECT;
        applyConnectMembers.clear();
        textView.setSelected(false);
        textView.setText("正在连线");
    }

    public void switchToConnecting() {
        mode = ConnectMode.CONNECTING;
        applyConnectMembers.clear();
        textView.setSelected(false);
        textView.setText("结束连线");
    }

    /**
     * Replaces any earlier listener; passing null turns clicks into no-ops.
     */
    public void setOnConnectFunctionClickListener(OnConnectFunctionClickListener onConnectFunctionClickListener) {
        this.onConnectFunctionClickListener = onConnectFunctionClickListener;
    }
}
