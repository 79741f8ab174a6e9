package com.quanevan.qingshuo.module.bean;

/**
 * One report reason and whether it is the chosen one.
 */
public class ReportUserItemBean {
    public String content;
    public boolean check;

    public ReportUserItemBean(String content, boolean check) {
        this.content = content;
        this.check = check;
    }
}
