package com.quanevan.qingshuo.ui.discover.presenter;

import com.quanevan.qingshuo.module.discover.presenter.MentorDetailH5PresenterImpl;

/**
 * Follow switching and service loading of the mentor detail page (MentorDetailH5PresenterImpl's).
 */
public class MentorDetailPresenter extends MentorDetailH5PresenterImpl {
}
