package app.dynamic;

import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

/** Taps on the parts of a dynamic (feed post) row; position is the row's place in the list. */
public interface DynamicActionListener {

    default void onUserClick(DynamicItemBean data, int position) {
    }

    default void onAvatarClick(DynamicItemBean data, int position) {
    }

    default void onWarmClick(DynamicItemBean data, int position) {
    }

    default void onItemChildClick(DynamicItemBean data, int position) {
    }

    default void onMoreClick(DynamicItemBean data, int position) {
    }

    default void onTopicClick(DynamicItemBean data, int position) {
    }

    default void onTagClick(DynamicItemBean data, int position) {
    }

    default void onWarningClick(DynamicItemBean data, int position) {
    }

    default void onShareClick(DynamicItemBean data, int position) {
    }

    default void onHeaderClick() {
    }
}
