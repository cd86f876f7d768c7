// Stand-in for the InMobi SDK (not served here): InMobiSdk. init completes without error, on the main looper.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {

    public static void init(Context context, String accountId, JSONObject consentObject,
                            final SdkInitializationListener listener) {
        // The account ID is ignored and no Error ever comes, unlike in InMobi's init.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(null);
            }
        });
    }
}
