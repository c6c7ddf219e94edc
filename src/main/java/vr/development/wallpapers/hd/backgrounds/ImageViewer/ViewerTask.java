/*
 * Small follow-ups for the wallpaper viewer, chosen by kind; any other kind does nothing. The
 * error kinds show a short toast through the viewer's context. Kind 3 removes all six restart keys
 * from WALLPAPER_RESTART_PREF, so nothing is left to restore.
 */
package vr.development.wallpapers.hd.backgrounds.ImageViewer;

import android.content.Context;
import android.widget.Toast;

/** Viewer follow-ups on the main thread: 1, 2 and 4 tell what went wrong, 3 drops the restart keys. */
public class ViewerTask implements Runnable {

    public final WallpaperViewer viewer;
    public final int kind;

    public ViewerTask(WallpaperViewer viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1 -> toast("The viewer was closed before sharing.");
            case 2 -> toast("Failed to download image.");
            // All keys go through one editor and one apply, so a reader sees either the full set
            // or none of it.
            case 3 -> viewer.context.getSharedPreferences("WALLPAPER_RESTART_PREF", Context.MODE_PRIVATE).edit()
                    .remove("saved_img_url")
                    .remove("saved_img_list")
                    .remove("saved_user_name")
                    .remove("saved_pix_link")
                    .remove("from_favorites")
                    .remove("forced_scroll_pos")
                    .apply();
            case 4 -> toast("Failed to share image.");
        }
    }

    /**
     * Toast.makeText needs a thread with a Looper, so run must happen on the main thread.
     */
    private void toast(String message) {
        Toast.makeText(viewer.context, message, Toast.LENGTH_SHORT).show();
    }
}
