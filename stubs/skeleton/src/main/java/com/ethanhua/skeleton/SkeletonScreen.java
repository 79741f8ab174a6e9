// Stand-in for the skeleton screen library's (com.ethanhua:skeleton, not on Maven Central) screen interface.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
