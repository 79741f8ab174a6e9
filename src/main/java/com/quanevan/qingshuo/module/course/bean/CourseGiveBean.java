package com.quanevan.qingshuo.module.course.bean;

/** A preset number of copies to give, and whether it is the one selected. */
public class CourseGiveBean {

    private int item;
    private boolean check;

    public CourseGiveBean(int item, boolean check) {
        this.item = item;
        this.check = check;
    }

    public int getItem() {
        return item;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
