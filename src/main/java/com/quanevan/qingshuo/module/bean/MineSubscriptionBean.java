package com.quanevan.qingshuo.module.bean;

import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;

/**
 * Subscribed albums as the older subscription screen lists them.
 */
public class MineSubscriptionBean {

    /** One subscribed album, read from an item of the subscription list. */
    public static class AlbumInfo {
        private final SubscriptionRadioAlbumBean.Item item;

        public AlbumInfo(SubscriptionRadioAlbumBean.Item item) {
            this.item = item;
        }

        public int getId() {
            return item.getId();
        }

        public String getTitle() {
            return item.getTitle();
        }

        public String getNickName() {
            return item.getNickName();
        }

        public String getPhotoUrl() {
            return item.getPhotoUrl();
        }

        public int getRadioCount() {
            return item.getRadioCount();
        }
    }
}
