/*
 * Fetches the bitmap for url and passes it, or null when the download fails, with the same
 * callback to a TaskRunnable of kind 14, which runs at once on this thread.
 */
package androidx.emoji2.text;

import app.dispatch.MultiTypeCallback;
import app.dispatch.TaskRunnable;

import core.ImageLoader;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

/** Background task of the share; kind 5 downloads the image and hands it to TaskRunnable kind 14. */
public class ShareDownload implements Runnable {

    public final String url;
    public final MultiTypeCallback callback;

    public ShareDownload(WallpaperViewer viewer, String url, MultiTypeCallback callback, int kind) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // fetch blocks on the network, so run must not be called on the main thread.
        new TaskRunnable(14, callback, ImageLoader.fetch(url)).run();
    }
}
