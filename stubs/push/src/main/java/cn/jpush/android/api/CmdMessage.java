// Stand-in for JPush's CmdMessage (a command result).
package cn.jpush.android.api;

public class CmdMessage {
}
