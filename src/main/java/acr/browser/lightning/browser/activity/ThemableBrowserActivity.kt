/*
 * Shared base of every screen, holding one UserPreferences per activity instance.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.preference.UserPreferences

import android.app.Activity

/**
 * Base of the app's screens. It gives each of them the app's settings as userPreferences, read
 * when first used.
 */
abstract class ThemableBrowserActivity : Activity() {
    /**
     * by lazy builds it on first read, after the context that getSharedPreferences needs is
     * attached; building it during construction would fail.
     */
    val userPreferences: UserPreferences by lazy { UserPreferences(this) }
}
