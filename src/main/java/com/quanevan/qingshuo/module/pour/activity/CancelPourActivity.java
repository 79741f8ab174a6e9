/*
 * Shows a confirmation screen before a pour-out is cancelled. It reads an id and a count from the
 * launching intent and puts the count into the status message. The cancel button asks the
 * presenter to cancel with an empty reason, the rule button opens the rules screen, and the wait
 * button just closes this screen. When the cancel succeeds, it posts the "pour_publish_cancel"
 * tag, opens the reason screen and finishes. It also finishes whenever a tagged event with that
 * tag reaches onEventReceived.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.view.PFMTextView;

import contract.PourOutCancelContract;
import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import pour.presenter.PourOutCancelPresenter;

/**
 * 取消倾诉页
 */
@SuppressLint("NonConstantResourceId")
public class CancelPourActivity extends MVPActivity<PourOutCancelPresenter> implements PourOutCancelContract.PourChatRoomView {
    public static final String EXTRA_POUR_ROUTE_ID = "pou_rout_id";
    public static final String EXTRA_COUNT = "extra_count";
    @BindView(R.id.tv_status)
    PFMTextView tvStatus;
    public String pourRouteId;

    /**
     * The id is stored under the route-id key, which initData reads back. The count travels as a
     * String and is shown exactly as given.
     */
    public static void start(Activity context, String pourOutId, String count) {
        Intent starter = new Intent(context, CancelPourActivity.class);
        starter.putExtra(EXTRA_POUR_ROUTE_ID, pourOutId);
        starter.putExtra(EXTRA_COUNT, count);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_pour;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This id is later passed to the presenter and to the rule and reason screens.
        pourRouteId = getIntent().getStringExtra(EXTRA_POUR_ROUTE_ID);
        String count = getIntent().getStringExtra(EXTRA_COUNT);
        // %s inserts the count text unchanged, so for a count of "3" the first line reads
        // 已有3名咨询师参与了报名，他们. A missing extra is rendered as "null".
        String format = String.format("已有%s名咨询师参与了报名，他们\n", count) +
                "正在聆听您的故事，再考虑一下吧～";
        tvStatus.setText(format);
    }


    @Override
    public void onCancelSucceeded() {
        EventPoster.postTag("pour_publish_cancel");
        // The tag is posted before the reason screen starts and before this screen finishes.
        CancelPourReasonActivity.start(this, pourRouteId);
        finish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_wait, R.id.tv_rule})
    public void onClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel) {
            // The reason is left empty here, because it is picked on CancelPourReasonActivity
            // after success.
            presenter.cancelPourOut(pourRouteId, "");
        } else if (viewId == R.id.tv_rule) {
            CancelPourRuleActivity.start(this, pourRouteId);
        } else if (viewId == R.id.tv_wait) {
            finish();
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // This matches the tag that this screen, the rule screen and the reason screen post when a
        // cancel succeeds.
        if ("pour_publish_cancel".equals(event.tag)) {
            finish();
        }
    }
}
