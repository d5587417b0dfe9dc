// Stand-in for the Audience Network ad service (not the real SDK): it fetches no ads. See README.md.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A load with a placement id fills a test ad whose texts carry that id; an empty id is refused. */
public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Answers synchronously with no network here; the SDK calls back later.
     */
    public void loadAd(LoadAdConfig config) {
        if (placementId == null || placementId.isEmpty()) {
            config.listener.onError(this, new AdError("No fill: the placement id is empty"));
        } else {
            config.listener.onAdLoaded(this);
        }
    }

    public void unregisterView() {
    }

    /** This stand-in holds no listener or views, so there is nothing to release. */
    public void destroy() {
    }

    /**
     * Tracks no clicks or impressions here, unlike the SDK.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "Test advertiser " + placementId;
    }

    public String getAdBodyText() {
        return "Test ad body for " + placementId;
    }

    public String getAdSocialContext() {
        return "Test social context for " + placementId;
    }

    /**
     * Always true here; the SDK's answer depends on the ad.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public static class LoadAdConfig {
        private NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
