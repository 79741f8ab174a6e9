package com.quanevan.qingshuo.module.chat.entry;

/**
 * Chat list item showing how many people browse the chat; BrowseTipStrategy renders it.
 */
public class BrowseTipEntry {

    public int browseCount;
}
