package com.quanevan.qingshuo.http;

/**
 * Retrofit service of the main API host, made by HttpUtils.create(). Its calls come with the
 * screens that make them.
 */
public interface API {
}
