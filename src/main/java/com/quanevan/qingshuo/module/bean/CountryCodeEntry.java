package com.quanevan.qingshuo.module.bean;

/**
 * One entry of PhoneCode.json: the country's name, its English name, its calling code and the
 * index letter it is listed under.
 */
public class CountryCodeEntry {
    private String index;
    private String title;
    private String subTitle;
    private int code;

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getCode() {
        return code;
    }
}
