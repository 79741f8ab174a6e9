/*
 * Describes a gift sent to the anchor as the nickname, fixed text, the gift and its count, with
 * the parent's role badge in front and type code 4. The gift data is kept and returned by
 * getGiftBean.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;
import android.graphics.Bitmap;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.LiveGiftManager;
import com.quanevan.qingshuo.module.live.bean.TIMLiveCMD;
import com.quanevan.qingshuo.utils.SpannableFactory;

public class LiveGiftMessage extends AbsTagLiveMessage {
    private String nickName;
    private TIMLiveCMD.GiftMessage giftBean;

    public LiveGiftMessage(long clickUserId, int userType, String nickName, TIMLiveCMD.GiftMessage giftBean) {
        super(4, clickUserId, userType);
        this.nickName = nickName;
        this.giftBean = giftBean;
    }

    @Override
    public CharSequence contentSummary(Context context) {
        SpannableFactory.Builder builder = SpannableFactory.create(nickName + "：")
                .foregroundColor(0xff4eb1ff)
                .append("给主播送出 ").foregroundResColor(R.color.baseColorDark);
        // The gift appears as its thumbnail when the gift manager returns a bitmap for this id;
        // otherwise its name is shown as plain text.
        Bitmap bitmap = LiveGiftManager.getInstance().findGiftThumbById(giftBean.getGiftId());
        if (bitmap == null) {
            builder.append(giftBean.getGiftName());
        } else {
            builder.appendImage(bitmap, 2);
        }
        // The count follows with a leading space; for example, a count of 3 adds " x3" in the base
        // dark color.
        builder.append(" x" + giftBean.getCount()).foregroundResColor(R.color.baseColorDark);
        return builder.build();
    }

    public TIMLiveCMD.GiftMessage getGiftBean() {
        return giftBean;
    }
}
