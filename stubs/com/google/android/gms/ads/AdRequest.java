// Stand-in for the Google Mobile Ads service (not the real SDK): it fetches no ads. See README.md.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
