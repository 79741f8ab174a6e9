/*
 * Reads one typed value from JSON object text by key, parsing the whole string again on each call.
 * Each getter returns a fallback of false, -1, -1L or the empty string in four cases: the text or
 * key is null or empty, the text is not a JSON object, the key is missing, or the value cannot be
 * converted. JSONException is caught and printed, never thrown to the caller.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;

public final class JsonUtils {

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    public JsonUtils() {
        throw new IllegalStateException();
    }

    public static boolean getBoolean(@Nullable String json, @Nullable String key) {
        // check
        if (EmptyUtils.isEmpty(json) || EmptyUtils.isEmpty(key)) {
            return false;
        }

        // handle
        boolean value = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // org.json converts compatible values, so the string "true" also reads as true.
            value = jsonObject.getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getInt(@Nullable String json, @Nullable String key) {
        // check
        if (EmptyUtils.isEmpty(json) || EmptyUtils.isEmpty(key)) {
            // -1 is both the fallback and a possible real value, so {"n":-1} cannot be told apart
            // from a missing "n".
            return -1;
        }

        // handle
        int value = -1;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Non-integer numbers are truncated: a stored 2.9 reads as 2.
            value = jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long getLong(@Nullable String json, @Nullable String key) {
        // check
        if (EmptyUtils.isEmpty(json) || EmptyUtils.isEmpty(key)) {
            return -1L;
        }

        // handle
        long value = -1L;
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getString(@Nullable String json, @Nullable String key) {
        // check
        if (EmptyUtils.isEmpty(json) || EmptyUtils.isEmpty(key)) {
            return "";
        }
        String value = "";
        // handle
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Non-string values come back as text: a stored 5 reads as "5".
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

}
