/*
 * Serializable label/value pair; the constructor keeps label and stores iconName as value, but
 * does not store id.
 */
package com.calnoza.fakechat.lock.model;

import java.io.Serializable;

public class LockKey implements Serializable {

    public String label;

    public String value;


    public LockKey(String label, int id, String iconName) {

        this.label = label;
        this.value = iconName;
    }
}
