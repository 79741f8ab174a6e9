/*
 * Holds ten integer status codes, each named after its own value and declared in no numeric order.
 */
package app.constants;

public class StatusCodes {
    /**
     * Shares the value 371 with PushConstants.CODE_371, but changing one field does not change the
     * other.
     */
    public static final int CODE_371 = 371;
    public static final int CODE_102 = 102;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_1 = 1;
    public static final int CODE_11 = 11;
    public static final int CODE_2 = 2;
    public static final int CODE_12 = 12;
    public static final int CODE_3 = 3;
    public static final int CODE_13 = 13;
}
