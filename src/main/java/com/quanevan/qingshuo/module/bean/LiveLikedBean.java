/*
 * Declares an empty class whose instances carry no fields or data.
 */
package com.quanevan.qingshuo.module.bean;

public class LiveLikedBean {
}
