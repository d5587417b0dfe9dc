// Stand-in for the Unity Ads service (not the real SDK): it fetches no ads. See README.md.
package com.unity3d.ads;

import android.app.Activity;

/** Initialized with a game id, every non-empty placement is ready; an empty game id is refused. */
public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static String gameId = "";
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.gameId = gameId == null ? "" : gameId;
        UnityAds.listener = listener;
        if (UnityAds.gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "The game id is empty");
        }
    }

    public static boolean isReady(String placementId) {
        // Ready for any non-empty placement here; the SDK is ready only once that placement's ad
        // has loaded.
        return !gameId.isEmpty() && placementId != null && !placementId.isEmpty();
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
