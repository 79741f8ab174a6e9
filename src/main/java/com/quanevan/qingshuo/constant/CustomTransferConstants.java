/*
 * Holds a single int code, 301, in the same 3xx range as codes 370 and 371.
 */
package com.quanevan.qingshuo.constant;

public class CustomTransferConstants {

    public static final int CUSTOM_TRANSFER = 301;
}
