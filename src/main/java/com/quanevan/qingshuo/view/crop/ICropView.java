/*
 * Contract for a crop view: it exposes its layout helper and a call to refresh its display.
 */
package com.quanevan.qingshuo.view.crop;

public interface ICropView {
    CropLayoutHelper getCropLayoutHelper();

    void updateView();
}
