// Stand-in for the InMobi SDK (not served here): AdMetaInfo, the facts of a loaded ad; the app reads none.
package com.inmobi.ads;

/**
 * Holds no data, unlike InMobi's.
 */
public final class AdMetaInfo {
}
