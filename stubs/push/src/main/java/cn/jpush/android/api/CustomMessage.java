// Stand-in for JPush's CustomMessage (a pass-through message).
package cn.jpush.android.api;

public class CustomMessage {
}
