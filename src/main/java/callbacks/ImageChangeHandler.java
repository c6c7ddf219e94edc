/*
 * Keeps the viewer's overlay in step with the pager: when a page is selected, it looks up that
 * page's URL among the favourites and refreshes the overlay's item, scroll position and heart
 * icon. urls must hold the pager's pages in the same order, since position indexes it directly.
 */
package callbacks;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import core.FavoritesStore;
import core.WallpaperItem;

import java.util.ArrayList;

import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;
import vr.development.wallpapers.hd.backgrounds.R;

public class ImageChangeHandler extends ViewPager.SimpleOnPageChangeListener {

    public final ArrayList<String> urls;
    public final WallpaperViewer viewer;
    public final FavoritesStore favorites;

    public ImageChangeHandler(Activity activity, ArrayList<String> urls, WallpaperViewer viewer,
                              FavoritesStore favorites, int kind) {
        this.urls = urls;
        this.viewer = viewer;
        this.favorites = favorites;
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection rereads and parses the whole favourites store through find.
        String url = urls.get(position);
        // The names are known only for favourites, as in the restore after a restart.
        WallpaperItem saved = favorites.find(url);
        // A wallpaper that is not a favourite gets the user name "Unknown", an empty link and
        // colour 0.
        viewer.setUrls(saved != null ? saved : new WallpaperItem(url, "Unknown", "", 0));
        viewer.setCurrentScrollPosition(position);
        viewer.setFavIcon(saved != null ? R.drawable.ic_favorited : R.drawable.ic_favorite);
        viewer.refreshViews();
    }
}
