/*
 * Builds price text for display. The Spannable variants append a "¥ " prefix, the formatted whole
 * part at a larger size and the fractional tail at a smaller size, each in a fixed colour
 * resource. The plain StringBuilder variants produce the same digits without styling.
 * isIntegerForDouble and doubleNumber decide whether to show no fraction, the tail from
 * formatKeepOne or the tail from formatKeepTwo. Each tail is cut from the '.' onward of the
 * formatter's output, so that output must contain a '.', or substring(-1) throws.
 */
package com.quanevan.qingshuo.utils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;

/**
 * Description：价格相关
 */
public class PriceUtils {

    /**
     * 改变文字大小
     */
    public static SpannableFactory.Builder changePriceSize(double price) {
        // Example: for 12.5, isIntegerForDouble is false and doubleNumber gives 1, so the
        // formatKeepNull text (18sp) is followed by the '.'-onward tail of formatKeepOne (13sp).
        SpannableFactory.Builder text = SpannableFactory.create();
        text.append("¥ ").foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        if (isIntegerForDouble(price)) {
            text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
        } else if (doubleNumber(price) == 1) {
            text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
            String string = FormatUtils.formatKeepOne(price);
            text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        } else {
            text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
            String string = FormatUtils.formatKeepTwo(price);
            text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        }
        // The builder itself is returned; the value build() produces here is discarded.
        text.build();
        return text;
    }

    /**
     * 辅导详情--改变文字大小
     */
    public static SpannableFactory.Builder mentorDetailsPourChangePriceSize(double price) {
        SpannableFactory.Builder text = SpannableFactory.create();
        text.append("¥ ").foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        // This follows the same three cases as changePriceSize, but the fractional tail stays at
        // 18sp, so the only size change is the 13sp "¥ ".
        if (isIntegerForDouble(price)) {
            text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
        } else if (doubleNumber(price) == 1) {
            text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
            String string = FormatUtils.formatKeepOne(price);
            text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
        } else {
            text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
            String string = FormatUtils.formatKeepTwo(price);
            text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
        }
        text.build();
        return text;
    }

    /**
     * 课程--总价改变文字大小
     */
    public static SpannableFactory.Builder courseTotalChangePriceSize(double price) {
        SpannableFactory.Builder text = SpannableFactory.create();
        text.append("¥ ").foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        // No integer check is made here, so the tail of formatKeepTwo is always appended, even for
        // whole prices.
        text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
        String string = FormatUtils.formatKeepTwo(price);
        text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        text.build();
        return text;
    }

    /**
     * 改变文字大小
     */
    public static SpannableFactory.Builder totalChangePriceSize(String str, double price) {
        SpannableFactory.Builder text = SpannableFactory.create();
        // The caller's label comes first in color_v2_A8ACBE at 14sp, followed by the same
        // two-place layout as courseTotalChangePriceSize.
        text.append(str).foregroundResColor(R.color.color_v2_A8ACBE).fontSize(14, true);
        text.append("¥ ").foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(18, true);
        String string = FormatUtils.formatKeepTwo(price);
        text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(13, true);
        text.build();
        return text;
    }

