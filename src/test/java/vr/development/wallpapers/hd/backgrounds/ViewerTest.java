package vr.development.wallpapers.hd.backgrounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vr.development.wallpapers.hd.backgrounds.Screens.*;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import core.FavoritesStore;
import core.PageFragment;
import core.WallpaperItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    MainActivity activity = main();

    /** Taps the main screen's wallpaper at position. */
    WallpaperViewer tap(int position) {
        PageFragment page = firstPage(activity);
        RecyclerView grid = (RecyclerView) page.getView();
        await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        await(() -> overlay().isActive());
        return overlay();
    }

    @Test
    public void swipeMovesTheOverlayToTheNewImage() {
        WallpaperViewer viewer = tap(0);
        assertEquals("finn", viewer.wallpaper.userName);
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.getParent()).getChildAt(0);
        pager.setCurrentItem(1);
        WallpaperItem second = (WallpaperItem) firstPage(activity).items.get(1);
        assertEquals(second.imageUrl, viewer.wallpaper.imageUrl);
        assertEquals("Unknown", viewer.wallpaper.userName);
        assertEquals(1, viewer.currentScrollPosition);
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        WallpaperViewer viewer = tap(0);
        FavoritesStore favorites = new FavoritesStore(activity);
        viewer.findViewById(R.id.overlay_fav).performClick();
        assertEquals("finn", favorites.getFavorites().get(0).userName);
        assertEquals(R.drawable.ic_favorited, viewer.favIcon);
        viewer.findViewById(R.id.overlay_fav).performClick();
        assertFalse(favorites.isFavorite(viewer.wallpaper.imageUrl));
        assertEquals(R.drawable.ic_favorite, viewer.favIcon);
    }

    @Test
    public void setAsWallpaperPutsTheImageOnTheChosenScreens() {
        WallpaperViewer viewer = tap(1);
        viewer.findViewById(R.id.overlay_set).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        await(() -> viewer.bitmap != null);
        options.findViewById(R.id.set_lock).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        await(() -> !options.isShowing());
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(viewer.wallpaper.imageUrl, prefs("WALLPAPER_RESTART_PREF").getString("saved_img_url", null));
        assertEquals(String.join("###", viewer.fullImageList), prefs("WALLPAPER_RESTART_PREF").getString("saved_img_list", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(prefs("WALLPAPER_RESTART_PREF").getAll().isEmpty());
    }

    @Test
    public void shareSendsThePngThroughAChooser() {
        tap(0).findViewById(R.id.overlay_share).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/png", share.getType());
        Uri png = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", png.getScheme());
    }

    @Test
    public void aFailedDownloadToastsAndClosesTheDialog() {
        prefs("WALLPAPER_RESTART_PREF").edit().putString("saved_img_url", IMAGES + "missing.png").commit();
        main();
        WallpaperViewer viewer = overlay();
        viewer.findViewById(R.id.overlay_set).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        await(() -> !options.isShowing());
        assertEquals("Failed to load image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhotographersNameOpensTheSourcePage() {
        WallpaperViewer viewer = tap(0);
        viewer.findViewById(R.id.overlay_name).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:8089/photos/beach_party", page.getDataString());
    }
}
