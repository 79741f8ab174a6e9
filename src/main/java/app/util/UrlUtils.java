package app.util;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * URL 与 HTML 工具类
 * <p>
 * 提供 URL 查询参数解析、HTML 内图片宽度缩放等常用操作。
 * </p>
 *
 **/
public class UrlUtils {

    /**
     * 提取 URL 中的查询字符串部分（? 之后的内容）
     *
     * @param url 完整 URL
     * @return 查询字符串，如果没有 ? 则返回 null
     */
    public static String extractQuery(String url) {
        String query = url.trim();
        // Only the text between the first and second '?' is returned, so "a?x=1?y=2" yields "x=1".
        // A URL ending in '?' yields null, because split drops the trailing empty string.
        String[] temp = query.split("[?]");
        if (query.length() > 1 && temp.length > 1) {
            String v = temp[1];
            return v != null ? v : null;
        }
        return null;
    }

    /**
     * 解析 URL 中的查询参数，返回 K-V Map
     *
     * @param url 完整 URL
     * @return 参数 Map，无参数返回空 Map
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        String query = extractQuery(url);
        if (query == null)
            return params;
        String[] tempQuery = query.split("[&]");
        for (String temp : tempQuery) {
            // No URL decoding is done. "k=a=b" keeps "a", "=v" is stored under the empty key, and
            // a bare "flag" maps to "". Empty segments from "&&" are skipped, and a repeated key
            // keeps its last value.
            String[] keyValue = temp.split("[=]");
            if (keyValue.length > 1)
                params.put(keyValue[0], keyValue[1]);
            else {
                if (!keyValue[0].isEmpty()) {
                    params.put(keyValue[0], "");
                }
            }
        }
        return params;
    }

    /**
     * 将 HTML 中所有 <img> 标签的宽度统一设为 100%，高度自适应
     *
     * @param html 原始 HTML 字符串
     * @return 处理后的 HTML 字符串，解析失败时返回原字符串
     */
    public static String scaleImagesToWidth(String html) {
        try {
            Document document = Jsoup.parse(html);
            Elements allImages = document.getElementsByTag("img");

            for (Element image : allImages) {
                image.attr("width", "100%").attr("height", "auto");
            }

            // Jsoup.parse builds a full document, so a fragment comes back wrapped in html, head
            // and body elements.
            return document.toString();

        } catch (Exception ignored) {
        }
        return html;
    }
}
