/*
 * Applies the same lazy visibility logic as BaseLazyFragment, on top of the presenter-typed
 * MVPFragment. Visibility hints are ignored until onActivityCreated sets viewCreated, which then
 * reports true if the page is already showing.
 */
package com.quanevan.qingshuo.base;

import android.os.Bundle;

public abstract class MVPLazyFragment<P extends BasePresenter> extends MVPFragment<P> {

    private boolean viewCreated;

    protected abstract void onVisibleChanged(boolean visible);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing in this class clears the flag once it is set, so each later hint calls
        // onVisibleChanged, even if the value is unchanged.
        if (viewCreated) {
            if (isVisibleToUser) {
                onVisibleChanged(true);
            } else {
                onVisibleChanged(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if(getUserVisibleHint()) {
            onVisibleChanged(true);
        }
    }
}
