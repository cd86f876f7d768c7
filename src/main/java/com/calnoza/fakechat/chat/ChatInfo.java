/*
 * Serializable holder of a selection flag, a name, a path and two long time values.
 */
package com.calnoza.fakechat.chat;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    public boolean selected;
    public String name;
    public String path;

    public long startTime;

    public long endTime;
}
