/*
 * Puts the privacy_policy string in a TextView wrapped in a ScrollView, and makes that the whole
 * content view so long text can scroll.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/**
 * Shows the privacy policy text in a scrolling view.
 */
class PolicyActivity : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        // setPadding takes pixels, so this is 32 px on every side and looks narrower on denser
        // screens.
        text.setPadding(32, 32, 32, 32)
        text.setText(R.string.privacy_policy)
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContentView(scroll)
    }
}
