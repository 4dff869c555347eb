// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd): a loaded ad. The stand-in's loads
// always fail, so no instance is ever delivered.
package com.applovin.mediation;

/**
 * Declares no accessors here, unlike the SDK's MaxAd.
 */
public interface MaxAd {
}
