/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.quanevan.qingshuo.module.chat.message;

public class WeikeChatRoomTipMessage {
}
