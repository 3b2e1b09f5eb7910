/*
 * Downloads the preview screen's path with dir and name in the calling context. The resulting path
 * is stored in a Ref.ObjectRef, and on the main dispatcher that box itself, not a copied string,
 * is handed to SaveOverlayImageCoroutine.
 */
package app.ui

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun wallpaperRefsCoroutine(
    from: WallpaperPreviewScreen,
    dir: String,
    name: String
) {
    val imageFullPath = Ref.ObjectRef<String>()
    imageFullPath.element = WallpaperPreviewScreen.downloadFile(
        from.applicationContext,
        from.path,
        dir,
        name
    )
    withContext(Dispatchers.Main) {
        SaveOverlayImageCoroutine(from, imageFullPath, null).invoke(null, null)
    }
}
