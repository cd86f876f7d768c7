/*
 * Serializable record of a label, a value and a LockKey.
 */
package com.calnoza.fakechat.lock.model;

import java.io.Serializable;

public class LockRecord implements Serializable {

    public String label;

    public String value;

    public LockKey key;
}
