// Stand-in for Xiaomi push's MiPushMessage (a push message).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
