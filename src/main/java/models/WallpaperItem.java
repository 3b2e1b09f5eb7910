/*
 * Image references of one wallpaper: the grid loads thumb, and the preview receives both.
 */
package models;

public final class WallpaperItem {
    public final String wallpaper;
    public final String thumb;

    public WallpaperItem(String wallpaper, String thumb) {
        this.wallpaper = wallpaper;
        this.thumb = thumb;
    }
}
