/*
 * Announces that a user shared this live stream: the nickname in blue, then the fixed share text
 * in the base dark color, using type code 7. The parent adds the role badge in front.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.SpannableFactory;

public class LiveShareMessage extends AbsTagLiveMessage {
    private String nickName;

    public LiveShareMessage(long clickUserId, int userType, String nickName) {
        super(7, clickUserId, userType);
        this.nickName = nickName;
    }

    @Override
    public CharSequence contentSummary(Context context) {
        return SpannableFactory.create(nickName + "：")
                .foregroundColor(0xff4eb1ff)
                .append("分享了本场直播")
                .foregroundResColor(R.color.baseColorDark)
                .build();
    }
}
