package com.quanevan.qingshuo.widget.captcha;

/** The check of a slide: whether the piece was placed. */
public class CaptchaCheckBean {
    private String token;
    private boolean result;

    public String getToken() {
        return token;
    }

    public boolean isResult() {
        return result;
    }
}
