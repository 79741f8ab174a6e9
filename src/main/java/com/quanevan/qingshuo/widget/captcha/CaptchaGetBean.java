package com.quanevan.qingshuo.widget.captcha;

public class CaptchaGetBean {
}
