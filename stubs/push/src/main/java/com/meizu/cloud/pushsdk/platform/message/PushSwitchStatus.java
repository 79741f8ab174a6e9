// Stand-in for Meizu push's PushSwitchStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
