// Stand-in for the Umeng analytics SDK (not served here): MobclickAgent. Page sessions are accepted
// and nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    /**
     * Umeng records a page session here; nothing happens in this class.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
