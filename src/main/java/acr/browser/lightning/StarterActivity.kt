/*
 * Shows a start screen with animated buttons and an ad area, and sends each button tap through an
 * interstitial chosen by the ad network string in userPreferences before starting the next screen.
 * onCreate loads the animations and sets the click listeners, then initializes only the selected
 * network's SDK and native ad, hiding the native slots that network does not fill. The Google
 * interstitial is rebuilt by loadInterstitialAd, and the Audience Network one by
 * fanLoadInterstitial, right after an ad is shown, so the next tap has a fresh request. Native ads
 * reach the screen either through TemplateView or through inflateAd once the Audience Network
 * listener reports a load.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.LoadingSplash
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.TemplateView

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class StarterActivity : ThemableBrowserActivity() {
    /**
     * Reassigned by every loadInterstitialAd call; the first call comes at the top of onCreate,
     * before any click listener can read it.
     */
    private lateinit var interstitialAd: com.google.android.gms.ads.InterstitialAd
    private var mInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null
    private var fanAdView: LinearLayout? = null
    internal var anim: AnimationDrawable? = null
    /**
     * Entrance animations loaded from resources in onCreate, each started on a separate view.
     */
    var atg: Animation? = null
    var atgtwo: Animation? = null
    var atgthree: Animation? = null
    var atgfour: Animation? = null
    var atgfive: Animation? = null
    var atg_down: Animation? = null

    /**
     * Passed as the test-mode flag to UnityAds.initialize; false asks for live ads.
     */
    private var TESTMODE_UNITY_ADS = false
    /**
     * Newest Audience Network native ad; onAdLoaded compares against it by identity so only this
     * request is inflated.
     */
    private var fanNativeAd: NativeAd? = null
    private var fanNativeAdLayout: NativeAdLayout? = null
    /**
     * Assigned only in fanLoadInterstitial, which runs in onCreate for the "fbads" setting and
     * after each shown ad; the click handlers read it only in their "fbads" branches.
     */
    lateinit var fanInterstitialAd: com.facebook.ads.InterstitialAd


    val TAG: String = StarterActivity::class.java.getSimpleName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starter)
        loadInterstitialAd()
        // Decides the main button's target: exactly "ok" leads to MainActivity or LoadingSplash,
        // any other value, including a missing extra, leads to NewApp.
        var name: String? = intent.getStringExtra("name")
        AdRequest.Builder().build()
        val unityAdslistener = UnityAdsListener()

        // Unity Ads is initialized for every network setting, unlike the other SDKs, which are set
        // up further down only for their own setting.
        UnityAds.initialize(this, userPreferences.unityAdsId, unityAdslistener, TESTMODE_UNITY_ADS)


        // One fade from full to half opacity, shared by all three buttons as tap feedback.
        var clickAnimation = AlphaAnimation(1f, 0.5f)
        atg = AnimationUtils.loadAnimation(this, R.anim.atg)
        atgtwo = AnimationUtils.loadAnimation(this, R.anim.atgtwo)
        atgthree = AnimationUtils.loadAnimation(this, R.anim.atgthree)
        atgfour = AnimationUtils.loadAnimation(this, R.anim.atgfour)
        atgfive = AnimationUtils.loadAnimation(this, R.anim.atgfive)
        atg_down = AnimationUtils.loadAnimation(this, R.anim.atg_down)


        findViewById<ImageButton>(R.id.openbrowser).startAnimation(atgtwo)
        findViewById<ImageButton>(R.id.privacyPolicy).startAnimation(atgfour)
        findViewById<ImageButton>(R.id.rateApp).startAnimation(atgthree)
        findViewById<LinearLayout>(R.id.iklane).startAnimation(atg)

        //===================main button======
        findViewById<ImageButton>(R.id.openbrowser).setOnClickListener {
            findViewById<ImageButton>(R.id.openbrowser).
            startAnimation(clickAnimation)


            // Kotlin's equals on a nullable String returns false for null, so a missing extra
            // takes the else branch.
            if (name.equals("ok"))
            { var main_act = Intent(this, MainActivity::class.java)
                var loading_splash = Intent(this, LoadingSplash::class.java)
                // Example: with "goads" and a loaded ad, the ad shows, a new request starts at
                // once, and MainActivity starts over it; if the ad is not loaded yet, only
                // MainActivity starts.
                if (userPreferences.getAdsNetwork().equals("goads")) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show()
                        loadInterstitialAd()
                    }
                    startActivity(main_act)
                } else if (userPreferences.getAdsNetwork().equals("fbads")) {
                        if (fanInterstitialAd.isAdLoaded()) {
                            fanInterstitialAd.show()
                            fanLoadInterstitial()
                        }
                        startActivity(main_act)
                    }
                    else if (userPreferences.getAdsNetwork().equals("unity")) {


                        // The Unity branch shows the placement from getUnityAdsInter only when
                        // isReady reports it, and opens LoadingSplash instead of MainActivity.
                        if (UnityAds.isReady(userPreferences.getUnityAdsInter()))
                        {
                            UnityAds.show(this, userPreferences.getUnityAdsInter())
                        }
                        startActivity(loading_splash)
                    } else if (userPreferences.getAdsNetwork().equals("noads")) {
                        // With "noads" the ad step is skipped; a setting string matching none of
                        // the four branches starts nothing here.
                        startActivity(main_act)
                    }
            }else{
                // NewApp receives the same name extra this activity was started with.
                var new_app = Intent(this, NewApp::class.java)
                new_app.putExtra("name",name)
                if (userPreferences.getAdsNetwork().equals("goads")) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show()
                        loadInterstitialAd()
                    }
                } else   if (userPreferences.getAdsNetwork().equals("fbads")) {
                        if (fanInterstitialAd.isAdLoaded()) {
                            fanInterstitialAd.show()
                            fanLoadInterstitial()
                        }
                    }
                    else if (userPreferences.getAdsNetwork().equals("unity")) {


                        if (UnityAds.isReady(userPreferences.getUnityAdsInter()))
                        {
                            UnityAds.show(this, userPreferences.getUnityAdsInter())
                        }
                    } else if (userPreferences.getAdsNetwork().equals("noads")) {

                    }
                // Unlike the "ok" branch, NewApp starts after the ad step for any network setting.
                startActivity(new_app)
            }
        }
        //==============rate================
        findViewById<ImageButton>(R.id.rateApp).setOnClickListener {
            findViewById<ImageButton>(R.id.rateApp).
            startAnimation(clickAnimation)
            val intent = Intent(this, RateApp::class.java)
            // The rate screen opens with no ad step, under request code 0.
            startActivityForResult(intent, 0)
        }
        //===============privacy policy===================

        findViewById<ImageButton>(R.id.privacyPolicy).setOnClickListener {
            findViewById<ImageButton>(R.id.privacyPolicy).startAnimation(clickAnimation)
            val myIntent: Intent = Intent(this, PolicyActivity::class.java)
            // Same ad chain as the main button: show if ready, then request the next one.
            if (userPreferences.getAdsNetwork().equals("goads")) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show()
                    loadInterstitialAd()
                }
            } else if (userPreferences.getAdsNetwork().equals("fbads")) {
                    if (fanInterstitialAd.isAdLoaded()) {
                        fanInterstitialAd.show()
                        fanLoadInterstitial()
                    }
                }
                else if (userPreferences.getAdsNetwork().equals("unity")) {


                    if (UnityAds.isReady(userPreferences.getUnityAdsInter()))
                    {
                        UnityAds.show(this, userPreferences.getUnityAdsInter())
                    }


                } else if (userPreferences.getAdsNetwork().equals("noads")) {

                }
            // The policy screen starts after the ad step for any network setting.
            this.startActivityForResult(myIntent, 0)
        }

        // SDK setup runs after the listeners are in place, and only the branch matching the
        // setting does any work.
        if (userPreferences.getAdsNetwork().equals("goads")) {
            MobileAds.initialize(this,
                    resources.getString(R.string.app_id))
            val adRequest = AdRequest.Builder().build()
            // Fills the Google TemplateView once a native ad arrives.
            Native(adRequest)
            // Requests a second Google interstitial, replacing the object created at the top of
            // onCreate.
            loadInterstitialAd()
        }
        else if (userPreferences.getAdsNetwork().equals("fbads")) {
                        // The Audience Network is initialized before its native and interstitial
                        // requests; the Google template is hidden because this network fills the
                        // other container.
                        AudienceNetworkAds.initialize(this)
            findViewById<TemplateView>(R.id.nativeAd).visibility=View.GONE
            loadNativeAd()
            fanLoadInterstitial()
        }
        else if (userPreferences.getAdsNetwork().equals("noads")) {
            // Networks without a native ad here hide both native slots.
            findViewById<TemplateView>(R.id.nativeAd).visibility=View.GONE
            findViewById<NativeAdLayout>(R.id.native_ad_container).visibility=View.GONE
        }
        else if (userPreferences.getAdsNetwork().equals("unity")) {
            findViewById<TemplateView>(R.id.nativeAd).visibility=View.GONE
            findViewById<NativeAdLayout>(R.id.native_ad_container).visibility=View.GONE
        }
        else if (userPreferences.getAdsNetwork().equals("startapp")) {
            findViewById<TemplateView>(R.id.nativeAd).visibility=View.GONE
            findViewById<NativeAdLayout>(R.id.native_ad_container).visibility=View.GONE
        }
    }




    /**
     * Each call builds a new InterstitialAd with the unit id from resources; loading is
     * asynchronous, so isLoaded stays false until the request completes.
     */
    private fun loadInterstitialAd() {
        Log.d("TAG", "showAd")
        interstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        interstitialAd.setAdUnitId(resources.getString(R.string.intertitial_id))
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    //====native ads setup
    fun Native(adReg: AdRequest) {
        // Requests one Google unified native ad with the given request and hands it to the
        // TemplateView in the success callback; no failure callback is registered here.
        val template: TemplateView = findViewById(com.swiftproxybrowser.antiblokir.lite.R.id.nativeAd)
        AdLoader.Builder(this, resources.getString(R.string.native_id))
                .forUnifiedNativeAd { unifiedNativeAd: UnifiedNativeAd ->
                    template.setNativeAd(unifiedNativeAd)
                }
                .build().loadAd(adReg)
    }


    /**
     * After the default back handling, the process exits with status 1, ending the whole app
     * rather than only this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
                System.exit(1)
    }

    /**
     * The placement code comes from userPreferences, so each load uses the currently stored value.
     */
    private fun loadNativeAd() {
         val fbCodeNative = userPreferences.getFbCodeNative();
        // Replacing the field makes onAdLoaded from any earlier request fail the identity check
        // below.
        fanNativeAd = NativeAd(this, fbCodeNative)

        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
            }

            override fun onAdLoaded(ad: Ad) {
                // Only show the ad this activity requested last
                if (fanNativeAd == null || fanNativeAd !== ad) {
                    return
                }
                // The field was just compared to the loaded ad, so it is non-null here.
                inflateAd(fanNativeAd!!)
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
            }
        }

        // Request an ad
        fanNativeAd!!.loadAd(
                fanNativeAd!!.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build())
    }


    private fun inflateAd(nativeAd: NativeAd) {
        // Clears any earlier click registration before the views are registered again at the end.
        nativeAd.unregisterView()
        fanNativeAdLayout = findViewById(com.swiftproxybrowser.antiblokir.lite.R.id.native_ad_container)
        val inflater = LayoutInflater.from(this)

        // Add the Ad view into the ad container.
        fanAdView = inflater.inflate(R.layout.fan_native_ad_layout, fanNativeAdLayout, false) as LinearLayout
        // Each call adds one more inflated view to the container.
        fanNativeAdLayout!!.addView(fanAdView)

        // Add the AdOptionsView
        val adChoicesContainer = findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this, nativeAd, fanNativeAdLayout)
        // Emptying the AdChoices container first keeps a single options view there across repeated
        // inflations.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = fanAdView!!.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = fanAdView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = fanAdView!!.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = fanAdView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = fanAdView!!.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = fanAdView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = fanAdView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View?> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and call-to-action button take clicks; the media and icon views are
        // passed as the ad's media slots.
        nativeAd.registerViewForInteraction(fanAdView!!, nativeAdMedia, nativeAdIcon, clickableViews)
    }





    /**
     * Each call replaces fanInterstitialAd with a new object built from the code stored in
     * userPreferences.
     */
    private fun fanLoadInterstitial() {
      val  fbCodeInterstitial = userPreferences.getFbCodeInterstitial();
        fanInterstitialAd = InterstitialAd(this, fbCodeInterstitial)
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
                Log.e(TAG,"Native ad failed to load: " + adError?.errorMessage)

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

        // Loading is asynchronous; isAdLoaded turns true only once the SDK reports the load.
        fanInterstitialAd.loadAd(
                fanInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build())


    }


    /**
     * Every callback is empty; readiness is instead polled through UnityAds.isReady in the click
     * handlers.
     */
    private class UnityAdsListener : IUnityAdsListener {
        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {}
        override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {}
        override fun onUnityAdsReady(placementId: String) {}
        override fun onUnityAdsStart(placementId: String) {}
    }
}
