/*
 * Serializable holder of one qualification's name, exposed read-only.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.io.Serializable;

public class QualificationsV2Bean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
