package com.quanevan.qingshuo.utils;

/**
 * Plain text out of HTML.
 */
public final class FilterHtmlCode {

    private FilterHtmlCode() {
    }

    /** The text with its HTML tags removed. */
    public static String delHTMLTag(String html) {
        return html == null ? null : html.replaceAll("<[^>]*>", "").trim();
    }
}
