/*
 * One gift of the live gift list: id, name, an int price, a url, a gifUrl with an int gifNumber,
 * and gifImageList of nested ImageItemBean entries. Each nested entry carries its own giftId, name
 * and url. All fields are read-only.
 */
package com.quanevan.qingshuo.module.live.bean;

import java.util.List;

public class LiveGiftBean {
    private int id;
    private String name;
    private int price;
    private String url;
    private String gifUrl;
    private int gifNumber;
    private List<ImageItemBean> gifImageList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGifNumber() {
        return gifNumber;
    }

    public List<ImageItemBean> getGifImageList() {
        return gifImageList;
    }

    public static class ImageItemBean {
        private int giftId;
        private String name;
        private String url;

        public int getGiftId() {
            return giftId;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
