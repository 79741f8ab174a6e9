/*
 * Holds one album record as plain mutable data. Every private field has a getter that returns it
 * and a setter that overwrites it without checks, so nulls, negative counts or zero ids are stored
 * exactly as given. toString prints all fourteen fields in declaration order.
 */
package com.quanevan.qingshuo.module.media.bean;

/**
 * There is no explicit constructor, so the default one leaves String fields null and numeric
 * fields zero until a setter runs.
 */
public class RadioAlbumBean {
    /**
     * Stored as a single String; nothing in this class splits or parses it into separate ids.
     */
    private String classifyIds;
    /**
     * playTimes, count, collectAmount and score are ints that default to zero, so an unset value
     * looks the same as a real zero.
     */
    private int playTimes;
    private int count;
    private String createdStr;
    private String label;
    private String lastRadioTitle;
    private String title;
    private int collectAmount;
    /**
     * The only long field; createdStr is kept independently, and setting either one never updates
     * the other.
     */
    private long createdAt;
    private String photoUrl;
    private int score;
    private int teacherId;
    private String nickname;
    private int id;

    public String getClassifyIds() {
        return classifyIds;
    }

    public void setClassifyIds(String classifyIds) {
        this.classifyIds = classifyIds;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCreatedStr() {
        return createdStr;
    }

    public void setCreatedStr(String createdStr) {
        this.createdStr = createdStr;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLastRadioTitle() {
        return lastRadioTitle;
    }

    public void setLastRadioTitle(String lastRadioTitle) {
        this.lastRadioTitle = lastRadioTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCollectAmount() {
        return collectAmount;
    }

    public void setCollectAmount(int collectAmount) {
        this.collectAmount = collectAmount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Wraps each String field in single quotes and prints numbers bare. A null String shows as
        // 'null' because concatenation turns null into that text, so an unset title reads
        // title='null'.
        return "RadioAlbumBean{" +
                "classifyIds='" + classifyIds + '\'' +
                ", playTimes=" + playTimes +
                ", count=" + count +
                ", createdStr='" + createdStr + '\'' +
                ", label='" + label + '\'' +
                ", lastRadioTitle='" + lastRadioTitle + '\'' +
                ", title='" + title + '\'' +
                ", collectAmount=" + collectAmount +
                ", createdAt=" + createdAt +
                ", photoUrl='" + photoUrl + '\'' +
                ", score=" + score +
                ", teacherId=" + teacherId +
                ", nickname='" + nickname + '\'' +
                ", id=" + id +
                '}';
    }
}
