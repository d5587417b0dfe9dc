// Stand-in for the Audience Network ad service (not the real SDK): it fetches no ads. See README.md.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
