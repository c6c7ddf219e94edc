package vr.development.wallpapers.hd.backgrounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vr.development.wallpapers.hd.backgrounds.Screens.*;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import core.FavoritesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own activity from main().
     */
    MainActivity activity = main();

    /** Taps the main screen's wallpaper at position; its first is finn's. */
    WallpaperViewer tap(int position) {
        return Screens.tap((RecyclerView) firstPage(activity).getView(), position);
    }

    @Test
    public void swipeMovesTheOverlayToTheNewImage() {
        WallpaperViewer viewer = tap(0);
        ((ViewPager) ((ViewGroup) viewer.getParent()).getChildAt(0)).setCurrentItem(1);
        // After the pager moves to item 1, the overlay must follow it: it shows the new image's
        // URL, and currentScrollPosition becomes 1.
        assertEquals(IMAGES + "05-night_city-eve.png Unknown 1",
                viewer.wallpaper.imageUrl + " " + viewer.wallpaper.userName + " " + viewer.currentScrollPosition);
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        WallpaperViewer viewer = tap(0);
        // A second store over the same activity has to see what the overlay's clicks saved, or the
        // assertions below fail.
        FavoritesStore favorites = new FavoritesStore(activity);
        viewer.findViewById(R.id.overlay_fav).performClick();
        assertEquals("finn", favorites.getFavorites().get(0).userName);
        assertEquals(R.drawable.ic_favorited, viewer.favIcon);
        // A second click on the same heart undoes the first, so the list is empty again and the
        // icon goes back to ic_favorite.
        viewer.findViewById(R.id.overlay_fav).performClick();
        assertTrue(favorites.getFavorites().isEmpty());
        assertEquals(R.drawable.ic_favorite, viewer.favIcon);
    }

    @Test
    public void setAsWallpaperPutsTheImageOnTheChosenScreen() {
        WallpaperViewer viewer = tap(1);
        viewer.findViewById(R.id.overlay_set).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // The options dialog can show before the image has loaded, so the test waits for the
        // bitmap before it picks the lock screen.
        await(() -> viewer.bitmap != null);
        options.findViewById(R.id.set_lock).performClick();
        await(() -> !options.isShowing());
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // Only FLAG_LOCK may get the image, and the system wallpaper stays unset.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set successfully!", ShadowToast.getTextOfLatestToast());
        // The URL is stored under saved_img_url right after setting, and after 2000 ms of idle the
        // whole preference file must be empty again.
        assertEquals(viewer.wallpaper.imageUrl, prefs("WALLPAPER_RESTART_PREF").getString("saved_img_url", null));
        idle(2000);
        assertTrue(prefs("WALLPAPER_RESTART_PREF").getAll().isEmpty());
    }

    @Test
    public void shareSendsThePngThroughAChooser() {
        tap(0).findViewById(R.id.overlay_share).performClick();
        // Sharing starts its activity asynchronously, and peeking leaves that intent queued for
        // the next line.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is the chooser, and the share intent itself travels in its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void aFailedDownloadToastsAndClosesTheDialog() {
        // Stores a URL whose download is meant to fail, and the fresh main() is expected to reopen
        // the overlay from it, which overlay() then returns.
        prefs("WALLPAPER_RESTART_PREF").edit().putString("saved_img_url", IMAGES + "missing.png").commit();
        main();
        overlay().findViewById(R.id.overlay_set).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // On a failed load the dialog closes by itself, and no option is picked.
        await(() -> !options.isShowing());
        assertEquals("Failed to load image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhotographersNameOpensTheSourcePage() {
        tap(0).findViewById(R.id.overlay_name).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // WallpaperApi builds pageURL from /photos/ plus the second dash-separated part of a file
        // name, so beach_party comes from the first image's name.
        assertEquals(Intent.ACTION_VIEW + " http://127.0.0.1:8089/photos/beach_party", page.getAction() + " " + page.getDataString());
    }
}
