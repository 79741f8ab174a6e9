// Stand-in for Honor push's HonorPushDataMsg (a data message).
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}
