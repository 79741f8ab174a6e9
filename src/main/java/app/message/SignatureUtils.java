package app.message;

import androidx.core.util.Pair;

/** Reads the "id-type" self signature of IM users; type 4 marks a customer-service account. */
public class SignatureUtils {

    public static final int TYPE_CUSTOMER_SERVICE = 4;

    public static Pair<Long, Integer> parseAccountInfo(String signature) {
        return MessageUtils.parseLongPair(signature);
    }

    public static boolean isCustomerServiceSignature(String signature) {
        Pair<String, Integer> pair = MessageUtils.parseStringPair(signature);
        return pair != null && pair.second == TYPE_CUSTOMER_SERVICE;
    }

    public static String toIdentifier(Object userId) {
        return MessageUtils.encodeId(userId);
    }
}
