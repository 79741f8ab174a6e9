/*
 * A bottom-sheet picker over any list. The caller's ItemFormatter turns each item into a display
 * string, and those strings feed a CharacterPickerView. On confirm, the item at the picker's
 * current position and that position are passed to OnItemSelectedListener. The item list is kept
 * exactly as given, so the picker index maps straight back to it. The listener can be set any time
 * before confirm.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import app.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class BaseSelectPickerDialog<T> extends BaseDialog {

    @BindView(R.id.pickerview)
    protected CharacterPickerView pickerview;

    private List<T> items;
    private ItemFormatter<T> formatter;
    private T selectedItem;

    public BaseSelectPickerDialog(Context context, List<T> items, ItemFormatter<T> formatter, T selectedItem) {
        super(context);
        this.items = items;
        this.formatter = formatter;
        this.selectedItem = selectedItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_picker_layout;
    }

    @Override
    protected void initView() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

        // 格式化
        List<String> formatItems = new ArrayList<>();
        // Stays 0 when no item equals selectedItem. With duplicates the last match wins: items [A,
        // B, B] with selectedItem B give 2.
        int selectedIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            formatItems.add(formatter.format(items.get(i)));
            if (items.get(i).equals(selectedItem)) {
                selectedIndex = i;
            }
        }

        pickerview.setPicker(formatItems);
        pickerview.setSelectOptions(selectedIndex);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                if (listener != null) {
                    // getCurrentItems()[0] is the first wheel's position. It indexes both the
                    // formatted list and items, because both were built in the same order.
                    listener.onItemSelected(items.get(pickerview.getCurrentItems()[0]), pickerview.getCurrentItems()[0]);
                }
                break;
        }
    }

    private OnItemSelectedListener<T> listener;

    public void setListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public interface ItemFormatter<T> {
        String format(T item);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item, int pos);
    }
}
