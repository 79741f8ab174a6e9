/*
 * Maps three kinds of comment beans into one shared comment model, so a single display path can
 * show any of them. Each static transform walks its input list in order and builds one entry per
 * bean. Every transform copies the nickname into title, the photo URL into avatar, and also copies
 * the user id, content and a creation-time string. Only the album-record mapping copies the bean's
 * id; entries from the other two keep id at its default of 0.
 */
package com.quanevan.qingshuo.module.media.entry;

import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnCommentBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordCommentBean;

import java.util.ArrayList;
import java.util.List;

public class BaseCommentEntry {

    /**
     * Set only by transformAlbumRecord; entries built by the two audio-column transforms keep 0
     * here.
     */
    private long id;

    private String avatar;

    /**
     * Holds the commenter's nickname, not a comment heading; every transform fills it from
     * getNickname.
     */
    private String title;

    private long userId;

    private String content;

    /**
     * Kept as the string the bean supplies and never parsed. The album-record beans provide it
     * through getCreatedStr, and the audio-column beans provide it through getCreatedAt.
     */
    private String createTime;

    /**
     * The result list is presized to the input size and keeps input order. An empty input gives an
     * empty list, and a null input fails at data.size() before the loop runs.
     */
    public static List<BaseCommentEntry> transformAlbumRecord(List<AlbumRecordCommentBean> data) {
        List<BaseCommentEntry> entryList = new ArrayList<>(data.size());
        for (AlbumRecordCommentBean bean : data) {
            final BaseCommentEntry entry = new BaseCommentEntry();
            entry.setId(bean.getId());
            entry.setTitle(bean.getNickname());
            entry.setAvatar(bean.getPhotoUrl());
            entry.setUserId(bean.getUserId());
            entry.setContent(bean.getContent());
            entry.setCreateTime(bean.getCreatedStr());
            entryList.add(entry);
        }
        return entryList;
    }

    /**
     * Same mapping as the album-record transform except that no id is copied, and the time comes
     * from getCreatedAt.
     */
    public static List<BaseCommentEntry> transformAudioColumnRecord(List<AudioColumnRecordCommentBean> data) {
        List<BaseCommentEntry> entryList = new ArrayList<>(data.size());
        for (AudioColumnRecordCommentBean bean : data) {
            final BaseCommentEntry entry = new BaseCommentEntry();
            entry.setTitle(bean.getNickname());
            entry.setAvatar(bean.getPhotoUrl());
            entry.setUserId(bean.getUserId());
            entry.setContent(bean.getContent());
            entry.setCreateTime(bean.getCreatedAt());
            entryList.add(entry);
        }
        return entryList;
    }

    /**
     * Field for field the same as transformAudioColumnRecord, applied to column-level comment
     * beans.
     */
    public static List<BaseCommentEntry> transformAudioColumn(List<AudioColumnCommentBean> data) {
        List<BaseCommentEntry> entryList = new ArrayList<>(data.size());
        for (AudioColumnCommentBean bean : data) {
            final BaseCommentEntry entry = new BaseCommentEntry();
            entry.setTitle(bean.getNickname());
            entry.setAvatar(bean.getPhotoUrl());
            entry.setUserId(bean.getUserId());
            entry.setContent(bean.getContent());
            entry.setCreateTime(bean.getCreatedAt());
            entryList.add(entry);
        }
        return entryList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
