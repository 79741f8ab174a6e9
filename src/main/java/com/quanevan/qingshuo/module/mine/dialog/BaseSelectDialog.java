/*
 * Shows a wheel picker anchored to the bottom of the screen over a generic list: each item becomes
 * a label through the formatter, the wheel starts on the item equal to selectedItem, and confirm
 * reports the chosen item and its index to the listener. Labels are built in the same order as
 * items, so the wheel position indexes straight back into items. The listener is optional; without
 * one, confirm only closes the dialog.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.weigan.loopview.LoopView;

import app.ui.BaseDialog;
import app.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * @class describe 通用滚动选择弹窗
 */
public class BaseSelectDialog<T> extends BaseDialog {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.loop_view)
    LoopView loopView;

    // 选项数据
    public List<T> items;
    // 格式化
    public LabelFormatter<T> formatter;
    // 选择监听器
    public ItemSelectListener<T> selectListener;
    // 初始选中选项
    public T selectedItem;

    /**
     * selectedIndex must be a valid index into items; otherwise get throws before the dialog is
     * constructed.
     */
    public BaseSelectDialog(Context context, List<T> items, LabelFormatter<T> formatter, int selectedIndex) {
        this(context, items, formatter, items.get(selectedIndex));
    }

    public BaseSelectDialog(Context context,
        List<T> items,
        LabelFormatter<T> formatter,
        T selectedItem) {
        super(context);
        this.items = items;
        this.formatter = formatter;
        this.selectedItem = selectedItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_picker_layout;
    }

    @Override
    public void initViews() {
        // Stretches the window to the full screen width and pins it to the bottom edge with the
        // BottomDialog animation style.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);


        List<String> list = new ArrayList<>();
        int selectedIndex = 0;
        // Matching uses equals, so a missing or null selectedItem leaves index 0, and with
        // duplicates the last match wins: items [A, B, A] with A selected gives 2. A null element
        // in items would throw here.
        for (int i = 0; i < items.size(); i++) {
            list.add(formatter.format(items.get(i)));
            if (items.get(i).equals(this.selectedItem)) {
                selectedIndex = i;
            }
        }

        // Turns off wrap-around so scrolling stops at the first and last labels.
        loopView.setNotLoop();
        loopView.setCenterTextColor(ContextCompat.getColor(getContext(), R.color.dark_303030));
        loopView.setOuterTextColor(ContextCompat.getColor(getContext(), R.color.dark_bdbdbd));
        loopView.setTextSize(15f);
        loopView.setItemsVisibleCount(7);
        loopView.setItems(list);
        loopView.setInitPosition(selectedIndex);
    }

    public void setSelectListener(ItemSelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Closes the dialog first, then reports the choice; the wheel's current position
                // is both the index passed on and the position used to read the item.
                dismiss();
                if (selectListener != null) {
                    selectListener.onItemSelected(items.get(loopView.getSelectedItem()),
                        loopView.getSelectedItem());
                }
                break;
        }
    }

    /**
     * Turns one item into the text shown on the wheel; it is called once per item in initViews.
     */
    public interface LabelFormatter<T> {
        String format(T t);
    }

    public interface ItemSelectListener<T> {
        void onItemSelected(T item, int index);
    }
}
