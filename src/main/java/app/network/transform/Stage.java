/*
 * Holds three int stage constants, numbered 1 to 3, with no behaviour.
 */
package app.network.transform;

public final class Stage {

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
}
