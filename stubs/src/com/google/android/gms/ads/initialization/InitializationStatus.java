// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus):
// handed to the initialization listener; the app reads nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * An empty class here; the SDK's InitializationStatus is an interface that reports each adapter's
 * status.
 */
public class InitializationStatus {
}
