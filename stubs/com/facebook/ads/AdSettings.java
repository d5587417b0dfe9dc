// Stand-in for the Audience Network ad service (not the real SDK): it fetches no ads. See README.md.
package com.facebook.ads;

public class AdSettings {
    /**
     * Empty here; the SDK marks the device as a test device.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
