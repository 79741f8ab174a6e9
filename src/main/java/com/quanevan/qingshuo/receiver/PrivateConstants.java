/*
 * Holds static push configuration constants grouped by prefix: MZ, XM and VIVO each define an
 * APPID and APPKEY string plus a long BUZID, HW defines only an APPID and BUZID, and GOOGLE_FCM
 * defines only a BUZID of 0. As static final primitives and strings, they are compile-time
 * constants inlined at each use.
 */
package com.quanevan.qingshuo.receiver;

public class PrivateConstants {

  public static final String    MZ_PUSH_APPID     = "YOUR_MZ_PUSH_APPID";
  public static final String    MZ_PUSH_APPKEY    = "YOUR_MZ_PUSH_APPKEY";
  public static final long      MZ_PUSH_BUZID     = 5422;

  public static final String    XM_PUSH_APPID     = "YOUR_XM_PUSH_APPID";
  public static final String    XM_PUSH_APPKEY    = "YOUR_XM_PUSH_APPKEY";
  public static final long      XM_PUSH_BUZID     = 3871;

  public static final String   VIVO_PUSH_APPID    = "YOUR_VIVO_PUSH_APPID";
  public static final String   VIVO_PUSH_APPKEY   = "YOUR_VIVO_PUSH_APPKEY";
  public static final long     VIVO_PUSH_BUZID    = 7225;

  public static final String   HW_PUSH_APPID      = "YOUR_HW_PUSH_APPID";
  public static final long     HW_PUSH_BUZID      = 3872;

  public static final long     GOOGLE_FCM_PUSH_BUZID = 0;


}
