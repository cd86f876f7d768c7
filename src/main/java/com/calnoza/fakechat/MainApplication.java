/*
 * Stores itself in a static field during onCreate so that helpers without a Context can read
 * resources; getInstance returns null before then.
 */
package com.calnoza.fakechat;

import android.app.Application;

public class MainApplication extends Application {

    private static MainApplication instance;

    public boolean refreshRequired;
    public boolean mediaPickerOpened;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
