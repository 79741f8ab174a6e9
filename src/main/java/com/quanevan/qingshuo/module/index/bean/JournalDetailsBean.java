/*
 * Read-only detail of one journal: title, content, keyword and cover_url as text, an int browse
 * count, and the teacher's id, name, photo, job and imAccount. Field names mix underscore and
 * camel case, and each getter keeps the name as written, e.g. getCover_url and getTeacherId.
 */
package com.quanevan.qingshuo.module.index.bean;

public class JournalDetailsBean {

    private String title;
    private String content;
    private String keyword;
    private String cover_url;
    private int browse_number;
    private String teacherId;
    private String teacher_name;
    private String teacher_photo;
    private String job;
    private String imAccount;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getBrowse_number() {
        return browse_number;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_photo() {
        return teacher_photo;
    }

    public String getJob() {
        return job;
    }

    public String getImAccount() {
        return imAccount;
    }
}
