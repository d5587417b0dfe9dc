/*
 * Exposes the ads settings as strings kept in one private SharedPreferences file. Each getter
 * reads again on every call, so a value committed under the same file name, as the tests do, is
 * seen on the next read.
 */
package acr.browser.lightning.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, read from the SharedPreferences file "settings". The ads network is one of
 * "goads", "fbads", "unity", "startapp" or "noads" (the default); the ad ids default to empty.
 */
public class UserPreferences {
    private final SharedPreferences preferences;

    public UserPreferences(Context context) {
        // Within a process Android returns the same SharedPreferences object for the same name, so
        // every instance shares one view of the settings.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getAdsNetwork() {
        // The value isn't checked against the known networks, so any other string, such as the
        // tests' "other", reaches callers unchanged.
        return preferences.getString("adsNetwork", "noads");
    }

    public String getUnityAdsId() {
        return preferences.getString("unityAdsId", "");
    }

    public String getUnityAdsInter() {
        return preferences.getString("unityAdsInter", "");
    }

    public String getFbCodeNative() {
        return preferences.getString("fbCodeNative", "");
    }

    public String getFbCodeInterstitial() {
        return preferences.getString("fbCodeInterstitial", "");
    }
}
