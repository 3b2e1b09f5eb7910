/*
 * Counts started activities to notice when the app comes to the foreground, then asks
 * AppOpenAdManager to show its ad, passing itself as the completion callback. currentActivity
 * follows the latest started or resumed activity.
 */
package com.fenvarex.brokenscreenprankwallpaper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.AppOpenAdManager
import callbacks.AdFinishCallback

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, AdFinishCallback {

    var adLoadCallback: Any? = null

    var currentActivity: Activity? = null

    lateinit var appOpenAdManager: AppOpenAdManager

    // started activities; going from 0 to 1 means the app came to the foreground
    private var started = 0

    override fun onCreate() {
        super.onCreate()
        appOpenAdManager = AppOpenAdManager(this)
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * started++ sits left of the && and is always evaluated, so the count rises even while
     * adShowing is set.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        // On the first start no ad is held yet, so this only loads one.
        if (started++ == 0 && !adShowing) appOpenAdManager.showAdIfAvailable(activity, this)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: opening a second screen starts it (1 to 2) before the first stops (2 to 1), so
        // no ad is asked for. Leaving the app brings the count to 0, and the next start asks for
        // one.
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmField
        var adShowing = false
    }
}
