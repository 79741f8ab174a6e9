// Stand-in for JPush's JPushInterface: no push server; a local registration id kept in preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = "local-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * Unlike JPush, which sends the alias to its server, this only saves it in local preferences.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit().remove("alias").apply();
    }
}
