package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

        /**
         * The lazy [\s\S]*? matches across line breaks and stops at the first closing tag, so two
         * script blocks are removed separately.
         */
        public static final String SCRIPT_REGEX = "<script[^>]*?>[\\s\\S]*?<\\/script>";
        public static final String STYLE_REGEX = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        public static final String HTML_REGEX = "<[^>]+>";
        public static final String SPACE_REGEX = "\\s*|\t|\r|\n";

        /**
         * <p>
         * 去除HMTL标签 可以去除多余标签，多余空格 缩进
         */
        public static String stripHtml(String htmlStr) {
            String htmlr = htmlStr;
        /*
        去除HTML标记，HTML标记可能包括\n,也就是说换行了,需要特别对待,否则替换后出现误差
        将   <script []+?>   \[\s\S\]*?   <\/script>
        去掉所有构成的字符串(包括里面嵌入的JS脚本)
        */
            // Script and style blocks go first, with their bodies, so that a '<' or '>' inside
            // them cannot confuse the generic tag pattern.
            Pattern pattern = Pattern.compile(SCRIPT_REGEX,Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(htmlr);
            //将所有符合匹配成功的，都变成空字符串
            htmlr = matcher.replaceAll("");

            Pattern pattern1 = Pattern.compile(STYLE_REGEX,Pattern.CASE_INSENSITIVE);
            Matcher matcher1 = pattern1.matcher(htmlr);
            htmlr = matcher1.replaceAll("");

        /*
          去除一般的HTML标记，之所以不和加JS标签的这段一起整合，是为了防止一些迷惑情况的出现，例如<script></script>与<script></script></title>这两种情况，一起判断，可能得不到想要的结果。
         */
            Pattern pattern2 = Pattern.compile(HTML_REGEX,Pattern.CASE_INSENSITIVE);
            Matcher matcher2 = pattern2.matcher(htmlr);
            htmlr = matcher2.replaceAll("");
            //去除制表符、空格、换行符,需要考虑最后结果意外的空格！！！
            Pattern pattern3 = Pattern.compile(SPACE_REGEX,Pattern.CASE_INSENSITIVE);
            // The \s* alternative removes every whitespace run rather than collapsing it, so "a
            // b\nc" becomes "abc".
            htmlr = pattern3.matcher(htmlr).replaceAll("");
            // Only the literal "&nbsp;" entity is dropped; any other entity stays as it is.
            htmlr = htmlr.replaceAll("&nbsp;","");
            return htmlr.trim();
        }
    }
