/*
 * An empty type with no fields or methods of its own.
 */
package com.quanevan.qingshuo.module.bean;

public class AnchorBean {
}
