/*
 * Opens the market: details page of this app through an ACTION_VIEW intent, then ends itself at
 * once.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens this app's own store page, where it can be rated, then closes.
 */
class RateApp : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // packageName is the running app's own id, so the link follows the package with no setting
        // needed.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
        finish()
    }
}
