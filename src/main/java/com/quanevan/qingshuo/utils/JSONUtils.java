/*
 * Prepares JSON for display in two ways. One helper reads a JSON array of pinyin-indexed beans
 * from a stream, gives each bean an index letter, and returns the list re-serialized in index
 * order. Four helpers each read one typed field out of a JSON object string. The field readers do
 * not throw on bad input: empty input, malformed JSON, a missing key or a value of the wrong type
 * all give a fixed fallback.
 */
package com.quanevan.qingshuo.utils;

import androidx.annotation.Nullable;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.quanevan.qingshuo.module.bean.BasePinYinBean;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.EmptyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtils {
    private JSONUtils() {
        throw new IllegalStateException();
    }

    public static <T extends BasePinYinBean> String sortAndInsertIndex(InputStream is, Class<T> beanClass) {
        Gson gson = new Gson();
        BasePinYinBean[] BasePinYinBeans = gson.fromJson(new JsonReader(new InputStreamReader(is)), TypeToken.getArray(beanClass).getType());

        List<BasePinYinBean> asList = new ArrayList<>(Arrays.asList(BasePinYinBeans));

        for (BasePinYinBean country : asList) {
            // Each title must be non-empty, or substring throws. The index is the first letter of
            // the pinyin of the title's first character, e.g. 北京 gives pinyin BEI for 北 and index
            // B.
            country.setIndex(Pinyin.toPinyin(country.getTitle().substring(0, 1), "").substring(0, 1));
        }
        // Sorts by index letter, then by title. Both use String.compareTo, which compares UTF-16
        // code units, so titles sharing a letter are not ordered by their pinyin.
        Collections.sort(asList, (lhs, rhs) -> {
            int indexComparison = lhs.getIndex().compareTo(rhs.getIndex());
            if (indexComparison == 0) {
                return lhs.getTitle().compareTo(rhs.getTitle());
            }
            return indexComparison;
        });

        return gson.toJson(asList);
    }

    /**
     * Returns "" when either argument is empty, the text is not a JSON object, or the key is
     * absent.
     */
    public static String formatString(@Nullable String jsonStr, @Nullable String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return "";
        }
        try {
            return new JSONObject(jsonStr).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The -1 fallback cannot be told apart from a stored value of -1; formatLong and formatBoolean
     * have the same limit with -1L and false.
     */
    public static int formatInt(@Nullable String jsonStr, @Nullable String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return -1;
        }
        try {
            return new JSONObject(jsonStr).getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long formatLong(@Nullable String jsonStr, @Nullable String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return -1L;
        }
        try {
            return new JSONObject(jsonStr).getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static boolean formatBoolean(@Nullable String jsonStr, @Nullable String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return false;
        }
        try {
            return new JSONObject(jsonStr).getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
