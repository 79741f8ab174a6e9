/*
 * Serializable type with no fields; its instances carry nothing beyond their class.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.io.Serializable;

public class TrainingListV2Bean implements Serializable {
}
