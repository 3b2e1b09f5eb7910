/*
 * Downloads the preview screen's path with dir and name through
 * WallpaperPreviewScreen.downloadFile in the calling context, then switches to the main dispatcher
 * and passes the returned path to SaveWallpaperPathCoroutine.
 */
package app.ui

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun wallpaperPathCoroutine(
    from: WallpaperPreviewScreen,
    dir: String,
    name: String
) {

    val imagePath = WallpaperPreviewScreen.downloadFile(
        from.applicationContext,
        from.path,
        dir,
        name
    )
    withContext(Dispatchers.Main) {
        SaveWallpaperPathCoroutine(from, imagePath, null).invoke(null, null)
    }
}
