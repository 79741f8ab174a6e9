/*
 * Declares an empty class with no fields, methods or data.
 */
package com.quanevan.qingshuo.module.bean;

public class LiveManagerSearch {
}
