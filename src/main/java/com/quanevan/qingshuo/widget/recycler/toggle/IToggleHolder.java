/*
 * Extends toggling with a build step that receives an animation duration and interpolator.
 */
package com.quanevan.qingshuo.widget.recycler.toggle;

import android.view.animation.Interpolator;

public interface IToggleHolder extends IToggle {

    void build(int during, Interpolator interpolator);
}
