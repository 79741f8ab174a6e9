package com.quanevan.qingshuo.module.media.bean;

public class AudioColumnRecordBean {

}
