/*
 * Puts a role badge in front of a live-room message. Subclasses supply the text through
 * contentSummary, and summary prefixes a bitmap chosen by the tag code passed as the constructor's
 * third argument. The badge height matches 11sp text, measured once per message in the
 * constructor. The static helpers turn role flags into one of the TagType codes that summary
 * switches on.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;
import android.graphics.Paint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ImageUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbsTagLiveMessage extends AbsLiveMessage {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType {
        int NULL = 0;
        int ANCHOR = 1;
        int MENTOR = 2;
        int MANAGER = 3;
        int GROUP_MESSAGE = 4;
    }

    private static final int TEXT_SIZE = 11;
    private float textHeight;
    private int tagType;

    /**
     * Tag for the current user: not logged in gives 0 (NULL). Otherwise anchor wins over admin,
     * and admin wins over mentor, so a logged-in anchor who is also an admin gets 1 (ANCHOR).
     */
    public static int formatTagTypeBySelf(boolean isAnchor, boolean isAdmin) {
        return !App.isLoggedIn() ? 0 : (isAnchor ? 1 : (isAdmin ? 3 : (App.user.isMentor() ? 2 : 0)));
    }

    /**
     * Same precedence for another user, where userType 1 means mentor; for example, userType 1
     * with isAdmin true gives 3 (MANAGER), not 2.
     */
    public static int formatTagType(int userType, boolean isAnchor, boolean isAdmin) {
        if (isAnchor) return 1;
        return isAdmin ? 3 : (userType == 1 ? 2 : 0);
    }

    public AbsTagLiveMessage(int msgType, long clickUserId, int userType) {
        super(msgType, clickUserId);
        this.tagType = userType;
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(TEXT_SIZE));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Bottom minus top is the full line height of the text, used below as the badge height so
        // the icon matches one line of text.
        textHeight = fontMetrics.bottom - fontMetrics.top;
    }

    public abstract CharSequence contentSummary(Context context);

    @Override
    public CharSequence summary(Context context) {
        CharSequence contentSummary = contentSummary(context);
        switch (tagType) {
            case TagType.ANCHOR:
                // Width keeps the anchor icon's 160:74 ratio at text height; for example, a 37px
                // height gives round(37 * 160 / 74) = 80px wide, followed by a 4dp gap before the
                // text.
                return SpannableFactory.create()
                        .appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_user_type_anchor, Math.round(textHeight * 160 / 74), Math.round(textHeight)), 2)
                        .appendSpace(DensityUtil.DP_4)
                        .append(contentSummary)
                        .build();
            // The mentor, manager and group-message badges use a 128:60 ratio; a 30px height gives
            // round(30 * 128 / 60) = 64px wide.
            case TagType.MENTOR:
                return SpannableFactory.create()
                        .appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_live_tag_mentor, Math.round(textHeight * 128 / 60), Math.round(textHeight)), 2)
                        .appendSpace(DensityUtil.DP_4)
                        .append(contentSummary)
                        .build();
            case TagType.MANAGER:
                return SpannableFactory.create()
                        .appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_live_tag_manager, Math.round(textHeight * 128 / 60), Math.round(textHeight)), 2)
                        .appendSpace(DensityUtil.DP_4)
                        .append(contentSummary)
                        .build();
            case TagType.GROUP_MESSAGE:
                return SpannableFactory.create()
                        .appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_live_tag_mentor, Math.round(textHeight * 128 / 60), Math.round(textHeight)), 2)
                        .appendSpace(DensityUtil.DP_4)
                        .append(contentSummary)
                        .build();
            // NULL and any unknown code return the content with no badge.
            default:
                return contentSummary;
        }
    }
}
