/*
 * Holds the saved message list for one chat, serialised whole into the cache.
 */
package com.calnoza.fakechat.chat.list;

import com.calnoza.fakechat.chat.ChatInfo;

import java.io.Serializable;
import java.util.List;

public class ChatListState implements Serializable {
    public List<ChatInfo> messages;
}
