/*
 * A process-wide set of boolean flags keyed either by a single int id or by an ordered pair of
 * ids; every method is synchronized on the singleton, so sets, checks and clears from different
 * threads don't interleave.
 */
package app.message;

import android.util.ArrayMap;
import android.util.SparseBooleanArray;

import java.util.Map;

public class FlagCache {

    public static volatile FlagCache instance = null;

    public Map<String, Boolean> pairFlags = new ArrayMap<>();
    public SparseBooleanArray flags = new SparseBooleanArray();

    public static FlagCache getInstance() {
        if (instance == null) {
            synchronized (FlagCache.class) {
                if (instance == null) {
                    instance = new FlagCache();
                }
            }
        }
        return instance;
    }

    public synchronized void setFlag(int id) {
        flags.put(id, true);
    }

    public synchronized void setPairFlag(int id1, int id2) {
        // The key is the two ids joined by a hyphen, so 3 and 7 give "3-7", and (3, 7) and (7, 3)
        // are separate flags.
        pairFlags.put(id1 + "-" + id2, true);
    }

    public synchronized boolean isFlagged(int id) {
        return flags.get(id, false);
    }

    public synchronized boolean isPairFlagged(int id1, int id2) {
        Boolean flag = pairFlags.get(id1 + "-" + id2);
        if (flag == null) {
            return false;
        } else {
            return flag;
        }
    }

    public synchronized void clearFlag(int id) {
        flags.delete(id);
    }

    public synchronized void clearPairFlag(int id1, int id2) {
        pairFlags.remove(id1 + "-" + id2);
    }
}
