/*
 * Shows the privacy policy layout in the saved language. Its back view closes the screen, and the
 * layout must contain that view.
 */
package com.fenvarex.brokenscreenprankwallpaper

import android.os.Bundle
import android.view.View

import app.language.BaseActivity

class PrivacyPolicy : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy)
        findViewById<View>(R.id.back)!!.setOnClickListener { finish() }
    }
}
