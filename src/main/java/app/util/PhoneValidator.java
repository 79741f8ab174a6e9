package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号校验工具类
 * <p>
 * 先清洗非数字字符，再用 11 位滑动窗口从数字串中截取候选号码，使用正则匹配判断其中是否存在手机号。
 * 能够处理手机号中夹杂干扰字符的场景（如 "138-1234-6789"），
 * 以及手机号夹在更长数字串中的场景（如 "4008138000 13812345678"）。
 * </p>
 *
 * <p>使用示例：</p>
 * <pre>{@code
 * // 校验标准手机号，返回 true
 * PhoneValidator.isUnsupported("13812345678");
 *
 * // 校验带中划线的手机号，返回 true
 * PhoneValidator.isUnsupported("138-1234-6789");
 *
 * // 校验包含干扰前缀的长串号，返回 true（可截取出 13812345678）
 * PhoneValidator.isUnsupported("4008138000 13812345678");
 *
 * // 校验无效号码，返回 false
 * PhoneValidator.isUnsupported("12345678901");
 * }</pre>
 */
public class PhoneValidator {

    /**
     * 滑动窗口大小：手机号为 11 位
     */
    private static final int WINDOW_SIZE = 11;

    /**
     * 判断字符串中是否包含 11 位手机号
     * <p>
     * 校验流程：
     * <ol>
     *   <li>移除逗号、连字符、半角句号、全角句号，再去掉其余非数字字符</li>
     *   <li>数字不足 11 位时直接返回 false</li>
     *   <li>从每个位置开始读取 11 位数字作为候选号码</li>
     *   <li>任一候选号码匹配 "1 开头的 11 位数字" 时返回 true</li>
     * </ol>
     * </p>
     *
     * @param phone 待校验字符串
     * @return true - 校验通过，false - 校验不通过
     */
    public static boolean isUnsupported(String phone) {
        // 移除逗号、连字符、句号等干扰字符
        String cleanedPhone = phone.trim()
                .replaceAll(",", "")
                .replaceAll("-", "")
                .replace(".", "")
                .replaceAll("。", "")
                ;

        // 去掉其余所有非数字字符
        Pattern pattern = Pattern.compile("[^0-9]");
        // Spaces and letters vanish too, so digits on both sides of any gap join into one run.
        // "4008138000 13812345678" becomes 21 digits. A null phone already throws at trim.
        Matcher matcher = pattern.matcher(cleanedPhone.trim());
        cleanedPhone = matcher.replaceAll("");

        // 清洗后的数字长度必须 >= 11 才能提取有效手机号
        if (cleanedPhone.length() < WINDOW_SIZE) {
            return false;
        }

        char[] phoneChars = cleanedPhone.toCharArray();
        List<String> phoneSegments = new ArrayList<>();

        // 滑动窗口遍历，每个起始位置读取 11 位字符拼接成候选手机号
        for (int startIndex = 0; startIndex < phoneChars.length; startIndex++) {
            // Starts within the last ten positions build fewer than 11 characters and are dropped.
            // n digits therefore give n - 10 candidates; 12 digits give 2.
            StringBuilder segmentBuilder = new StringBuilder();
            for (int offset = 0; offset < WINDOW_SIZE; offset++) {
                int charIndex = startIndex + offset;
                if (charIndex < phoneChars.length) {
                    segmentBuilder.append(phoneChars[charIndex]);
                }
            }
            if (segmentBuilder.length() == WINDOW_SIZE) {
                phoneSegments.add(segmentBuilder.toString());
            }
        }

        // 对每个候选手机号执行正则匹配判断有效性
        List<String> patterns = new ArrayList<>();
        // A candidate matches when its first digit is 1, since the other ten are digits by
        // construction. A window may span digits that were separated in the input.
        patterns.add("^1([0-9])\\d{9}$");
        for (String segment : phoneSegments) {

            for (String validPattern : patterns) {
                if (Pattern.compile(validPattern).matcher(segment).matches()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 当前恒返回 false
     *
     * @param phone 待校验手机号
     * @return false
     */
    public static boolean isBlocked(String phone) {
        return false;
    }
}
