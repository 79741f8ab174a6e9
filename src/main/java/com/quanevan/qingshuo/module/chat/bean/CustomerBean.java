/*
 * Getter-only record of an avatar, IM account, nickname, online as an int, and username. It is
 * separate from CustomerAndFinanceBean.CustomerBean, which lacks the last two.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class CustomerBean {

    private String avatar;
    private String imAccount;
    private String nickname;
    private int online;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public String getUsername() {
        return username;
    }
}
