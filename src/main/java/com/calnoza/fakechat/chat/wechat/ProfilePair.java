/*
 * Serializable bundle of the self and she profiles for one person, keyed by that person's id.
 */
package com.calnoza.fakechat.chat.wechat;

import java.io.Serializable;

public class ProfilePair implements Serializable {
    public ChatProfile self;
    public ChatProfile she;
    public long personId;

    public ProfilePair(ChatProfile self, ChatProfile she, long personId) {
        this.self = self;
        this.she = she;
        this.personId = personId;
    }
}
