// Stand-in for the Google Mobile Ads service (not the real SDK): it fetches no ads. See README.md.
package com.google.android.gms.ads;

import android.content.Context;

/** A load with an ad unit id fills the ad at once; an empty id leaves it not loaded. */
public class InterstitialAd {
    private String adUnitId = "";
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once here; the SDK loads asynchronously.
        loaded = adUnitId != null && !adUnitId.isEmpty();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Showing uses the ad up. */
    public void show() {
        loaded = false;
    }
}
