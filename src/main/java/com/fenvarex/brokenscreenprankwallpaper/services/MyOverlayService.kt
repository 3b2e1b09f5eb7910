/*
 * Runs as a foreground service so the overlay window stays up while other apps are used. The first
 * start command reads the image path once, builds a full-screen ImageView and adds it as an
 * application overlay. Later commands only repeat the channel and foreground steps, and onDestroy
 * removes the view.
 */
package com.fenvarex.brokenscreenprankwallpaper.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.fenvarex.brokenscreenprankwallpaper.R

/**
 * Shows the saved image (VPN_APP / overlayimage) over the whole screen until the service stops.
 */
class MyOverlayService : Service() {
    private var overlay: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel("overlay", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
        startForeground(
            1,
            Notification.Builder(this, "overlay").setSmallIcon(android.R.drawable.ic_menu_gallery)
                .setContentTitle(getString(R.string.app_name)).build()
        )
        // Guards against a second window on repeated starts. An image saved after the first start
        // is not shown until the service is recreated.
        if (overlay == null) {
            val view = ImageView(this)
            // FIT_XY stretches the image to the screen regardless of its aspect ratio. decodeFile
            // yields null for a file it cannot read, which leaves the view blank.
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.setImageBitmap(BitmapFactory.decodeFile(getSharedPreferences("VPN_APP", MODE_PRIVATE).getString("overlayimage", null)))
            // The overlay lets every touch through to the apps below it.
            (getSystemService(WINDOW_SERVICE) as WindowManager).addView(
                view, WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT
                )
            )
            overlay = view
        }
        // If the system kills the service, it recreates it and calls this again, and the new
        // instance rebuilds the overlay.
        return START_STICKY
    }

    override fun onDestroy() {
        overlay?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        super.onDestroy()
    }
}
