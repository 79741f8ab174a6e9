package com.quanevan.qingshuo.ui.presenter;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.ui.mine.contract.LiveLikedView;

/** Presenter of the liked-lives list; the screen requests nothing from it yet. */
public class LiveLikedPresenter extends BasePresenter<LiveLikedView> {
}
