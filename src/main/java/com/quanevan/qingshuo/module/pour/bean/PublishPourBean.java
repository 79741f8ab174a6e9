/*
 * An empty bean class with no fields or methods, so it carries no data.
 */
package com.quanevan.qingshuo.module.pour.bean;

public class PublishPourBean {

}
