package vr.development.wallpapers.hd.backgrounds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import core.PageFragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

/** Helpers of the tests: screens started as the phone starts them, and waits for background work. */
final class Screens {

    static final String IMAGES = "http://127.0.0.1:8089/images/";

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        try {
            api.WallpaperApi.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity main() {
        return start(MainActivity.class, null);
    }

    /** Runs the main looper until done holds, for at most 5 s of background work. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The main screen's first page ("latest") once it has loaded. */
    static PageFragment firstPage(MainActivity activity) {
        PageFragment page = (PageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> !page.items.isEmpty());
        return page;
    }

    /** The overlay of the viewer that shows now. */
    static WallpaperViewer overlay() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (WallpaperViewer) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }
}
