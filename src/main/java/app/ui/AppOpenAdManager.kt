/*
 * Holds at most one app-open ad along with its loading, showing and age state. loadAd starts a
 * load unless one is already running or a fresh ad is held, and showAdIfAvailable either shows the
 * held ad or starts a load. The load and show callbacks are built with this manager, which gives
 * them access to the shared fields ad, isLoading, isShowing and loadTime.
 */
package app.ui

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenvarex.brokenscreenprankwallpaper.MyApplication
import adrequests.AdRequests
import callbacks.AdFinishCallback
import java.util.Date

class AppOpenAdManager(private val application: MyApplication) {

    @JvmField
    var ad: AppOpenAd? = null

    @JvmField
    var isLoading = false

    @JvmField
    var isShowing = false

    @JvmField
    var loadTime: Long = 0

    // an ad loaded four hours ago or earlier no longer counts as available
    val isAdAvailable: Boolean
        get() {
            // The limit is 4 × 3600 × 1000 ms, so an ad loaded at loadTime t is still usable at t
            // + 3h59m but not at t + 4h.
            return ad != null && Date().time - loadTime < 14400000L
        }

    fun loadAd(activity: Activity?) {

        if (isLoading || isAdAvailable) return

        isLoading = true

        application.adLoadCallback = AppOpenAdLoadCallback(this)

        // The request is built from the application's current activity, not the activity passed
        // in; if that throws, a plain default request is used instead.
        val request = try { AdRequests.create(application.currentActivity) } catch (e: Exception) { AdRequest.Builder().build() }

        // With a null activity no load is started, yet isLoading has already been set to true
        // above.
        if (activity != null) AppOpenAd.load(activity, "11", request, application.adLoadCallback as AppOpenAd.AppOpenAdLoadCallback)
    }

    // Shows a held ad over the activity; without one it only loads one.
    fun showAdIfAvailable(activity: Activity, callback: AdFinishCallback) {
        if (isShowing) return
        if (!isAdAvailable) {
            loadAd(activity)
            return
        }
        // The show callback is attached before show() so it is in place for the events the show
        // produces.
        ad!!.setFullScreenContentCallback(AppOpenAdShowCallback(this, callback, activity))
        ad!!.show(activity)
    }
}
