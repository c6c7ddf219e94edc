/*
 * Handles a tap on one option of the set-wallpaper dialog: it takes the viewer's static
 * pendingSelection slot, stores its target flags on the viewer, and starts a TaskRunnable built
 * from 16, itself and the dialog on a background thread.
 */
package vr.development.wallpapers.hd.backgrounds.ImageViewer;

import android.app.Dialog;
import android.view.View;

import app.dispatch.TaskRunnable;

public class WallpaperOptionHandler implements View.OnClickListener {

    public final WallpaperViewer viewer;
    public final int target;
    public final Dialog dialog;

    public WallpaperOptionHandler(WallpaperViewer viewer, int target, Dialog dialog) {
        this.viewer = viewer;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A tap on any option is dropped while another option's selection is still pending.
        if (WallpaperViewer.pendingSelection != null) return;
        WallpaperViewer.pendingSelection = this;
        viewer.selectedTarget = target;
        viewer.runInBackground(new TaskRunnable(16, this, dialog));
    }
}
