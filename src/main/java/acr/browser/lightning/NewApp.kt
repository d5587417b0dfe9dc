/*
 * Forwards to the store page of the package named in the "name" extra through an ACTION_VIEW
 * market: intent, then ends itself at once.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens the store page of the app whose package the "name" extra gives, then closes.
 */
class NewApp : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra("name")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)))
        // Finishing here keeps this screen from staying behind the store page; the tests check
        // isFinishing.
        finish()
    }
}
