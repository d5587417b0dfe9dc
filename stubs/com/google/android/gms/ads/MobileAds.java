// Stand-in for the Google Mobile Ads service (not the real SDK): it fetches no ads. See README.md.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here; the SDK initializes.
     */
    public static void initialize(Context context, String appId) {
    }
}
