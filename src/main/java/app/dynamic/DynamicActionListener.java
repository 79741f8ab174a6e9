package app.dynamic;

import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

/**
 * Taps on the parts of a dynamic (feed post) row; position is the row's place in the list. The
 * row adapters call these names and the screens override them.
 */
public interface DynamicActionListener {

    /** The row's author button (img_more). */
    void onUserClick(DynamicItemBean data, int position);

    /** The warm (like) button (tv_warning). */
    void onWarmClick(DynamicItemBean data, int position);

    /** The topic tag (tv_flag). */
    void onTopicClick(DynamicItemBean data, int position);
}