    /**
     * 通话倾诉--每分钟价格
     */
    public static SpannableFactory.Builder pourPrice(double price, String time) {
        if (App.user != null && App.user.isVip()) {
            // VIP users see a discounted price: price × discount / 10. For example, 2.0 with a
            // discount of 8 gives 1.6.
            price = price * App.user.getDiscount() / 10;
        }
        SpannableFactory.Builder text = SpannableFactory.create();
        text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(20, true).bold();
        if (App.user != null && App.user.isVip()) {
            // Only VIP users get a fractional tail. Non-VIP prices show just the formatKeepNull
            // text, so any fraction is left to that formatter.
            String string = FormatUtils.formatKeepOne(price);
            text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_ff5c5b).fontSize(20, true).bold();
        }
        // The suffix has no fontSize call and only sets colour, and the caller's time string is
        // inserted between the fixed labels.
        text.append(" 元/分钟  " + time + "分钟起  通话倾诉").foregroundResColor(R.color.color_v2_425569);
        text.build();
        return text;
    }

    /**
     * 改变文字大小--黑色
     */
    public static SpannableFactory.Builder totalChangePriceSizeBlack(double price) {
        SpannableFactory.Builder text = SpannableFactory.create();
        text.append("¥ ").foregroundResColor(R.color.color_v2_282828).fontSize(13, true);
        text.append(FormatUtils.formatKeepNull(price)).foregroundResColor(R.color.color_v2_282828).fontSize(18, true);
        String string = FormatUtils.formatKeepTwo(price);
        text.append(string.substring(string.indexOf("."))).foregroundResColor(R.color.color_v2_282828).fontSize(13, true);
        text.build();
        return text;
    }

    /**
     * 资产详情金额
     */
    public static SpannableFactory.Builder assetDetailPrice(String money) {
        SpannableFactory.Builder text = SpannableFactory.create();
        // The first character is assumed to be the sign and is dropped. "-12.5" parses as 12.5,
        // but an unsigned "35" would parse as 5.
        double allText = Double.parseDouble(money.substring(1));
        // The sign is re-added from whether "-" appears anywhere in the string, and every other
        // input is shown with "+".
        if (money.contains("-")) {
            text.append("-");
        } else {
            text.append("+");
        }
        text.append(FormatUtils.formatKeepNull(allText));
        String string = FormatUtils.formatKeepTwo(allText);
        // Only the fractional tail gets a size (13sp), and no colours are set in this variant.
        text.append(string.substring(string.indexOf("."))).fontSize(13, true);
        text.build();
        return text;
    }

    /**
     * 文字简单处理--金额显示
     */
    public static StringBuilder showMoneyBlack(double price) {
        StringBuilder stringBuilder = new StringBuilder();
        if (isIntegerForDouble(price)) {
            stringBuilder.append(FormatUtils.formatKeepNull(price));
        } else if (doubleNumber(price) == 1) {
            stringBuilder.append(FormatUtils.formatKeepNull(price));
            String string = FormatUtils.formatKeepOne(price);
            stringBuilder.append(string.substring(string.indexOf(".")));
        } else {
            stringBuilder.append(FormatUtils.formatKeepNull(price));
            String string = FormatUtils.formatKeepTwo(price);
            stringBuilder.append(string.substring(string.indexOf(".")));
        }
        return stringBuilder;
    }

    /**
     * 文字简单处理--折扣显示
     */
    public static StringBuilder discountShow(double price) {
        StringBuilder stringBuilder = new StringBuilder();
        if (isIntegerForDouble(price)) {
            stringBuilder.append(FormatUtils.formatKeepNull(price));
        } else if (doubleNumber(price) == 1) {
            // Both non-integer branches append the full formatKeepOne output, so 8.25 and 8.5 are
            // each formatted to one place.
            stringBuilder.append(FormatUtils.formatKeepOne(price));
        } else {
            stringBuilder.append(FormatUtils.formatKeepOne(price));
        }
        return stringBuilder;
    }

    /**
     * 判断此double是不是整数类型的
     */
    public static boolean isIntegerForDouble(double value) {
        double eps = 1e-10;
        // This tests only the distance above the floor. 3.00000000001 counts as an integer, while
        // 2.99999999999 does not, and -2.5 gives 0.5, so it is not an integer.
        return value - Math.floor(value) < eps;
    }

    /**
     * 获取此Double小数点后有多少位数
     */
    public static int doubleNumber(double value) {
        // Digits are counted from Double.toString. 12.5 → "12.5" → 1, and 0.1 + 0.2 →
        // "0.30000000000000004" → 17. Scientific forms skew the count: 1.0E-5 → "0E-5" → 4.
        String position = "" + value;
        String temp = position.substring(position.indexOf(".") + 1);
        return temp.length();
    }

}
