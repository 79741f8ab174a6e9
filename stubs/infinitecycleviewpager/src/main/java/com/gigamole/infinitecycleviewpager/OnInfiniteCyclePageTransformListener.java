// Stand-in for InfiniteCycleViewPager's (com.github.devlight:infinitecycleviewpager, not on Maven Central) page transform listener.
package com.gigamole.infinitecycleviewpager;

import android.view.View;

public interface OnInfiniteCyclePageTransformListener {
    void onPreTransform(View page, float position);

    void onPostTransform(View page, float position);
}
