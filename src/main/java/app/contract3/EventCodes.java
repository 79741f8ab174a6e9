/*
 * Holds twelve static final int constants, each named after its own value, in the 350s, 360, 380,
 * 390s, 410s and 600s; the class declares no methods.
 */
package app.contract3;

public class EventCodes {
    public static final int CODE_350 = 350;

    public static final int CODE_351 = 351;

    public static final int CODE_360 = 360;

    public static final int CODE_380 = 380;

    public static final int CODE_390 = 390;

    public static final int CODE_391 = 391;

    public static final int CODE_414 = 414;

    public static final int CODE_415 = 415;

    public static final int CODE_416 = 416;

    public static final int CODE_417 = 417;

    public static final int CODE_600 = 600;

    public static final int CODE_610 = 610;
}
