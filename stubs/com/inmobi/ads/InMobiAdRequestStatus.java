// Stand-in for the InMobi SDK (not served here): InMobiAdRequestStatus, why a load failed. The
// stand-in never fails a load, so it makes none; the type is here for the app's failure callback.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {

    /**
     * This is never set, so getMessage gives null, whereas InMobi's status carries the failure
     * reason.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
