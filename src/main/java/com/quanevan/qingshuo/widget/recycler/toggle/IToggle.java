/*
 * Declares opening and closing, either animated or applied immediately without animation.
 */
package com.quanevan.qingshuo.widget.recycler.toggle;

public interface IToggle {

    void open(boolean immediately);

    void close(boolean immediately);

}
