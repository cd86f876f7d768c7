/*
 * Names the two chat sides; ChatDataCache maps ME to self and SHE to she.
 */
package com.calnoza.fakechat.util;

/**
 * 交谈的对象，是程序使用者，还是虚拟的对象
 *
 */
public enum Speaker {
    SHE(0, "she"), ME(1, "me");

    Speaker(int code, String message) {

    }
}
