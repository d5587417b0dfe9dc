/*
 * A launcher-style screen that loads one ad, chosen by the network name in userPreferences, and
 * offers three image buttons that each open MainActivity. For "goads" it requests an AdMob native
 * ad into a TemplateView. For "fbads" it initializes Audience Network and loads a native ad, which
 * the listener passes to inflateAd to build and register the ad views. For "unity" or any other
 * value it loads no ad. onDestroy releases the Audience Network native ad if one was created, and
 * the class also carries an interstitial loader and a Unity Ads listener.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.MainActivity
import acr.browser.lightning.R
import acr.browser.lightning.natipe.TemplateView

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class LoadingSplash : ThemableBrowserActivity() {
    /**
     * lateinit: assigned only in fanLoadInterstitial, and reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fanInterstitialAd: InterstitialAd
    internal lateinit var interstitialAd: com.google.android.gms.ads.InterstitialAd

    private var fanNativeAdLayout: NativeAdLayout? = null
    /**
     * Set by loadNativeAd; the load callback compares against it by identity and onDestroy
     * destroys it.
     */
    private var fanNativeAd: NativeAd? = null
    private var fanAdView: LinearLayout? = null

    val TAG = LoadingSplash::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)

        // A single animation object shared by all three server buttons, fading from alpha 1 to
        // 0.5.
        val buttonClick = AlphaAnimation(1F, 0.5F)

        // String.equals compares contents, so the branch depends on the exact stored name: "goads"
        // takes AdMob, "fbads" takes Audience Network, and any other string loads nothing.
        if (userPreferences.adsNetwork.equals("goads")) {
            val adReg = AdRequest.Builder().build()
            Native(adReg)
        }else if (userPreferences.adsNetwork.equals("fbads")) {
          // Initialization comes before the native ad is created and requested in loadNativeAd.
          AudienceNetworkAds.initialize(this)
            AdSettings.addTestDevice("00000000-0000-0000-0000-000000000000")
            loadNativeAd()
        } else if (userPreferences.adsNetwork.equals("unity")) {
        } else{
            userPreferences.adsNetwork.equals("noads")

        }


        // All three buttons behave the same way: the button animates and MainActivity is started.
        // This activity is not finished, so it stays on the back stack.
        findViewById<ImageButton>(R.id.server1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<ImageButton>(R.id.server1).startAnimation(buttonClick)
                val intent = Intent(this@LoadingSplash, MainActivity::class.java)
                startActivity(intent)
            }
        })
        findViewById<ImageButton>(R.id.server2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<ImageButton>(R.id.server2).startAnimation(buttonClick)
                val intent = Intent(this@LoadingSplash, MainActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<ImageButton>(R.id.server3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<ImageButton>(R.id.server3).startAnimation(buttonClick)
                val intent = Intent(this@LoadingSplash, MainActivity::class.java)
                startActivity(intent)
            }
        })
    }


    override fun onDestroy() {
        // Null-safe, because fanNativeAd is assigned only when the "fbads" branch ran.
        fanNativeAd?.destroy()
        super.onDestroy()
    }

    private fun loadNativeAd() {
        val fbCodeNative = userPreferences.fbCodeNative
        // A new instance replaces any earlier one, and the listener below accepts only callbacks
        // whose ad is this exact object.
        fanNativeAd = NativeAd(this, fbCodeNative)

        val nativeAdListener: NativeAdListener = object : NativeAdListener {


            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onAdLoaded(ad: Ad) {
                // Ignore callbacks for any ad other than the current one
                if (fanNativeAd == null || fanNativeAd !== ad) {
                    return
                }
                // The ad views are inflated only after a successful load of the current ad. Errors
                // are ignored, so nothing is added on failure.
                inflateAd(fanNativeAd!!)
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
            }
        }

        // Request an ad
        fanNativeAd!!.loadAd(
            fanNativeAd!!.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build()
        )
    }


    private fun inflateAd(nativeAd: NativeAd) {
        // Unregister previously registered views
        nativeAd.unregisterView()

        fanNativeAdLayout = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val inflater = LayoutInflater.from(this)
        // Add the Ad view into the ad container.
        fanAdView = inflater.inflate(R.layout.fan_native_ad_layout, fanNativeAdLayout, false) as LinearLayout
        fanNativeAdLayout!!.addView(fanAdView)

        // Add the AdOptionsView
        val adChoicesContainer = findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this, nativeAd, fanNativeAdLayout)
        // Emptying the container first leaves a single AdOptionsView at position 0.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon: MediaView = fanAdView!!.findViewById(R.id.native_ad_icon)
        val nativeAdTitle: TextView = fanAdView!!.findViewById(R.id.native_ad_title)
        val nativeAdMedia: MediaView = fanAdView!!.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext: TextView = fanAdView!!.findViewById(R.id.native_ad_social_context)
        val nativeAdBody: TextView = fanAdView!!.findViewById(R.id.native_ad_body)
        val sponsoredLabel: TextView = fanAdView!!.findViewById(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction: Button = fanAdView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.setText(nativeAd.advertiserName)
        nativeAdBody.setText(nativeAd.adBodyText)
        nativeAdSocialContext.setText(nativeAd.adSocialContext)
        // When the ad has no call to action, the button is hidden but still occupies its space.
        nativeAdCallToAction.setVisibility(if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE)
        nativeAdCallToAction.setText(nativeAd.adCallToAction)
        sponsoredLabel.setText(nativeAd.sponsoredTranslation)

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction( fanAdView,  nativeAdMedia, nativeAdIcon, clickableViews)
    }

    /**
     * Creates a new Audience Network interstitial, assigns fanInterstitialAd and starts loading
     * it. Of the listener's callbacks only onError acts, and nothing here shows the ad once it has
     * loaded.
     */
    private fun fanLoadInterstitial() {
        val fbCodeInterstitial = userPreferences.fbCodeInterstitial
        fanInterstitialAd = InterstitialAd(this, "YOUR_PLACEMENT_ID")

        // Create listeners for the Interstitial Ad
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                // Interstitial displayed callback
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                // Interstitial dismissed callback
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                // Ad error callback
                Log.e(TAG, "Native ad failed to load: " + adError?.getErrorMessage())
            }

            override fun onAdLoaded(ad: Ad?) {
                // Interstitial ad is loaded and ready to be displayed
            }

            override fun onAdClicked(ad: Ad?) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad?) {
                // Ad impression logged callback
            }
        }

        // The load config is built from the same interstitial instance that then loads it, with
        // the listener attached.
        val loadAdConfig = fanInterstitialAd.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        fanInterstitialAd.loadAd(loadAdConfig)
    }

    /**
     * Loads one AdMob unified native ad for the unit id in the native_id string resource and hands
     * it to the TemplateView with id nativeAd. The AdRequest is built in onCreate.
     */
    fun Native(adReg:AdRequest) {

        val templateView = findViewById<TemplateView>(R.id.nativeAd)

        val adLoader =
            AdLoader.Builder(this, resources.getString(R.string.native_id))
                .forUnifiedNativeAd { unifiedNativeAd: UnifiedNativeAd ->
                    templateView.setNativeAd(unifiedNativeAd)
                }.build()

        adLoader.loadAd(adReg)
    }

    /**
     * Implements all four Unity Ads callbacks with empty bodies, so any events passed to this
     * listener have no effect.
     */
    private class UnityAdsListener : IUnityAdsListener


    {
        override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {

        }

        override fun onUnityAdsReady(placementId: String) {

        }

        override fun onUnityAdsStart(placementId: String) {
        }

        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
        }
    }

}
