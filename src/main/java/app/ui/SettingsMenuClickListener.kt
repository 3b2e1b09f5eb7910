/*
 * Drives MainActivity's settings menu with one listener class that serves the settings button,
 * every popup row and both reset-dialog buttons, each instance fixed to one action code. showDrop
 * stores its popup in activity.popupFlip and wires rows to new listeners with codes 1 to 4.
 * resetUi stores its dialog in activity.dialog and wires its buttons with 5 and 6. Later actions
 * dismiss those same shared fields, so they depend on the popup and dialog having been set by
 * these earlier steps, and they share activity.lastClickTime as a click guard.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvarex.brokenscreenprankwallpaper.MainActivity
import com.fenvarex.brokenscreenprankwallpaper.PrivacyPolicy
import com.fenvarex.brokenscreenprankwallpaper.R
import com.fenvarex.brokenscreenprankwallpaper.languages.LanguageSelectorScreen
import com.fenvarex.brokenscreenprankwallpaper.services.MyOverlayService

import java.io.IOException

import common.ViewUtils

/**
 * The value action selects what onClick does: 0 opens the menu, 1 to 4 are menu rows, and 5 or any
 * other value serves the reset dialog.
 */
class SettingsMenuClickListener(private val activity: MainActivity, val action: Int) :
    View.OnClickListener {

    /**
     * Builds a new popup on each call, replacing any earlier one held in activity.popupFlip.
     */
    private fun showDrop() {
        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.row_setting_popup, null)
        activity.popupFlip = PopupWindow(
            v,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val reset = v.findViewById<View>(R.id.reset) as ConstraintLayout
        val rateUs = v.findViewById<View>(R.id.rateUs) as ConstraintLayout
        val privacyPolicy = v.findViewById<View>(R.id.privacyPolicy) as ConstraintLayout
        val languageHolder = v.findViewById<View>(R.id.languageHolder) as ConstraintLayout

        val mainconstraint = v.findViewById<ConstraintLayout>(R.id.mainconstraint)

        // Screen size is loaded before the fixed width and height pairs below are passed to
        // ViewUtils.setSize.
        ViewUtils.loadScreenSize(activity)
        ViewUtils.setSize(
            mainconstraint,
            449,
            542
        )
        ViewUtils.setSize(reset, 399, 82)
        ViewUtils.setSize(rateUs, 399, 82)
        ViewUtils.setSize(languageHolder, 399, 82)
        ViewUtils.setSize(privacyPolicy, 399, 82)

        // Each row gets a fresh listener of this class, so a row click comes back through onClick
        // with that row's code.
        reset.setOnClickListener(SettingsMenuClickListener(activity, 1))
        rateUs.setOnClickListener(SettingsMenuClickListener(activity, 2))
        privacyPolicy.setOnClickListener(SettingsMenuClickListener(activity, 3))
        languageHolder.setOnClickListener(SettingsMenuClickListener(activity, 4))

        activity.popupFlip.isOutsideTouchable = true
        // The popup opens below the settings button, offset 20 pixels down.
        activity.popupFlip.showAsDropDown(activity.binding.settingsButton, 0, 20)
    }

    /**
     * Only builds the exception, with the resource name of the missing id in its message; callers
     * throw it.
     */
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    @SuppressLint("InflateParams")
    private fun resetUi() {
        // clicks within a second of the previous one are ignored
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
            activity.lastClickTime = SystemClock.elapsedRealtime()
            activity.popupFlip.dismiss()

            activity.dialog = Dialog(activity)
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            activity.dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity.dialog.setCancelable(true)

            val view = activity.layoutInflater.inflate(R.layout.dialog_reset_wallpaper_lyt, null, false)
            // Each lookup fails fast with a NullPointerException naming the id; the results for
            // applyTv, text and text2 are only checked for presence and then discarded.
            val apply = ViewUtils.findChildViewById<ConstraintLayout>(view, R.id.apply) ?: throw missingView(view, R.id.apply)
            ViewUtils.findChildViewById<TextView>(view, R.id.applyTv) ?: throw missingView(view, R.id.applyTv)
            val cancel = ViewUtils.findChildViewById<ImageView>(view, R.id.cancel) ?: throw missingView(view, R.id.cancel)
            val mainconstraint =
                ViewUtils.findChildViewById<ConstraintLayout>(view, R.id.mainLayHolder) ?: throw missingView(view, R.id.mainLayHolder)
            ViewUtils.findChildViewById<TextView>(view, R.id.text) ?: throw missingView(view, R.id.text)
            ViewUtils.findChildViewById<TextView>(view, R.id.text2) ?: throw missingView(view, R.id.text2)
            // The inflated root is cast to ConstraintLayout, so a layout with a different root
            // type throws ClassCastException here.
            activity.dialog.setContentView(view as ConstraintLayout)

            // Cancel maps to code 5, which only dismisses the dialog; apply maps to 6, which
            // reaches the else branch of onClick and runs disableLockscreen.
            cancel.setOnClickListener(SettingsMenuClickListener(activity, 5))
            apply.setOnClickListener(SettingsMenuClickListener(activity, 6))


            ViewUtils.loadScreenSize(activity)

            ViewUtils.setSize(mainconstraint, 880, 550)
            ViewUtils.setSize(cancel, 43, 43)
            ViewUtils.setSize(apply, 434, 94)

            activity.dialog.show()

        }
    }


    /**
     * The popup is dismissed before the privacy screen starts.
     */
    private fun privacyPolicy() {
        // This is the same one-second guard as in resetUi. activity.lastClickTime is shared, so a
        // click on any action blocks all the others for that second.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
            activity.lastClickTime = SystemClock.elapsedRealtime()
            activity.popupFlip.dismiss()

            activity.startActivity(Intent(activity, PrivacyPolicy::class.java))
        }
    }

    private fun langRefresh() {
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {
            activity.lastClickTime = SystemClock.elapsedRealtime()
            activity.popupFlip.dismiss()

            // The extra "from" with value 2 is passed unchanged to LanguageSelectorScreen.
            activity.startActivity(Intent(activity, LanguageSelectorScreen::class.java).putExtra("from", 2))
        }
    }

    /**
     * Opens the store page through the market scheme first, and on ActivityNotFoundException falls
     * back to the web URL built from the same package name.
     */
    private fun rateUs() {
        if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000) {

            activity.lastClickTime = SystemClock.elapsedRealtime()

            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                    )
                )
            }

            // The popup is dismissed only after a launch succeeds; if the fallback launch also
            // throws, the exception propagates and this line is skipped.
            activity.popupFlip.dismiss()
        }
    }

    /**
     * Stops the overlay service if it is running, clears the wallpaper, then closes the reset
     * dialog.
     */
    private fun disableLockscreen() {
        var overlayStopped = true
        val manager =
            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE is the limit on the returned list, so every running service is checked
        // against the overlay service's class name.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (MyOverlayService::class.java.name == service.service.className) {
                overlayStopped = false
            }
        }
        // overlayStopped is false only when the overlay service was found running.
        if (!overlayStopped)
            activity.stopService(Intent(activity, MyOverlayService::class.java))

        val myWallpaperManager =
            WallpaperManager.getInstance(activity)
        try {
            // A failure to clear is only logged; the success message shows only after the clear.
            myWallpaperManager.clear()
            Toast.makeText(activity, activity.resources.getString(R.string.resetsuccess), Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The dialog closes whether or not clearing succeeded.
        activity.dialog.dismiss()
    }

    /**
     * The clicked view is ignored; behaviour depends only on the action code fixed at
     * construction.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> showDrop()
            1 -> resetUi()
            2 -> rateUs()
            3 -> privacyPolicy()
            4 -> langRefresh()
            5 -> activity.dialog.dismiss()
            else -> disableLockscreen()
        }

    }
}
