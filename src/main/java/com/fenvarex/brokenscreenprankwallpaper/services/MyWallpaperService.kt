/*
 * One-shot job: each start reads the saved path, sets the decoded bitmap as the wallpaper, logs an
 * IOException instead of failing, and stops itself. START_NOT_STICKY keeps the system from
 * restarting it after a kill.
 */
package com.fenvarex.brokenscreenprankwallpaper.services

import android.app.Service
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.IBinder
import android.util.Log

import java.io.IOException

/**
 * Sets the saved image (VPN_APP / imagepath) as the system wallpaper, then stops.
 */
class MyWallpaperService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val path = getSharedPreferences("VPN_APP", MODE_PRIVATE).getString("imagepath", null)
        try {
            WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(path))
        } catch (e: IOException) {
            Log.e("MyWallpaperService", "setBitmap: $e")
        }
        stopSelf()
        return START_NOT_STICKY
    }
}
