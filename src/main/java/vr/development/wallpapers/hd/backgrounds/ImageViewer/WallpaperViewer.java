/*
 * Builds the overlay shown over a wallpaper and dispatches its four buttons: the name opens the
 * item's pixLink, the heart toggles the favorite, set opens a dialog of target options, and share
 * runs a TaskRunnable. The owning screen fills in the item, the image list, the scroll position,
 * the favorites flag and the icon through the setters, then calls refreshViews. applyWallpaper
 * runs off the main thread. It saves restart keys, gets a bitmap, hands it to WallpaperManager and
 * posts the outcome back through mainHandler.
 */
package vr.development.wallpapers.hd.backgrounds.ImageViewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.TaskRunnable;

import core.FavoritesStore;
import core.ImageLoader;
import core.WallpaperItem;

import java.io.IOException;
import java.util.ArrayList;

import vr.development.wallpapers.hd.backgrounds.R;

/** The viewer's overlay: the current wallpaper and its actions. */
public class WallpaperViewer extends FrameLayout implements View.OnClickListener {

    /** The option being applied; further taps wait until it is done. */
    public static WallpaperOptionHandler pendingSelection;

    public final Context context;
    /**
     * Bound to the main looper, so work posted from background threads runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public WallpaperItem wallpaper;
    public ArrayList<String> fullImageList;
    public int currentScrollPosition;
    public boolean fromFavorites;
    /**
     * A drawable resource id that refreshViews shows in overlay_fav.
     */
    public int favIcon;
    /**
     * WallpaperManager flags, written by WallpaperOptionHandler before its background task starts.
     */
    public int selectedTarget;
    /**
     * When non-null, applyWallpaper uses it instead of fetching the image, and cleanup drops it.
     */
    public Bitmap bitmap;

    public WallpaperViewer(Context context) {
        super(context);
        this.context = context;
        // Passing this as the root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below find them.
        inflate(context, R.layout.view_overlay, this);
        // All four buttons share this listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.overlay_name, R.id.overlay_fav, R.id.overlay_set, R.id.overlay_share}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setUrls(WallpaperItem wallpaper) {
        this.wallpaper = wallpaper;
    }

    public void setFullImageList(ArrayList<String> fullImageList) {
        this.fullImageList = fullImageList;
    }

    public void setIsFromFavorites(boolean fromFavorites) {
        this.fromFavorites = fromFavorites;
    }

    public void setFavIcon(int favIcon) {
        this.favIcon = favIcon;
    }

    public void setCurrentScrollPosition(int position) {
        currentScrollPosition = position;
    }

    /**
     * Reads wallpaper and favIcon, so setUrls must come first or wallpaper.userName throws a
     * NullPointerException.
     */
    public void refreshViews() {
        ((TextView) findViewById(R.id.overlay_name)).setText(wallpaper.userName);
        ((ImageView) findViewById(R.id.overlay_fav)).setImageResource(favIcon);
    }

    /** Whether the viewer is still showing. */
    public boolean isActive() {
        // False before the viewer is attached and again after its window goes away.
        return isAttachedToWindow();
    }

    public void runInBackground(Runnable task) {
        // Each call starts a fresh thread, and nothing limits how many run at once.
        new Thread(task).start();
    }

    public static void startShare(WallpaperViewer viewer, Intent share) {
        // The chooser wraps the given intent, so the user picks a target app each time.
        viewer.context.startActivity(Intent.createChooser(share, "Share wallpaper"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.overlay_name) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wallpaper.pixLink)));
        } else if (id == R.id.overlay_fav) {
            // Favorites are keyed by imageUrl, and the icon is set to match the state after the
            // toggle: ic_favorited after an add, ic_favorite after a removal.
            FavoritesStore favorites = new FavoritesStore(context);
            if (favorites.isFavorite(wallpaper.imageUrl)) {
                favorites.remove(wallpaper.imageUrl);
                setFavIcon(R.drawable.ic_favorite);
            } else {
                favorites.add(wallpaper);
                setFavIcon(R.drawable.ic_favorited);
            }
            refreshViews();
        } else if (id == R.id.overlay_set) {
            // Inflated without a parent so that the dialog can take it as its whole view.
            View content = inflate(context, R.layout.dialog_set_wallpaper, null);
            Dialog dialog = new AlertDialog.Builder(context).setView(content).show();
            int[] buttons = {R.id.set_home, R.id.set_lock, R.id.set_both};
            // Targets line up with buttons by index: home gets FLAG_SYSTEM, lock gets FLAG_LOCK,
            // and both gets their bitwise or.
            int[] targets = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK,
                    WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};
            for (int i = 0; i < buttons.length; i++) {
                content.findViewById(buttons[i]).setOnClickListener(new WallpaperOptionHandler(this, targets[i], dialog));
            }
            // The preview work runs on its own thread while the dialog is already on screen, and
            // it shares that dialog with the option handlers.
            runInBackground(new q2.PreviewLoader(this, content.findViewById(R.id.preview), dialog));
        } else {
            // Only the four registered ids reach onClick, so this branch serves overlay_share, and
            // it runs on the calling thread.
            new TaskRunnable(10, this, wallpaper.imageUrl).run();
        }
    }

    /**
     * Runs in the background. Setting a wallpaper may restart the app, so the keys that the
     * activities restore the viewer from are written first.
     */
    public void applyWallpaper(String url, int target, Dialog dialog) {
        // commit writes synchronously, so the keys are stored before setBitmap can restart the
        // app. String.join throws if fullImageList was never set.
        context.getSharedPreferences("WALLPAPER_RESTART_PREF", Context.MODE_PRIVATE).edit()
                .putString("saved_img_url", url)
                .putString("saved_img_list", String.join("###", fullImageList))
                .putString("saved_user_name", wallpaper.userName)
                .putString("saved_pix_link", wallpaper.pixLink)
                .putBoolean("from_favorites", fromFavorites)
                .putInt("forced_scroll_pos", currentScrollPosition)
                .commit();
        // A bitmap already held is reused. Otherwise the image is fetched here, on the background
        // thread.
        Bitmap image = bitmap != null ? bitmap : ImageLoader.fetch(url);
        try {
            if (image != null) {
                // visibleCropHint is null and allowBackup is true. With FLAG_SYSTEM|FLAG_LOCK,
                // both screens get the image.
                WallpaperManager.getInstance(context).setBitmap(image, null, true, target);
                // Success posts its own task and returns, so the failure post below never follows
                // it.
                mainHandler.post(new TaskRunnable(12, this, dialog));
                return;
            }
        } catch (IOException e) {
            // told below, as a failed download is
        }
        // Reached when the image is null or when setBitmap threw.
        mainHandler.post(new ViewerTask(this, 2));
    }

    public void cleanup() {
        // The next applyWallpaper then fetches the image again.
        bitmap = null;
    }
}
