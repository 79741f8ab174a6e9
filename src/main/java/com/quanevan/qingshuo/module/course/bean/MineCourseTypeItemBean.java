package com.quanevan.qingshuo.module.course.bean;

/** An item of a course classification filter; only its selected state is shown. */
public class MineCourseTypeItemBean {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
