/*
 * Serializable per-speaker chat profile holding a custom flag, an optional avatar image path and a
 * display title.
 */
package com.calnoza.fakechat.chat.wechat;

import java.io.Serializable;

public class ChatProfile implements Serializable {
    public boolean custom;
    public String avatarPath;
    public String title;

    public ChatProfile(boolean custom, String title) {
        this.custom = custom;
        this.title = title;
    }
}
