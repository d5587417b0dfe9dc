/*
 * Drives each screen through Robolectric the way a user would. settings commits strings into the
 * same "settings" file UserPreferences reads, and those values stay for the rest of a test, so
 * each step lists only what it changes. launch builds StarterActivity from the real launcher
 * intent, and click reads which screen a tap started. The ad classes on the test classpath fill an
 * ad at once whenever its id is non-empty, so each check can follow straight after the call that
 * triggers it.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.InterFbAds
import acr.browser.lightning.browser.activity.LoadingSplash
import acr.browser.lightning.natipe.TemplateView

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView

import com.facebook.ads.AdOptionsView
import com.google.android.gms.ads.InterstitialAd
import com.unity3d.ads.UnityAds

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each screen of the app, started as a user starts it, with the ads network chosen in the settings.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * commit returns only after writing, so the values are in place before the next launch reads
     * them.
     */
    private fun settings(vararg values: Pair<String, String>) {
        val editor = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
        values.forEach { editor.putString(it.first, it.second) }
        editor.commit()
    }

    /** Starts the app from its launcher intent, with the "name" extra when one is given. */
    private fun launch(name: String? = null): StarterActivity {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the !! then fails the test.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StarterActivity::class.java.name, launcher.component!!.className)
        if (name != null) launcher.putExtra("name", name)
        // setup runs create, start, post-create, resume and visible, so views, ads and animations
        // exist when the activity is returned.
        return Robolectric.buildActivity(StarterActivity::class.java, launcher).setup().get()
    }

    private fun googleInterstitial(activity: StarterActivity): InterstitialAd {
        // Reads the private interstitialAd field by reflection; renaming it or changing its type
        // in StarterActivity makes getDeclaredField throw or the cast fail.
        val field = StarterActivity::class.java.getDeclaredField("interstitialAd")
        field.isAccessible = true
        return field.get(activity) as InterstitialAd
    }

    private fun click(activity: Activity, id: Int): String {
        // nextStartedActivity takes an intent off the record of started activities, so later calls
        // don't see it again; the !! fails when the tap started nothing.
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    private fun assertFanAd(activity: Activity, placement: String) {
        // Exactly one child means one ad view was added, not none or a duplicate.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.native_ad_container).childCount)
        // The NativeAd class here puts its placement id into each text, so finding the id in the
        // title shows the ad came from the saved fbCodeNative.
        assertTrue(activity.findViewById<TextView>(R.id.native_ad_title).text.contains(placement))
        assertTrue(activity.findViewById<TextView>(R.id.native_ad_call_to_action).isShown)
        assertTrue(activity.findViewById<ViewGroup>(R.id.ad_choices_container).getChildAt(0) is AdOptionsView)
    }

    private fun assertGoogleAd(activity: Activity) {
        val headline = activity.findViewById<TextView>(R.id.primary).text
        // UnifiedNativeAd here builds its headline as "Test ad " plus the ad unit id, so this
        // proves the request used the native_id resource.
        assertTrue(headline.contains(activity.getString(R.string.native_id)))
    }

    @Test
    fun startScreenAnimatesLoadsInterstitialAndInitializesUnity() {
        // UnityAds keeps its game id in a static field that outlives one activity; launching with
        // no unityAdsId saved must leave the "video" placement not ready.
        launch()
        assertFalse(UnityAds.isReady("video"))
        settings("unityAdsId" to "1234567")
        val starter = launch()
        val entries = mapOf(R.id.openbrowser to starter.atgtwo, R.id.privacyPolicy to starter.atgfour,
            R.id.rateApp to starter.atgthree, R.id.iklane to starter.atg)
        for ((id, animation) in entries) {
            // The shadow records every animation started on the view, so the list must hold
            // exactly the starter's own instance.
            assertEquals(listOf(animation), shadowOf(starter.findViewById<View>(id)).animations)
        }
        // True only when the screen gave the interstitial a non-empty ad unit id.
        assertTrue(googleInterstitial(starter).isLoaded)
        // Ready only after the saved "1234567" reached UnityAds.initialize, since any non-empty
        // placement is then ready.
        assertTrue(UnityAds.isReady("video"))
    }

    @Test
    fun startScreenNativeAdFollowsTheAdsNetwork() {
        settings("adsNetwork" to "goads")
        assertGoogleAd(launch())

        // fbCodeNative is needed too: with an empty placement the Audience Network load is refused
        // and the container stays empty.
        settings("adsNetwork" to "fbads", "fbCodeNative" to "native1")
        var starter = launch()
        assertEquals(View.GONE, starter.findViewById<TemplateView>(R.id.nativeAd).visibility)
        assertFanAd(starter, "native1")

        // fbCodeNative is still saved from above, yet "noads" must hide both ad areas.
        settings("adsNetwork" to "noads")
        starter = launch()
        assertEquals(View.GONE, starter.findViewById<View>(R.id.nativeAd).visibility)
        assertEquals(View.GONE, starter.findViewById<View>(R.id.native_ad_container).visibility)

        // An unlisted value matches no network, so both ad areas keep their VISIBLE layout state.
        settings("adsNetwork" to "other")
        starter = launch()
        assertEquals(View.VISIBLE, starter.findViewById<View>(R.id.nativeAd).visibility)
        assertEquals(View.VISIBLE, starter.findViewById<View>(R.id.native_ad_container).visibility)
    }

    @Test
    fun openBrowserWithOkShowsTheInterstitialThenOpensTheBrowser() {
        settings("adsNetwork" to "goads")
        // The "ok" extra is what sends the openbrowser tap to MainActivity rather than NewApp.
        var starter = launch("ok")
        val google = googleInterstitial(starter)
        assertEquals(MainActivity::class.java.name, click(starter, R.id.openbrowser))
        // Only show clears isLoaded, so false proves the ad was shown before the browser opened.
        assertFalse(google.isLoaded)
        // The old instance is used up while the field reads loaded, so the screen put a newly
        // loaded interstitial in place for the next tap.
        assertTrue(googleInterstitial(starter).isLoaded)

        settings("adsNetwork" to "fbads", "fbCodeInterstitial" to "inter1")
        starter = launch("ok")
        val fan = starter.fanInterstitialAd
        assertEquals(MainActivity::class.java.name, click(starter, R.id.openbrowser))
        assertFalse(fan.isAdLoaded)
        assertTrue(starter.fanInterstitialAd.isAdLoaded)

        settings("adsNetwork" to "noads")
        assertEquals(MainActivity::class.java.name, click(launch("ok"), R.id.openbrowser))
    }

    @Test
    fun openBrowserWithoutOkOpensNewAppWithTheNameAsGiven() {
        settings("adsNetwork" to "goads")
        // null covers a launch with no "name" extra at all, since launch then skips putExtra.
        for (name in listOf("com.example.other", null)) {
            val starter = launch(name)
            val google = googleInterstitial(starter)
            starter.findViewById<View>(R.id.openbrowser).performClick()
            assertFalse(google.isLoaded)
            val next = shadowOf(starter).nextStartedActivity
            assertEquals(NewApp::class.java.name, next.component!!.className)
            // hasExtra is true even for a null value, so StarterActivity passes the extra on even
            // when it received none.
            assertTrue(next.hasExtra("name"))
            assertEquals(name, next.getStringExtra("name"))

            val newApp = Robolectric.buildActivity(NewApp::class.java, next).setup().get()
            assertEquals("market://details?id=$name", shadowOf(newApp).nextStartedActivity.dataString)
            assertTrue(newApp.isFinishing)
        }
    }

    @Test
    fun rateAppOpensThisAppsStorePage() {
        val starter = launch()
        starter.findViewById<View>(R.id.rateApp).performClick()
        // RateApp is started for a result, with request code 0, so it is read from that record.
        val started = shadowOf(starter).nextStartedActivityForResult
        assertEquals(RateApp::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.requestCode)

        val rate = Robolectric.buildActivity(RateApp::class.java, started.intent).setup().get()
        assertEquals("market://details?id=com.swiftproxybrowser.antiblokir.lite", shadowOf(rate).nextStartedActivity.dataString)
    }

    @Test
    fun privacyPolicyOpensAfterTheInterstitialAndShowsThePolicy() {
        settings("adsNetwork" to "goads")
        val starter = launch()
        val google = googleInterstitial(starter)
        starter.findViewById<View>(R.id.privacyPolicy).performClick()
        assertFalse(google.isLoaded)
        val started = shadowOf(starter).nextStartedActivityForResult
        assertEquals(PolicyActivity::class.java.name, started.intent.component!!.className)
        // Null means the single tap started exactly one policy screen.
        assertNull("one tap opens one policy screen", shadowOf(starter).nextStartedActivityForResult)

        val policy = Robolectric.buildActivity(PolicyActivity::class.java, started.intent).setup().get()
        // android.R.id.content holds what setContentView was given, so its first child is the
        // ScrollView and that one's child the TextView.
        val scroll = policy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView
        assertEquals(policy.getString(R.string.privacy_policy), (scroll.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun unityOpensServerChoiceWhoseServersOpenTheBrowser() {
        settings("adsNetwork" to "unity", "unityAdsId" to "1234567", "unityAdsInter" to "video")
        val starter = launch("ok")
        starter.findViewById<View>(R.id.openbrowser).performClick()
        val next = shadowOf(starter).nextStartedActivity
        assertEquals(LoadingSplash::class.java.name, next.component!!.className)

        val splash = Robolectric.buildActivity(LoadingSplash::class.java, next).setup().get()
        // Under "unity" the splash fills neither the Google template nor the Audience Network
        // container.
        assertEquals("", splash.findViewById<TextView>(R.id.primary).text.toString())
        assertEquals(0, splash.findViewById<ViewGroup>(R.id.native_ad_container).childCount)
        // click consumes one started intent per tap, so each server button is checked on its own
        // intent.
        for (id in listOf(R.id.server1, R.id.server2, R.id.server3)) {
            assertEquals(MainActivity::class.java.name, click(splash, id))
        }
    }

    @Test
    fun serverChoiceShowsTheNetworksNativeAd() {
        settings("adsNetwork" to "goads")
        assertGoogleAd(Robolectric.buildActivity(LoadingSplash::class.java).setup().get())

        settings("adsNetwork" to "fbads", "fbCodeNative" to "native8")
        assertFanAd(Robolectric.buildActivity(LoadingSplash::class.java).setup().get(), "native8")
    }

    @Test
    fun audienceNetworkScreenShowsOneAdAndExits() {
        // adsNetwork stays at its "noads" default, so this screen shows its Audience Network ad
        // whatever network is chosen.
        settings("fbCodeNative" to "native9")
        val screen = Robolectric.buildActivity(InterFbAds::class.java).setup().get()
        assertFanAd(screen, "native9")
        screen.findViewById<View>(R.id.tb_exit).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun audienceNetworkAdRefusedForAnEmptyPlacementLeavesTheContainerEmpty() {
        // No fbCodeNative is saved, so the placement id is empty; the NativeAd here reports an
        // error and the screen must add no ad view.
        val screen = Robolectric.buildActivity(InterFbAds::class.java).setup().get()
        assertEquals(0, screen.findViewById<ViewGroup>(R.id.native_ad_container).childCount)
    }

    @Test
    fun browserLoadsTheStartPage() {
        val browser = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val webView = browser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // ShadowWebView records the last URL given to loadUrl, so this checks the start page with
        // no network.
        assertEquals(browser.getString(R.string.start_page), shadowOf(webView).lastLoadedUrl)
    }
}
