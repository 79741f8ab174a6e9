/*
 * Declares a nested cover record of title, image URL and jump URL. All three are getter-only, so
 * nothing here sets them and each is null by default.
 */
package com.quanevan.qingshuo.module.bean;

public class SplashBean {

    public static class CoverBean {
        private String title;
        private String imgUrl;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
