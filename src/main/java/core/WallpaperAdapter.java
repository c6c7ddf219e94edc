/*
 * Binds a mixed list to a grid. WallpaperItem entries become fixed-height image cells, MessageItem
 * entries use the notice layout, and any other entry is taken as an already built ad View placed
 * in a FrameLayout. The list is shared with its owner, which adds to it and notifies the adapter.
 * Tapping a wallpaper opens a full-screen viewer over every wallpaper in the list, with an
 * ImageChangeHandler that follows page changes and a dismiss listener chosen by the host activity.
 */
package core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ImageChangeHandler;

import java.util.ArrayList;
import java.util.List;

import listeners.HelperDismissListener;

import tasks.MainDismissListener;

import vr.development.wallpapers.hd.backgrounds.HelperActivity;
import vr.development.wallpapers.hd.backgrounds.ImageViewer.ImageViewerBuilder;
import vr.development.wallpapers.hd.backgrounds.ImageViewer.WallpaperViewer;
import vr.development.wallpapers.hd.backgrounds.MainActivity;
import vr.development.wallpapers.hd.backgrounds.R;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; AD is the fallback for any entry that is neither a WallpaperItem nor a
     * MessageItem.
     */
    private static final int WALLPAPER = 0, AD = 1, MESSAGE = 2;

    public final List<Object> items;
    public final Activity activity;

    public WallpaperAdapter(List<Object> items, Activity activity, RecyclerView recyclerView) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof WallpaperItem ? WALLPAPER : item instanceof MessageItem ? MESSAGE : AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == MESSAGE) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false);
        } else {
            // An ad cell is an empty FrameLayout; the ad is added at bind time, so one holder can
            // show any ad.
            view = viewType == WALLPAPER ? new ImageView(activity) : new FrameLayout(activity);
            // 200 dp converted to pixels; on a screen with density 2.0 that is 400 px.
            int height = viewType == WALLPAPER
                    ? (int) (200 * activity.getResources().getDisplayMetrics().density)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof WallpaperItem wallpaper) {
            ImageView image = (ImageView) holder.itemView;
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder colour shows behind the cell until ImageLoader sets the bitmap.
            image.setBackgroundColor(wallpaper.placeholderColor);
            ImageLoader.into(image, wallpaper.imageUrl);
            image.setOnClickListener(v -> openViewer(wallpaper));
        } else if (item instanceof MessageItem message) {
            ((LinearLayout) holder.itemView).setGravity(message.gravity);
            ((ImageView) holder.itemView.findViewById(R.id.message_icon)).setImageResource(message.icon);
            ((TextView) holder.itemView.findViewById(R.id.message_title)).setText(message.title);
            ((TextView) holder.itemView.findViewById(R.id.message_text)).setText(message.message);
        } else {
            View ad = (View) item;
            // A View can have only one parent; when an ad is bound to a new cell, it must leave
            // its old FrameLayout first or addView throws.
            if (ad.getParent() != null) ((ViewGroup) ad.getParent()).removeView(ad);
            ((FrameLayout) holder.itemView).removeAllViews();
            ((FrameLayout) holder.itemView).addView(ad);
        }
    }

    /** Opens the viewer on the grid's wallpapers, as the activities restore it after a restart. */
    public void openViewer(WallpaperItem wallpaper) {
        // Only wallpapers go into urls, so ads and messages are skipped, and pager pages index
        // this list rather than items.
        ArrayList<String> urls = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof WallpaperItem) urls.add(((WallpaperItem) o).imageUrl);
        }
        // The host decides the mode: a HelperActivity host means the favourites screen, and any
        // other host is cast to MainActivity for the dismiss listener.
        boolean fromFavorites = activity instanceof HelperActivity;
        WallpaperViewer imageViewer = new WallpaperViewer(activity);
        imageViewer.setUrls(wallpaper);
        imageViewer.setFullImageList(urls);
        imageViewer.setIsFromFavorites(fromFavorites);

        FavoritesStore fs = new FavoritesStore(activity);
        imageViewer.setFavIcon(fs.isFavorite(wallpaper.imageUrl) ? R.drawable.ic_favorited : R.drawable.ic_favorite);
        imageViewer.refreshViews();
        // Index in the wallpaper-only list; if a URL appears twice, this is its first occurrence.
        int startPosition = urls.indexOf(wallpaper.imageUrl);
        imageViewer.setCurrentScrollPosition(startPosition);

        ImageViewerBuilder builder = new ImageViewerBuilder(activity, urls);
        builder.overlayView = imageViewer;
        builder.startPosition = startPosition;
        // Shares urls, imageViewer and fs with the builder, so page changes update the same
        // overlay that is shown.
        builder.imageChangeListener = new ImageChangeHandler(activity, urls, imageViewer, fs, fromFavorites ? 22 : 23);
        builder.dismissListener = fromFavorites
                ? new HelperDismissListener(5, (HelperActivity) activity)
                : new MainDismissListener((MainActivity) activity);
        builder.swipeToDismiss = false;
        builder.show();
    }
}
