/*
 * Tells whether the current default-zone calendar time is strictly later than a fixed cutoff at
 * midnight on a fixed date.
 */
package app.util;

import java.util.Calendar;

public class DateUtils {
    public static boolean isPastCutoff() { // 到 2023 年 11 月 20 日 00:00:00 后返回 true
        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();

        target.set(Calendar.YEAR, 2023);
        target.set(Calendar.MONTH, Calendar.NOVEMBER);  // 注意：月份从0开始
        target.set(Calendar.DAY_OF_MONTH, 20);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);

        // Equal instants give false.
        return current.after(target);
    }
}
