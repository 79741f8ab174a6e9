/*
 * Callback pair a subscription row uses to report removal or selection.
 */
package app.audio.adapter;

public interface ItemActionListener<T> {
    void onRemove(T t);
    void onItemClick(T t);
}
