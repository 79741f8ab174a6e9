// Stand-in for Tencent IM 4.x's TIMElemType.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Custom, Face, GroupSystem
}
