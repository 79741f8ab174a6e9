/*
 * Declares an empty public class with no fields, methods or explicit supertype.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class MineBaseBean {
}
