/*
 * Declares an empty class with nothing in it but the default constructor.
 */
package com.quanevan.qingshuo.module.bean;

public class LiveSponsorPreBean {
}
