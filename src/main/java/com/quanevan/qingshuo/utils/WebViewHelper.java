/*
 * Static helpers for web content: one rewrites HTML so images size to their container, and one
 * splits the query string of a URL into a key-to-value map.
 */
package com.quanevan.qingshuo.utils;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Describe : 关于网页的处理
 */
public class WebViewHelper {

    /**
     * 处理h5页面中图片的宽高
     */
    public static String parseHtmlCode(String content){
        try{
            // Jsoup wraps the fragment in a full html, head and body document, so the returned
            // string contains those tags.
            Document doc = Jsoup.parse(content);
            Elements eles = doc.getElementsByTag("img");
            for (Element ele : eles) {
                ele.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        }catch(Exception e){
            // If parsing or rewriting throws, the input is returned unchanged.
            return content;
        }
    }

    /**
     * 获取url参数的数组图
     * @param url 地址
     * @return：Map集合
     */
    public static Map<String, String> URLRequest(String url){
        Map<String, String> mapRequest = new HashMap<>();
        String strUrlParam = TruncateUrlPage(url);
        // A URL with no "?" or with one character yields an empty map.
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            // For "x=1&y&z=2=3" this puts x to 1 and y to ""; z maps to 2 and the trailing "3" is
            // dropped. A repeated key keeps its last value.
            String[] arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // An empty segment, as from "a&&b", splits to a single empty string and is
                // skipped.
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /** 去掉url中的路径，留下请求参数部分
     * @param strUrl：url地址
     * @return：url请求参数部分
     */
    private static String TruncateUrlPage(String strUrl){
        String strAllParam;
        strAllParam = null;
        // A null url fails here with a NullPointerException.
        strUrl = strUrl.trim();
        // Only the text between the first and second "?" is kept, e.g. "page?a=1" gives "a=1".
        String[] arrSplit = strUrl.split("[?]");
        if (strUrl.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

}
