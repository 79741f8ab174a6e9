package com.quanevan.qingshuo.module.consult.bean;

/**
 * One option of the mentor list's sort and filter panels; check marks the chosen one.
 */
public class MentorListScreenBean {

    private final int id;
    private boolean check;
    private final String name;

    public MentorListScreenBean(int id, boolean check, String name) {
        this.id = id;
        this.check = check;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
