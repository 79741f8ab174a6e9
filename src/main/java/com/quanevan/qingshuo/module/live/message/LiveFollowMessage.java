/*
 * Announces that a user followed the anchor: the nickname in blue, then the fixed follow text in
 * the base dark color, using type code 6. The parent class adds the role badge in front.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.SpannableFactory;

public class LiveFollowMessage extends AbsTagLiveMessage {
    private String nickName;

    public LiveFollowMessage(long clickUserId, int userType, String nickName) {
        super(6, clickUserId, userType);
        this.nickName = nickName;
    }

    @Override
    public CharSequence contentSummary(Context context) {
        return SpannableFactory.create(nickName + "：")
                .foregroundColor(0xff4eb1ff)
                .append("关注了主播")
                .foregroundResColor(R.color.baseColorDark)
                .build();
    }
}
