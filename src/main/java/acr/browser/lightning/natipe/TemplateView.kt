/*
 * Lays out a Google native ad inside this frame: the template_view layout is inflated once on
 * creation, and setNativeAd later copies the ad's headline, body and call-to-action text into the
 * primary, body and cta views.
 */
package acr.browser.lightning.natipe

import acr.browser.lightning.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Frame that shows one Google native ad: its headline, body and call to action.
 */
class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Passing this view as the root attaches the layout's views as its children, so the ids that
     * setNativeAd looks up exist inside this frame.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.template_view, this)
    }

    /**
     * Each call looks the three views up again and overwrites their text, so a later ad replaces
     * an earlier one.
     */
    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        findViewById<TextView>(R.id.primary).text = nativeAd.headline
        findViewById<TextView>(R.id.body).text = nativeAd.body
        findViewById<Button>(R.id.cta).text = nativeAd.callToAction
    }
}
