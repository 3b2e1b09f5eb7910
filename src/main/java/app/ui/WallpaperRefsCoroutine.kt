package app.ui

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun wallpaperRefsCoroutine(
    from: WallpaperPreviewScreen,
    name2: String,
    name3: String
) {
    val imagefullPat = Ref.ObjectRef<String>()
    imagefullPat.element = WallpaperPreviewScreen.downloadFile(
        from.applicationContext,
        from.path,
        name2,
        name3
    )
    // The download runs in the caller's context, and only the save step switches to the main
    // thread.
    withContext(Dispatchers.Main) {
        SaveOverlayImageCoroutine(from, imagefullPat, null).invoke(null, null)
    }
}
