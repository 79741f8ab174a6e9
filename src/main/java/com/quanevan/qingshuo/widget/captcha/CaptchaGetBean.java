package com.quanevan.qingshuo.widget.captcha;

/** A block puzzle: the background and the piece as base64 images, its token and the key for the answer. */
public class CaptchaGetBean {
    private String originalImageBase64;
    private String jigsawImageBase64;
    private String token;
    private String secretKey;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public String getToken() {
        return token;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
