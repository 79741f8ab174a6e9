/*
 * Wraps the list of radio albums the user subscribes to; each Item carries the album id, title,
 * owner nickname, cover and record count.
 */
package com.quanevan.qingshuo.module.media.bean;

import java.util.List;

public class SubscriptionRadioAlbumBean {

    /**
     * Not initialised here, so it is null until parsing fills it.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int id;
        private String title;
        private String nickName;
        private String photoUrl;
        private int radioCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getRadioCount() {
            return radioCount;
        }
    }
}
