/*
 * Bottom-aligned, screen-wide dialog that lists gifts in a four-column grid and shows the user's
 * gold balance. Tapping a gift opens a count picker that is created once and reused. When the
 * picker confirms, this dialog closes and the gift and count go to the OnGiftActionListener. The
 * recharge button closes the dialog and calls onRecharge. setupWindow reads gifts and gold into
 * the adapter and label, so setGiftsAndGold must be called before it runs; updateGold can be
 * called at any time after that.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.ui.live.adapter.GiftAdapter;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

public class LiveGiftDialog extends BaseDialog implements RecyclerAdapter.OnItemClickListener {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_gold)
    AppCompatTextView tvGold;

    private GiftAdapter giftAdapter;
    private RecyclerAdapter<LiveGiftBean> adapter;
    private List<LiveGiftBean> gifts;
    /**
     * Shown as the double's default text plus the coin suffix, so a balance of 100 renders as
     * "100.0" followed by the suffix.
     */
    private double gold;

    private LiveGiftSelectCountDialog selectCountDialog;

    public LiveGiftDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_gift;
    }

    @Override
    protected void setupWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        recyclerContent.setHasFixedSize(true);
        // Four gifts per row.
        recyclerContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        giftAdapter = new GiftAdapter();
        // The adapter receives the gifts list as it stands now; a later setGiftsAndGold call
        // replaces the field but not the adapter's data.
        adapter = new RecyclerAdapter.RecyclerAdapterBuilder<LiveGiftBean>()
                .setData(gifts, giftAdapter)
                .setLoadMoreEnabled(false)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        tvGold.setText(gold + "金币");
    }

    public void setGiftsAndGold(List<LiveGiftBean> gifts, double gold) {
        this.gifts = gifts;
        this.gold = gold;
    }

    public void updateGold(double gold) {
        this.gold = gold;
        // the view only exists once the dialog has been created
        if (tvGold != null) {
            tvGold.setText(gold + "金币");
        }
    }

    /**
     * This method takes no view argument; the binding attaches it only to the btn_recharge view.
     */
    @OnClick
    public void onViewClicked() {
        dismiss();
        if (listener != null) {
            listener.onRecharge();
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        // The picker and its confirm listener are created on the first tap only; later taps reuse
        // the same instance.
        if (selectCountDialog == null) {
            selectCountDialog = new LiveGiftSelectCountDialog(getContext());
            selectCountDialog.setOnConfirmListener(new LiveGiftSelectCountDialog.OnCountConfirmListener() {
                @Override
                public void onCountConfirmed(LiveGiftBean bean, int count) {
                    // Confirming closes both dialogs, because the picker dismisses itself before
                    // calling back.
                    dismiss();
                    if (listener != null) {
                        listener.onGiftSend(bean, count);
                    }
                }
            });
        }
        // The gift is set before show because the picker reads it in its show listener.
        selectCountDialog.setGift(adapter.getItem(position));
        selectCountDialog.show();
    }

    private OnGiftActionListener listener;

    public void setActionListener(OnGiftActionListener listener) {
        this.listener = listener;
    }

    public interface OnGiftActionListener {
        void onGiftSend(LiveGiftBean bean, int count);
        void onRecharge();
    }
}
