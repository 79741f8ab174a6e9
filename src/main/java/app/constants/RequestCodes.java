/*
 * Holds a single int constant, 301, and no logic.
 */
package app.constants;

public class RequestCodes {
    public static final int EVENT_CODE_MISC = 301;
}
