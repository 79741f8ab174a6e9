package com.quanevan.qingshuo.module.heart.bean

/** Mic ban state of one room member, by IM account. */
class HeartMuteListBean(var imAccount: String, var mute: Boolean)
