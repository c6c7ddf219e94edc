/*
 * Deferred steps for the favourites screen, chosen by kind; any kind other than 0 starts the ad
 * chain.
 */
package core;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;

/** Favorites tasks: 0 scrolls the grid to position, 1 starts loading the ads from position. */
public class ScrollRunnable implements Runnable {

    public final HelperActivity activity;
    public final int position;
    public final int kind;

    public ScrollRunnable(HelperActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // Jumps to the position without animation.
            activity.recyclerView.scrollToPosition(position);
        } else {
            activity.attachAdListener(position, activity.items);
        }
    }
}
