/*
 * Dialog that lists up to six recommended mentors in a three-column grid, lets the user tick them,
 * and on confirmation passes the chosen user ids to a listener. Callers call setData before
 * showing; the list reaches the adapter only when the dialog is shown, using the strategy created
 * in onContentViewSet. The follow button gathers ids from the adapter's per-id object array, while
 * cancel just dismisses.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.collection.LongSparseArray;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.ui.adapter.RecommendMentorDialogStrategy;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.Entry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择关注导师对话框
 * </pre>
 */
public class RecommendMentorDialog extends BaseDialog {

    @BindView(R.id.bg)
    AppCompatImageView bg;
    @BindView(R.id.recycler_content)
    DisableRecyclerView recyclerContent;

    private FasterAdapter<RecommendMentorBean> adapter;
    private RecommendMentorDialogStrategy strategy;
    private List<RecommendMentorBean> data;
    private OnSelectFollowListener onSelectFollowListener;

    public RecommendMentorDialog(Context context) {
        super(context);
    }

    public void setData(List<RecommendMentorBean> data) {
        // Null, empty or short lists are kept as given; a longer one, for example ten items, is
        // cut to a new list of its first six, filling two rows of the grid.
        if (EmptyUtils.isEmpty(data) || data.size() <= 6) {
            this.data = data;
        } else {
            this.data = new ArrayList<>(data.subList(0, 6));
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_recommend_mentor;
    }

    @Override
    protected void onContentViewSet() {

        // Width is the screen width minus 20dp, leaving a margin around the dialog; height follows
        // the content.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(20);
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // This listener runs at show time, after the adapter and strategy below are assigned, so
        // setData called any time before show takes effect.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                adapter.setSourceData(data, strategy);
            }
        });

        strategy = new RecommendMentorDialogStrategy();
        adapter = new FasterAdapter.Builder<RecommendMentorBean>().loadMoreEnabled(false).emptyEnabled(false).build();
        recyclerContent.setAdapter(adapter);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_follow:
                List<Long> selectedIds = new ArrayList<>();
                LongSparseArray<Object> objects = adapter.getObjectArray();
                List<Entry<RecommendMentorBean>> adapterList = adapter.getEntryList();
                // An entry is skipped when the array holds true for its user id; ids with no
                // stored value default to false and are collected.
                for (Entry<RecommendMentorBean> entry : adapterList) {
                    if (objects.get(entry.getData().getUserId(), false).equals(true)) {
                        continue;
                    }
                    selectedIds.add(entry.getData().getUserId());
                }
                // With nothing collected, a toast asks the user to pick a mentor and the dialog
                // stays open.
                if (EmptyUtils.isEmpty(selectedIds)) {
                    ToastManager.getInstance().show("请选择要关注的咨询师");
                    return;
                }
                // The dialog closes before the listener receives the ids as a Long array in
                // adapter order.
                dismiss();
                if (onSelectFollowListener != null) {
                    onSelectFollowListener.onFollowConfirm(selectedIds.toArray(new Long[selectedIds.size()]));
                }
                break;
        }
    }

    public void setOnSelectFollowListener(OnSelectFollowListener onSelectFollowListener) {
        this.onSelectFollowListener = onSelectFollowListener;
    }

    public interface OnSelectFollowListener {
        void onFollowConfirm(Long[] ids);
    }
}
