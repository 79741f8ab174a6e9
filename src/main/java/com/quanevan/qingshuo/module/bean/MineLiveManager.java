/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.quanevan.qingshuo.module.bean;

public class MineLiveManager {
}
