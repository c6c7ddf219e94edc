/*
 * Helpers shared by the activity tests. Every start first calls api.WallpaperApi.start, so
 * requests to IMAGES are answered, and then drives the activity through Robolectric's setup. The
 * rest read preferences, advance the paused main looper, poll for background work, and reach into
 * the latest dialog for its WallpaperViewer.
 */
package vr.development.wallpapers.hd.backgrounds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import core.PageFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

/** Screens started as the phone starts them, with the API stand-in running. */
final class Screens {

    /**
     * Images are served over plain HTTP on the loopback address, port 8089.
     */
    static final String IMAGES = "http://127.0.0.1:8089/images/";

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        api.WallpaperApi.start();
        // setup takes the activity through create, start, resume and becoming visible before
        // returning.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static MainActivity main() {
        return start(MainActivity.class, null).get();
    }

    static ActivityController<HelperActivity> helper(String toWhere, String collId) {
        return start(HelperActivity.class, new Intent().putExtra("toWhere", toWhere).putExtra("coll_id", collId));
    }

    static void idle(long ms) {
        // Advances the looper clock by ms and runs every task due by then. 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until done holds, for at most 5 s of background work. */
    static void await(BooleanSupplier done) {
        // 250 rounds with a 20 ms sleep give the 5 s cap. Each round first runs due main-looper
        // tasks, so results posted from background threads get handled.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Fails the test when the condition never held.
        assertTrue(done.getAsBoolean());
    }

    /** The "latest" page once it has loaded. */
    static PageFragment firstPage(MainActivity activity) {
        // Relies on fragment 0 being the first page.
        PageFragment page = (PageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> !page.items.isEmpty());
        return page;
    }

    /** Taps a grid's wallpaper and waits for its viewer. */
    static WallpaperViewer tap(RecyclerView grid, int position) {
        // The holder is null until the grid has laid out that position.
        await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        await(() -> overlay().isActive());
        return overlay();
    }

    static WallpaperViewer overlay() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Relies on the dialog's layout: the viewer is the second child of the first view in the
        // content frame. A layout change breaks this cast.
        return (WallpaperViewer) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }
}
