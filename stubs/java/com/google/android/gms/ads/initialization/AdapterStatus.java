/* Stand-in for Google Mobile Ads' AdapterStatus: one ad network adapter's initialization result. */
package com.google.android.gms.ads.initialization;

/**
 * The interface lacks getInitializationState, which the public AdapterStatus also declares.
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
