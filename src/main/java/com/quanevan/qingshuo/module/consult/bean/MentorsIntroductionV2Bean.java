package com.quanevan.qingshuo.module.consult.bean;

/**
 * One row of a mentor's introduction: position picks the row kind (and its icon), context is the
 * text (HTML for the profile row), imgPath an optional picture.
 */
public class MentorsIntroductionV2Bean {

    private final int position;
    private final String title;
    private final String context;
    private final String imgPath;

    public MentorsIntroductionV2Bean(int position, String title, String context) {
        this(position, title, context, null);
    }

    public MentorsIntroductionV2Bean(int position, String title, String context, String imgPath) {
        this.position = position;
        this.title = title;
        this.context = context;
        this.imgPath = imgPath;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getImgPath() {
        return imgPath;
    }
}
