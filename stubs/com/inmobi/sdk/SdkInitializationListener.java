// Stand-in for the InMobi SDK (not served here): SdkInitializationListener (error is null on success).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
