/*
 * Immutable record of a gift sending: user id, nickname, avatar, gift id and count. All fields are
 * public final and set once in the constructor.
 */
package com.quanevan.qingshuo.module.live;

public class MagicEntry {
    public final String userId;
    public final String nickname;
    public final String avatar;
    public final int giftId;
    public final int count;

    public MagicEntry(String userId, String nickname, String avatar, int giftId, int count) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.giftId = giftId;
        this.count = count;
    }
}
