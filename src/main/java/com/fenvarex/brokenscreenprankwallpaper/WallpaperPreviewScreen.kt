/*
 * Shows one wallpaper image full size, with a pulsing shimmer placeholder while Glide loads it
 * from the path passed in the "wallpaper" intent extra. The back and apply buttons share one click
 * listener class, told apart by codes 0 and 1. A static helper downloads a URL into a folder,
 * copies the bytes to a file and registers it with the media scanner. It reports every outcome
 * through the returned string rather than by throwing. isServiceRunning checks whether a given
 * service class is among the running services.
 */
package com.fenvarex.brokenscreenprankwallpaper

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

import com.fenvarex.brokenscreenprankwallpaper.databinding.WallpaperPreviewScreenBinding

import app.language.BaseActivity
import app.ui.WallpaperClickListener
import common.ViewUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class WallpaperPreviewScreen : BaseActivity() {
    lateinit var dialog: Dialog
    lateinit var secondDialog: Dialog
    lateinit var path: String
    @JvmField
    var lastClickTime: Long = 0
    lateinit var  binding:WallpaperPreviewScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=WallpaperPreviewScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.loadScreenSize(this)
        // Kotlin's toString on a null extra yields the text "null", so path is never null even
        // when the extra is absent.
        path = intent.getStringExtra("wallpaper").toString()
        // Base alpha 0.7 with highlight 0.6 and an 1800 ms sweep; auto start makes the placeholder
        // animate without an explicit start call.
        val builder = Shimmer.AlphaHighlightBuilder()
        builder.setBaseAlpha(0.7f)
        builder.setHighlightAlpha(0.6f)
        builder.setDuration(1800)
        builder.setDirection(0)
        builder.setAutoStart(true)
        val shimmerAlpha = builder.build()
        val shimmerDrawable = ShimmerDrawable()
        shimmerDrawable.setShimmer(shimmerAlpha)

        // DiskCacheStrategy.ALL keeps the image in the disk cache, so reopening the same path can
        // load from disk.
        Glide.with(this).load(path).diskCacheStrategy(
            DiskCacheStrategy.ALL
        ).placeholder(shimmerDrawable).into(
            binding.imageView
        )
        // The same listener type serves both buttons; the second argument selects the action, 0
        // here and 1 for apply.
        binding.back.setOnClickListener(WallpaperClickListener(this, 0))
        binding.apply.setOnClickListener(WallpaperClickListener(this, 1))
        // The setSize calls below come after initScreen, each with a width and height pair such as
        // 1080 by 150 for the top bar.
        ViewUtils.initScreen(applicationContext)
        ViewUtils.setSize(binding.topbar, 1080, 150)
        ViewUtils.setSize(binding.back, 51, 50)
        ViewUtils.setSize(binding.wallpaperTv, 594, 107)
        ViewUtils.setSize(binding.imageView, 686, 1368)
        ViewUtils.setSize(binding.mobileBG, 686, 1368)
        ViewUtils.setSize(binding.apply, 518, 112)
    }

    /**
     * Requests up to Int.MAX_VALUE entries so the list is not cut short, returns true on the first
     * fully qualified class name match, and returns false for an empty list.
     */
    fun isServiceRunning(cls: Class<*>): Boolean {
        for (runningServiceInfo in (this.getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
            Int.MAX_VALUE
        )) {
            if (cls.name == runningServiceInfo.service.className) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun downloadFile(
            context: Context?,
            url: String?,
            savepath: String,
            filename: String
        ): String {
            // For savepath "/a/b" and filename "c.jpg" this gives "/a/b/c.jpg".
            val fullPath = "$savepath/$filename"
            val file = File(savepath)
            // The result of mkdirs is not checked; if the folder still can't be written,
            // FileOutputStream throws and the catch returns the exception text.
            if (!file.exists()) {
                file.mkdirs()
            }
            var httpURLConnection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            return try {
                httpURLConnection = URL(url).openConnection() as HttpURLConnection
                httpURLConnection.connect()
                Log.d(
                    "STORAGE_TAG",
                    "doInBackground: connectioncode " + httpURLConnection.responseCode
                )
                // Any status other than 200 returns this fixed message early, and the finally
                // block still disconnects.
                if (httpURLConnection.responseCode != 200) {
                    return "Please Enter Valid Name"
                }
                inputStream = httpURLConnection.inputStream
                val fileOutputStream = FileOutputStream(fullPath)
                outputStream = fileOutputStream
                // Only the count read is written each pass, so a 10000-byte body is copied as
                // 4096, 4096 and 1808 bytes; read returns -1 at the end.
                val buffer = ByteArray(4096)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    } else {
                        fileOutputStream.write(buffer, 0, read)
                    }
                }
                // The scan runs once the file holds the downloaded bytes.
                MediaScannerConnection.scanFile(context, arrayOf(fullPath), null, null)
                // Success and failure share the String type, so callers must tell a path from a
                // message by its content.
                fullPath
            } catch (e: Exception) {
                e.toString()
            } finally {
                // An IOException from the closes is ignored, so the value chosen in try or catch
                // is still returned.
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (ignored: IOException) {
                }
                httpURLConnection?.disconnect()
            }
        }
    }
}
