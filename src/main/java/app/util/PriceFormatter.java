/*
 * Builds price text for display, either as a plain StringBuilder or as a styled SpanBuilder that
 * has already had create() called. Most methods split a double into an integer segment from
 * FormatUtils.formatInteger and a fraction cut at the '.' of a one- or two-decimal FormatUtils
 * string. Where the width varies, isInteger is checked first and decimalPlaces second. Each
 * segment then gets fixed colour resources and sp sizes. formatSigned parses its amount from text,
 * and formatCallFee scales the price by the current App.user ratio.
 */
package app.util;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;

import app.util.SpanUtils.SpanBuilder;

/**
 * 价格格式化工具类
 * <p>
 * 所有方法返回 {@link SpanBuilder} 或 {@link StringBuilder}，调用方可直接拼接。
 * 整数部分与小数部分按需使用不同的字号。
 * </p>
 */
public class PriceFormatter {

    // ======================== 带标签 ========================

    /**
     * 格式化带标签的价格文本
     * <p>输出格式: "{label}¥ 8.55"（label 灰色 14sp，货币符号与小数部分红色 13sp，整数部分红色 18sp）</p>
     *
     * @param label 标签前缀
     * @param price 价格值
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatLabeledPrice(String label, double price) {
        SpanBuilder span = SpanUtils.builder();
        span.append(label)
                .setForegroundColor(R.color.color_v2_A8ACBE)
                .setFontSize(14, true);
        span.append("¥ ")
                .setForegroundColor(R.color.color_v2_ff5c5b)
                .setFontSize(13, true);
        span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        // The fraction always comes from the two-decimal text, even for whole prices.
        String formatted = FormatUtils.formatTwoDecimals(price);
        // substring needs a '.' in the formatted text; without one, indexOf gives -1 and substring
        // throws.
        span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);

        span.create();
        return span;
    }

    // ======================== 无货币符号 ========================

    /**
     * 格式化纯价格文本（无货币符号）
     * <p>整数时输出整数部分，否则输出一位小数格式的结果</p>
     *
     * @param price 价格值
     * @return StringBuilder
     */
    public static StringBuilder buildPriceText(double price) {
        StringBuilder sb = new StringBuilder();
        // Whole prices use formatInteger; every other price appends formatOneDecimal's text, since
        // both later branches append the same thing whatever decimalPlaces reports.
        if (isInteger(price)) {
            sb.append(FormatUtils.formatInteger(price));
        } else if (decimalPlaces(price) == 1) {
            sb.append(FormatUtils.formatOneDecimal(price));
        } else {
            sb.append(FormatUtils.formatOneDecimal(price));
        }
        return sb;
    }

    /**
     * 格式化纯数字部分（无货币符号，无样式）
     * <p>整数只输出整数部分；一位小数时补一位小数部分；否则补两位小数部分。</p>
     *
     * @param price 价格值
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatPlainAmount(double price) {
        SpanBuilder span = SpanUtils.builder();
        // Same branch choice as buildPlainText, but appended into a SpanBuilder with no colour or
        // size and created before return.
        if (isInteger(price)) {
            span.append(FormatUtils.formatInteger(price));
        } else if (decimalPlaces(price) == 1) {
            span.append(FormatUtils.formatInteger(price));
            String formatted = FormatUtils.formatOneDecimal(price);
            span.append(formatted.substring(formatted.indexOf(".")));
        } else {
            span.append(FormatUtils.formatInteger(price));
             String formatted = FormatUtils.formatTwoDecimals(price);
            span.append(formatted.substring(formatted.indexOf(".")));
        }
        span.create();
        return span;
    }

    /**
     * 格式化纯数字字符串（无货币符号）
     * <p>整数只输出整数部分；一位小数时补一位小数部分；否则补两位小数部分。</p>
     *
     * @param price 价格值
     * @return StringBuilder，调用 .toString() 获取字符串
     */
    public static StringBuilder buildPlainText(double price) {
        StringBuilder sb = new StringBuilder();
        // Example: 8 gives integer text only; 8.5 has decimalPlaces 1, giving integer text plus
        // the one-decimal fraction.
        if (isInteger(price)) {
            sb.append(FormatUtils.formatInteger(price));
        } else if (decimalPlaces(price) == 1) {
            sb.append(FormatUtils.formatInteger(price));
            String formatted = FormatUtils.formatOneDecimal(price);
            sb.append(formatted.substring(formatted.indexOf(".")));
        } else {
            // 8.55 has 2 places and lands here, as does 0.1 + 0.2, which prints as
            // 0.30000000000000004 with 17 places.
            sb.append(FormatUtils.formatInteger(price));
            String formatted = FormatUtils.formatTwoDecimals(price);
            sb.append(formatted.substring(formatted.indexOf(".")));
        }
        return sb;
    }

