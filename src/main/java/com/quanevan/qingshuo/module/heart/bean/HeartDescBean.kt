/*
 * Holds a single mutable check flag, false until a caller sets it.
 */
package com.quanevan.qingshuo.module.heart.bean

class HeartDescBean {
    var check = false
}
