// Robolectric's WallpaperManager shadow names this API 36 class, which SDK 35 lacks.
package android.app.wallpaper;

public final class WallpaperDescription {
    /**
     * The private, empty constructor keeps the class from being instantiated; only its name must
     * resolve.
     */
    private WallpaperDescription() {
    }
}
