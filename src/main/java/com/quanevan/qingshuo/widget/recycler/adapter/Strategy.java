package com.quanevan.qingshuo.widget.recycler.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适配器类型过滤
 *
 * @param <T> 设置类型
 */
@SuppressWarnings("rawtypes")
public abstract class Strategy<T> {

    public interface OnItemEntryClickListener<D> {

        void onItemClick(D data);

    }

    /**
     * 选择holder的xml
     *
     * @return layout文件
     */
    public abstract int layoutId();

    /**
     * 返回条目类型
     *
     * @return 默认为layout文件
     */
    public int getItemViewType() {
        // The layout id doubles as the view type. Strategies sharing a layout share a type unless
        // this is overridden.
        return this.layoutId();
    }

    /**
     * 返回Holder对象
     *
     * @param parent 父布局
     * @return 设置你个人的Holder
     */
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    /**
     * 数据绑定回调
     *
     * @param vh       viewHolder
     * @param data     相对数据
     * @param payloads 数据更新部分整理
     */
    public void onBindViewHolder(FasterHolder vh, T data, List<Object> payloads) {
        // By default payloads are ignored and a full bind is done.
        onBindViewHolder(vh, data);
    }

    /**
     * 数据绑定回调
     *
     * @param vh   viewHolder
     * @param data 相对数据
     */
    public abstract void onBindViewHolder(FasterHolder vh, T data);

    /**
     * 设置选择
     *
     * @param vh holder
     * @param uid 编号
     */
    protected void select(FasterHolder vh, long uid) {
        // Selection lives in the adapter's shared array, keyed by uid. Unselected means the key is
        // absent.
        vh.getAdapter().getObjectArray().put(uid, true);
    }

    /**
     * 设置取消选择
     *
     * @param vh holder
     * @param uid 编号
     */
    protected void unSelect(FasterHolder vh, long uid) {
        vh.getAdapter().getObjectArray().delete(uid);
    }

    /**
     * 判断是否被选择
     *
     * @param vh holder
     * @param uid 编号
     * @return 是否
     */
    protected boolean isSelect(FasterHolder vh, long uid) {
        // An absent uid falls back to false, so unknown items read as unselected.
        return vh.getAdapter().getObjectArray().get(uid, false).equals(true);
    }

}
