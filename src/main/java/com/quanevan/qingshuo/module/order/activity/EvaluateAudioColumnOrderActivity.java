/*
 * Shows a text box for evaluating an order, identified by an int id passed in the launching
 * intent. Once the layout is set, the id goes to the presenter's prepare. Each tap on the send
 * button passes the current text to the presenter's send.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.order.contract.EvaluateAudioColumnOrderContract;
import com.quanevan.qingshuo.module.order.presenter.EvaluateAudioColumnOrderPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.SelectorFactory;
import com.quanevan.qingshuo.view.FilterEditText;

public class EvaluateAudioColumnOrderActivity extends MVPActivity<EvaluateAudioColumnOrderPresenterImpl> implements EvaluateAudioColumnOrderContract.View {
    public static final String ID = "id";

    @BindView(R.id.et_content)
    FilterEditText etContent;

    /**
     * Puts the id under the ID extra and plays the slide-in animation. Launching the screen
     * another way leaves prepare with -1.
     */
    public static void startSelf(Activity activity, int id) {
        activity.startActivity(new Intent(activity, EvaluateAudioColumnOrderActivity.class)
                .putExtra(ID, id));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_evaluate_audio_column_order;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Gives the input a grey background with 4dp rounded corners, built in code.
        etContent.setBackground(
                SelectorFactory.create()
                        .defaultSolid(ContextCompat.getColor(this, R.color.dark_f0f0f0))
                        .corner(DensityUtil.dp2px(4.0F))
                        .build()
        );
        // If the intent has no ID extra, -1 is passed on.
        mPresenter.prepare(getIntent().getIntExtra(ID, -1));
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // The text is sent as typed, and an empty box sends an empty string.
        mPresenter.send(etContent.getText().toString());
    }
}
