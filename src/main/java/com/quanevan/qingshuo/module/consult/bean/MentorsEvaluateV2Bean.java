/*
 * Serializable read-only record of one review of a mentor. It holds the reviewer's nickname and
 * photo, a float score, the review text, the method name, an order index and a creation time kept
 * as a long.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.io.Serializable;

public class MentorsEvaluateV2Bean implements Serializable {

    private String nickname;
    private String photoUrl;
    private float score;
    private String evaluationContent;
    private String methodName;
    private int orderIndex;
    private long createdAt;

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public float getScore() {
        return score;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public String getMethodName() {
        return methodName;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
