// Stand-in for the Google Mobile Ads service (not the real SDK): it fetches no ads. See README.md.
package com.google.android.gms.ads.formats;

/** A test ad whose texts carry the ad unit id it was requested with. */
public class UnifiedNativeAd {
    private final String adUnitId;

    /**
     * Public here; the SDK's class is abstract, built by its loader.
     */
    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Test ad " + adUnitId;
    }

    public String getBody() {
        return "Test ad body for " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
