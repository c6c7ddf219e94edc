/*
 * Meant to run off the main thread: it fetches the viewer's current wallpaper bitmap, then posts a
 * TaskRunnable of kind 11, carrying this loader and the bitmap (null on failure), to the viewer's
 * main handler. The fields are typed Object and cast where they are used.
 */
package q2;

import app.dispatch.TaskRunnable;

import core.ImageLoader;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

/** Loads the set-as-wallpaper preview in the background. */
public class PreviewLoader implements Runnable {

    public final Object viewer;
    public final Object imageView;
    public final Object dialog;

    public PreviewLoader(Object viewer, Object imageView, Object dialog) {
        this.viewer = viewer;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        WallpaperViewer viewer = (WallpaperViewer) this.viewer;
        viewer.mainHandler.post(new TaskRunnable(11, this, ImageLoader.fetch(viewer.wallpaper.imageUrl)));
    }
}
