/*
 * Detects whether free text contains a mobile number of 11 digits.
 */
package com.quanevan.qingshuo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ConversationUtils {

    public static boolean judgeMessageContainerPhone(String text) {
        return checkInputText(text);
    }

    /**
     * text must not be null, since it is trimmed first. After the listed separators are removed,
     * every non-digit is stripped, so digits from separate numbers run together. Each 11-digit
     * window is then tested.
     */
    public static boolean checkInputText(String text) {
        boolean isPhone = false;
        String contentValue = text.trim().replaceAll(",", "").replaceAll("-", "").replace(".","")
                .replaceAll("。","");
        String phoneNumber = Pattern.compile("[^0-9]").matcher(contentValue.trim()).replaceAll("");
        // With fewer than 11 digits, no window can form and the result is false.
        if (phoneNumber.length() < 11){
            return isPhone;
        }
        char [] charBy = phoneNumber.toCharArray();
        // every run of 11 consecutive digits
        List<String> matchPhoneNumbers = new ArrayList<>();
        for (int i=0;i<charBy.length;i++) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int strIndex = 0;strIndex<11;strIndex++){
                if (i+strIndex < charBy.length){
                    stringBuilder.append(charBy[i+strIndex]);
                }
            }
            if (stringBuilder.length() == 11){
                matchPhoneNumbers.add(stringBuilder.toString());
            }
        }
        List<String> mRegexList = new ArrayList<>();
        // A window matches when it is 1 followed by ten digits. For example, "138-0013-8000"
        // becomes "13800138000", which matches.
        mRegexList.add("^1([0-9])\\d{9}$");
        out:
        for (String phone : matchPhoneNumbers){
            for (String regex : mRegexList){
                boolean isMatch = Pattern.compile(regex).matcher(phone).matches();
                if (isMatch){
                    isPhone = true;
                    break out;
                }
            }
        }
        return isPhone;
    }
}
