package q2;

import app.dispatch.TaskRunnable;

import core.ImageLoader;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

/** Loads the set-as-wallpaper preview in the background: v the viewer, w the image view, x the dialog. */
public class n_2 implements Runnable {

    public final Object v;
    public final Object w;
    public final Object x;

    public n_2(Object viewer, Object imageView, Object dialog) {
        this.v = viewer;
        this.w = imageView;
        this.x = dialog;
    }

    @Override
    public void run() {
        WallpaperViewer viewer = (WallpaperViewer) v;
        viewer.mainHandler.post(new TaskRunnable(11, this, ImageLoader.fetch(viewer.wallpaper.imageUrl)));
    }
}
