/*
 * Holds one string, urlSig, with a getter and a setter.
 */
package com.quanevan.qingshuo.module.bean;

public class UserSigBean {

        private String urlSig;

        public String getUrlSig() {
            return urlSig;
        }

        public void setUrlSig(String urlSig) {
            this.urlSig = urlSig;
        }


}
