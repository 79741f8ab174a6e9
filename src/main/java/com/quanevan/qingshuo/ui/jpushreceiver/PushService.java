/*
 * Subclasses JPush's JCommonService without adding or overriding any behavior.
 */
package com.quanevan.qingshuo.ui.jpushreceiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