    // ======================== 带货币符号 ========================

    /**
     * 格式化价格文本
     * <p>输出格式: "¥ 8.55"（红色，货币符号与小数部分 13sp，整数部分 18sp）</p>
     *
     * @param price 价格值
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatPrice(double price) {
        SpanBuilder span = SpanUtils.builder();
        // The symbol comes first at 13sp; the segments after it follow buildPlainText's branches,
        // with integer text at 18sp and the fraction at 13sp.
        span.append("¥ ")
                .setForegroundColor(R.color.color_v2_ff5c5b)
                .setFontSize(13, true);
        if (isInteger(price)) {
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        } else if (decimalPlaces(price) == 1) {
            // Example: 8.5 has diff 0.5 in isInteger and decimalPlaces 1, so the integer text is
            // followed by formatOneDecimal's text from its '.' on.
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            String formatted = FormatUtils.formatOneDecimal(price);
            span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);
        } else {
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            String formatted = FormatUtils.formatTwoDecimals(price);
            span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);
        }

        span.create();
        return span;
    }

    /**
     * 格式化两位小数的价格文本
     * <p>输出格式: "¥ 8.55"（红色，货币符号与小数部分 13sp，整数部分 18sp，小数部分固定两位）</p>
     *
     * @param price 价格值
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatPriceWithTwoDecimals(double price) {
        SpanBuilder span = SpanUtils.builder();
        span.append("¥ ")
                .setForegroundColor(R.color.color_v2_ff5c5b)
                .setFontSize(13, true);
        // There is no isInteger check, so a whole price still gets the two-decimal fraction.
        span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        String formatted = FormatUtils.formatTwoDecimals(price);
        span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(13, true);

        span.create();
        return span;
    }

    /**
     * 格式化完整价格文本
     * <p>输出格式: "¥ 8.55"（红色，货币符号 13sp，整数与小数部分均为 18sp）</p>
     *
     * @param price 价格值
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatPriceFull(double price) {
        SpanBuilder span = SpanUtils.builder();
        span.append("¥ ")
                .setForegroundColor(R.color.color_v2_ff5c5b)
                .setFontSize(13, true);
        // Branching matches formatPrice; only the fraction size differs, 18sp instead of 13sp.
        if (isInteger(price)) {
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        } else if (decimalPlaces(price) == 1) {
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            String formatted = FormatUtils.formatOneDecimal(price);
             span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        } else {
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
            String formatted = FormatUtils.formatTwoDecimals(price);
            span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(18, true);
        }

        span.create();
        return span;
    }

    /**
     * 格式化深色价格文本
     * <p>输出格式: "¥ 8.55"，颜色为深灰色 {@link R.color#color_v2_282828}，小数部分固定两位</p>
     *
     * @param price 价格值
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatPriceDark(double price) {
        SpanBuilder span = SpanUtils.builder();
        span.append("¥ ")
                .setForegroundColor(R.color.color_v2_282828)
                .setFontSize(13, true);
        // Laid out like formatPriceWithTwoDecimals, with the colour resource switched for every
        // segment.
        span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_282828).setFontSize(18, true);
        String formatted = FormatUtils.formatTwoDecimals(price);
        span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_282828).setFontSize(13, true);

        span.create();
        return span;
    }

    // ======================== 特殊场景 ========================

    /**
     * 格式化带正负号的金额文本
     * <p>首字符之后的部分按数值解析；文本含 "-" 时前缀 "-"，否则前缀 "+"。小数部分使用 13sp 字号。</p>
     *
     * @param text 金额文本，首字符为符号，如 "+88.88"、"-50.50"
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatSigned(String text){
        SpanBuilder span = SpanUtils.builder();
        // Skips the first character before parsing. Input shorter than two characters, or with a
        // non-numeric tail, throws StringIndexOutOfBoundsException or NumberFormatException.
        double price = Double.parseDouble(text.substring(1));

        // The sign comes from any '-' in the text: "+88.88" gives '+', "-50.50" gives '-', while
        // the parsed amount is 50.5 without a sign.
        if (text.contains("-")) {
            span.append("-");
        } else {
            span.append("+");
        }
        // 整数部分
        span.append(FormatUtils.formatInteger(price));
        // 小数部分：从两位小数格式化结果提取，小字号13sp
        String formatted = FormatUtils.formatTwoDecimals(price);
        // Only the fraction gets a size; the sign and integer segments carry no style set here.
        span.append(formatted.substring(formatted.indexOf("."))).setFontSize(13, true);
        span.create();
        return span;
    }

    /**
     * 格式化通话费用文本
     * <p>输出格式: "{价格} 元/分钟  {minMinutes}分钟起  通话倾诉"。
     * 当前用户存在且 isApproved() 时，价格按 getRatio() / 10 折算，并显示一位小数部分。</p>
     *
     * @param callPricePerMinute 每分钟价格
     * @param minMinutes         起始分钟数
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatCallFee(double callPricePerMinute, String minMinutes) {
        double finalPrice = callPricePerMinute;
        // Example: price 2.0 with ratio 8 becomes 2.0 × 8 / 10 = 1.6. Without a user or approval,
        // the price is used unchanged.
        if (App.user != null && App.user.isApproved()) {
            finalPrice = callPricePerMinute * App.user.getRatio() / 10.0;
        }
        SpanBuilder span = SpanUtils.builder();

        // The integer segment is bold and 20sp in both cases.
        span.append(FormatUtils.formatInteger(finalPrice)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(20, true).setBold();
        // The fraction is appended only in the approved case, so other users see just the integer
        // text.
        if(App.user !=null && App.user.isApproved()){
            String formatted = FormatUtils.formatOneDecimal(finalPrice);
            span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(20, true).setBold();
        }
        // This trailing segment sets colour only, with no size or bold.
        span.append(" 元/分钟  " + minMinutes + "分钟起  通话倾诉")
                .setForegroundColor(R.color.color_v2_425569)
        ;
        span.create();
        return span;
    }

    /**
     * 格式化大字号价格文本
     * <p>输出格式: "¥ 8.55"（红色，货币符号与整数部分 22sp，小数部分 15sp）</p>
     *
     * @param price 价格值
     * @return 已调用 create() 的 SpanBuilder
     */
    public static SpanBuilder formatBigPrice(double price) {
        SpanBuilder span = SpanUtils.builder();
        // Same branch choice as formatPrice, but the symbol and integer share 22sp and the
        // fraction uses 15sp.
        span.append("¥ ")
                .setForegroundColor(R.color.color_v2_ff5c5b)
                .setFontSize(22, true);
        if (isInteger(price)) {
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(22, true);
        } else if (decimalPlaces(price) == 1) {
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(22, true);
            String formatted = FormatUtils.formatOneDecimal(price);
            span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(15, true);
        } else {
            // Anything with two or more places, including long float expansions, takes its
            // fraction from the two-decimal text.
            span.append(FormatUtils.formatInteger(price)).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(22, true);
            String formatted = FormatUtils.formatTwoDecimals(price);
            span.append(formatted.substring(formatted.indexOf("."))).setForegroundColor(R.color.color_v2_ff5c5b).setFontSize(15, true);
        }

        span.create();
        return span;
    }

    // ======================== 工具方法 ========================

    /**
     * 计算小数位数（按 double 的字符串形式）
     * <p>example: 8.5 → 1, 8.55 → 2</p>
     */
    public static int decimalPlaces(double number) {
        // Counts characters after '.' in the Double.toString form: 8.5 gives "8.5", so 3 - 1 - 1 =
        // 1; 8.0 also gives 1. Scientific forms count the exponent: 1.0E-5 gives 6 - 1 - 1 = 4.
        return String.valueOf(number).length() - String.valueOf(number).indexOf(".") - 1;
    }

    /**
     * 判断是否为整数（小数部分为0）
     * <p>使用容差比较，处理浮点精度问题</p>
     */
    public static boolean isInteger(double number) {
        // Only values at or just above an integer pass. 5.00000000001 has diff about 1e-11 and
        // gives true, but 4.99999999999 has floor 4 and diff near 1, so it gives false. Negatives
        // behave the same, since floor rounds down: -2.5 has diff 0.5.
        double diff = number - Math.floor(number);
        return diff < 0.0000000001;
    }
}
