package app.ui

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun wallpaperPathCoroutine(
    from: WallpaperPreviewScreen,
    name1: String,
    name2: String
) {

    val imagePath = WallpaperPreviewScreen.downloadFile(
        from.applicationContext,
        from.path,
        name1,
        name2
    )
    // The download finishes first, then the returned path is saved on the main thread.
    withContext(Dispatchers.Main) {
        SaveWallpaperPathCoroutine(from, imagePath, null).invoke(null, null)
    }
}
