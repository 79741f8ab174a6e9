/*
 * Contract for a view that shows a MagicEntry, can extend a showing entry as a combo, and reports
 * dismissal.
 */
package com.quanevan.qingshuo.module.live;

public interface IMagicView {

    boolean isShowing();

    void show(MagicEntry entry);

    void dismiss();

    boolean isCombo(MagicEntry entry);

    void comboShow(MagicEntry entry);

    void setMagicListener(IMagicListener listener);
}
