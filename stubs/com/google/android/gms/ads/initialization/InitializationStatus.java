/*
 * Stand-in for the Google Mobile Ads SDK's initialization status; it reports nothing.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
