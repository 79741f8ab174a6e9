// Stand-in for JPush's JPushMessage (a tag/alias operation result).
package cn.jpush.android.api;

public class JPushMessage {
}
