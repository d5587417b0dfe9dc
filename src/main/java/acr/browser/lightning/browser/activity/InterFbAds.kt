/*
 * Shows one Audience Network native ad on a screen that also has an exit button, which closes the
 * activity. onCreate sets the layout, wires the exit button, initializes the SDK and then calls
 * loadNativeAd. loadNativeAd creates a NativeAd from the placement code in userPreferences and
 * requests it with a listener. When the listener hears that the ad held in fanNativeAd has loaded,
 * inflateAd builds the ad's views and fills them from the ad's metadata. onDestroy releases the
 * held ad.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener

class InterFbAds : ThemableBrowserActivity() {
    private var exit: Button? = null

    /**
     * Set in inflateAd to the screen's native_ad_container; it is also the anchor passed to
     * AdOptionsView.
     */
    private var fanNativeAdLayout: NativeAdLayout? = null
    /**
     * Assigned by loadNativeAd and read by the load callback and by onDestroy; null until a load
     * has been requested.
     */
    private var fanNativeAd: NativeAd? = null
    /**
     * The ad row inflated from fan_native_ad_layout; every ad sub-view is looked up inside it, not
     * in the activity layout.
     */
    private var fanAdView: LinearLayout? = null

    val TAG = InterFbAds::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_inter_fb)

        findViewById<Button>(R.id.tb_exit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // The SDK is initialized before loadNativeAd creates and requests the ad.
        AudienceNetworkAds.initialize(this)

        loadNativeAd()
    }


    override fun onDestroy() {
        // The safe call covers the case where loadNativeAd never assigned an ad; the ad is
        // released before the activity tears down.
        fanNativeAd?.destroy()
        super.onDestroy()
    }

    private fun loadNativeAd() {
        val fbCodeNative = userPreferences.fbCodeNative
        // Each call replaces fanNativeAd, so the identity check in onAdLoaded drops callbacks from
        // any earlier instance.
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
                // Views are built only on a successful load; onError is empty, so a failed request
                // leaves the container as laid out.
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
        // Clearing first keeps exactly one options view, at index 0, even when this runs again.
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
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE)
        nativeAdCallToAction.setText(nativeAd.adCallToAction)
        sponsoredLabel.setText(nativeAd.sponsoredTranslation)

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and the call-to-action button are registered as click targets; body,
        // social context and sponsored label are not.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction( fanAdView,  nativeAdMedia, nativeAdIcon, clickableViews)
    }
}
