/*
 * One course category entry with a string id, a name, a classify name and a check flag. name,
 * classifyName and check can be changed after loading. isCheck and getCheck both read the same
 * flag.
 */
package com.quanevan.qingshuo.module.course.bean;

public class MineCourseTypeBean {

    private String id;
    private String name;
    private String classifyName;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
