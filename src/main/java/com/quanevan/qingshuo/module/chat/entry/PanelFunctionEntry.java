/*
 * Immutable pair of a resource ID and a label string for one function panel entry.
 */
package com.quanevan.qingshuo.module.chat.entry;

public class PanelFunctionEntry {

    public final int resId;
    public final String item;

    public PanelFunctionEntry(int resId, String item) {
        this.resId = resId;
        this.item = item;
    }

}
