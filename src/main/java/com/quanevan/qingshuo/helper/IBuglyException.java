/*
 * Unchecked exception whose message is the tag followed by " : " and then the values, which
 * CollectionUtils.getContent joins with a comma.
 */
package com.quanevan.qingshuo.helper;

import com.quanevan.qingshuo.utils.CollectionUtils;

public class IBuglyException extends RuntimeException {

    private String tag;
    private Object[] objs;

    public IBuglyException(String tag, Object... objs) {
        this.tag = tag;
        this.objs = objs;
    }

    @Override
    public String getMessage() {
        return tag + " : " + CollectionUtils.getContent(objs, ",");
    }
}
